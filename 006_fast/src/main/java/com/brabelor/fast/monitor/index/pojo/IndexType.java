package com.brabelor.fast.monitor.index.pojo;

/**
 * 指标视图类型
 */
public enum IndexType {
	// 图表
	CHART,
	// 表格
	TABLE;
}
