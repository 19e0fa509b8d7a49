/*
 * Formats the first day of the run date's month as yyyy-MM-dd and stores it under firstDayOfMonth.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 当月第一日
 */
public class TASK_EXEC_DATE_FIRSTDAYOFMONTH implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		// Copies dDate since setDate changes the Date in place, which would otherwise alter
		// varParam.dDate itself.
		Date tempDate = new Date(varParam.dDate.getTime());
		tempDate.setDate(1);
		result = YssFun.formatDate(tempDate, "yyyy-MM-dd");
		return result;
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("firstDayOfMonth", Arrays.asList(caculate(varParam)));
	}

}
