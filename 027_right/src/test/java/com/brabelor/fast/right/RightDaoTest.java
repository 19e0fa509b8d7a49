/*
 * Exercises the rights DAOs and two services one case at a time, against tables created before all
 * tests. The seeded rows are shared by several cases: role R01, port TZ1, data rights of users A1
 * and A2, post P1's rights on PostManager, and three delegations whose windows sit around sysdate.
 * Each DAO is built from the DbPoolFactory pool plus its own SQL builder. Calls that take a
 * connection get one from loadNewConnection and return it through releaseConnection in finally.
 * The statement-closing cases wrap a real connection in a Proxy that records each Statement it
 * hands out.
 */
package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.automatic.dao.AutoProcessRoleMgrDao;
import com.brabelor.fast.right.automatic.dao.AutoProcessRoleMgrSqlBuilder;
import com.brabelor.fast.right.oper.dao.OperDao;
import com.brabelor.fast.right.oper.dao.OperSqlBuilder;
import com.brabelor.fast.right.post.dao.ReplacePostDetailDao;
import com.brabelor.fast.right.post.dao.ReplacePostDetailSqlbuilder;
import com.brabelor.fast.right.right.workspaceauthority.dao.WorkSpaceAuthorityDao;
import com.brabelor.fast.right.right.workspaceauthority.dao.WorkSpaceAuthoritySqlBuilder;
import com.brabelor.fast.right.right.authorg.dao.AuthOrgDao;
import com.brabelor.fast.right.right.authorg.dao.AuthOrgSqlBuilder;
import com.brabelor.fast.right.right.dao.UserPostDataDao;
import com.brabelor.fast.right.right.dao.UserPostDataSqlbuilder;
import com.brabelor.fast.right.right.service.UserPostDataService;
import com.brabelor.fast.right.role.dao.RoleDao;
import com.brabelor.fast.right.role.dao.RoleSqlBuilder;
import com.brabelor.fast.right.role.service.impl.RoleService;
import com.brabelor.fast.right.rolerela.dao.RoleRelaDao;
import com.brabelor.fast.right.rolerela.dao.RoleRelaSqlBuilder;
import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.right.support.oper.pojo.Oper;
import com.brabelor.fast.right.support.role.pojo.Role;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.pojo.UserPostDataWrapper;
import com.brabelor.fast.right.support.post.pojo.ReplacePostDetail;
import com.brabelor.fast.right.support.rolerela.pojo.RoleRela;
import com.brabelor.fast.right.support.right.workspaceauthority.pojo.WorkSpaceAuthority;
import com.brabelor.framework.api.common.co.AuthOrg;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.db.DbPoolFactory;

/**
 * The rights DAOs on the stubs' H2 Oracle stand-in, over the tables the FAST DB upgrade (016) declares.
 */
class RightDaoTest {
	@BeforeAll
	static void schema() throws Exception {
		// These are the tables several cases share; cases that need more create them themselves.
		FastSchema.create("T_S_WORKSPACEAUTHORITY", "T_S_ROLE", "T_S_OPER_GROUP", "T_S_POST_RIGHTS", "T_S_REPLACE_POST", "T_S_USER_POST_DATA");
		FastSchema.functionViews();
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			// the product's port table (not declared by the platform)
			st.execute("create table T_P_AB_PORT (C_PORT_CODE varchar2(20))");
			st.execute("insert into T_S_ROLE (C_IDEN, C_ROLE_CODE, C_ROLE_NAME) values ('1', 'R01', 'role')");
			st.execute("insert into T_P_AB_PORT values ('TZ1')");
			// A1's TZ1 row starts unaudited (0), and A2 holds an audited TZ9 row. Only TZ1 is in
			// T_P_AB_PORT, which findIsPortData relies on later.
			st.execute("insert into T_S_USER_POST_DATA (C_IDEN, C_USER_CODE, C_DATA_TYPE, C_DATA_CODE, N_CHECK_STATE, C_DATA_NAME, C_POST_CODE)"
					+ " values ('1', 'A1', 'TZ', 'TZ1', 0, 'port one', 'P1')");
			st.execute("insert into T_S_USER_POST_DATA (C_IDEN, C_USER_CODE, C_DATA_TYPE, C_DATA_CODE, N_CHECK_STATE, C_DATA_NAME, C_POST_CODE)"
					+ " values ('2', 'A2', 'TZ', 'TZ9', 1, 'old', 'P1')");
			// P1 grants value 7 on PostManager; the delegations below carry that value to other
			// users, and the org-tree case looks up this same function code.
			st.execute("insert into T_S_POST_RIGHTS (C_IDEN, C_POST_CODE, C_FUN_CODE, N_OPER_VALUE, C_OPER_VALUE) values ('1', 'P1', 'PostManager', 7, '7')");
			st.execute("insert into T_S_FUN (C_IDEN, C_FUN_CODE, C_FUN_NAME) values ('1', 'PostManager', 'posts')");
			// entrust U1 -> U2 running now, handover U3 -> U4 ended yesterday, entrust U5 -> U6 expired
			String replace = "insert into T_S_REPLACE_POST (C_IDEN, C_TRUSTOR, C_TRUSTEE, D_BGEIN, D_END, N_TYPE, N_CHECK_STATE, C_POST_CODE) values ";
			// The windows are relative to sysdate, so the cases hold on any run: R1 spans now, R2
			// ended a day ago, and R3 ended two days ago.
			st.execute(replace + "('R1', 'U1', 'U2', sysdate - 1, sysdate + 1, 0, 1, 'P1')");
			st.execute(replace + "('R2', 'U3', 'U4', sysdate - 2, sysdate - 1, 1, 1, 'P1')");
			st.execute(replace + "('R3', 'U5', 'U6', sysdate - 3, sysdate - 2, 0, 1, 'P1')");
		}
	}

	/**
	 * Builds a panel whose authority code joins the post and panel codes; for example, P1 and news
	 * give P1news, so the three panels below get distinct codes.
	 */
	private static WorkSpaceAuthority panel(String post, String code, String position) {
		WorkSpaceAuthority w = new WorkSpaceAuthority();
		w.setC_POST_CODE(post);
		w.setC_WK_AU_CODE(post + code);
		w.setC_WK_CODE(code);
		w.setC_WK_POSITION(position);
		return w;
	}

	/** A post's workspace panels: saved, listed by position, and deleted with the post. */
	@Test
	void workspacePanelsOfAPost() throws Exception {
		WorkSpaceAuthorityDao dao = new WorkSpaceAuthorityDao(DbPoolFactory.getInstance().getPool(), new WorkSpaceAuthoritySqlBuilder());
		dao.insert(Arrays.asList(panel("P1", "news", "2"), panel("P1", "todo", "1"), panel("P2", "news", "1")));
		HashMap<String, Object> cond = new HashMap<String, Object>();
		cond.put("C_POST_CODE", "P1");
		List<BasePojo> p1 = dao.queryByCondition(cond, WorkSpaceAuthority.class);
		assertEquals(Arrays.asList("todo", "news"), Arrays.asList(((WorkSpaceAuthority) p1.get(0)).getC_WK_CODE(), ((WorkSpaceAuthority) p1.get(1)).getC_WK_CODE()));
		// deleteByPost runs on a caller-owned connection, which must go back through
		// releaseConnection even if the delete throws.
		Connection conn = dao.loadNewConnection();
		try {
			dao.deleteByPost(conn, "P1");
		} finally {
			dao.releaseConnection(conn);
		}
		// Only P1's two panels are removed; P2's single panel must survive.
		assertEquals(0, dao.queryByCondition(cond, WorkSpaceAuthority.class).size());
		cond.put("C_POST_CODE", "P2");
		assertEquals(1, dao.queryByCondition(cond, WorkSpaceAuthority.class).size());
	}

	/** The org tree below an authorised org (AuthOrgDao by function and org code): the org and its descendants, not its siblings. */
	@Test
	void authOrgTreeBelowAnOrg() throws Exception {
		// T_S_AUTH_ORG is created here rather than in the shared setup; the two top orgs have the
		// parent code [root].
		FastSchema.create("T_S_AUTH_ORG");
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			st.execute("insert into T_S_AUTH_ORG (C_IDEN, C_AUTH_ORG_CODE, C_AUTH_ORG_NAME, C_AUTH_ORG_CODE_P, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME) values "
					+ "('O1', 'O1', 'one', '[root]', 1, 'u', 't'), ('O11', 'O11', 'one one', 'O1', 1, 'u', 't'), ('O2', 'O2', 'two', '[root]', 1, 'u', 't')");
		}
		List<String> codes = new ArrayList<String>();
		// O1's subtree holds O1 and its child O11, while sibling O2 under [root] is left out; the
		// list equality also fixes the order, with the parent first.
		for (AuthOrg org : new AuthOrgDao(DbPoolFactory.getInstance().getPool(), new AuthOrgSqlBuilder()).getAuthOrgTree("PostManager", "O1")) {
			codes.add(org.getC_AUTH_ORG_CODE());
		}
		assertEquals(Arrays.asList("O1", "O11"), codes);
	}

	/** Replace posts: an entrust lends the post's rights while it runs, a handover moves them for good. */
	@Test
	void replacePostRightsFollowTheDelegation() {
		ReplacePostDetailDao dao = new ReplacePostDetailDao(DbPoolFactory.getInstance().getPool(), new ReplacePostDetailSqlbuilder());
		// U2 gets 7 while R1 runs, and U4 keeps 7 after R2's handover ended. U3, who handed P1
		// over, gets -7. U6's entrust R3 has expired, so U6 gets nothing. U1, the trustor of the
		// running entrust, also gets no row.
		assertEquals(Arrays.asList("7"), operValues(dao.queryFuncByUserCodeAndPostCode("U2", "P1")));
		assertEquals(Arrays.asList("7"), operValues(dao.queryFuncByUserCodeAndPostCode("U4", "P1")));
		assertEquals(Arrays.asList("-7"), operValues(dao.queryFuncByUserCodeAndPostCode("U3", "P1")));
		assertEquals(Arrays.asList(), operValues(dao.queryFuncByUserCodeAndPostCode("U6", "P1")));
		assertEquals(Arrays.asList(), operValues(dao.queryFuncByUserCodeAndPostCode("U1", "P1")));
	}

	/**
	 * Reduces details to their C_OPER_VALUE strings, so one list comparison checks both values and
	 * count.
	 */
	private static List<String> operValues(List<ReplacePostDetail> details) {
		List<String> values = new ArrayList<String>();
		for (ReplacePostDetail d : details) {
			values.add(d.getC_OPER_VALUE());
		}
		return values;
	}

	/** Data rights of a user: audited by user and type, copied over another user's, port codes told apart. */
	@Test
	void userDataRightsAuditAndCopy() throws Exception {
		UserPostDataDao dao = new UserPostDataDao(DbPoolFactory.getInstance().getPool(), new UserPostDataSqlbuilder());
		Connection conn = dao.loadNewConnection();
		try {
			// Auditing A1's TZ rows sets TZ1 to 1 before the copy, so A2 receives an audited row.
			// The copy replaces A2's own TZ9 row, leaving only TZ1:1.
			dao.auditByUserCodeAndDataType("TZ", "A1", conn);
			dao.copyRights("A1", Arrays.asList("A2"), conn);
		} finally {
			dao.releaseConnection(conn);
		}
		assertEquals(Arrays.asList("TZ1:1"), rightsOf("A2"));
		// Unlike the two calls above, this one is given no connection.
		dao.unauditByUserCodeAndDataType("TZ", "A2");
		assertEquals(Arrays.asList("TZ1:0"), rightsOf("A2"));
		// TZ9 has no row in T_P_AB_PORT, so only TZ1 is reported as port data.
		assertEquals(Arrays.asList("TZ1"), dao.findIsPortData(Arrays.asList("TZ1", "TZ9")));
	}

	/**
	 * Lists a user's data rights as code:state, for example TZ1:1 for an audited TZ1 row, in
	 * whatever order the database returns them.
	 */
	private static List<String> rightsOf(String userCode) throws Exception {
		List<String> rights = new ArrayList<String>();
		try (Connection c = FastSchema.connect();
				ResultSet rs = c.createStatement().executeQuery(
						"select C_DATA_CODE, N_CHECK_STATE from T_S_USER_POST_DATA where C_USER_CODE = '" + userCode + "'")) {
			while (rs.next()) {
				rights.add(rs.getString(1) + ":" + rs.getInt(2));
			}
		}
		return rights;
	}

	/** getCodeNum's count: how many roles carry a code. */
	@Test
	void roleCodeCount() {
		RoleDao dao = new RoleDao(DbPoolFactory.getInstance().getPool(), new RoleSqlBuilder());
		// longValue is called on the result, so a code with no role must yield 0 rather than null.
		assertEquals(1L, dao.getCountByCode("R01").longValue());
		assertEquals(0L, dao.getCountByCode("R02").longValue());
	}

	/** Roles deleted together (IRoleService.deleteById) take the function links of each of them along. */
	@Test
	void rolesDeletedTogetherLoseAllTheirLinks() throws Exception {
		// Both roles link to the same function F1, so each role's own link must be removed, not
		// one per function.
		FastSchema.create("T_S_ROLE_RELA");
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			st.execute("insert into T_S_ROLE (C_IDEN, C_ROLE_CODE, C_ROLE_NAME) values ('D1', 'DR1', 'one'), ('D2', 'DR2', 'two')");
			st.execute("insert into T_S_ROLE_RELA (C_IDEN, C_ROLE_CODE, C_FUN_CODE) values ('DL1', 'DR1', 'F1'), ('DL2', 'DR2', 'F1')");
			// Both roles go in one call; the count below checks that the links of each role were
			// deleted, not only the first one's.
			new RoleService().deleteById(Arrays.<BasePojo>asList(role("D1", "DR1"), role("D2", "DR2")));
			// The ResultSet is read on the statement while it is still open, before the try block
			// closes it.
			ResultSet rs = st.executeQuery("select count(1) from T_S_ROLE_RELA where C_ROLE_CODE in ('DR1', 'DR2')");
			rs.next();
			assertEquals(0, rs.getInt(1));
		}
	}

	/**
	 * Only id and code are set, and deleteById works from these two fields here.
	 */
	private static Role role(String id, String code) {
		Role role = new Role();
		role.setId(id);
		role.setC_ROLE_CODE(code);
		return role;
	}

	/** Ports given to a user's new role link (AutoProcessRoleMgrDao): every statement the call opens on the caller's connection is closed. */
	@Test
	void portsOfANewRoleLinkCloseTheirStatements() throws Exception {
		FastSchema.create("T_T_AUTO_ROLE_USER_LINK", "T_T_AUTO_ROLE_USER_PORT");
		AutoProcessRoleMgrDao dao = new AutoProcessRoleMgrDao(DbPoolFactory.getInstance().getPool(), new AutoProcessRoleMgrSqlBuilder());
		List<Statement> opened = new ArrayList<Statement>();
		Connection real = dao.loadNewConnection();
		// The proxy forwards each call to the real connection and records any Statement result,
		// whether from createStatement or prepareStatement, so every statement the DAO opens
		// through conn can be checked afterwards.
		Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, (p, m, a) -> {
			Object r = m.invoke(real, a);
			if (r instanceof Statement) {
				opened.add((Statement) r);
			}
			return r;
		});
		try {
			// Two ports are given, so a statement opened per port would also show up in opened.
			dao.insertUserRolePortLinkage("AU1", "AR1", Arrays.asList("P1", "P2"), conn);
			for (Statement st : opened) {
				assertTrue(st.isClosed());
			}
		} finally {
			// The real connection is released, not the proxy, since the proxy only forwards calls.
			dao.releaseConnection(real);
		}
	}

	/** The roles of given ports (AutoProcessRoleMgrDao): the codes' insert statement is closed as well as the query's. */
	@Test
	void linkedPortRolesCloseTheirStatements() throws Exception {
		FastSchema.create("T_T_AUTO_ROLE_USER_LINK", "T_T_AUTO_ROLE_USER_PORT", "T_T_AUTO_PROCESS_ROLE");
		try (Connection c = FastSchema.connect(); Statement st = c.createStatement()) {
			// The if-not-exists clause lets this case run after another has made the code table;
			// the port table gains name and code columns beyond the one made in setup.
			st.execute("create table if not exists R_S_FAST_CODE (C_CODE varchar2(256), C_TYPE varchar2(128))");
			st.execute("alter table T_P_AB_PORT add (C_PORT_NAME varchar2(50), C_PORT_NAME_ST varchar2(50),"
					+ " C_ASS_CODE varchar2(20), C_DAT_CODE varchar2(20), C_DAT_CLS varchar2(20))");
		}
		List<Statement> opened = new ArrayList<Statement>();
		try (Connection real = FastSchema.connect()) {
			// The query must find one role for TZ1 and open exactly two statements, both closed by
			// the time it returns.
			assertEquals(1, roleDaoOn(real, opened).queryLinkedPortRoles(Arrays.asList("TZ1")).size());
			assertEquals(2, opened.size());
			for (Statement st : opened) {
				assertTrue(st.isClosed());
			}
		}
	}

	/** A new process role (AutoProcessRoleMgrDao): its id is read back, and the insert statement is closed as well as the read's. */
	@Test
	void aNewProcessRoleClosesItsStatements() throws Exception {
		FastSchema.create("T_T_AUTO_PROCESS_ROLE");
		AutoProcessRole role = new AutoProcessRole();
		role.setRoleName("reviewers");
		List<Statement> opened = new ArrayList<Statement>();
		try (Connection real = FastSchema.connect()) {
			// The returned id must not be empty, and the insert and the read-back must account for
			// exactly two statements, both closed.
			assertFalse(roleDaoOn(real, opened).inserRoleName(role).isEmpty());
			assertEquals(2, opened.size());
			for (Statement st : opened) {
				assertTrue(st.isClosed());
			}
		}
	}

	/** A process-role DAO whose connection is real, kept open by the DAO's release, that records the statements it opens. */
	private AutoProcessRoleMgrDao roleDaoOn(Connection real, List<Statement> opened) {
		// Uses the same recording proxy, but the subclass below hands it out on every
		// loadNewConnection.
		Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, (p, m, a) -> {
			Object r = m.invoke(real, a);
			if (r instanceof Statement) {
				opened.add((Statement) r);
			}
			return r;
		});
		return new AutoProcessRoleMgrDao(DbPoolFactory.getInstance().getPool(), new AutoProcessRoleMgrSqlBuilder()) {
			@Override
			public Connection loadNewConnection() {
				return conn;
			}

			@Override
			public void releaseConnection(Connection c) {
			}
		};
	}

	/** A batch of data rights that the table refuses (a row without user) ends as a failure, not a wait. */
	@Test
	void refusedDataRightsBatchFails() {
		// No user code is set on the row, which the table refuses.
		UserPostData row = new UserPostData();
		row.setC_DATA_TYPE("TZ");
		row.setC_DATA_CODE("BT1");
		UserPostDataWrapper wrapper = new UserPostDataWrapper();
		wrapper.setDataType("TZ");
		wrapper.setDataCode("BT1");
		wrapper.setUserPostDataList(Arrays.asList(row));
		// assertTimeoutPreemptively runs the call on another thread and fails after 60 seconds, so
		// a hang shows as a failed test. A returned answer must then contain OperErr.
		String answer = assertTimeoutPreemptively(Duration.ofSeconds(60), () -> new UserPostDataService().updateDataRightsBatch(Arrays.asList(wrapper)));
		assertTrue(answer.contains("OperErr"), answer);
	}

	/** The post-set tree: an audited operation group's row keeps its own id. */
	@Test
	void operationGroupRowOfThePostSetTree() throws Exception {
		// The group row is inserted directly and deleted in finally, so later cases that list
		// T_S_OPER_GROUP do not see G9.
		try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
			st.execute("insert into T_S_OPER_GROUP (C_IDEN, C_OG_CODE, C_OG_NAME, N_CHECK_STATE) values ('G9', 'OG9', 'group nine', 1)");
			RoleRelaDao dao = new RoleRelaDao(DbPoolFactory.getInstance().getPool(), new RoleRelaSqlBuilder());
			List<String> ids = new ArrayList<String>();
			// An empty condition map lists the whole tree; the group's code comes back in
			// C_ROLE_CODE, and its C_IDEN as the row id.
			for (BasePojo row : dao.queryPostSetDao(new HashMap<String, Object>(), RoleRela.class)) {
				if ("OG9".equals(((RoleRela) row).getC_ROLE_CODE())) {
					ids.add(row.getId());
				}
			}
			assertEquals(Arrays.asList("G9"), ids);
		} finally {
			try (Connection conn = FastSchema.connect(); Statement st = conn.createStatement()) {
				st.execute("delete from T_S_OPER_GROUP where C_IDEN = 'G9'");
			}
		}
	}

	/** Operation groups are stored through the column enum, and deleted ones (state -1) are not listed. */
	@Test
	void operationGroupsListLiveRowsOnly() {
		OperDao dao = new OperDao(DbPoolFactory.getInstance().getPool(), new OperSqlBuilder());
		Oper live = new Oper();
		live.setC_OG_CODE("OG1");
		live.setC_OG_NAME("group one");
		Oper deleted = new Oper();
		deleted.setC_OG_CODE("OG2");
		deleted.setAuditState(-1);
		dao.insert(Arrays.asList(live, deleted));
		// An empty condition lists the whole table, so the size of 1 also relies on G9 having been
		// deleted by the post-set case and on the -1 row being filtered out.
		List<BasePojo> list = dao.queryByCondition(new HashMap<String, Object>(), Oper.class);
		assertEquals(1, list.size());
		assertEquals("group one", ((Oper) list.get(0)).getC_OG_NAME());
	}
}
