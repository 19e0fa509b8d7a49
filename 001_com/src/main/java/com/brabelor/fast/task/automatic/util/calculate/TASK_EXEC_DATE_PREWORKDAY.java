/*
 * Steps back from the run date over every listed holiday to the nearest earlier working day,
 * returned as yyyy-MM-dd under preWorkDay, or "-1" when hDayList is null.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 前一工作日
 */
public class TASK_EXEC_DATE_PREWORKDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		Date tempDate = new Date(varParam.dDate.getTime());
		if (varParam.hDayList != null) {
			// Moves back at least one day, so a working run date yields the working day before it,
			// never itself.
			do {
				tempDate = YssFun.addDay(tempDate, -1);
			}while(varParam.hDayList.contains(tempDate));
			result = YssFun.formatDate(tempDate, "yyyy-MM-dd");
		}
		return result;
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("preWorkDay", Arrays.asList(caculate(varParam)));
	}

}
