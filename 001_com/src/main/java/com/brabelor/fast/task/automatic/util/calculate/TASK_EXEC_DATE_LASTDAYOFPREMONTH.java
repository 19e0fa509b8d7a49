/*
 * Finds the last day of the previous month by stepping back from the run date until
 * AutomaticHepler.isLastDayOfMonth accepts a day, returned as yyyy-MM-dd under lastDayOfPreMonth.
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
 * 上月最后一日
 */
public class TASK_EXEC_DATE_LASTDAYOFPREMONTH implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		Date tempDate = new Date(varParam.dDate.getTime());
		//向上循环获取上个月的月末
		do {
			// Stepping back before the first test means a run date that is itself month-end still
			// yields the previous month's end.
			tempDate = YssFun.addDay(tempDate, -1);
		}while(!AutomaticHepler.isLastDayOfMonth(tempDate));
		result = YssFun.formatDate(tempDate, "yyyy-MM-dd");
		return result;
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("lastDayOfPreMonth", Arrays.asList(caculate(varParam)));
	}

}
