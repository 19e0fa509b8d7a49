/*
 * Holds only a message-type code and name, both Strings that start empty, with plain getters and
 * setters and no checks.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class MsgTypePresistPojo extends BasePojo {

	private static final long serialVersionUID = -1L;
	private String c_CODE = "";
	private String c_NAME = "";
	
    public String getC_CODE() {
    	return c_CODE;
    }
	public void setC_CODE(String C_CODE) {
		c_CODE = C_CODE;
	}
    public String getC_NAME() {
    	return c_NAME;
    }
	public void setC_NAME(String C_NAME) {
		c_NAME = C_NAME;
	}
}
