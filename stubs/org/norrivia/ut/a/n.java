// Stand-in for the trace module's upload (a_3.s()): nothing is sent; the packets it is handed
// are kept in order so a test can read them.
package org.norrivia.ut.a;

import java.util.ArrayList;
import java.util.List;

public class n
{
  public final List<Integer> types = new ArrayList<Integer>();
  /** Base64 of each packet */
  public final List<String> packets = new ArrayList<String>();

  public synchronized void a(int type, String packet)
  {
    this.types.add(Integer.valueOf(type));
    this.packets.add(packet);
  }
}
