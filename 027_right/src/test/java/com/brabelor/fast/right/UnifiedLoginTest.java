/*
 * Runs a SOAP endpoint on a free local port at /notes/Auth. A GET returns a bare WSDL definitions
 * element, and a POST answers with a checkUserResponse whose return holds JSON with isMatched and
 * errorMessage. A T_S_WEBSERVICE row gives the endpoint's IP, port, scheme and path under id
 * NOTES. Two runtime properties name that id and the checkUser method that UnifiedAuthenService
 * calls.
 */
package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.thirdparty.UnifiedAuthenService;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;
import com.sun.net.httpserver.HttpServer;

/**
 * Login checked by the unified-authentication web service configured under runtime property
 * notesId.webservice.id (its address in T_S_WEBSERVICE), called over SOAP on this machine.
 */
class UnifiedLoginTest {
	static HttpServer partner;

	@BeforeAll
	static void authenticationService() throws Exception {
		partner = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		partner.createContext("/notes/Auth", exchange -> {
			String body;
			// A GET gets the WSDL document, and any other method is handled as the SOAP call.
			if ("GET".equals(exchange.getRequestMethod())) {
				body = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" targetNamespace=\"http://auth.example/\"/>";
			} else {
				String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				// The match is on the raw XML: the checkUser element plus the user and password as
				// arg1 and arg2, so only nu1 with secret passes.
				boolean ok = request.contains("<ns:checkUser>") && request.contains("<arg1>nu1</arg1>") && request.contains("<arg2>secret</arg2>");
				body = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><ns2:checkUserResponse xmlns:ns2=\"http://auth.example/\">"
						+ "<return>{\"isMatched\":\"" + ok + "\",\"errorMessage\":\"" + (ok ? "" : "bad password") + "\"}</return>"
						+ "</ns2:checkUserResponse></soap:Body></soap:Envelope>";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		partner.start();
		FastSchema.create("T_S_WEBSERVICE");
		try (Connection conn = FastSchema.connect(); PreparedStatement ps = conn.prepareStatement(
				"insert into T_S_WEBSERVICE (C_IDEN, C_ID, C_IP, C_PORT, C_HTTP, C_SERVER, C_ENABLE, N_CHECK_STATE) values ('W1', 'NOTES', '127.0.0.1', ?, 'http', '/notes/Auth', 'true', 1)")) {
			// The port is known only once the server is running, so it is bound as text into
			// C_PORT.
			ps.setString(1, String.valueOf(partner.getAddress().getPort()));
			ps.executeUpdate();
		}
		PropertiesUtil.getRuntimeProperties().setProperty("notesId.webservice.id", "NOTES");
		PropertiesUtil.getRuntimeProperties().setProperty("notesId.webservice.method", "checkUser");
	}

	@AfterAll
	static void stop() {
		partner.stop(0);
	}

	@Test
	void passwordCheckedByTheUnifiedAuthentication() {
		// A match gives result code success, and a mismatch gives -1 with errorMessage as
		// C_MESSAGE.
		assertEquals("success", new UnifiedAuthenService().validateUser("nu1", "secret").getC_RESULT_CODE());
		ThirdPartyResult wrong = new UnifiedAuthenService().validateUser("nu1", "guess");
		assertEquals("-1", wrong.getC_RESULT_CODE());
		assertEquals("bad password", wrong.getC_MESSAGE());
	}
}
