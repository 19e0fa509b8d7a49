/*
 * Plain carrier for one process dispatch's statistics: trigger type, state, start date, progress
 * and per-state instance counts, plus a statistics date, with getters and setters only.
 */
package com.brabelor.fast.doctor.support.automatic.message.service.pojo;

import java.util.Date;

import com.brabelor.framework.api.common.co.BasePojo;

/** The statistics of one process dispatch: its state and the instance counts per state. */
public class AutoProcessStatisticsMsgData extends BasePojo {

	/**
	 * Fixed serialization id; changing it makes copies serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String c_PROCCESS_CODE;
	private String c_PROCCESS_NAME;
	private String c_DISPATCH_NO;
	private String c_TRIGGER_TYPE;
	/**
	 * Named c_STATUS here rather than c_STATUS_CODE as in AutoInstanceMsgData, so code that copies
	 * between the two must map this field by hand.
	 */
	private String c_STATUS;
	/**
	 * The start date is a Date while c_STATISTICE_DATE is a String; the getter returns the same
	 * Date object the setter received, so later changes to it show through.
	 */
	private Date d_START_DATE;
	/**
	 * Progress is a double with no range check and reads 0.0 until set.
	 */
	private double n_PROGRESS;
	/**
	 * n_ALL is set independently of the five state counts, and no sum is checked, so they can
	 * disagree.
	 */
	private int n_ALL;
	private int n_WAIT;
	private int n_RUNNING;
	private int n_SUCCESS;
	private int n_WARNNING;
	private int n_ERROR;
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

	public String getC_TRIGGER_TYPE() {
		return c_TRIGGER_TYPE;
	}

	public void setC_TRIGGER_TYPE(String c_TRIGGER_TYPE) {
		this.c_TRIGGER_TYPE = c_TRIGGER_TYPE;
	}

	public String getC_STATUS() {
		return c_STATUS;
	}

	public void setC_STATUS(String c_STATUS) {
		this.c_STATUS = c_STATUS;
	}

	public Date getD_START_DATE() {
		return d_START_DATE;
	}

	public void setD_START_DATE(Date d_START_DATE) {
		this.d_START_DATE = d_START_DATE;
	}

	public double getN_PROGRESS() {
		return n_PROGRESS;
	}

	public void setN_PROGRESS(double n_PROGRESS) {
		this.n_PROGRESS = n_PROGRESS;
	}

	public int getN_ALL() {
		return n_ALL;
	}

	public void setN_ALL(int n_ALL) {
		this.n_ALL = n_ALL;
	}

	public int getN_WAIT() {
		return n_WAIT;
	}

	public void setN_WAIT(int n_WAIT) {
		this.n_WAIT = n_WAIT;
	}

	public int getN_RUNNING() {
		return n_RUNNING;
	}

	public void setN_RUNNING(int n_RUNNING) {
		this.n_RUNNING = n_RUNNING;
	}

	public int getN_SUCCESS() {
		return n_SUCCESS;
	}

	public void setN_SUCCESS(int n_SUCCESS) {
		this.n_SUCCESS = n_SUCCESS;
	}

	public int getN_WARNNING() {
		return n_WARNNING;
	}

	public void setN_WARNNING(int n_WARNNING) {
		this.n_WARNNING = n_WARNNING;
	}

	public int getN_ERROR() {
		return n_ERROR;
	}

	public void setN_ERROR(int n_ERROR) {
		this.n_ERROR = n_ERROR;
	}

	public String getC_STATISTICE_DATE() {
		return c_STATISTICE_DATE;
	}

	public void setC_STATISTICE_DATE(String c_STATISTICE_DATE) {
		this.c_STATISTICE_DATE = c_STATISTICE_DATE;
	}
}
