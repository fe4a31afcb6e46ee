// Stand-in for the trace module's logger: lines go to android.util.Log.
package org.norrivia.ut.a;

import android.util.Log;

public class d
{
  private static final String TAG = "UT";

  public static void a(int level, String name, String message)
  {
    Log.d(TAG, level + " " + name + ": " + message);
  }

  public static void b(int level, String name, Object message)
  {
    Log.d(TAG, level + " " + name + ": " + message);
  }
}
