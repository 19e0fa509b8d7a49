/*
 * Plain carrier for one task message within an instance: process, dispatch and instance
 * identifiers, the task and its data item, the monitor point, state and result, and two counts,
 * each with a getter and setter and no logic.
 */
package com.brabelor.fast.doctor.support.automatic.message.service.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** An automation task message: the task of an instance, its data and result. */
public class AutoInstanceTaskMsgData extends BasePojo {

	/**
	 * Fixed serialization id; changing it breaks reading copies serialized under the old value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The first five fields hold the process, dispatch and instance identifiers, the same ones the
	 * statistics messages in this package carry.
	 */
	private String c_PROCCESS_CODE;
	private String c_PROCCESS_NAME;
	private String c_DISPATCH_NO;
	private String c_INSTANCE_ID;
	private String c_INSTANCE_NAME;
	private String c_TASK_CODE;
	private String c_TASK_NAME;
	/**
	 * The stage is a free String; no set of allowed values is defined here.
	 */
	private String c_TASK_STAGE;
	/**
	 * The data code, name and type are free strings and stay null until set.
	 */
	private String c_DATA_CODE;
	private String c_DATA_NAME;
	private String c_DATA_TYPE;
	/**
	 * The monitor point code and name form the same pair that AutoMonitorPointStatisticsMsgData
	 * carries.
	 */
	private String c_MONITOR_POINTER_CODE;
	private String c_MONITOR_POINTER_NAME;
	/**
	 * The status code and name are stored separately and never derived from each other, so setting
	 * one leaves the other as it was.
	 */
	private String c_STATUS_CODE;
	private String c_STATUS_NAME;
	/**
	 * The result code and message are independent too; either can be null while the other is set.
	 */
	private String c_RESULT_CODE;
	private String c_RESULT_MSG;
	/**
	 * Both counts default to 0; nothing here relates n_INSTANCE_COUNT to n_TASK_ALLCOUNT or bounds
	 * either one.
	 */
	private int n_INSTANCE_COUNT;
	private int n_TASK_ALLCOUNT;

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

	public String getC_INSTANCE_ID() {
		return c_INSTANCE_ID;
	}

	public void setC_INSTANCE_ID(String c_INSTANCE_ID) {
		this.c_INSTANCE_ID = c_INSTANCE_ID;
	}

	public String getC_INSTANCE_NAME() {
		return c_INSTANCE_NAME;
	}

	public void setC_INSTANCE_NAME(String c_INSTANCE_NAME) {
		this.c_INSTANCE_NAME = c_INSTANCE_NAME;
	}

	public String getC_TASK_CODE() {
		return c_TASK_CODE;
	}

	public void setC_TASK_CODE(String c_TASK_CODE) {
		this.c_TASK_CODE = c_TASK_CODE;
	}

	public String getC_TASK_NAME() {
		return c_TASK_NAME;
	}

	public void setC_TASK_NAME(String c_TASK_NAME) {
		this.c_TASK_NAME = c_TASK_NAME;
	}

	public String getC_TASK_STAGE() {
		return c_TASK_STAGE;
	}

	public void setC_TASK_STAGE(String c_TASK_STAGE) {
		this.c_TASK_STAGE = c_TASK_STAGE;
	}

	public String getC_DATA_CODE() {
		return c_DATA_CODE;
	}

	public void setC_DATA_CODE(String c_DATA_CODE) {
		this.c_DATA_CODE = c_DATA_CODE;
	}

	public String getC_DATA_NAME() {
		return c_DATA_NAME;
	}

	public void setC_DATA_NAME(String c_DATA_NAME) {
		this.c_DATA_NAME = c_DATA_NAME;
	}

	public String getC_DATA_TYPE() {
		return c_DATA_TYPE;
	}

	public void setC_DATA_TYPE(String c_DATA_TYPE) {
		this.c_DATA_TYPE = c_DATA_TYPE;
	}

	public String getC_MONITOR_POINTER_CODE() {
		return c_MONITOR_POINTER_CODE;
	}

	public void setC_MONITOR_POINTER_CODE(String c_MONITOR_POINTER_CODE) {
		this.c_MONITOR_POINTER_CODE = c_MONITOR_POINTER_CODE;
	}

	public String getC_MONITOR_POINTER_NAME() {
		return c_MONITOR_POINTER_NAME;
	}

	public void setC_MONITOR_POINTER_NAME(String c_MONITOR_POINTER_NAME) {
		this.c_MONITOR_POINTER_NAME = c_MONITOR_POINTER_NAME;
	}

	public String getC_STATUS_CODE() {
		return c_STATUS_CODE;
	}

	public void setC_STATUS_CODE(String c_STATUS_CODE) {
		this.c_STATUS_CODE = c_STATUS_CODE;
	}

	public String getC_STATUS_NAME() {
		return c_STATUS_NAME;
	}

	public void setC_STATUS_NAME(String c_STATUS_NAME) {
		this.c_STATUS_NAME = c_STATUS_NAME;
	}

	public String getC_RESULT_CODE() {
		return c_RESULT_CODE;
	}

	public void setC_RESULT_CODE(String c_RESULT_CODE) {
		this.c_RESULT_CODE = c_RESULT_CODE;
	}

	public String getC_RESULT_MSG() {
		return c_RESULT_MSG;
	}

	public void setC_RESULT_MSG(String c_RESULT_MSG) {
		this.c_RESULT_MSG = c_RESULT_MSG;
	}

	public int getN_INSTANCE_COUNT() {
		return n_INSTANCE_COUNT;
	}

	public void setN_INSTANCE_COUNT(int n_INSTANCE_COUNT) {
		this.n_INSTANCE_COUNT = n_INSTANCE_COUNT;
	}

	public int getN_TASK_ALLCOUNT() {
		return n_TASK_ALLCOUNT;
	}

	public void setN_TASK_ALLCOUNT(int n_TASK_ALLCOUNT) {
		this.n_TASK_ALLCOUNT = n_TASK_ALLCOUNT;
	}
}
