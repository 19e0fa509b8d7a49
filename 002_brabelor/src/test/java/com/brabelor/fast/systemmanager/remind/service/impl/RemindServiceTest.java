/*
 * Seeds three reminders for one business date, two for portfolio P1 (C_OTHER DBL and VAL) and one
 * for P2. It then counts them and deletes through the service. The delete with true removes one of
 * P1's two rows, the two-argument delete removes the rest of P1, and P2's row survives both. A map
 * of column names to values also counts rows, but an unknown column makes the count fail.
 */
package com.brabelor.fast.systemmanager.remind.service.impl;

import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;

/** Warning reminders (T_S_REMIND) of a portfolio and valuation date: count, then delete the double-valuation ones, then all. */
class RemindServiceTest {

	/**
	 * A java.sql.Date carries no time of day, so it equals the D_BIZ dates inserted below.
	 */
	static final Date DAY = java.sql.Date.valueOf("2024-01-02");

	@BeforeAll
	static void table() throws Exception {
		TestStore.root();
		exec("CREATE TABLE T_S_REMIND (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_PORT_CODE VARCHAR2(20) DEFAULT ' ' NOT NULL,"
				+ " D_BIZ DATE, C_MES_REMIND VARCHAR2(500), C_MES_TYPE VARCHAR2(20), C_OTHER VARCHAR2(200), C_DSP_CODE VARCHAR2(20))");
		exec("INSERT INTO T_S_REMIND (C_IDEN, C_PORT_CODE, D_BIZ, C_OTHER) VALUES ('1', 'P1', DATE '2024-01-02', 'DBL')");
		exec("INSERT INTO T_S_REMIND (C_IDEN, C_PORT_CODE, D_BIZ, C_OTHER) VALUES ('2', 'P1', DATE '2024-01-02', 'VAL')");
		exec("INSERT INTO T_S_REMIND (C_IDEN, C_PORT_CODE, D_BIZ, C_OTHER) VALUES ('3', 'P2', DATE '2024-01-02', 'VAL')");
	}

	@Test
	void countThenDeleteByPortAndDate() throws Exception {
		RemindService service = new RemindService();
		// Counts come back as decimal strings; P1 has rows 1 and 2 on this date.
		assertEquals("2", service.queryCountByCondition("P1", DAY));

		service.deleteByPortAndDate("P1", DAY, true);
		assertEquals("1", service.queryCountByCondition("P1", DAY));

		service.deleteByPortAndDate("P1", DAY);
		assertEquals("0", service.queryCountByCondition("P1", DAY));
		// P2's row is still there, so both deletes are limited to the given portfolio.
		assertEquals("1", service.queryCountByCondition("P2", DAY));
	}

	@Test
	void countByConditionTakesColumnsOnly() throws Exception {
		RemindService service = new RemindService();
		HashMap<String, Object> cond = new HashMap<>();
		// Keys are column names and values are the wanted values; only row 3 has P2.
		cond.put("C_PORT_CODE", "P2");
		assertEquals("1", service.queryCountByCondition(cond));

		cond.put("C_NO_SUCH_COLUMN", "x");
		// A key that is not a column of T_S_REMIND makes the query throw instead of being ignored.
		assertThrows(Exception.class, () -> service.queryCountByCondition(cond));
	}
}
