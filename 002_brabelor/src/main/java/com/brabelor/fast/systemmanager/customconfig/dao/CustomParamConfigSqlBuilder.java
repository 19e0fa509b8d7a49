/*
 * Supplies the table and column names and the fixed SQL text used by CustomParamConfigDao. The
 * generic builder methods return null, and the DAO calls the named build methods instead; each
 * query's placeholders are filled by the DAO in the order shown.
 */
package com.brabelor.fast.systemmanager.customconfig.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class CustomParamConfigSqlBuilder implements SQLBuilder {

	public String buildInsertSql(DBNameResolver dbnr) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbnr) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbnr) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbnr) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbnr) {
		// The physical table name is resolved through the name resolver from the table enum
		// constant.
		return dbnr.getTableName(CustomParamConfigTableName.CustomParamConfigTable);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbnr, String field) {
		// field must equal an enum constant name such as c_Param_Name; any other name throws
		// IllegalArgumentException from valueOf.
		return dbnr.getColumnName(CustomParamConfigColumnName.valueOf(field));
	}

	public String getRecycleTableName(DBNameResolver dbnr) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbnr) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> conds) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> conds) throws Exception {
		return null;
	}

	public String buildLoadConfigedParamsByFunCode() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM T_S_CUSTOM_CONFIG T WHERE T.C_FUN_CODE = ? ");
		return sb.toString();
	}
	
	public String buildDeleteByFunCodeAndName() {
		StringBuffer sb = new StringBuffer();
		// Placeholder one is the function code and two the parameter name, matching the order the
		// DAO binds them.
		sb.append("DELETE  FROM T_S_CUSTOM_CONFIG T WHERE T.C_FUN_CODE = ? AND T.C_PARAM_NAME=?");
		return sb.toString();
	}

	public String buildDeleteById() {
		StringBuffer sb = new StringBuffer();
		sb.append("DELETE  FROM T_S_CUSTOM_CONFIG T WHERE T.C_IDEN = ? " );
		return sb.toString();
	}

	public String buildQueryAllConfigedParams() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM T_S_CUSTOM_CONFIG T ");
		return sb.toString();
	}
	
	public String buildQuerySpecParamValueByName() {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM T_S_CUSTOM_CONFIG T WHERE T.C_PARAM_NAME = ? ");
		return sb.toString();
	}
}
