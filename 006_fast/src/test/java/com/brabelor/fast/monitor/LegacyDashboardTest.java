/*
 * Exercises DashBoardServiceImpl against the legacy dashboard tables in the shared H2 schema. Two
 * boards are inserted through the service, and only one of them gets an index link, written by
 * direct SQL. The linked-board query must then return just that one board. The unlinked board must
 * still be found by its code.
 */
package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.monitor.dashBoard.DashBoardServiceImpl;
import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;

/** The legacy dashboards (T_M_DASHBOARD) and their index links (T_M_INDEX_DASHBOARD). */
class LegacyDashboardTest {

	@BeforeAll
	static void schema() throws Exception {
		MonitorSchema.create("T_M_DASHBOARD", "T_M_INDEX_DASHBOARD");
	}

	@Test
	void onlyDashboardsWithLinkedIndexesAreListed() throws Exception {
		DashBoardServiceImpl service = new DashBoardServiceImpl();
		service.insert(board("B1", "linked"));
		service.insert(board("B2", "empty"));
		try (java.sql.Connection conn = MonitorSchema.connect()) {
			// The link row is written with plain JDBC, so only its dashboard code B1 ties it to a
			// board.
			conn.createStatement().execute("insert into T_M_INDEX_DASHBOARD (C_IDEN, C_DASHBOARDCODE, C_INDEX_CODE, N_COLS, N_ORDER, C_APPNAME)"
					+ " values ('1', 'B1', 'cpu', '6', '1', 'UCO')");
		}
		List<DashBoard> linked = service.getLinkedIndexDashboard();
		assertEquals(1, linked.size());
		assertEquals("B1", linked.get(0).getCode());
		// B2 has no link yet is still stored, so it is the filter in getLinkedIndexDashboard that
		// leaves it out of the list above.
		assertEquals("empty", service.getByCode("B2").getName());
	}

	private static DashBoard board(String code, String name) {
		DashBoard board = new DashBoard();
		board.setCode(code);
		board.setName(name);
		board.setCreator("admin");
		board.setCreatTime("2024-05-01 00:00:00");
		board.setModifyer("admin");
		board.setModifyDate("2024-05-01 00:00:00");
		return board;
	}
}
