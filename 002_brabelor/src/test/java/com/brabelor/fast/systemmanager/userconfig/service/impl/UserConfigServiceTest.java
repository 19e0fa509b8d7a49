/*
 * Checks that a user's print setting, once saved, is read in place of the shared default row.
 * Saving again for the same user, code and type updates that user's row rather than adding
 * another.
 */
package com.brabelor.fast.systemmanager.userconfig.service.impl;

import static com.brabelor.fast.systemmanager.TestStore.column;
import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.fast.systemmanager.support.userconfig.pojo.UserConfig;

/** Per-user print/export settings (T_S_USER_CONFIG): saved once per user, function and type; the default row answers otherwise. */
class UserConfigServiceTest {

	@BeforeAll
	static void table() throws Exception {
		TestStore.root();
		exec("CREATE TABLE T_S_USER_CONFIG (C_IDEN VARCHAR2(30) NOT NULL PRIMARY KEY, C_USER_ID VARCHAR2(30), C_NAME VARCHAR2(100),"
				+ " C_TYPE VARCHAR2(30), C_CODE VARCHAR2(50), N_EDITABLE NUMBER(1) DEFAULT 1, C_CONTENT VARCHAR2(2000), C_UPDATE_TIME VARCHAR2(30))");
		exec("CREATE SEQUENCE SEQU_S_USER_CONFIG");
		// Default row D1 has single spaces for user and code, type PrintSetting and content A4. It
		// answers whenever no row for the user matches.
		exec("INSERT INTO T_S_USER_CONFIG VALUES ('D1', ' ', 'default', 'PrintSetting', ' ', 1, 'A4', ' ')");
	}

	/**
	 * Builds an admin setting for function sysFun and type PrintSetting; only the content differs
	 * between calls.
	 */
	static UserConfig setting(String content) {
		UserConfig uc = new UserConfig();
		uc.setC_USER_ID("admin");
		uc.setC_CODE("sysFun");
		uc.setC_TYPE("PrintSetting");
		uc.setN_EDITABLE(1);
		uc.setC_CONTENT(content);
		return uc;
	}

	@Test
	void savedSettingReplacesTheDefault() throws Exception {
		UserConfigService service = new UserConfigService();
		assertEquals("A4", service.queryPrintSetting("admin", "sysFun").getC_CONTENT());

		// These are two saves with the same user, code and type. The second turns A3 into Letter,
		// and the count below shows a single admin row remains.
		service.insertOrUpdate(setting("A3"));
		service.insertOrUpdate(setting("Letter"));
		assertEquals("Letter", service.queryPrintSetting("admin", "sysFun").getC_CONTENT());
		assertEquals("1", column("SELECT COUNT(*) FROM T_S_USER_CONFIG WHERE C_USER_ID = 'admin'"));
		// A null code finds no user row, so the default content A4 comes back.
		assertEquals("A4", service.queryPrintSetting("admin", null).getC_CONTENT());
	}
}
