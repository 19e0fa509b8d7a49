/*
 * Checks two ExportReportDao reads on the shared in-memory database. Setup builds the group, basic
 * and path tables and a rights chain: user u1, through post P1, holds role EXP of class D_IF,
 * which grants function MONTHLY. The frequency test queries with a login set in AppContext and the
 * fast-right switch off. The dimension test swaps in a proxy OSGi context whose rights service
 * grants R3 and R4. Both tests restore shared state in finally blocks.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.fast.dataintegration.TestDb;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.right.constants.RightConstants;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;

/** The export group list of T_R_TREP_DEF_GROUP, on the stubs' H2 Oracle stand-in. */
class ExportReportDaoTest {
	private static final String URL = TestDb.URL;

	@BeforeAll
	static void db() throws Exception {
		TestDb.init();
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); Statement st = conn.createStatement()) {
			st.execute("create table T_R_TREP_DEF_GROUP (C_IDEN varchar2(30), C_CATALOG_CODE varchar2(50), C_CATALOG_NAME varchar2(100),"
					+ " C_CATALOG_CODE_P varchar2(50), C_REPORT_CODE varchar2(50), C_REPORT_NAME varchar2(100), C_FREQUENCY varchar2(20),"
					+ " C_IS_DETAIL varchar2(20), C_UPDATE_BY varchar2(20), C_UPDATE_TIME varchar2(20), C_PAGE_NAME varchar2(100), C_DATA_DIMENSION varchar2(100))");
			st.execute("create table T_R_TREP_DEF_BASIC (C_REP_CODE varchar2(50), C_REP_STATUS varchar2(20), C_FREQUENCY varchar2(2000), C_DATA_DIMENSION varchar2(100))");
			st.execute("create table T_R_TREP_DEF_GROUP_PATH (C_IDEN varchar2(30), C_CATALOG_CODE varchar2(20), C_REPORT_CODE varchar2(30),"
					+ " C_PATH_TYPE varchar2(20), C_PATH varchar2(200), C_PAGE_NAME varchar2(100))");
			st.execute("create table T_S_ROLE (C_ROLE_CODE varchar2(20), C_ROLE_SYSCLS varchar2(20), N_CHECK_STATE number(1))");
			st.execute("create table T_S_ROLE_RELA (C_ROLE_CODE varchar2(20), C_FUN_CODE varchar2(50))");
			st.execute("create table T_S_USER_RELA (C_USER_CODE varchar2(20), C_POST_CODE varchar2(20))");
			st.execute("create table T_S_POST_RELA (C_POST_CODE varchar2(20), C_ROLE_CODE varchar2(20))");
			// Only these seven columns are filled; catalog names, report names and update fields
			// stay null.
			String group = "insert into T_R_TREP_DEF_GROUP (C_IDEN, C_CATALOG_CODE, C_CATALOG_CODE_P, C_REPORT_CODE, C_FREQUENCY, C_IS_DETAIL, C_PAGE_NAME) values ";
			// Rows 1 and 2 are top-level catalogs MONTHLY (M) and DAILY (D); rows 3 and 4 put
			// reports R1 and R2 under MONTHLY, both marked M with detail '1'.
			st.execute(group + "('1', 'MONTHLY', '[root]', null, 'M', '0', 'p')");
			st.execute(group + "('2', 'DAILY', '[root]', null, 'D', '0', 'p')");
			st.execute(group + "('3', 'MONTHLY', 'MONTHLY', 'R1', 'M', '1', 'p')");
			st.execute(group + "('4', 'MONTHLY', 'MONTHLY', 'R2', 'M', '1', 'p')");
			// The basic table disagrees for R2: its frequency is 'D' while its group row says 'M'.
			// R1 lists 'M,Q'.
			st.execute("insert into T_R_TREP_DEF_BASIC values ('R1', 'TEMP_USABLE', 'M,Q', null)");
			st.execute("insert into T_R_TREP_DEF_BASIC values ('R2', 'TEMP_USABLE', 'D', null)");
			// Role EXP, with class D_IF and check state 1, grants function MONTHLY, and user u1
			// reaches it through post P1; nothing grants DAILY.
			st.execute("insert into T_S_ROLE values ('EXP', 'D_IF', 1)");
			st.execute("insert into T_S_ROLE_RELA values ('EXP', 'MONTHLY')");
			st.execute("insert into T_S_USER_RELA values ('u1', 'P1')");
			st.execute("insert into T_S_POST_RELA values ('P1', 'EXP')");
		}
	}

	/** A report frequency keeps the groups and the reports (of the user's D_IF roles) of that frequency. */
	@Test
	void theReportFrequencyKeepsTheGroupsAndReportsOfThatFrequency() throws Exception {
		LoggingInfo info = new LoggingInfo();
		info.setLoggingUserCode("u1");
		info.setLoggingPostCode("P1");
		AppContext.getInstance().setLocalLogInfo(info);
		HashMap<String, Object> condition = new HashMap<String, Object>();
		condition.put("reportFrequency", "M");
		// Turned off for this query only; finally sets it back to true even if the query throws,
		// so later tests see true.
		RightConstants.isFastRight = false;
		List<BasePojo> found;
		try {
			found = new ExportReportDao(DbPoolFactory.getInstance().getPool(), new ExportReportSqlBuilder()).queryByCondition(condition, ClsExportReport.class);
		} finally {
			RightConstants.isFastRight = true;
		}
		List<String> codes = new ArrayList<String>();
		for (BasePojo pojo : found) {
			ClsExportReport report = (ClsExportReport) pojo;
			// A catalog row has no report code, and string concatenation turns that null into the
			// text "null".
			codes.add(report.getCatalogCode() + "/" + report.getReportCode());
		}
		// Sorted because query order is not part of the check; "MONTHLY/R1" comes before
		// "MONTHLY/null" since 'R' (82) sorts below 'n' (110).
		Collections.sort(codes);
		// Trace: DAILY drops out, being frequency D and not granted. R2 drops out although its
		// group row says M, because its basic frequency is D. R1 stays, since 'M,Q' includes M,
		// and the MONTHLY catalog row stays.
		assertEquals("[MONTHLY/R1, MONTHLY/null]", codes.toString());
	}

	/** The data dimensions are those of the reports the user has rights to, each once. */
	@Test
	void theDataDimensionsAreThoseOfTheUsersReportsEachOnce() throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); Statement st = conn.createStatement()) {
			// These rows persist for the rest of the run. All three have frequency D, so they
			// cannot enter the M-frequency result whichever test runs first.
			st.execute("insert into T_R_TREP_DEF_BASIC values ('R3', 'TEMP_USABLE', 'D', 'dim1')");
			st.execute("insert into T_R_TREP_DEF_BASIC values ('R4', 'TEMP_USABLE', 'D', 'dim1')");
			st.execute("insert into T_R_TREP_DEF_BASIC values ('R5', 'TEMP_USABLE', 'D', 'dim2')");
		}
		ClassLoader loader = getClass().getClassLoader();
		// the rights service as the OSGi registry hands it out: the user may use reports R3 and R4
		Object rights = Proxy.newProxyInstance(loader, new Class<?>[] { IFASTDataAuthorityService.class },
				(p, m, a) -> "queryByLogin".equals(m.getName()) ? Arrays.asList("R3", "R4") : null);
		// The context returns a one-slot ServiceReference array holding null, and getService
		// returns the rights proxy whatever reference it gets; other calls return Boolean.FALSE,
		// and the rights proxy returns null for every method except queryByLogin.
		BundleContext ctx = (BundleContext) Proxy.newProxyInstance(loader, new Class<?>[] { BundleContext.class },
				(p, m, a) -> "getServiceReferences".equals(m.getName()) ? new ServiceReference[1]
						: "getService".equals(m.getName()) ? rights : Boolean.FALSE);
		// The previous context is kept so finally can restore it and other tests keep their own
		// OSGi setup.
		BundleContext before = YssContextFactory.getInstance().getOsgiContext();
		YssContextFactory.getInstance().setOsgiContext(ctx);
		try {
			// Trace: granted reports R3 and R4 both carry dim1, which appears once. R5's dim2 is
			// left out because R5 is not granted, and R1 and R2 have no dimension.
			assertEquals(Arrays.asList("dim1"), new ExportReportDao(DbPoolFactory.getInstance().getPool(), new ExportReportSqlBuilder()).getDataDimensionList());
		} finally {
			YssContextFactory.getInstance().setOsgiContext(before);
		}
	}
}
