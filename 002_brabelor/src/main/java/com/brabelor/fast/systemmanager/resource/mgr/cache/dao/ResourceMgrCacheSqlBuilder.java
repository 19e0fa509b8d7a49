/*
 * Supplies SQL and name lookups for the resource cache DAO. The table and column names of the
 * SQLBuilder contract are resolved through the given DBNameResolver using the two enums. The two
 * cache queries name the table and column directly.
 */
package com.brabelor.fast.systemmanager.resource.mgr.cache.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class ResourceMgrCacheSqlBuilder implements SQLBuilder {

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
		return dbNameResolver.getTableName(ResourceMgrCacheTableName.resourceCache);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
		// valueOf needs the exact enum constant name, e.g. "modifyDate" or "c_CACHE_PATH", not the
		// column name; any other string throws IllegalArgumentException.
		return dbNameResolver.getColumnName(ResourceMgrCacheColumnName.valueOf(propertyName));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> queryTemplateConditionList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> queryTemplateConditionList) throws Exception {
		return null;
	}

	/**
	 * 查询数据
	 * @return
	 */
	public String getQueryCacheSql() {
		StringBuffer sb =new StringBuffer();
		// Expects one array parameter whose elements table(?) turns into rows, so every code is
		// matched in a single statement.
		sb.append("SELECT * FROM T_S_RESOURCE_CACHE WHERE C_VIRTUAL_CODE IN (SELECT * FROM table(?))");
		return sb.toString();
	}

	/**
	 * 根据虚拟代码查询数据
	 * @return
	 */
	public String getResourceCacheByVirtualCodeSql() {
		StringBuffer sb =new StringBuffer();
		// Can return several rows for one code; the DAO chooses among them by file suffix.
		sb.append("SELECT * FROM T_S_RESOURCE_CACHE WHERE C_VIRTUAL_CODE = ?");
		return sb.toString();
	}
}
