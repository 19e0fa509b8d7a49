/*
 * JSON body of the queryLogByPortAndItemCodeAndDate REST call, carrying its four arguments as bean
 * properties. Every field is a plain string that stays null when the client omits it.
 */
package com.brabelor.busoper.status.vo;

/** Arguments of a call (query log by port item code date vo). */
public class QueryLogByPortItemCodeDateVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String funCode;

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	/**
	 * One port code, given as the port argument of the service query.
	 */
	private String port;

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	private String itemCode;

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	private String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
