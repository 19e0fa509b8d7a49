/*
 * Checks the batch assignment of users to posts, and the batch replacement of their function
 * edits, against one database seeded once for the class. Setup adds one post right (UP1, UF1) and
 * an existing UA-to-UP1 assignment. It then publishes a proxy function service whose answer is
 * steered by the static audited field, and registers the real post and right services. Each test
 * sets audited, calls UserPostRightService directly and reads the rows back as
 * user:post:checkState strings.
 */
package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.post.service.PostService;
import com.brabelor.fast.right.right.service.FASTAuthorityService;
import com.brabelor.fast.right.right.service.UserPostRightService;
import com.brabelor.fast.right.support.post.service.IPostNewService;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.right.support.right.service.IUserPostRightService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.platform.support.resource.sysfun.service.ISysFunService;

/**
 * Users given posts in a batch (UserFuncServlet operate=addUserPostsBatch, REST
 * IUserPostRightService.addUserPostsBatch): each user's assignment and function edits of those
 * posts are replaced, audited at once where the assignment function needs no audit.
 */
class UserPostsTest {
	/** N_CHECK of the assignment function as the system's function service reports it. */
	static volatile int audited;

	/**
	 * Runs once before all tests, so rows written here or by any test stay visible to the ones
	 * that run later.
	 */
	@BeforeAll
	static void data() throws Exception {
		FastSchema.create("T_S_USER", "T_S_USER_POST", "T_S_USER_POST_EDIT", "T_S_POST_RIGHTS", "T_S_FUN_META");
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			String right = "insert into T_S_POST_RIGHTS (C_IDEN, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE) values ";
			st.execute(right + "('UR1', 'UP1', 'UF1', 3, '3')");
			// Because UA is already assigned to UP1, postsGivenToUsers can check that assigning it
			// again leaves one UA:UP1 row rather than two.
			st.execute("insert into T_S_USER_POST (C_IDEN, C_USER_CODE, C_POST_CODE, N_IS_AUTHORIZATION, N_CHECK_STATE) values ('UU0', 'UA', 'UP1', 0, 1)");
		}
		LocalServices.platform();
		// The handler ignores which method is called and its arguments. Each call builds a new
		// SysFun whose N_CHECK is read from audited at call time, so a test changes the audit rule
		// just by assigning the field first.
		LocalServices.publish(ISysFunService.class, Proxy.newProxyInstance(ISysFunService.class.getClassLoader(),
				new Class<?>[] { ISysFunService.class }, (p, m, a) -> {
					SysFun fun = new SysFun();
					fun.setN_CHECK(audited);
					return fun;
				}));
		LocalServices.register(IUserPostRightService.class, UserPostRightService.class, IFASTAuthorityService.class, FASTAuthorityService.class,
				IPostNewService.class, PostService.class);
		LocalServices.caches(CacheGroup.POSTRIGHT);
	}

	@Test
	void postsGivenToUsers() throws Exception {
		// 0 makes the assignment function need no audit, so the new rows are stored at check state
		// 1 straight away.
		audited = 0;
		new UserPostRightService().addUserPostsBatch(Arrays.asList(userPost("UA", "UP1"), userPost("UB", "UP1"), userPost("UB", "UP2")),
				new ArrayList<UserPost>(), 0);
		// Rows come back sorted by user, then post; UA:UP1 appears once even though it was seeded
		// before the batch.
		assertEquals(Arrays.asList("UA:UP1:1", "UB:UP1:1", "UB:UP2:1"), rows("T_S_USER_POST where C_POST_CODE like 'UP%'"));
	}

	/** Where the assignment needs an audit, the new assignments wait for it; removals go at once. */
	@Test
	void assignmentsWaitForTheirAudit() throws Exception {
		// 1 makes the assignment function need an audit: UC's new row is expected at check state
		// 0, while removing UB:UP2 through the second list is expected to take effect at once.
		audited = 1;
		new UserPostRightService().addUserPostsBatch(Arrays.asList(userPost("UC", "UP1")), Arrays.asList(userPost("UB", "UP2")), 0);
		assertEquals(Arrays.asList("UC:UP1:0"), rows("T_S_USER_POST where C_USER_CODE = 'UC'"));
		assertEquals(Collections.emptyList(), rows("T_S_USER_POST where C_USER_CODE = 'UB' and C_POST_CODE = 'UP2'"));
	}

	/** A new assignment records who made it and when. */
	@Test
	void assignmentRecordsItsModifier() throws Exception {
		audited = 0;
		new UserPostRightService().addUserPostsBatch(Arrays.asList(userPost("UD", "UP1")), new ArrayList<UserPost>(), 0);
		// Only the presence of the modifier and modification time is checked, not their values.
		try (Connection c = FastSchema.connect(); ResultSet rs = c.createStatement().executeQuery(
				"select C_UPDATE_BY, C_UPDATE_TIME from T_S_USER_POST where C_USER_CODE = 'UD'")) {
			assertTrue(rs.next());
			assertNotNull(rs.getString(1));
			assertNotNull(rs.getString(2));
		}
	}

	/** Users' function edits replaced in a batch (IUserPostRightService.updateEditsBatch) on no function leave every edit. */
	@Test
	void editsBatchOnNoFunctionKeepsTheEdits() throws Exception {
		try (Connection c = FastSchema.connect(); Statement st = c.createStatement()) {
			// The edit row is written straight to the table so that the batch call below, with
			// both lists empty, has an edit it must leave in place.
			st.execute("insert into T_S_USER_POST_EDIT (C_IDEN, C_USER_CODE, C_POST_CODE, C_FUN_CODE, C_OPER_VALUE, N_CHECK_STATE) values ('UE1', 'UE', 'UP1', 'UF1', '1', 1)");
		}
		new UserPostRightService().updateEditsBatch(new ArrayList<BasePojo>(), new ArrayList<String>());
		assertEquals(Arrays.asList("UE:UP1:1"), rows("T_S_USER_POST_EDIT where C_USER_CODE = 'UE'"));
	}

	private static UserPost userPost(String userCode, String postCode) {
		UserPost userPost = new UserPost();
		userPost.setC_USER_CODE(userCode);
		userPost.setC_POST_CODE(postCode);
		return userPost;
	}

	/**
	 * The argument is spliced in after FROM, so it must be a table name with at most a where
	 * clause and no ordering of its own, since order by 1, 2 is appended. Each row becomes
	 * user:post:checkState; a null check state reads as 0 through getInt.
	 */
	private static List<String> rows(String tableAndCondition) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = FastSchema.connect(); ResultSet rs = c.createStatement().executeQuery(
				"select C_USER_CODE, C_POST_CODE, N_CHECK_STATE from " + tableAndCondition + " order by 1, 2")) {
			while (rs.next()) {
				rows.add(rs.getString(1) + ":" + rs.getString(2) + ":" + rs.getInt(3));
			}
		}
		return rows;
	}
}
