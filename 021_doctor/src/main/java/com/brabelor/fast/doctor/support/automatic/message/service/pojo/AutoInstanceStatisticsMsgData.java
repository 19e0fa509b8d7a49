/*
 * Plain carrier for one instance's statistics: identifiers, start and end times, per-state task
 * counts and a statistics date, each with a getter and setter and no logic.
 */
package com.brabelor.fast.doctor.support.automatic.message.service.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The statistics of one process instance: its time span and the task counts per state. */
public class AutoInstanceStatisticsMsgData extends BasePojo {

	/**
	 * Fixed serialization id; keep it unchanged, or copies serialized earlier can no longer be
	 * read back.
	 */
	private static final long serialVersionUID = 1L;

	private String c_PROCCESS_CODE;
	private String c_PROCCESS_NAME;
	private String c_DISPATCH_NO;
	private String c_INSTANCE_ID;
	private String c_INSTANCE_NAME;
	/**
	 * Both times default to 0 and are set independently; nothing here checks that endTime is at or
	 * after startTime.
	 */
	private long startTime;
	private long endTime;
	/**
	 * n_ALL is set on its own, and the class does not keep it equal to the sum of n_WAIT,
	 * n_RUNNING, n_SUCCESS, n_WARNNING and n_ERROR; any such agreement is up to the code that
	 * fills it.
	 */
	private int n_ALL;
	private int n_WAIT;
	private int n_RUNNING;
	private int n_SUCCESS;
	private int n_WARNNING;
	private int n_ERROR;
	/**
	 * The statistics date is a plain String; no format is parsed or enforced here.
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
		return n_ALL;
	}

	/**
	 * Any int is accepted, negatives included.
	 */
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
