// Stand-in for the trace module's string helper: a(s) is true for null or empty.
package org.norrivia.ut.android.utils;

public class m
{
  public static boolean a(String s)
  {
    return s == null || s.length() == 0;
  }
}
