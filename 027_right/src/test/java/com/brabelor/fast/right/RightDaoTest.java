package com.brabelor.fast.right;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.right.oper.dao.OperDao;
import com.brabelor.fast.right.oper.dao.OperSqlBuilder;
import com.brabelor.fast.right.post.dao.ReplacePostDetailDao;
import com.brabelor.fast.right.post.dao.ReplacePostDetailSqlbuilder;
import com.brabelor.fast.right.right.workspaceauthority.dao.WorkSpaceAuthorityDao;
import com.brabelor.fast.right.right.workspaceauthority.dao.WorkSpaceAuthoritySqlBuilder;
import com.brabelor.fast.right.right.dao.UserPostDataDao;
import com.brabelor.fast.right.right.dao.UserPostDataSqlbuilder;
import com.brabelor.fast.right.role.dao.RoleDao;
import com.brabelor.fast.right.role.dao.RoleSqlBuilder;
import com.brabelor.fast.right.support.oper.pojo.Oper;
import com.brabelor.fast.right.support.post.pojo.ReplacePostDetail;
import com.brabelor.fast.right.support.right.workspaceauthority.pojo.WorkSpaceAuthority;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.db.DbPoolFactory;

/**
 * The rights DAOs on the stubs' H2 Oracle stand-in: the tables are those the FAST DB upgrade (016)
 * declares, made here with their columns.
 */
class RightDaoTest {
	static final String URL = "jdbc:h2ora:mem:right027;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";

	@BeforeAll
	static void schema() throws Exception {
		Path root = Files.createTempDirectory("yssfile027");
		Files.createDirectories(root.resolve("global"));
		Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
				+ "<dataSource id=\"dbservice001\" used=\"true\">"
				+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
				+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
				+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
				+ "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
		System.setProperty("YSS_FILE", root.toString());
		Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); Statement st = conn.createStatement()) {
			st.execute("create table T_S_WORKSPACEAUTHORITY (C_IDEN varchar2(30), C_WK_AU_CODE varchar2(50),"
					+ " C_POST_CODE varchar2(20), C_WK_CODE varchar2(50), C_WK_POSITION varchar2(20))");
			st.execute("create sequence SEQU_S_WORKSPACEAUTHORITY");
			st.execute("create table T_S_ROLE (C_ROLE_CODE varchar2(20), C_ROLE_NAME varchar2(100), C_IDEN varchar2(30))");
			st.execute("create table T_S_OPER_GROUP (C_OG_CODE varchar2(20), C_OG_NAME varchar2(100), C_DESC varchar2(200),"
					+ " N_CHECK_STATE number, C_UPDATE_BY varchar2(20), C_UPDATE_TIME varchar2(20), C_CHECK_BY varchar2(20),"
					+ " C_CHECK_TIME varchar2(20), C_IDEN varchar2(30))");
			st.execute("create sequence SEQU_S_OPER_GROUP");
			st.execute("insert into T_S_ROLE values ('R01', 'role', '1')");
			st.execute("create table T_S_POST_RIGHTS (C_IDEN varchar2(30), C_POST_CODE varchar2(20), C_FUN_CODE varchar2(70),"
					+ " N_OPER_VALUE number(30), C_OPER_VALUE varchar2(400))");
			st.execute("create table V_S_FUN (C_FUN_CODE varchar2(70), C_FUN_NAME varchar2(100))");
			st.execute("create table T_S_REPLACE_POST (C_IDEN varchar2(30), C_TRUSTOR varchar2(20), C_TRUSTEE varchar2(20),"
					+ " D_BGEIN date, D_END date, N_TYPE number, N_CHECK_STATE number, C_POST_CODE varchar2(20))");
			st.execute("create table T_S_USER_POST_DATA (C_IDEN varchar2(30), C_USER_CODE varchar2(20), C_DATA_TYPE varchar2(20),"
					+ " C_DATA_CODE varchar2(50), C_CHECK_TIME varchar2(20), N_CHECK_STATE number, N_SOURCE number,"
					+ " C_DATA_NAME varchar2(100), C_POST_CODE varchar2(20), N_SIGN_VAL number)");
			st.execute("create sequence SEQU_S_USER_POST_DATA");
			st.execute("create table T_P_AB_PORT (C_PORT_CODE varchar2(20))");
			st.execute("insert into T_P_AB_PORT values ('TZ1')");
			st.execute("insert into T_S_USER_POST_DATA values ('1', 'A1', 'TZ', 'TZ1', null, 0, 0, 'port one', 'P1', 0)");
			st.execute("insert into T_S_USER_POST_DATA values ('2', 'A2', 'TZ', 'TZ9', null, 1, 0, 'old', 'P1', 0)");
			st.execute("insert into T_S_POST_RIGHTS values ('1', 'P1', 'PostManager', 7, '7')");
			st.execute("insert into V_S_FUN values ('PostManager', 'posts')");
			// entrust U1 -> U2 running now, handover U3 -> U4 ended yesterday, entrust U5 -> U6 expired
			st.execute("insert into T_S_REPLACE_POST values ('R1', 'U1', 'U2', sysdate - 1, sysdate + 1, 0, 1, 'P1')");
			st.execute("insert into T_S_REPLACE_POST values ('R2', 'U3', 'U4', sysdate - 2, sysdate - 1, 1, 1, 'P1')");
			st.execute("insert into T_S_REPLACE_POST values ('R3', 'U5', 'U6', sysdate - 3, sysdate - 2, 0, 1, 'P1')");
		}
	}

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
		Connection conn = dao.loadNewConnection();
		try {
			dao.deleteByPost(conn, "P1");
		} finally {
			dao.releaseConnection(conn);
		}
		assertEquals(0, dao.queryByCondition(cond, WorkSpaceAuthority.class).size());
		cond.put("C_POST_CODE", "P2");
		assertEquals(1, dao.queryByCondition(cond, WorkSpaceAuthority.class).size());
	}

	/** Replace posts: an entrust lends the post's rights while it runs, a handover moves them for good. */
	@Test
	void replacePostRightsFollowTheDelegation() {
		ReplacePostDetailDao dao = new ReplacePostDetailDao(DbPoolFactory.getInstance().getPool(), new ReplacePostDetailSqlbuilder());
		assertEquals(Arrays.asList("7"), operValues(dao.queryFuncByUserCodeAndPostCode("U2", "P1")));
		assertEquals(Arrays.asList("7"), operValues(dao.queryFuncByUserCodeAndPostCode("U4", "P1")));
		assertEquals(Arrays.asList("-7"), operValues(dao.queryFuncByUserCodeAndPostCode("U3", "P1")));
		assertEquals(Arrays.asList(), operValues(dao.queryFuncByUserCodeAndPostCode("U6", "P1")));
		assertEquals(Arrays.asList(), operValues(dao.queryFuncByUserCodeAndPostCode("U1", "P1")));
	}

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
			dao.auditByUserCodeAndDataType("TZ", "A1", conn);
			dao.copyRights("A1", Arrays.asList("A2"), conn);
		} finally {
			dao.releaseConnection(conn);
		}
		assertEquals(Arrays.asList("TZ1:1"), rightsOf("A2"));
		dao.unauditByUserCodeAndDataType("TZ", "A2");
		assertEquals(Arrays.asList("TZ1:0"), rightsOf("A2"));
		assertEquals(Arrays.asList("TZ1"), dao.findIsPortData(Arrays.asList("TZ1", "TZ9")));
	}

	private static List<String> rightsOf(String userCode) throws Exception {
		List<String> rights = new ArrayList<String>();
		try (Connection c = DriverManager.getConnection(URL, "fast", "fast");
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
		assertEquals(1L, dao.getCountByCode("R01").longValue());
		assertEquals(0L, dao.getCountByCode("R02").longValue());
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
		List<BasePojo> list = dao.queryByCondition(new HashMap<String, Object>(), Oper.class);
		assertEquals(1, list.size());
		assertEquals("group one", ((Oper) list.get(0)).getC_OG_NAME());
	}
}
