/*
 * Declares the periodic step that turns a list of MonitorResult items into one MonitorArchive;
 * AbstractMonitorSchedule implements it by delegating to doSchedule.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.schedule;

import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorArchive;
import com.brabelor.fast.doctor.server.support.monitor.pojo.MonitorResult;

import java.util.List;

public interface IMonitorIndexScheduleExecuteService {

    /**
     * 周期执行，生成归档结果
     *
     * @param analyzerResultsCurrentDay 为当天0点到现在的，生命周期为day的分析结果集合
     */
    MonitorArchive schedule(List<MonitorResult> analyzerResultsCurrentDay);

}
