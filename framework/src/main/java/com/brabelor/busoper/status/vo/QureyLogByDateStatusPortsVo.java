/*
 * JSON body of the qureyLogByDateAndStatusAndPorts REST call, carrying funCode, date, status and
 * ports as string bean properties, each staying null when the client sends no value for it.
 */
package com.brabelor.busoper.status.vo;

/** Arguments of a call (qurey log by date status ports vo). */
public class QureyLogByDateStatusPortsVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String funCode;

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	private String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The ports filter, held in one string as the service method takes it.
	 */
	private String ports;

	public String getPorts() {
		return ports;
	}

	public void setPorts(String ports) {
		this.ports = ports;
	}
}
