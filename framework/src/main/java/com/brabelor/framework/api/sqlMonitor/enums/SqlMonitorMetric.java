package com.brabelor.framework.api.sqlMonitor.enums;

/** What the SQL report ranks statements by: how long they took, or how often they ran. */
public enum SqlMonitorMetric {
	COSTTIME, EXECOUNT
}
