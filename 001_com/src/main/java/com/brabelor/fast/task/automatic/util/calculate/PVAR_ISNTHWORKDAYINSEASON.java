/*
 * Counts which working day of its calendar quarter the run date is: "0" for a listed holiday,
 * otherwise the number of non-holiday days from the quarter's first day up to it, with any count
 * past 31 returned as "32".
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/***
 * 判断工作日是季度第几个工作日（超过31个时返回32，节假日返回0）
 *
 */
public class PVAR_ISNTHWORKDAYINSEASON implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		List<Date> hDayList = varParam.hDayList;
		Date dDate = varParam.dDate;
		// Copies dDate because setMonth and setDate change the Date in place, and the loop still
		// compares against the untouched dDate.
		Date tmpD = new Date(dDate.getTime());
		int i = 0;
		if (!hDayList.contains(tmpD)) {
			int month = tmpD.getMonth() ;
			// Maps months 0-11 to the quarter's first month, e.g. 4 (May) becomes 3 (April).
			if (month >= 0 && month <= 2) {
				month = 0;
			} else if (month >= 3 && month <= 5) {
				month = 3;
			} else if (month >= 6 && month <= 8) {
				month = 6;
			} else {
				month = 9;
			}
			tmpD.setMonth(month);
			tmpD.setDate(1);
			while (true) {
				if (hDayList.contains(tmpD)) {
					tmpD = YssFun.addDay(tmpD, 1);
					continue;
				}
				i++;
				if (dDate.getMonth() == tmpD.getMonth() && dDate.getDate() == tmpD.getDate())
					return i + "";
				if (32 == i)
					return "32";
				tmpD = YssFun.addDay(tmpD, 1);
			}
		} else {
			return "0";
		}
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("isNthWorkDayInSeason", Arrays.asList(caculate(varParam)));
	}

}
