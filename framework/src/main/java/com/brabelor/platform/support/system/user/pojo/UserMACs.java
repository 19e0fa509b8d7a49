/*
 * Holds one pairing of a user code with a MAC address as a BasePojo, the element type that the MAC
 * methods of IUserService take or return; both fields start as "" rather than null.
 */
package com.brabelor.platform.support.system.user.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * A MAC address a user may log in from.
 */
public class UserMACs extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_USER_CODE = "";
	private String c_MAC = "";

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}
	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}
	public String getC_MAC() {
		return c_MAC;
	}
	public void setC_MAC(String c_MAC) {
		this.c_MAC = c_MAC;
	}
}
