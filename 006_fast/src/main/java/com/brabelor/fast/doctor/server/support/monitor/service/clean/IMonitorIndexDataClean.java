package com.brabelor.fast.doctor.server.support.monitor.service.clean;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;

/**
 * Both operations report success through their boolean result, so callers need to check it.
 */
public interface IMonitorIndexDataClean {

    /**
     *
     * @param indexConfig 指标配置
     * @return 是否成功
     */
    boolean start(MonitorIndexConfig indexConfig);

    /**
     *
     * @param indexConfig 指标配置
     * @return 是否成功
     */
    boolean stop(MonitorIndexConfig indexConfig);
}
