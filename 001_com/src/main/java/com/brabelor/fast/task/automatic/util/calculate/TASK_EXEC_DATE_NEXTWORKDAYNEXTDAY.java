/*
 * Finds the first day after the run date that is not in the holiday list, then returns the day
 * after that as yyyy-MM-dd under nextWorkDayNextDay; without a holiday list it returns "-1".
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/***
 * 下一工作日后一日
 *
 */
public class TASK_EXEC_DATE_NEXTWORKDAYNEXTDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		Date dDate = varParam.dDate;
		List<Date> hDayList = varParam.hDayList;
		
		if (hDayList != null) {
			Date tempDate = new Date(dDate.getTime());
			//向下找找下一工作日
			do {
				// Example: from a Friday with Saturday and Sunday listed as holidays the search
				// stops on Monday, so Tuesday is returned.
				tempDate = YssFun.addDay(tempDate, 1);
			}while(hDayList.contains(tempDate));
			//在下一工作日的基础上再向下推算一天
			tempDate = YssFun.addDay(tempDate, 1);
			result = YssFun.formatDate(tempDate, "yyyy-MM-dd");
		}
		
		return result;
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("nextWorkDayNextDay", Arrays.asList(caculate(varParam)));
	}

}
