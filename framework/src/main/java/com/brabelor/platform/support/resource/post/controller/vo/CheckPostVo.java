/*
 * Bundles a user code and a list of post codes into one JSON body for checkPostByUserCode.
 */
package com.brabelor.platform.support.resource.post.controller.vo;

import java.util.List;

/** Which of those posts the user holds. */
public class CheckPostVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String userCode;
	/**
	 * The setter stores the given list reference directly, without copying it.
	 */
	private List<String> postCodeList;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public List<String> getPostCodeList() {
		return postCodeList;
	}

	public void setPostCodeList(List<String> postCodeList) {
		this.postCodeList = postCodeList;
	}
}
