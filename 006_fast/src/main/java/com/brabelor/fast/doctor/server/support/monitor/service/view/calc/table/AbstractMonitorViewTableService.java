/*
 * Shared driver for table views. view maps custom parameters by key, asks the subclass's buildView
 * for TableData, and returns a TABLE MonitorView whose JSON data is that TableData serialized by
 * DoctorJsonUtil; no event JSON is set. view is final, so subclasses only build the table.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.view.calc.table;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.table.TableData;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表格类型的指标计算视图，该类为所有表格的父类.
 */
public abstract class AbstractMonitorViewTableService implements IMonitorIndexViewTableService {

    @Override
    public final MonitorView view(MonitorIndexConfigWrapper indexWrapper,
                                  Map<String, List<Map<String, Object>>> data,
                                  List<MonitorIndexConfig4ParamValue> customParams,
                                  Date begin, Date end) {
        // 参数转换
        Map<String,MonitorIndexConfig4ParamValue> paramMap = new HashMap<>();
        // A null parameter list leaves the map empty, and for a repeated key the last parameter in
        // the list wins.
        if(null != customParams) {
            for (MonitorIndexConfig4ParamValue p : customParams) {
                paramMap.put(p.getKey(), p);
            }
        }
        // 构建视图的展示数据
        TableData tableData = this.buildView(data, paramMap, begin, end);

        // 构建返回结果
        MonitorView result = new MonitorView();
        result.setType(IndexViewType.TABLE);
        result.setJsonData(DoctorJsonUtil.toString(tableData));
        return result;
    }



}
