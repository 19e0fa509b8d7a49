/*
 * Reports which working day of the year the run date is: "0" for a listed holiday, otherwise the
 * count of non-holiday days from the first day of the year, where any count past 31 comes back as
 * "32", stored under isYearNthWorkDay.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/***
 * 判断工作日是当年第几个工作日（超过31个时返回32，节假日返回0）
 *
 */
public class PVAR_ISYEARNTHWORKDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		List<Date> hDayList = varParam.hDayList;
		Date dDate = varParam.dDate;
		Date tmpD = new Date(dDate.getTime());
		int i = 0;
		if (!hDayList.contains(tmpD)) {
			tmpD.setMonth(0);
			tmpD.setDate(1);
			while (true) {
				if (hDayList.contains(tmpD)) {
					tmpD = YssFun.addDay(tmpD, 1);
					continue;
				}
				i++;
				// Example: if day 1 is a working day and days 2 and 3 are holidays, day 4 is
				// counted as 2.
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
		params.put("isYearNthWorkDay", Arrays.asList(caculate(varParam)));
	}

}
