/*
 * Resolves table and column names for GeneralDao through the supplied DBNameResolver. The table
 * comes from DiagDataSourceDataTableName.DIAG_DS_TABLE, and columns come from
 * DiagDataSourceDataColumnName.
 */
package com.brabelor.fast.doctor.database.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class DiagDataSourceDataSqlBuilder implements SQLBuilder {


	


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
		return dbNameResolver.getTableName(DiagDataSourceDataTableName.DIAG_DS_TABLE);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// A property name must equal an enum constant name exactly: "c_PARAM_NAME" resolves, while
		// "C_PARAM_NAME" makes valueOf throw IllegalArgumentException.
		return dbNameResolver.getColumnName(DiagDataSourceDataColumnName.valueOf(name));
	}


	@Override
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
}
