/*
 * Declares starting a monitor run, filtered by task groups and types for a system, user and plan
 * with custom parameters, and reading its result logs by execute id and script names.
 */
package com.brabelor.fast.task.support.task.monitor;

import com.brabelor.framework.api.task.pojo.MonitorResultLog;

import java.util.HashMap;
import java.util.List;

/**
 * 任务监控定义接口
 *
 */
public interface ITaskMonitorService {
	
	public String execute(List<String> taskGroups, List<String> taskTypes,String sysId,String userCode,String planCode, String tempJobFlag, HashMap<String, String> customParam);
	
	public List<MonitorResultLog> queryTaskMonitorLogs(String executeId, List<String> scripNames);

}
