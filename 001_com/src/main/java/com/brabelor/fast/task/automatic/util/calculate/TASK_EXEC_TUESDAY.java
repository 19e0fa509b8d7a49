/*
 * Flags whether the task date is a Tuesday. caculate returns "1" or "0", and the map overload
 * stores that flag under "isTuesday".
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TASK_EXEC_TUESDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		List<Date> hDayList=varParam.hDayList; //节假日
		List<Date> otDayList=varParam.otDayList; //工作日
		Date dDate=varParam.dDate;  //任务日期
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dDate);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so a Tuesday gives w = 3 - 1 = 2. The
		// day is taken in the default time zone.
		int w = calendar.get(Calendar.DAY_OF_WEEK) - 1; 
		if(w<0){
			w = 7;
		}
		if(w==2){
			return "1";
		}
		return "0";
	}

	@Override
	public void caculate(VarParam parameter,
			Map<String, List<String>> paramMap) {
		paramMap.put("isTuesday", Arrays.asList(this.caculate(parameter)));	
	}

}
