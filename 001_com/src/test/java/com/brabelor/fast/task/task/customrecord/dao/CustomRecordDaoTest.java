/*
 * Runs updateCustomRecordList on a private pool over its own H2 database, seeded with records k1
 * and k2 under ids 1 and 2. It passes both ids with one new record, k3, and expects k3 to be the
 * only row left. The pool is closed in finally after the check.
 */
package com.brabelor.fast.task.task.customrecord.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.task.support.customrecord.pojo.CustomRecord;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.database.pojo.PrepName;
import com.brabelor.framework.api.database.pojo.Property;

/** A user's saved query records, on H2 in Oracle mode. */
class CustomRecordDaoTest {

	@Test
	void oldRecordsLeftOutOfTheNewListAreDeletedWhenOnlyNewOnesComeBack() throws Exception {
		DataSource ds = new DataSource();
		ds.setId("cr");
		for (String[] p : new String[][] { { "DRIVER_CLASS", "org.h2.Driver" },
				{ "JDBC_URL", "jdbc:h2:mem:cr" + System.nanoTime() + ";MODE=Oracle;DB_CLOSE_DELAY=-1" }, { "USER", "sa" } }) {
			Property prop = new Property();
			prop.setName(PrepName.valueOf(p[0]));
			prop.setValue(p[1]);
			ds.getProperty().add(prop);
		}
		DbPool pool = new DbPool(ds, "");
		try (Connection c = pool.getConnection(); Statement st = c.createStatement()) {
			st.execute("CREATE TABLE T_S_CUSTOM_RECORD (C_IDEN VARCHAR2(20), C_FUN_CODE VARCHAR2(50), C_USER_CODE VARCHAR2(50),"
					+ " C_KEY VARCHAR2(50), C_VALUE VARCHAR2(200), C_UPDATE_TIME VARCHAR2(20))");
			st.execute("CREATE TABLE R_S_FAST_CODE (C_CODE VARCHAR2(50))");
			// Starts at 10, above the seeded ids 1 and 2.
			st.execute("CREATE SEQUENCE SEQU_S_CUSTOM_RECORD START WITH 10");
			st.execute("INSERT INTO T_S_CUSTOM_RECORD VALUES ('1', 'F1', 'U1', 'k1', 'v1', '2024-06-28 10:00:00')");
			st.execute("INSERT INTO T_S_CUSTOM_RECORD VALUES ('2', 'F1', 'U1', 'k2', 'v2', '2024-06-28 10:00:00')");
		}
		CustomRecord added = new CustomRecord();
		added.setC_FUN_CODE("F1");
		added.setC_USER_CODE("U1");
		added.setC_KEY("k3");
		added.setC_VALUE("v3");
		new CustomRecordDao(pool, new CustomRecordSqlBuilder()).updateCustomRecordList(Arrays.asList("1", "2"), Arrays.asList(added));
		try (Connection c = pool.getConnection(); Statement st = c.createStatement();
				ResultSet rs = st.executeQuery("SELECT C_KEY FROM T_S_CUSTOM_RECORD ORDER BY C_KEY")) {
			// Ordered by key, the first row must be k3 and no second row may follow, so k1 and k2
			// are gone.
			rs.next();
			assertEquals("k3", rs.getString(1));
			assertEquals(false, rs.next());
		} finally {
			pool.close();
		}
	}
}
