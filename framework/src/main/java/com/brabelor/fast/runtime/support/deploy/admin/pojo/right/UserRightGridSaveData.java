package com.brabelor.fast.runtime.support.deploy.admin.pojo.right;

import java.io.Serializable;
import java.util.List;

/** A saved row of the user-rights grid: the user and the posts granted. */
public class UserRightGridSaveData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userCode;
	private List<String> userPostData;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public List<String> getUserPostData() {
		return userPostData;
	}

	public void setUserPostData(List<String> userPostData) {
		this.userPostData = userPostData;
	}
}
