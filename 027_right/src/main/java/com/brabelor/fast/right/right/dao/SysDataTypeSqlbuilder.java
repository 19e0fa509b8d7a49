/*
 * Supplies SysDataTypeDao with fixed SQL for T_S_DATA_META, and maps property names to columns
 * through the name resolver. Its generic build, recycle-table, sequence and condition methods
 * return null.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * <p>
 * Title: 数据类型Sql构建类
 * </p>
 * <p>
 * Description: 数据类型Sql构建类
 * </p>
 */
public class SysDataTypeSqlbuilder implements SQLBuilder {
	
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
		// Resolved from the SysDataTypeTableName.sysDataType constant, not from the literal table
		// name in the SQL strings.
		return dbNameResolver.getTableName(SysDataTypeTableName.sysDataType);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// valueOf throws IllegalArgumentException for a property name with no matching
		// SysDataTypeColumnName constant.
		return dbNameResolver.getColumnName(SysDataTypeColumnName.valueOf(name));
	}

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
	
	public String getQueryAllSql() {
		// DISTINCT applies to the (type, type_name) pair, so a type with two different names still
		// appears twice.
		return "select distinct t.type,t.type_name from T_S_DATA_META t where t.status='1'";
	}
	
	public String getQueryByTypeSql() {
		// Has no DISTINCT and can return several rows for one type; getByDataTypeCode keeps the
		// last one.
		return "select  t.type,t.type_name from T_S_DATA_META t where t.status='1' and t.type = ?  ";
	}
	

}
