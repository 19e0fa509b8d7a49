/*
 * Exposes the task-navigation queries by forwarding each call unchanged to the
 * ITaskNavigationService returned by the base controller's getService(), adding no logic of its
 * own.
 */
package com.brabelor.fast.task.task.navigation.service.controller.impl;

import com.brabelor.fast.task.support.task.navigation.pojo.TaskMonitorTreeInfo;
import com.brabelor.fast.task.support.task.navigation.pojo.TaskNavigation;
import com.brabelor.fast.task.support.task.navigation.service.ITaskNavigationService;
import com.brabelor.fast.task.support.task.navigation.service.controller.ITaskNavigationServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

/**
 * service的controller实现类
 * 操作的pojo：TaskNavigation
 * 使用service：ITaskNavigationService
 */
public class TaskNavigationServiceControllerImpl
extends AbstractBaseServiceBusController<TaskNavigation,ITaskNavigationService>
implements ITaskNavigationServiceController {

	@Override
	public TaskNavigation queryNavByPlanCode (String planCode){
		// Returns whatever the service finds for the plan code, null included, with no checks
		// here.
		return getService().queryNavByPlanCode(planCode);
	}

	/**
	 * 获取方案, 方案执行信息的树节点
	 * @return 树节点列表
	 */
	@Override
	public List<TaskMonitorTreeInfo> queryPlanAndProcInstTree(){
		// Delegates wholly; an empty list comes back when there are no plans or no monitor
		// records.
		return getService().queryPlanAndProcInstTree();
	}

}
