/*
 * Serves the business dashboard screens. For _view it loads the dashboard by code, gets its report
 * without data, sets the requested start and end times on the report as text and renders the view
 * template. For _index it loads one index's view for the same dashboard over a parsed time range
 * and returns it as data. The report, dashboard and index services are created fresh from the
 * factory on every request.
 */
package com.brabelor.fast.monitor.servlet;

import com.brabelor.fast.monitor.business.service.IBusinessMonitorService;
import com.brabelor.fast.monitor.business.service.impl.BusinessMonitorService;
import com.brabelor.fast.monitor.core.report.dashBoard.DashboardReport;
import com.brabelor.fast.monitor.core.report.service.IReportManagerService;
import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.fast.monitor.dashBoard.IDashBoardService;
import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.index.IindexService;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 大盘servlet
 *
 */
public class BusinessMonitorServlet extends BaseServlet{
	/**
	 * Used only to log a failed template lookup before the error is rethrown.
	 */
	private Logger logger = LogManager.getLogger(BusinessMonitorServlet.class);
	private IBusinessMonitorService service;
	
	@Override
	public IBaseService getService() {
		// Each call replaces the field with a new instance, and doCustomMethod passes this field
		// to outTemplate.
		service = new BusinessMonitorService();
		return service;
	}

	@Override
	public String getBundlePath() {
		return "/fast-monitor";
	}

	@Override
	public String getFuncCode() {
		return "bizmonitor";
	}
	
	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request,
			HttpServletResponse response, Parameter parameter) {
		ResultDto result = new ResultDto();
		String oper = parameter.getOperate();
		IReportManagerService reportService = YssServiceFactory.getInstance().createService(IReportManagerService.class);
		IDashBoardService dashBoardService = YssServiceFactory.getInstance().createService(IDashBoardService.class);
		IindexService indexService = YssServiceFactory.getInstance().createService(IindexService.class);
		if ("_view".equals(oper)) {
			result = initModelMap(request, result);
			String dashBoardCode = (String) parameter.get("dashBoardCode");
			String startTime = (String) parameter.get("startTime");
			String endTime = (String) parameter.get("endTime");
			DashBoard dashBoard = dashBoardService.getByCode(dashBoardCode);
			DashboardReport report = reportService.getReportWithoutData(dashBoard);
			// The times stay strings here; only the _index branch parses them into dates.
			report.setStartTime(startTime);
			report.setEndTime(endTime);
			result.put("report", report);
			try {
				outTemplate(request, response, service, result, getTemplateName(oper));
			} catch (IOException e) {
				logger.log("BusinessMonitorServlet寻找模版页面失败 ",e);
				throw new IllegalStateException("BusinessMonitorServlet寻找模版页面失败", e);
			}
			// The page has already been rendered into the response, so null stops a second write.
			// An IOException is logged and rethrown unchecked so the request fails instead of looking rendered.
			return null;
		}
		else if ("_index".equals(oper)) {
			String startTime = (String) parameter.get("startTime");
			String endTime = (String) parameter.get("endTime");
			String code = (String) parameter.get("code");
			String dashBoardCode = (String) parameter.get("dashBoardCode");
			DashBoard dashBoard = dashBoardService.getByCode(dashBoardCode);
			// Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss; what happens with any
			// other format depends on DateUtil.
			Date start = DateUtil.stringtoDate(startTime,"yyyy-MM-dd HH:mm:ss");
			Date end = DateUtil.stringtoDate(endTime,"yyyy-MM-dd HH:mm:ss");
			// code is split on underscores: "UCO_cpu" gives app "UCO" and index code "cpu".
			// "a_b_c" uses "a" and "b" and drops the rest, and a code with no underscore throws
			// ArrayIndexOutOfBoundsException.
			Index index = indexService.getByAppNameAndCode(code.split("_")[0], code.split("_")[1]);
			View view = reportService.queryView(dashBoard, index, start, end);
			result.put("view", view);
		}
		// Any other operation returns an empty ResultDto.
		return result;
	}
	
}
