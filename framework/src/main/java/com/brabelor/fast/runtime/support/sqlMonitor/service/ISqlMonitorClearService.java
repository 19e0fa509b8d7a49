package com.brabelor.fast.runtime.support.sqlMonitor.service;

/** Deletes SQL-monitor files older than a number of days. */
public interface ISqlMonitorClearService {

	void clear(int period) throws Exception;
}
