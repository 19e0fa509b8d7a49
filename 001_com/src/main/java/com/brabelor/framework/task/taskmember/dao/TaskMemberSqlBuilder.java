/*
 * Builds the member query by task ID for TaskMemberDao, passing every table and column name
 * through the DBNameResolver so the text follows the resolver's naming. getTableName and
 * getColumnNameByProperty give the same resolved names; the other SQLBuilder methods return null.
 */
package com.brabelor.framework.task.taskmember.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * SQL for the task member table T_T_TASK_MEMBER (the posts and users a task is shown to).
 */
public class TaskMemberSqlBuilder implements SQLBuilder {

	/**
	 * 根据任务ID查询人员；the only placeholder is the task ID.
	 */
	public String buildSelectSqlByTaskId(DBNameResolver dbNameResolver) {
		// Yields SELECT post code, user code FROM the member table WHERE task ID = ?, each name as
		// the resolver gives it; the two selected columns are the ones TaskMemberDao reads back by
		// name.
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskMemberColumn.c_POST_CODE)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskMemberColumn.c_USER_CODE)).append(" FROM ");
		sqlBuilder.append(dbNameResolver.getTableName(TaskMemberTable.T_T_TASK_MEMBER)).append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskMemberColumn.c_TASK_ID)).append(" = ?");
		return sqlBuilder.toString();
	}

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(TaskMemberTable.T_T_TASK_MEMBER);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// The property name must match a TaskMemberColumn constant exactly, case included, such as
		// c_USER_CODE; any other name makes valueOf throw IllegalArgumentException.
		return dbNameResolver.getColumnName(TaskMemberColumn.valueOf(name));
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}
}
