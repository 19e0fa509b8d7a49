/*
 * Flags the run date as a working day ("1") unless the holiday list holds it ("0").
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/***
 * 判断当天是否是工作日（不在节假日表中即为工作日）
 *
 */
public class PVAR_ISWORKDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		List<Date> hDayList = varParam.hDayList;
		List<Date> otDayList = varParam.otDayList;
		Date dadte = varParam.dDate;
		// List.contains uses Date.equals, which compares milliseconds, so holiday entries must
		// carry the same time of day as dDate to match.
		if (hDayList.contains(dadte)) {
			return "0";
		} else {
			return "1";
		}
	}

	@Override
	public void caculate(VarParam varParam, Map<String, List<String>> params) {
		params.put("isWorkDay", Arrays.asList(caculate(varParam)));
	}
}
