/*
 * A user linked to a role, as the role controller's queryLinkedUsers returns it: code, name,
 * department, roles and port count on top of the BasePojo fields.
 */
package com.brabelor.fast.right.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 角色关联的用户
 */
public class UserRolePojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String userCode;
	private String userName;
	private String department;
	private String roles;
	/**
	 * Held as a string, not a number, so a count must be parsed before any arithmetic.
	 */
	private String portCount;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getRoles() {
		return roles;
	}

	public void setRoles(String roles) {
		this.roles = roles;
	}

	public String getPortCount() {
		return portCount;
	}

	public void setPortCount(String portCount) {
		this.portCount = portCount;
	}
}
