package com.brabelor.fast.doctor.server.support.monitor.enums;

/**
 * 监控流分析器类型
 */
public enum StreamAnalyzerType {
	// 采用KTable
	KTABLE,
	// 采用KStream
	KSTREAM;
}
