package com.brabelor.framework.api.sqlMonitor.enums;

/** The state of a SQL monitoring task. */
public enum SqlMonitorState {
	INIT, RUNNING, COMPLETE
}
