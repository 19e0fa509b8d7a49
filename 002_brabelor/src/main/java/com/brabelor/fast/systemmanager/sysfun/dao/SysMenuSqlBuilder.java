/*
 * SQL builder for menu data in which only column lookup does any work; apart from
 * getColumnNameByProperty, each method returns null, so no SQL text, table name or sequence name
 * comes from it.
 */
package com.brabelor.fast.systemmanager.sysfun.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class SysMenuSqlBuilder implements SQLBuilder {

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String property) {
		// valueOf needs the exact constant name, so a property such as c_FUN_CODE resolves but an
		// unknown or differently cased name throws IllegalArgumentException.
		return dbNameResolver.getColumnName(SysMenuColumnName.valueOf(property));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> parameters) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> parameters) throws Exception {
		return null;
	}

}
