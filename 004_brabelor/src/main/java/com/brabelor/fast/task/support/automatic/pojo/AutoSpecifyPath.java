/*
 * Pairs a path string with a boolean check flag; the getter is named isIsCheck because the field
 * itself is named IsCheck.
 */
package com.brabelor.fast.task.support.automatic.pojo;

public class AutoSpecifyPath {

	private boolean IsCheck;
	private String path;

	public boolean isIsCheck() {
		return IsCheck;
	}

	public void setIsCheck(boolean isCheck) {
		IsCheck = isCheck;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
