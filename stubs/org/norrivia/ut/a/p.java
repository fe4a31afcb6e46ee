// Stand-in for the trace module's error reporter (a_3.i()): it logs the error.
package org.norrivia.ut.a;

import android.util.Log;

public class p
{
  public void a(Exception ex)
  {
    Log.e("UT", "trace error", ex);
  }
}
