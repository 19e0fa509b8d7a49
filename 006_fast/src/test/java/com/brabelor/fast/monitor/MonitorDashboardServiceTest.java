/*
 * Covers two reads of the monitor console. MonitorDashboardService.queryByConditionCustom returns
 * a saved dashboard together with the number of index bindings that point at it.
 * MonitorLinkageService.queryLinkedIndex lists a dashboard's bindings with their parameter values
 * rendered as HTML. Every row except the first dashboard is written with plain JDBC into the
 * shared H2 schema.
 */
package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Dashboard2Db;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageVo;
import com.brabelor.fast.monitor.service.crud.dashboard.MonitorDashboardService;
import com.brabelor.fast.monitor.service.crud.linkage.MonitorLinkageService;

/** Dashboards of the monitor console kept in T_S_MT_DASHBOARD. */
class MonitorDashboardServiceTest {

	@BeforeAll
	static void schema() throws Exception {
		MonitorSchema.create("T_S_MT_DASHBOARD", "T_S_MT_INDEX_DB");
	}

	@Test
	void savedDashboardIsListedWithItsBindingCount() throws Exception {
		MonitorDashboardService service = new MonitorDashboardService();
		Dashboard2Db board = new Dashboard2Db();
		board.setC_CODE("D1");
		board.setC_NAME("Ops");
		// The check state is stored as the string "1" and comes back as the audit state 1.
		board.setN_CHECK_STATE("1");
		board.setC_CHECK_BY("admin");
		board.setC_CHECK_TIME("2024-05-01 00:00:00");
		service.insert(board);
		try (java.sql.Connection conn = MonitorSchema.connect()) {
			// This single binding row for D1 gives the binding count of 1 asserted below.
			conn.createStatement().execute("insert into T_S_MT_INDEX_DB (C_IDEN, C_DASHBOARD_CODE, C_INDEX_CODE, C_INDEX_ALIAS, N_COLS, N_ORDER) values ('L1', 'D1', 'CPU', 'cpu', 6, 1)");
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("C_CODE", "D1");
		// The condition key is the column name C_CODE.
		List<Dashboard2Db> found = service.queryByConditionCustom(params);
		assertEquals(1, found.size());
		assertEquals("Ops", found.get(0).getC_NAME());
		assertEquals(1, found.get(0).getBindedIndexCount());
		assertEquals(1, found.get(0).getAuditState());
	}

	/** A bound index's parameter values are listed as markup, their text escaped: load < 80 shows as written. */
	@Test
	void linkedIndexListsItsParameterTextAsMarkup() throws Exception {
		// create only adds tables that are missing, so calling it again is harmless for
		// T_S_MT_INDEX_DB, which already exists.
		MonitorSchema.create("T_S_MT_INDEX", "T_S_MT_INDEX_DB", "T_S_MT_INDEX_DB_PARA");
		try (java.sql.Connection conn = MonitorSchema.connect()) {
			conn.createStatement().execute("insert into T_S_MT_INDEX (C_IDEN, C_INDEX_CODE, C_INDEX_NAME, C_VIEW_TYPE, C_APP_NAME, C_FILE_NAME, C_CREATE_BY, C_CREATE_TIME, C_MODIFY_BY, C_MODIFY_TIME)"
					+ " values ('I3', 'LOAD', 'Load', 'CHART', 'UCO', 'f', 'admin', 'now', 'admin', 'now')");
			// Binding L3 belongs to dashboard D3, which has no row in T_S_MT_DASHBOARD; the
			// linkage query still finds it by the dashboard code alone.
			conn.createStatement().execute("insert into T_S_MT_INDEX_DB (C_IDEN, C_DASHBOARD_CODE, C_INDEX_CODE, C_INDEX_ALIAS, N_COLS, N_ORDER) values ('L3', 'D3', 'LOAD', 'load', 6, 1)");
			conn.createStatement().execute("insert into T_S_MT_INDEX_DB_PARA (C_IDEN, C_LINK_ID, C_INDEX_CODE, C_CODE, C_NAME, C_OPERATION, C_VALUE, C_MODIFY_BY, C_MODIFY_TIME) values ('P3', 'L3', 'LOAD', 'load', 'load', '<', '80', 'admin', 'now')");
		}
		List<IndexBoardLinkageVo> links = new MonitorLinkageService().queryLinkedIndex("D3");
		assertEquals(1, links.size());
		// Name, operation and value are joined with spaces inside a div, with the < escaped:
		// "load", "<", "80" become <div>load &lt; 80</div>.
		assertEquals("<div>load &lt; 80</div>", links.get(0).getViewParamDesc());
	}
}
