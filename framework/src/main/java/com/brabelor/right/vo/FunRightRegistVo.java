/*
 * Bundles an application code with its function-right metas as one serialisable argument, matching
 * IFastFunRightService.register(funRightMetas, appCode).
 */
package com.brabelor.right.vo;

import java.util.List;

import com.brabelor.right.pojo.FunRightMeta;

/** The function-right providers an application registers. */
public class FunRightRegistVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String appCode;
	/**
	 * The list is kept by reference, and each FunRightMeta also carries its own appCode.
	 */
	private List<FunRightMeta> funRightMetas;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public List<FunRightMeta> getFunRightMetas() {
		return funRightMetas;
	}

	public void setFunRightMetas(List<FunRightMeta> funRightMetas) {
		this.funRightMetas = funRightMetas;
	}
}
