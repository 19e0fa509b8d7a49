package com.brabelor.fast.doctor.server.support.monitor.enums;

/**
 * 监控类型
 */
public enum MonitorType {
	// 快速开发平台资源监控信息
	FAST_SERVER_RESOURCE_INFO;
}
