/*
 * Tests the log writer, the HTTP request helper and the event trace module against the ShopServer
 * stub. The log test starts the writer on a temporary folder and waits until its thread has taken
 * the queued line. It then stops the writer and reads the dated file. The trace tests reset the
 * captured types and packets through trace() and record events with fixed fields. Each captured
 * packet is decoded from Base64 into a header, read by offset, and a body inflated from byte 22
 * on. The @Config instrumentation lets ShadowSystemClock.advanceBy move the module's time.
 */
package com.solvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvodor.common.http.HttpClientUtil;
import com.solvodor.common.http.HttpConfig;
import com.solvodor.common.log.LogWriter;
import com.solvodor.common.log.ULogger;
import com.solvodor.entity.conditionInfo.SellHotConditionInfo;
import com.solvodor.stub.ShopServer;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.zip.Inflater;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.norrivia.ut.a.a_3;
import org.norrivia.ut.a.i;
import org.norrivia.ut.a.o;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

// the trace module instrumented, so its clock is Robolectric's
@Config(instrumentedPackages = "org.norrivia.ut")
public class LogHttpTraceTest extends ShopTestBase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void logLinesGoTimeStampedToTheDatedFile() throws Exception {
		File folder = new File(tmp.getRoot(), "log");
		// The line is written by a thread named "Log Thread", which the wait below finds by that
		// name.
		LogWriter.startLog(folder.getPath());
		ULogger.i("Shop", "order sent");
		Thread[] log = new Thread[1];
		Collection<?> queue = ReflectionHelpers.getStaticField(LogWriter.class, "linkedQueue");
		waitUntil(() -> {
			boolean taken = queue.isEmpty(); // read first, so a wait seen after it is for the next line
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if ("Log Thread".equals(t.getName()) && taken && t.getState() == Thread.State.WAITING) {
					log[0] = t;
				}
			}
			return log[0] != null;
		});
		// Stopping adds an end line after the logged one. Joining for up to 5 s and then asserting
		// the thread is gone fails the test if the writer does not end.
		LogWriter.stopLog();
		log[0].join(5000);
		assertFalse(log[0].isAlive());
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The file name carries today's date as yyyyMMdd, the same form that opens each line's
		// time stamp.
		List<String> lines = Files.readAllLines(new File(folder, "Unionpay_" + day + ".log").toPath(), Charset.defaultCharset());
		assertEquals(2, lines.size());
		assertTrue(lines.get(0), lines.get(0).matches("\\[" + day + "-\\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\]INFO    Shop : order sent"));
		assertTrue(lines.get(1).contains("]-E N D- "));
	}

	@Test
	public void requestPostsTheConditionToTheService() {
		HttpClientUtil.request(HttpConfig.HOST, new SellHotConditionInfo());
		// Exactly one request, to commodity/sell_hot, reaches the stub for a SellHotConditionInfo.
		assertEquals(Arrays.asList("commodity/sell_hot"), ShopServer.requests);
	}

	// ---- trace module

	private static o trace(boolean session) {
		a_3.a(RuntimeEnvironment.getApplication(), new i(false, true));
		// Clearing both lists lets each test see only its own output. The sid=7 string goes to
		// a_3.q() only when session is true, which noPacketWithoutSessionData relies on.
		a_3.s().types.clear();
		a_3.s().packets.clear();
		if (session) {
			a_3.q().a("sid=7");
		}
		return new o(a_3.f());
	}

	private static void record(o trace, long time, String name) {
		// Every record shares the values 1, 2001, a, b and c, so records differ only in time and
		// name.
		trace.a(new Date(time), 1, name, 2001, "a", "b", "c");
	}

	private static ByteBuffer packet(int n) {
		return ByteBuffer.wrap(Base64.getDecoder().decode(a_3.s().packets.get(n)));
	}

	/** the packet's inflated body as text */
	private static String body(ByteBuffer p) throws Exception {
		Inflater inflater = new Inflater();
		// The first 22 bytes are the header, so inflation starts after them. The 16384-byte buffer
		// bounds the body the test can read.
		inflater.setInput(p.array(), 22, p.array().length - 22);
		byte[] out = new byte[16384];
		int length = inflater.inflate(out);
		assertEquals(p.getShort(6), length); // total size
		return new String(out, 0, length, StandardCharsets.UTF_8);
	}

	@Test
	public void twoEventsFlushedArriveAsOnePacket() throws Exception {
		o trace = trace(true);
		long now = System.currentTimeMillis();
		record(trace, now, "home");
		record(trace, now + 500, "cart");
		a_3.h().a(1);

		assertEquals(Arrays.asList(1), a_3.s().types);
		ByteBuffer p = packet(0);
		assertEquals(0, p.getInt(0)); // sequence
		// The compressed-size field must equal the byte count after the 22-byte header.
		assertEquals(p.array().length - 22, p.getShort(4)); // compressed size
		assertEquals(2, p.getShort(8)); // records
		String body = body(p);
		assertTrue(body.startsWith("\0\5sid=7"));
		// Each record carries its position in the packet, idx=0 then idx=1.
		assertTrue(body.contains("||home||2001||a||b||c||dep=1,idx=0"));
		assertTrue(body.contains("||cart||2001||a||b||c||dep=1,idx=1"));
	}

	@Test
	public void recordRepeatedWithin100msIsSkipped() throws Exception {
		o trace = trace(true);
		long now = System.currentTimeMillis();
		record(trace, now, "home");
		// Of the records at 0, 50, 60 and 300 ms, only the one at 50 repeats the previous name
		// within 100 ms. The cart at 300 comes 240 ms after the cart at 60, so three of the four
		// are counted.
		record(trace, now + 50, "home"); // skipped
		record(trace, now + 60, "cart"); // other content
		record(trace, now + 300, "cart"); // later
		a_3.h().a(1);
		assertEquals(3, packet(0).getShort(8));
	}

	@Test
	public void noPacketWithoutSessionData() {
		o trace = trace(false);
		record(trace, System.currentTimeMillis(), "home");
		// Without session data no packet is captured. After sid=7 is supplied the same call yields
		// one, so the earlier record was kept.
		a_3.h().a(1);
		assertTrue(a_3.s().packets.isEmpty());

		a_3.q().a("sid=7");
		a_3.h().a(1);
		assertEquals(1, a_3.s().packets.size());
	}

	@Test
	public void recordThatWouldOverflowFlushesTheBufferFirst() throws Exception {
		o trace = trace(true);
		char[] big = new char[3000];
		Arrays.fill(big, 'x');
		// Two 3000-character records do not fit one buffer. Adding the second captures the first
		// alone with type 5, before any a_3.h() call.
		record(trace, System.currentTimeMillis(), new String(big));
		Arrays.fill(big, 'y');
		record(trace, System.currentTimeMillis(), new String(big));
		assertEquals(Arrays.asList(5), a_3.s().types);
		assertEquals(1, packet(0).getShort(8));
		assertTrue(body(packet(0)).contains("xxx"));

		a_3.h().a(1);
		// The y record goes out in the next packet, with sequence 1.
		assertEquals(1, packet(1).getInt(0)); // next sequence
		assertTrue(body(packet(1)).contains("yyy"));
	}

	@Test
	public void sequenceAdvancesForFlushedPacketsNotForTheSnapshot() throws Exception {
		o trace = trace(true);
		record(trace, System.currentTimeMillis(), "home");
		// Advancing 11 s before the next record makes the buffered records be stored under
		// TSBuffer in the ut_store preferences, still with sequence 0 and both records.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		record(trace, System.currentTimeMillis(), "cart"); // saves a snapshot
		android.content.SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("ut_store", 0);
		ByteBuffer snapshot = ByteBuffer.wrap(Base64.getDecoder().decode(store.getString("TSBuffer", "")));
		assertEquals(0, snapshot.getInt(0));
		assertEquals(2, snapshot.getShort(8));

		a_3.h().a(1);
		// Once the buffer is sent the stored copy is removed. The snapshot did not use up a
		// sequence number, since the two sent packets carry 0 and 1.
		assertFalse(store.contains("TSBuffer")); // sent, so no longer kept
		record(trace, System.currentTimeMillis(), "home");
		a_3.h().a(1);
		assertEquals(0, packet(0).getInt(0));
		assertEquals(1, packet(1).getInt(0));

		// a session change sends the pending records, so a new run has no snapshot to send again
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		record(trace, System.currentTimeMillis(), "cart"); // saves a snapshot
		a_3.q().a("sid=8");
		// trace(true) clears the captured lists, so the single type 1 seen afterwards shows only
		// the new run's packet.
		record(trace(true), System.currentTimeMillis(), "home");
		a_3.h().a(1);
		assertEquals(Arrays.asList(1), a_3.s().types);
	}
}
