/*
 * A data-right row for one user and post. It names the post, the data item with its second code,
 * name and type, a source number, a sign value, an operation type and a replace id. It also
 * carries the same three post-code lists as UserPost. As an AuditableParamPojo subclass it holds
 * audit parameters too. UserPostDataWrapper groups lists of these rows, and
 * IFASTDataAuthorityService returns them.
 */
package com.brabelor.fast.right.support.right.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

import java.util.List;

/**
 * 用户岗位数据权限
 */
public class UserPostData extends AuditableParamPojo {

	private static final long serialVersionUID = 1L;

	private String c_USER_CODE;
	private String c_POST_CODE;
	private String c_POST_NAME;
	private String c_DATA_CODE;
	private String c_DATA_CODE_P;
	private String c_DATA_NAME;
	private String c_DATA_TYPE;
	/**
	 * This is a primitive int, so it reads as 0 when unset.
	 */
	private int n_SOURCE;
	/**
	 * n_SignVal is a String, unlike n_SOURCE, which is an int.
	 */
	private String n_SignVal;
	private String oPER_TYPE;
	/**
	 * replaceId is a free string, and nothing here ties it to another row.
	 */
	private String replaceId;
	/**
	 * These lists are stored by reference and may be null. Nothing checks them against
	 * c_POST_CODE.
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

	public String getC_DATA_CODE() {
		return c_DATA_CODE;
	}

	public void setC_DATA_CODE(String c_DATA_CODE) {
		this.c_DATA_CODE = c_DATA_CODE;
	}

	public String getC_DATA_CODE_P() {
		return c_DATA_CODE_P;
	}

	public void setC_DATA_CODE_P(String c_DATA_CODE_P) {
		this.c_DATA_CODE_P = c_DATA_CODE_P;
	}

	public String getC_DATA_NAME() {
		return c_DATA_NAME;
	}

	public void setC_DATA_NAME(String c_DATA_NAME) {
		this.c_DATA_NAME = c_DATA_NAME;
	}

	public String getC_DATA_TYPE() {
		return c_DATA_TYPE;
	}

	public void setC_DATA_TYPE(String c_DATA_TYPE) {
		this.c_DATA_TYPE = c_DATA_TYPE;
	}

	public int getN_SOURCE() {
		return n_SOURCE;
	}

	public void setN_SOURCE(int n_SOURCE) {
		this.n_SOURCE = n_SOURCE;
	}

	public String getN_SignVal() {
		return n_SignVal;
	}

	public void setN_SignVal(String n_SignVal) {
		this.n_SignVal = n_SignVal;
	}

	public String getoPER_TYPE() {
		return oPER_TYPE;
	}

	public void setoPER_TYPE(String oPER_TYPE) {
		this.oPER_TYPE = oPER_TYPE;
	}

	public String getReplaceId() {
		return replaceId;
	}

	public void setReplaceId(String replaceId) {
		this.replaceId = replaceId;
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
