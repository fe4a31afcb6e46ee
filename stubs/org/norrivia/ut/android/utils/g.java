// Stand-in for the trace module's time format (a_3.r()): b() the date as text, a() its milliseconds.
package org.norrivia.ut.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class g
{
  public String b(Date date)
  {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(date);
  }

  public long a(Date date)
  {
    return date.getTime();
  }
}
