/*
 * Returns "1" when the run date falls on a Friday in the default time zone and "0" otherwise,
 * stored under isFriday; main prints the same weekday number for a fixed sample date.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.DateUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 判断当天是否是周五
 */
public class TASK_EXEC_FRIDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		List<Date> hDayList = varParam.hDayList;
		List<Date> otDayList = varParam.otDayList;
		Date dDate = varParam.dDate;
		//判断是否是周五
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dDate);
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7; subtracting one and moving Sunday from 0
		// to 7 gives Monday 1 to Sunday 7, so Friday (6 - 1) is 5.
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (dayOfWeek == 0) {
			dayOfWeek = 7;
		}
		if (dayOfWeek == 5) {
			return "1";
		} else {
			return "0";
		}
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("isFriday", Arrays.asList(caculate(varParam)));
	}

	
	public static void main(String[] args) {
		Date date = DateUtil.stringtoDate("2019-09-09", "yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		// 周日为0,所以周日为7
		if (dayOfWeek == 0) {
			dayOfWeek = 7;
		}
		System.out.println(dayOfWeek);
	}
}
