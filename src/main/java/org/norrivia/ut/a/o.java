/*
 * Formats trace events as ||-separated text lines and passes each line that is not a quick repeat,
 * as UTF-8 bytes, to a_3.h().b. a(long, ...) builds the event body with its depth and a running
 * idx. a(Date, String) puts formatted time and millis in front of it. b(Date, ...) drops a line
 * whose body, without idx, repeats the previous one within 100 ms. The running index starts from
 * R_IDX in the store when first needed.
 */
package org.norrivia.ut.a;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class o extends org.norrivia.ut.b.b
{
  /**
   * Body of the last accepted record with idx removed, compared against each new body.
   */
  private String lastContent = "";

  private long lastRecordTime = 0L;

  private long lastCheckTime = System.currentTimeMillis();

  /**
   * -1 means the index has not yet been loaded from R_IDX.
   */
  private long recordIndex = -1L;

  public o(i config) {
    super(config);
  }

  private String a(long depth, String name, int eventId, String arg1, String arg2, String arg3, String... args)
  {
    StringBuffer buffer = new StringBuffer(200);
    // Example: name "tap", id 7, args "a","b","c", no extras, depth 2, index 5 give
    // tap||7||a||b||c||dep=2,idx=5.
    buffer.append(name).append("||").append(eventId).append("||").append(arg1).append("||").append(arg2).append("||").append(arg3).append("||");
    if ((args != null) && (args.length > 0)) {
      for (int index = 0; index < args.length; index++) {
        if (index != 0) {
          buffer.append(",");
        }
        buffer.append(args[index]);
      }
      // Extra arguments are joined by commas, and dep follows after one more comma.
      buffer.append(",").append("dep=").append(depth);
    } else {
      buffer.append("dep=").append(depth);
    }

    if (this.recordIndex == -1L) {
      org.norrivia.ut.a.a.c store = c.a.a(a_3.l());
      if (store != null)
        this.recordIndex = store.d("R_IDX");
    }
    buffer.append(",").append("idx=").append(this.recordIndex);
    // The index advances for every built record, including ones later skipped as repeats.
    this.recordIndex += 1L;

    // Reaching Long.MAX_VALUE resets the stored R_IDX to 0; the in-memory counter keeps its
    // current value.
    if (this.recordIndex == Long.MAX_VALUE) {
      org.norrivia.ut.a.a.c store = c.a.a(a_3.l());
      if (store != null) {
        store.a("R_IDX", 0L);
        store.b();
      }

    }

    if (System.currentTimeMillis() - this.lastCheckTime > 10000L) {
      this.lastCheckTime = System.currentTimeMillis();
    }

    return buffer.toString();
  }

  private String a(Date date, String content)
  {
    // Returns an empty string when a_3.r() gives null.
    org.norrivia.ut.android.utils.g timeFormat = a_3.r();
    String result = "";
    if (timeFormat != null) {
      String formatted = timeFormat.b(date);
      long millis = timeFormat.a(date);
      StringBuffer buffer = new StringBuffer(200);
      buffer.append(formatted).append("||").append(millis).append("||").append(content);
      result = buffer.toString();
    }
    return result;
  }

  private void b(Date date, long depth, String name, int eventId, String arg1, String arg2, String arg3, String... args)
  {
    String content = a(depth, name, eventId, arg1, arg2, arg3, args);
    String line = a(date, content);
    // the running index differs in every record, so a repeat is judged without it
    content = content.substring(0, content.lastIndexOf(",idx="));
    // The first call seeds the time with this event, and the empty lastContent lets the first
    // record through.
    if (this.lastRecordTime == 0L) {
      this.lastRecordTime = date.getTime();
    }

    // a record repeating the previous one within 100 ms is skipped
    if ((this.lastRecordTime <= 0L) || (date.getTime() - this.lastRecordTime >= 100L) || (!this.lastContent.equals(content)))
    {
      // A line starting with || has an empty formatted time and is not sent, though lastContent
      // and the time still advance.
      if (!org.norrivia.ut.android.utils.m.a(line) && !line.startsWith("||"))
      {
        byte[] data = a(eventId, line);

        if (data != null) {
          d.a(1, "TraceContent(√)", line);

          a_3.h().b(data);
        }
      }
      this.lastContent = content;
      this.lastRecordTime = date.getTime();
    }
    else
    {
      d.a(1, "TraceContent(X)", line);

      // A skipped repeat still moves the time forward, so identical events arriving under 100 ms
      // apart keep being skipped.
      this.lastRecordTime = date.getTime();
    }
  }

  public void a(Date date, long depth, String name, int eventId, String arg1, String arg2, String arg3, String... args)
  {
    b(date, depth, name, eventId, arg1, arg2, arg3, args);
  }

  private byte[] a(int eventId, String line) {
    byte[] data = null;
    if (!org.norrivia.ut.android.utils.m.a(line)) {
      if (!a_3.f().d())
        data = a(line);
      else {
        data = a(line);
      }
    }
    return data;
  }

  /**
   * Returns the line's UTF-8 bytes, or null for a line that utils.m.a matches.
   */
  private byte[] a(String line) {
    byte[] data = null;
    if (!org.norrivia.ut.android.utils.m.a(line)) {
      try {
        data = line.getBytes("UTF-8");
      } catch (UnsupportedEncodingException ex) {
        ex.printStackTrace();
      }
    }
    return data;
  }
}
