/*
 * Logs users in through LoginAndLogOutHandlerImpl inside Subjects built without a web request,
 * using the users, rights, menus and posts that SsoTestSupport registers. The tests check what the
 * session holds after login, and that users in state LOCK or missing from the user list raise
 * AuthenticationException. They also check that a session-delete message on the cluster topic ends
 * the user's sessions, that a ticket for another user replaces the session's user, and that an
 * existing login does not skip the checks on a new one.
 */
package com.brabelor.fast.sso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brabelor.fast.sso.listener.WebplusSessionListener;
import com.brabelor.fast.sso.service.impl.LoginAndLogOutHandlerImpl;
import com.brabelor.fast.sso.service.impl.LoginServiceImpl;
import com.brabelor.fast.sso.support.common.web.response.Assertion;
import com.brabelor.fast.sso.support.common.web.response.UserPrincipalResp;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.cluster.SyncInfoMessage;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.session.InvalidSessionException;
import org.apache.shiro.subject.Subject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Login through the realm: rights, menus and posts into the session, and their sync over the cluster topic. */
class LoginTest {

	@BeforeAll
	static void start() throws Exception {
		SsoTestSupport.start();
	}

	/**
	 * The post codes go in as one comma-separated string, P01,P02, which the session is expected
	 * to return unchanged.
	 */
	static void login(String userCode) {
		User user = new User();
		user.setC_USER_CODE(userCode);
		user.setC_USER_PWD("1");
		user.setUserPostCode("P01,P02");
		new LoginAndLogOutHandlerImpl().shiroLogin(user);
	}

	@Test
	void loginFillsTheSessionAndTheClusterCopy() {
		new Subject.Builder().buildSubject().execute(() -> {
			login("admin");
			assertEquals("admin", SessionUtil.getCurrentUser().getLoggingUserCode());
			assertEquals("P01,P02", SessionUtil.getUserPost());
			// F01 is the only menu that getWebSysMenu returns.
			assertNotNull(SessionUtil.getCurrentSysFun("F01"));
			// The rights give F01 the operations DEL and add, and delete is expected to be granted
			// through DEL; F02 has no rights, so F02:add is refused.
			assertTrue(SessionUtil.checkAuth("F01:delete"));
			assertTrue(SessionUtil.checkAuth("F01:add"));
			assertFalse(SessionUtil.checkAuth("F02:add"));
			// the WEBPLUS_SESSION_ADD message filled the cross-node copy, which a session without the user falls back to
			SessionUtil.removeAttribute("user_loggin_info");
			assertEquals("admin", SessionUtil.getUser().getLoggingUserCode());
		});
	}

	@Test
	void lockedOrUnknownUsersAreRefused() {
		for (String code : new String[] { "locked", "nobody" }) {
			// locked has state LOCK; nobody is not in USERS, so getUserByCode returns null for it.
			new Subject.Builder().buildSubject().execute(() -> assertThrows(AuthenticationException.class, () -> login(code)));
		}
	}

	@Test
	void deleteMessageEndsTheUsersSessions() {
		Subject subject = new Subject.Builder().buildSubject();
		// The Subject is kept so that its session can be tried again after the message.
		subject.execute(() -> login("admin"));
		SyncInfoMessage message = new SyncInfoMessage();
		message.setType("WEBPLUS_SESSION");
		message.setOper("WEBPLUS_SESSION_DELETE");
		message.setData(Map.of("userCode", "admin"));
		// The listener gets the message as JSON, as the cluster topic delivers it. Every session
		// of admin is expected to end, so any read on the kept session throws.
		new WebplusSessionListener().doMessage(JsonUtil.toString(message));
		assertThrows(InvalidSessionException.class, () -> subject.getSession().getAttribute("x"));
	}

	@Test
	void aTicketOfAnotherUserReplacesTheSessionsUser() {
		// bob is registered with the same ADMIN state as admin, so his lookup succeeds.
		SsoTestSupport.user("bob", "ADMIN", "x");
		UserPrincipalResp principal = new UserPrincipalResp();
		principal.setUserCode("bob");
		principal.setLoginName("BOB");
		principal.setAttributes(new HashMap<String, Object>(Map.of("username", "P01,")));
		Assertion assertion = new Assertion();
		assertion.setPrincipal(principal);
		// The request answers only getRemoteAddr; every other method returns null.
		HttpServletRequest request = SsoTestSupport.fake(HttpServletRequest.class, Map.of("getRemoteAddr", a -> "127.0.0.1"));
		new Subject.Builder().buildSubject().execute(() -> {
			login("admin");
			new LoginAndLogOutHandlerImpl().loginUser(request, assertion);
			assertEquals("bob", SessionUtil.getCurrentUser().getLoggingUserCode());
		});
	}

	@Test
	void aLoggedInSessionStillChecksTheNextLogin() {
		Parameter parameter = new Parameter();
		parameter.put("data", Map.of("username", "locked", "password", "x", "post", "P01,"));
		new Subject.Builder().buildSubject().execute(() -> {
			login("admin");
			// The locked user is refused even though admin is already logged in on this Subject.
			assertThrows(AuthenticationException.class, () -> new LoginServiceImpl().validate(parameter));
		});
	}
}
