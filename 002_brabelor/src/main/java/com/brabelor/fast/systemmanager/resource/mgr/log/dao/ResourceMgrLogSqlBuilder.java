/*
 * Resolves table and column names for resource manager log records through the given
 * DBNameResolver, using the two name enums in this package.
 */
package com.brabelor.fast.systemmanager.resource.mgr.log.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class ResourceMgrLogSqlBuilder implements SQLBuilder {
	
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
		// The resolver gets the single resourceMgrLog constant and decides the final table name
		// from it.
		return dbNameResolver.getTableName(ResourceMgrLogTableName.resourceMgrLog);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String property) {
		// The property must match an enum constant name exactly, such as "c_UPDATE_BY"; otherwise
		// valueOf throws IllegalArgumentException, and a null property throws
		// NullPointerException.
		return dbNameResolver.getColumnName(ResourceMgrLogColumnName.valueOf(property));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}
	

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> attrNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> attrNameList) throws Exception {
		return null;
	}
}
