/*
 * Describes one message type by its code and name, the code and name of its parent type, and an
 * app code, all as String fields that start empty.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class MsgTypePojo extends BasePojo {

	private static final long serialVersionUID = -1L;
	private String c_CODE = "";
	private String c_NAME = "";
	/**
	 * Parent code and parent name are stored side by side with no lookup between them, so a caller
	 * that changes one must keep the other in step.
	 */
	private String c_PARENT_CODE = "";
	private String c_PARENT_NAME = "";
	private String c_APPCODE = "";
	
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
    public String getC_PARENT_CODE() {
    	return c_PARENT_CODE;
    }
	public void setC_PARENT_CODE(String C_PARENT_CODE) {
		c_PARENT_CODE = C_PARENT_CODE;
	}
    public String getC_PARENT_NAME() {
    	return c_PARENT_NAME;
    }
	public void setC_PARENT_NAME(String C_PARENT_NAME) {
		c_PARENT_NAME = C_PARENT_NAME;
	}
    public String getC_APPCODE() {
    	return c_APPCODE;
    }
	public void setC_APPCODE(String C_APPCODE) {
		c_APPCODE = C_APPCODE;
	}
}
