/*
 * Declares the lifecycle of a streaming task for a monitor index. start builds the task from a
 * monitor type, a list of analyzer node configs, the main index config and a parameter push
 * config. stop closes the task, and getStreamInstance returns the running MonitorStream. stop and
 * getStreamInstance take only the monitor type and the index config, so that pair is what the
 * later calls use to find a stream.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.stream;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Analyzer;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Param;
import com.brabelor.fast.doctor.server.support.monitor.pojo.stream.MonitorStream;

import java.util.List;

/**
 * Only start receives the analyzer configs and the parameter config; the other two methods do not
 * need them.
 */
public interface IMonitorStreamService {


    /**
     * 创建流式任务
     *
     * @param monitorType  任务监控类型
     * @param analyzerIns  节点
     * @param indexConfig  流主体配置
     * @param paramsConfig 参数推送配置 empty可直接不推送
     */
    void start(MonitorIndexConfig4MonitorType monitorType,
               List<MonitorIndexConfig4Analyzer> analyzerIns,
               MonitorIndexConfig indexConfig,
               MonitorIndexConfig4Param paramsConfig);


    /**
     * 关闭流式任务
     *
     * @param monitorType
     * @param indexConfig
     */
    void stop(MonitorIndexConfig4MonitorType monitorType,
              MonitorIndexConfig indexConfig);


    /**
     * 根据类型和ID找到在运行的流
     *
     * @param monitorType
     * @param indexConfig
     * @return
     */
    MonitorStream getStreamInstance(MonitorIndexConfig4MonitorType monitorType,
                                    MonitorIndexConfig indexConfig);


}
