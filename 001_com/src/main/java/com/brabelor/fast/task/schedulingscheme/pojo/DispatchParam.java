/*
 * Holds a request to run a plan: plan code, execution id, port codes, business date, a monitor
 * flag, tasks to skip and a task to start from. It extends the framework's common request wrapper.
 * JAXB binds it as root element DispatchParam through its fields, so element names follow the
 * field names, not the getters.
 */
package com.brabelor.fast.task.schedulingscheme.pojo;

import com.brabelor.framework.api.restful.pojo.CommonRequestWrapper;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DispatchParam")
@XmlAccessorType(XmlAccessType.FIELD)
public class DispatchParam extends CommonRequestWrapper {
	private String planCode;
	private String executeId;
	private String portCodes;
	private String bizDate;
	/**
	 * Starts true, so when a request omits this element, field binding leaves monitoring switched
	 * on.
	 */
	private boolean monitor = true;
	/**
	 * Null unless the caller supplies a list, so readers need a null check before iterating.
	 */
	private List<String> skipedTaskList;
	private String startTaskCode;

	public List<String> getSkipedTaskList() {
		return skipedTaskList;
	}

	public void setSkipedTaskList(List<String> skipedTaskList) {
		this.skipedTaskList = skipedTaskList;
	}

	public String getStartTaskCode() {
		return startTaskCode;
	}

	public void setStartTaskCode(String startTaskCode) {
		this.startTaskCode = startTaskCode;
	}

	public String getBizDate() {
		return bizDate;
	}

	public void setBizDate(String bizDate) {
		this.bizDate = bizDate;
	}

	public boolean isMonitor() {
		return monitor;
	}

	public void setMonitor(boolean monitor) {
		this.monitor = monitor;
	}

	public String getExecuteId() {
		return executeId;
	}

	public void setExecuteId(String executeId) {
		this.executeId = executeId;
	}

	public String getPortCodes() {
		return portCodes;
	}

	public void setPortCodes(String portCodes) {
		this.portCodes = portCodes;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}
}
