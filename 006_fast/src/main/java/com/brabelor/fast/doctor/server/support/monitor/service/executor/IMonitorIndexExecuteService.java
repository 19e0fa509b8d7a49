package com.brabelor.fast.doctor.server.support.monitor.service.executor;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Installs and removes monitoring bundles under a deploy config and builds a MonitorView for an
 * index over a time range. executeView returns null when assembly fails, so callers must check for
 * null.
 */
public interface IMonitorIndexExecuteService {

    /**
     * 安装bundle
     *
     * @param fileTrans
     * @param deployConfig
     */
    String install(FileTrans fileTrans, FastDeployConfig deployConfig);

    /**
     * 卸载bundle
     *
     * @param bundleCode
     * @param deployConfig
     */
    void unInstall(String bundleCode, FastDeployConfig deployConfig);


    /**
     * 将monitor_file_trans数据转化为jar包
     *
     * @param fileTransCode
     * @return
     */
    FileTrans queryFileByCode(String fileTransCode, FastDeployConfig deployConfig);

    /**
     * 根据文件bundleCode获取监控包名
     *
     * @param bundleCodes 若为null，或者list内容都为empty，则返回empty map
     * @return
     */
    Map<String, String> getBizCodesByBundleCodes(List<String> bundleCodes);

    /**
     * @param indexConfig
     * @return com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView null / 正常
     * @Description 1、将指标数据装配成 MonitorView ，装配失败时返回null
     */
    MonitorView executeView(MonitorIndexConfigWrapper indexConfig, String url, Date startTime, Date endTime, Map<String, String> paramAdjust);
}
