package com.brabelor.fast.doctor.support.monitor.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** A SERVICE datasource of a monitor view: the rows of the time span. */
public interface IMonitorDataSource {

	List<Map<String, String>> getData(Date startTime, Date endTime);
}
