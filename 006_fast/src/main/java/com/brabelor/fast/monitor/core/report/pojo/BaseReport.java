/*
 * Plain bean naming the dashboard a report belongs to and its time window; the bounds are held as
 * strings, so this class does no date parsing or format checks.
 */
package com.brabelor.fast.monitor.core.report.pojo;

import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.framework.api.common.co.BasePojo;

/** 报表：所属大盘与时间范围 */
public class BaseReport extends BasePojo {

	private static final long serialVersionUID = 1L;

	private DashBoard dashBoard;
	private String startTime;
	private String endTime;

	public DashBoard getDashBoard() {
		return dashBoard;
	}

	public void setDashBoard(DashBoard dashBoard) {
		this.dashBoard = dashBoard;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
