/*
 * Groups the UserPostData rows of one data type and data code into one object. Unlike the row type
 * it wraps, it is not a BasePojo.
 */
package com.brabelor.fast.right.support.right.pojo;

import java.util.List;

/**
 * 一类数据的用户岗位数据权限
 */
public class UserPostDataWrapper {

	private String dataType;
	private String dataCode;
	/**
	 * Nothing checks that the rows in this list match dataType or dataCode.
	 */
	private List<UserPostData> userPostDataList;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataCode() {
		return dataCode;
	}

	public void setDataCode(String dataCode) {
		this.dataCode = dataCode;
	}

	public List<UserPostData> getUserPostDataList() {
		return userPostDataList;
	}

	public void setUserPostDataList(List<UserPostData> userPostDataList) {
		this.userPostDataList = userPostDataList;
	}
}
