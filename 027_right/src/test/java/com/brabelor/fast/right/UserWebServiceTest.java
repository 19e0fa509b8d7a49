/*
 * Sends JSON request bodies built from one user template to UserWebService.userOperate, then
 * checks the JSON answer and the rows left in the user and company-organisation tables. Each test
 * uses its own account name, because all tests share one database created once for the class.
 */
package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.user.webservice.impl.UserWebService;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.util.fun.YssCipher;

/**
 * Users pushed by the partner's user system (IUserWebService.userOperate): a new account comes
 * with its company and department groups, made where missing.
 */
class UserWebServiceTest {

	/**
	 * Only the tables are created and no rows are seeded, so the company and department must come
	 * from the first Add request.
	 */
	@BeforeAll
	static void schema() throws Exception {
		FastSchema.create("T_S_USER", "T_S_PWD_HIST", "T_S_CORP_ORG");
		LocalServices.platform();
	}

	@Test
	void accountAddedWithItsDepartment() throws Exception {
		String answer = new UserWebService().userOperate("{\"users\":[" + user("Add", "wsu1") + "]}");
		assertEquals("true", JsonUtil.toMap(answer, Object.class).get("success"), answer);
		// Company WSC1 is expected under the literal parent [root], and department WSD1 under
		// WSC1, both taken from the request's comidentity and deptid.
		assertEquals(Arrays.asList("WSC1:[root]", "WSD1:WSC1"), rows("select C_CORP_ORG_CODE, C_CORP_ORG_CODE_P from T_S_CORP_ORG where C_CORP_ORG_CODE like 'WS%' order by 1"));
		// The new account is filed under the department, not the company.
		assertEquals(Arrays.asList("wsu1:WSD1"), rows("select C_USER_CODE, C_CORP_ORG_CODE from T_S_USER where C_USER_CODE like 'wsu%'"));
	}

	/** An entry lacking a field is refused as a whole. */
	@Test
	void entryLackingAFieldIsRefused() throws Exception {
		// The replace drops the tel field with its trailing comma, so the body stays valid JSON
		// but lacks one field; the whole request fails with the format-error reason.
		Map<String, Object> answer = JsonUtil.toMap(new UserWebService().userOperate("{\"users\":[" + user("Add", "wsu2").replace("\"tel\":\"13800000000\",", "") + "]}"), Object.class);
		assertEquals("false", answer.get("success"));
		assertEquals("输入JSON格式错误", answer.get("failureReason"));
	}

	/** A field sent as a number instead of a string gets the format error answer. */
	@Test
	void fieldSentAsANumberIsAFormatError() throws Exception {
		// Here the JSON stays complete, but tel becomes an unquoted number, which must fail with
		// the same reason.
		Map<String, Object> answer = JsonUtil.toMap(new UserWebService().userOperate("{\"users\":[" + user("Add", "wsu3").replace("\"tel\":\"13800000000\"", "\"tel\":13800000000") + "]}"), Object.class);
		assertEquals("false", answer.get("success"));
		assertEquals("输入JSON格式错误", answer.get("failureReason"));
	}

	/** An update keeps the password the user has set. */
	@Test
	void updateKeepsTheUsersPassword() throws Exception {
		new UserWebService().userOperate("{\"users\":[" + user("Add", "wpw4") + "]}");
		try (Connection c = FastSchema.connect()) {
			// The password is overwritten directly in the table so that the following Upd request
			// has a user-set value to keep.
			c.createStatement().execute("update T_S_USER set C_USER_PWD = 'own' where C_USER_CODE = 'wpw4'");
		}
		String answer = new UserWebService().userOperate("{\"users\":[" + user("Upd", "wpw4") + "]}");
		assertEquals("true", JsonUtil.toMap(answer, Object.class).get("success"), answer);
		assertEquals(Arrays.asList("wpw4:own"), rows("select C_USER_CODE, C_USER_PWD from T_S_USER where C_USER_CODE = 'wpw4'"));
	}

	/** A new account's password is not its account name. */
	@Test
	void newAccountsPasswordIsNotItsAccountName() throws Exception {
		String answer = new UserWebService().userOperate("{\"users\":[" + user("Add", "wpw5") + "]}");
		assertEquals("true", JsonUtil.toMap(answer, Object.class).get("success"), answer);
		String stored = rows("select C_USER_CODE, C_USER_PWD from T_S_USER where C_USER_CODE = 'wpw5'").get(0).substring("wpw5:".length());
		// The stored value is decoded with the same cipher class before the comparison, so the
		// check is made against the plain password.
		assertNotEquals("wpw5", YssCipher.decodeByPassword(stored));
	}

	/**
	 * Builds one entry of the users array, varying only operation and account. The tel text must
	 * match exactly what the tests replace, or those replace calls change nothing.
	 */
	private static String user(String operation, String account) {
		return "{\"operation\":\"" + operation + "\",\"comidentity\":\"WSC1\",\"comname\":\"company\",\"deptid\":\"WSD1\",\"deptname\":\"dept\","
				+ "\"effectiveTime\":\"20260101\",\"user\":{\"account\":\"" + account + "\",\"createTime\":\"20260101\",\"isYk\":\"TY\","
				+ "\"mail\":\"u@example.com\",\"name\":\"User\",\"seatNumber\":\"010\",\"status\":\"0\",\"statusUpdTime\":\"20260101\","
				+ "\"tel\":\"13800000000\",\"updTime\":\"20260101\",\"vcId\":\"VC\"}}";
	}

	/**
	 * The SQL must select at least two columns; each row becomes first:second, with a null printed
	 * as null.
	 */
	private static List<String> rows(String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = FastSchema.connect(); ResultSet rs = c.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				rows.add(rs.getString(1) + ":" + rs.getString(2));
			}
		}
		return rows;
	}
}
