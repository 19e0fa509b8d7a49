/*
 * Builds filtered SELECT and COUNT statements over T_S_MG_USR_USR_IL, aliased A, the same way as
 * the user and role builders. A fixed head is followed by setWhereSql, which turns field names
 * into LIKE placeholders, appends the extend condition and order-by, and then clears both.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class UserUserImportantLevelSqlBuilder extends MQBaseSQLBuilder {
	
	@Override
	public String buildInsertSql(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dNameResolver) {
		return dNameResolver.getTableName(UserUserImportantLevelTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dNameResolver, String name) {
		// Enum.valueOf is exact, so "c_USER_CODE" or "id" resolve, but "C_USER_CODE" does not
		// match any constant and throws IllegalArgumentException.
		return dNameResolver.getColumnName(UserUserImportantLevelColumnName.valueOf(name));
	}

	@Override
	public String getRecycleTableName(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> fieldList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		// This literal must stay equal to UserUserImportantLevelTableName's value, since it does
		// not use the resolver.
		sqlBuff.append("Select A.* From T_S_MG_USR_USR_IL A ");
		setWhereSql(sqlBuff, fieldList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> fieldList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_MG_USR_USR_IL A ");
		setWhereSql(sqlBuff, fieldList);
		return sqlBuff.toString();
	}

	private void setWhereSql(StringBuffer sqlBuff, List<String> fieldList) {
		StringBuffer valueFieldbuf = new StringBuffer();

		// All six recognised fields, C_IMPORTANT_LEVEL included, compare with LIKE. Unmatched
		// names add nothing, and matching ignores case.
		for (String fieldedName : fieldList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_USER_CODE")) {
				valueFieldbuf.append(" A.C_USER_CODE LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_USER_NAME")) {
				valueFieldbuf.append(" A.C_USER_NAME LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_MSG_TYPE_CODE")) {
				valueFieldbuf.append(" A.C_MSG_TYPE_CODE LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_IMPORTANT_LEVEL")) {
				valueFieldbuf.append(" A.C_IMPORTANT_LEVEL LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_APPCODE")) {
				valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
				continue;
			}

		}

		// For [C_APPCODE] the buffer holds " A.C_APPCODE LIKE ? AND " before delLastSplitMark, and
		// the query gains "Where" followed by that clause and any extend condition.
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
				sqlBuff.append(" AND ");
				sqlBuff.append(this.getExtendQueryCondition());
			}
		} else {
			if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
				sqlBuff.append(" Where ");
				sqlBuff.append(this.getExtendQueryCondition());
			}
		}
		// Both values are per-call state on this builder instance and are reset after every build.
		this.setExtendQueryCondition(null);
		if (!StringUtil.IsNullOrEmptyT(this.getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(this.getOrderBy());
		}
		this.setOrderBy(null);
	}

}
