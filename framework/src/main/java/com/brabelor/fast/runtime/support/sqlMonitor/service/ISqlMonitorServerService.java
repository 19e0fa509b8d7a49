package com.brabelor.fast.runtime.support.sqlMonitor.service;

import com.brabelor.framework.api.sqlMonitor.pojo.SqlMonitorRequest;

/** Periodic SQL-monitor report tasks and their report files. */
public interface ISqlMonitorServerService {

	void createSqlMonitorTask(SqlMonitorRequest request, String c_iden) throws Exception;

	byte[] getReport(String fileName) throws Exception;
}
