/*
 * Checks the whitelist lookup against one seeded row. A caller passes only when the application
 * id, ip and mac all match that row. The service reports the outcome as the strings "success" or
 * "faile".
 */
package com.brabelor.fast.systemmanager.system.whitename.service.impl;

import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;

/** The whitelist (T_S_WHITENAME): an address passes for its own application only, and only with ip and mac given. */
class WhiteAddrDataServiceTest {

	@BeforeAll
	static void table() throws Exception {
		TestStore.root();
		exec("CREATE TABLE T_S_WHITENAME (C_IDEN VARCHAR2(20) NOT NULL, C_IP VARCHAR2(20), C_SYS_ID VARCHAR2(20),"
				+ " C_SYS_NAME VARCHAR2(100), C_MAC VARCHAR2(40), C_UPDATE_BY VARCHAR2(20), C_UPDATE_TIME VARCHAR2(20))");
		exec("INSERT INTO T_S_WHITENAME (C_IDEN, C_IP, C_SYS_ID, C_MAC) VALUES ('1', '10.1.2.3', 'FAST', '00-11-22-33-44-55')");
	}

	@Test
	void listedAddressPasses() throws Exception {
		assertEquals("success", new WhiteAddrDataService().validateWiteAddr("FAST", "10.1.2.3", "00-11-22-33-44-55"));
	}

	@Test
	void otherApplicationOtherMacOrMissingValueIsRefused() throws Exception {
		WhiteAddrDataService service = new WhiteAddrDataService();
		// The ip and mac match the row, but the application is UCO, so the call is refused; a
		// match holds per application. The next call changes only the mac, and the last passes a
		// null mac with a listed ip.
		assertEquals("faile", service.validateWiteAddr("UCO", "10.1.2.3", "00-11-22-33-44-55"));
		assertEquals("faile", service.validateWiteAddr("FAST", "10.1.2.3", "66-77-88-99-AA-BB"));
		assertEquals("faile", service.validateWiteAddr("FAST", "10.1.2.3", null));
	}
}
