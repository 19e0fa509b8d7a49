/*
 * The data rights of one user in one post, given as a list of data codes. IUserRightMgrService
 * reads, sets and deletes this item type.
 */
package com.brabelor.fast.right.support.right.rightmanage.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户岗位的数据权限
 */
public class Permission {

	private String userCode;
	private String postCode;
	private List<String> dataCodes;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public List<String> getDataCodes() {
		return dataCodes;
	}

	public void setDataCodes(List<String> dataCodes) {
		this.dataCodes = dataCodes;
	}

	/**
	 * Creates the list lazily, so the first add on a fresh object succeeds. Duplicate codes are
	 * kept as given.
	 */
	public void addDataCode(String dataCode) {
		if (null == dataCodes) {
			dataCodes = new ArrayList<String>();
		}
		dataCodes.add(dataCode);
	}
}
