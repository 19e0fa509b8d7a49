/*
 * Reduces the day's analysed results to one CPU archive that holds only their count, dated with
 * the day it runs.
 */
package com.brabelor.server.doctor;

import java.util.List;

import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorArchive;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorResult;
import com.brabelor.fast.doctor.server.support.monitor.service.schedule.AbstractMonitorSchedule;

/** The indicator plug-in's archive job: one archive of the day's analysed results (their count). */
public class CpuArchive extends AbstractMonitorSchedule {

	public MonitorArchive doSchedule(List<MonitorResult> analyzerResultsCurrentDay) {
		MonitorArchive archive = new MonitorArchive();
		archive.setIndexCode("CPU");
		// The date is formatted as yyyy-MM-dd in the JVM's default time zone when the method is
		// called, so a run just past midnight is stamped with the new day.
		archive.setArchivedDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
		archive.setResult(analyzerResultsCurrentDay.size());
		return archive;
	}
}
