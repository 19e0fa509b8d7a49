/*
 * Checks that TempTableTool inserts a list of function ids into R_D_FUN_CODE and empties the table
 * again on the given connection. It also checks that a table that does not exist surfaces as an
 * SQLException.
 */
package com.brabelor.fast.systemmanager.support.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TempTableToolTest {

	private static int count(Connection conn) throws Exception {
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM R_D_FUN_CODE")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void insertsEveryIdAcrossBatchFlushesThenDeletesThem() throws Exception {
		Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
		// Each test names its own in-memory database, which lives only while this connection is
		// open, so the two tests share no table.
		try (Connection conn = DriverManager.getConnection("jdbc:h2ora:mem:temptable;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE")) {
			try (Statement st = conn.createStatement()) {
				st.execute("CREATE TABLE R_D_FUN_CODE (ID_D_FUN_ID VARCHAR2(70))");
			}
			List<String> ids = new ArrayList<String>();
			// The ids run from F0 to F249. The count must be exactly 250 after the insert and 0
			// after the delete.
			for (int i = 0; i < 250; i++) {
				ids.add("F" + i);
			}
			TempTableTool.insertTempFunId(conn, ids);
			assertEquals(250, count(conn));
			TempTableTool.deleteFunIdTable(conn);
			assertEquals(0, count(conn));
		}
	}

	@Test
	void missingTableIsThrown() throws Exception {
		Class.forName("com.brabelor.stubs.h2.OracleModeDriver");
		// No table is created here, so both calls must throw SQLException.
		try (Connection conn = DriverManager.getConnection("jdbc:h2ora:mem:notable;MODE=Oracle")) {
			List<String> ids = new ArrayList<String>();
			ids.add("F1");
			assertThrows(SQLException.class, () -> TempTableTool.insertTempFunId(conn, ids));
			assertThrows(SQLException.class, () -> TempTableTool.deleteFunIdTable(conn));
		}
	}
}
