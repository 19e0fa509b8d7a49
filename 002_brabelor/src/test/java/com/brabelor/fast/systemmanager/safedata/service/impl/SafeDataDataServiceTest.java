/*
 * Creates T_S_FUN in H2 only if it is missing, so a table made earlier in the same database is
 * reused. It adds one row for sysFun and reads that function's settings back by function code; an
 * unknown code gives null.
 */
package com.brabelor.fast.systemmanager.safedata.service.impl;

import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.api.common.co.SafeData;

/** The data-security settings of a function (T_S_FUN) that the platform's services ask for by function code. */
class SafeDataDataServiceTest {

	@BeforeAll
	static void table() throws Exception {
		TestStore.root();
		exec("CREATE TABLE IF NOT EXISTS T_S_FUN (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_FUN_CODE VARCHAR2(50), C_FUN_CODE_P VARCHAR2(50),"
				+ " N_CHECK NUMBER(1), N_RECYCLE NUMBER(1), N_USER NUMBER(1), N_VERIFY NUMBER(1), N_ORDER NUMBER(8), N_AUTHORG NUMBER(1),"
				+ " N_COPY_CHECK NUMBER(1))");
		// Values follow the column order of the CREATE: N_CHECK 1, N_RECYCLE 0, N_USER 0, N_VERIFY
		// 1, N_ORDER 3, N_AUTHORG 1, N_COPY_CHECK 0.
		exec("INSERT INTO T_S_FUN VALUES ('1', 'sysFun', 'sys', 1, 0, 0, 1, 3, 1, 0)");
	}

	@Test
	void settingsOfAFunction() throws Exception {
		SafeDataDataService service = new SafeDataDataService();
		SafeData data = service.getByFunCode("sysFun");
		assertEquals(1, data.getN_AUTHORG());
		assertEquals(1, data.getN_CHECK());
		// A function with no row yields null rather than an empty SafeData.
		assertNull(service.getByFunCode("noSuchFun"));
	}
}
