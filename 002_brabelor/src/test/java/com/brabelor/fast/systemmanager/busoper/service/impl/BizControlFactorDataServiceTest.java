/*
 * Creates the business-log table in the shared H2 database and records one successful item run.
 * The run is saved through BizControlFactorDataService with a map of port, function and user. The
 * test then reads the row back as a single colon-joined string.
 */
package com.brabelor.fast.systemmanager.busoper.service.impl;

import static com.brabelor.fast.systemmanager.TestStore.column;
import static com.brabelor.fast.systemmanager.TestStore.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.systemmanager.TestStore;
import com.brabelor.framework.api.common.co.BEN_RECORD;

/** The business-run log: a run's records land in T_S_BIZ_LOG with the run's function, port and user. */
class BizControlFactorDataServiceTest {

	@Test
	void executeLogIsWritten() throws Exception {
		// Must run first: it writes the datasource settings and sets YSS_FILE before the service
		// is created.
		TestStore.root();
		exec("CREATE TABLE T_S_BIZ_LOG (C_IDEN VARCHAR2(30), C_FUN_CODE VARCHAR2(50), C_IDF_CODE VARCHAR2(20), D_TRADE DATE,"
				+ " C_PORT_CODE VARCHAR2(3000), C_ITEM_CODE VARCHAR2(100), C_ITEM_NAME VARCHAR2(200), C_RESULT VARCHAR2(20), D_UPDATE DATE,"
				+ " C_UPDATE_BY VARCHAR2(20), C_UPDATE_TIME VARCHAR2(20), C_LOG_DETAIL CLOB, C_FUNRELA_ID VARCHAR2(20),"
				+ " C_DISPATCH_ID VARCHAR2(50), C_START_TIME VARCHAR2(50), C_END_TIME VARCHAR2(50))");
		BEN_RECORD record = new BEN_RECORD("admin");
		record.init("", "I01", new Date());
		record.EndLog_Success("done");
		HashMap<String, String> run = new HashMap<String, String>();
		run.put("C_PORT_CODE", "P001");
		run.put("C_FUN_CODE", "valuation");
		run.put("C_USER_CODE", "admin");

		new BizControlFactorDataService().saveExecuteLog(Arrays.asList(record), run);

		// The expected value traces each input: valuation and P001 from the map, I01 from init,
		// Success from EndLog_Success, and admin as C_UPDATE_BY.
		assertEquals("valuation:P001:I01:Success:admin", column("SELECT C_FUN_CODE || ':' || C_PORT_CODE || ':' || C_ITEM_CODE"
				+ " || ':' || C_RESULT || ':' || C_UPDATE_BY FROM T_S_BIZ_LOG"));
	}
}
