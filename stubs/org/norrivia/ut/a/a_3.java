// Stand-in for the trace module's hub: it holds the context, the config, the buffer h and the
// helpers h and o reach through its accessors.
package org.norrivia.ut.a;

import android.content.Context;

public class a_3
{
  private static Context context;
  private static i config;
  private static h buffer;
  private static final k session = new k();
  private static final n sender = new n();
  private static final p errors = new p();
  private static final t flushes = new t();
  private static final org.norrivia.ut.android.utils.g timeFormat = new org.norrivia.ut.android.utils.g();

  /**
   * Sets the module up: the context its store lives in and its config. The buffer h is made
   * afresh on the next h().
   */
  public static synchronized void a(Context ctx, i cfg)
  {
    context = ctx;
    config = cfg;
    buffer = null;
  }

  public static Context l()
  {
    return context;
  }

  public static i f()
  {
    return config;
  }

  public static synchronized h h()
  {
    if (buffer == null) {
      buffer = new h(config);
    }
    return buffer;
  }

  public static k q()
  {
    return session;
  }

  public static n s()
  {
    return sender;
  }

  public static p i()
  {
    return errors;
  }

  public static t j()
  {
    return flushes;
  }

  public static org.norrivia.ut.android.utils.g r()
  {
    return timeFormat;
  }

  /**
   * A packet snapshot saved by an earlier run is always recovered.
   */
  public static boolean u()
  {
    return true;
  }
}
