/*
 * Tests TableDeleteBuilder's fluent rules: set the key, segment-date and port columns, name the
 * target table, add a condition, then build a clean-SQL wrapper. One test checks the delete, the
 * per-port count query and the description of the single-statement form. The other checks that
 * building throws without a condition, without a date column, or with an always-true condition.
 */
package com.brabelor.fast.db.migration.support.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.task.pojo.dbmigration.DataMigrationTaskCleanSqlWrapper;

/** The clean-up rules a task's SQL is built by: segments, ports, and the deletes refused. */
class TableDeleteBuilderTest {

	private static TableDeleteBuilder bizLogRule() {
		return new TableDeleteBuilder().configPrimaryKeyColumn("C_IDEN").configSegmentColumn("D_UPDATE").configPortCodeColumn("C_PORT_CODE")
				.deleteFromTable("T_S_BIZ_LOG", "业务日志");
	}

	@Test
	void theDeleteOnlyFormGivesTheScriptAndCountsPerPort() {
		// The one-boolean form builds a single statement, and the condition text is kept as
		// written.
		DataMigrationTaskCleanSqlWrapper wrapper = bizLogRule().scriptCondition(" D_UPDATE <= ADD_MONTHS(?, ?) ", "n个月前").buildCleanSQLWithSegmentation(true);
		assertEquals(1, wrapper.getCleanSqlList().size());
		// The regex allows whitespace around the condition and escapes the parentheses and ?
		// marks.
		assertTrue(wrapper.getCleanSql().matches("\\s*DELETE FROM T_S_BIZ_LOG WHERE\\s+D_UPDATE <= ADD_MONTHS\\(\\?, \\?\\)\\s*"), wrapper.getCleanSql());
		assertTrue(wrapper.getQueryDataCountSql().contains("WHERE C_PORT_CODE = ? GROUP BY C_PORT_CODE"), wrapper.getQueryDataCountSql());
		assertTrue(wrapper.getCleanSqlDesc().contains("n个月前"));
	}

	@Test
	void aDeleteOfTheWholeTableIsRefused() {
		// No condition at all, built through the three-argument form.
		assertTrue(assertThrows(RuntimeException.class, () -> bizLogRule().buildCleanSQLWithSegmentation(false, false, null))
				.getMessage().contains("请设置删除条件"));
		// No configSegmentColumn here, so the error names the date column.
		assertTrue(assertThrows(RuntimeException.class, () -> new TableDeleteBuilder().deleteFromTable("T_S_BIZ_LOG", "x")
				.scriptCondition("D_UPDATE < ?", "x").buildCleanSQLWithSegmentation(false, false, null)).getMessage().contains("日期列名"));
		// a condition true for every row
		assertThrows(RuntimeException.class, () -> bizLogRule().scriptCondition("C_IDEN = C_IDEN", "x").buildCleanSQL());
		assertThrows(RuntimeException.class, () -> bizLogRule().scriptCondition("1 = 1", "x").buildCleanSQL());
	}
}
