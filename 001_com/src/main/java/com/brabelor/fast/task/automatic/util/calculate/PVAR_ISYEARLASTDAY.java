/*
 * Returns "1" when AutomaticHepler.isLastDayOfYear accepts the run date and "0" otherwise, and
 * stores it under isYearLastDay.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/***
 * 判断当天是否是这一年的最后一天
 *
 */
public class PVAR_ISYEARLASTDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		List<Date> hDayList = varParam.hDayList;
		Date dDate = varParam.dDate;
		if (AutomaticHepler.isLastDayOfYear(dDate)) {
			return "1";
		} else {
			return "0";
		}
	}

	/**
	 * Arrays.asList gives a fixed-size one-element list, and put replaces any value already stored
	 * under the key.
	 */
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("isYearLastDay", Arrays.asList(caculate(varParam)));
	}

}
