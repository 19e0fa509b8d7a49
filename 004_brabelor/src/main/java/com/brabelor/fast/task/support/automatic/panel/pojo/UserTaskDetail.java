/*
 * Holds one task detail row as plain String fields, each with a getter and setter, and extends
 * BasePojo. No setter checks or converts its value, so every field stays null until it is set, and
 * any format, such as the format of the receive time, is whatever the caller stored.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class UserTaskDetail extends BasePojo{

	/**
	 * This is a fixed serialVersionUID. If BasePojo makes the class Serializable, changing this
	 * number stops instances written earlier from being read back.
	 */
	private static final long serialVersionUID = 5773101215788803384L;
	private String c_PROCESS_CODE;
	private String c_INSTANCE_NAME;
	private String c_INSTANCE_ID;
	private String c_STATE;
	private String c_FUN_CODE;
	private String c_BELONG_MODULE;
	private String c_TASK_INSTANCE_ID;
	
	/**
	 * bindData is the only field here without the c_ prefix, so its accessors are getBindData and
	 * setBindData rather than the getC_ form.
	 */
	private String bindData;
	
	private String c_PORT_NAME;
	/**
	 * The receive time is kept as a String, not a date type, so sorting or comparing it depends on
	 * the text format the caller supplies.
	 */
	private String c_RECEIVE_TIME;
	
	
	
	
	public String getC_PROCESS_CODE() {
		return c_PROCESS_CODE;
	}
	
	public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
		this.c_PROCESS_CODE = c_PROCESS_CODE;
	}
	
	public String getC_INSTANCE_NAME() {
		return c_INSTANCE_NAME;
	}
	
	public void setC_INSTANCE_NAME(String c_INSTANCE_NAME) {
		this.c_INSTANCE_NAME = c_INSTANCE_NAME;
	}
	
	public String getC_INSTANCE_ID() {
		return c_INSTANCE_ID;
	}
	
	public void setC_INSTANCE_ID(String c_INSTANCE_ID) {
		this.c_INSTANCE_ID = c_INSTANCE_ID;
	}
	
	public String getC_STATE() {
		return c_STATE;
	}
	
	public void setC_STATE(String c_STATE) {
		this.c_STATE = c_STATE;
	}
	
	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}
	
	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	public String getBindData() {
		return bindData;
	}

	public void setBindData(String bindData) {
		this.bindData = bindData;
	}

	public String getC_RECEIVE_TIME() {
		return c_RECEIVE_TIME;
	}

	public void setC_RECEIVE_TIME(String c_RECEIVE_TIME) {
		this.c_RECEIVE_TIME = c_RECEIVE_TIME;
	}

	public String getC_BELONG_MODULE() {
		return c_BELONG_MODULE;
	}

	public void setC_BELONG_MODULE(String c_BELONG_MODULE) {
		this.c_BELONG_MODULE = c_BELONG_MODULE;
	}

	public String getC_TASK_INSTANCE_ID() {
		return c_TASK_INSTANCE_ID;
	}

	public void setC_TASK_INSTANCE_ID(String c_TASK_INSTANCE_ID) {
		this.c_TASK_INSTANCE_ID = c_TASK_INSTANCE_ID;
	}

	public String getC_PORT_NAME() {
		return c_PORT_NAME;
	}

	public void setC_PORT_NAME(String c_PORT_NAME) {
		this.c_PORT_NAME = c_PORT_NAME;
	}
	
	
	
}
