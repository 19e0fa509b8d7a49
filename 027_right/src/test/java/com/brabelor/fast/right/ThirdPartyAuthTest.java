package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.thirdparty.ESBAuthenService;
import com.brabelor.fast.right.thirdparty.GeFeiAuthService;
import com.brabelor.fast.right.thirdparty.ThirdPartyAuthFacadeService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;
import com.brabelor.framework.thirdparty.service.IThirdPartyAuthService;
import com.sun.net.httpserver.HttpServer;

import net.sf.json.JSONObject;

/**
 * Login through the third-party system named by runtime property loginType
 * (IThirdPartyAuthFacadeService): here the dynamic-password platform, asked over HTTP on this
 * machine.
 */
class ThirdPartyAuthTest {
	static HttpServer platform;

	@BeforeAll
	static void dynamicPasswordPlatform() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress when the
		// URLs are built.
		platform = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		platform.createContext("/auth", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			// The checks are substring matches on the raw query string; any other password gets
			// errorCode 1001.
			boolean ok = query.contains("sharedSecret=K1") && query.contains("loginName=u1") && query.contains("password=246810");
			byte[] body = (ok ? "{\"success\":\"true\",\"errorCode\":0,\"message\":\"ok\"}"
					: "{\"success\":\"false\",\"errorCode\":1001,\"message\":\"wrong password\"}").getBytes(StandardCharsets.UTF_8);
			// The length is given up front, so the body goes out with a fixed length, and closing
			// the stream ends the exchange.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		platform.start();
		FastSchema.create();
		Properties runtime = PropertiesUtil.getRuntimeProperties();
		runtime.setProperty("gefei.authUrl", "http://127.0.0.1:" + platform.getAddress().getPort() + "/auth");
		runtime.setProperty("gefei.tenantName", "T1");
		runtime.setProperty("gefei.accessServerName", "S1");
		runtime.setProperty("gefei.sharedSecret", "K1");
		// The GeFei implementation is published under IThirdPartyAuthService before any test
		// builds a facade.
		LocalServices.publish(IThirdPartyAuthService.class, new GeFeiAuthService());
	}

	@AfterAll
	static void stop() {
		platform.stop(0);
		// loginType is removed so it does not carry over to later tests in the same runtime; the
		// gefei properties stay set.
		PropertiesUtil.getRuntimeProperties().remove("loginType");
	}

	@Test
	void dynamicPasswordCheckedByThePlatform() {
		PropertiesUtil.getRuntimeProperties().setProperty("loginType", "GEFEI");
		ThirdPartyAuthFacadeService facade = new ThirdPartyAuthFacadeService();
		// The facade reads loginType at reload, so the property has to be set first.
		facade.reloadLoginType();
		ThirdPartyResult ok = facade.authGeFeiPlatform("u1", "246810");
		assertEquals("true", ok.getExtFieldsMap().get("success"));
		ThirdPartyResult wrong = facade.authGeFeiPlatform("u1", "135790");
		assertEquals("false", wrong.getExtFieldsMap().get("success"));
		// A refusal carries errorCode as text in the result code and message as C_MESSAGE.
		assertEquals("1001", wrong.getC_RESULT_CODE());
		assertEquals("wrong password", wrong.getC_MESSAGE());
	}

	/** The ESB login platform reads the employee id of the message as it was typed. */
	@Test
	void esbReadsTheEmployeeIdAsTyped() throws Exception {
		platform.createContext("/esb", exchange -> {
			String employeeid;
			try {
				// Takes the auth:instr text from "body:" up to, but not including, its last
				// character, wraps it in braces as JSON and reads body.check.employeeid. Any parse
				// failure leaves the id null, which is answered with E012.
				String instr = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()))
						.getElementsByTagName("auth:instr").item(0).getTextContent();
				String body = instr.substring(instr.indexOf("body:"), instr.length() - 1);
				employeeid = JSONObject.fromObject("{" + body + "}").getJSONObject("body").getJSONObject("check").getString("employeeid");
			} catch (Exception e) {
				employeeid = null;
			}
			// I001 is sent only for the exact id o'neil, so the quote has to survive however the
			// request encodes it.
			byte[] answer = ("<newcheckReturn>{heads:{respcode:'" + ("o'neil".equals(employeeid) ? "I001" : "E012") + "'}}</newcheckReturn>").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		FastSchema.create("T_S_WEBSERVICE");
		try (Connection c = FastSchema.connect()) {
			// C_ID ESB1 is the id that the ESB.service.id property names next, and the row is
			// enabled.
			c.createStatement().execute("insert into T_S_WEBSERVICE (C_IDEN, C_ID, C_SERVER, C_ENABLE) values ('E1', 'ESB1', 'http://127.0.0.1:"
					+ platform.getAddress().getPort() + "/esb', 'true')");
		}
		PropertiesUtil.getRuntimeProperties().setProperty("ESB.service.id", "ESB1");
		// The result code is success only if the server read o'neil and answered I001.
		assertEquals("success", new ESBAuthenService().validateUser("o'neil", "pw").getC_RESULT_CODE());
	}

	/** The operations the configured system does not offer are refused. */
	@Test
	void operationTheSystemDoesNotOffer() {
		PropertiesUtil.getRuntimeProperties().setProperty("loginType", "GEFEI");
		ThirdPartyAuthFacadeService facade = new ThirdPartyAuthFacadeService();
		facade.reloadLoginType();
		// GEFEI is the configured login type, and syncUser through it must throw
		// YssRuntimeException.
		assertThrows(YssRuntimeException.class, () -> facade.syncUser());
	}
}
