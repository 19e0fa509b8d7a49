/*
 * Ties an interface id to a process instance and a task instance under its own c_IDEN, with an int
 * handled flag and start and end times kept as strings. All members are plain accessors with no
 * checks, so the class does not require the end time to follow the start.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoInstanceInterface extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_IDEN;
	private String c_INTERFACE_ID;
	private String c_INSTANCE_ID;
	private String c_TASK_INSTANCE_ID;
	/**
	 * Primitive int, so an object never given a value reads as 0. Because the start and end times
	 * are strings, ordering them requires parsing by the caller.
	 */
	private int n_IS_HANDLE;
	private String c_START_TIME;
	private String c_END_TIME;

	public String getC_START_TIME() {
		return c_START_TIME;
	}

	public void setC_START_TIME(String c_START_TIME) {
		this.c_START_TIME = c_START_TIME;
	}

	public String getC_END_TIME() {
		return c_END_TIME;
	}

	public void setC_END_TIME(String c_END_TIME) {
		this.c_END_TIME = c_END_TIME;
	}

	public String getC_IDEN() {
		return c_IDEN;
	}

	public void setC_IDEN(String c_IDEN) {
		this.c_IDEN = c_IDEN;
	}

	public String getC_INTERFACE_ID() {
		return c_INTERFACE_ID;
	}

	public void setC_INTERFACE_ID(String c_INTERFACE_ID) {
		this.c_INTERFACE_ID = c_INTERFACE_ID;
	}

	public String getC_INSTANCE_ID() {
		return c_INSTANCE_ID;
	}

	public void setC_INSTANCE_ID(String c_INSTANCE_ID) {
		this.c_INSTANCE_ID = c_INSTANCE_ID;
	}

	public int getN_IS_HANDLE() {
		return n_IS_HANDLE;
	}

	public void setN_IS_HANDLE(int n_IS_HANDLE) {
		this.n_IS_HANDLE = n_IS_HANDLE;
	}

	public String getC_TASK_INSTANCE_ID() {
		return c_TASK_INSTANCE_ID;
	}

	public void setC_TASK_INSTANCE_ID(String c_TASK_INSTANCE_ID) {
		this.c_TASK_INSTANCE_ID = c_TASK_INSTANCE_ID;
	}

}
