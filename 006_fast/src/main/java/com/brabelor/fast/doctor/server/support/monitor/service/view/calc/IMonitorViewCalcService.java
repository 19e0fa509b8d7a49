package com.brabelor.fast.doctor.server.support.monitor.service.view.calc;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 内部使用的指标视图计算接口，不聚合至IMonitorViewService中.
 */
public interface IMonitorViewCalcService {
    /**
     * 根据指标业务数据处理所需要展现的视图
     * @param indexWrapper 该指标的配置，访问频率
     * @param data 已处理的业务用于计算的数据
     * @param begin 视图展现的开始时间
     * @param end 视图展现的结束时间
     * @return 视图所要展现的数据
     */
    MonitorView view(MonitorIndexConfigWrapper indexWrapper,
                     final Map<String, List<Map<String, Object>>> data,
                     List<MonitorIndexConfig4ParamValue> customParams,
                     Date begin, Date end);
}
