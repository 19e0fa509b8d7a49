/*
 * Extends UserRight with three old code fields (post, user, port). Each defaults to "" and is kept
 * alongside the inherited fields with no logic.
 */
package com.brabelor.fast.right.support.right.rightmanage.pojo;

import com.brabelor.platform.support.dataservice.pojo.UserRight;

/**
 * 
 * 组合页面保存数据pojo
 */
public class UserRightSave extends UserRight {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as "" rather than null, so callers reading these values before any setter get an
	 * empty string.
	 */
	private String oldC_POST_CODE = "";
	private String oldC_USER_CODE = "";
	private String oldC_PORT_CODE = "";
	
	public String getOldC_POST_CODE() {
		return oldC_POST_CODE;
	}
	public void setOldC_POST_CODE(String oldCPOSTCODE) {
		oldC_POST_CODE = oldCPOSTCODE;
	}
	public String getOldC_USER_CODE() {
		return oldC_USER_CODE;
	}
	public void setOldC_USER_CODE(String oldCUSERCODE) {
		oldC_USER_CODE = oldCUSERCODE;
	}
	public String getOldC_PORT_CODE() {
		return oldC_PORT_CODE;
	}
	public void setOldC_PORT_CODE(String oldCPORTCODE) {
		oldC_PORT_CODE = oldCPORTCODE;
	}
	
}
