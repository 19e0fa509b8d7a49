/*
 * Inserts one dashboard panel through the controller and reads it back with a condition map. In
 * that map, "dataClass" names the pojo class to build rows as, and the other keys act as column
 * filters.
 */
package com.brabelor.fast.systemmanager.workspaceselfmanager.controller.impl;

import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.fast.systemmanager.support.workspaceselfmanager.pojo.WorkSpaceSelfManager;

/** Dashboard panels (T_S_WORKSPACEAUTHORITY) through the controller's generic insert and query (rows of the "dataClass" pojo). */
class WorkSpaceSelfManagerControllerImplTest {

	@BeforeAll
	static void table() throws Exception {
		TestStore.root();
		exec("CREATE TABLE T_S_WORKSPACEAUTHORITY (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_WK_CODE VARCHAR2(50), C_WK_NAME VARCHAR2(100),"
				+ " C_WK_POSITION VARCHAR2(50), C_WK_DLL VARCHAR2(200), C_WK_CLASS VARCHAR2(200))");
		// C_IDEN is NOT NULL and the panel sets no id, so the insert path has to fill the key
		// itself; the sequence is created here with the table.
		exec("CREATE SEQUENCE SEQU_S_WORKSPACEAUTHORITY");
	}

	@Test
	void insertedPanelIsFoundByCode() throws Exception {
		WorkSpaceSelfManager panel = new WorkSpaceSelfManager();
		panel.setC_WK_CODE("WS01");
		panel.setC_WK_NAME("Reminders");
		// Position, DLL and id are left unset.
		panel.setC_WK_CLASS("RemindPanel");
		WorkSpaceSelfManagerControllerImpl controller = new WorkSpaceSelfManagerControllerImpl();
		controller.insert(Collections.singletonList(panel));

		HashMap<String, Object> cond = new HashMap<>();
		cond.put("dataClass", WorkSpaceSelfManager.class.getName());
		cond.put("C_WK_CODE", "WS01");
		// Filtering on C_WK_CODE WS01 finds exactly the one row just inserted, with its name
		// intact.
		List<WorkSpaceSelfManager> rows = controller.queryByCondition(cond).getDataList();
		assertEquals(1, rows.size());
		assertEquals("Reminders", rows.get(0).getC_WK_NAME());
	}
}
