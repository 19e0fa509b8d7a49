/*
 * Runs the sign-in service against H2 tables for users, password history and security settings. A
 * proxied OSGi BundleContext hands out real user and security-setting service objects by interface
 * name. The tests cover a correct and a wrong password and the failure counter, and the refusal of
 * unknown, disabled and locked users. They also cover locking after the configured number of
 * failures, and an HTTP login that puts the user on line under a dynamic id until logoff. The
 * context is installed once before all tests and cleared after them, and all tests share the same
 * user rows.
 */
package com.brabelor.fast.systemmanager.login;

import static com.brabelor.fast.systemmanager.TestStore.column;
import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.fast.atomicdata.user.service.impl.UserDataService;
import com.brabelor.fast.atomicdata.user.service.impl.UserService;
import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.fast.systemmanager.safesys.service.impl.SafeSystemDataService;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.platform.support.system.user.service.IUserService;
import com.brabelor.safesystem.service.ISafeSystemDataService;

/**
 * The sign-in service over the users of atomic data (007's services, as the registry hands them
 * out) and the security settings, on H2; the licence check in front of a login is not passed here.
 */
class LoginDataServiceTest {

	/**
	 * JUnit creates a new test instance per method by default, so each test gets its own service
	 * object.
	 */
	private final LoginDataService service = new LoginDataService();

	@BeforeAll
	static void data() throws Exception {
		TestStore.root();
		// C_PASS_FAILD_COUNT keeps the count of wrong passwords as a string, which the tests read
		// back with column().
		exec("CREATE TABLE T_S_USER (C_IDEN VARCHAR2(30), C_USER_CODE VARCHAR2(20), C_USER_NAME VARCHAR2(50), C_USER_PWD RAW(1000),"
				+ " C_DV_STATE VARCHAR2(20), C_CORP_ORG_CODE VARCHAR2(100), C_PASS_FAILD_COUNT VARCHAR2(2), C_LAST_FAILD_TIME VARCHAR2(20))");
		exec("CREATE TABLE T_S_PWD_HIST (C_IDEN VARCHAR2(30), C_USER_CODE VARCHAR2(20), C_UPDATE_TIME VARCHAR2(20), C_USER_PWD RAW(1000), N_STATE NUMBER(3))");
		exec("CREATE TABLE T_S_SAFE_SYSTEM (C_IDEN VARCHAR2(30), C_SAFE_SYS_CODE VARCHAR2(20), C_SAFE_SYS_NAME VARCHAR2(100), C_VALUE VARCHAR2(100),"
				+ " C_DV_VALUE_DEF VARCHAR2(100), C_DV_STATE VARCHAR2(20), C_DV_SASYS_TYPE VARCHAR2(20))");
		// Four users, each with password "secret" stored as UTF-8 bytes and a failure count of
		// "0". zhang and zhao are enabled, li is DISB and wang is LOCK. zhao is used only by the
		// lock test, so locking never touches zhang's rows.
		for (String[] u : new String[][] { { "zhang", "ENAB" }, { "li", "DISB" }, { "wang", "LOCK" }, { "zhao", "ENAB" } }) {
			exec("INSERT INTO T_S_USER VALUES ('" + u[0] + "', '" + u[0] + "', '" + u[0] + "', STRINGTOUTF8('secret'), '" + u[1] + "', 'D01', '0', NULL)");
		}
		Map<String, Object> services = new HashMap<String, Object>();
		services.put(IUserDataService.class.getName(), new UserDataService());
		services.put(IUserService.class.getName(), new UserService());
		services.put(ISafeSystemDataService.class.getName(), new SafeSystemDataService());
		ClassLoader cl = LoginDataServiceTest.class.getClassLoader();
		// Proxy BundleContext. getServiceReferences returns a single reference only when the
		// requested name is one of the three registered, and that reference's toString is the
		// name. getService then looks the object up by that string, ungetService answers TRUE, and
		// every other call returns null.
		YssContextFactory.getInstance().setOsgiContext((BundleContext) Proxy.newProxyInstance(cl, new Class<?>[] { BundleContext.class },
				(p, m, a) -> "getServiceReferences".equals(m.getName()) && services.containsKey(a[0])
						? new ServiceReference[] { (ServiceReference) Proxy.newProxyInstance(cl, new Class<?>[] { ServiceReference.class },
								(rp, rm, ra) -> "toString".equals(rm.getName()) ? a[0] : null) }
						: "getService".equals(m.getName()) ? services.get(a[0].toString()) : "ungetService".equals(m.getName()) ? Boolean.TRUE : null));
	}

	@AfterAll
	static void clear() {
		// Removes the proxied registry so test classes that run later do not receive these service
		// objects.
		YssContextFactory.getInstance().setOsgiContext(null);
	}

	/**
	 * Builds the JSON body with the field names the service reads. Values are pasted in without
	 * escaping, so they must not contain quotes or backslashes.
	 */
	private static String login(String user, String pwd) {
		return "{\"c_USER_CODE\":\"" + user + "\",\"c_USER_PWD\":\"" + pwd + "\"}";
	}

	@Test
	void aSavedUserSignsInWithItsPasswordAndAWrongOneIsCounted() throws Exception {
		// validate returns the signed-in user as JSON, which is read back here into a User.
		User user = JsonUtil.toBean(service.validate(login("zhang", "secret"), "s1", null), User.class);
		assertEquals("zhang", user.getC_USER_CODE());
		assertNull(user.getC_USER_PWD(), "the password is not handed back");
		// The wrong password throws and raises zhang's stored count from "0" to "1". The correct
		// login that follows sets it back to "0".
		assertThrows(ErrorMessageException.class, () -> service.validate(login("zhang", "wrong"), "s1", null));
		assertEquals("1", column("select C_PASS_FAILD_COUNT from T_S_USER where C_USER_CODE = 'zhang'"));
		service.validate(login("zhang", "secret"), "s1", null);
		assertEquals("0", column("select C_PASS_FAILD_COUNT from T_S_USER where C_USER_CODE = 'zhang'"));
		// The four-argument form with true accepts an empty password and still returns the user's
		// JSON.
		assertTrue(service.validate(login("zhang", ""), "s1", null, true).contains("\"c_USER_CODE\":\"zhang\""), "a login without password");
	}

	@Test
	void unknownDisabledAndLockedUsersAreRefused() {
		// nobody has no row and li is disabled. wang is locked and is refused both with a password
		// (six-argument form) and without one (flag true).
		assertThrows(ErrorMessageException.class, () -> service.validate(login("nobody", "secret"), "s1", null));
		assertThrows(ErrorMessageException.class, () -> service.validate(login("li", "secret"), "s1", null));
		assertThrows(ErrorMessageException.class, () -> service.validate(login("wang", "secret"), "s1", null, false, true));
		assertThrows(ErrorMessageException.class, () -> service.validate(login("wang", ""), "s1", null, true));
	}

	@Test
	void theSecuritySettingsCountOfWrongPasswordsLocksTheUser() throws Exception {
		// Switches on setting A0 with value 2 (default 5). The first wrong password for zhao
		// leaves the user ENAB, and the second reaches 2 and locks the user.
		exec("INSERT INTO T_S_SAFE_SYSTEM VALUES ('a0', 'A0', 'lock', '2', '5', 'ENAB', 'SASYS_SAFE')");
		try {
			assertThrows(ErrorMessageException.class, () -> service.validate(login("zhao", "wrong"), "s1", null));
			assertEquals("ENAB", column("select C_DV_STATE from T_S_USER where C_USER_CODE = 'zhao'"));
			ErrorMessageException e = assertThrows(ErrorMessageException.class, () -> service.validate(login("zhao", "wrong"), "s1", null));
			// The message must mention the lock, 锁定, and it is passed along so that a failure
			// shows the actual text.
			assertTrue(e.getMessage().contains("锁定"), e.getMessage());
			assertEquals("LOCK", column("select C_DV_STATE from T_S_USER where C_USER_CODE = 'zhao'"));
			// Once the user is locked, even the right password is refused.
			assertThrows(ErrorMessageException.class, () -> service.validate(login("zhao", "secret"), "s1", null));
		} finally {
			// Deleting the setting keeps the threshold of 2 from applying to logins in other
			// tests.
			exec("DELETE FROM T_S_SAFE_SYSTEM");
		}
	}

	@Test
	void aLoginGoesOnLineUnderItsDynamicIdAndOffAgain() {
		byte[] body = "{\"c_USER_CODE\":\"zhang\"}".getBytes(StandardCharsets.UTF_8);
		ByteArrayInputStream in = new ByteArrayInputStream(body);
		// Minimal ServletInputStream over the JSON body; isFinished turns true once every byte has
		// been read.
		ServletInputStream stream = new ServletInputStream() {
			public int read() {
				return in.read();
			}

			public boolean isFinished() {
				return in.available() == 0;
			}

			public boolean isReady() {
				return true;
			}

			public void setReadListener(ReadListener listener) {
			}
		};
		// Proxy request that answers only getInputStream and getRemoteAddr; any other request
		// method returns null.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (p, m, a) -> "getInputStream".equals(m.getName()) ? stream
						: "getRemoteAddr".equals(m.getName()) ? "127.0.0.9" : null);
		String dynamicId = service.loginOn(request);
		// The request's remote address is recorded as the IP of the online user.
		assertEquals("127.0.0.9", AppContext.getInstance().getOnlineUserByCode("zhang").getC_IP());
		assertEquals(dynamicId, AppContext.getInstance().getOnlineUserByCode("zhang").getUserDynamicId());
		// Logoff by that dynamic id takes zhang out of AppContext and drops the id from
		// YssCheckUser's list for the code. The get below is non-null only because loginOn created
		// that list.
		assertEquals("success", service.loginOff(dynamicId, "s1", null));
		assertNull(AppContext.getInstance().getOnlineUserByCode("zhang"));
		assertFalse(com.brabelor.platform.support.user.util.YssCheckUser.userCodeToDynamicIdListMap.get("zhang").contains(dynamicId));
	}
}
