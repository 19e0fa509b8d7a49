/*
 * Supplies table, column and query SQL for the Index DAO. Table and column names pass through the
 * framework's DBNameResolver using IndexMgrTableName and IndexMgrColumnName. Two helpers build the
 * condition query and its count from a list of parameter names, appending one placeholder clause
 * per recognised name in list order.
 */
package com.brabelor.fast.monitor.index.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class IndexMgrSqlBuilder implements SQLBuilder {
		@Override
		public String buildInsertSql(DBNameResolver dbNameResolver) {
			
			return null;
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
			return dbNameResolver.getTableName(IndexMgrTableName.index);
		}

		@Override
		public String getColumnNameByProperty(DBNameResolver dbNameResolver,
				String name) {
			// valueOf throws IllegalArgumentException for any property name with no matching
			// IndexMgrColumnName constant.
			return dbNameResolver.getColumnName(IndexMgrColumnName.valueOf(name));
		}

		@Override
		public String getRecycleTableName(DBNameResolver dbNameResolver) {
			
			return null;
		}

		@Override
		public String getLogSequenceName(DBNameResolver dbNameResolver) {
			
			return null;
		}

	    public String getQueryConditionSql(List<String> paraNameList) throws Exception {// 构建分页查询带参数的SQL
	        StringBuffer sql = new StringBuffer(" select * from T_M_INDEX_NEW A WHERE 1=1 ");
	        // Unrecognised names add nothing, so callers must bind values only for matched names
	        // and in list order; for [appName, code] the SQL ends AND C_APPNAME = ? AND C_CODE =
	        // ?.
	        for (String param : paraNameList) {
	            if ("name".equals(param)) {
	                // The single bound value is wrapped in % on both sides by || concatenation,
	                // giving a substring match.
	                sql.append(" AND C_NAME like '%'|| ? ||'%' ");
	            }else if("ARRAY_CODES".equals(param)){
					// TABLE(?) unnests a collection bound to the placeholder, so ARRAY_CODES needs
					// a collection value rather than a plain string.
					sql.append(" AND C_CODE IN (SELECT * FROM TABLE(?)) ");
	            } else if("code".equals(param)) {
	            	sql.append(" AND C_CODE = ? ");
	            } else if("appName".equals(param)) {
	            	sql.append(" AND C_APPNAME = ? ");
	            }
	        }
			// Sorting by code, then by identity column, gives a stable order for paging.
			sql.append(" ORDER BY  C_CODE,C_IDEN ");
	        return sql.toString();
	    }

	    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {// 构建带参数的计数SQL
	        // Only name filters the count, so its total agrees with the condition query only when
	        // no other recognised names are supplied.
	        StringBuffer sql = new StringBuffer("  select count(*) from T_M_INDEX_NEW WHERE 1=1 ");
	        for (String param : paraNameList) {
	            if ("name".equals(param)) {
	                sql.append(" AND C_NAME like '%'|| ? ||'%' ");
	            }
	        }
	        return sql.toString();
	    }

}
