package com.brabelor.fast.doctor.support.monitor.service;

import java.util.List;
import java.util.Map;

import com.brabelor.fast.doctor.support.monitor.service.pojo.ChartPoint;
import com.brabelor.fast.doctor.support.monitor.service.pojo.ChartSeries;

/** A chart view script: builds the series and their points from the data of each datasource. */
public interface IViewChartService {

	Map<ChartSeries, List<ChartPoint>> buildView(Map<String, List<Map<String, String>>> data);
}
