package com.brabelor.fast.doctor.server.support.monitor.enums;

/**
 * 监控分析器接口级别
 */
public enum MonitorAnalyzerApiLevel {
	// high
	HIGH,
	// low
	LOW;
}
