/*
 * Holds one SQL-monitor plan row in fields named after the table's columns, each with a plain
 * getter and setter. Nothing in it checks or defaults a value beyond Java's own defaults. Unset
 * ints read 0 and unset strings and dates read null.
 */
package com.brabelor.fast.doctor.support.sqlMonitor.pojo;

import java.util.Date;

import com.brabelor.framework.api.common.co.BasePojo;

/** A SQL-monitor plan: the node, the metric and its threshold, the period (row of T_S_MT_SQL_PLAN). */
public class SqlMonitorPlan extends BasePojo {

	/**
	 * The version id is fixed, so Java serialisation does not derive one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String C_PLAN_NAME;
	/**
	 * C_IP and N_PORT together name the node the plan targets.
	 */
	private String C_IP;
	/**
	 * Held as an int here, while ThreadCaptureMgr holds its port as a String.
	 */
	private int N_PORT;
	private String C_TYPE;
	private String C_METRIC;
	/**
	 * The bare number has no meaning without C_THRESHOLD_UNIT. For example, 5 with one unit
	 * differs from 5 with another.
	 */
	private int N_THRESHOLD;
	private String C_THRESHOLD_UNIT;
	/**
	 * N_TOPN is an int like the other counts, so a row that leaves it unset reads 0.
	 */
	private int N_TOPN;
	/**
	 * D_BEGIN and D_END bound the plan's window. Either stays null until set, and this class does
	 * not order them.
	 */
	private Date D_BEGIN;
	private Date D_END;
	/**
	 * N_PERIOD is read with C_PERIOD_UNIT, in the same way as the threshold and its unit.
	 */
	private int N_PERIOD;
	private String C_PERIOD_UNIT;

	public String getC_PLAN_NAME() {
		return C_PLAN_NAME;
	}

	public void setC_PLAN_NAME(String C_PLAN_NAME) {
		this.C_PLAN_NAME = C_PLAN_NAME;
	}

	public String getC_IP() {
		return C_IP;
	}

	public void setC_IP(String C_IP) {
		this.C_IP = C_IP;
	}

	public int getN_PORT() {
		return N_PORT;
	}

	public void setN_PORT(int N_PORT) {
		this.N_PORT = N_PORT;
	}

	public String getC_TYPE() {
		return C_TYPE;
	}

	public void setC_TYPE(String C_TYPE) {
		this.C_TYPE = C_TYPE;
	}

	public String getC_METRIC() {
		return C_METRIC;
	}

	public void setC_METRIC(String C_METRIC) {
		this.C_METRIC = C_METRIC;
	}

	public int getN_THRESHOLD() {
		return N_THRESHOLD;
	}

	public void setN_THRESHOLD(int N_THRESHOLD) {
		this.N_THRESHOLD = N_THRESHOLD;
	}

	public String getC_THRESHOLD_UNIT() {
		return C_THRESHOLD_UNIT;
	}

	public void setC_THRESHOLD_UNIT(String C_THRESHOLD_UNIT) {
		this.C_THRESHOLD_UNIT = C_THRESHOLD_UNIT;
	}

	public int getN_TOPN() {
		return N_TOPN;
	}

	public void setN_TOPN(int N_TOPN) {
		this.N_TOPN = N_TOPN;
	}

	public Date getD_BEGIN() {
		return D_BEGIN;
	}

	public void setD_BEGIN(Date D_BEGIN) {
		this.D_BEGIN = D_BEGIN;
	}

	public Date getD_END() {
		return D_END;
	}

	public void setD_END(Date D_END) {
		this.D_END = D_END;
	}

	public int getN_PERIOD() {
		return N_PERIOD;
	}

	public void setN_PERIOD(int N_PERIOD) {
		this.N_PERIOD = N_PERIOD;
	}

	public String getC_PERIOD_UNIT() {
		return C_PERIOD_UNIT;
	}

	public void setC_PERIOD_UNIT(String C_PERIOD_UNIT) {
		this.C_PERIOD_UNIT = C_PERIOD_UNIT;
	}
}
