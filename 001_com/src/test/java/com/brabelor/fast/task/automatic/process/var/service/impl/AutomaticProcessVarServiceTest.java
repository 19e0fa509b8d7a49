/*
 * Checks that deleteAndInsert is all or nothing: when the new variable cannot be stored, the call
 * throws and the row saved before stays as it was.
 */
package com.brabelor.fast.task.automatic.process.var.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.task.TestStore;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessVar;
import com.brabelor.framework.api.common.co.BasePojo;

/** A process's condition variables, replaced as a whole, on H2 in Oracle mode. */
class AutomaticProcessVarServiceTest {

	@Test
	void aVariableTheDatabaseRefusesFailsTheSaveAndKeepsTheOldVariables() throws Exception {
		TestStore.exec("CREATE TABLE T_T_AUTO_PROCESS_VAR (C_IDEN VARCHAR2(32) PRIMARY KEY, C_PROCESS_CODE VARCHAR2(50),"
				+ " C_VAR_CODE VARCHAR2(100), C_LINE_CODE VARCHAR2(50), C_LINE_NAME VARCHAR2(100))");
		// Starts at 10, above the seeded key 1.
		TestStore.exec("CREATE SEQUENCE SEQU_T_AUTO_PROCESS_VAR START WITH 10");
		TestStore.exec("INSERT INTO T_T_AUTO_PROCESS_VAR (C_IDEN, C_PROCESS_CODE, C_VAR_CODE) VALUES ('1', 'P1', 'D1')");
		AutoProcessVar var = new AutoProcessVar();
		var.setC_PROCESS_CODE("P1");
		// 101 characters, one more than C_VAR_CODE's VARCHAR2(100), so H2 rejects the insert.
		var.setC_VAR_CODE("D".repeat(101));
		assertThrows(RuntimeException.class,
				() -> new AutomaticProcessVarService().deleteAndInsert("P1", Arrays.<BasePojo>asList(var)));
		// Only D1 may come back; an empty result means the old row was deleted despite the failed
		// insert.
		assertEquals("D1", TestStore.column("SELECT C_VAR_CODE FROM T_T_AUTO_PROCESS_VAR"));
	}
}
