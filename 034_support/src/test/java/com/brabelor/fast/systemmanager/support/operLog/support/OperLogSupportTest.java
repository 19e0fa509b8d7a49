/*
 * Checks how OperLogSupport fills an operation log record from the user and function code set on
 * it, and how it derives an operation type from a method name.
 */
package com.brabelor.fast.systemmanager.support.operLog.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.log.OperLog;

class OperLogSupportTest {

	@Test
	void buildsTheLogRecordOfASuccessfulOperation() throws Exception {
		OperLogSupport support = OperLogSupport.newInstance();
		LoggingInfo li = new LoggingInfo();
		li.setLoggingUserCode("u1");
		support.setLoginfo(li);
		support.setFunCode("F1");
		// Once the tag is set, setInfoContent fills the result, content and detail that are
		// checked below.
		support.setOperTagByMethodName("insertUser");
		support.setInfoContent();
		OperLog log = support.getOperLogObj();
		assertEquals("F1", log.getC_FUN_CODE());
		assertEquals("u1", log.getC_USER_CODE());
		assertEquals("Success", log.getC_RESULT());
		assertTrue(log.getC_CONTENT().endsWith("操作成功。"), log.getC_CONTENT());
		assertTrue(log.getC_DETAIL().contains("1.0.0.0"), log.getC_DETAIL());
	}

	@Test
	void methodNamesMapToOperationTypes() {
		OperLogSupport support = OperLogSupport.newInstance();
		// Each pair maps a method name to the type its leading verb selects, and export, which has
		// no listed verb, falls to other. The same support is reused, so each call replaces the
		// type set before it.
		String[][] cases = { { "updateById", "edit" }, { "deleteAll", "del" }, { "unauditRows", "unaudit" },
				{ "queryList", "getViewData" }, { "recoverRows", "restore" }, { "export", "other" } };
		for (String[] c : cases) {
			support.setOperTagByMethodName(c[0]);
			assertEquals(c[1], support.getOperType(), c[0]);
		}
	}

	@Test
	void anUnknownOperationTypeFailsTheFailureRecord() {
		OperLogSupport support = OperLogSupport.newInstance();
		support.setOperType("bogus");
		assertThrows(YssException.class, support::exceptionOper);
	}
}
