/*
 * Carries a user code and the margin rows to save for that user as one request argument, matching
 * the two named arguments of updatebyUser.
 */
package com.brabelor.fast.right.support.authbail.vo;

import com.brabelor.fast.right.support.authbail.pojo.AuthBail;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

/**
 * @ClassName: AuthBailVo
 * @Description: 用户保证金相关的vo类
 **/
@ControllerMixArgu
public class AuthBailVo {

	/**
	 * Unlike the entity fields, these start as null.
	 */
	private String userCode;
	private List<AuthBail> authBails;
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public List<AuthBail> getAuthBails() {
		return authBails;
	}
	public void setAuthBails(List<AuthBail> authBails) {
		this.authBails = authBails;
	}
	
}
