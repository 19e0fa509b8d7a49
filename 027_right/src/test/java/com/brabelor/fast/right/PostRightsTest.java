package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.post.service.PostRightService;
import com.brabelor.fast.right.post.service.PostService;
import com.brabelor.fast.right.right.service.UserPostRightService;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.fast.right.web.right.service.PostFuncService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.util.JsonUtil;

/**
 * The post page's save of a post's function rights (PostFuncServlet operate=updatePostAndRigths):
 * the ticked operation cells become the bit mask of each function, the post's rights on the
 * functions shown are replaced.
 */
class PostRightsTest {

	@BeforeAll
	static void data() throws Exception {
		FastSchema.create("T_S_POST", "T_S_POST_RIGHTS", "T_S_OPER_VALUE", "T_S_FUN_META");
		FastSchema.functionViews();
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			st.execute("insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values ('PF1', 'PADD'), ('PF1', 'PUPD')");
			for (String[] op : new String[][] { { "PADD", "16" }, { "PUPD", "32" }, { "PDEL", "64" } }) {
				st.execute("insert into T_S_OPER_VALUE (C_OPER_CODE, N_OPER_VALUE, C_OPER_VALUE) values ('" + op[0] + "', " + op[1] + ", '" + op[1] + "')");
			}
			String right = "insert into T_S_POST_RIGHTS (C_IDEN, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE) values ";
			st.execute(right + "('PR1', 'PP1', 'PF1', 64, '64')");
			st.execute(right + "('PR2', 'PP1', 'PF9', 16, '16')");
			st.execute(right + "('PR3', 'PP1', 'PF2', 16, '16')");
			// post XP1 holds a right on XF2 and, in a later row, on its parent XF1
			st.execute("insert into T_S_POST (C_IDEN, C_POST_CODE, C_POST_NAME, N_CHECK_STATE) values ('XP', 'XP1', 'tree post', 1)");
			st.execute("insert into T_S_FUN (C_IDEN, C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, C_DV_STATE) values ('XF1', 'XF1', 'parent', '[root]', 'ENAB'), ('XF2', 'XF2', 'child', 'XF1', 'ENAB')");
			String checked = "insert into T_S_POST_RIGHTS (C_IDEN, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE, N_CHECK_STATE) values ";
			st.execute(checked + "('XR1', 'XP1', 'XF2', 1, '1', 1)");
			st.execute(checked + "('XR2', 'XP1', 'XF1', 2, '2', 1)");
		}
		LocalServices.platform();
		LocalServices.register(IPostNewService.class, PostService.class, IUserPostRightService.class, UserPostRightService.class);
	}

	@Test
	void savingTheRightsOfAPost() throws Exception {
		Parameter parameter = new Parameter();
		parameter.put("postCode", "PP1");
		// the page shows PF1 and PF2: on PF1 add, update and delete are ticked (PF1 offers add and
		// update only), on PF2 nothing; PF9 is not shown and keeps its right
		parameter.put("targetFunCodes", Arrays.asList("PF1", "PF2"));
		parameter.put("postRights", "[{\"c_FUN_CODE\":\"PF1\",\"c_ADD\":{\"checked\":true,\"c_OPER_VALUE\":\"16\"},"
				+ "\"c_UPD\":{\"checked\":true,\"c_OPER_VALUE\":\"32\"},\"c_DEL\":{\"checked\":true,\"c_OPER_VALUE\":\"64\"}},"
				+ "{\"c_FUN_CODE\":\"PF2\",\"c_ADD\":{\"checked\":false,\"c_OPER_VALUE\":\"16\"}}]");
		assertTrue(new PostFuncService().updatePostAndRigths(parameter).isSuccess());
		assertEquals(Arrays.asList("PF1:2097200", "PF9:16"), rightsOf("PP1"));
		HashMap<String, Object> post = new HashMap<String, Object>();
		post.put("C_POST_CODE", "PP1");
		assertEquals("2", new PostRightService().queryDataTotal(post), "the post page's count of a post's rights");
	}

	/** A post's rights tree holds each function once, a parent right read after its child's with its own value. */
	@Test
	void rightsTreeOfAPostHoldsEachFunctionOnce() throws Exception {
		List<String> funs = new ArrayList<String>();
		for (Object right : JsonUtil.toList(new UserPostRightService().updateByTimestamp("0", "XP1").getDataList(), HashMap.class)) {
			funs.add(((Map<?, ?>) right).get("c_FUN_CODE") + ":" + ((Map<?, ?>) right).get("c_OPER_VALUE"));
		}
		Collections.sort(funs);
		assertEquals(Arrays.asList("XF1:2", "XF2:1"), funs);
	}

	/** Posts deleted together (IPostNewService.deleteById): where a later post can't be deleted, an earlier post keeps its rights. */
	@Test
	void postsDeletedTogetherKeepTheirRightsOnFailure() throws Exception {
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			st.execute("insert into T_S_POST (C_IDEN, C_POST_CODE, C_POST_NAME, N_CHECK_STATE) values ('DP1', 'DP1', 'one', 1), ('DP2', 'DP2', 'two', 1)");
			st.execute("insert into T_S_POST_RIGHTS (C_IDEN, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE) values ('DR1', 'DP1', 'PF1', 16, '16')");
		}
		// another session is editing post DP2, so its delete waits out the lock timeout
		try (Connection edit = FastSchema.connect(); Statement st = edit.createStatement()) {
			edit.setAutoCommit(false);
			st.execute("update T_S_POST set C_POST_NAME = 'edited' where C_IDEN = 'DP2'");
			assertThrows(RuntimeException.class, () -> new PostService().deleteById(Arrays.<BasePojo>asList(post("DP1"), post("DP2"))));
			edit.rollback();
		}
		assertEquals(Arrays.asList("PF1:16"), rightsOf("DP1"));
	}

	private static Post post(String code) {
		Post post = new Post();
		post.setId(code);
		post.setC_POST_CODE(code);
		return post;
	}

	private static List<String> rightsOf(String postCode) throws Exception {
		List<String> rights = new ArrayList<String>();
		try (Connection c = FastSchema.connect(); ResultSet rs = c.createStatement().executeQuery(
				"select C_FUN_CODE, N_OPER_VALUE from T_S_POST_RIGHTS where C_POST_CODE = '" + postCode + "' order by C_FUN_CODE")) {
			while (rs.next()) {
				rights.add(rs.getString(1) + ":" + rs.getLong(2));
			}
		}
		return rights;
	}
}
