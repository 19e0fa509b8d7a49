/*
 * Builds a dispatch request from the caller's business date, port codes, plan code and user,
 * starts a schedule run through SchedulerServiceAdmin, and returns the start result serialized as
 * JSON.
 */
package com.brabelor.fast.task.schedulingscheme.service.impl;

import com.brabelor.fast.task.schedulingscheme.admin.SchedulerServiceAdmin;
import com.brabelor.fast.task.schedulingscheme.pojo.DispatchParam;
import com.brabelor.fast.task.schedulingscheme.pojo.StartScheduleResult;
import com.brabelor.fast.task.support.schedulingscheme.service.IAutomateTestDispatchService;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

public class AutomateTestDispatchService implements IAutomateTestDispatchService{

	private static final String PLAN_CODE = "automateTest_SP";

	@Override
	public String startSchedule(String bizDate, String portCodes,
								String planCode, String userCode) {
		DispatchParam dispatchParam = new DispatchParam();
		// Port codes stay unset when blank, so the request then carries no port restriction of its
		// own.
		if (!StringUtil.IsNullOrEmptyT(portCodes)) {
			dispatchParam.setPortCodes(portCodes);
		}
		// A blank plan code falls back to "automateTest_SP", so callers may omit it.
		if (!StringUtil.IsNullOrEmptyT(planCode)) {
			dispatchParam.setPlanCode(planCode);
		} else {
			dispatchParam.setPlanCode(PLAN_CODE);
		}
		dispatchParam.setBizDate(bizDate);
		SchedulerServiceAdmin scheduerService = new SchedulerServiceAdmin();
		StartScheduleResult shceduleResult = scheduerService.doStartSchedule(dispatchParam, "1", userCode);
		return JsonUtil.toString(shceduleResult);
	}
}
