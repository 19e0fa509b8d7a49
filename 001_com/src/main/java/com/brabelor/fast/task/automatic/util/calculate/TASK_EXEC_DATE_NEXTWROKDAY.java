/*
 * Returns the first day after the run date that the holiday list does not contain, formatted
 * yyyy-MM-dd under the key nextWrokDay, or "-1" when hDayList is null.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 下一工作日
 */
public class TASK_EXEC_DATE_NEXTWROKDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		if (varParam.hDayList != null) {
			Date tempDate = new Date(varParam.dDate.getTime());
			// The do-while always advances first, so a working run date still moves to the
			// following working day.
			do {
				tempDate = YssFun.addDay(tempDate, 1);
			}while(varParam.hDayList.contains(tempDate));
			result = YssFun.formatDate(tempDate, "yyyy-MM-dd");
		}
		return result;
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("nextWrokDay", Arrays.asList(caculate(varParam)));
	}

}
