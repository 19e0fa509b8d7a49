/*
 * Supplies FunRightMetaDao with fixed SQL for T_S_FUN_META, and lets the framework map property
 * names to columns through the name resolver. Its generic build, recycle-table, sequence and
 * condition methods return null.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class FunRightMetaSqlbuilder implements SQLBuilder{
	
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
		// The table name comes from the resolver, keyed by the FunRightMetaTableName.datarightmeta
		// constant, not from the literal used in the SQL strings below.
		return dbNameResolver.getTableName(FunRightMetaTableName.datarightmeta);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Enum valueOf throws IllegalArgumentException for a property name with no matching
		// constant; SysDataSqlbuilder instead catches this and returns an empty string.
		return dbNameResolver.getColumnName(FunRightMetaColumnName.valueOf(name));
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
	
	public String getDeleteByAppCodeSql() {
		return "delete from T_S_FUN_META where app_code = ?";
	}
	
	public String getDeleteByAppCodeAndTypeSql() {
		return "delete from T_S_FUN_META where app_code = ? and type = ?";
	}
	
	/**
	 * Only rows with status '1' are returned; the single placeholder takes the type.
	 */
	public String getQueryByTypeSql() {
		return "select * from T_S_FUN_META t where t.status='1' and t.type =?";
	}
	
	public String getQuerySql() {
		return "select * from T_S_FUN_META t where t.status='1' ";
	}
	
	public String getQueryAllSql() {
		// No status filter, so inactive rows are included.
		return "select * from T_S_FUN_META t ";
	}

}
