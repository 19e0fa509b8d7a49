/*
 * A delegation of rights from a trustor to a trustee over a start and end date, with the
 * Permission items handed over. IUserRightMgrService queries and sets it per user. The dates are
 * plain strings, and their format is not checked here.
 */
package com.brabelor.fast.right.support.right.rightmanage.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限委托
 */
public class Delegate {

	private String trustor;
	private String trustee;
	private String startDate;
	private String endDate;
	private List<Permission> permissions;

	public String getTrustor() {
		return trustor;
	}

	public void setTrustor(String trustor) {
		this.trustor = trustor;
	}

	public String getTrustee() {
		return trustee;
	}

	public void setTrustee(String trustee) {
		this.trustee = trustee;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public List<Permission> getPermissions() {
		return permissions;
	}

	public void setPermissions(List<Permission> permissions) {
		this.permissions = permissions;
	}

	/**
	 * Creates the list on first use, so adding works even if permissions was never set. After
	 * setPermissions, adds go into the caller's own list.
	 */
	public void addPermission(Permission permission) {
		if (null == permissions) {
			permissions = new ArrayList<Permission>();
		}
		permissions.add(permission);
	}
}
