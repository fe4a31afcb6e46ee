// Stand-in for the trace module's session data (a_3.q()): setting it hands it to the buffer h.
package org.norrivia.ut.a;

public class k
{
  private String data = "";

  public String c()
  {
    return this.data;
  }

  /**
   * Sets the session data; h takes it when the config's e() is on.
   */
  public void a(String sessionData)
  {
    this.data = sessionData;
    a_3.h().a();
  }
}
