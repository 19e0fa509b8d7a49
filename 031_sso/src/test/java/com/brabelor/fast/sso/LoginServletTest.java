/*
 * Posts forms to the login servlet and calls the connection probe and logout over HTTP, against
 * the server that SsoTestSupport starts. Each test uses a fresh cookie-keeping client, so no
 * session carries over from another test. The checks cover a login refused by the licence check, a
 * password change that needs the correct old password, and a probe that succeeds only between a
 * ticket login and logout.
 */
package com.brabelor.fast.sso;

import static com.brabelor.fast.sso.SsoTestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The local login servlet (licence gate, password change), the keep-alive probe and logout. */
class LoginServletTest {

	@BeforeAll
	static void start() throws Exception {
		SsoTestSupport.start();
	}

	static String form(String operate, String data) {
		// data is inserted as raw JSON inside {"data":...} and the whole object is URL-encoded, so
		// callers pass a JSON literal, e.g. data {"a":1} is sent as the encoded form of
		// {"data":{"a":1}}.
		return "operate=" + operate + "&parameter=" + URLEncoder.encode("{\"data\":" + data + "}", StandardCharsets.UTF_8);
	}

	@Test
	void localLoginIsRefusedWithoutALicence() throws Exception {
		HttpClient b = browser();
		// The licence service set up in SsoTestSupport answers null to every call, and the login
		// is expected to fail with the licence-check message.
		Map<?, ?> r = json(post(b, "/webplus/sso/login", form("validate", "{\"username\":\"admin\",\"password\":\"x\",\"post\":\"P01,\"}")));
		assertEquals(false, r.get("success"));
		assertTrue(((String) r.get("message")).startsWith("lic校验异常"));
		// The refused login leaves no user in the session, so the probe reports failure.
		assertEquals(false, json(get(b, "/webplus/sso/testConnection")).get("success"));
	}

	@Test
	void passwordChangeNeedsTheOldPassword() throws Exception {
		HttpClient b = browser();
		// admin's stored password is sha-old, so a wrong old password must update nobody.
		Map<?, ?> r = json(post(b, "/webplus/sso/login", form("modifyPassword", "{\"username\":\"admin\",\"password\":\"wrong\",\"newPassword\":\"n1\"}")));
		assertEquals(false, r.get("success"));
		assertTrue(UPDATED.isEmpty());
		r = json(post(b, "/webplus/sso/login", form("modifyPassword", "{\"username\":\"admin\",\"password\":\"sha-old\",\"newPassword\":\"n1\"}")));
		assertEquals(true, r.get("success"));
		assertEquals("n1", UPDATED.get(0).getC_USER_PWD());
		// The new password is stored as given, with encryption marker sha, and the first data item
		// is the page to go to next.
		assertEquals("sha", UPDATED.get(0).getC_ENCRYPT());
		assertEquals("/fast-plus/index", ((List<?>) r.get("datas")).get(0));
	}

	@Test
	void probeAnswersTimeoutAndLastAccessUntilLogout() throws Exception {
		HttpClient b = browser();
		get(b, "/webplus/index?ssoST=ST-ok");
		// The ticket request above left a session cookie in this client, so the probe sees admin
		// logged in.
		Map<?, ?> r = json(get(b, "/webplus/sso/testConnection"));
		assertEquals(true, r.get("success"));
		// 1800000 ms is the session timeout, thirty minutes.
		assertEquals(1800000, ((List<?>) r.get("datas")).get(0));
		HttpResponse<String> out = get(b, "/webplus/sso/logout");
		assertEquals(302, out.statusCode());
		// Logout redirects to sign-on under the context path, and afterwards the same client's
		// probe fails.
		assertTrue(location(out).endsWith("/YSSUCOBRIDGE/webplus/sso/signon"), location(out));
		assertEquals(false, json(get(b, "/webplus/sso/testConnection")).get("success"));
	}
}
