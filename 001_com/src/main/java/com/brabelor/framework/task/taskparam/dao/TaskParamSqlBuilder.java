/*
 * Builds the SQL text for the task parameter table, asking dbNameResolver for the table, column
 * and sequence names. Every statement uses positional placeholders, and TaskParamDao binds them in
 * the order the columns are appended here. Changing an append order therefore means changing the
 * matching setString calls. The code-and-user query differs from the others by naming its subquery
 * tables and columns directly in the string.
 */
package com.brabelor.framework.task.taskparam.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class TaskParamSqlBuilder implements SQLBuilder {

	/**
	 * Takes one placeholder, which TaskParamDao.delete binds to the parameter's id.
	 */
	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(dbNameResolver.getTableName(TaskParamTable.TaskParam))
		.append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.id)).append("=?");
		return sqlBuilder.toString();
	}

	/**
	 * Has the same shape as buildDeleteSql but is keyed on the task id, so one execution removes
	 * every parameter row of that task.
	 */
	public String buildDeleteSqlByTaskID(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(dbNameResolver.getTableName(TaskParamTable.TaskParam))
		.append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.taskID)).append("=?");
		return sqlBuilder.toString();
	}

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		// Five columns are listed but only four placeholders follow, because the key column takes
		// the sequence's next value inside the statement. Placeholder 1 is the task id, 2 the item
		// parameter id, 3 the code and 4 the values.
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(dbNameResolver.getTableName(TaskParamTable.TaskParam)).append(" ( ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.taskID)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.itemParamID)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.code)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.values)).append(") ");
		// 主键取自 oracle sequence
		sqlBuilder.append("VALUES(" + dbNameResolver.getSequenceName(TaskParamTable.TaskParam) +".nextval,?,?,?,?)");

		return sqlBuilder.toString();
	}

	/**
	 * With no WHERE clause the statement returns the whole table. setRs reads columns by name, so
	 * this column order only has to list every mapped column.
	 */
	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.taskID)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.itemParamID)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.code)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.values)).append(" FROM ");
		sqlBuilder.append(dbNameResolver.getTableName(TaskParamTable.TaskParam));
		return sqlBuilder.toString();
	}

	/**
	 * 根据任务id，查询参数
	 */
	public String buildSelectSqlByTaskId(DBNameResolver dbNameResolver) {
		// Uses the same column list as buildSelectSql and adds one placeholder for the task id.
		// TaskParamDao's selectByTaskId and getParamValues both use it.
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.taskID)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.itemParamID)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.code)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.values)).append(" FROM ");
		sqlBuilder.append(dbNameResolver.getTableName(TaskParamTable.TaskParam)).append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.taskID)).append(" = ?");
		return sqlBuilder.toString();
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("UPDATE ");
		sqlBuilder.append(dbNameResolver.getTableName(TaskParamTable.TaskParam)).append(" SET ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.taskID)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.itemParamID)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.code)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.values)).append("=? WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.id)).append("=?");
		return sqlBuilder.toString();
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(TaskParamTable.TaskParam);
	}

	/**
	 * name must equal a TaskParamColumn constant exactly, for example taskID. Any other string
	 * makes valueOf throw IllegalArgumentException, and null throws NullPointerException.
	 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		return dbNameResolver.getColumnName(TaskParamColumn.valueOf(name));
	}

	@Deprecated
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 根据任务代码和执行用户，查询任务参数
	 */
	public String getParamValuesByCodeAndUserid(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.taskID)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.itemParamID)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.code)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.values)).append(" FROM ");
		sqlBuilder.append(dbNameResolver.getTableName(TaskParamTable.TaskParam)).append(" WHERE ");
		// Three placeholders: 1 is the task code matched against c_code, 2 the plan code and 3 the
		// executing user in the exists check. TaskParamDao binds the same code to 1 and 2.
		sqlBuilder.append(dbNameResolver.getColumnName(TaskParamColumn.taskID))
		.append(" in ( select c_task_id  from t_t_task where c_code = ? and exists (select c_exe_user from t_S_WF_rela_n where c_plan_code= ? and c_exe_user=?) ").append(" )");
		return sqlBuilder.toString();
	}

}
