/*
 * Three kinds of index view, each carrying the Chinese label that getName returns.
 */
package com.brabelor.fast.doctor.server.support.monitor.enums;

/**
 * 指标视图类型
 */
public enum IndexViewType {
	// 图表
	CHART("图表"),
	// 表格
	TABLE("表格"),
	// 自定义
	CUSTOM("自定义");

	private String name;

	private IndexViewType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
