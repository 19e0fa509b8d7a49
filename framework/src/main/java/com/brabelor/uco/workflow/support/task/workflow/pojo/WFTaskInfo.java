/*
 * Holds a process code and a process instance code as a BaseBean, with a getter and setter for
 * each.
 */
package com.brabelor.uco.workflow.support.task.workflow.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class WFTaskInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start null, and the setters store values unchecked.
	 */
	private String C_PROCESS_CODE;
	private String C_PROCESS_INST_CODE;

	public String getC_PROCESS_CODE() {
		return C_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String C_PROCESS_CODE) {
		this.C_PROCESS_CODE = C_PROCESS_CODE;
	}

	public String getC_PROCESS_INST_CODE() {
		return C_PROCESS_INST_CODE;
	}

	public void setC_PROCESS_INST_CODE(String C_PROCESS_INST_CODE) {
		this.C_PROCESS_INST_CODE = C_PROCESS_INST_CODE;
	}


}
