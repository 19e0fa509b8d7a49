package com.brabelor.fast.runtime.support.sqlMonitor.pojo;

/** A SQL-monitor task of T_S_MT_SQL as the runtime reads it: the doctor's record of the same table. */
public class SqlMonitorRecord extends com.brabelor.fast.doctor.support.sqlMonitor.pojo.SqlMonitorRecord {

	private static final long serialVersionUID = 1L;
}
