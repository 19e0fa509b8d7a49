/*
 * Holds one SQL-monitor task row. It repeats SqlMonitorPlan's node, kind, metric, threshold, top-n
 * and period fields, without the plan name, and adds the report file name, creation time, state
 * and a detail text. All of them are plain bean accessors with no checks.
 */
package com.brabelor.fast.doctor.support.sqlMonitor.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A SQL monitoring task (T_S_MT_SQL): its node, kind, metric, threshold, period, report file and state. */
public class SqlMonitorRecord extends BasePojo {

	/**
	 * The version id is fixed, so Java serialisation does not compute one from the field set.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Field names start lower case, unlike SqlMonitorPlan's. The getter names still match, for
	 * example getC_IP in both classes, so code that reads one class by accessor can read the
	 * other.
	 */
	private String c_IP;
	private int n_PORT;
	private String c_TYPE;
	private String c_METRIC;
	private int n_THRESHOLD;
	private String c_THRESHOLD_UNIT;
	private int n_TOPN;
	/**
	 * Dates are written as java.util.Date in full because this file imports nothing from
	 * java.util.
	 */
	private java.util.Date d_BEGIN;
	private java.util.Date d_END;
	private int n_PERIOD;
	private String c_PERIOD_UNIT;
	/**
	 * The report file name. ISqlMonitorDbService.deleteRecordByFileName takes such a name, and the
	 * client service's downLoad and view take one with an ip and port.
	 */
	private String c_FILENAME;
	/**
	 * Creation time of the task, separate from the D_BEGIN to D_END window it monitors.
	 */
	private java.util.Date d_CREATE_TIME;
	/**
	 * The state is free text. No allowed values are defined in this class, and
	 * ISqlMonitorDbService.updateRecordsState takes whole records carrying it.
	 */
	private String c_STATE;
	/**
	 * c_Mes_Detail is a free-form string kept beside c_STATE.
	 */
	private String c_Mes_Detail;

	public String getC_IP() {
		return c_IP;
	}

	public void setC_IP(String c_IP) {
		this.c_IP = c_IP;
	}

	public int getN_PORT() {
		return n_PORT;
	}

	public void setN_PORT(int n_PORT) {
		this.n_PORT = n_PORT;
	}

	public String getC_TYPE() {
		return c_TYPE;
	}

	public void setC_TYPE(String c_TYPE) {
		this.c_TYPE = c_TYPE;
	}

	public String getC_METRIC() {
		return c_METRIC;
	}

	public void setC_METRIC(String c_METRIC) {
		this.c_METRIC = c_METRIC;
	}

	public int getN_THRESHOLD() {
		return n_THRESHOLD;
	}

	public void setN_THRESHOLD(int n_THRESHOLD) {
		this.n_THRESHOLD = n_THRESHOLD;
	}

	public String getC_THRESHOLD_UNIT() {
		return c_THRESHOLD_UNIT;
	}

	public void setC_THRESHOLD_UNIT(String c_THRESHOLD_UNIT) {
		this.c_THRESHOLD_UNIT = c_THRESHOLD_UNIT;
	}

	public int getN_TOPN() {
		return n_TOPN;
	}

	public void setN_TOPN(int n_TOPN) {
		this.n_TOPN = n_TOPN;
	}

	public java.util.Date getD_BEGIN() {
		return d_BEGIN;
	}

	public void setD_BEGIN(java.util.Date d_BEGIN) {
		this.d_BEGIN = d_BEGIN;
	}

	public java.util.Date getD_END() {
		return d_END;
	}

	public void setD_END(java.util.Date d_END) {
		this.d_END = d_END;
	}

	public int getN_PERIOD() {
		return n_PERIOD;
	}

	public void setN_PERIOD(int n_PERIOD) {
		this.n_PERIOD = n_PERIOD;
	}

	public String getC_PERIOD_UNIT() {
		return c_PERIOD_UNIT;
	}

	public void setC_PERIOD_UNIT(String c_PERIOD_UNIT) {
		this.c_PERIOD_UNIT = c_PERIOD_UNIT;
	}

	public String getC_FILENAME() {
		return c_FILENAME;
	}

	public void setC_FILENAME(String c_FILENAME) {
		this.c_FILENAME = c_FILENAME;
	}

	public java.util.Date getD_CREATE_TIME() {
		return d_CREATE_TIME;
	}

	public void setD_CREATE_TIME(java.util.Date d_CREATE_TIME) {
		this.d_CREATE_TIME = d_CREATE_TIME;
	}

	public String getC_STATE() {
		return c_STATE;
	}

	public void setC_STATE(String c_STATE) {
		this.c_STATE = c_STATE;
	}

	public String getC_Mes_Detail() {
		return c_Mes_Detail;
	}

	public void setC_Mes_Detail(String c_Mes_Detail) {
		this.c_Mes_Detail = c_Mes_Detail;
	}
}
