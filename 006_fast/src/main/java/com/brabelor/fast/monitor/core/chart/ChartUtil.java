/*
 * Turns a board index's data into View objects the dashboard can render. transformChart collects
 * the x values of all series, lines each series up on them, and builds an ECharts option
 * (GsonOption) as line, bar or pie according to the link's display type. It adds toolbox buttons
 * whose onclick strings call page functions, then wraps the option JSON in a View with a header
 * built from the link. transformTable puts the table data, serialized to JSON, into a table View.
 * One eagerly created instance serves all callers.
 */
package com.brabelor.fast.monitor.core.chart;

import com.github.abel533.echarts.AxisPointer;
import com.github.abel533.echarts.Grid;
import com.github.abel533.echarts.Toolbox;
import com.github.abel533.echarts.Tooltip;
import com.github.abel533.echarts.axis.Axis;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.Magic;
import com.github.abel533.echarts.code.Orient;
import com.github.abel533.echarts.code.PointerType;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.data.Data;
import com.github.abel533.echarts.feature.MagicType;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Bar;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.series.Pie;
import com.github.abel533.echarts.series.Series;
import com.brabelor.fast.doctor.support.monitor.service.pojo.ChartPoint;
import com.brabelor.fast.doctor.support.monitor.service.pojo.ChartSeries;
import com.brabelor.fast.doctor.support.monitor.service.pojo.TableData;
import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.fast.monitor.core.view.pojo.ViewHeader;
import com.brabelor.fast.monitor.core.view.pojo.ViewType;
import com.brabelor.fast.monitor.linkage.pojo.IndexBoardLinkage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChartUtil {

	private Logger logger = LogManager.getLogger(ChartUtil.class);

	private ChartUtil() {

	}

	/**
	 * Created when the class loads; the private constructor keeps getInstance the only way in.
	 */
	private static ChartUtil instance = new ChartUtil();

	public static ChartUtil getInstance() {
		return instance;
	}

	/**
	 * 将表数据适配为图表数据
	 * 
	 */
	public View transformChart(Map<ChartSeries, List<ChartPoint>> pointers, IndexBoardLinkage link) {

		GsonOption option = new GsonOption();
		option.title(link.getIndexName());
		// Every chart gets the mark and save-as-image tools; line and column charts also get a
		// switch between line and bar.
		option.toolbox().show(true).feature(Tool.mark, Tool.saveAsImage);


		if ("MONITOR_CHART_LINE".equals(link.getDisplayType()) || "MONITOR_CHART_COLUMN".equals(link.getDisplayType())) {
			MagicType type = new MagicType(Magic.line, Magic.bar);
			option.toolbox().feature(type);
		}

		ClickFeature time = new ClickFeature();
		time.show(true);
		time.title("自定义");
		time.icon("M512.268258 1022.835842c-68.658678 0-135.399619-13.564433-198.369591-40.316509-60.752236-25.809077-115.373446-62.712976-162.346233-109.685763-46.971763-46.971763-83.875662-101.592974-109.685763-162.346233C15.115619 647.517366 1.551186 580.777449 1.551186 512.118771S15.115619 376.719151 41.866671 313.74918c25.810101-60.752236 62.714-115.373446 109.685763-162.346233 46.972787-46.971763 101.593997-83.875662 162.346233-109.685763 62.969971-26.751052 129.710912-40.315485 198.369591-40.315485s135.398595 13.564433 198.368567 40.315485c60.752236 25.810101 115.373446 62.714 162.346233 109.685763 46.971763 46.972787 83.875662 101.593997 109.685763 162.346233 26.752076 62.969971 40.316509 129.710912 40.316509 198.369591s-13.564433 135.398595-40.316509 198.368567c-25.809077 60.75326-62.712976 115.37447-109.685763 162.346233-46.971763 46.972787-101.592974 83.876686-162.346233 109.685763C647.666853 1009.27141 580.925912 1022.835842 512.268258 1022.835842zM512.268258 50.548195c-62.018782 0-122.293887 12.247716-179.152287 36.403219-54.923257 23.333323-104.317532 56.709936-146.810821 99.204249s-75.870926 91.888588-99.204249 146.810821c-24.155503 56.8584-36.403219 117.133505-36.403219 179.152287 0 62.017758 12.247716 122.292863 36.403219 179.152287 23.333323 54.923257 56.709936 104.317532 99.204249 146.811845 42.493289 42.493289 91.888588 75.870926 146.810821 99.204249 56.8584 24.155503 117.133505 36.403219 179.152287 36.403219 62.017758 0 122.292863-12.247716 179.152287-36.403219 54.923257-23.333323 104.317532-56.71096 146.811845-99.204249 42.493289-42.494313 75.870926-91.888588 99.204249-146.811845 24.155503-56.8584 36.403219-117.133505 36.403219-179.152287s-12.247716-122.293887-36.403219-179.152287c-23.334347-54.923257-56.71096-104.317532-99.205273-146.810821-42.493289-42.493289-91.887565-75.870926-146.810821-99.204249C634.561121 62.795911 574.286016 50.548195 512.268258 50.548195z " +
				"M509.715712 217.7886 509.715712 633.049866 509.715712 217.7886Z " +
				"M445.416737 469.730942 676.001856 691.383685 445.416737 469.730942Z " +
				"M693.03214 673.666373 534.289984 521.07572 534.289984 217.7886c0-13.5716-11.001648-24.573248-24.573248-24.573248s-24.573248 11.001648-24.573248 24.573248l0 256.045051-22.69749-21.817972c-9.784248-9.405411-25.341162-9.098245-34.744525 0.686003-9.405411 9.784248-9.098245 25.340138 0.686003 34.744525l56.756011 54.556706 0 91.046955c0 13.5716 11.001648 24.573248 24.573248 24.573248s24.573248-11.001648 24.573248-24.573248l0-43.804886 124.683635 119.852944c4.765162 4.580863 10.900283 6.85696 17.026189 6.85696 6.452525 0 12.894812-2.525925 17.719359-7.543987C703.123554 698.627674 702.815365 683.071784 693.03214 673.666373z");
		// The index code and app name are pasted between single quotes into JavaScript source; the
		// page function is called only if it exists as a function.
		time.setOnclick("function(index){if(typeof showTimeTip == 'function') showTimeTip('" + link.getIndexCode() + "','" + link.getAppName() + "');}");


		// Custom buttons go into the toolbox feature map under fixed keys, myTime here and
		// myRefresh below, next to the built-in tools.
		option.toolbox().feature().put("myTime", time);




		ClickFeature refresh = new ClickFeature();
		refresh.show(true);
		refresh.title("刷新");
		refresh.icon("M1000.803878 388.49588c-10.161038-8.99688-25.690307-8.051834-34.688211 2.109204l-61.519126 69.484954c-4.493833-44.37519-15.419713-87.479738-32.656822-128.641976-22.511143-53.755003-54.789128-101.965668-95.933959-143.294799C691.231126 103.00184 577.673029 56.107892 456.249444 56.107892c-60.834147 0-119.860112 11.920073-175.440703 35.42848-53.672069 22.700562-101.869423 55.194586-143.25282 96.579007-41.383397 41.383397-73.877422 89.580751-96.579007 143.25282-23.508407 55.580591-35.42848 114.60758-35.42848 175.440703 0 60.834147 11.920073 119.860112 35.42848 175.440703 22.700562 53.672069 55.194586 101.869423 96.579007 143.25282s89.580751 73.877422 143.25282 96.579007c55.580591 23.508407 114.60758 35.42848 175.440703 35.42848 54.671381 0 108.114099-9.688003 158.841474-28.794727 49.002128-18.457581 94.109396-45.155391 134.065497-79.351113 10.310525-8.824868 11.515638-24.337754 2.691795-34.648279-8.824868-10.310525-24.337754-11.515638-34.648279-2.691795-35.605612 30.473899-75.789016 54.259779-119.433151 70.699282-45.169725 17.012879-92.78244 25.640136-141.517334 25.640136-54.220871 0-106.805574-10.613595-156.296095-31.546931-47.813397-20.222759-90.760267-49.180284-127.645736-86.066777-36.885469-36.885469-65.842994-79.832339-86.066777-127.645736-20.932312-49.490521-31.545907-102.075224-31.545907-156.296095s10.613595-106.805574 31.545907-156.295071c20.223783-47.813397 49.180284-90.760267 86.066777-127.645736 36.886493-36.885469 79.832339-65.842994 127.645736-86.066777 49.489497-20.932312 102.075224-31.545907 156.296095-31.545907 108.254372 0 209.444958 41.755067 284.926808 117.573776 67.949126 68.251172 108.312733 157.16435 115.471739 253.034828l-101.959525-72.125554c-11.078439-7.836818-26.414194-5.209529-34.252036 5.869935-7.837842 11.079463-5.210552 26.415217 5.868911 34.25306l140.842594 99.631209c4.291103 3.03582 9.251828 4.512263 14.179788 4.512263 6.824196 0 13.58491-2.834115 18.410482-8.284256l103.1759-116.535556C1011.909962 413.02203 1010.964916 397.491737 1000.803878 388.49588z");
		// Same pattern as the time button: a click calls indexRefresh with this index's code and
		// app name, if the page defines it.
		refresh.setOnclick(
				"function(index){if(typeof indexRefresh == 'function') indexRefresh('" + link.getIndexCode() + "','" + link.getAppName() + "');}");

		option.toolbox().feature().put("myRefresh", refresh);

		// Axis-triggered tooltips with a cross pointer show every series' value at the hovered x;
		// the pie branch later switches the trigger to item.
		option.tooltip().trigger(Trigger.axis).axisPointer((new AxisPointer().type(PointerType.cross)));

		option.grid().left("1%").right("1%").bottom("1%").containLabel(true).show(true).borderColor("lightgray")
				.borderWidth(1);

		// 因为可能有多个 series
		// x 轴坐标的取值集合
		List<String> xCategory = new ArrayList<String>();
		// Builds the shared x axis as the union of all x values, in first-seen order over the
		// map's iteration order. Example: series A with x Mon, Tue and series B with Tue, Wed give
		// Mon, Tue, Wed. contains is a linear scan, so cost grows with the square of the number of
		// distinct x values.
		for (List<ChartPoint> points : pointers.values()) {
			for (ChartPoint cp : points) {
				if (!xCategory.contains(cp.getX()))
					xCategory.add(cp.getX());
			}
		}
		// 遍历所有 series
		for (Map.Entry<ChartSeries, List<ChartPoint>> pointerEntry : pointers.entrySet()) {
			// 一个 series 的多个点
			List<Integer> yValues = new ArrayList<Integer>(Collections.nCopies(xCategory.size(), (Integer) null));
			List<ChartPoint> value = pointerEntry.getValue();
			// 遍历一个 series 的所有点 (以一条线或者一条柱状为单位)
			for (ChartPoint cp : value) {
				// indexOf always finds the x because xCategory came from these same points; if a
				// series has two points with the same x, the later one overwrites the earlier.
				yValues.set(xCategory.indexOf(cp.getX()), cp.getY());
			}

			String name = pointerEntry.getKey().getName();
			// Line and column add the series name to the legend and one series each; a display
			// type matching none of the three branches adds no series at all.
			if ("MONITOR_CHART_LINE".equals(link.getDisplayType())) {
				option.legend().orient(Orient.horizontal).data(name);
				Line line = new Line(name);
				line.hoverable(true).symbolSize(6).showAllSymbol(true).data(yValues.toArray());
				option.series(line);

			} else if ("MONITOR_CHART_COLUMN".equals(link.getDisplayType())) {
				option.legend().orient(Orient.horizontal).data(name);

				Bar bar = new Bar(name);
				bar.data(yValues.toArray());
				option.series(bar);
			} else if ("MONITOR_CHART_PIE".equals(link.getDisplayType())) {
				// The legend lists the categories of all series. Each slice is one point of this
				// series.
				option.legend().orient(Orient.horizontal).data(xCategory.toArray());
				// Pie tooltips trigger per slice and show series name, slice name, value and
				// percentage.
				option.tooltip(Trigger.item).tooltip().show(true).formatter("{a} <br/>{b} : {c} ({d}%)");
				Pie p = new Pie(link.getIndexName());
				for (ChartPoint cp : value) {
					// Each point of this series becomes one slice named by its x value; the pie is
					// named after the index, not the series.
					p.clockWise(false).data(new Data(cp.getX(), cp.getY()));
				}
				option.series(p);
			}
		}

		// Axes are added for every type except pie, so an unknown display type still gets an x
		// axis of categories and an empty value axis.
		if (!"MONITOR_CHART_PIE".equals(link.getDisplayType())) {
			CategoryAxis caxis = new CategoryAxis();
			caxis.data(xCategory.toArray()).splitLine().show(true);
			option.xAxis(caxis);
			ValueAxis valueAxis = new ValueAxis();
			option.yAxis(valueAxis);
		}

		// 拼装 View
		View view = new View();

		ViewHeader header = new ViewHeader();
		// Chart codes combine board and index code, unlike the table view, which uses the index
		// code alone.
		header.setCode(link.getBoardCode() + "-" + link.getIndexCode());
		header.setHtml(link.getIndexName());
		// parseInt throws NumberFormatException when order or column occupation is null or not a
		// whole number, so no View is returned.
		header.setOrder(Integer.parseInt(link.getOrder()));
		header.setTitle(link.getIndexName());
		view.setHeader(header);
		view.setCols(Integer.parseInt(link.getColOccupation()));
		view.setType(ViewType.CHART);
		view.setJsonData(option.toString());
		// Logs the full pretty-printed option on every call, next to the compact JSON stored in
		// the view.
		logger.log("dashboard{},index{},jsondata:\r\n{}",link.getBoardCode(),link.getIndexCode(), option.toPrettyString());
		return view;

	}

	/**
	 * 将表数据适配为表格数据
	 * 
	 */
	public View transformTable(TableData tableData, IndexBoardLinkage link) {
		View view = new View();
		view.setType(ViewType.TABLE);
		ViewHeader header = new ViewHeader();
		header.setCode(link.getIndexCode());
		header.setOrder(Integer.parseInt(link.getOrder()));
		header.setTitle(link.getIndexName());
		header.setHtml(link.getIndexName());
		view.setHeader(header);
		// The table data goes to the view as one JSON string; order and column occupation must
		// parse as integers as in transformChart.
		view.setJsonData(JsonUtil.toString(tableData));
		view.setCols(Integer.parseInt(link.getColOccupation()));
		return view;
	}

}
