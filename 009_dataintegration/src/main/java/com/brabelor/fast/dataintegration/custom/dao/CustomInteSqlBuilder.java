/*
 * Supplies SQL text and name lookups for CustomInteDao. Only the two lookup queries and the table,
 * column and log sequence name methods return values. The generic insert, update, delete, select,
 * recycle table and condition builders return null. Both queries hard-code the table name and
 * select every column with positional parameters.
 */
package com.brabelor.fast.dataintegration.custom.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 自定义表的sql builder
 * 
 */
public class CustomInteSqlBuilder implements SQLBuilder {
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
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
		// valueOf needs the exact constant name, such as "inteCode". An unknown property throws
		// IllegalArgumentException, whereas FileDownloadManagerSqlBuilder returns an empty string
		// in that case.
		return dbNameResolver.getColumnName(CustomInteColumnName.valueOf(propertyName));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(CustomInteTableName.CustomInte);
	}
	
	public String getCustomIntesByTypeSQL(){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select * ");
		sqlBuff.append(" from T_R_CUSTOM_INTE");
		sqlBuff.append(" where C_INTE_TYPE = ? ");
		return sqlBuff.toString();
	}

	/**
	 * Parameter 1 is the interface code and parameter 2 is the type, matching the binding order in
	 * CustomInteDao.getCustomInteByCode.
	 */
	public String getCustomInteByCodeSQL(){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select * ");
		sqlBuff.append(" from T_R_CUSTOM_INTE");
		sqlBuff.append(" where C_INTE_CODE = ? and C_INTE_TYPE = ? ");
		return sqlBuff.toString();
	}


	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(CustomInteTableName.CustomInte);
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)  throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	
}
