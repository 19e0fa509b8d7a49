/*
 * Maps each symbolic table key to its database table name, returned by toString.
 */
package com.brabelor.fast.right.right.authorg.dao;

public enum AuthOrgTableName {
	authorg("T_S_AUTH_ORG"),recycle("R_S_AUTH_ORG");
	private String value;

	AuthOrgTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
