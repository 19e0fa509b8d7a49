/*
 * Carries a process code, a proc code, a date string and a begin date string. It also carries four
 * string lists for ports, port codes and the two no-version code groups. All have plain getters
 * and setters and no checks, and unset fields stay null.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.List;

public class IProcessInstanceServiceControllerVo2 {
	String processCode;
	String date;
	/**
	 * ports and portCodes are separate lists, as are processNoVesions and procNovCodes. Setting
	 * one of a pair does not fill the other, so a consumer must read the one its caller set.
	 */
	List<String> ports;
	List<String> processNoVesions;
	List<String> procNovCodes;
	List<String> portCodes;
	String bizBeginDate;
	String procCode;
	
	public String getProcessCode() {
		return processCode;
	}
	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public List<String> getPorts() {
		return ports;
	}
	public void setPorts(List<String> ports) {
		this.ports = ports;
	}
	public List<String> getProcessNoVesions() {
		return processNoVesions;
	}
	public void setProcessNoVesions(List<String> processNoVesions) {
		this.processNoVesions = processNoVesions;
	}
	public List<String> getProcNovCodes() {
		return procNovCodes;
	}
	public void setProcNovCodes(List<String> procNovCodes) {
		this.procNovCodes = procNovCodes;
	}
	public List<String> getPortCodes() {
		return portCodes;
	}
	public void setPortCodes(List<String> portCodes) {
		this.portCodes = portCodes;
	}
	public String getBizBeginDate() {
		return bizBeginDate;
	}
	public void setBizBeginDate(String bizBeginDate) {
		this.bizBeginDate = bizBeginDate;
	}
	public String getProcCode() {
		return procCode;
	}
	public void setProcCode(String procCode) {
		this.procCode = procCode;
	}
}
