package com.brabelor.fast.doctor.server.support.monitor.pojo.view.chart;

import java.util.List;

import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.json.GsonUtil;

/**
 * ECharts 配置：在 GsonOption 上支持多个 grid
 */
public class YssEChartOption extends GsonOption {

	private transient List<Grid> grids;

	public YssEChartOption grid(List<Grid> grid) {
		this.grids = grid;
		return this;
	}

	/** The option's JSON; the grids, when set, are written as the "grid" array. */
	@Override
	public String toPrettyString() {
		String json = super.toPrettyString();
		if (grids == null) {
			return json;
		}
		String rest = json.substring(json.indexOf('{') + 1).trim();
		return "{\n  \"grid\": " + GsonUtil.prettyFormat(grids) + (rest.equals("}") ? "\n}" : ",\n  " + rest);
	}
}
