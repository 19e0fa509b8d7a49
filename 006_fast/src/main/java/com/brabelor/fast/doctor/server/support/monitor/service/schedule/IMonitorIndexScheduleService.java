/*
 * Declares how scheduling starts and stops for one monitor index, which is identified by its
 * config wrapper and an index id; each call reports its outcome as a boolean.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.schedule;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;

public interface IMonitorIndexScheduleService {

    /**
     * 启动任务调度, 并初始化当天的流式任务，将今天的数据关联起来
     *
     * @param indexConfigWrapper
     * @param indexId
     */
    boolean start(MonitorIndexConfigWrapper indexConfigWrapper, String indexId);

    /**
     * 取消流式任务的任务调度，将指标恢复为 读取属性 -> 数组化的结果集及其他参数 -> 状态流转
     */
    boolean stop(MonitorIndexConfigWrapper indexConfigWrapper, String indexId);

}
