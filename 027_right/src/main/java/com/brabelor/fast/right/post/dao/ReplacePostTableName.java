/*
 * Holds the replace-post table name; toString yields that stored name instead of the constant's
 * name.
 */
package com.brabelor.fast.right.post.dao;

public enum ReplacePostTableName {

	replacePost("T_S_REPLACE_POST");

	private String value;

	private ReplacePostTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
