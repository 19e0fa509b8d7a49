/*
 * Scheduling-monitor utility with one entry point for initializing automatic monitoring
 * statistics.
 */
package com.brabelor.fast.task.monitor;

/**
 * 调度监控工具类
 */
public class TaskMonitorUtil {
	
	public void initAutoMonitorStatsData() {
		
	}
}
