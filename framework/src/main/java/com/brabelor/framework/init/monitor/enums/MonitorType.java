package com.brabelor.framework.init.monitor.enums;

/** The kinds of monitor information a node reports. */
public enum MonitorType {
	PROXY, CACHE
}
