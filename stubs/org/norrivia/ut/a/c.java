// Stand-in for the trace module's store factory (c.a.a(context)): a store on the context's
// SharedPreferences, none without a context.
package org.norrivia.ut.a;

import android.content.Context;

public class c
{
  public static final c a = new c();

  public org.norrivia.ut.a.a.c a(Context context)
  {
    if (context == null) {
      return null;
    }
    return new org.norrivia.ut.a.a.c(context.getSharedPreferences("ut_store", Context.MODE_PRIVATE));
  }
}
