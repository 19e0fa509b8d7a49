/*
 * Handles task-history persistence through a TaskDescHisDao built on the shared database pool;
 * insertByManual passes the record straight to that DAO.
 */
package com.brabelor.framework.task.taskdesc.service.impl;

import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.task.pojo.task.TaskMetaHis;
import com.brabelor.framework.api.task.service.ITaskDescHisService;
import com.brabelor.framework.api.task.service.ITaskDescService;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.taskdesc.dao.TaskDescHisDao;
import com.brabelor.framework.task.taskdesc.dao.TaskDescHisSqlBuilder;

public class TaskDescHisService extends ServiceBus<ITaskDescService> implements ITaskDescHisService {
	private TaskDescHisDao taskDescHisDao = new TaskDescHisDao(DbPoolFactory.getInstance().getPool(), new TaskDescHisSqlBuilder());
	public TaskDescHisService() {
	   // Field initialisers run before the constructor body, so the DAO already exists when it is
	   // also stored in the inherited dao field.
	   this.dao = this.taskDescHisDao ;
	}
	@Override
	public void insertByManual(TaskMetaHis task) {
		this.taskDescHisDao.insertByManual(task);
	}

}
