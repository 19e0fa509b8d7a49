/*
 * Supplies the generic DAO framework with table and column names for condition definitions. It
 * resolves each name through the given DBNameResolver from the ConditionDefineTableName and
 * ConditionDefineColumnName enums. The SQL-building and query-condition methods return null.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.deploy;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class ConditionDefineSqlBuilder implements SQLBuilder{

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
		// Resolves the live table from the ConditionDefine constant.
		return dbNameResolver.getTableName(ConditionDefineTableName.ConditionDefine);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// The property name must equal a ConditionDefineColumnName constant. For example,
		// "reportCode" resolves, while "report_code" makes valueOf throw IllegalArgumentException.
		return dbNameResolver.getColumnName(ConditionDefineColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		// Resolves the recycle table from the recycle constant, not the live one.
		return dbNameResolver.getTableName(ConditionDefineTableName.recycle);
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

}
