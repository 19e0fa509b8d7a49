/*
 * Carries one process instance for the monitor list: the process code, the instance id, and its
 * start and end times as text.
 */
package com.brabelor.uco.workflow.support.wf.monitor.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class ProcessMonitorInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String C_PROCESS_CODE;
	/**
	 * Formatted as yyyy-MM-dd HH:mm:ss by ProcMonitorService, and null while the instance has not
	 * ended.
	 */
	private String endDate;

	public String getC_PROCESS_CODE() {
		return C_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String C_PROCESS_CODE) {
		this.C_PROCESS_CODE = C_PROCESS_CODE;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	private String startDate;
	private String C_PROCESS_INST_CODE;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getC_PROCESS_INST_CODE() {
		return C_PROCESS_INST_CODE;
	}

	public void setC_PROCESS_INST_CODE(String C_PROCESS_INST_CODE) {
		this.C_PROCESS_INST_CODE = C_PROCESS_INST_CODE;
	}
}
