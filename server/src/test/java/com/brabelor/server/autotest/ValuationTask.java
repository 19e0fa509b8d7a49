package com.brabelor.server.autotest;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.busoper.service.impl.BizControlFactor;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.task.api.I_Task;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;

/** The made-up plug-in's task: one successful record of item VAL_01 in the business log of its run. */
public class ValuationTask implements I_Task {

	public HashMap<String, Object> buildParams(String operCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("operCode", operCode);
		return params;
	}

	public void multiThreadExecute(HashMap<String, Object> hmData) {
		BEN_RECORD record = new BEN_RECORD();
		record.setC_Item_Code("VAL_01");
		record.setC_Item_Name("VAL_01");
		record.setC_Result("Success");
		record.setC_Start_Time("2024-06-28 10:00:00.000");
		record.setC_End_Time("2024-06-28 10:00:01.500");
		BizControlFactor factor = new BizControlFactor();
		factor.init("P001", "SYS", "valuation", "AutoTestRestful", (String) hmData.get("operCode"), null);
		factor.after(Collections.singletonList(record));
	}

	public void setTaskMeta(TaskMeta taskMeta) {
	}

	public void setParamer(Map<String, List<String>> paramMap) {
	}

	public void before(String planCode, String idfCode, String customParam) {
	}

	public void execute(HashMap<String, Object> hmData) {
	}

	public void after(String planCode, String idfCode) {
	}

	public void destrory() {
	}
}
