// Stand-in for the trace module's native compression library: Compress deflates with
// java.util.zip.Deflater (zlib format).
package org.norrivia.ut.android.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public class NDKUtils
{
  /**
   * @param mode the native library's mode value (h passes 7194); Deflater takes none
   */
  public static byte[] Compress(byte[] data, int offset, int length, int mode)
  {
    Deflater deflater = new Deflater();
    deflater.setInput(data, offset, length);
    deflater.finish();
    ByteArrayOutputStream out = new ByteArrayOutputStream(length);
    byte[] chunk = new byte[1024];
    while (!deflater.finished()) {
      int count = deflater.deflate(chunk);
      out.write(chunk, 0, count);
    }
    deflater.end();
    return out.toByteArray();
  }
}
