/*
 * Returns the run date itself formatted as yyyy-MM-dd, stored under today.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 当前日
 */
public class TASK_EXEC_DATE_TODAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		Date dDate = varParam.dDate;
		// Holidays are not checked, so this is the run date whether or not it is a working day.
		return YssFun.formatDate(dDate, "yyyy-MM-dd");
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("today", Arrays.asList(caculate(varParam)));
	}

}
