// Stand-in for the trace module's base class of its workers (h, o): it keeps the config they are made with.
package org.norrivia.ut.b;

import org.norrivia.ut.a.i;

public class b
{
  protected i a;

  public b(i config)
  {
    this.a = config;
  }
}
