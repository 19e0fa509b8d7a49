/*
 * Drives ChartUtil.transformChart with one series of two points and an index-board link whose
 * display type selects the chart kind, then inspects the returned View. The header code, the
 * column count and the option JSON are checked. Whitespace is stripped from the JSON first, so the
 * substring checks do not depend on its formatting.
 */
package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.brabelor.fast.doctor.support.monitor.service.pojo.ChartPoint;
import com.brabelor.fast.doctor.support.monitor.service.pojo.ChartSeries;
import com.brabelor.fast.monitor.core.chart.ChartUtil;
import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.fast.monitor.linkage.pojo.IndexBoardLinkage;

/** A legacy index's chart points become an ECharts option by the binding's display type. */
class ChartUtilTest {

	@Test
	void lineChartCarriesSeriesAndCategories() {
		View view = ChartUtil.getInstance().transformChart(points(), link("MONITOR_CHART_LINE"));
		// The header code joins the board code and the index code with a hyphen: B1 and cpu give
		// B1-cpu.
		assertEquals("B1-cpu", view.getHeader().getCode());
		// The column count is the link's column occupation, given as the string "6".
		assertEquals(6, view.getCols());
		String json = view.getJsonData().replaceAll("\\s", "");
		assertTrue(json.contains("\"type\":\"line\""));
		assertTrue(json.contains("\"10:00\""));
		// Besides the line series and its categories, the JSON must also mention myRefresh.
		assertTrue(json.contains("myRefresh"));
	}

	@Test
	void pieChartHasNoAxes() {
		String json = ChartUtil.getInstance().transformChart(points(), link("MONITOR_CHART_PIE")).getJsonData().replaceAll("\\s", "");
		assertTrue(json.contains("\"type\":\"pie\""));
		// Unlike the line option, a pie option carries no xAxis entry.
		assertFalse(json.contains("xAxis"));
	}

	/**
	 * A LinkedHashMap keeps the series in insertion order; the x values of the points become the
	 * category labels checked above.
	 */
	private static Map<ChartSeries, List<ChartPoint>> points() {
		ChartSeries series = new ChartSeries();
		series.setName("cpu");
		ChartPoint a = new ChartPoint();
		a.setX("10:00");
		a.setY(20);
		ChartPoint b = new ChartPoint();
		b.setX("10:05");
		b.setY(35);
		Map<ChartSeries, List<ChartPoint>> points = new LinkedHashMap<ChartSeries, List<ChartPoint>>();
		points.put(series, Arrays.asList(a, b));
		return points;
	}

	private static IndexBoardLinkage link(String displayType) {
		IndexBoardLinkage link = new IndexBoardLinkage();
		link.setBoardCode("B1");
		link.setIndexCode("cpu");
		link.setIndexName("CPU");
		link.setOrder("1");
		link.setColOccupation("6");
		link.setDisplayType(displayType);
		link.setAppName("UCO");
		return link;
	}
}
