// Stand-in for the trace module's short-to-bytes helper: two bytes, big-endian.
package org.norrivia.ut.android.utils;

public class l
{
  public static byte[] a(short value)
  {
    return new byte[] { (byte)(value >> 8), (byte)value };
  }
}
