package com.brabelor.framework.api.sqlMonitor.enums;

/** The unit of a SQL monitoring period or threshold. */
public enum SqlMonitorTimeUnit {
	MILLISECOND, SECOND, MINUTE, HOUR, DAY
}
