/*
 * Holds six text values as a serializable bean (port code, date, items, user id, fun code, result)
 * for one call; each setter stores its argument as given, with no check, trimming or format, so
 * null and empty values pass through.
 */
package com.brabelor.framework.log.vo;

/** Arguments of a call (add sub oper buss info vo). */
public class AddSubOperBussInfoVo implements java.io.Serializable {

	/**
	 * Fixed so that Java serialization does not derive an id from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String portCode;

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	private String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	private String items;

	public String getItems() {
		return items;
	}

	public void setItems(String items) {
		this.items = items;
	}

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private String funCode;

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
