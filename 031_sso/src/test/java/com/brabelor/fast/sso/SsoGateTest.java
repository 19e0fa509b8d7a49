package com.brabelor.fast.sso;

import static com.brabelor.fast.sso.SsoTestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The SSO gate (ShiroFilter) with ticket validation against the SSO server, and the filters' exclusion rules. */
class SsoGateTest {

	@BeforeAll
	static void start() throws Exception {
		SsoTestSupport.start();
	}

	static String signOn(String service) {
		// The service parameter is the full URL of the requested page, query included,
		// URL-encoded, e.g. /webplus/index?a=1 becomes base + /webplus/index?a=1, encoded.
		return ssoAddress + "/signon?service=" + URLEncoder.encode(base + service, StandardCharsets.UTF_8);
	}

	@Test
	void withoutSessionTheGateSendsToSignOn() throws Exception {
		HttpResponse<String> r = get(browser(), "/webplus/index?a=1");
		assertEquals(302, r.statusCode());
		assertEquals(signOn("/webplus/index?a=1"), location(r));
		// The redirect also carries a wildcard CORS origin header.
		assertEquals("*", r.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
	}

	@Test
	void validTicketLogsInAndTheSessionKeepsTheUser() throws Exception {
		HttpClient b = browser();
		assertEquals("admin", get(b, "/webplus/index?x=1&ssoST=ST-ok").body());
		// The service sent for validation is the page URL with ssoST removed and the other
		// parameters kept.
		assertEquals(base + "/webplus/index?x=1", LAST_VALIDATION.get("service"));
		// This request carries no ticket, so only the session cookie keeps admin logged in.
		assertEquals("admin", get(b, "/webplus/index").body());
	}

	@Test
	void refusedTicketSendsBackToSignOnWithoutTheTicket() throws Exception {
		// ssoST comes first here, so removing it must also drop the joining &, leaving ?x=1.
		HttpResponse<String> r = get(browser(), "/webplus/index?ssoST=ST-bad&x=1");
		assertEquals("ST-bad", LAST_VALIDATION.get("ssoST"));
		assertEquals(302, r.statusCode());
		assertEquals(signOn("/webplus/index?x=1"), location(r));
	}

	@Test
	void embeddedClientLogsInWithoutSso() throws Exception {
		HttpClient b = browser();
		String user = URLEncoder.encode("{\"c_USER_CODE\":\"admin\",\"userPostCode\":\"P01\"}", StandardCharsets.UTF_8);
		// The ams-client header marks the embedded client, and the user JSON gives code and post;
		// no ticket is involved.
		assertEquals("admin", get(b, "/webplus/index?_AMS_SYS_PARAM=" + user, "ams-client", "true").body());
		assertEquals(true, json(get(b, "/webplus/sso/testConnection")).get("success"));
	}

	@Test
	void aRefusedEmbeddedLoginDoesNotReachThePage() throws Exception {
		String user = URLEncoder.encode("{\"c_USER_CODE\":\"locked\",\"userPostCode\":\"P01\"}", StandardCharsets.UTF_8);
		// locked has state LOCK, so the request is answered 401 and the page is never served.
		assertEquals(401, get(browser(), "/webplus/index?_AMS_SYS_PARAM=" + user).statusCode());
	}

	@Test
	void excludedOrDisabledPagesPass() throws Exception {
		HttpClient b = browser();
		assertEquals(200, get(b, "/webplus/sso/testConnection").statusCode());
		assertEquals("-", get(b, "/open/page").body());
		get(b, "/webplus/index?ssoST=ST-ok");
		// SecondFilter leaves excluded pages without the request's Shiro session
		assertEquals("-", get(b, "/static/page").body());
	}

	@Test
	void bridgePagesWithoutLoginUserGoToTheSafePage() throws Exception {
		// Without a login user, the request is redirected to webSafe.html with the page URL
		// encoded as callbackUrl; /safe/public is in the excludedPages and passes.
		HttpResponse<String> r = get(browser(), "/safe/page");
		assertEquals(302, r.statusCode());
		assertEquals(base + "/webSafe.html?callbackUrl=" + URLEncoder.encode(base + "/safe/page", StandardCharsets.UTF_8), location(r));
		assertEquals(200, get(browser(), "/safe/public").statusCode());
	}

	@Test
	void theSafePageGetsTheCallbackWithItsQueryString() throws Exception {
		HttpResponse<String> r = get(browser(), "/safe/page?a=1&b=2");
		// The query string stays inside the encoded callback, so its & and = become %26 and %3D.
		assertEquals(base + "/webSafe.html?callbackUrl=" + URLEncoder.encode(base + "/safe/page?a=1&b=2", StandardCharsets.UTF_8), location(r));
	}
}
