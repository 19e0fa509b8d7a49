/*
 * Creates V_S_FUN as a plain table in H2 holding one enabled menu function. It checks that the
 * service reads that function by code, with its name and parent code.
 */
package com.brabelor.fast.systemmanager.sysfun.service.impl;

import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.api.common.co.SysFun;

/** The function registry: a function is read by its code from V_S_FUN (a table here). */
class SysFunServiceTest {

	@BeforeAll
	static void functions() throws Exception {
		TestStore.root();
		exec("CREATE TABLE V_S_FUN (C_FUN_CODE VARCHAR2(50), C_FUN_NAME VARCHAR2(100), C_FUN_CODE_P VARCHAR2(50),"
				+ " C_DV_STATE VARCHAR2(20), C_DV_FUN_CLS VARCHAR2(20), C_DV_MENU_CLS VARCHAR2(20), N_ORDER NUMBER(5))");
		// Only sysFun is present, with parent code system, state ENAB and order 3.
		exec("INSERT INTO V_S_FUN VALUES ('sysFun', '功能管理', 'system', 'ENAB', 'D_XT', 'MENU_IN', 3)");
	}

	@Test
	void functionIsFoundByCode() throws Exception {
		// The lookup matches C_FUN_CODE, and the fields come back under the column names.
		SysFun fun = new SysFunService().getFunByCode("sysFun");
		assertEquals("功能管理", fun.getC_FUN_NAME());
		assertEquals("system", fun.getC_FUN_CODE_P());
	}
}
