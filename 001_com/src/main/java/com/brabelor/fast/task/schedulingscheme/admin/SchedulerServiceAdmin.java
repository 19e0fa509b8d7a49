/*
 * Turns outside requests into scheduler calls and reads back what those calls produced.
 * startSchedule wraps a plan code and business date into a DispatchParam and hands it to
 * doStartSchedule, which asks the dispatch manager service to start the plan manually under a
 * given or generated execute id. queryReuslt reads the dispatch history row for an execute id,
 * narrowed to the plan when one is named, and attaches the task monitor's logs where that service
 * is registered. getDispatchers lists plans through DispatchManagerAdmin. When starting or listing
 * throws, the caller gets a "Fail" result carrying the exception message instead of an exception.
 */
package com.brabelor.fast.task.schedulingscheme.admin;

import com.brabelor.fast.task.schedulingscheme.dao.DispatchHisDao;
import com.brabelor.fast.task.schedulingscheme.dao.DispatchHisSqlBuilder;
import com.brabelor.fast.task.schedulingscheme.pojo.DispatchParam;
import com.brabelor.fast.task.schedulingscheme.pojo.ResultDetail;
import com.brabelor.fast.task.schedulingscheme.pojo.ScheduleResut;
import com.brabelor.fast.task.schedulingscheme.pojo.StartScheduleResult;
import com.brabelor.fast.task.support.schedulingscheme.dataservice.pojo.DispatchPlan;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManagerHis;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.task.monitor.ITaskMonitorService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The scheduler's outside face (its REST and SOAP services, the automated test): starts a dispatch
 * plan for a business date, and reads a run's result and the plans.
 */
public class SchedulerServiceAdmin {

	private Logger logger = LogManager.getLogger(getClass());

	/**
	 * For callers that have only a plan code and a date: the execute id is left at the
	 * DispatchParam's default, so doStartSchedule picks one when that default is empty.
	 */
	public StartScheduleResult startSchedule(String planCode, String bizDate) {
		DispatchParam dispatchParam = new DispatchParam();
		dispatchParam.setPlanCode(planCode);
		dispatchParam.setBizDate(bizDate);
		return startSchedule(dispatchParam);
	}

	public StartScheduleResult startSchedule(DispatchParam dispatchParam) {
		return doStartSchedule(dispatchParam, "0", null);
	}

	/**
	 * Starts the plan at once as a manual run (bizDate yyyyMMdd) under the execute id given, or a
	 * new one; the result is "Success" or "Fail".
	 */
	public StartScheduleResult doStartSchedule(DispatchParam dispatchParam, String execType, String userCode) {
		StartScheduleResult result = new StartScheduleResult();
		result.setPlanCode(dispatchParam.getPlanCode());
		result.setBizDate(dispatchParam.getBizDate());
		// With no execute id given, the current time in milliseconds becomes the id, e.g. a start
		// at millisecond 1234567 runs as "1234567". It is set on the result before the start, so
		// the caller can pass it to queryReuslt even when the start fails.
		String executeId = StringUtil.IsNullOrEmptyT(dispatchParam.getExecuteId())
				? String.valueOf(System.currentTimeMillis()) : dispatchParam.getExecuteId();
		result.setExecuteId(executeId);
		try {
			IDispatchManagerService dispatchService = YssServiceFactory.getInstance()
					.getSingletonService(IDispatchManagerService.class);
			// The returned string is stored as the result unchanged. Only the exact string
			// "Success" selects the started message; any other value gets the failure message.
			String rs = dispatchService.startScheduleManual(dispatchParam.getPlanCode(), dispatchParam.getBizDate(),
					executeId, new ArrayList<String>());
			result.setResult(rs);
			result.setResultMsg("Success".equals(rs) ? "调度方案已启动" : "调度方案启动失败");
		} catch (Exception e) {
			logger.error("调度方案[" + dispatchParam.getPlanCode() + "]启动失败", e);
			result.setResult("Fail");
			result.setResultMsg(e.getMessage());
		}
		return result;
	}

	public ScheduleResut queryReuslt(DispatchParam dispatchParam) {
		return queryReuslt(dispatchParam.getPlanCode(), dispatchParam.getExecuteId());
	}

	/** The history of the plan's run with that execute id (its job): its state and remarks, and its monitoring's results. */
	public ScheduleResut queryReuslt(String planCode, String executeId) {
		ScheduleResut result = new ScheduleResut();
		result.setPlanCode(planCode);
		result.setExecuteId(executeId);
		HashMap<String, Object> condition = new HashMap<String, Object>();
		// The execute id is always put into the condition, even when null or empty. The plan code
		// narrows the search only when it is given.
		condition.put("C_EXECUTE_OPER_CODE", executeId);
		if (!StringUtil.IsNullOrEmptyT(planCode)) {
			condition.put("ARRAY_PLAN_CODE", planCode);
		}
		List<BasePojo> runs = new DispatchHisDao(DbPoolFactory.getInstance().getPool(), new DispatchHisSqlBuilder())
				.queryByCondition(condition, DispatchManagerHis.class);
		// Only the first matching row is used. A null or empty list ends with a "Fail" result that
		// names the plan and execute id.
		DispatchManagerHis his = runs == null || runs.isEmpty() ? null : (DispatchManagerHis) runs.get(0);
		if (his == null) {
			result.setResult("Fail");
			result.setResultMsg("未找到调度方案[" + planCode + "]执行号[" + executeId + "]的执行记录");
			return result;
		}
		// The result is the state string as stored in the history row, so callers see the
		// history's own state values here, not "Success" or "Fail".
		result.setResult(his.getC_EXECUTE_STATE());
		result.setResultMsg(his.getC_REMARKS());
		ResultDetail detail = new ResultDetail();
		detail.setC_Plan_Code(planCode);
		detail.setC_Execute_Oper_Code(executeId);
		detail.setC_Execute_State(his.getC_EXECUTE_STATE());
		detail.setC_Execute_Type(his.getC_EXEC_TYPE());
		detail.setC_Remarks(his.getC_REMARKS());
		detail.setC_User_Code(his.getC_USER_CODE());
		// Exactly one detail row, copying the history row's fields, so callers read the same shape
		// as getDispatchers' list.
		List<ResultDetail> details = new ArrayList<ResultDetail>();
		details.add(detail);
		result.setResultDetails(details);
		// the results of the run's monitored tasks, where the monitoring product is there
		ITaskMonitorService monitor = YssServiceFactory.getInstance().getSingletonService(ITaskMonitorService.class);
		if (monitor != null) {
			result.setMonitorResultLogs(monitor.queryTaskMonitorLogs(executeId, null));
		}
		return result;
	}

	/** The plan named, or every plan when none is named. */
	public ScheduleResut getDispatchers(DispatchParam dispatchParam) {
		ScheduleResut result = new ScheduleResut();
		result.setPlanCode(dispatchParam.getPlanCode());
		try {
			DispatchManagerAdmin admin = new DispatchManagerAdmin();
			List<DispatchPlan> plans = new ArrayList<DispatchPlan>();
			// A blank plan code lists every plan. A named plan that is not found leaves the list
			// empty, and the result is still "Success".
			if (StringUtil.IsNullOrEmptyT(dispatchParam.getPlanCode())) {
				plans.addAll(admin.getAllDispatchPlan());
			} else if (admin.getDispatchPlan(dispatchParam.getPlanCode()) != null) {
				plans.add(admin.getDispatchPlan(dispatchParam.getPlanCode()));
			}
			List<ResultDetail> details = new ArrayList<ResultDetail>();
			for (DispatchPlan plan : plans) {
				ResultDetail detail = new ResultDetail();
				detail.setC_Plan_Code(plan.getC_PLAN_CODE());
				detail.setC_Plan_Name(plan.getC_PLAN_NAME());
				details.add(detail);
			}
			result.setResultDetails(details);
			result.setResult("Success");
		} catch (Exception e) {
			logger.error("查询调度方案失败", e);
			result.setResult("Fail");
			result.setResultMsg(e.getMessage());
		}
		return result;
	}
}
