package com.brabelor.stubs.outside;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.report.integrate.report.pojo.Report;
import com.brabelor.report.integrate.report.service.IReportDataService;

/**
 * Stand-in for the report product's catalog (IReportDataService): the report catalogs of
 * outside/report.json, each {"systemCode":…,"catalogId":…,"catalogName":…,"children":[{"reportCode":…,"reportName":…}]}.
 */
public class ReportStandIn implements IReportDataService {

	@Override
	public List<Report> getAllReportBySystemCode(String systemCode) {
		List<Report> catalogs = new ArrayList<Report>();
		for (Map<String, Object> row : Folder.rows("report.json")) {
			if (systemCode.equals(row.remove("systemCode"))) {
				catalogs.add(JsonUtil.getMapper().convertValue(row, Report.class));
			}
		}
		return catalogs;
	}
}
