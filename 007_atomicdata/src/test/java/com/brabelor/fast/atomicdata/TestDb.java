/*
 * Builds, once per JVM, a temporary YSS_FILE root holding global/dbsetting.xml and
 * global/runtime.properties, points the YSS_FILE system property at it, loads the driver and
 * creates the tables, sequences and view that the service tests use. The database is a named
 * in-memory H2 database that DB_CLOSE_DELAY=-1 keeps open until the JVM ends, so rows from every
 * test class and every connection are shared. exec and column each open and close their own
 * connection.
 */
package com.brabelor.fast.atomicdata;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * A YSS_FILE root whose dbsetting.xml points pool dbservice001 (the default pool too) at the stubs'
 * H2 Oracle stand-in, with the atomic-data tables as the FAST DB upgrade (016) declares them.
 */
public final class TestDb {
	/**
	 * MODE=Oracle and DEFAULT_NULL_ORDERING=HIGH make H2 behave like Oracle, which sorts nulls
	 * last in ascending order; NON_KEYWORDS=VALUE lets VALUE be used as a plain name.
	 */
	static final String URL = "jdbc:h2ora:mem:atomic007;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";
	/**
	 * Null until init has run; once set, later init calls return it without rebuilding.
	 */
	private static Path root;
	/** The port of the test LDAP directory that runtime.properties names. */
	static int ldapPort;

	private TestDb() {
	}

	/**
	 * synchronized so test classes started in parallel build the root and tables only once.
	 */
	public static synchronized Path init() throws Exception {
		if (root != null) {
			return root;
		}
		root = Files.createTempDirectory("yssfile007");
		Files.createDirectories(root.resolve("global"));
		Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
				+ "<dataSource id=\"dbservice001\" used=\"true\">"
				+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
				+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
				+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
				+ "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
		// Port 0 asks the system for a free port; the socket is closed at once so the LDAP test
		// can listen on it.
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			ldapPort = socket.getLocalPort();
		}
		// LDAP is enabled at that loopback port, with user and org bases that match the entries
		// LdapSyncJobTest adds.
		Files.write(root.resolve("global/runtime.properties"), ("encrypt_type=sha\nldap.enable=true\nldap.url=ldap://127.0.0.1:"
				+ ldapPort + "\nldap.userBase=ou=people,dc=example,dc=com\nldap.orgBase=ou=orgs,dc=example,dc=com\n")
				.getBytes(StandardCharsets.UTF_8));
		// Set after the files are written, so code that reads YSS_FILE finds them in place.
		System.setProperty("YSS_FILE", root.toString());
		// Loading the driver class registers it, so DriverManager accepts the jdbc:h2ora URL used
		// by exec and column.
		Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
		// Audit columns shared by T_S_CORP_ORG and T_S_DICT_CUSTOM.
		String audit = ", N_CHECK_STATE NUMBER(3), C_UPDATE_BY VARCHAR2(20), C_UPDATE_TIME VARCHAR2(20), C_CHECK_BY VARCHAR2(20), C_CHECK_TIME VARCHAR2(20)";
		exec("CREATE TABLE T_S_USER (C_IDEN VARCHAR2(30), C_USER_CODE VARCHAR2(20), C_USER_NAME VARCHAR2(50), C_USER_PWD VARCHAR2(200),"
				+ " C_PASS_MARK VARCHAR2(10), C_DV_STATE VARCHAR2(20), C_CORP_ORG_CODE VARCHAR2(100), C_IP VARCHAR2(50), C_MAC VARCHAR2(1000),"
				+ " C_DV_JOB_TITLE VARCHAR2(20), C_DV_CARD_TYPE VARCHAR2(20), C_CARD_NO VARCHAR2(50), D_BIRTH DATE, D_ON_JOB DATE,"
				+ " D_EFF_DATE DATE, D_EFF_ENDDATE DATE, C_OFFIC_TEL VARCHAR2(100), C_MO_TEL VARCHAR2(100), C_FAX_NO VARCHAR2(100),"
				+ " C_EMAIL VARCHAR2(100), C_ZIP_CODE VARCHAR2(50), C_OFFIC_ADDR VARCHAR2(200), C_EMAIL_SERVER_CODE VARCHAR2(30),"
				+ " C_EMAIL_PWD VARCHAR2(1000), C_UPDATE_BY VARCHAR2(20), C_UPDATE_TIME VARCHAR2(20), C_AUTH_ORG_CODE VARCHAR2(20),"
				+ " C_PASS_FAILD_COUNT VARCHAR2(2), C_LAST_FAILD_TIME VARCHAR2(20), C_ENCRYPT VARCHAR2(20), C_SEX VARCHAR2(20))");
		exec("CREATE SEQUENCE SEQU_S_USER");
		exec("CREATE TABLE T_S_PWD_HIST (C_IDEN VARCHAR2(30), C_USER_CODE VARCHAR2(20), C_UPDATE_TIME VARCHAR2(20), C_USER_PWD VARCHAR2(200), N_STATE NUMBER(3))");
		exec("CREATE SEQUENCE SEQU_S_PWD_HIST");
		exec("CREATE TABLE T_S_CORP_ORG (C_IDEN VARCHAR2(30), C_CORP_ORG_CODE VARCHAR2(100), C_CORP_ORG_NAME VARCHAR2(100),"
				+ " C_CORP_ORG_CODE_P VARCHAR2(100), C_DESC VARCHAR2(200), C_AUTH_ORG_CODE VARCHAR2(20)" + audit + ")");
		exec("CREATE SEQUENCE SEQU_S_CORP_ORG");
		exec("CREATE TABLE T_S_DICT (C_IDEN VARCHAR2(30), C_DICT_TYPE VARCHAR2(30), C_DICT_CODE VARCHAR2(30), C_DICT_TYPE_CODE VARCHAR2(60),"
				+ " C_DICT_CODE_P VARCHAR2(30), C_DICT_VALUE VARCHAR2(200), N_ENABLE NUMBER(3), N_ORDER NUMBER(3), C_DESC VARCHAR2(500), C_AUTH_ORG_CODE VARCHAR2(30))");
		exec("CREATE TABLE T_S_DICT_CUSTOM (C_IDEN VARCHAR2(30), C_DICT_TYPE VARCHAR2(30), C_DICT_CODE VARCHAR2(30), C_DICT_CODE_P VARCHAR2(30),"
				+ " C_DICT_VALUE VARCHAR2(200), N_ENABLE NUMBER(3), N_ORDER NUMBER(3), C_DESC VARCHAR2(500), C_AUTH_ORG_CODE VARCHAR2(30),"
				+ " N_EXTEND NUMBER(3), N_EDIT NUMBER(3), N_DEFAULT NUMBER(3), C_ORIGIN VARCHAR2(30)" + audit + ")");
		exec("CREATE SEQUENCE SEQU_S_DICT_CUSTOM");
		exec("CREATE TABLE T_S_DV_VOC (C_DV_CODE VARCHAR2(50), C_DV_NAME VARCHAR2(200), C_DV_TYPE VARCHAR2(50), C_DESC VARCHAR2(200),"
				+ " N_ORDER NUMBER(3), C_DV_STATE VARCHAR2(20), C_AUTH_ORG_CODE VARCHAR2(20))");
		// The view exposes the same rows as T_S_DV_VOC, so rows inserted into the table are read
		// through it.
		exec("CREATE VIEW V_S_DV_VOC AS SELECT * FROM T_S_DV_VOC");
		exec("CREATE TABLE T_S_DATA_CUSTOM (C_IDEN VARCHAR2(30), C_USER_CODE VARCHAR2(20), C_DATA_CODE VARCHAR2(128), C_DATA_TYPE VARCHAR2(20),"
				+ " C_DATA_NAME VARCHAR2(150), C_DATA_CODE_P VARCHAR2(128), N_TYPE NUMBER(3))");
		exec("CREATE TABLE T_S_USER_MAC (C_IDEN VARCHAR2(30), C_USER_CODE VARCHAR2(20), C_MAC VARCHAR2(1000), C_UPDATE_TIME VARCHAR2(20), C_UPDATE_BY VARCHAR2(20))");
		exec("CREATE SEQUENCE SEQU_S_USER_MAC");
		exec("CREATE TABLE T_S_FUN_CUSTOM (C_IDEN VARCHAR2(30), C_FUN_CODE VARCHAR2(50), C_FUN_NAME VARCHAR2(100), C_FUN_CODE_P VARCHAR2(50),"
				+ " C_DV_APP_CLS VARCHAR2(20), N_FUN_TYPE NUMBER(3), N_DEFAULT NUMBER(3), N_ORDER NUMBER(3), C_ICO_FILE VARCHAR2(200), C_PLAN_CODE VARCHAR2(50))");
		exec("CREATE SEQUENCE SEQU_S_FUN_CUSTOM");
		return root;
	}

	public static void exec(String sql) throws Exception {
		// Auto-commit is on by default, so each statement is visible to the services at once.
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); Statement st = conn.createStatement()) {
			st.execute(sql);
		}
	}

	/** The first column of the query's rows, joined with ",". */
	public static String column(String sql) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				// The comma depends on the builder's length, so a leading empty value adds none:
				// values "", "x" give "x"; a SQL null appears as "null" and no rows give "".
				sb.append(sb.length() == 0 ? "" : ",").append(rs.getString(1));
			}
		}
		return sb.toString();
	}
}
