/*
 * Declares the view service offered over the service bus. list returns the views for a project,
 * and queryViewByIndex builds one index's view for a project over a begin-to-end range, taking
 * custom parameters and common string parameters.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.view;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IMonitorViewService extends IServiceBus {

    /**
     * 根据指标查询一系列展示视图
     * @param projectCode
     * @return
     */
    List<MonitorView> list(String projectCode);

    /**
     * 查询指定时间段某指标对应的数据结果视图（展示所需json）
     * @param indexCode
     * @param projectCode
     * @param begin
     * @param end
     * @return
     */
    MonitorView queryViewByIndex(String indexCode, String projectCode, Date begin, Date end, List<MonitorIndexConfig4ParamValue> customParams, Map<String,String> commonParams);

}
