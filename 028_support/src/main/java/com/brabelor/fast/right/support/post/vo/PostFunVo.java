/*
 * Carries a post code, a list of function codes and an int audit flag as one mixed controller
 * argument, so the three values arrive in a single request body.
 */
package com.brabelor.fast.right.support.post.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

import java.util.List;

@ControllerMixArgu
public class PostFunVo {

    /**岗位*/	
    private String postCode;
    /**用户功能权限功能Code*/
    private List<String> targetFunCodes;
    /**批量生成岗权审核状态*/
    private int auditFlat;
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public List<String> getTargetFunCodes() {
		return targetFunCodes;
	}
	public void setTargetFunCodes(List<String> targetFunCodes) {
		this.targetFunCodes = targetFunCodes;
	}
	/**
	 * auditFlat is a primitive int, so it reads 0 until a setter stores another value.
	 */
	public int getAuditFlat() {
		return auditFlat;
	}
	public void setAuditFlat(int auditFlat) {
		this.auditFlat = auditFlat;
	}


}
