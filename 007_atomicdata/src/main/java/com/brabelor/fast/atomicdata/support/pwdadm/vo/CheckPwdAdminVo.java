/*
 * Wraps the two arguments of IPwdAdminService.check in one request body. pwdAdmin stays null until
 * set, while sType starts as an empty string.
 */
package com.brabelor.fast.atomicdata.support.pwdadm.vo;

import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdmin;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

/**
 * 密码校验的参数：密码记录和校验类型
 */
@ControllerMixArgu
public class CheckPwdAdminVo {

	private PwdAdmin pwdAdmin;
	private String sType = "";

	public PwdAdmin getPwdAdmin() {
		return pwdAdmin;
	}
	public void setPwdAdmin(PwdAdmin pwdAdmin) {
		this.pwdAdmin = pwdAdmin;
	}
	public String getsType() {
		return sType;
	}
	public void setsType(String sType) {
		this.sType = sType;
	}
}
