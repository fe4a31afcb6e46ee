// Stand-in for the trace module's config: the two switches h and o read through a_3.f().
package org.norrivia.ut.a;

public class i
{
  private final boolean recordMode;
  private final boolean sessionData;

  /**
   * @param recordMode read by o before it turns a record into bytes (both ways give the same bytes)
   * @param sessionData whether h takes the session data from a_3.q(); packets need it
   */
  public i(boolean recordMode, boolean sessionData)
  {
    this.recordMode = recordMode;
    this.sessionData = sessionData;
  }

  public boolean d()
  {
    return this.recordMode;
  }

  public boolean e()
  {
    return this.sessionData;
  }
}
