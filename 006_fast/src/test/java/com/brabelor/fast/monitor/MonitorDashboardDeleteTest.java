/*
 * Inserts dashboard D2 through MonitorDashboardService and adds binding L2 and its parameter P2
 * with plain JDBC. It then deletes the dashboard by the same object. All three tables must be left
 * with no row for the dashboard, the binding or the parameter.
 */
package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Dashboard2Db;
import com.brabelor.fast.monitor.service.crud.dashboard.MonitorDashboardService;

/** Deleting a dashboard also drops its index bindings (T_S_MT_INDEX_DB) and their parameter values (T_S_MT_INDEX_DB_PARA). */
class MonitorDashboardDeleteTest {

	@BeforeAll
	static void schema() throws Exception {
		MonitorSchema.create("T_S_MT_DASHBOARD", "T_S_MT_INDEX_DB", "T_S_MT_INDEX_DB_PARA");
	}

	@Test
	void deletingDashboardDropsItsBindingsAndTheirParameters() throws Exception {
		MonitorDashboardService service = new MonitorDashboardService();
		Dashboard2Db board = new Dashboard2Db();
		board.setC_CODE("D2");
		board.setC_NAME("Gone");
		board.setN_CHECK_STATE("0");
		board.setC_CHECK_BY("admin");
		board.setC_CHECK_TIME("2024-05-01 00:00:00");
		service.insert(board);
		try (java.sql.Connection conn = MonitorSchema.connect()) {
			// Binding L2 points at D2 through C_DASHBOARD_CODE, and P2 points at L2 through
			// C_LINK_ID; the delete has to follow this chain from dashboard to binding to
			// parameter.
			conn.createStatement().execute("insert into T_S_MT_INDEX_DB (C_IDEN, C_DASHBOARD_CODE, C_INDEX_CODE, C_INDEX_ALIAS, N_COLS, N_ORDER) values ('L2', 'D2', 'MEM', 'mem', 6, 1)");
			conn.createStatement().execute("insert into T_S_MT_INDEX_DB_PARA (C_IDEN, C_LINK_ID, C_INDEX_CODE, C_CODE, C_NAME, C_OPERATION, C_VALUE, C_MODIFY_BY, C_MODIFY_TIME) values ('P2', 'L2', 'MEM', 'host', 'host', '=', 'a', 'admin', 'now')");
		}
		// deleteById gets the very object that was passed to insert.
		service.deleteById(board);
		// MonitorSchema.column joins the first column of all rows, so an empty string means no row
		// matched.
		assertEquals("", MonitorSchema.column("select C_IDEN from T_S_MT_DASHBOARD where C_CODE = 'D2'"));
		assertEquals("", MonitorSchema.column("select C_IDEN from T_S_MT_INDEX_DB where C_DASHBOARD_CODE = 'D2'"));
		assertEquals("", MonitorSchema.column("select C_IDEN from T_S_MT_INDEX_DB_PARA where C_LINK_ID = 'L2'"));
	}
}
