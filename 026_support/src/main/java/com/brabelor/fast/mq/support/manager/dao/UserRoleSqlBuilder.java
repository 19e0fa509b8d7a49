/*
 * Builds filtered SELECT and COUNT statements over the T_S_USER_POST table, aliased A. Both query
 * methods write a fixed head and hand the buffer to setWhereSql. That method turns the requested
 * field names into "?" placeholders joined by AND, then adds the inherited extend condition and
 * order-by, and clears both afterwards. Callers must set those two values before each query call
 * and bind parameters in the order the recognised names appear in fieldList.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class UserRoleSqlBuilder extends MQBaseSQLBuilder {
	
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
		return dNameResolver.getTableName(UserRoleTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dNameResolver, String name) {
		// The property name goes through UserRoleColumnName.valueOf before the resolver maps it,
		// so it must match that type's constant names exactly.
		return dNameResolver.getColumnName(UserRoleColumnName.valueOf(name));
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
		// The table name is written out here rather than taken from getTableName, so it must stay
		// equal to UserRoleTableName's value.
		sqlBuff.append("Select A.* From T_S_USER_POST A ");
		setWhereSql(sqlBuff, fieldList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> fieldList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_USER_POST A ");
		setWhereSql(sqlBuff, fieldList);
		return sqlBuff.toString();
	}

	/**
	 * Names match without regard to case, and each match adds one clause in list order. Names not
	 * listed add nothing, and a repeated name adds its clause twice. A null entry fails at
	 * equalsIgnoreCase.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> fieldList) {
		StringBuffer valueFieldbuf = new StringBuffer();

		for (String fieldedName : fieldList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_USER_CODE")) {
				valueFieldbuf.append(" A.C_USER_CODE LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_POST_CODE")) {
				valueFieldbuf.append(" A.C_POST_CODE LIKE ? AND ");
				continue;
			}

			// This flag and N_CHECK_STATE compare with "=", while every other field here uses
			// LIKE.
			if (fieldedName.equalsIgnoreCase("N_IS_AUTHORIZATION")) {
				valueFieldbuf.append(" A.N_IS_AUTHORIZATION = ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_CREATE_BY")) {
				valueFieldbuf.append(" A.C_CREATE_BY LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_CREATE_TIME")) {
				valueFieldbuf.append(" A.C_CREATE_TIME LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("N_CHECK_STATE")) {
				valueFieldbuf.append(" A.N_CHECK_STATE = ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_CHECK_TIME")) {
				valueFieldbuf.append(" A.C_CHECK_TIME LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_CHECK_BY")) {
				valueFieldbuf.append(" A.C_CHECK_BY LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_UPDATE_BY")) {
				valueFieldbuf.append(" A.C_UPDATE_BY LIKE ? AND ");
				continue;
			}

			if (fieldedName.equalsIgnoreCase("C_UPDATE_TIME")) {
				valueFieldbuf.append(" A.C_UPDATE_TIME LIKE ? AND ");
				continue;
			}

		}

		// For [C_USER_CODE, N_CHECK_STATE] the buffer holds " A.C_USER_CODE LIKE ? AND
		// A.N_CHECK_STATE = ? AND " before delLastSplitMark runs. "Where" needs no trailing space
		// because each clause starts with one.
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
		// Clearing here makes the extend condition and the order-by apply to a single build only.
		this.setExtendQueryCondition(null);
		if (!StringUtil.IsNullOrEmptyT(this.getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(this.getOrderBy());
		}
		this.setOrderBy(null);
	}

}
