package com.brabelor.fast.monitor.core.view.pojo;

/**
 * 数据视图的类型
 */
public enum ViewType {
	/**
	 * Per the cols comment, the column count applies only to TABLE and CUSTOM.
	 */
	TABLE,//表格
	CHART,//图表
	CUSTOM//自定义
}
