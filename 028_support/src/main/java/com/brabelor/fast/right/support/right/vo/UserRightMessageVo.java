/*
 * Carries an app code, a funCode, a list of user codes and a data type as one request argument.
 */
package com.brabelor.fast.right.support.right.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class UserRightMessageVo {

	private String appCode;
	private String funCode;
	/**
	 * The only multi-valued field; the list reference is shared with the caller, and null is kept.
	 */
	private List<String> userCodes;
	private String dataType;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public List<String> getUserCodes() {
		return userCodes;
	}

	public void setUserCodes(List<String> userCodes) {
		this.userCodes = userCodes;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
