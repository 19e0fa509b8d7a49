/*
 * Declares two lookups of MonitorResult records for a code between a start and an end date, the
 * second also narrowed by a MonitorType.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.analyzer.data;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorResult;

import java.util.Date;
import java.util.List;

public interface IMonitorAnalyzerDataService {

    public List<MonitorResult> queryByDate(String code, Date start, Date end);

    public List<MonitorResult> queryByDateAndMonitorType(String code, Date start, Date end, MonitorType monitorType);
}
