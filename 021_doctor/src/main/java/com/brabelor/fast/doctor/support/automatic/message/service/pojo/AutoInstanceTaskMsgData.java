package com.brabelor.fast.doctor.support.automatic.message.service.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** An automation task message: the task of an instance, its data and result. */
public class AutoInstanceTaskMsgData extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_PROCCESS_CODE;
	private String C_PROCCESS_NAME;
	private String C_DISPATCH_NO;
	private String C_INSTANCE_ID;
	private String C_INSTANCE_NAME;
	private String C_TASK_CODE;
	private String C_TASK_NAME;
	private String C_TASK_STAGE;
	private String C_DATA_CODE;
	private String C_DATA_NAME;
	private String C_DATA_TYPE;
	private String C_MONITOR_POINTER_CODE;
	private String C_MONITOR_POINTER_NAME;
	private String C_STATUS_CODE;
	private String C_STATUS_NAME;
	private String C_RESULT_CODE;
	private String C_RESULT_MSG;
	private int N_INSTANCE_COUNT;
	private int N_TASK_ALLCOUNT;

	public String getC_PROCCESS_CODE() {
		return C_PROCCESS_CODE;
	}

	public void setC_PROCCESS_CODE(String C_PROCCESS_CODE) {
		this.C_PROCCESS_CODE = C_PROCCESS_CODE;
	}

	public String getC_PROCCESS_NAME() {
		return C_PROCCESS_NAME;
	}

	public void setC_PROCCESS_NAME(String C_PROCCESS_NAME) {
		this.C_PROCCESS_NAME = C_PROCCESS_NAME;
	}

	public String getC_DISPATCH_NO() {
		return C_DISPATCH_NO;
	}

	public void setC_DISPATCH_NO(String C_DISPATCH_NO) {
		this.C_DISPATCH_NO = C_DISPATCH_NO;
	}

	public String getC_INSTANCE_ID() {
		return C_INSTANCE_ID;
	}

	public void setC_INSTANCE_ID(String C_INSTANCE_ID) {
		this.C_INSTANCE_ID = C_INSTANCE_ID;
	}

	public String getC_INSTANCE_NAME() {
		return C_INSTANCE_NAME;
	}

	public void setC_INSTANCE_NAME(String C_INSTANCE_NAME) {
		this.C_INSTANCE_NAME = C_INSTANCE_NAME;
	}

	public String getC_TASK_CODE() {
		return C_TASK_CODE;
	}

	public void setC_TASK_CODE(String C_TASK_CODE) {
		this.C_TASK_CODE = C_TASK_CODE;
	}

	public String getC_TASK_NAME() {
		return C_TASK_NAME;
	}

	public void setC_TASK_NAME(String C_TASK_NAME) {
		this.C_TASK_NAME = C_TASK_NAME;
	}

	public String getC_TASK_STAGE() {
		return C_TASK_STAGE;
	}

	public void setC_TASK_STAGE(String C_TASK_STAGE) {
		this.C_TASK_STAGE = C_TASK_STAGE;
	}

	public String getC_DATA_CODE() {
		return C_DATA_CODE;
	}

	public void setC_DATA_CODE(String C_DATA_CODE) {
		this.C_DATA_CODE = C_DATA_CODE;
	}

	public String getC_DATA_NAME() {
		return C_DATA_NAME;
	}

	public void setC_DATA_NAME(String C_DATA_NAME) {
		this.C_DATA_NAME = C_DATA_NAME;
	}

	public String getC_DATA_TYPE() {
		return C_DATA_TYPE;
	}

	public void setC_DATA_TYPE(String C_DATA_TYPE) {
		this.C_DATA_TYPE = C_DATA_TYPE;
	}

	public String getC_MONITOR_POINTER_CODE() {
		return C_MONITOR_POINTER_CODE;
	}

	public void setC_MONITOR_POINTER_CODE(String C_MONITOR_POINTER_CODE) {
		this.C_MONITOR_POINTER_CODE = C_MONITOR_POINTER_CODE;
	}

	public String getC_MONITOR_POINTER_NAME() {
		return C_MONITOR_POINTER_NAME;
	}

	public void setC_MONITOR_POINTER_NAME(String C_MONITOR_POINTER_NAME) {
		this.C_MONITOR_POINTER_NAME = C_MONITOR_POINTER_NAME;
	}

	public String getC_STATUS_CODE() {
		return C_STATUS_CODE;
	}

	public void setC_STATUS_CODE(String C_STATUS_CODE) {
		this.C_STATUS_CODE = C_STATUS_CODE;
	}

	public String getC_STATUS_NAME() {
		return C_STATUS_NAME;
	}

	public void setC_STATUS_NAME(String C_STATUS_NAME) {
		this.C_STATUS_NAME = C_STATUS_NAME;
	}

	public String getC_RESULT_CODE() {
		return C_RESULT_CODE;
	}

	public void setC_RESULT_CODE(String C_RESULT_CODE) {
		this.C_RESULT_CODE = C_RESULT_CODE;
	}

	public String getC_RESULT_MSG() {
		return C_RESULT_MSG;
	}

	public void setC_RESULT_MSG(String C_RESULT_MSG) {
		this.C_RESULT_MSG = C_RESULT_MSG;
	}

	public int getN_INSTANCE_COUNT() {
		return N_INSTANCE_COUNT;
	}

	public void setN_INSTANCE_COUNT(int N_INSTANCE_COUNT) {
		this.N_INSTANCE_COUNT = N_INSTANCE_COUNT;
	}

	public int getN_TASK_ALLCOUNT() {
		return N_TASK_ALLCOUNT;
	}

	public void setN_TASK_ALLCOUNT(int N_TASK_ALLCOUNT) {
		this.N_TASK_ALLCOUNT = N_TASK_ALLCOUNT;
	}
}
