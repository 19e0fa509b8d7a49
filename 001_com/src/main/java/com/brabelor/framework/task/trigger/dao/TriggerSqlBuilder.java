/*
 * Builds the SQL text for the trigger table, taking the table name and every column name from the
 * given DBNameResolver, so the statements follow whatever naming the resolver applies. TriggerDao
 * prepares these strings and binds the ? placeholders by position, so the column order inside the
 * insert, select and update strings is what its setter and getter calls rely on. Adding or
 * reordering a column means changing both the string here and the matching binds in TriggerDao.
 */
package com.brabelor.framework.task.trigger.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class TriggerSqlBuilder implements SQLBuilder {

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		// Deletes by id, with the id as its only placeholder.
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(dbNameResolver.getTableName(TriggerTable.TriggerDesc)).append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.id)).append("=?");
		return sqlBuilder.toString();
	}

	public String buildDeleteSqlByTaskID(DBNameResolver dbNameResolver) {
		// Same table, but matches on the taskDesc column; TriggerDao.delete(String) binds the task
		// id to it.
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(dbNameResolver.getTableName(TriggerTable.TriggerDesc)).append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.taskDesc)).append("=?");
		return sqlBuilder.toString();
	}

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(dbNameResolver.getTableName(TriggerTable.TriggerDesc)).append(" (");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.taskDesc)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.type)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.repeatEvery)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.repeatOn)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.startOn)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.endType)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.endOn)).append(") ");
		// The eight placeholders take the columns in the order listed above: 1 id, 2 taskDesc, 3
		// type, 4 repeatEvery, 5 repeatOn, 6 startOn, 7 endType, 8 endOn.
		sqlBuilder.append("VALUES (?, ?, ? ,?, ?, ?, ?, ?)");
		return sqlBuilder.toString();
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		// Lists the same columns as the insert and ends at the table name with no WHERE clause, so
		// each caller appends its own filter.
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.taskDesc)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.type)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.repeatEvery)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.repeatOn)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.startOn)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.endType)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.endOn)).append(" FROM ");
		sqlBuilder.append(dbNameResolver.getTableName(TriggerTable.TriggerDesc));
		return sqlBuilder.toString();
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		// Seven SET placeholders come first and the id sits in the WHERE clause, so a caller binds
		// the id at position 8, whereas the insert binds it at position 1.
		StringBuilder sqlBuilder = new StringBuilder("UPDATE ");
		sqlBuilder.append(dbNameResolver.getTableName(TriggerTable.TriggerDesc)).append(" SET ");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.taskDesc)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.type)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.repeatEvery)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.repeatOn)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.startOn)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.endType)).append("=?,");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.endOn)).append("=? WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.id)).append("=?");
		return sqlBuilder.toString();
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(TriggerTable.TriggerDesc);
	}

	/**
	 * Looks up the TriggerColumnName constant whose name equals the property name exactly, then
	 * resolves that constant to a column name; for example repeatOn gives the resolver's name for
	 * the repeat-days column.
	 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		return dbNameResolver.getColumnName(TriggerColumnName.valueOf(name));
	}

	@Deprecated
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String getLogSequenceName(DBNameResolver arg0) {
		return null;
	}
}
