/*
 * Has the same two properties as PwdAdmin but is a separate type, used as the list element sent to
 * updateAllUserPWDList. Both properties start as empty strings.
 */
package com.brabelor.fast.atomicdata.support.pwdadm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 密码管理：批量修改的用户密码记录
 */
public class PwdAdminModify extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_USER_CODE = "";
	private String c_USER_PWD = "";

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}
	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}
	public String getC_USER_PWD() {
		return c_USER_PWD;
	}
	public void setC_USER_PWD(String c_USER_PWD) {
		this.c_USER_PWD = c_USER_PWD;
	}
}
