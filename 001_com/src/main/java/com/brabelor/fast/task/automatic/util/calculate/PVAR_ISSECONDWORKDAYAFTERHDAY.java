/*
 * Returns "1" only when the run date and the day before are both absent from the holiday list and
 * the day two before is in it, otherwise "0", stored under isSecondWorkDayAfterHday.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/***
 * 判断当天是否是节假日后的第二个工作日（当天与前一天均非节假日，且前两天为节假日）
 *
 */
public class PVAR_ISSECONDWORKDAYAFTERHDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {

		List<Date> hDayList = varParam.hDayList;
		Date dDate = varParam.dDate;
		if (!hDayList.contains(dDate)) {
			Date tmpDate = YssFun.addDay(dDate, -1);
			// A holiday yesterday makes today the first working day after it, not the second,
			// hence "0".
			if (hDayList.contains(tmpDate)) {
				return "0";
			} else {
				tmpDate = YssFun.addDay(dDate, -2);
				if (hDayList.contains(tmpDate)) {
					return "1";
				} else {
					return "0";
				}
			}
		} else {
			return "0";
		}
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("isSecondWorkDayAfterHday", Arrays.asList(caculate(varParam)));
	}

}
