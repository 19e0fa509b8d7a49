/*
 * Mirrors ScheduleResut field for field, but stands alone instead of extending the common response
 * wrapper. It binds to XML as root element ScheduleResut, the same name as that class. No accessor
 * type is given, so JAXB falls back to its default and maps public getter and setter pairs, which
 * means each property here needs both.
 */
package com.brabelor.fast.task.schedulingscheme.pojo;

import com.brabelor.framework.api.task.pojo.MonitorResultLog;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ScheduleResut")
public class ScheduleResut_WS {
	private String result;
	private String resultMsg;
	private String planCode;
	private String executeId;
	private List<ResultDetail> resultDetails;
	/**
	 * Each entry can hold child logs, so the XML for this list nests as deep as the log tree does.
	 */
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
