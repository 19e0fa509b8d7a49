/*
 * A user-to-post relation row. As an AuditableParamPojo subclass it carries audit parameters along
 * with the user code and name, the post code and name, an authorization flag and three post-code
 * lists. It is a plain bean, and no method keeps the lists in step with each other or with
 * c_POST_CODE.
 */
package com.brabelor.fast.right.support.right.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

import java.util.List;

/**
 * 用户岗位关系
 */
public class UserPost extends AuditableParamPojo {

	private static final long serialVersionUID = 1L;

	private String c_USER_CODE;
	private String c_USER_NAME;
	private String c_POST_CODE;
	private String c_POST_NAME;
	/**
	 * This primitive int flag reads as 0 when it was never set.
	 */
	private int n_IS_AUTHORIZATION;
	/**
	 * postList, oldPostList and auditedPostList hold post codes as strings. The setters keep the
	 * caller's list reference, so later changes to that list show through the getters.
	 */
	private List<String> postList;
	private List<String> oldPostList;
	private List<String> auditedPostList;

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

	public String getC_USER_NAME() {
		return c_USER_NAME;
	}

	public void setC_USER_NAME(String c_USER_NAME) {
		this.c_USER_NAME = c_USER_NAME;
	}

	public String getC_POST_CODE() {
		return c_POST_CODE;
	}

	public void setC_POST_CODE(String c_POST_CODE) {
		this.c_POST_CODE = c_POST_CODE;
	}

	public String getC_POST_NAME() {
		return c_POST_NAME;
	}

	public void setC_POST_NAME(String c_POST_NAME) {
		this.c_POST_NAME = c_POST_NAME;
	}

	public int getN_IS_AUTHORIZATION() {
		return n_IS_AUTHORIZATION;
	}

	public void setN_IS_AUTHORIZATION(int n_IS_AUTHORIZATION) {
		this.n_IS_AUTHORIZATION = n_IS_AUTHORIZATION;
	}

	public List<String> getPostList() {
		return postList;
	}

	public void setPostList(List<String> postList) {
		this.postList = postList;
	}

	public List<String> getOldPostList() {
		return oldPostList;
	}

	public void setOldPostList(List<String> oldPostList) {
		this.oldPostList = oldPostList;
	}

	public List<String> getAuditedPostList() {
		return auditedPostList;
	}

	public void setAuditedPostList(List<String> auditedPostList) {
		this.auditedPostList = auditedPostList;
	}
}
