/*
 * Formats varParam.getPreLastOtDay() as yyyy-MM-dd under preHDayLastOtDay, or gives "-1" when that
 * value is null; no date arithmetic happens here.
 */
package com.brabelor.fast.task.automatic.util.calculate;

import com.brabelor.fast.task.automatic.util.IProcessVarCaculate;
import com.brabelor.framework.api.util.YssFun;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 前假日的最后一个交易日
 */
public class TASK_EXEC_DATE_PREHDAYLASTOTDAY implements IProcessVarCaculate {

	@Override
	public String caculate(VarParam varParam) {
		String result = "-1";
		// The getter is read once for the null test and again for formatting.
		if (varParam.getPreLastOtDay() != null) {
			result = YssFun.formatDate(varParam.getPreLastOtDay(), "yyyy-MM-dd");
		}
		return result;
	}
	
	@Override
	public void caculate(VarParam varParam,Map<String,List<String>> params) {
		params.put("preHDayLastOtDay", Arrays.asList(caculate(varParam)));
	}

}
