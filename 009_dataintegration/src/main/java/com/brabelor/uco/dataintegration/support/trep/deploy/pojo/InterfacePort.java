package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

public class InterfacePort extends AuditableParamPojo {
	private int expDateOffset;

	private String reportSameSetCode;

	private String portCode;

	private String transportSeatCode;

	private String state;

	private String portName;

	private String portType;

	private String actualFileName;

	public int getExpDateOffset() {
		return expDateOffset;
	}

	public void setExpDateOffset(int expDateOffset) {
		this.expDateOffset = expDateOffset;
	}

	public String getReportSameSetCode() {
		return reportSameSetCode;
	}

	public void setReportSameSetCode(String reportSameSetCode) {
		this.reportSameSetCode = reportSameSetCode;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public String getTransportSeatCode() {
		return transportSeatCode;
	}

	public void setTransportSeatCode(String transportSeatCode) {
		this.transportSeatCode = transportSeatCode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public String getPortType() {
		return portType;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

	public String getActualFileName() {
		return actualFileName;
	}

	public void setActualFileName(String actualFileName) {
		this.actualFileName = actualFileName;
	}

}
