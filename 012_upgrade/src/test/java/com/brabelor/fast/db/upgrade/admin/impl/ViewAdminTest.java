/*
 * Checks on an in-memory H2 database in Oracle mode that the view check writes an invalid view
 * into the restore script. The test writes a dbsetting.xml under a temporary root that the
 * YSS_FILE system property points to, and builds a pool from a matching DataSource. It then
 * creates a function and a view that selects from it, runs ViewAdmin.check, and reads
 * restor_view.sql back from under the same root.
 */
package com.brabelor.fast.db.upgrade.admin.impl;

import com.brabelor.fast.db.upgrade.dao.DbCheckSqlBuilder;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.database.pojo.PrepName;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.db.DbPoolFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The database check on H2 in Oracle mode: a view that does not compile is listed as invalid, and
 * the restore script that the repair replays holds its recompile statement under its key.
 */
class ViewAdminTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the pool and
	 * the DriverManager connection below see the same objects.
	 */
	private static final String URL = "jdbc:h2ora:mem:view012;MODE=Oracle;DB_CLOSE_DELAY=-1";

	@Test
	void invalidViewIsWrittenToTheRestoreScript(@TempDir Path root) throws Exception {
		// The id, driver, URL and user here repeat the DataSource built below, so the two must be
		// kept in step.
		String setting = "<dataSources xmlns=\"http://www.w3school.com.cn\"><dataSource id=\"dbservice001\" used=\"true\">"
				+ "<property name=\"driverClass\" value=\"com.brabelor.stubs.h2.OracleModeDriver\"/>"
				+ "<property name=\"jdbcUrl\" value=\"" + URL + "\"/>"
				+ "<property name=\"user\" value=\"fast\"/><property name=\"password\" value=\"fast\"/></dataSource></dataSources>";
		Files.createDirectories(root.resolve("global"));
		Files.write(root.resolve("global/dbsetting.xml"), setting.getBytes(StandardCharsets.UTF_8));
		// The check resolves its output under this root, which is why the script is read from root
		// below.
		System.setProperty("YSS_FILE", root.toString());
		DataSource ds = new DataSource();
		ds.setId("dbservice001");
		for (Object[] p : new Object[][] {{PrepName.DRIVER_CLASS, "com.brabelor.stubs.h2.OracleModeDriver"},
				{PrepName.JDBC_URL, URL}, {PrepName.USER, "fast"}}) {
			Property prop = new Property();
			prop.setName((PrepName) p[0]);
			prop.setValue((String) p[1]);
			ds.getProperty().add(prop);
		}
		DbPool pool = new DbPool(ds, "fast");
		try (Connection conn = DriverManager.getConnection(URL, "fast", "fast"); Statement st = conn.createStatement()) {
			st.execute("create or replace function F_BAD return number is begin return 1; end;");
			st.execute("create or replace view V_BAD as select F_BAD() C from dual");

			new ViewAdmin(pool, new DbCheckSqlBuilder()).check();
			String script = new String(Files.readAllBytes(root.resolve("webapp/dbbase/dbcheck/sql/restor_view.sql")), StandardCharsets.UTF_8);
			// The expected entry is one pipe-separated line: view name, object type, owner, check
			// code, then the message followed by the recompile statement.
			assertTrue(script.contains("V_BAD|视图|FAST|VIEW_INVALID|视图状态无效ALTER VIEW V_BAD COMPILE"), script);
		} finally {
			// The finally block resets the pool factory, closes the pool and clears the property
			// so later tests do not inherit them.
			DbPoolFactory.getInstance().reset();
			pool.close();
			System.clearProperty("YSS_FILE");
		}
	}
}
