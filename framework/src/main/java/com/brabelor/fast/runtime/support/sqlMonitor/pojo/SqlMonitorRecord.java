package com.brabelor.fast.runtime.support.sqlMonitor.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A SQL-monitor task of T_S_MT_SQL: its id and report file name. */
public class SqlMonitorRecord extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_FILENAME;

	public String getC_FILENAME() {
		return c_FILENAME;
	}

	public void setC_FILENAME(String c_FILENAME) {
		this.c_FILENAME = c_FILENAME;
	}
}
