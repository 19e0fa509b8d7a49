/*
 * Checks the import config and group DAOs against the shared in-memory database. Setup creates
 * nine tables once and fills rows for two configs, one deployed-view row, and one group with its
 * file setting. Each test builds a DAO from the pool factory and only reads, so test order does
 * not matter.
 */
package com.brabelor.fast.dataintegration.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.dataintegration.imp.impcfg.dao.ImpCfgDao;
import com.brabelor.fast.dataintegration.imp.impcfg.dao.ImpCfgSqlBuilder;
import com.brabelor.fast.dataintegration.imp.impgroup.dao.CfgGroupDao;
import com.brabelor.fast.dataintegration.imp.impgroup.dao.CfgGroupSqlBuilder;
import com.brabelor.fast.dataintegration.TestDb;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;

/** The import configs and groups, on the stubs' H2 Oracle stand-in. */
class ImpDaoTest {
	private static final String URL = TestDb.URL;

	@BeforeAll
	static void db() throws Exception {
		// init must run first: it writes the settings file behind the database and loads the
		// driver that DriverManager needs below.
		TestDb.init();
		// Try-with-resources closes the statement and connection; the rows stay because the URL
		// keeps the in-memory database open.
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); Statement st = conn.createStatement()) {
			st.execute("create table T_V_IMP_DEPLOY (C_IDEN varchar2(30), C_CFG_CODE varchar2(50), C_CFG_NAME varchar2(100),"
					+ " C_DV_DIF_CODE varchar2(50), C_FN_PREFIX varchar2(200), C_MATCH_REGEX varchar2(200))");
			st.execute("create table V_V_IMP_DEPLOY (C_IDEN varchar2(30), C_CFG_CODE varchar2(50), C_CFG_NAME varchar2(100),"
					+ " C_DV_DIF_CODE varchar2(50), C_FN_PREFIX varchar2(200), C_DV_OPER_TYPE varchar2(20), C_DV_DEPLOY_MODE varchar2(20))");
			st.execute("create table V_S_DV_VOC (C_DV_TYPE varchar2(50), C_DV_CODE varchar2(50), C_DV_NAME varchar2(100), N_ORDER number(10))");
			st.execute("create table T_S_INF_VAR (C_INF_CODE varchar2(50), C_INF_NAME varchar2(100))");
			st.execute("create table T_S_DV_VOC (C_DV_TYPE varchar2(50), C_DV_CODE varchar2(50), C_DV_NAME varchar2(100))");
			st.execute("create table T_V_IMP_GROUP (C_GROUP_CODE varchar2(50), C_GROUP_NAME varchar2(100), C_CFG_CODE varchar2(50),"
					+ " C_CFG_NAME varchar2(100), C_HDAY_CODE varchar2(20), C_GROUP_CODE_P varchar2(50))");
			st.execute("create table T_V_IMP_GROUP_FILE (C_GROUP_CODE varchar2(50), C_CFG_CODE varchar2(50), C_FN_PREFIX varchar2(200),"
					+ " C_FN_LIST varchar2(200), C_MATCH_REGEX varchar2(200), C_FILE_SORT_TYPE varchar2(20))");
			// These last tables, plus V_S_DV_VOC, T_S_INF_VAR and T_S_DV_VOC, get no rows, so any
			// lookup into them finds nothing.
			st.execute("create table T_V_IMP_GROUP_PORT (C_IDEN varchar2(30), C_GROUP_CODE varchar2(50), C_PORT_CODE varchar2(50))");
			st.execute("create table T_V_IMP_GROUP_PATH (C_IDEN varchar2(30), C_GROUP_CODE varchar2(50), C_CFG_CODE varchar2(50), C_PATH_TYPE varchar2(20),"
					+ " C_PATH varchar2(200), C_DATA_IDF varchar2(20), C_PATH_RECURSIVE varchar2(20), C_PATH_DATA varchar2(200))");
			// Configs C1 and C2 both use D1. The config-list test relies on C2 being present, so
			// that asking for C1 alone is a real filter.
			st.execute("insert into T_V_IMP_DEPLOY values ('1', 'C1', 'cfg one', 'D1', 'a', null)");
			st.execute("insert into T_V_IMP_DEPLOY values ('2', 'C2', 'cfg two', 'D1', 'b', null)");
			// Only C1 appears in V_V_IMP_DEPLOY, with a null operation type and TEMP_USABLE as its
			// deploy mode, the value the status-ignoring read must return.
			st.execute("insert into V_V_IMP_DEPLOY values ('1', 'C1', 'cfg one', 'D1', 'a', null, 'TEMP_USABLE')");
			// Group G1 sits under '[root]' and links to C1; its file row gives sort type '1' for
			// the pair G1/C1.
			st.execute("insert into T_V_IMP_GROUP values ('G1', 'group one', 'C1', 'cfg one', null, '[root]')");
			st.execute("insert into T_V_IMP_GROUP_FILE values ('G1', 'C1', 'a', null, null, '1')");
		}
	}

	/** The configs listed are those of the given codes. */
	@Test
	void theConfigListKeepsTheGivenCodes() throws Exception {
		List<String> codes = new ArrayList<String>();
		// Expected trace: with codes [C1] the result holds one config, C1, even though C2 is
		// stored too.
		for (ImpCfg cfg : new ImpCfgDao(DbPoolFactory.getInstance().getPool(), new ImpCfgSqlBuilder()).getCfgInfoList(Arrays.asList("C1"))) {
			codes.add(cfg.getC_CFG_CODE());
		}
		assertEquals(Arrays.asList("C1"), codes);
	}

	/** A config read regardless of its status carries the deploy mode stored with it. */
	@Test
	void theConfigReadIgnoringStatusCarriesItsStoredDeployMode() throws Exception {
		List<ImpCfg> cfgs = new ImpCfgDao(DbPoolFactory.getInstance().getPool(), new ImpCfgSqlBuilder()).getCfgByCodesIgnoreStatus(Arrays.asList("C1"));
		// get(0) throws IndexOutOfBoundsException if no row comes back, so an empty result fails
		// the test by error rather than by assertion.
		assertEquals("TEMP_USABLE", cfgs.get(0).getC_DV_DEPLOY_MODE());
	}

	/** A group's config carries the file sort type stored with it. */
	@Test
	void theGroupInfoCarriesTheStoredFileSortType() throws Exception {
		CfgGroupDao dao = new CfgGroupDao(DbPoolFactory.getInstance().getPool(), new CfgGroupSqlBuilder());
		assertEquals("1", dao.getCfgGroupInfo("G1", "C1").getC_FILE_SORT_TYPE());
		// The three-argument overload, given null as its third argument, must return the same '1'
		// as the two-argument form.
		assertEquals("1", dao.getCfgGroupInfo("G1", "C1", null).getC_FILE_SORT_TYPE());
	}
}
