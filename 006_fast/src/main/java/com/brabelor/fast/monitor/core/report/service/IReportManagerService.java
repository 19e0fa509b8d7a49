package com.brabelor.fast.monitor.core.report.service;

import com.brabelor.fast.monitor.core.report.dashBoard.DashboardReport;
import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.index.pojo.Index;

import java.util.Date;

/**
 * getReport and queryView fill views with index data for the start-end range, while
 * getReportWithoutData builds only headers, order and column widths.
 */
public interface IReportManagerService {
	/**
	 * 获取仪表盘
	 * 
	 * @param dashBoard
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public DashboardReport getReport(final DashBoard dashBoard, final Date startTime, final Date endTime);

	/**
	 * 查询view
	 * 
	 * @param dashBoard
	 * @param index
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public View queryView(final DashBoard dashBoard, final Index index, final Date startTime, final Date endTime);

	/**
	 * 在无数据的情况下获取仪表板
	 * 
	 * @param dashBoard
	 * @return
	 */
	public DashboardReport getReportWithoutData(final DashBoard dashBoard);
}
