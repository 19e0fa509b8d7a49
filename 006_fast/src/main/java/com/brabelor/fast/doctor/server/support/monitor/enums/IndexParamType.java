package com.brabelor.fast.doctor.server.support.monitor.enums;

/**
 * 指标参数管理方式
 */
public enum IndexParamType {
	// 视图方式管理，开放给用户自行配置
	VIEW,
	// 服务分析器管理，用户无法配置
	ANALYZER;

}
