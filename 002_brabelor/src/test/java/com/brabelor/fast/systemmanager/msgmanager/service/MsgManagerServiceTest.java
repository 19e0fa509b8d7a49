/*
 * Creates the message-type table in H2 and checks the send permission for messages. A type
 * registered through the service is stored with its name, is allowed, and marks the message for
 * saving. It is refused once N_IS_SEND is set to 0 in the table. A type with no row, or a message
 * with no sender, is allowed.
 */
package com.brabelor.fast.systemmanager.msgmanager.service;

import static com.brabelor.fast.systemmanager.TestStore.column;
import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.mvc.pojo.sysinit.MsgTypeInfo;

/** Message policy: apps register their message types (sent and saved by default); a type switched off is not sent. */
class MsgManagerServiceTest {

	@BeforeAll
	static void table() throws Exception {
		TestStore.root();
		// N_IS_SEND and N_IS_SAVE default to 1, so a registered type is sent and saved until its
		// row is changed. C_UPDATE_BY is NOT NULL, so registration has to fill it.
		exec("CREATE TABLE T_S_MSG_TYPE (C_IDEN VARCHAR2(32) NOT NULL, C_MSG_TYPE VARCHAR2(30) NOT NULL,"
				+ " C_MSG_TYPE_NAME VARCHAR2(200) NOT NULL, N_IS_SEND NUMBER(1) DEFAULT 1 NOT NULL, N_IS_SAVE NUMBER(1) DEFAULT 1 NOT NULL,"
				+ " C_UPDATE_BY VARCHAR2(20) NOT NULL, D_UPDATE_TIME DATE DEFAULT SYSDATE NOT NULL, N_MSG_TYPE_LEVEL NUMBER DEFAULT 0 NOT NULL)");
	}

	/**
	 * Builds a message of the given type from sender admin, with the send type fixed at 1.
	 */
	static UserMessageImpl message(String type) {
		UserMessageImpl um = new UserMessageImpl();
		um.setMsgType(type);
		um.setSender("admin");
		um.setSendType(1);
		return um;
	}

	@Test
	void registeredTypeIsSentAndSavedUntilSwitchedOff() throws Exception {
		MsgManagerService service = new MsgManagerService();
		MsgTypeInfo info = new MsgTypeInfo();
		info.setType("REPORT");
		info.setName("Report ready");
		service.registerMsgType(Collections.singletonList(info));
		assertEquals("Report ready", column("SELECT C_MSG_TYPE_NAME FROM T_S_MSG_TYPE WHERE C_MSG_TYPE = 'REPORT'"));

		UserMessageImpl um = message("REPORT");
		// The answer is the string TRUE or FALSE. The check also marks the message for saving to
		// the database, as the next assertion shows.
		assertEquals("TRUE", service.isUserHaveRightToSendMsg(um));
		assertTrue(um.isLog2Db());

		// The change goes straight to the table and the next check sees it, so the service reads
		// the row on each call.
		exec("UPDATE T_S_MSG_TYPE SET N_IS_SEND = 0 WHERE C_MSG_TYPE = 'REPORT'");
		assertEquals("FALSE", service.isUserHaveRightToSendMsg(message("REPORT")));
	}

	@Test
	void unconfiguredTypeOrNoSenderIsNotControlled() throws Exception {
		MsgManagerService service = new MsgManagerService();
		// UNKNOWN has no row, so nothing limits it.
		assertEquals("TRUE", service.isUserHaveRightToSendMsg(message("UNKNOWN")));
		UserMessageImpl noSender = message("REPORT");
		noSender.setSender(null);
		// REPORT may already be switched off if the first test ran earlier. With no sender the
		// answer is TRUE either way.
		assertEquals("TRUE", service.isUserHaveRightToSendMsg(noSender));
	}
}
