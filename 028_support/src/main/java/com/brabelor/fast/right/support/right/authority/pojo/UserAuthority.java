/*
 * Holds two rights strings returned together by getUserPostRight, one for function rights and one
 * for user operation rights, with plain accessors and no parsing.
 */
package com.brabelor.fast.right.support.right.authority.pojo;

/**
 * 用户的功能权限及操作权限串
 */
public class UserAuthority {

	private String funRightStr;
	private String userOperRightStr;

	public String getFunRightStr() {
		return funRightStr;
	}

	public void setFunRightStr(String funRightStr) {
		this.funRightStr = funRightStr;
	}

	public String getUserOperRightStr() {
		return userOperRightStr;
	}

	public void setUserOperRightStr(String userOperRightStr) {
		this.userOperRightStr = userOperRightStr;
	}
}
