/*
 * The request body for the /copy3 endpoint. It differs from UserRightCopyVo only in holding the
 * target codes as a HashMap of string to string, matching the copy overload that takes a map.
 */
package com.brabelor.fast.right.support.right.rightmanage.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.HashMap;

@ControllerMixArgu
public class UserRightMapCopyVo {

	private String portCode;
	/**
	 * Although the name says List, this field is a map.
	 */
	private HashMap<String,String> portCodeList;
	private String dataCode;
	private String execProcCode;
	private String checkState;

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public HashMap<String,String> getPortCodeList() {
		return portCodeList;
	}

	public void setPortCodeList(HashMap<String,String> portCodeList) {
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
