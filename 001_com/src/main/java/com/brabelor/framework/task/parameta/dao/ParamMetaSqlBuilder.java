/*
 * Builds the SQL that ParamMetaDao runs against T_T_PARAM_META. One statement is a batch insert of
 * an item's parameter definitions. The other deletes every definition that belongs to the items of
 * one system. The delete finds those items through a subquery on the task item table, with names
 * resolved by the DBNameResolver, while the insert text uses fixed column names. The generic
 * SQLBuilder build, recycle, sequence and condition methods return null.
 */
package com.brabelor.framework.task.parameta.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.task.taskitem.dao.TaskItemColumnName;
import com.brabelor.framework.task.taskitem.dao.TaskItemTable;

import java.util.List;

/**
 * SQL for T_T_PARAM_META.
 */
public class ParamMetaSqlBuilder implements SQLBuilder {

	/**
	 * Deletes the parameter definitions of every item of one system; the only placeholder is the
	 * system id.
	 */
	public String buildDeleteSqlBySysID(DBNameResolver resolver) {
		// When the resolver returns each enum's own value, the text begins DELETE FROM
		// T_T_PARAM_META WHERE C_ITEM_ID IN (SELECT, followed by the item id column and table and
		// a system id filter ending in =?).
		StringBuilder builder = new StringBuilder("DELETE FROM ");
		builder.append(getTableName(resolver)).append(" WHERE ");
		builder.append(resolver.getColumnName(ParamMetaColumnName.item)).append(" IN (SELECT ");
		builder.append(resolver.getColumnName(TaskItemColumnName.id)).append(" FROM ");
		builder.append(resolver.getTableName(TaskItemTable.TaskItem)).append(" WHERE ");
		builder.append(resolver.getColumnName(TaskItemColumnName.systemId)).append("=?)");
		return builder.toString();
	}

	/** Inserts one parameter definition: its id, the item's id, key, code and name. */
	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		// The five placeholders follow ParamMetaDao.insert's order: generated id, item id, key,
		// code, name. The C_TYPE column listed in ParamMetaColumnName is not written.
		return "INSERT INTO " + getTableName(dbNameResolver) + " (C_PARAM_ID,C_ITEM_ID,C_KEY,C_CODE,C_NAME) VALUES (?,?,?,?,?)";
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
		// The table name is a literal and does not go through the resolver, so both SQL texts name
		// T_T_PARAM_META directly.
		return "T_T_PARAM_META";
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// valueOf throws IllegalArgumentException for a property that has no matching constant,
		// e.g. "param", whereas "item" resolves C_ITEM_ID.
		return dbNameResolver.getColumnName(ParamMetaColumnName.valueOf(name));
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
