/*
 * Checks that validateTimeSlotMutil fails with DataAccessException when its query cannot run,
 * after only R_S_FAST_CODE is created here, instead of reporting a time slot free of other
 * instances.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.task.TestStore;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.db.DbPoolFactory;

/** The checks for running instances of a process, on H2 in Oracle mode. */
class ProcessInstanceDaoTest {

	@Test
	void aMultiInstanceCheckThatCannotRunIsNotTakenForNoOverlap() throws Exception {
		// This exec runs before the pool is asked for, so TestStore has already pointed YSS_FILE
		// at the H2 settings.
		TestStore.exec("CREATE TABLE R_S_FAST_CODE (C_CODE VARCHAR2(50))");
		AutoProcess process = new AutoProcess();
		process.setProcessCode("P1");
		process.setStartType(1);
		HashMap<String, List<String>> dimensions = new HashMap<String, List<String>>();
		// A resizable copy, since Arrays.asList alone is fixed-size.
		dimensions.put(ParamConstants.ExecUser.name(), new ArrayList<String>(Arrays.asList("admin")));
		process.setDataDimensionMap(dimensions);
		ProcessInstanceDao dao = new ProcessInstanceDao(DbPoolFactory.getInstance().getPool(), new ProcessInstanceSqlBuilder());
		assertThrows(DataAccessException.class, () -> dao.validateTimeSlotMutil(process, "2024-06-03", "2024-06-07"));
	}
}
