package com.brabelor.framework.api.sqlMonitor.enums;

/** An operation on the SQL monitor: create a task, view or download its report. */
public enum SqlMonitorOper {
	CREATE, VIEW, DOWNLOAD
}
