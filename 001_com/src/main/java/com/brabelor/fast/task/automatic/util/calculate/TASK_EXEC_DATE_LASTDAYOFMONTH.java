/*
 * Finds the last day of the run date's month by walking forward one day at a time until
 * AutomaticHepler.isLastDayOfMonth accepts it, returned as yyyy-MM-dd under lastDayOfMonth.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 当月最后一日
 */
public class TASK_EXEC_DATE_LASTDAYOFMONTH implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		Date tempDate = new Date(varParam.dDate.getTime());
		//基于当前日期向下循环获取月末最后一天
		while(!AutomaticHepler.isLastDayOfMonth(tempDate)) {
			// A run date that already is month-end is returned unchanged, since the test comes
			// before any step.
			tempDate = YssFun.addDay(tempDate, 1);
		}
		result = YssFun.formatDate(tempDate, "yyyy-MM-dd");
		return result;
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("lastDayOfMonth", Arrays.asList(caculate(varParam)));
	}

}
