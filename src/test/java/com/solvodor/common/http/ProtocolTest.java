package com.solvodor.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvodor.ShopTestBase;
import com.solvodor.common.encode.ThreeDes;
import com.solvodor.entity.conditionInfo.LoginConnditionInfo;
import com.solvodor.entity.contentInfo.LoginContentInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

/** The service protocol: 3DES text both ways, and ObjectResponseHandler over a loopback server. */
public class ProtocolTest extends ShopTestBase {

	private HttpServer server;
	private LoginContentInfo success;
	private Throwable failure;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void threeDesRoundTrip() {
		String json = "{\"MODULES\":\"member\",\"REQ\":\"login\",\"NAME\":\"杂志\"}";
		String text = ThreeDes.encryptMode(json);
		assertNotEquals(json, text);
		assertTrue(text.matches("[A-Za-z0-9+/=]+"));
		assertEquals(json, ThreeDes.decryptMode(text));
	}

	@Test
	public void successfulAnswerReachesOnSuccess() {
		answerWith(ThreeDes.encryptMode("{\"RESULT\":\"0\",\"MSG\":\"welcome\"}"));
		post();
		waitUntil(() -> success != null || failure != null);
		assertNull(failure);
		assertEquals("0", success.getResult());
		assertEquals("welcome", success.getMsg());
	}

	@Test
	public void emptyOrForeignAnswersReachOnFailure() {
		answerWith("");
		post();
		waitUntil(() -> success != null || failure != null);
		assertEquals("数据为空", failure.getMessage());

		failure = null;
		answerWith(ThreeDes.encryptMode("[\"not\",\"a\",\"login\"]"));
		post();
		waitUntil(() -> success != null || failure != null);
		assertNull(success);
		assertEquals("数据解析异常", failure.getMessage());
	}

	private void answerWith(String body) {
		if (server != null) {
			server.stop(0);
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		HttpConfig.HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.ashx";
	}

	private void post() {
		LoginConnditionInfo condition = new LoginConnditionInfo();
		condition.setLoginUser("demo");
		condition.setLoginPwd("123456");
		SolvodorHttpClient.getClient().postJson(condition, new ObjectResponseHandler<LoginContentInfo>(LoginContentInfo.class) {
			@Override
			public void onSuccess(LoginContentInfo content) {
				success = content;
			}

			@Override
			public void onFailure(Throwable error) {
				failure = error;
			}
		});
	}
}
