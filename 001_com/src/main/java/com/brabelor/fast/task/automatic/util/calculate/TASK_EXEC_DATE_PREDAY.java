/*
 * Returns the calendar day before the run date, holidays included, as yyyy-MM-dd under preDay.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 前一日
 */
public class TASK_EXEC_DATE_PREDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		// No holiday check is made, so the result may itself be a listed holiday.
		return YssFun.formatDate(YssFun.addDay(varParam.dDate, -1), "yyyy-MM-dd");
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("preDay", Arrays.asList(caculate(varParam)));
	}

}
