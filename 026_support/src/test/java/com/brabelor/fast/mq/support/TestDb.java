/*
 * Builds, once per JVM, a temporary YSS_FILE root whose global/dbsetting.xml names pool
 * dbservice001 with the URL below, then creates the two tables the tests touch. exec and column
 * each open a short connection to the same in-memory database, so init must run before them; later
 * init calls return at once.
 */
package com.brabelor.fast.mq.support;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/** A YSS_FILE root whose dbsetting.xml points pool dbservice001 at the stubs' H2 Oracle stand-in, with the tables the tests use. */
public final class TestDb {
	/**
	 * MODE=Oracle and DB_CLOSE_DELAY=-1 are H2 settings; the second keeps the in-memory database
	 * alive between connections, which lets tables created through one exec call be seen by later
	 * connections.
	 */
	public static final String URL = "jdbc:h2ora:mem:mq026;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";
	private static boolean ready;

	private TestDb() {
	}

	public static synchronized void init() throws Exception {
		if (ready) {
			return;
		}
		Path root = Files.createTempDirectory("yssfile026");
		Files.createDirectories(root.resolve("global"));
		Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
				+ "<dataSource id=\"dbservice001\" used=\"true\">"
				+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
				+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
				+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
				+ "</dataSource></dataSources>").getBytes("UTF-8"));
		// Set after dbsetting.xml is written, so code that reads it through YSS_FILE finds it
		// complete; FastMqConfigUtilTest writes its mq.xml into this same root.
		System.setProperty("YSS_FILE", root.toString());
		// Loading the driver class here lets DriverManager resolve the jdbc:h2ora URL in exec and
		// column.
		Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
		exec("CREATE TABLE T_S_MG_MINOFFSET (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_BROKER_NAME VARCHAR2(100), N_OFFSET NUMBER(20))");
		exec("CREATE TABLE T_S_MESSAGE (C_IDEN VARCHAR2(32) NOT NULL PRIMARY KEY, C_SEND_CODE VARCHAR2(20) DEFAULT ' ' NOT NULL,"
				+ " N_SEND_TYPE NUMBER(1) DEFAULT 0 NOT NULL, C_RECEIVE_CODE VARCHAR2(20) DEFAULT ' ' NOT NULL, D_DATE TIMESTAMP NOT NULL,"
				+ " N_READ_FLAG NUMBER(1) DEFAULT 0 NOT NULL, C_FUN_CODE VARCHAR2(20), C_DATA_IDEN VARCHAR2(2000),"
				+ " C_CONTENT VARCHAR2(500) DEFAULT ' ' NOT NULL, C_MSG_TYPE VARCHAR2(30))");
		// Set only after both tables exist; if a step above throws, ready stays false and a later
		// call runs the whole set-up again.
		ready = true;
	}

	public static void exec(String sql) throws SQLException {
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); Statement st = conn.createStatement()) {
			st.execute(sql);
		}
	}

	/** The first column of the query's rows, joined with ",". */
	public static String column(String sql) throws SQLException {
		StringBuilder sb = new StringBuilder();
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); Statement st = conn.createStatement();
				java.sql.ResultSet rs = st.executeQuery(sql)) {
			// Values come in the order the query returns them; no rows gives an empty string, and
			// a SQL NULL is appended as "null".
			while (rs.next()) {
				sb.append(sb.length() == 0 ? "" : ",").append(rs.getString(1));
			}
		}
		return sb.toString();
	}
}
