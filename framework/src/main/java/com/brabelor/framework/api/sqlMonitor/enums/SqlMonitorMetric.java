package com.brabelor.framework.api.sqlMonitor.enums;

/** What the SQL report ranks statements by: how often they ran, or how long they took. */
public enum SqlMonitorMetric {
	COUNT, TIME
}
