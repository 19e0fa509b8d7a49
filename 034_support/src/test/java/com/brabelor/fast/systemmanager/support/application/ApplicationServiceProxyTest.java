/*
 * Tests the application service proxy against a local HTTP server. The server reads the FUN
 * parameter of each request to /di/init, records it in lastFun and answers with a fixed reply
 * chosen by that value.
 */
package com.brabelor.fast.systemmanager.support.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.exception.YssException;
import com.sun.net.httpserver.HttpServer;

class ApplicationServiceProxyTest {

	private static HttpServer app;
	/**
	 * The server's handler writes this and the tests read it after the call returns, so each
	 * assertion sees the FUN of the latest request.
	 */
	private static String lastFun;

	@BeforeAll
	static void startApp() throws Exception {
		// Port 0 lets the system pick a free port, which remote reads back.
		app = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		app.createContext("/di/init", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// When the body is empty the handler falls back to the query string, so FUN is found
			// whether it was posted or put in the URL.
			if (body.isEmpty() && ex.getRequestURI().getRawQuery() != null) {
				body = ex.getRequestURI().getRawQuery();
			}
			lastFun = null;
			for (String kv : body.split("&")) {
				if (kv.startsWith("FUN=")) {
					lastFun = URLDecoder.decode(kv.substring(4), "UTF-8");
				}
			}
			// test gets true, loadservice gets two spaces, queryLog gets boom, and any other value
			// gets an empty reply.
			String answer = "test".equals(lastFun) ? "true" : "loadservice".equals(lastFun) ? "  " : "queryLog".equals(lastFun) ? "boom" : "";
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer to send no body, which covers the empty reply.
			ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		app.start();
	}

	@AfterAll
	static void stopApp() {
		app.stop(0);
	}

	private static Application remote(String ip) {
		Application a = new Application();
		a.setAppCode("DI");
		a.setAppName("di");
		a.setIp(ip);
		a.setPort(String.valueOf(app.getAddress().getPort()));
		a.setWebContent("di");
		return a;
	}

	@Test
	void connectPostsTheTestFunctionAndReadsTrue() throws Exception {
		assertTrue(new ApplicationServiceProxy(remote("127.0.0.1")).connect());
		assertEquals("test", lastFun);
	}

	@Test
	void aBlankServiceListGivesAnEmptyMap() throws Exception {
		assertTrue(new ApplicationServiceProxy(remote("127.0.0.1")).loadService().isEmpty());
		assertEquals("loadservice", lastFun);
	}

	@Test
	void anUnconfiguredAppIsNotCalled() throws Exception {
		// Reset first, so the null check below proves that neither call reached the server, one
		// with an empty ip and one with a null ip.
		lastFun = null;
		assertFalse(new ApplicationServiceProxy(remote("")).start());
		assertTrue(new ApplicationServiceProxy(remote(null)).loadFunction().isEmpty());
		assertNull(lastFun);
	}

	@Test
	void anUnreadableReplyIsWrapped() {
		// Whatever the server sends back for this call, the proxy must raise YssException.
		assertThrows(YssException.class, () -> new ApplicationServiceProxy(remote("127.0.0.1")).loadApplication());
	}
}
