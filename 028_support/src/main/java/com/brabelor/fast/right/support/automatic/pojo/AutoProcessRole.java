/*
 * A role of the automated process as sent to and from the role controller: the BasePojo fields
 * plus a role name.
 */
package com.brabelor.fast.right.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 自动化流程角色
 */
public class AutoProcessRole extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String roleName;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
