/*
 * Supplies table and column names for the operation group entity through the resolver's enums, and
 * a fixed listing query over T_S_OPER_GROUP; the generic build, count and log sequence methods
 * return null.
 */
package com.brabelor.fast.right.oper.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 操作列表
 */
public class OperSqlBuilder implements SQLBuilder {
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
		// valueOf throws IllegalArgumentException when the property is not an OperColumnName
		// constant, so only enum-named properties resolve.
		return dbNameResolver.getColumnName(OperColumnName.valueOf(property));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(OperTableName.recycle);
	}


	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(OperTableName.userInfo);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		// The list of parameter names is not read: rows with N_CHECK_STATE of 0 or more come back
		// ordered by check state, then by newest update time and highest C_IDEN first.
		StringBuffer buf = new StringBuffer();

		buf.append(" SELECT C_OG_CODE,C_OG_NAME, C_DESC,N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME, ");
		buf.append("     C_CHECK_BY,C_CHECK_TIME,C_IDEN ");
		buf.append(" FROM T_S_OPER_GROUP A ");
		buf.append("  WHERE A.N_CHECK_STATE >= 0 ");
		buf.append("  ORDER BY A.N_CHECK_STATE, A.C_UPDATE_TIME DESC, A.C_IDEN DESC ");

		return buf.toString();
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
}
