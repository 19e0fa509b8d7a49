/*
 * Returns the calendar day after the run date, holidays included, formatted yyyy-MM-dd under
 * nextDay.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 下一日
 */
public class TASK_EXEC_DATE_NEXTDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		Date dDate = varParam.dDate;
		// No holiday list is read, so a listed holiday can be returned.
		return YssFun.formatDate(YssFun.addDay(dDate, 1), "yyyy-MM-dd");
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("nextDay", Arrays.asList(caculate(varParam)));
	}

}
