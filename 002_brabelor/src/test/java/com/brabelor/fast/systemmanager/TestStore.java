package com.brabelor.fast.systemmanager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * One YSS_FILE root for the module's tests: dbsetting.xml points pool dbservice001 at the stubs' H2
 * Oracle stand-in, runtime.properties keeps the node single (distributed=false).
 */
public final class TestStore {

	public static final String URL = "jdbc:h2ora:mem:sys002;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1";
	private static Path root;

	private TestStore() {
	}

	public static synchronized Path root() throws Exception {
		if (root == null) {
			// the store keeps physical paths relative to a folder named YSS_FILE (ResourceMgrTool splits them there)
			Path dir = Files.createDirectories(Files.createTempDirectory("yssfile002").resolve("YSS_FILE"));
			Files.createDirectories(dir.resolve("global"));
			Files.write(dir.resolve("global/dbsetting.xml"), ("<dataSources xmlns=\"http://www.w3school.com.cn\">"
					+ "<dataSource id=\"dbservice001\" used=\"true\">"
					+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
					+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
					+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/>"
					+ "</dataSource></dataSources>").getBytes(StandardCharsets.UTF_8));
			Files.write(dir.resolve("global/runtime.properties"), "distributed=false\n".getBytes(StandardCharsets.UTF_8));
			System.setProperty("YSS_FILE", dir.toString());
			Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
			root = dir;
		}
		return root;
	}

	public static void exec(String sql) throws Exception {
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
				sb.append(sb.length() == 0 ? "" : ",").append(rs.getString(1));
			}
		}
		return sb.toString();
	}
}
