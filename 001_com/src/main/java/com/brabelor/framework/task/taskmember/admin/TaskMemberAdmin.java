/*
 * Reads the members of a task. The constructor builds a private TaskMemberDao from the
 * DbPoolFactory pool and a TaskMemberSqlBuilder, and queryMember passes the task id straight to
 * that DAO.
 */
package com.brabelor.framework.task.taskmember.admin;

import com.brabelor.framework.api.task.pojo.task.TaskMember;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.taskmember.dao.TaskMemberDao;
import com.brabelor.framework.task.taskmember.dao.TaskMemberSqlBuilder;

import java.util.List;

public class TaskMemberAdmin {
	private TaskMemberDao dao = null;

	public TaskMemberAdmin() {
		// Each TaskMemberAdmin gets its own DAO instance, so no DAO state is shared between admin
		// objects.
		this.dao = new TaskMemberDao(DbPoolFactory.getInstance().getPool(), new TaskMemberSqlBuilder());
	}

	/**
	 * 查询任务的人员
	 * 
	 * @param taskId 任务ID
	 */
	public List<TaskMember> queryMember(String taskId) {
		return this.dao.queryMember(taskId);
	}

}
