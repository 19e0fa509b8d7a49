/*
 * Exercises StructOperDao, TableDao, CommonSqlBuilder and ViewDao against one in-memory H2
 * database in Oracle mode, shared by all tests through static fields built once in setUp. setUp
 * installs OracleDictionary on the keep connection, creates the T_S_DB_UP_HIS ledger, its sequence
 * and a table T_A, and builds a pool whose connections pass through OracleConnection.wrap. The
 * column test loads declared columns into a column table and compares them with T_A, the LOB test
 * only inspects generated SQL, and the view test runs updateView three times and counts ledger
 * rows. tearDown closes the pool before keep.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;
import com.brabelor.fast.db.upgrade.util.CRC32Util;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.database.pojo.PrepName;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.stubs.h2.OracleConnection;
import com.brabelor.stubs.h2.OracleDictionary;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * The structure-upgrade DAOs on H2 in Oracle mode with the dictionary stand-in: the diff of declared
 * against existing columns, and the T_S_DB_UP_HIS ledger that makes a second run change nothing.
 */
class UpgradeDaoH2Test {

	/**
	 * The name dbup012 keeps this database apart from the other test classes'; DB_CLOSE_DELAY=-1
	 * keeps it alive between connections.
	 */
	private static final String URL = "jdbc:h2:mem:dbup012;MODE=Oracle;DB_CLOSE_DELAY=-1";
	/**
	 * Opened in setUp and used by exec and count outside the pool.
	 */
	private static Connection keep;
	private static DbPool pool;

	@BeforeAll
	static void setUp() throws Exception {
		keep = DriverManager.getConnection(URL, "SA", "");
		// Installed on keep before any DAO call, on the same database the pool connects to.
		OracleDictionary.install(keep);
		// The view test filters on C_OBJECT_TYPE, N_EXE_STATUS, C_IDEN_RELA and CRC32; the NOT
		// NULL columns without a default must be filled by whoever inserts a row.
		exec("CREATE TABLE T_S_DB_UP_HIS (C_IDEN VARCHAR2(30) NOT NULL, N_TYPE NUMBER(1) NOT NULL,"
				+ " C_ID VARCHAR2(30) NOT NULL, C_VERSION VARCHAR2(30) DEFAULT ' ' NOT NULL, N_UPDATETYPE NUMBER(1) NOT NULL,"
				+ " C_SQL VARCHAR2(4000), N_ORDER NUMBER(5) NOT NULL, CRC32 VARCHAR2(30), C_IDEN_RELA VARCHAR2(30) DEFAULT ' ' NOT NULL,"
				+ " N_EXE_STATUS NUMBER(1), C_DESC VARCHAR2(500), C_OBJECT_TYPE VARCHAR2(30), D_BEGIN_TIME DATE DEFAULT SYSDATE NOT NULL,"
				+ " D_EXE_TIME DATE DEFAULT SYSDATE NOT NULL, C_EXE_MILLS VARCHAR2(20))");
		exec("CREATE SEQUENCE SEQU_S_DB_UP_HIS START WITH 1");
		// C_NAME is VARCHAR2(50) here, so the declaration with length 100 below differs from it.
		exec("CREATE TABLE T_A (C_IDEN VARCHAR2(20) NOT NULL, C_NAME VARCHAR2(50))");
		DataSource ds = new DataSource();
		ds.setId("dbservice001");
		ds.getProperty().add(prop(PrepName.DRIVER_CLASS, "org.h2.Driver"));
		ds.getProperty().add(prop(PrepName.JDBC_URL, URL));
		ds.getProperty().add(prop(PrepName.USER, "SA"));
		pool = new DbPool(ds, "") {
			@Override
			public Connection getConnection() throws SQLException {
				return OracleConnection.wrap(super.getConnection());
			}
		};
	}

	@AfterAll
	static void tearDown() throws Exception {
		// The pool is closed before keep, in reverse order of setup.
		pool.close();
		keep.close();
	}

	private static Property prop(PrepName name, String value) {
		Property p = new Property();
		p.setName(name);
		p.setValue(value);
		return p;
	}

	/**
	 * Runs one statement on keep and closes the Statement afterwards.
	 */
	private static void exec(String sql) throws SQLException {
		try (Statement st = keep.createStatement()) {
			st.execute(sql);
		}
	}

	/**
	 * Returns the first column of the first row; a query with no row would make getInt throw, so
	 * it suits COUNT(*) queries.
	 */
	private static int count(String sql) throws SQLException {
		try (Statement st = keep.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void declaredColumnsAreDiffedAgainstTheDictionary() throws Exception {
		// Each insert below gives nine positional values, so they follow the column order
		// createColumnTable builds.
		new StructOperDao(pool, new CommonSqlBuilder()).createColumnTable("FASTCO_TB");
		// C_IDEN matches T_A as declared, C_NAME is declared with '100' against the existing
		// VARCHAR2(50), and C_NEW has no column in T_A.
		exec("INSERT INTO FASTCO_TB VALUES ('T_A','C_IDEN','VARCHAR2','20',NULL,NULL,'N',NULL,'1')");
		exec("INSERT INTO FASTCO_TB VALUES ('T_A','C_NAME','VARCHAR2','100',NULL,NULL,'Y',NULL,'2')");
		exec("INSERT INTO FASTCO_TB VALUES ('T_A','C_NEW','NUMBER',NULL,'18','4','Y',NULL,'3')");
		TableDao dao = new TableDao(pool, new CommonSqlBuilder(), "FAST", "1");
		String[] tables = {"T_A"};

		// Only C_NEW is missing from T_A, so the list for T_A holds one column.
		Map<String, List<ColumnInfo>> lack = dao.lackColumnMap("FASTCO_TB", tables);
		assertEquals(1, lack.get("T_A").size());
		assertEquals("C_NEW", lack.get("T_A").get(0).getName());

		// The diff also holds a single entry: C_NAME, the one column that exists with a different
		// length; the missing C_NEW is not counted again.
		Map<String, List<ColumnInfo>> diff = dao.diffColumnMap("FASTCO_TB", tables);
		assertEquals(1, diff.get("T_A").size());
		assertEquals("C_NAME", diff.get("T_A").get(0).getName());
	}

	@Test
	void twoSecurefileClobsGetLobClausesWithoutCommas() {
		// The column ids become 1 and 2, taken from the list size before each add.
		List<ColumnInfo> cols = new ArrayList<ColumnInfo>();
		for (String name : new String[] {"C_A", "C_B"}) {
			ColumnInfo col = new ColumnInfo();
			col.setName(name);
			col.setType("CLOB_SECUREFILE");
			col.setC_COLUMN_ID(cols.size() + 1);
			cols.add(col);
		}
		// The check that follows looks for a comma right after a COMPRESS HIGH) clause, and it
		// passes sql as the failure message so the generated text shows on failure.
		String sql = new CommonSqlBuilder().createTableSQL("T_LOB", cols, false, "");
		// Oracle takes the LOB storage clauses one after another, with no comma between them
		assertFalse(sql.contains("COMPRESS HIGH),"), sql);
	}

	@Test
	void viewIsCreatedOnceAndLoggedInHistory() throws Exception {
		ViewInfo view = new ViewInfo();
		view.setName("V_A");
		view.setC_TEXT("create or replace view V_A as select C_IDEN from T_A");
		List<ViewInfo> views = Collections.singletonList(view);

		// The fourth constructor argument ends up in C_IDEN_RELA, as the query below shows with
		// '7', beside type VIEW, status 2 and the CRC32 of the view text.
		new ViewDao(pool, new CommonSqlBuilder(), "FAST", "7", new HashMap<String, List<String>>()).updateView(views);
		// T_A is empty, so a count of 0 shows that V_A exists and can be queried.
		assertEquals(0, count("SELECT COUNT(*) FROM V_A"));
		assertEquals(1, count("SELECT COUNT(*) FROM T_S_DB_UP_HIS WHERE C_OBJECT_TYPE = 'VIEW' AND N_EXE_STATUS = 2"
				+ " AND C_IDEN_RELA = '7' AND CRC32 = '" + CRC32Util.getCrc32Value(view.getC_TEXT()) + "'"));

		// a second run finds the CRC32 in the ledger and the view in USER_OBJECTS: nothing runs
		new ViewDao(pool, new CommonSqlBuilder(), "FAST", "8", new HashMap<String, List<String>>()).updateView(views);
		// This counts every ledger row whatever its status, so the run with '8' added none.
		assertEquals(1, count("SELECT COUNT(*) FROM T_S_DB_UP_HIS"));

		// a changed text is executed again
		view.setC_TEXT("create or replace view V_A as select C_IDEN, C_NAME from T_A");
		// The new text has a different CRC32 from the logged one, so the run with '9' adds a
		// second status-2 row.
		new ViewDao(pool, new CommonSqlBuilder(), "FAST", "9", new HashMap<String, List<String>>()).updateView(views);
		assertEquals(2, count("SELECT COUNT(*) FROM T_S_DB_UP_HIS WHERE N_EXE_STATUS = 2"));
	}
}
