/*
 * Runs the service connection test against a local HTTP server on a free port. Path /ok answers
 * 404 and /broken answers 503. A 404 still counts as success, with the status named in the info
 * text. A 503, or a port with no listener, fails.
 */
package com.brabelor.fast.systemmanager.webservicemgr.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.api.webservice.pojo.ServiceTestResult;
import com.brabelor.framework.api.webservice.pojo.WebService;
import com.sun.net.httpserver.HttpServer;

/** The connection test of a registered service: a GET/POST to it; answers 200-499 count as reachable. */
class WebserviceServiceTest {

	static HttpServer server;

	@BeforeAll
	static void partner() throws Exception {
		TestStore.root();
		// Port 0 lets the system pick a free port, which service() reads back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ok", exchange -> {
			// A length of -1 sends the headers with no body.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.createContext("/broken", exchange -> {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		server.start();
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	/**
	 * Fills scheme, loopback host, the server's chosen port and the given path into the WebService
	 * passed to the tests.
	 */
	static WebService service(String path) {
		WebService ws = new WebService();
		ws.setC_HTTP("http");
		ws.setC_IP("127.0.0.1");
		ws.setC_PORT(String.valueOf(server.getAddress().getPort()));
		ws.setC_SERVER(path);
		return ws;
	}

	@Test
	void clientErrorStillCountsAsReachable() {
		ServiceTestResult result = new WebserviceService().testGetOrPost(service("ok"), "GET");
		assertTrue(result.getSuccess(), result.getInfo());
		assertTrue(result.getInfo().contains("404"), result.getInfo());
	}

	@Test
	void serverErrorAndDeadPortFail() {
		WebserviceService service = new WebserviceService();
		assertFalse(service.testGetOrPost(service("broken"), "POST").getSuccess());
		WebService dead = service("ok");
		// The test relies on nothing listening on port 1, so the connection is refused.
		// testIWebService on the same target answers "false".
		dead.setC_PORT("1");
		assertFalse(service.testGetOrPost(dead, "GET").getSuccess());
		assertEquals("false", service.testIWebService(dead));
	}
}
