// Stand-in for the trace module's store: keys kept in SharedPreferences ("RPSeq", "R_IDX",
// "TSBuffer"); changes are written by b().
package org.norrivia.ut.a.a;

import android.content.SharedPreferences;

public class c
{
  private final SharedPreferences prefs;
  private final SharedPreferences.Editor editor;

  public c(SharedPreferences prefs)
  {
    this.prefs = prefs;
    this.editor = prefs.edit();
  }

  public int c(String key)
  {
    return this.prefs.getInt(key, 0);
  }

  public long d(String key)
  {
    return this.prefs.getLong(key, 0L);
  }

  public String b(String key)
  {
    return this.prefs.getString(key, "");
  }

  public void a(String key, String value)
  {
    this.editor.putString(key, value);
  }

  public void a(String key, long value)
  {
    this.editor.putLong(key, value);
  }

  public void a(String key)
  {
    this.editor.remove(key);
  }

  public void b()
  {
    this.editor.commit();
  }
}
