/*
 * End-to-end tests of the server's main jobs against the shared Jetty fixture. They cover issuing
 * a service ticket from a TGT cookie, validating it, signing out, running the authentication
 * chain, searching online users and building credentials from a user's posts. All tests share the
 * fixture's static maps, so each adds its own user (carol, gina, dave and others) and leaves
 * admin, whose posts P01,P02 several assertions depend on.
 */
package com.brabelor.fast.sso.server;

import static com.brabelor.fast.sso.server.SsoServerTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brabelor.fast.sso.server.core.controller.impl.AuthenticationHandlerControllerImpl;
import com.brabelor.fast.sso.server.core.handler.UserPasswordAuthenticationHandler;
import com.brabelor.fast.sso.server.core.service.CreateCredentialsResult;
import com.brabelor.fast.sso.server.core.service.impl.SSOValidateService;
import com.brabelor.fast.sso.server.core.service.impl.CentralAuthenticationServiceImpl;
import com.brabelor.fast.sso.server.core.service.impl.CredentialsCreatorImpl;
import com.brabelor.fast.sso.server.core.service.impl.SimpleWebApplicationServiceImpl;
import com.brabelor.fast.sso.support.api.LoginInfoService;
import com.brabelor.fast.sso.support.common.web.response.Assertion;
import com.brabelor.fast.sso.support.common.web.response.ResponseSupport;
import com.brabelor.fast.sso.support.exception.AuthenticationException;
import com.brabelor.fast.sso.support.exception.SSOException;
import com.brabelor.fast.sso.support.exception.TicketException;
import com.brabelor.fast.sso.support.principal.UserCredentials;
import com.brabelor.fast.sso.support.principal.UserPrincipal;
import com.brabelor.fast.systemmanager.support.userconfig.pojo.UserConfig;
import com.brabelor.fast.systemmanager.support.userconfig.service.IUserConfigService;
import com.brabelor.framework.api.util.JsonUtil;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SsoServerJobsTest {

	@BeforeAll
	static void server() throws Exception {
		// start returns at once if the server is already up, so this class and SsoServerRulesTest
		// share one server in either order.
		start();
	}

	static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/** The service ticket that /signon issues for a browser holding the TGT cookie. */
	static String signOn(String tgt) throws Exception {
		// The TGT travels as the SSO_TGCID cookie; a valid one answers with a 302 to the service
		// carrying a new ticket.
		HttpResponse<String> r = send("/signon", "service=" + enc(SERVICE), "SSO_TGCID=" + tgt);
		assertEquals(302, r.statusCode(), r.body());
		String location = r.headers().firstValue("Location").orElse("");
		assertTrue(location.startsWith(SERVICE + "?ssoST=ST-"), location);
		// On success the server also sends the TGT cookie again.
		assertTrue(r.headers().allValues("Set-Cookie").stream().anyMatch(c -> c.startsWith("SSO_TGCID=" + tgt)));
		// Everything after "ssoST=" is taken as the ticket, so this relies on ssoST being the last
		// parameter in Location.
		return location.substring(location.indexOf("ssoST=") + 6);
	}

	static Assertion validate(String st, String service) throws Exception {
		// The callback address matches the internal-address written to sso-client.xml.
		HttpResponse<String> r = send("/servicevalidate", "ssoST=" + st + "&service=" + enc(service) + "&fastCallBackUrl=" + enc("http://127.0.0.1/app"), null);
		// The JSON body wraps the XML validation response in its data field.
		String xml = (String) JsonUtil.toBean(r.body(), Map.class).get("data");
		var response = ResponseSupport.xml2Response(xml);
		// A failure element becomes a TicketException carrying the server's text, so tests can
		// assert on that message.
		if (response.getFailure() != null) {
			throw new TicketException(response.getFailure().getContent());
		}
		return response.getSuccess().getAssertion();
	}

	@Test
	void signOnIssuesAServiceTicketThatValidates() throws Exception {
		String st = signOn(login("admin"));
		Assertion assertion = validate(st, SERVICE);
		assertEquals(st, assertion.getArtifact());
		assertEquals("admin", assertion.getPrincipal().getUserCode());
		// The fake user service names each user "Name " followed by the code.
		assertEquals("Name admin", assertion.getPrincipal().getLoginName());
		// The username attribute holds the posts that admin is given in the fixture.
		assertEquals("P01,P02", assertion.getPrincipal().getAttributes().get("username"));
	}

	@Test
	void signOutDestroysTheTicketsAndBroadcasts() throws Exception {
		// Signing out a fresh user keeps admin's sessions alive for other tests.
		USER_POSTS.put("carol", "P03");
		String tgt = login("carol");
		String st = signOn(tgt);
		HttpResponse<String> r = send("/signout", "", "SSO_TGCID=" + tgt);
		// Sign-out redirects to signon under the server address configured in sso-server.xml.
		assertEquals("http://127.0.0.1/sso/signon", r.headers().firstValue("Location").orElse(null));
		// The fake publisher records the second argument, a space, then the first argument, so the
		// topic comes first.
		assertTrue(SENT.stream().anyMatch(m -> m.startsWith("ONLINE_USER ") && m.contains("WEBPLUS_SESSION_DELETE") && m.contains("carol")), SENT.toString());
		TicketException e = assertThrows(TicketException.class, () -> validate(st, SERVICE));
		assertEquals("无效的登录凭证，请重新登录。", e.getMessage());
		// The TGT is gone as well: a new service ticket cannot be granted from it.
		assertThrows(TicketException.class, () -> CentralAuthenticationServiceImpl.getInstance().grantServiceTicket(tgt,
				SimpleWebApplicationServiceImpl.createServiceFrom(SERVICE, null)));
	}

	@Test
	void authenticationRunsTheChainAndResolvesThePrincipal() {
		CentralAuthenticationServiceImpl cas = CentralAuthenticationServiceImpl.getInstance();
		String tgt = login("admin");
		UserPrincipal principal = cas.getLoginUserManager().getLoginUser(cas.getLoginUserManager().getUserNameByTgtId(tgt));
		assertEquals("admin", principal.getUserCode());
		// The remote host comes from the client address that login sets on the credentials.
		assertEquals("127.0.0.9", principal.getRemoteHost());
		assertTrue(tgt.startsWith("TGT-"), tgt);
		// ghost gets past the chain with password "pw", but the fake user service returns null
		// because ghost has no entry in USER_POSTS.
		assertThrows(SSOException.class, () -> login("ghost"), "the chain accepts, the user is unknown");
	}

	@Test
	void loginRefusesAWrongPasswordAndAUserWithoutPosts() throws Exception {
		// The login form carries the credentials as JSON in the parameter field.
		String form = "service=" + enc(SERVICE) + "&parameter=" + enc("{\"data\":{\"username\":\"admin\",\"password\":\"bad\"}}");
		Map<?, ?> r = JsonUtil.toBean(send("/loginvalidate", form, null).body(), Map.class);
		assertEquals(false, r.get("success"));
		assertEquals("登录失败", r.get("message"));
		// An empty posts string makes the fake authority service return no posts.
		USER_POSTS.put("gina", "");
		// admin appears only inside the encoded JSON, so replace swaps just the username.
		r = JsonUtil.toBean(send("/loginvalidate", form.replace("admin", "gina"), null).body(), Map.class);
		assertEquals("用户没有岗位，请设置用户岗位!", r.get("message"));
	}

	@Test
	void onlineUsersAreSearchedByNameAndHost() {
		login("admin");
		LoginInfoService service = new SSOValidateService().getLoginInfoService();
		String found = service.search(null, "Name admin", "127.0.0.9");
		assertTrue(found.contains("userId:'id-admin'") && found.contains("host:'127.0.0.9'"), found);
		assertTrue(service.search(null, null, "10.0.0.1").startsWith("{total:0,"));
	}

	@Test
	void theRestControllerRunsThePasswordHandler() {
		AuthenticationHandlerControllerImpl controller = new AuthenticationHandlerControllerImpl();
		UserCredentials bad = (UserCredentials) credentials("admin", "bad").getCredentials();
		assertTrue(controller.support(bad));
		assertFalse(controller.support(null));
		assertEquals("用户名和密码不匹配", assertThrows(AuthenticationException.class, () -> controller.authenticate(bad)).getMessage());
		// frank needs posts while the credentials are built, and removing him afterwards makes the
		// user lookup in authenticate return nothing, which gives the unknown-user message.
		USER_POSTS.put("frank", "P01");
		UserCredentials unknown = (UserCredentials) credentials("frank", "pw").getCredentials();
		USER_POSTS.remove("frank");
		assertEquals("用户不存在", assertThrows(AuthenticationException.class, () -> controller.authenticate(unknown)).getMessage());
	}

	static CreateCredentialsResult credentials(String user, String password) {
		Map<String, String> params = Map.of("parameter", "{\"data\":{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}}");
		// The fake request answers only these three calls; every other method returns null.
		HttpServletRequest request = fake(HttpServletRequest.class, Map.of("getParameterNames", a -> Collections.enumeration(params.keySet()),
				"getParameter", a -> params.get(a[0]), "getRemoteAddr", a -> "127.0.0.5"));
		return new CredentialsCreatorImpl().createCredentials(request);
	}

	@Test
	void credentialsTakeThePreferredPostsOnlyWhenAllAreTheUsers() {
		USER_POSTS.put("dave", "P01,P02");
		USER_CONFIG.put("dave", "P02");
		UserCredentials c = (UserCredentials) credentials("dave", "pw").getCredentials();
		// When every preferred post in the user config belongs to the user, only those posts are
		// used, written with a trailing comma.
		assertEquals("P02,", c.getPost());
		assertEquals("127.0.0.5", c.getClientAddress());
		USER_CONFIG.put("dave", "P02,P09");
		// P09 is not one of dave's posts, so the config is ignored and all of his posts are taken.
		assertEquals("P01,P02", ((UserCredentials) credentials("dave", "pw").getCredentials()).getPost());
		USER_POSTS.put("erin", "");
		CreateCredentialsResult none = credentials("erin", "pw");
		assertFalse(none.isSucess());
		assertEquals("用户没有岗位，请设置用户岗位!", none.getErrorMsg());
	}

	@Test
	void thePasswordHandlerAcceptsTheRightPassword() throws Exception {
		assertTrue(new UserPasswordAuthenticationHandler().authenticate(credentials("admin", "pw").getCredentials()));
	}

	@Test
	void aUserConfigWithoutContentTakesAllTheUsersPosts() {
		USER_POSTS.put("ivan", "P01,P02");
		Object configs = SERVICES.get(IUserConfigService.class.getName());
		// Swaps in a config service that returns a UserConfig with no content, and restores the
		// shared fake in finally so later tests still see the map-backed one.
		SERVICES.put(IUserConfigService.class.getName(), fake(IUserConfigService.class, Map.of("getUserConfigByUserCode", a -> new UserConfig())));
		try {
			assertEquals("P01,P02", ((UserCredentials) credentials("ivan", "pw").getCredentials()).getPost());
		} finally {
			SERVICES.put(IUserConfigService.class.getName(), configs);
		}
	}

	@Test
	void theLoginKeepsThePasswordCookieOnlyWhenAsked() throws Exception {
		USER_POSTS.put("hank", "P01");
		String form = "service=" + enc(SERVICE) + "&parameter=" + enc("{\"data\":{\"username\":\"hank\",\"password\":\"pw\"}}");
		HttpResponse<String> r = send("/loginvalidate", form, null);
		assertEquals(true, JsonUtil.toBean(r.body(), Map.class).get("success"), r.body());
		// Without rememberMe and keepAlive, neither the password cookie nor the keep-alive cookie
		// is set.
		assertFalse(r.headers().allValues("Set-Cookie").stream().anyMatch(c -> c.startsWith("FORM_ELEMENT_PWD=pw")), r.headers().allValues("Set-Cookie").toString());
		assertFalse(r.headers().allValues("Set-Cookie").stream().anyMatch(c -> c.startsWith("FORM_ELEMENT_SSO_KEEPALIVE=true")));
		r = send("/loginvalidate", form + "&rememberMe=true&keepAlive=true", null);
		assertTrue(r.headers().allValues("Set-Cookie").stream().anyMatch(c -> c.startsWith("FORM_ELEMENT_PWD=pw")), r.headers().allValues("Set-Cookie").toString());
		assertTrue(r.headers().allValues("Set-Cookie").stream().anyMatch(c -> c.startsWith("FORM_ELEMENT_SSO_KEEPALIVE=true")));
	}
}
