/*
 * Carries an operation's information as strings: code, function, memo, detail message, result,
 * type and log number. It is Serializable, and its only constructor takes the code, so an instance
 * is never created without one.
 */
package com.brabelor.framework.api.common.co;

/** The information of an operation: its code, function, result and description. */
public class BEN_INFO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String funCode;
	private String memo;
	private String detailMsg;
	private String operRes;
	private String operType;

	/**
	 * There is no no-argument constructor, so whoever creates an instance must supply the code.
	 */
	public BEN_INFO(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getDetailMsg() {
		return detailMsg;
	}

	public void setDetailMsg(String detailMsg) {
		this.detailMsg = detailMsg;
	}

	public String getOperRes() {
		return operRes;
	}

	public void setOperRes(String operRes) {
		this.operRes = operRes;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	private String logNo;

	public String getLogNo() {
		return logNo;
	}

	public void setLogNo(String logNo) {
		this.logNo = logNo;
	}
}
