/*
 * Builds dashboard reports from the indexes linked to a dashboard. getReport runs queryView for
 * every linked index in parallel. queryView loads an index's data, runs it through a Groovy script
 * named after the app and index code, and turns the result into a chart or table view shaped by
 * the dashboard link. getReportWithoutData builds views from the links alone, without data. Both
 * hand their views to DashboardReport.setViews for ordering and rows.
 */
package com.brabelor.fast.monitor.core.report.service;

import com.brabelor.fast.monitor.core.chart.ChartUtil;
import com.brabelor.fast.monitor.core.groovy.MonitorGroovyUtil;
import com.brabelor.fast.monitor.core.report.dashBoard.DashboardReport;
import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.fast.monitor.core.view.pojo.ViewHeader;
import com.brabelor.fast.monitor.core.view.pojo.ViewType;
import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.index.IindexService;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.fast.monitor.index.pojo.IndexType;
import com.brabelor.fast.monitor.linkage.IindexDashBoardLinkService;
import com.brabelor.fast.monitor.linkage.pojo.IndexBoardLinkage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ReportManagerService implements IReportManagerService {
	private Logger logger;

	public ReportManagerService() {
		logger = LogManager.getLogger(ReportManagerService.class);
	}

	@Override
	public DashboardReport getReport(final DashBoard dashBoard, final Date startTime, final Date endTime) {
		DashboardReport report = new DashboardReport();
		report.setDashBoard(dashBoard);
		Map<ViewHeader, View> views = new HashMap<ViewHeader, View>();

		IindexService service = YssServiceFactory.getInstance().createService(IindexService.class);
		List<Index> indexs = service.getLinkedIndexByDashBoard(dashBoard);
		// 线程池大小至少为1，避免无关联指标时创建失败
		ExecutorService threadPool = Executors.newFixedThreadPool(Math.max(1, indexs.size()));
		CompletionService<View> completionService = new ExecutorCompletionService<View>(threadPool);
		// Maps each future to its index so a failure can be logged by index name; all submissions
		// end before the first take, so every taken future is already mapped.
		Map<Future<View>, Index> futureIndexes = new HashMap<Future<View>, Index>();
		try {
			for (final Index index : indexs) {
				futureIndexes.put(completionService.submit(new Callable<View>() {
					@Override
					public View call() throws Exception {
						return queryView(dashBoard, index, startTime, endTime);
					}
				}), index);
			}
			for (int i = 0; i < indexs.size(); i++) {
				View view = null;
				// Futures are taken in completion order, one per index, so the loop waits for
				// every task.
				Future<View> future = completionService.take();
				try {
					view = future.get();
				} catch (ExecutionException ex) {
					logger.log("生成view{}出错", new Object[] { futureIndexes.get(future).getName() });
					continue;
				}
				views.put(view.getHeader(), view);
			}
			report.setViews(views);
		} catch (Exception ex) {
			logger.log("获取监控报表出错", ex);
		} finally {
			// Stops this call's pool even when collection fails.
			threadPool.shutdown();
		}
		return report;
	}

	@Override
	public View queryView(final DashBoard dashBoard, final Index index, final Date startTime, final Date endTime) {
		IindexService indexService = YssServiceFactory.getInstance().createService(IindexService.class);
		IindexDashBoardLinkService linkService = YssServiceFactory.getInstance()
				.createService(IindexDashBoardLinkService.class);
		IndexBoardLinkage link = linkService.getLinkByDashboardAndIndex(dashBoard, index);
		Map<String, List<Map<String, String>>> data = indexService.getDataByIndex(index, startTime, endTime);
		View view = new View();
		// An unknown type name makes IndexType.valueOf throw IllegalArgumentException. Types other
		// than CHART and TABLE leave a blank View that only gets its code.
		if (IndexType.valueOf(index.getType()) == IndexType.CHART) {
			// The script name follows appName_code.xml, and the link supplies the layout for the
			// transform.
			view = ChartUtil.getInstance()
					.transformChart(MonitorGroovyUtil.getInstance().exeChartGroovyScirpt(
							new StringBuilder(String.valueOf(index.getAppName())).append("_")
									.append(index.getCode()).append(".xml").toString(),
							data), link);
		} else if (IndexType.valueOf(index.getType()) == IndexType.TABLE) {
			view = ChartUtil.getInstance()
					.transformTable(MonitorGroovyUtil.getInstance()
							.exeTableGroovyScirpt(
									new StringBuilder(String.valueOf(index.getAppName())).append("_")
											.append(index.getCode()).append(".xml").toString(),
									data), link);
		}
		// Uses the same appName_code pattern as the script name, without the extension.
		view.setCode(new StringBuilder(String.valueOf(index.getAppName())).append("_").append(index.getCode())
				.toString());
		return view;
	}

	@Override
	public DashboardReport getReportWithoutData(final DashBoard dashBoard) {
		DashboardReport report = new DashboardReport();
		report.setDashBoard(dashBoard);
		Map<ViewHeader, View> views = new HashMap<ViewHeader, View>();

		IindexService service = YssServiceFactory.getInstance().createService(IindexService.class);
		List<Index> indexs = service.getLinkedIndexByDashBoard(dashBoard);
		IindexDashBoardLinkService linkService = YssServiceFactory.getInstance()
				.createService(IindexDashBoardLinkService.class);
		try {
			for (int i = 0; i < indexs.size(); i++) {
				Index index = indexs.get(i);
				IndexBoardLinkage link = linkService.getLinkByDashboardAndIndex(dashBoard, index);
				View view = new View();
				ViewHeader header = new ViewHeader();
				// The header comes only from the link: its code is boardCode-indexCode, and its
				// title and html are the index name.
				header.setCode(new StringBuilder(String.valueOf(link.getBoardCode())).append("-")
						.append(link.getIndexCode()).toString());
				header.setHtml(link.getIndexName());
				// A non-numeric order or colOccupation throws NumberFormatException, which ends
				// the loop before setViews, so no views are reported.
				header.setOrder(Integer.parseInt(link.getOrder()));
				header.setTitle(link.getIndexName());
				view.setHeader(header);
				view.setCols(Integer.parseInt(link.getColOccupation()));
				view.setCode(new StringBuilder(String.valueOf(index.getAppName())).append("_").append(index.getCode())
						.toString());
				view.setType(ViewType.valueOf(index.getType()));
				view.setIndexCode(index.getCode());
				view.setAppName(index.getAppName());
				views.put(view.getHeader(), view);
			}
			report.setViews(views);
		} catch (Exception ex) {
			logger.log("获取监控报表出错", ex);
		}
		return report;
	}

}
