/*
 * Forwards each task-description call unchanged to the ITaskDescService that the inherited
 * getService() supplies. That covers lookups of task items, applications, task metadata, reminder
 * tasks, next execution times and allowed executors, as well as reloading, removing and bulk
 * handling of tasks. No method here checks arguments, catches exceptions or alters results, so
 * null inputs, empty lists and failures reach the caller exactly as the service produces them.
 */
package com.brabelor.framework.task.taskdesc.service.controller.impl;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.task.pojo.TaskTransfer;
import com.brabelor.framework.api.task.pojo.task.TaskItemWrap;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.service.ITaskDescService;
import com.brabelor.framework.api.task.service.controller.ITaskDescServiceController;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.util.Date;
import java.util.List;

public class TaskDescServiceControllerImpl extends
	AbstractBaseServiceBusController<TaskItem, ITaskDescService> implements
	ITaskDescServiceController {

	@Override
	public List<TaskItemWrap> selectByItems(TaskTransfer taskTransfer) {
    	return this.getService().selectByItems(taskTransfer);

	}

	@Override
	public Application findApplication(TaskTransfer taskTransfer) {
		return this.getService().findApplication(taskTransfer);
	}

	@Override
	public List<TaskItem> loadTaskItemsIncludeTaskMeta(
			List<TaskItem> taskItemList) {
		return this.getService().loadTaskItemsIncludeTaskMeta(taskItemList);
	}

	@Override
	public String reloadTaskItem(TaskMeta taskMeta) {
		// With the TaskDescService in this document, the returned string is empty on success, and
		// a failing delete or add arrives as ServiceException.
		return this.getService().reloadTaskItem(taskMeta);
	}

	@Override
	public String removeTaskItem(TaskMeta taskMeta) {
		return this.getService().removeTaskItem(taskMeta);
	}

	@Override
	public String dealTasks(List<TaskMeta> metaList) {
		// With TaskDescService, tasks in an accept, reject or complete state send a notice to
		// their creator, all tasks are then updated together, and the reply is "success".
		return this.getService().dealTasks(metaList);
	}

	@Override
	public List<TaskMeta> queryAllRemindTask(){
		return this.getService().queryAllRemindTask();
	}

	@Override
	public Date getNextExecTime(String username) {
		return this.getService().getNextExecTime(username);
	}
	
	@Override
	public TaskMeta queryTaskByCodeAndUser(String taskCode, String userName){
		return this.getService().queryTaskByCodeAndUser(taskCode, userName);
	}

	@Override
	public TaskMeta queryTaskByCode(String taskCode) {
		return this.getService().queryTaskByCode(taskCode);
	}

	/**
	 * 根据planCode funCode 查询允许的Executor列表
	 */
	@Override
	public List<String> queryExecutorsByPlanCodeAndFunCode(String planCode, String funCode) {
		return this.getService().queryExecutorsByPlanCodeAndFunCode(planCode, funCode);
	}
	
	
}
