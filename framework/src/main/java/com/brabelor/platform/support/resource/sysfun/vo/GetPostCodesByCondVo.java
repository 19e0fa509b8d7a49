/*
 * Bundles a function code and a list of post codes into one JSON body for getPostCodesByCond.
 */
package com.brabelor.platform.support.resource.sysfun.vo;

/** Arguments of getPostCodesByCond: a function and the posts to filter. */
public class GetPostCodesByCondVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String funCode;

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	/**
	 * The setter keeps the given list reference rather than a copy.
	 */
	private java.util.List<String> postCodes;

	public java.util.List<String> getPostCodes() {
		return postCodes;
	}

	public void setPostCodes(java.util.List<String> postCodes) {
		this.postCodes = postCodes;
	}
}
