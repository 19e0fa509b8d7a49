/*
 * Handles create, delete, update and query of time schedules by passing the TaskObject to
 * IAutomaticScheduleService and returning the service's String result. It extends
 * AbstractBaseController rather than the service bus variant, so it is typed only on the service
 * and not on an entity.
 */
package com.brabelor.fast.task.automatic.process.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticScheduleService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticScheduleServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

/**
 * 时间计划类，用于时间计划任务的增删改查
 */
public class AutomaticScheduleServiceControllerImpl extends AbstractBaseController<IAutomaticScheduleService> implements IAutomaticScheduleServiceController{

	@Override
	public String createSchedule(TaskObject taskObject) {
		return this.getService().createSchedule(taskObject);
	}

	@Override
	public String deleteSchedule(TaskObject taskObject) {
		return this.getService().deleteSchedule(taskObject);
	}

	@Override
	public String updateSchedule(TaskObject taskObject) {
		return this.getService().updateSchedule(taskObject);
	}

	@Override
	public String querySchedule(TaskObject taskObject) {
		return this.getService().querySchedule(taskObject);
	}

}
