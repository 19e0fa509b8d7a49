/*
 * Shared module identifier constants for the license and monitor modules.
 */
package com.brabelor.fast.db.upgrade.monitor.structs.cons;

public class FastMonitorInfo {
	
	public static final String MODULE_LICENSE = "FAST_LICENSE";
	/** 程序Id*/
	public static final String MODULE_MONITOR = "FAST_MONITOR";
}
