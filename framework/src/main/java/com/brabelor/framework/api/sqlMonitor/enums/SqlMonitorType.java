package com.brabelor.framework.api.sqlMonitor.enums;

/** A SQL monitoring run: once, or periodically. */
public enum SqlMonitorType {
	TRANSIENT, PERIOD
}
