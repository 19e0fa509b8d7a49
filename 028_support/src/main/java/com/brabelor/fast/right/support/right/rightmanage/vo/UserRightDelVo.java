/*
 * The request body for /delUserRights. It bundles the user code, post code and data-code array
 * that IRightManageService.delUserRights takes as separate arguments.
 */
package com.brabelor.fast.right.support.right.rightmanage.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class UserRightDelVo {

	private String userCode;
	private String postCode;
	private String[] dataCodes;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String[] getDataCodes() {
		return dataCodes;
	}

	public void setDataCodes(String[] dataCodes) {
		this.dataCodes = dataCodes;
	}
}
