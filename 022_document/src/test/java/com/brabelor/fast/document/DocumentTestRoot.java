/*
 * Builds, once per JVM, a temporary config root holding a database settings file for the default
 * pool and a runtime properties file, and points the YSS_FILE system property at it. It then
 * creates the tables and sequences the document services use in a shared in-memory H2 database.
 * Tests call init() first, then seed rows with execute() and check them with count(). Rows persist
 * across tests and test classes for the whole run, so tests stay apart by using distinct function
 * codes.
 */
package com.brabelor.fast.document;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * One YSS_FILE root for the module's tests: the default pool on an in-memory H2 (the stubs'
 * Oracle-mode driver) holding the part's tables as 016 declares them, and runtime.properties
 * pointing the GridFS util at a free port on 127.0.0.1.
 */
public final class DocumentTestRoot {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, which
	 * execute() and count() rely on because each opens and closes its own connection.
	 * NON_KEYWORDS=VALUE lets VALUE be used as a plain identifier.
	 */
	public static final String URL = "jdbc:h2ora:mem:doc022;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";
	/**
	 * The port number written into runtime.properties; tests can read it once init() has run.
	 */
	public static int mongoPort;
	/**
	 * Guarded by the class lock through the synchronized init().
	 */
	private static boolean ready;

	private DocumentTestRoot() {
	}

	/**
	 * Idempotent: a second call returns at once, so every test class can call it from its
	 * BeforeAll.
	 */
	public static synchronized void init() throws Exception {
		if (ready) {
			return;
		}
		// A new temporary directory on each successful first call; nothing here deletes it
		// afterwards.
		Path root = Files.createTempDirectory("yssfile022");
		Files.createDirectories(root.resolve("global"));
		// Defines the data source dbservice001 on the Oracle-mode driver and the shared URL, with
		// the same user and password that execute() and count() pass.
		Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
				+ "<dataSource id=\"dbservice001\" used=\"true\">"
				+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
				+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
				+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
				+ "</dataSource></dataSources>").getBytes("UTF-8"));
		// Port 0 makes the OS choose a free port; the socket closes at the end of the try, leaving
		// only the number for the properties file.
		try (ServerSocket s = new ServerSocket(0)) {
			mongoPort = s.getLocalPort();
		}
		Files.write(root.resolve("global/runtime.properties"),
				("mongo.gridfs.host=127.0.0.1\nmongo.gridfs.port=" + mongoPort + "\nmongo.gridfs.db=files\n").getBytes("UTF-8"));
		// Set before any database work, so that code reading YSS_FILE afterwards finds this root.
		System.setProperty("YSS_FILE", root.toString());
		// Loading the driver class lets DriverManager resolve the URL in the next line.
		Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); Statement st = conn.createStatement()) {
			// Shared audit columns for the type and port tables. The config table spells these
			// columns out itself, with the update columns NOT NULL.
			String audit = "C_UPDATE_BY VARCHAR2(30), C_UPDATE_TIME VARCHAR2(30), C_CHECK_BY VARCHAR2(30), C_CHECK_TIME VARCHAR2(30), ";
			st.execute("CREATE TABLE T_S_DOCUMENT_TYPE (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_DOCUMENT_TYPE_CODE VARCHAR2(50) NOT NULL, "
					+ "C_DOCUMENT_TYPE_CODE_P VARCHAR2(50), C_DOCUMENT_TYPE_NAME VARCHAR2(50) NOT NULL, C_DESC VARCHAR2(600), " + audit
					+ "N_CHECK_STATE NUMBER(2) NOT NULL)");
			// C_IDEN_P defaults to '[root]', the same parent value the services and tests give to
			// function-level configs.
			st.execute("CREATE TABLE T_S_DOCUMENT_CONFIG (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_IDEN_P VARCHAR2(30) DEFAULT '[root]' NOT NULL, "
					+ "C_CONFIG_LEVEL VARCHAR2(2) NOT NULL, C_FUN_CODE VARCHAR2(50), C_DOCUMENT_TYPE_CODE VARCHAR2(50), C_VIRTUAL_PATH VARCHAR2(200), "
					+ "C_BUSINESS_TYPE VARCHAR2(50), C_NAME_PREFIX VARCHAR2(200), C_CHECK_TYPE VARCHAR2(2), C_CHECK_RULE VARCHAR2(200), "
					+ "C_DESC VARCHAR2(600), C_DEFAULT_CONFIG VARCHAR2(5), C_UPDATE_BY VARCHAR2(30) NOT NULL, C_UPDATE_TIME VARCHAR2(30) NOT NULL, "
					+ "C_CHECK_BY VARCHAR2(30), C_CHECK_TIME VARCHAR2(30), N_CHECK_STATE NUMBER(2) NOT NULL, C_FILE_REPEAT_NAME VARCHAR2(300), "
					+ "C_MKT_CODE VARCHAR2(30), C_DT_CODE VARCHAR2(30))");
			st.execute("CREATE TABLE T_S_DOCUMENT_CONFIG_EXT (C_RELATION_ID VARCHAR2(30) NOT NULL, C_RELATION_CODE VARCHAR2(50) NOT NULL, "
					+ "C_FIELD_TYPE VARCHAR2(10), C_FIELD_CODE VARCHAR2(50), C_FIELD_VALUE VARCHAR2(50) NOT NULL)");
			st.execute("CREATE TABLE T_S_DOC_DYNAMIC_CHECK_RULE (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_FUN_CODE VARCHAR2(50) NOT NULL, "
					+ "C_SERVICE_ID VARCHAR2(200) NOT NULL, C_SERVICE VARCHAR2(400) NOT NULL, C_DESC VARCHAR2(200) NOT NULL, C_DEFAULT VARCHAR2(10))");
			st.execute("CREATE TABLE T_S_RESOURCE_PORT (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_VIRTUAL_CODE VARCHAR2(50) NOT NULL, " + audit
					+ "N_CHECK_STATE NUMBER(2) DEFAULT 1 NOT NULL)");
			st.execute("CREATE TABLE T_S_RESOURCE_PORT_RELA (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_RELA_ID VARCHAR2(30), C_DATA_CODE VARCHAR2(128))");
			st.execute("CREATE TABLE T_S_RESOURCE (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_VIRTUAL_CODE VARCHAR2(50), C_VIRTUAL_PATH VARCHAR2(500), C_TYPE VARCHAR2(10))");
			st.execute("CREATE TABLE T_S_DT_TD_MODE (C_DT_CODE VARCHAR2(20) NOT NULL, C_DT_NAME VARCHAR2(50) NOT NULL, N_ORDER NUMBER(3) DEFAULT 0 NOT NULL)");
			// Each sequence starts at 1 and is created once per run, so generated ids keep rising
			// across tests.
			for (String seq : new String[] { "SEQU_S_DOCUMENT_CONFIG", "SEQU_S_RESOURCE_PORT", "SEQU_S_RESOURCE_PORT_RELA" }) {
				st.execute("CREATE SEQUENCE " + seq + " START WITH 1");
			}
		}
		// Set only after every statement has succeeded.
		ready = true;
	}

	/**
	 * Binds values positionally with setObject, starting at parameter 1, on a fresh connection.
	 */
	public static void execute(String sql, Object... values) throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast");
				java.sql.PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.execute();
		}
	}

	/**
	 * Reads the int in the first column of the first row, so the query must yield at least one
	 * row. The config test also uses it to read the N_CHECK_STATE of a single row, not only
	 * COUNT(*).
	 */
	public static int count(String sql, Object... values) throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast");
				java.sql.PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			java.sql.ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}
}
