/*
 * Builds, once per JVM, a temporary file-store root holding global/dbsetting.xml, which points
 * pool dbservice001 at an in-memory H2 database in Oracle mode. It then publishes that root
 * through the YSS_FILE system property, and the DAO tests call init before they open connections.
 */
package com.brabelor.fast.dataintegration;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** A YSS_FILE root whose dbsetting.xml points pool dbservice001 at the stubs' H2 Oracle stand-in. */
public final class TestDb {
	/**
	 * mem:di009 names one in-memory database shared by every connection in the JVM.
	 * DB_CLOSE_DELAY=-1 keeps it alive after the last connection closes, so tables made by one
	 * test class are still there for the next.
	 */
	public static final String URL = "jdbc:h2ora:mem:di009;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;DB_CLOSE_DELAY=-1";
	private static Path root;

	private TestDb() {
	}

	public static synchronized void init() throws Exception {
		// A second call returns at once, so classes sharing the database must use distinct table
		// names; create table on an existing name fails.
		if (root != null) {
			return;
		}
		root = Files.createTempDirectory("yssfile009");
		Files.createDirectories(root.resolve("global"));
		Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
				+ "<dataSource id=\"dbservice001\" used=\"true\">"
				+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
				+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
				+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
				+ "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
		System.setProperty("YSS_FILE", root.toString());
		// Loading the driver class runs its static setup, so DriverManager.getConnection can find
		// a driver for URL.
		Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
	}
}
