/*
 * Response for a schedule run that extends the framework's common response wrapper. It holds an
 * overall result and message, the plan code and execution id, and three lists: detail records, log
 * trees and monitor logs. ScheduleResut_WS carries the same fields without the wrapper.
 */
package com.brabelor.fast.task.schedulingscheme.pojo;

import com.brabelor.framework.api.restful.pojo.CommonResponseWrapper;
import com.brabelor.framework.api.task.pojo.MonitorResultLog;

import java.util.List;

public class ScheduleResut extends CommonResponseWrapper {
	private String result;
	private String resultMsg;
	private String planCode;
	private String executeId;
	/**
	 * All three lists start null, not empty. The setters keep the caller's list itself, so callers
	 * get no copy.
	 */
	private List<ResultDetail> resultDetails;
	private List<ResultLog> resultLogs;
	private List<MonitorResultLog> monitorResultLogs;

	public List<MonitorResultLog> getMonitorResultLogs() {
		return monitorResultLogs;
	}

	public void setMonitorResultLogs(List<MonitorResultLog> monitorResultLogs) {
		this.monitorResultLogs = monitorResultLogs;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public List<ResultDetail> getResultDetails() {
		return resultDetails;
	}

	public void setResultDetails(List<ResultDetail> resultDetails) {
		this.resultDetails = resultDetails;
	}

	public List<ResultLog> getResultLogs() {
		return resultLogs;
	}

	public void setResultLogs(List<ResultLog> resultLogs) {
		this.resultLogs = resultLogs;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getExecuteId() {
		return executeId;
	}

	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}
}
