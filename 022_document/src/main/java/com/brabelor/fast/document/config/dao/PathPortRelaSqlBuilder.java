/*
 * Builder for the T_S_RESOURCE_PORT main table, used by PathPortRelaDao. Insert, update, delete
 * and select SQL and the log sequence name return null, while the recycle table name is a fixed
 * value. Both query methods ignore paraNameList and return SQL with no WHERE clause or
 * placeholders.
 */
package com.brabelor.fast.document.config.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class PathPortRelaSqlBuilder implements SQLBuilder {
	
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

	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(PathPortRelaTableName.tableInfo);
	}

	/**
	 * Unlike the document type builder, an unknown or null name is not caught, so valueOf's
	 * exception reaches the caller.
	 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		return dbNameResolver.getColumnName(PathPortRelaColumnName.valueOf(name));
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return "R_S_RESOURCE_PORT_R";
	}
	
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer buf = new StringBuffer();
		
		buf.append(" select count(1) from T_S_RESOURCE_PORT a ");
		
		return buf.toString();
	}

	/**
	 * The selected columns are the ones that result mapping reads; c_data_code comes later from
	 * the child table in the DAO.
	 */
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer buf = new StringBuffer();
		
		buf.append(" SELECT a.C_IDEN,a.C_VIRTUAL_CODE,a.C_CHECK_BY,a.C_CHECK_TIME,a.C_UPDATE_BY,a.C_UPDATE_TIME,a.N_CHECK_STATE FROM T_S_RESOURCE_PORT a ");
		
		return buf.toString();
	}
}
