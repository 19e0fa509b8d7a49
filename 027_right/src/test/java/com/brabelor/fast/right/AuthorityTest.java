package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.post.service.PostService;
import com.brabelor.fast.right.right.service.FASTAuthorityService;
import com.brabelor.fast.right.right.service.UserPostRightService;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.framework.api.cache.assist.CacheGroup;

/**
 * A user's rights on a function at login: the bits of the posts' function rights, changed by the
 * user's own edits, decoded with the operation values.
 */
class AuthorityTest {

	@BeforeAll
	static void data() throws Exception {
		FastSchema.create("T_S_USER", "T_S_USER_POST", "T_S_POST", "T_S_POST_RIGHTS", "T_S_USER_POST_EDIT", "T_S_REPLACE_POST",
				"T_S_REPLACE_POST_DETAIL", "T_S_OPER_VALUE", "T_S_FUN_META");
		FastSchema.functionViews();
		FastSchema.operations();
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			// LoginFun offers add (also on the side bar) and update
			st.execute("insert into T_S_FUN (C_IDEN, C_FUN_CODE, C_FUN_NAME, C_DV_STATE) values ('AF1', 'LoginFun', 'login', 'ENAB')");
			st.execute("insert into T_S_FUN_RIGHTS values ('LoginFun', 'ADD', '1'), ('LoginFun', 'UPD', '0')");
			String userPost = "insert into T_S_USER_POST (C_IDEN, C_USER_CODE, C_POST_CODE, N_IS_AUTHORIZATION, N_CHECK_STATE) values ";
			st.execute(userPost + "('AU1', 'LU1', 'LP1', 0, 1)");
			st.execute(userPost + "('AU2', 'LU2', 'LP1', 0, 1)");
			st.execute(userPost + "('AU3', 'LU3', 'LP1', 0, 0)");
			st.execute("insert into T_S_POST (C_IDEN, C_POST_CODE, C_POST_NAME, N_CHECK_STATE) values ('AP1', 'LP1', 'login post', 1)");
			st.execute("insert into T_S_POST_RIGHTS (C_IDEN, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE) values ('AR1', 'LP1', 'LoginFun', 7, '7')");
			// LU1 may not delete (edit -4 clears the bit worth 4), LU2 may also audit (edit 8 adds it)
			String edit = "insert into T_S_USER_POST_EDIT (C_IDEN, C_USER_CODE, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE) values ";
			st.execute(edit + "('AE1', 'LU1', 'LP1', 'LoginFun', -4, '-4')");
			st.execute(edit + "('AE2', 'LU2', 'LP1', 'LoginFun', 8, '8')");
			st.execute("insert into T_S_OPER_VALUE (C_OPER_CODE, N_OPER_VALUE, C_OPER_VALUE) values ('ADDUPD', 3, '3')");
			// post LP9 holds add and update (3) on LoginFun
			st.execute("insert into T_S_POST_RIGHTS (C_IDEN, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE) values ('AR9', 'LP9', 'LoginFun', 3, '3')");
		}
		LocalServices.platform();
		LocalServices.register(IUserPostRightService.class, UserPostRightService.class, IFASTAuthorityService.class, FASTAuthorityService.class,
				IPostNewService.class, PostService.class);
		LocalServices.caches(CacheGroup.POSTRIGHT);
	}

	/** At login (the SSO asks IFASTAuthorityService.getUserRights): operations per function, the side bar's, and each function's offer. */
	@Test
	void rightsOfAUserAtLogin() {
		Map<String, Hashtable<String, List<String>>> rights = new FASTAuthorityService().getUserRights("LP1", "LU1");
		assertEquals(Arrays.asList("ADD", "ADDUPD", "UPD"), sorted(rights.get("operation").get("LoginFun")));
		assertEquals(Arrays.asList("ADD"), rights.get("operation_side").get("LoginFun"));
		assertEquals(Arrays.asList("ADD", "UPD"), sorted(rights.get("function").get("LoginFun")));
	}

	/** The user's edits change the post's bits: a negative edit clears, a positive one adds. */
	@Test
	void rightsOfAUserOnAFunction() {
		FASTAuthorityService service = new FASTAuthorityService();
		assertEquals(Arrays.asList("ADD", "ADDUPD", "UPD"), sorted(service.getUserRightsSingle("LP1", "LU1", "LoginFun")));
		assertEquals(Arrays.asList("ADD", "ADDUPD", "CHK", "DEL", "UPD"), sorted(service.getUserRightsSingle("LP1", "LU2", "LoginFun")));
	}

	/** An unaudited post assignment, or a function the post has no right on, grants nothing. */
	@Test
	void noRightWithoutAnAuditedPostOrAFunctionRight() {
		FASTAuthorityService service = new FASTAuthorityService();
		assertNull(service.getUserRightsSingle("LP1", "LU3", "LoginFun"));
		assertNull(service.getUserRightsSingle("LP1", "LU1", "OtherFun"));
	}

	/** The users of a function (getUsersByFunCode): an edit taking away a bit the post does not grant leaves the post's other bits. */
	@Test
	void usersOfAFunctionKeepTheirRightPastAnEditOfABitTheyLack() throws Exception {
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			st.execute("insert into T_S_USER (C_IDEN, C_USER_CODE, C_USER_NAME, C_USER_PWD, C_PASS_MARK, C_DV_STATE, C_CORP_ORG_CODE, C_UPDATE_BY, C_UPDATE_TIME)"
					+ " values ('AUS5', 'LU5', 'five', hextoraw('00'), 'E', 'ENAB', 'D1', 'admin', '20260101 00:00:00')");
			st.execute("insert into T_S_USER_POST (C_IDEN, C_USER_CODE, C_POST_CODE, N_IS_AUTHORIZATION, N_CHECK_STATE) values ('AU5', 'LU5', 'LP5', 0, 1)");
			st.execute("insert into T_S_POST (C_IDEN, C_POST_CODE, C_POST_NAME, N_CHECK_STATE) values ('AP5', 'LP5', 'post five', 1)");
			st.execute("insert into T_S_POST_RIGHTS (C_IDEN, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE) values ('AR5', 'LP5', 'LoginFun', 3, '3')");
			st.execute("insert into T_S_USER_POST_EDIT (C_IDEN, C_USER_CODE, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE) values ('AE5', 'LU5', 'LP5', 'LoginFun', -4, '-4')");
		}
		assertTrue(new FASTAuthorityService().getUsersByFunCode("LoginFun").contains("LU5"));
	}

	/** Operations whose values share a bit (UPD 2 and ADDUPD 3): the post must hold their combined bits, 3. */
	@Test
	void operationsWhoseValuesShareABit() {
		assertEquals("true", new FASTAuthorityService().isAllowedOpertion("LP9", "LoginFun", new String[] { "UPD", "ADDUPD" }));
	}

	private static List<String> sorted(List<String> operations) {
		List<String> list = new ArrayList<String>(operations);
		Collections.sort(list);
		return list;
	}
}
