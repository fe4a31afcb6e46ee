// Stand-in for the trace module's Base64 helper: b() decodes, c() encodes (one line).
package org.norrivia.ut.android.utils;

import android.util.Base64;

public class b
{
  public static byte[] b(byte[] encoded)
  {
    return Base64.decode(encoded, Base64.DEFAULT);
  }

  public static String c(byte[] data)
  {
    return Base64.encodeToString(data, Base64.NO_WRAP);
  }
}
