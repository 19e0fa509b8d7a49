/*
 * Drives AuthBailService and PostDao against real tables created by FastSchema. The first test
 * inserts two authorisations, one naming two users, and checks the stored port:user rows before
 * and after deleting one portfolio. The second seeds two checked posts and one bail, then checks
 * that only the bailed post is found for its user. The second test removes its own rows in a
 * finally block.
 */
package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.authbail.service.impl.AuthBailService;
import com.brabelor.fast.right.post.former.dao.PostDao;
import com.brabelor.fast.right.post.former.dao.PostSqlBuilder;
import com.brabelor.fast.right.support.authbail.pojo.AuthBail;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.db.DbPoolFactory;

/**
 * Authorisations of users on a portfolio's bail types (IAuthBailService): a record for several
 * users ("U1|U2") is stored once a user, and a portfolio's authorisations go with the portfolio.
 */
class AuthBailTest {

	@BeforeAll
	static void schema() throws Exception {
		FastSchema.create("T_S_BAIL");
	}

	@Test
	void bailAuthorisationsOfAPortfolio() throws Exception {
		AuthBailService service = new AuthBailService();
		// BP1's two users become two rows, so three rows result, sorted by port then user.
		service.insert(Arrays.asList(bail("BP1", "BU1|BU2"), bail("BP2", "BU3")));
		assertEquals(Arrays.asList("BP1:BU1", "BP1:BU2", "BP2:BU3"), rows());
		// Only BP1's rows go; BP2:BU3 stays.
		service.deleteBailByPortCodes(Arrays.asList("BP1"));
		assertEquals(Arrays.asList("BP2:BU3"), rows());
	}

	/** A user's posts on a day (IPostService.getUserAllPost) take in the posts of the user's bails in force, no others. */
	@Test
	void postsOfAUserTakeInOnlyTheBailedPosts() throws Exception {
		// T_S_USER_RELA is left empty, so the user has no post of its own and BQP1 can only come
		// from the bail.
		FastSchema.create("T_S_POST", "T_S_USER_RELA");
		try (Connection c = FastSchema.connect(); Statement st = c.createStatement()) {
			// Both posts are checked (N_CHECK_STATE 1), so BQP2 is absent from the result for lack
			// of a bail, not because of its state.
			st.execute("insert into T_S_POST (C_IDEN, C_POST_CODE, C_POST_NAME, N_CHECK_STATE) values ('BQ1', 'BQP1', 'bailed', 1), ('BQ2', 'BQP2', 'other', 1)");
			st.execute("insert into T_S_BAIL (C_IDEN, C_POST_CODE, C_PORT_CODE, C_BAIL_CODE, C_USER_CODE, D_START, D_END, N_CHECK_STATE)"
					+ " values ('BQB', 'BQP1', 'BQPORT', 'BQA', 'BQU', date '2026-01-01', date '2026-12-31', 1)");
		}
		try {
			List<String> codes = new ArrayList<String>();
			// The queried day lies inside the bail's span.
			for (Post post : new PostDao(DbPoolFactory.getInstance().getPool(), new PostSqlBuilder()).getUserAllPost("BQU", "2026-06-01")) {
				codes.add(post.getC_POST_CODE());
			}
			assertEquals(Arrays.asList("BQP1"), codes);
		} finally {
			try (Connection c = FastSchema.connect(); Statement st = c.createStatement()) {
				// Cleanup keeps these rows out of rows(), whose exact list the first test asserts
				// whatever order the tests run in.
				st.execute("delete from T_S_BAIL where C_IDEN = 'BQB'");
				st.execute("delete from T_S_POST where C_IDEN in ('BQ1', 'BQ2')");
			}
		}
	}

	/**
	 * Every record shares post BPOST, bail code CASH and a one-year span; only the port and users
	 * vary.
	 */
	private static BasePojo bail(String portCode, String userCodes) {
		AuthBail bail = new AuthBail();
		bail.setC_PORT_CODE(portCode);
		bail.setC_USER_CODE(userCodes);
		bail.setC_POST_CODE("BPOST");
		bail.setC_BAIL_CODE("CASH");
		bail.setD_START("2026-01-01");
		bail.setD_END("2026-12-31");
		return bail;
	}

	private static List<String> rows() throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = FastSchema.connect(); ResultSet rs = c.createStatement().executeQuery(
				"select C_PORT_CODE, C_USER_CODE from T_S_BAIL order by 1, 2")) {
			while (rs.next()) {
				rows.add(rs.getString(1) + ":" + rs.getString(2));
			}
		}
		return rows;
	}
}
