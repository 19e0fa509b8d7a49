/*
 * ECharts toolbox feature extended with one onclick property, which carries script text for a
 * custom chart button.
 */
package com.brabelor.fast.monitor.core.chart;

import com.github.abel533.echarts.feature.Feature;

/**
 * 工具栏自定义按钮：onclick 为点击时执行的 JS 函数文本
 */
public class ClickFeature extends Feature {

	private static final long serialVersionUID = 1L;

	private String onclick;

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}
}
