/*
 * Checks that DBSettingUtil takes its data source from the settings file under the folder named by
 * the YSS_FILE property, and runs a SQL file and a single statement on that source. The test
 * writes the settings and the SQL into a temporary root and points YSS_FILE at it for the test's
 * length. It then opens its own connection to the same in-memory database to count what the
 * utility created.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DBSettingUtilTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after the utility closes its
	 * connection, so the later connection here sees the same objects. The same string is written
	 * into the settings file as jdbcUrl.
	 */
	private static final String URL = "jdbc:h2ora:mem:dbsetting;DB_CLOSE_DELAY=-1;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE";

	/**
	 * Returns the first column of the first row, so the query must yield one row, as COUNT(*)
	 * does.
	 */
	private static int count(Connection conn, String sql) throws Exception {
		try (ResultSet rs = conn.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void readsTheBusinessPoolAndRunsSqlFilesAndStatementsOnIt(@TempDir Path root) throws Exception {
		Files.createDirectories(root.resolve("global"));
		Files.write(root.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
				+ "<dataSource id=\"dbservice001\" used=\"true\">"
				+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
				+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
				+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
				+ "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
		File sql = root.resolve("t.sql").toFile();
		Files.write(sql.toPath(), "CREATE TABLE T_DBCHECK (C_CODE VARCHAR2(20));\nINSERT INTO T_DBCHECK VALUES ('A');\n".getBytes(StandardCharsets.UTF_8));
		System.setProperty("YSS_FILE", root.toString());
		try {
			DBSettingUtil dbs = DBSettingUtil.newInstance();
			assertEquals("fast", dbs.getDataPass());
			assertFalse(Mode.dbMode);
			Files.createDirectories(root.resolve("webapp/dbbase/dbcheck/sql"));
			dbs.exeUserSqlFile(sql);
			dbs.exeUserSql("CREATE SEQUENCE SEQU_DBCHECK");
			try (Connection conn = DriverManager.getConnection(URL, "fast", "fast")) {
				assertEquals(1, count(conn, "SELECT COUNT(*) FROM T_DBCHECK"));
				assertEquals(1, count(conn, "SELECT COUNT(*) FROM USER_SEQUENCES WHERE SEQUENCE_NAME = 'SEQU_DBCHECK'"));
			}
		} finally {
			System.clearProperty("YSS_FILE");
		}
	}
}
