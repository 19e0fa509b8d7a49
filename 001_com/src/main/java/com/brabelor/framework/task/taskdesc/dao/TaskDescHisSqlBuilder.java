/*
 * Builds SQL only for inserting into the task description history table. The table and column
 * names come from the DBNameResolver, so the physical names depend on the resolver passed in. The
 * insert lists thirteen columns: id, code, name, type, item id, enable, user id, system code,
 * state, start date, creator, description and executing operator code. It then adds thirteen
 * placeholders, and TaskDescHisDao binds parameters 1 to 13 in exactly that order. Adding or
 * moving a column means changing the column list, the placeholder count and the DAO's bindings
 * together.
 */
package com.brabelor.framework.task.taskdesc.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class TaskDescHisSqlBuilder implements SQLBuilder {


	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(
				dbNameResolver.getTableName(TaskDescTable.TaskDescHIS))
				.append(" (");
		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.id))
				.append(", ");
		sqlBuilder
		.append(dbNameResolver.getColumnName(TaskDescHisColumnName.code))
		.append(", ");
		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.name))
				.append(", ");

		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.type))
				.append(", ");

		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.c_ITEM_ID))
				.append(", ");

		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.enable))
				.append(", ");
		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.userId))
				.append(", ");
		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.sysCode))
				.append(", ");
		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.state))
				.append(", ");
		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.startDate))
				.append(", ");
		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.creator))
				.append(", ");
		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.desc))
				.append(", ");
		sqlBuilder.append(
				dbNameResolver
						.getColumnName(TaskDescHisColumnName.exeOperCode))
				.append(") ");

		// There must be as many placeholders as listed columns, thirteen here, or the prepared
		// statement will not match the DAO's bindings.
		sqlBuilder.append("VALUES (?,?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?)");
		
		return sqlBuilder.toString();
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String property) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(TaskDescTable.TaskDescHIS);
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}
}
