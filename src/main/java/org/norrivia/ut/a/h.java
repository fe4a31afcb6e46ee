/*
 * Buffers length-prefixed records behind one block of session data and packs both into compressed,
 * sequence-numbered packets. b(byte[]) appends each record and flushes through b(int) when the
 * 5120-byte buffer would overflow. About every 10 seconds it also saves a snapshot packet under
 * TSBuffer, which b() can later hand on again. a(int) and a(byte[]) flush on demand or when the
 * session data is replaced. The sequence starts from RPSeq in the store and advances only when a
 * non-snapshot packet is built. Every method except the constructor and b(int) is synchronized,
 * and b(int) is only called from synchronized methods.
 */
package org.norrivia.ut.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.norrivia.ut.android.utils.NDKUtils;

public class h extends org.norrivia.ut.b.b
{
  /**
   * Twelve zero bytes written between the header fields and the compressed body.
   */
  private static final byte[] HEADER_PADDING = new byte[12];
  /**
   * Each record is stored as a 2-byte length followed by its bytes.
   */
  private ByteArrayOutputStream records = new ByteArrayOutputStream(5120);
  private ByteArrayOutputStream sessionData = new ByteArrayOutputStream(2048);
  /**
   * Passed unchanged to NDKUtils.Compress as its mode argument.
   */
  private int compressMode = 7194;
  /**
   * Start of the current snapshot interval in b(byte[]).
   */
  private long lastSnapshotTime = System.currentTimeMillis();

  /**
   * Makes the saved-buffer recovery in b() run at most once per instance.
   */
  private boolean savedBufferRecovered = false;

  private int sequence = 0;
  /**
   * Number of records buffered, reset when the buffer starts empty.
   */
  private int recordCount = 0;

  public h(i config)
  {
    super(config);
    org.norrivia.ut.a.a.c store = c.a.a(a_3.l());
    if (store != null)
      this.sequence = store.c("RPSeq");
  }

  /**
   * Reads the string saved under TSBuffer and passes its bytes through utils.b.b. A non-empty
   * result goes through utils.b.c to a_3.s().a with type 3. Any exception is only printed.
   */
  private synchronized void b()
  {
    String saved = "";

    org.norrivia.ut.a.a.c store = c.a.a(a_3.l());
    if (store != null) {
      saved = store.b("TSBuffer");
    }
    if (!org.norrivia.ut.android.utils.m.a(saved)) {
      try {
        byte[] decoded = org.norrivia.ut.android.utils.b.b(saved.getBytes());

        if ((decoded != null) && (decoded.length > 0))
        {
          a_3.s().a(3, org.norrivia.ut.android.utils.b.c(decoded));

          d.b(2, "RecoverFromXMLBuffer", "Size:" + decoded.length);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * When a_3.f().e() is true and a_3.q().c() gives non-empty text, that text is stored as UTF-8
   * session data through a(byte[]).
   */
  synchronized void a()
  {
    if (a_3.f().e())
    {
      String sessionData = a_3.q().c();
      if (!org.norrivia.ut.android.utils.m.a(sessionData)) {
        d.b(1, "SessionData", sessionData);
        try {
          a(sessionData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ex) {
          ex.printStackTrace();
        }
      }
    }
  }

  /**
   * Replaces the session data and returns false for null or empty input or a write error. With
   * pending records, those are first flushed with type 5 under the old session data.
   */
  synchronized boolean a(byte[] data)
  {
    if ((data != null) && (data.length > 0))
    {
      if (this.sessionData.size() > 0) {
        if (this.records.size() > 0)
        {
          // pending records are sent together with the previous session data, and their snapshot dropped
          a(5);
          this.sessionData.reset();
          boolean written = true;
          try {
            this.sessionData.write(data);
          } catch (IOException ex) {
            ex.printStackTrace();
            a_3.i().a(ex);
            written = false;
          }

          // Records are cleared whatever the flush returned, so the new session data never carries
          // records built under the previous one.
          this.records.reset();
          return written;
        } else {
          this.sessionData.reset();
          try {
            this.sessionData.write(data);
          } catch (IOException ex) {
            ex.printStackTrace();
            a_3.i().a(ex);
            return false;
          }
        }
      } else {
        try {
          this.sessionData.write(data);
        } catch (IOException ex) {
          ex.printStackTrace();
          a_3.i().a(ex);

          return false;
        }
      }

      return true;
    }

    return false;
  }

  /**
   * Sends the pending packet with the given type. Only on success are the records cleared and the
   * TSBuffer entry removed, so a failed send keeps both.
   */
  public synchronized void a(int type)
  {
    if (b(type)) {
      this.records.reset();
      // the saved snapshot is sent now, as in the overflow flush
      org.norrivia.ut.a.a.c store = c.a.a(a_3.l());
      if (store != null) {
        store.a("TSBuffer");
        store.b();
      }
      d.b(2, "Flush", "Success");
    }
  }

  synchronized void b(byte[] record)
  {
    if ((record != null) && (record.length > 0)) {
      short length = (short)record.length;

      // Appending would pass 5120 bytes, so pending records are sent first with type 5. If that
      // send fails, the record is still appended below.
      if (record.length + this.records.size() > 5120) {
        if (b(5)) {
          this.records.reset();

          org.norrivia.ut.a.a.c store = c.a.a(a_3.l());
          if (store != null) {
            store.a("TSBuffer");
            store.b();
          }
          a_3.j().a();
        }
      }

      byte[] lengthBytes = org.norrivia.ut.android.utils.l.a(length);
      if (this.records.size() == 0) {
        this.recordCount = 0;
      }
      this.records.write(lengthBytes, 0, 2);
      this.records.write(record, 0, record.length);
      this.recordCount += 1;

      // Recovery waits until a_3.u() is true, then runs once after a record is appended.
      if ((a_3.u()) && (!this.savedBufferRecovered)) {
        b();
        this.savedBufferRecovered = true;
      }

      // keeps a snapshot of the unsent packet at most every 10 seconds
      if (System.currentTimeMillis() - this.lastSnapshotTime > 10000L) {
        // Built with snapshot true, so saving it leaves the sequence unchanged.
        byte[] packet = a(true);
        if ((packet != null) && (packet.length > 0)) {
          String encoded = org.norrivia.ut.android.utils.b.c(packet);
          if (!org.norrivia.ut.android.utils.m.a(encoded)) {
            org.norrivia.ut.a.a.c store = c.a.a(a_3.l());
            if (store != null) {
              store.a("TSBuffer", encoded);
              store.b();
            }
          }
        }

        this.lastSnapshotTime = System.currentTimeMillis();
      }
    }
  }

  /**
   * Returns true only when a packet was built and handed on, so callers reset records only then.
   */
  private boolean b(int type)
  {
    // a(false) returns null unless both session data and records exist, so nothing is sent before
    // a(byte[]) has stored session data.
    byte[] packet = a(false);
    if ((packet != null) && (packet.length > 0)) {
      String encoded = org.norrivia.ut.android.utils.b.c(packet);
      if (!org.norrivia.ut.android.utils.m.a(encoded)) {
        a_3.s().a(type, encoded);
        return true;
      }
    }
    return false;
  }

  // a snapshot packet does not advance the sequence number
  private synchronized byte[] a(boolean snapshot)
  {
    byte[] result = null;
    short sessionSize = (short)this.sessionData.size();
    short recordSize = (short)this.records.size();

    // Either part being empty leaves result null.
    if ((sessionSize > 0) && (recordSize > 0)) {
      ByteArrayOutputStream stream = null;
      try {
        stream = new ByteArrayOutputStream();

        // The uncompressed body is a 2-byte session length, the session bytes, then the records,
        // so totalSize is recordSize + sessionSize + 2. Example: 100 session bytes and two 10-byte
        // records (24 bytes with prefixes) give 126.
        stream.write(org.norrivia.ut.android.utils.l.a(sessionSize));
        stream.write(this.sessionData.toByteArray());
        stream.write(this.records.toByteArray());

        short totalSize = (short)(recordSize + sessionSize + 2);

        byte[] compressed = null;
        try {
          // A compression exception is printed and leaves compressed null, so no packet is built.
          compressed = NDKUtils.Compress(stream.toByteArray(), 0, totalSize, this.compressMode);
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        if (compressed != null)
        {
          stream.reset();

          d.b(2, "RPSeq", Integer.valueOf(this.sequence));
          // The bytes are taken before the increment, so a packet carries the sequence value
          // current when it was built, starting from the stored RPSeq.
          byte[] sequenceBytes = org.norrivia.ut.android.utils.d.a(this.sequence);
          if (!snapshot) {
            this.sequence += 1;
          }
          stream.write(sequenceBytes);

          // The header continues with 2-byte compressed length, 2-byte uncompressed length and
          // 2-byte record count, then the padding and compressed body.
          stream.write(org.norrivia.ut.android.utils.l.a((short)compressed.length));

          stream.write(org.norrivia.ut.android.utils.l.a(totalSize));

          stream.write(org.norrivia.ut.android.utils.l.a((short)this.recordCount));

          stream.write(HEADER_PADDING);
          stream.write(compressed);

          result = stream.toByteArray();
        }
      }
      catch (Exception ex)
      {
        // the packet is dropped when it cannot be built
      }
      finally
      {
        if (stream != null) {
          try {
            stream.close();
          } catch (IOException ex) {
            ex.printStackTrace();
          }
        }
      }
    }
    return result;
  }
}
