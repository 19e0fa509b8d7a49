/*
 * Tests ApplicationService.startApplication against a local HTTP server that plays the remote
 * applications: one context answers true and the other false. Each test registers an application
 * in the shared AppContext. The application points at the server's port and uses its web content
 * as the first path segment. The test then checks the returned status and the application's state.
 */
package com.brabelor.fast.systemmanager.application.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.context.AppContext;
import com.sun.net.httpserver.HttpServer;

/** Remote applications: start asks the application's /init (FUN=test) and marks it started only when it answers true. */
class ApplicationServiceTest {

	static HttpServer server;

	@BeforeAll
	static void remoteApps() throws Exception {
		TestStore.root();
		// Port 0 lets the system pick a free port, which register reads back from the server
		// address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/up/init", exchange -> answer(exchange, "true"));
		server.createContext("/down/init", exchange -> answer(exchange, "false"));
		server.start();
	}

	/**
	 * Sends status 200 with the exact body length, then closes the exchange so the client receives
	 * the complete reply.
	 */
	static void answer(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	static Application register(String code, String webContent) {
		Application app = new Application();
		app.setAppCode(code);
		app.setIp("127.0.0.1");
		app.setPort(String.valueOf(server.getAddress().getPort()));
		app.setWebContent(webContent);
		app.setState(ApplicationState.stoped);
		// The wrapper joins the process-wide AppContext and is never removed, so each test needs
		// its own application code.
		AppContext.getInstance().getApps().add(new ApplicationWrapper(app));
		return app;
	}

	@Test
	void answeringApplicationIsStarted() throws Exception {
		Application app = register("APPUP", "up");
		assertEquals("success", new ApplicationService().startApplication(app));
		assertEquals(ApplicationState.started, app.getState());
	}

	@Test
	void refusingOrUnknownApplicationStaysStopped() throws Exception {
		Application app = register("APPDOWN", "down");
		ApplicationService service = new ApplicationService();
		assertEquals("app_fail", service.startApplication(app));
		assertEquals(ApplicationState.stoped, app.getState());
		Application unknown = new Application();
		unknown.setAppCode("NOAPP");
		// An application whose code was never registered yields fail, which differs from app_fail
		// for a registered application that refused.
		assertEquals("fail", service.startApplication(unknown));
	}
}
