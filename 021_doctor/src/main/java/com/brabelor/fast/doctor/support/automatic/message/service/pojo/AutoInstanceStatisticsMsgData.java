package com.brabelor.fast.doctor.support.automatic.message.service.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The statistics of one process instance: its time span and the task counts per state. */
public class AutoInstanceStatisticsMsgData extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_PROCCESS_CODE;
	private String C_PROCCESS_NAME;
	private String C_DISPATCH_NO;
	private String C_INSTANCE_ID;
	private String C_INSTANCE_NAME;
	private long startTime;
	private long endTime;
	private int N_ALL;
	private int N_WAIT;
	private int N_RUNNING;
	private int N_SUCCESS;
	private int N_WARNNING;
	private int N_ERROR;
	private String C_STATISTICE_DATE;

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

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getN_ALL() {
		return N_ALL;
	}

	public void setN_ALL(int N_ALL) {
		this.N_ALL = N_ALL;
	}

	public int getN_WAIT() {
		return N_WAIT;
	}

	public void setN_WAIT(int N_WAIT) {
		this.N_WAIT = N_WAIT;
	}

	public int getN_RUNNING() {
		return N_RUNNING;
	}

	public void setN_RUNNING(int N_RUNNING) {
		this.N_RUNNING = N_RUNNING;
	}

	public int getN_SUCCESS() {
		return N_SUCCESS;
	}

	public void setN_SUCCESS(int N_SUCCESS) {
		this.N_SUCCESS = N_SUCCESS;
	}

	public int getN_WARNNING() {
		return N_WARNNING;
	}

	public void setN_WARNNING(int N_WARNNING) {
		this.N_WARNNING = N_WARNNING;
	}

	public int getN_ERROR() {
		return N_ERROR;
	}

	public void setN_ERROR(int N_ERROR) {
		this.N_ERROR = N_ERROR;
	}

	public String getC_STATISTICE_DATE() {
		return C_STATISTICE_DATE;
	}

	public void setC_STATISTICE_DATE(String C_STATISTICE_DATE) {
		this.C_STATISTICE_DATE = C_STATISTICE_DATE;
	}
}
