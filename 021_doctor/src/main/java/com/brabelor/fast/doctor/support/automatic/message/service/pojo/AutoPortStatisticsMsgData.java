/*
 * Plain carrier for one data item's statistics within a process dispatch: its identity, stage,
 * state, exception text, progress value and statistics date, with getters and setters only.
 */
package com.brabelor.fast.doctor.support.automatic.message.service.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The statistics of one data item of a task: its state, progress and the exception met. */
public class AutoPortStatisticsMsgData extends BasePojo {

	/**
	 * Fixed serialization id; keep it unchanged so copies serialized earlier still read back.
	 */
	private static final long serialVersionUID = 1L;

	private String c_PROCCESS_CODE;
	private String c_PROCCESS_NAME;
	private String c_DISPATCH_NO;
	private String c_DATA_CODE;
	private String c_DATA_NAME;
	private String c_DATA_TYPE;
	/**
	 * The data stage is a free String, like c_TASK_STAGE in the task message.
	 */
	private String c_DATA_STAGE;
	private String c_STATUS_CODE;
	private String c_STATUS_NAME;
	/**
	 * The exception is held only as text, so no Throwable or stack trace object travels with the
	 * message.
	 */
	private String c_EXCEPTION;
	/**
	 * A double with no range check, reading 0.0 until set; the class does not fix whether it runs
	 * from 0 to 1 or from 0 to 100.
	 */
	private double n_DATA_PROCESS;
	/**
	 * A plain String; no date format is enforced.
	 */
	private String c_STATISTICE_DATE;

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

	public String getC_DATA_STAGE() {
		return c_DATA_STAGE;
	}

	public void setC_DATA_STAGE(String c_DATA_STAGE) {
		this.c_DATA_STAGE = c_DATA_STAGE;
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

	public String getC_EXCEPTION() {
		return c_EXCEPTION;
	}

	public void setC_EXCEPTION(String c_EXCEPTION) {
		this.c_EXCEPTION = c_EXCEPTION;
	}

	public double getN_DATA_PROCESS() {
		return n_DATA_PROCESS;
	}

	/**
	 * Stores the value exactly as given, NaN and negatives included.
	 */
	public void setN_DATA_PROCESS(double n_DATA_PROCESS) {
		this.n_DATA_PROCESS = n_DATA_PROCESS;
	}

	public String getC_STATISTICE_DATE() {
		return c_STATISTICE_DATE;
	}

	public void setC_STATISTICE_DATE(String c_STATISTICE_DATE) {
		this.c_STATISTICE_DATE = c_STATISTICE_DATE;
	}
}
