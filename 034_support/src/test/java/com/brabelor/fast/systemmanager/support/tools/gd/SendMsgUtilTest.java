/*
 * Checks that SendMsgUtil posts its parameters as JSON to the gateway URL read from
 * runtime.properties, and that it rethrows a gateway error. A local HTTP server on the loopback
 * address receives the requests. The properties file that names the server is written under a
 * temporary YSS_FILE root before SendMsgUtil is loaded.
 */
package com.brabelor.fast.systemmanager.support.tools.gd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class SendMsgUtilTest {

	private static HttpServer gateway;
	/**
	 * Body of the last request, which the tests' assertions read.
	 */
	private static String received;

	@BeforeAll
	static void startGateway(@TempDir Path root) throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gateway.createContext("/sms", ex -> {
			received = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] out = "OK".getBytes(StandardCharsets.UTF_8);
			// A body that carries smsNum fail gets status 500, and every other body gets 200; both
			// carry the body OK.
			ex.sendResponseHeaders(received.contains("\"smsNum\":\"fail\"") ? 500 : 200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		gateway.start();
		Files.createDirectories(root.resolve("global"));
		Files.write(root.resolve("global/runtime.properties"),
				("gd.msg.url=http://127.0.0.1:" + gateway.getAddress().getPort() + "/sms\n").getBytes(StandardCharsets.UTF_8));
		String old = System.getProperty("YSS_FILE");
		System.setProperty("YSS_FILE", root.toString());
		try {
			// Forces SendMsgUtil's class initialization while YSS_FILE still points at the
			// temporary root. The property is restored right after, so the tests rely on the URL
			// being read during initialization.
			Class.forName(SendMsgUtil.class.getName());
		} finally {
			if (old == null) {
				System.clearProperty("YSS_FILE");
			} else {
				System.setProperty("YSS_FILE", old);
			}
		}
	}

	@AfterAll
	static void stopGateway() {
		gateway.stop(0);
	}

	@Test
	void postsTheParamsWithSystemAndSmsNumberToTheConfiguredGateway() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", "13800000000");
		assertEquals("OK", SendMsgUtil.sendMsg("3315", params));
		assertTrue(received.contains("\"sysNum\":\"B\""), received);
		assertTrue(received.contains("\"smsNum\":\"3315\""), received);
		assertTrue(received.contains("\"phone\":\"13800000000\""), received);
	}

	@Test
	void aGatewayErrorIsRethrown() {
		assertThrows(Exception.class, () -> SendMsgUtil.sendMsg("fail", null));
	}
}
