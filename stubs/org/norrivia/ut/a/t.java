// Stand-in for the trace module's flush notice (a_3.j()), told after a full buffer was sent;
// nothing to do here.
package org.norrivia.ut.a;

public class t
{
  public void a()
  {
  }
}
