/*
 * Contract a plugin implements to supply rows for a time window and the chosen param values, each
 * row mapping column names to values.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.view.data.datasource;

import java.util.Date;
import java.util.List;
import java.util.Map;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;

/**
 * SERVICE 类型数据源：由指标插件实现，返回时间范围内的数据
 */
public interface IMonitorIndexViewDataSource {

	List<Map<String, Object>> getData(Date beginDate, Date endDate, List<MonitorIndexConfig4ParamValue> params);
}
