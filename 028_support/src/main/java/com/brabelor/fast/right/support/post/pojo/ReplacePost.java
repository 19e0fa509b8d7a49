/*
 * Describes one delegation of a post's rights: trustor, trustee, validity dates and description,
 * plus two child lists, one of delegated function rights and one of delegated data items.
 */
package com.brabelor.fast.right.support.post.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

import java.util.ArrayList;
import java.util.List;

public class ReplacePost extends AuditableParamPojo {
	private static final long serialVersionUID = -3969813695526699554L;
	private String c_TRUSTOR;
	private String c_TRUSTEE;
	/**
	 * Begin and end dates are plain strings and are never parsed here, so format checks and
	 * begin-before-end ordering are left to callers.
	 */
	private String d_BGEIN;
	private String d_END;
	private String c_DESC;
	/**
	 * An int here, while ReplaceRightImport carries the type as a string.
	 */
	private int n_TYPE;
	private String c_POST_CODE;
	private String c_POST_NAME;
	/**
	 * Both lists start empty, so getters on a fresh object do not return null; the setters store
	 * the given list reference itself, so a null argument brings null back and later changes to
	 * the passed list show up here.
	 */
	private List<ReplacePostDetail> replacePostDetails = new ArrayList<ReplacePostDetail>();
	private List<ReplacePostData> replacePostDataDetails = new ArrayList<ReplacePostData>();

	public String getC_TRUSTOR() {
		return c_TRUSTOR;
	}

	public void setC_TRUSTOR(String c_TRUSTOR) {
		this.c_TRUSTOR = c_TRUSTOR;
	}

	public String getC_TRUSTEE() {
		return c_TRUSTEE;
	}

	public void setC_TRUSTEE(String c_TRUSTEE) {
		this.c_TRUSTEE = c_TRUSTEE;
	}

	public String getD_BGEIN() {
		return d_BGEIN;
	}

	public void setD_BGEIN(String d_BGEIN) {
		this.d_BGEIN = d_BGEIN;
	}

	public String getD_END() {
		return d_END;
	}

	public void setD_END(String d_END) {
		this.d_END = d_END;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	public int getN_TYPE() {
		return n_TYPE;
	}

	public void setN_TYPE(int n_TYPE) {
		this.n_TYPE = n_TYPE;
	}

	public String getC_POST_CODE() {
		return c_POST_CODE;
	}

	public void setC_POST_CODE(String c_POST_CODE) {
		this.c_POST_CODE = c_POST_CODE;
	}

	public List<ReplacePostDetail> getReplacePostDetails() {
		return replacePostDetails;
	}

	public void setReplacePostDetails(List<ReplacePostDetail> replacePostDetails) {
		this.replacePostDetails = replacePostDetails;
	}

	public List<ReplacePostData> getReplacePostDataDetails() {
		return replacePostDataDetails;
	}

	public void setReplacePostDataDetails(List<ReplacePostData> replacePostDataDetails) {
		this.replacePostDataDetails = replacePostDataDetails;
	}

	public String getC_POST_NAME() {
		return c_POST_NAME;
	}

	public void setC_POST_NAME(String c_POST_NAME) {
		this.c_POST_NAME = c_POST_NAME;
	}
}
