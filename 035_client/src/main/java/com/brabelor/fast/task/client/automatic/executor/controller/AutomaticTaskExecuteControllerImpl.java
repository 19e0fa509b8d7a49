/*
 * Exposes the automatic task execution service as a controller, with each method taking the
 * service from getService and forwarding exactly one call. Methods that take an
 * AutomaticTaskExecuteVo unpack only the fields that call needs and pass them as positional
 * arguments. The TaskObject and TaskItem overloads hand their argument to the service unchanged.
 * No method inspects or transforms what the service returns.
 */
package com.brabelor.fast.task.client.automatic.executor.controller;

import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.controller.executor.IAutomaticTaskExecuteController;
import com.brabelor.fast.task.support.automatic.vo.AutomaticTaskExecuteVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.pojo.automatic.TaskPartition;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.util.List;

public class AutomaticTaskExecuteControllerImpl extends AbstractBaseController<IAutomaticTaskExecuteService> implements IAutomaticTaskExecuteController {
	
	/**
	 * Passes the process, the process task and the raw parameter string, and returns the service's
	 * partition result as is.
	 */
	@Override
	public TaskPartition queryPartitionTask(AutomaticTaskExecuteVo automaticTaskExecuteVo) {
		return this.getService().queryPartitionTask(
				automaticTaskExecuteVo.getAutoProcess(), 
				automaticTaskExecuteVo.getAutoProcessTask(),
				automaticTaskExecuteVo.getParamStr());
	}

	/**
	 * Uses the same process and task fields as queryPartitionTask, plus the newProcessInstance
	 * value, which goes third, before the parameter string.
	 */
	@Override
	public TaskExecuteResult execute(AutomaticTaskExecuteVo automaticTaskExecuteVo) {
		return this.getService().execute(
				automaticTaskExecuteVo.getAutoProcess(),
				automaticTaskExecuteVo.getAutoProcessTask(),
				automaticTaskExecuteVo.getNewProcessInstance(),
				automaticTaskExecuteVo.getParamStr());
	}

	/**
	 * Sends the results already held in the VO back to the service together with the process and
	 * task, and returns what the service reports.
	 */
	@Override
	public TaskExecuteResult queryTaskExeResult(AutomaticTaskExecuteVo automaticTaskExecuteVo) {
		return this.getService().queryTaskExeResult(
				automaticTaskExecuteVo.getAutoProcess(),
				automaticTaskExecuteVo.getAutoProcessTask(),
				automaticTaskExecuteVo.getTaskExecuteResults());
	}

	/**
	 * Identifies the log by process instance ID, task instance ID, item info and task code, in
	 * that order.
	 */
	@Override
	public List<BEN_RECORD> queryTaskLog(AutomaticTaskExecuteVo automaticTaskExecuteVo) {
		return this.getService().queryTaskLog(
				automaticTaskExecuteVo.getProcessInstId(),
				automaticTaskExecuteVo.getTaskInstId(),
				automaticTaskExecuteVo.getItemInfo(),
				automaticTaskExecuteVo.getTaskCode());
	}


	/**
	 * Overload for callers that already hold a TaskObject; it skips the VO unpacking entirely.
	 */
	@Override
	public TaskExecuteResult execute(TaskObject taskObject) {
		return this.getService().execute(taskObject);
	}

	/**
	 * Takes item info, application and schedule time from the VO. The TaskObject overload further
	 * down reaches a different service method.
	 */
	@Override
	public String createSchedule(AutomaticTaskExecuteVo automaticTaskExecuteVo) {
		return this.getService().createSchedule(
				automaticTaskExecuteVo.getItemInfo(),
				automaticTaskExecuteVo.getApplication(),
				automaticTaskExecuteVo.getScheduleTime());
	}

	/**
	 * Takes a bare TaskItem rather than the VO, while the TaskObject overload below goes to a
	 * separate service method.
	 */
	@Override
	public String deleteSchedule(TaskItem taskItem) {
		return this.getService().deleteSchedule(taskItem);
	}

	/**
	 * The record comes from the VO's recode field, followed by item info and task code.
	 */
	@Override
	public BEN_RECORD queryLogDetail(AutomaticTaskExecuteVo automaticTaskExecuteVo) {
		return this.getService().queryLogDetail(
				automaticTaskExecuteVo.getRecode(),
				automaticTaskExecuteVo.getItemInfo(), 
				automaticTaskExecuteVo.getTaskCode());
	}

	/**
	 * Asks for the properties of one parameter, given the item info and the values of the
	 * parameters it depends on, taken from depandValues.
	 */
	@Override
	public ParamProperty queryParamProperties(AutomaticTaskExecuteVo automaticTaskExecuteVo) {
		return this.getService().queryParamProperties(
			    automaticTaskExecuteVo.getItemInfo(),
				automaticTaskExecuteVo.getParam(), 
				automaticTaskExecuteVo.getDepandValues());
	}

	/**
	 * This method and the three below form the TaskObject-based schedule operations, each a direct
	 * pass-through.
	 */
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
