/*
 * Builds filtered list and count query text over V_S_MG_NTC_POS and resolves names through
 * NoticePositionTableName and NoticePositionColumnName. Each query method starts a new statement
 * and hands it to setWhereSql for filters, the base class's extended condition and ordering, and
 * their reset.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class NoticePositionSqlBuilder extends MQBaseSQLBuilder{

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
		return  dbNameResolver.getTableName(NoticePositionTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// The lookup is case-sensitive on constant names such as c_DV_CODE or n_ORDER; any other
		// spelling throws IllegalArgumentException.
		return  dbNameResolver.getColumnName(NoticePositionColumnName.valueOf(name));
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

		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select A.* From V_S_MG_NTC_POS A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From V_S_MG_NTC_POS A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	
	/**
	 * Seven names are recognised case-insensitively. N_ORDER compares with = while the rest use
	 * LIKE, so the order value is bound as an exact match. Placeholders follow list order; for
	 * ["N_ORDER","c_dv_state"] the buffer holds " A.N_ORDER = ? AND  A.C_DV_STATE LIKE ? AND ".
	 * Unknown names add no placeholder.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
		StringBuffer valueFieldbuf = new StringBuffer();
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_DV_CODE")) {
				valueFieldbuf.append(" A.C_DV_CODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_DV_NAME")) {
				valueFieldbuf.append(" A.C_DV_NAME LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_DV_TYPE")) {
				valueFieldbuf.append(" A.C_DV_TYPE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_DESC")) {
				valueFieldbuf.append(" A.C_DESC LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_ORDER")) {
				valueFieldbuf.append(" A.N_ORDER = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_DV_STATE")) {
				valueFieldbuf.append(" A.C_DV_STATE LIKE ? AND ");
			} 
		}
		// When clauses exist, "Where" is written without a trailing space because each clause
		// starts with one, and any extended condition is joined with AND.
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
				sqlBuff.append(" AND ");
				sqlBuff.append(getExtendQueryCondition());
			}
		} else if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
			sqlBuff.append(" Where ");
			sqlBuff.append(getExtendQueryCondition());
		}
		// Both values are consumed by this build and cleared, so the count query needs them set
		// again.
		setExtendQueryCondition(null);
		if (!StringUtil.IsNullOrEmptyT(getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(getOrderBy());
		}
		setOrderBy(null);
	}
}
