/*
 * A user code and post code pair passed to IUserRightMgrService.updateUserPosts. Unlike the pojo
 * package's UserPost, it carries no names, flags or audit data.
 */
package com.brabelor.fast.right.support.right.rightmanage.pojo;

/**
 * WebService传入的用户岗位
 */
public class UserPost {

	private String userCode;
	private String postCode;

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
}
