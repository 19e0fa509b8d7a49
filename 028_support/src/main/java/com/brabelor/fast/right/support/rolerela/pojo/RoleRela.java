/*
 * Serializable bean for one role-to-function link, holding a role code, a function code, a system
 * class and a description. Each setter stores its argument as given, with no checks or defaults,
 * so null stays null and blank stays blank.
 */
package com.brabelor.fast.right.support.rolerela.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * 角色功能关联
 */
public class RoleRela extends AuditableParamPojo {

	/**
	 * Fixed serialization version; changing it makes forms serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String c_ROLE_CODE;
	private String c_FUN_CODE;
	private String c_ROLE_SYSCLS;
	private String c_DESC;

	public String getC_ROLE_CODE() {
		return c_ROLE_CODE;
	}

	public void setC_ROLE_CODE(String c_ROLE_CODE) {
		this.c_ROLE_CODE = c_ROLE_CODE;
	}

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	public String getC_ROLE_SYSCLS() {
		return c_ROLE_SYSCLS;
	}

	public void setC_ROLE_SYSCLS(String c_ROLE_SYSCLS) {
		this.c_ROLE_SYSCLS = c_ROLE_SYSCLS;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}
}
