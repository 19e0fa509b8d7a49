/*
 * Holds five String fields (instance name, port code, process code and name, start type) as a
 * mutable bean whose getters and setters pass values through unchanged.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoProcessFollow extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String instanceName;
	private String portCode;
	private String processCode;
	private String processName;
	/**
	 * startType accepts any text, null included; no set of allowed values is checked here.
	 */
	private String startType;

	public String getInstanceName() {
		return instanceName;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getStartType() {
		return startType;
	}

	public void setStartType(String startType) {
		this.startType = startType;
	}


}
