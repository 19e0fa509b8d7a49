/*
 * Returns the day before the next non-holiday after the run date, as yyyy-MM-dd under
 * nextWorkDayPreDay, or "-1" without a holiday list.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 下一工作日前一日
 */
public class TASK_EXEC_DATE_NEXTWORKDAYPREDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		if (varParam.hDayList != null) {
			Date tempDate = new Date(varParam.dDate.getTime());
			//找出下一个工作日，再向前减去一天
			do {
				tempDate = YssFun.addDay(tempDate, 1);
			}while(varParam.hDayList.contains(tempDate));
			// Example: from a Friday with the weekend listed, the search stops on Monday and this
			// gives Sunday; with no holiday in between it gives the run date itself.
			tempDate = YssFun.addDay(tempDate, -1);
			result = YssFun.formatDate(tempDate, "yyyy-MM-dd");
		}
		return result;
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("nextWorkDayPreDay", Arrays.asList(caculate(varParam)));
	}

}
