package com.brabelor.fast.doctor.support.monitor.service;

import java.util.List;
import java.util.Map;

import com.brabelor.fast.doctor.support.monitor.service.pojo.TableData;

/** A table view script: builds the table from the data of each datasource. */
public interface IViewTableService {

	TableData buildView(Map<String, List<Map<String, String>>> data);
}
