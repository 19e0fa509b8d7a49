package com.brabelor.fast.doctor.server.support.monitor.enums;

/**
 * 指标数据源类型
 */
public enum IndexDsType {
	// sql类型
	SQL,
	// 服务调用类型
	SERVICE,
	// 指向分析器聚合结果类型
	ANALYZER_DATA,
	// 指向分析器聚合归档结果类型
	ARCHIVED_DATA;
}
