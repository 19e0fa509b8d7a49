package com.brabelor.framework.api.sqlMonitor.enums;

/** The unit of a SQL monitoring period or threshold. */
public enum SqlMonitorTimeUnit {
	MINUTE, HOUR, DAY
}
