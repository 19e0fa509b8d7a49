/*
 * Service implementation for task members. Its constructor only sets the dao field it inherits, to
 * a TaskMemberDao built on the DbPoolFactory pool and a TaskMemberSqlBuilder. Everything else it
 * offers comes from ServiceBus or ITaskMemberService.
 */
package com.brabelor.framework.task.taskmember.service.impl;

import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.task.service.ITaskMemberService;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.taskmember.dao.TaskMemberDao;
import com.brabelor.framework.task.taskmember.dao.TaskMemberSqlBuilder;

public class TaskMemberService extends ServiceBus<ITaskMemberService> implements ITaskMemberService{


    public TaskMemberService() {
        dao = new TaskMemberDao(DbPoolFactory.getInstance().getPool(), new TaskMemberSqlBuilder());
    }
}
