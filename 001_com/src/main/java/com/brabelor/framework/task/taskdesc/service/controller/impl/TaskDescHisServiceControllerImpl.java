/*
 * Exposes the task-history service through the inherited service-bus controller: insertByManual
 * hands the given TaskMetaHis straight to the service returned by getService(), with no checks or
 * conversion of its own.
 */
package com.brabelor.framework.task.taskdesc.service.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.task.pojo.task.TaskMetaHis;
import com.brabelor.framework.api.task.service.ITaskDescHisService;
import com.brabelor.framework.api.task.service.controller.ITaskDescHisServiceController;

public class TaskDescHisServiceControllerImpl extends
		AbstractBaseServiceBusController<TaskMetaHis, ITaskDescHisService> implements
		ITaskDescHisServiceController {

	@Override
	public void insertByManual(TaskMetaHis task) {
		this.getService().insertByManual(task);
		
	}

}
