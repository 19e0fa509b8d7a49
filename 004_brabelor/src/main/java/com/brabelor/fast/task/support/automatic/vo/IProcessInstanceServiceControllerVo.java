/*
 * Request bean that collects an AutoProcess along with several process codes, business begin and
 * end dates, a date, a status and five String lists. Every field is a plain property with no
 * checks, so any combination may be left null.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import java.util.List;

public class IProcessInstanceServiceControllerVo {

	private AutoProcess autoProcess;
	/**
	 * bizBeginDate and bizEndDate are Strings, and nothing here checks that the begin date comes
	 * before the end date.
	 */
	private String bizBeginDate;
	private String bizEndDate;
	private String date;
	/**
	 * list carries a generic name, so what it holds is set only by the code that fills it.
	 */
	private List<String> list;
	/**
	 * portCodes and ports are two separate lists, and nothing here keeps them in step.
	 */
	private List<String> portCodes;
	private List<String> ports;
	/**
	 * procCode and processCode are distinct fields that can hold different values; each has its
	 * own accessors.
	 */
	private String procCode;
	private List<String> procNovCodes;
	private String processCode;
	/**
	 * processNoVesions is spelled this way in the field and both accessors, so any rename must
	 * change all three together.
	 */
	private List<String> processNoVesions;
	private String status;

	public AutoProcess getAutoProcess() {
		return autoProcess;
	}

	public void setAutoProcess(AutoProcess autoProcess) {
		this.autoProcess = autoProcess;
	}

	public String getBizBeginDate() {
		return bizBeginDate;
	}

	public void setBizBeginDate(String bizBeginDate) {
		this.bizBeginDate = bizBeginDate;
	}

	public String getBizEndDate() {
		return bizEndDate;
	}

	public void setBizEndDate(String bizEndDate) {
		this.bizEndDate = bizEndDate;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public List<String> getPortCodes() {
		return portCodes;
	}

	public void setPortCodes(List<String> portCodes) {
		this.portCodes = portCodes;
	}

	public List<String> getPorts() {
		return ports;
	}

	public void setPorts(List<String> ports) {
		this.ports = ports;
	}

	public String getProcCode() {
		return procCode;
	}

	public void setProcCode(String procCode) {
		this.procCode = procCode;
	}

	public List<String> getProcNovCodes() {
		return procNovCodes;
	}

	public void setProcNovCodes(List<String> procNovCodes) {
		this.procNovCodes = procNovCodes;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public List<String> getProcessNoVesions() {
		return processNoVesions;
	}

	public void setProcessNoVesions(List<String> processNoVesions) {
		this.processNoVesions = processNoVesions;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


}
