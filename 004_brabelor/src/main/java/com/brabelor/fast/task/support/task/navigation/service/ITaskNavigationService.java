/*
 * Declares a service-bus interface, marked RestfulSupported, that looks up one TaskNavigation by
 * plan code and lists TaskMonitorTreeInfo nodes for plans and process instances.
 */
package com.brabelor.fast.task.support.task.navigation.service;

import com.brabelor.fast.task.support.task.navigation.pojo.TaskMonitorTreeInfo;
import com.brabelor.fast.task.support.task.navigation.pojo.TaskNavigation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

@RestfulSupported
public interface ITaskNavigationService extends IServiceBus {
	public TaskNavigation queryNavByPlanCode(String planCode);
	public List<TaskMonitorTreeInfo> queryPlanAndProcInstTree();
}
