/*
 * Steps back from the run date to the nearest earlier non-holiday, hands that day to
 * AutomaticHepler.getDateByWorkDay with offset -1, adds one day to the result and returns "1" if
 * that day is in the holiday list, otherwise "0".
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
 * 以发信日为基准，发信日前两个工作日的隔天是否是假日(若两个工作日之前还有假日，需由之前最近工作日开始进行预估)
 *
 */
public class PVAR_PRETWOWORKDAYNEXTDAYISHDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {

		List<Date> hDayList = varParam.hDayList;
		Date dDate = varParam.dDate;
		// The do-while moves back at least one day even when the run date is itself a working day.
		do {
			dDate = YssFun.addDay(dDate, -1);
		} while (hDayList.contains(dDate));
		dDate = AutomaticHepler.getDateByWorkDay(hDayList, dDate, -1);
		dDate = YssFun.addDay(dDate, 1);
		if (hDayList.contains(dDate)) {
			return "1";
		} else {
			return "0";
		}
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("preTwoWorkDayNextDayIsHDay", Arrays.asList(caculate(varParam)));
	}

}
