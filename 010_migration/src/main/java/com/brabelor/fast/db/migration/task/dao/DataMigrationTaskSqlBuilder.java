/*
 * Supplies SQL and name lookups for the migration task table to the general DAO layer. Table and
 * column names go through the DBNameResolver using the two name enums, while the delete-by-system
 * statement is returned as a fixed string with one positional parameter.
 */
package com.brabelor.fast.db.migration.task.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class DataMigrationTaskSqlBuilder  implements SQLBuilder {

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(DataMigrationTaskTableName.T_S_DM_TASK_INFO);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
		// valueOf needs the property name to match a DataMigrationTaskColumnName constant exactly,
		// for example "c_SYS_ID"; any other name throws IllegalArgumentException.
		return dbNameResolver.getColumnName(DataMigrationTaskColumnName.valueOf(propertyName));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> uniquePropertyNames) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> queryFielElement) throws Exception {
		return null;
	}


	public String buildRegisterDataMigrationTasks(){
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("");

		return null;
	}

	public String buildDeleteTaskInfoBySystemId(){
		StringBuilder stringBuilder = new StringBuilder();
		// The single ? is bound to the system ID by DataMigrationTaskDao.deleteTaskInfoBySystemId,
		// removing every task row of that system.
		stringBuilder.append(" DELETE FROM T_S_DM_TASK_INFO WHERE C_SYS_ID = ? ");
		return stringBuilder.toString();
	}
}
