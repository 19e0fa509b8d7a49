/*
 * Extends AuditableParamPojo with six String fields: c_ROLE_CODE, c_ROLE_NAME, c_ROLE_SYSCLS,
 * c_AUTH_ORG_CODE, c_IS_SYS and c_DESC. Each is reached through a plain getter and setter.
 * RoleRelaQuery builds on this class, so renaming a field here changes that class too.
 */
package com.brabelor.fast.right.support.role.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * 角色
 */
public class Role extends AuditableParamPojo {

	/**
	 * Fixed serialization version, which only takes effect if the class is serializable through
	 * its parent.
	 */
	private static final long serialVersionUID = 1L;

	private String c_ROLE_CODE;
	private String c_ROLE_NAME;
	private String c_ROLE_SYSCLS;
	private String c_AUTH_ORG_CODE;
	/**
	 * Held as a String, not a boolean, so any value is accepted and no true/false conversion
	 * happens here.
	 */
	private String c_IS_SYS;
	private String c_DESC;

	public String getC_ROLE_CODE() {
		return c_ROLE_CODE;
	}

	public void setC_ROLE_CODE(String c_ROLE_CODE) {
		this.c_ROLE_CODE = c_ROLE_CODE;
	}

	public String getC_ROLE_NAME() {
		return c_ROLE_NAME;
	}

	public void setC_ROLE_NAME(String c_ROLE_NAME) {
		this.c_ROLE_NAME = c_ROLE_NAME;
	}

	public String getC_ROLE_SYSCLS() {
		return c_ROLE_SYSCLS;
	}

	public void setC_ROLE_SYSCLS(String c_ROLE_SYSCLS) {
		this.c_ROLE_SYSCLS = c_ROLE_SYSCLS;
	}

	public String getC_AUTH_ORG_CODE() {
		return c_AUTH_ORG_CODE;
	}

	public void setC_AUTH_ORG_CODE(String c_AUTH_ORG_CODE) {
		this.c_AUTH_ORG_CODE = c_AUTH_ORG_CODE;
	}

	public String getC_IS_SYS() {
		return c_IS_SYS;
	}

	public void setC_IS_SYS(String c_IS_SYS) {
		this.c_IS_SYS = c_IS_SYS;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}
}
