package com.brabelor.fast.doctor.support.automatic.message.service.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The statistics of one data item of a task: its state, progress and the exception met. */
public class AutoPortStatisticsMsgData extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_PROCCESS_CODE;
	private String C_PROCCESS_NAME;
	private String C_DISPATCH_NO;
	private String C_DATA_CODE;
	private String C_DATA_NAME;
	private String C_DATA_TYPE;
	private String C_DATA_STAGE;
	private String C_STATUS_CODE;
	private String C_STATUS_NAME;
	private String C_EXCEPTION;
	private double N_DATA_PROCESS;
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

	public String getC_DATA_STAGE() {
		return C_DATA_STAGE;
	}

	public void setC_DATA_STAGE(String C_DATA_STAGE) {
		this.C_DATA_STAGE = C_DATA_STAGE;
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

	public String getC_EXCEPTION() {
		return C_EXCEPTION;
	}

	public void setC_EXCEPTION(String C_EXCEPTION) {
		this.C_EXCEPTION = C_EXCEPTION;
	}

	public double getN_DATA_PROCESS() {
		return N_DATA_PROCESS;
	}

	public void setN_DATA_PROCESS(double N_DATA_PROCESS) {
		this.N_DATA_PROCESS = N_DATA_PROCESS;
	}

	public String getC_STATISTICE_DATE() {
		return C_STATISTICE_DATE;
	}

	public void setC_STATISTICE_DATE(String C_STATISTICE_DATE) {
		this.C_STATISTICE_DATE = C_STATISTICE_DATE;
	}
}
