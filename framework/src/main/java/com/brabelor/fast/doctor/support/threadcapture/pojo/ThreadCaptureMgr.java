/*
 * Holds one thread-capture plan row in column-named fields with plain accessors. The fields cover
 * the template name, the node, the generate type, a time window, a generation gap with its unit,
 * and CPU and memory thresholds. No value is validated here. Unset ints read 0 and unset strings
 * and dates read null.
 */
package com.brabelor.fast.doctor.support.threadcapture.pojo;

import java.util.Date;

import com.brabelor.framework.api.common.co.BasePojo;

/** A thread-capture plan: the node, the period and the CPU/memory thresholds (row of T_S_MT_THREAD_PLAN). */
public class ThreadCaptureMgr extends BasePojo {

	/**
	 * The version id is fixed, so Java serialisation does not derive it from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String C_TEMPLATE_NAME;
	/**
	 * The node address comes as two strings. C_SERVER_IP_PORT is text, unlike the int port of the
	 * SQL-monitor plan.
	 */
	private String C_SERVER_IP;
	private String C_SERVER_IP_PORT;
	private String C_GENERATE_TYPE;
	/**
	 * D_BEGIN_TIME and D_END_TIME bound the capture window. Neither is checked against the other
	 * here.
	 */
	private Date D_BEGIN_TIME;
	private Date D_END_TIME;
	/**
	 * The gap is an int count read with N_GENERATE_GAP_UNIT. That unit is an int code, where
	 * SqlMonitorPlan uses a string unit.
	 */
	private int N_GENERATE_GAP;
	private int N_GENERATE_GAP_UNIT;
	/**
	 * The CPU and memory thresholds are plain ints. 0 is both the unset value and a valid-looking
	 * threshold, so a caller cannot tell the two apart from this object alone.
	 */
	private int N_CPU_OCCUPY;
	private int N_ROM_OCCUPY;

	public String getC_TEMPLATE_NAME() {
		return C_TEMPLATE_NAME;
	}

	public void setC_TEMPLATE_NAME(String C_TEMPLATE_NAME) {
		this.C_TEMPLATE_NAME = C_TEMPLATE_NAME;
	}

	public String getC_SERVER_IP() {
		return C_SERVER_IP;
	}

	public void setC_SERVER_IP(String C_SERVER_IP) {
		this.C_SERVER_IP = C_SERVER_IP;
	}

	public String getC_SERVER_IP_PORT() {
		return C_SERVER_IP_PORT;
	}

	public void setC_SERVER_IP_PORT(String C_SERVER_IP_PORT) {
		this.C_SERVER_IP_PORT = C_SERVER_IP_PORT;
	}

	public String getC_GENERATE_TYPE() {
		return C_GENERATE_TYPE;
	}

	public void setC_GENERATE_TYPE(String C_GENERATE_TYPE) {
		this.C_GENERATE_TYPE = C_GENERATE_TYPE;
	}

	public Date getD_BEGIN_TIME() {
		return D_BEGIN_TIME;
	}

	public void setD_BEGIN_TIME(Date D_BEGIN_TIME) {
		this.D_BEGIN_TIME = D_BEGIN_TIME;
	}

	public Date getD_END_TIME() {
		return D_END_TIME;
	}

	public void setD_END_TIME(Date D_END_TIME) {
		this.D_END_TIME = D_END_TIME;
	}

	public int getN_GENERATE_GAP() {
		return N_GENERATE_GAP;
	}

	public void setN_GENERATE_GAP(int N_GENERATE_GAP) {
		this.N_GENERATE_GAP = N_GENERATE_GAP;
	}

	public int getN_GENERATE_GAP_UNIT() {
		return N_GENERATE_GAP_UNIT;
	}

	public void setN_GENERATE_GAP_UNIT(int N_GENERATE_GAP_UNIT) {
		this.N_GENERATE_GAP_UNIT = N_GENERATE_GAP_UNIT;
	}

	public int getN_CPU_OCCUPY() {
		return N_CPU_OCCUPY;
	}

	public void setN_CPU_OCCUPY(int N_CPU_OCCUPY) {
		this.N_CPU_OCCUPY = N_CPU_OCCUPY;
	}

	public int getN_ROM_OCCUPY() {
		return N_ROM_OCCUPY;
	}

	public void setN_ROM_OCCUPY(int N_ROM_OCCUPY) {
		this.N_ROM_OCCUPY = N_ROM_OCCUPY;
	}
}
