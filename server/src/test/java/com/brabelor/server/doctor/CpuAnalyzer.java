package com.brabelor.server.doctor;

import com.brabelor.fast.doctor.server.support.monitor.service.stream.low.AbstractMonitorAnalyzerLow;

/** The indicator plug-in's analyser: hands each probe message on as it came. */
public class CpuAnalyzer extends AbstractMonitorAnalyzerLow {

	public AnalyzerResult doProcess(String key, String value) {
		return new AnalyzerResult(key, value);
	}

	public long getScheduleTime() {
		return 0;
	}

	public void doSchedule(long timestamp, String key, String v) {
	}
}
