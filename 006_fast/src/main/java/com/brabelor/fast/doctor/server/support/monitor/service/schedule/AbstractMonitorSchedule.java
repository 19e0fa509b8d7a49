/*
 * Base class for schedule executors: schedule passes the day's list of analyzer results unchanged
 * to the abstract doSchedule and returns the MonitorArchive that it builds.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.schedule;

import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorArchive;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorResult;

import java.util.List;

public abstract class AbstractMonitorSchedule implements IMonitorIndexScheduleExecuteService {

    @Override
    public MonitorArchive schedule(List<MonitorResult> analyzerResultsCurrentDay) {
        return doSchedule(analyzerResultsCurrentDay);
    }

    /**
     * Receives the caller's own list reference, because nothing in schedule copies or filters it
     * first.
     */
    public abstract MonitorArchive doSchedule(List<MonitorResult> analyzerResultsCurrentDay);
}
