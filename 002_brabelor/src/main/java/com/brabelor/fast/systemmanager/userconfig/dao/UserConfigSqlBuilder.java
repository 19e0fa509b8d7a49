/*
 * Supplies the table name, the property-to-column lookup and the conditional SELECT for user
 * configuration queries. Every query text reads the fixed table, keeps only rows with N_EDITABLE =
 * 1, and then adds equality conditions for the recognised parameter names.
 */
package com.brabelor.fast.systemmanager.userconfig.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class UserConfigSqlBuilder implements SQLBuilder {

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
		return dbNameResolver.getTableName(UserConfigTableName.tableInfo);
	}

	/**
	 * valueOf is case-sensitive and throws IllegalArgumentException for a property that is not an
	 * enum constant, for example C_USER_ID instead of c_USER_ID.
	 */
	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String property) {
		return dbNameResolver.getColumnName(UserConfigColumnName
				.valueOf(property));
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
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT * FROM T_S_USER_CONFIG ");
		buf.append(" WHERE N_EDITABLE = 1 ");
		String whereSql=this.getWhereSql(paraNameList);
		// With no recognised parameters, the filter stays at the editable test alone.
		if (!StringUtil.IsNullOrEmpty(whereSql)) {
			buf.append(" AND ").append(whereSql);
		}
		return buf.toString();
	}

	/**
	 * Names are matched ignoring case, and unknown names add nothing. For [C_USER_ID, C_CODE] the
	 * buffer becomes " C_USER_ID = ? AND  C_CODE = ? AND ", and the trailing mark is then passed
	 * to delLastSplitMark.
	 */
	private String getWhereSql(List<String> paraNameList) {
		StringBuffer buf = new StringBuffer();
		for (String paraName : paraNameList) {
			if ("C_USER_ID".equalsIgnoreCase(paraName)) {
				buf.append(" C_USER_ID = ? AND ");
			} else if ("C_NAME".equalsIgnoreCase(paraName)) {
				buf.append(" C_NAME = ? AND ");
			} else if ("C_CODE".equalsIgnoreCase(paraName)) {
				buf.append(" C_CODE = ? AND ");
			} else if ("C_TYPE".equalsIgnoreCase(paraName)) {
				buf.append(" C_TYPE = ? AND ");
			}
		}
		if (buf.length()>0) {
			StringUtil.delLastSplitMark(buf , " AND ");
		}
		return buf.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

}
