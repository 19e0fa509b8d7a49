/*
 * Bundles a condition map, a user code and a post-code string into one JSON body for
 * getFunByClsViaUserAndPost.
 */
package com.brabelor.platform.support.resource.sysfun.vo;

/** Arguments of getFunByClsViaUserAndPost: conditions, user and posts. */
public class GetFunByClsViaUserAndPostVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A free-form map of condition names to values, stored as given.
	 */
	private java.util.HashMap<String, Object> paraMap;

	public java.util.HashMap<String, Object> getParaMap() {
		return paraMap;
	}

	public void setParaMap(java.util.HashMap<String, Object> paraMap) {
		this.paraMap = paraMap;
	}

	private String userCode;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	/**
	 * A single string, so several posts must be packed into one value.
	 */
	private String postCodes;

	public String getPostCodes() {
		return postCodes;
	}

	public void setPostCodes(String postCodes) {
		this.postCodes = postCodes;
	}
}
