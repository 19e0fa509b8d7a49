/*
 * Declares the view-data lookup: given an index's parsed config, the param values and a time
 * window, it returns rows grouped by data-source code, each row a column-to-value map.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.view.data;

import java.util.Date;
import java.util.List;
import java.util.Map;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;

/**
 * 指标视图数据：按数据源编码取各数据源在时间范围内的数据
 */
public interface IMonitorIndexViewDataService {

	Map<String, List<Map<String, Object>>> getData(MonitorIndexConfigWrapper config, List<MonitorIndexConfig4ParamValue> params, Date beginDate, Date endDate);
}
