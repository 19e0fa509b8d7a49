/*
 * Tests the rules the server enforces on tickets and services, using the fixture and the signOn
 * and validate helpers from SsoServerJobsTest. Validation refuses a ticket issued for another
 * address, a ticket the server never issued, and a request with no ticket. Service identities
 * ignore the jsessionid segment but still compare the query. A TGT expires once it has gone unused
 * for longer than the configured ticket-timeout. A signon with an unknown TGT cookie clears that
 * cookie.
 */
package com.brabelor.fast.sso.server;

import static com.brabelor.fast.sso.server.SsoServerJobsTest.*;
import static com.brabelor.fast.sso.server.SsoServerTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brabelor.fast.sso.server.core.principal.AuthenticationImpl;
import com.brabelor.fast.sso.server.core.service.AccessService;
import com.brabelor.fast.sso.server.core.service.impl.CentralAuthenticationServiceImpl;
import com.brabelor.fast.sso.server.core.service.impl.SimpleWebApplicationServiceImpl;
import com.brabelor.fast.sso.server.core.service.impl.TicketGrantingTicketExpirationPolicy;
import com.brabelor.fast.sso.server.core.ticket.impl.TicketGrantingTicketImpl;
import com.brabelor.fast.sso.support.exception.TicketException;
import com.brabelor.fast.sso.support.principal.UserPrincipal;

import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SsoServerRulesTest {

	@BeforeAll
	static void server() throws Exception {
		start();
	}

	@Test
	void validationFailures() throws Exception {
		String st = signOn(login("admin"));
		// The ticket was issued for SERVICE, so validating it for another address gives the
		// mismatch message.
		assertEquals("用于访问的地址与服务端存放授权票据对应的地址不一致。",
				assertThrows(TicketException.class, () -> validate(st, "http://127.0.0.1/other")).getMessage());
		// A ticket id the server never issued is reported as an invalid login credential.
		assertEquals("无效的登录凭证，请重新登录。", assertThrows(TicketException.class, () -> validate("ST-0_x", SERVICE)).getMessage());
		HttpResponse<String> r = send("/servicevalidate", "service=" + enc(SERVICE), null);
		// Without ssoST the validate helper cannot be used, so the raw body is checked for the
		// missing-ticket message.
		assertTrue(r.body().contains("进行票据验证时，请求中缺失ST票据信息。"), r.body());
	}

	@Test
	void servicesMatchWithoutTheSessionIdAndTicketsAreAppended() {
		AccessService issued = SimpleWebApplicationServiceImpl.createServiceFrom("http://h/a;jsessionid=X1?b=1", "ST-1");
		// The jsessionid segment is ignored when matching, but the query must still be equal, so
		// b=2 does not match.
		assertTrue(issued.matches(SimpleWebApplicationServiceImpl.createServiceFrom("http://h/a?b=1", null)));
		assertFalse(issued.matches(SimpleWebApplicationServiceImpl.createServiceFrom("http://h/a?b=2", null)));
		// The redirect is built from the original address with jsessionid kept, and because it
		// already has a query the ticket is joined with '&'.
		assertEquals("http://h/a;jsessionid=X1?b=1&ssoST=ST-1",
				SimpleWebApplicationServiceImpl.createServiceFrom("http://h/a;jsessionid=X1?b=1", "ST-1").getResponse("ST-1").getUrl());
	}

	@Test
	void aTicketUnusedLongerThanTheTimeoutExpires() {
		CentralAuthenticationServiceImpl cas = CentralAuthenticationServiceImpl.getInstance();
		UserPrincipal principal = new UserPrincipal();
		principal.setUserName("Aged");
		principal.setRemoteHost("127.0.0.8");
		TicketGrantingTicketImpl aged = new TicketGrantingTicketImpl("TGT-aged", null, new AuthenticationImpl(principal),
				new TicketGrantingTicketExpirationPolicy()) {
			{
				// The instance initializer runs after the constructor has set lastTimeUsed, so
				// this moves the last use three minutes back, past the two-minute ticket-timeout
				// in sso-server.xml.
				lastTimeUsed -= TimeUnit.MINUTES.toMillis(3);
			}
		};
		assertTrue(aged.isExpired(), "ticket-timeout is 2 minutes");
		// Registering the ticket in storage and with the login user manager means the refusal
		// below comes from expiry, not from a missing ticket.
		cas.getTicketGrantingTicketStorage().addTicket(aged);
		cas.getLoginUserManager().saveOrUpdateLoginUser(principal, "TGT-aged");
		assertThrows(TicketException.class, () -> cas.grantServiceTicket("TGT-aged", SimpleWebApplicationServiceImpl.createServiceFrom(SERVICE, null)));
		// A ticket that was just created is not expired, which shows that expiry depends on the
		// time of last use.
		assertFalse(new TicketGrantingTicketImpl("TGT-new", null, new AuthenticationImpl(principal), new TicketGrantingTicketExpirationPolicy()).isExpired());
	}

	@Test
	void aStaleTgtCookieIsDropped() throws Exception {
		HttpResponse<String> r = send("/signon", "service=" + enc(SERVICE), "SSO_TGCID=TGT-0_gone");
		// An empty cookie value may be written bare or quoted, so both forms are accepted.
		assertTrue(r.headers().allValues("Set-Cookie").stream().anyMatch(c -> c.startsWith("SSO_TGCID=;") || c.startsWith("SSO_TGCID=\"\"")),
				r.headers().allValues("Set-Cookie").toString());
	}
}
