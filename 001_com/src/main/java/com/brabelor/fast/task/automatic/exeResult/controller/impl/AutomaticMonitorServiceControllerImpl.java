/*
 * Passes both monitoring calls straight to the IAutomaticMonitorService that the base controller
 * supplies, and adds no logic of its own.
 */
package com.brabelor.fast.task.automatic.exeResult.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMonitorService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticMonitorServiceController;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticMonitorServiceControllerVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

/**
 *	监控任务服务实现
 */

public class AutomaticMonitorServiceControllerImpl extends AbstractBaseController<IAutomaticMonitorService> implements IAutomaticMonitorServiceController{

	public List<AutoTaskExeResult> queryTaskExeResultListByProcInstId(String procInstId) {
		return getService().queryTaskExeResultListByProcInstId(procInstId);
	}

	/**
	 * The value object is split into its map and date before the service call, so a null vo throws
	 * NullPointerException before the service is reached.
	 */
	public String forceCompleteDataImpInterface(IAutomaticMonitorServiceControllerVo vo) {
		return getService().forceCompleteDataImpInterface(vo.getIntMap(),vo.getDate());
	}
}
