/*
 * Gives the indicator a table view that is always empty.
 */
package com.brabelor.server.doctor;

import java.util.Date;
import java.util.List;
import java.util.Map;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.table.TableData;
import com.brabelor.fast.doctor.server.support.monitor.service.view.calc.table.AbstractMonitorViewTableService;

/** The indicator plug-in's table view. */
public class CpuTableView extends AbstractMonitorViewTableService {

	public TableData buildView(Map<String, List<Map<String, Object>>> data, Map<String, MonitorIndexConfig4ParamValue> paramMap,
			Date begin, Date end) {
		// The data, parameters and date range are all ignored, so every call returns a new
		// TableData with nothing filled in.
		return new TableData();
	}
}
