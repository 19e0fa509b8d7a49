/*
 * Supplies T_S_WORKSPACEAUTHORITY's table names, its property-to-column mapping and a condition
 * query; the other SQLBuilder methods return null and give no SQL.
 */
package com.brabelor.fast.right.right.workspaceauthority.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 岗位工作台面板
 */
public class WorkSpaceAuthoritySqlBuilder implements SQLBuilder {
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
		// valueOf needs the exact constant name and throws IllegalArgumentException for any other
		// property.
		return dbNameResolver.getColumnName(WorkSpaceAuthorityColumnName.valueOf(property));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(WorkSpaceAuthorityTableName.recycle);
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(WorkSpaceAuthorityTableName.userInfo);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	/**
	 * Each parameter name is a column, bound in list order with "=".
	 */
	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT C_IDEN,C_WK_AU_CODE,C_POST_CODE,C_WK_CODE,C_WK_POSITION ");
		// WHERE 1=1 lets every condition start with AND; with an empty list it stays true and all
		// rows come back.
		buf.append(" FROM T_S_WORKSPACEAUTHORITY A WHERE 1=1 ");
		for (String name : paraNameList) {
			// Names are written into the SQL text and values bind by list position, e.g.
			// [C_POST_CODE, C_WK_CODE] gives A.C_POST_CODE = ? AND A.C_WK_CODE = ?, with the first
			// value going to the post code.
			buf.append(" AND A.").append(name).append(" = ? ");
		}
		buf.append(" ORDER BY A.C_WK_POSITION ");
		return buf.toString();
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
}
