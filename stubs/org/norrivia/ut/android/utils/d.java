// Stand-in for the trace module's int-to-bytes helper: four bytes, big-endian.
package org.norrivia.ut.android.utils;

public class d
{
  public static byte[] a(int value)
  {
    return new byte[] { (byte)(value >> 24), (byte)(value >> 16), (byte)(value >> 8), (byte)value };
  }
}
