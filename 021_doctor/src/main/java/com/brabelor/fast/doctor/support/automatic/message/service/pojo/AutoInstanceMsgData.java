/*
 * Plain carrier for one process-instance message: nine fields with matching getters and setters,
 * with no logic, checks or defaults beyond Java's.
 */
package com.brabelor.fast.doctor.support.automatic.message.service.pojo;

import java.util.Date;

import com.brabelor.framework.api.common.co.BasePojo;

/** An automation-process instance message: the process, its dispatch and state change. */
public class AutoInstanceMsgData extends BasePojo {

	/**
	 * Fixed serialization id; changing it makes copies serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String c_PROCCESS_CODE;
	private String c_PROCCESS_NAME;
	private String c_DISPATCH_NO;
	private String c_TRIGGER_TYPE;
	private String c_STATUS_CODE;
	/**
	 * The old and new status codes are set independently; the class does not check that they
	 * differ or that either is set.
	 */
	private String c_STATUS_CODE_OLD;
	private String c_STATUS_NAME;
	/**
	 * The setter stores and the getter returns the caller's own Date object, so changing that Date
	 * later also changes this message.
	 */
	private Date d_START_TIME;
	/**
	 * Starts at 0 and stays 0 unless set, so an unset count reads as zero.
	 */
	private int n_INSTANCE_ALLCOUNT;

	public String getC_PROCCESS_CODE() {
		return c_PROCCESS_CODE;
	}

	public void setC_PROCCESS_CODE(String c_PROCCESS_CODE) {
		this.c_PROCCESS_CODE = c_PROCCESS_CODE;
	}

	public String getC_PROCCESS_NAME() {
		return c_PROCCESS_NAME;
	}

	public void setC_PROCCESS_NAME(String c_PROCCESS_NAME) {
		this.c_PROCCESS_NAME = c_PROCCESS_NAME;
	}

	public String getC_DISPATCH_NO() {
		return c_DISPATCH_NO;
	}

	public void setC_DISPATCH_NO(String c_DISPATCH_NO) {
		this.c_DISPATCH_NO = c_DISPATCH_NO;
	}

	public String getC_TRIGGER_TYPE() {
		return c_TRIGGER_TYPE;
	}

	public void setC_TRIGGER_TYPE(String c_TRIGGER_TYPE) {
		this.c_TRIGGER_TYPE = c_TRIGGER_TYPE;
	}

	public String getC_STATUS_CODE() {
		return c_STATUS_CODE;
	}

	public void setC_STATUS_CODE(String c_STATUS_CODE) {
		this.c_STATUS_CODE = c_STATUS_CODE;
	}

	public String getC_STATUS_CODE_OLD() {
		return c_STATUS_CODE_OLD;
	}

	public void setC_STATUS_CODE_OLD(String c_STATUS_CODE_OLD) {
		this.c_STATUS_CODE_OLD = c_STATUS_CODE_OLD;
	}

	public String getC_STATUS_NAME() {
		return c_STATUS_NAME;
	}

	public void setC_STATUS_NAME(String c_STATUS_NAME) {
		this.c_STATUS_NAME = c_STATUS_NAME;
	}

	public Date getD_START_TIME() {
		return d_START_TIME;
	}

	public void setD_START_TIME(Date d_START_TIME) {
		this.d_START_TIME = d_START_TIME;
	}

	public int getN_INSTANCE_ALLCOUNT() {
		return n_INSTANCE_ALLCOUNT;
	}

	public void setN_INSTANCE_ALLCOUNT(int n_INSTANCE_ALLCOUNT) {
		this.n_INSTANCE_ALLCOUNT = n_INSTANCE_ALLCOUNT;
	}
}
