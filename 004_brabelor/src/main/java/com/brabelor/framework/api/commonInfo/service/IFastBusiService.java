package com.brabelor.framework.api.commonInfo.service;

import java.util.Map;

import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

/** What the business application adds to the automation's monitor: its task items and monitor parameter names. */
public interface IFastBusiService {

	java.util.List<TaskDynamicData> queryTaskItemList();

	Map<String, String> queryCustomMonitorParam();
}
