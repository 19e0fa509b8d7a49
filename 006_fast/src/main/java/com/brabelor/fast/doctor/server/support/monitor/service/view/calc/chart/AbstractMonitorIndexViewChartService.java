/*
 * Shared driver for chart views. view turns the custom parameter list into a map keyed by
 * parameter key and lets the subclass build a ChartConfig through buildView. It wraps that config
 * in a ChartOption and returns a CHART MonitorView carrying the option JSON and event JSON. view
 * is final, so subclasses supply only buildView.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.view.calc.chart;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.chart.ChartConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.chart.ChartOption;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图表类型的指标计算视图，该类为所有图表的父类.
 */
public abstract class AbstractMonitorIndexViewChartService implements IMonitorIndexViewChartService {

    @Override
    public final MonitorView view(MonitorIndexConfigWrapper indexWrapper,
                                  Map<String, List<Map<String, Object>>> data,
                                  List<MonitorIndexConfig4ParamValue> customParams,
                                  Date begin, Date end) {
        // 参数转换
        Map<String,MonitorIndexConfig4ParamValue> paramMap = new HashMap<>();
        // A null list yields an empty map; with duplicate keys such as a, b, a, the later a
        // replaces the earlier one, leaving two entries.
        if(null != customParams){
            for(MonitorIndexConfig4ParamValue p : customParams){
                paramMap.put(p.getKey(),p);
            }
        }
        // 构建图表的展示数据
        ChartConfig chartConfig = this.buildView(data, paramMap, begin, end);
        // 构建图表展示数据
        ChartOption chartOption = new ChartOption(chartConfig);

        // 构建返回结果
        MonitorView result = new MonitorView();
        result.setType(IndexViewType.CHART);
        result.setJsonData(chartOption.getChartOptionJson());
        result.setEventJson(chartOption.getEventJson());
        return result;
    }



}
