package com.brabelor.fast.doctor.server.support.monitor.service.view.calc.chart;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.chart.ChartConfig;
import com.brabelor.fast.doctor.server.support.monitor.service.view.calc.IMonitorViewCalcService;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 图表类型的指标计算视图接口.
 */
public interface IMonitorIndexViewChartService extends IMonitorViewCalcService {

    /**
     * 构建图表展示DATA部分
     * @param data 已处理的业务用于计算的数据
     * @param paramMap
     * @param begin 视图展现的开始时间
     * @param end 视图展现的结束时间
     * @return 视图所要展现的数据
     */
    ChartConfig buildView(Map<String, List<Map<String, Object>>> data,
                          Map<String, MonitorIndexConfig4ParamValue> paramMap,
                          Date begin, Date end);

}
