/*
 * Defines the table-view calculation step: buildView receives the processed data grouped by string
 * key, the custom parameters already mapped by key, and the time range, and returns the TableData
 * that the table base class serializes.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.view.calc.table;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.table.TableData;
import com.brabelor.fast.doctor.server.support.monitor.service.view.calc.IMonitorViewCalcService;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IMonitorIndexViewTableService extends IMonitorViewCalcService {
    /**
     * 构建表格的展示
     * @param data
     * @param paramMap
     * @param begin
     * @param end
     * @return
     */
    TableData buildView(Map<String, List<Map<String, Object>>> data,
                        Map<String, MonitorIndexConfig4ParamValue> paramMap,
                        Date begin, Date end);
}
