/*
 * Sets up, once per JVM, a configuration root whose dbsetting.xml the default pool reads, and
 * gives tests direct JDBC access to the same in-memory database. root is lazy and synchronized, so
 * every caller shares one directory. exec calls it first, so YSS_FILE is set before a test touches
 * the pool.
 */
package com.brabelor.fast.task;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * One YSS_FILE root for the module's tests whose services take the default pool: dbsetting.xml points pool
 * dbservice001 at an H2 database in Oracle mode.
 */
public final class TestStore {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so tables made
	 * through exec stay visible to the pool.
	 */
	public static final String URL = "jdbc:h2:mem:com001;MODE=Oracle;DB_CLOSE_DELAY=-1";
	private static Path root;

	private TestStore() {
	}

	public static synchronized Path root() throws Exception {
		if (root == null) {
			Path dir = Files.createTempDirectory("yssfile001");
			Files.createDirectories(dir.resolve("global"));
			Files.write(dir.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
					+ "<dataSource id=\"dbservice001\" used=\"true\">"
					+ "<property name=\"driverClass\" value=\"org.h2.Driver\"/>"
					+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
					+ "<property name=\"user\" value=\"sa\"/>"
					+ "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
			System.setProperty("YSS_FILE", dir.toString());
			root = dir;
		}
		return root;
	}

	public static void exec(String sql) throws Exception {
		root();
		try (Connection conn = DriverManager.getConnection(URL, "sa", ""); Statement st = conn.createStatement()) {
			st.execute(sql);
		}
	}

	/** The first column of the query's rows, joined with ",". */
	public static String column(String sql) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Connection conn = DriverManager.getConnection(URL, "sa", ""); Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				// Rows a and b give a,b; no rows give an empty string; a null value is appended as
				// null.
				sb.append(sb.length() == 0 ? "" : ",").append(rs.getString(1));
			}
		}
		return sb.toString();
	}
}
