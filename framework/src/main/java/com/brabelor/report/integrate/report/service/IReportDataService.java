package com.brabelor.report.integrate.report.service;

import java.util.List;

import com.brabelor.report.integrate.report.pojo.Report;

/** The reports of the report platform. */
public interface IReportDataService {

	/** The report catalogs of that system, each with its reports. */
	List<Report> getAllReportBySystemCode(String systemCode);
}
