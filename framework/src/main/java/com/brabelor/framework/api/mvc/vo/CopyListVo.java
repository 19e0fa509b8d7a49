/*
 * Holds the properties of a copy request as a mutable bean with no checks or defaults, so every
 * field stays null until a setter or a binder sets it.
 */
package com.brabelor.framework.api.mvc.vo;

import java.util.List;

/** The body of a copy of one owner's settings to a list of others. */
public class CopyListVo {

	private String portCode;

	/**
	 * The setter stores the caller's own list, and the getter hands back that same list, so
	 * changes made through either show here.
	 */
	private List<String> portCodeList;

	private String dataCode;

	private String execProcCode;

	/**
	 * Kept as a string, not a boolean; nothing in this class parses or checks it.
	 */
	private String checkState;

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public List<String> getPortCodeList() {
		return portCodeList;
	}

	public void setPortCodeList(List<String> portCodeList) {
		this.portCodeList = portCodeList;
	}

	public String getDataCode() {
		return dataCode;
	}

	public void setDataCode(String dataCode) {
		this.dataCode = dataCode;
	}

	public String getExecProcCode() {
		return execProcCode;
	}

	public void setExecProcCode(String execProcCode) {
		this.execProcCode = execProcCode;
	}

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}
}
