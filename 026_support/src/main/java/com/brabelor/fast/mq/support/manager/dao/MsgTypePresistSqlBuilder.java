/*
 * Builds filtered list and count query text over V_S_MG_MT_PST and resolves names through
 * MsgTypePresistTableName and MsgTypePresistColumnName. Each query method starts its own statement
 * and passes it to setWhereSql, which adds LIKE filters, then the extended condition and ordering
 * held in the base class.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class MsgTypePresistSqlBuilder extends MQBaseSQLBuilder{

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
		return  dbNameResolver.getTableName(MsgTypePresistTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// valueOf is case-sensitive: "c_CODE" resolves, but "C_CODE" or "C_IDEN" throws
		// IllegalArgumentException; the identifier constant is id.
		return  dbNameResolver.getColumnName(MsgTypePresistColumnName.valueOf(name));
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
		sqlBuff.append("Select A.* From V_S_MG_MT_PST A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From V_S_MG_MT_PST A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	
	/**
	 * Every recognised name adds a LIKE clause, so callers supply any wildcards in the bound
	 * value. Clauses follow list order, and unmatched names add no placeholder. For
	 * ["c_name","C_CODE"] the buffer holds " A.C_NAME LIKE ? AND  A.C_CODE LIKE ? AND ".
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
		StringBuffer valueFieldbuf = new StringBuffer();
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_CODE")) {
				valueFieldbuf.append(" A.C_CODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_NAME")) {
				valueFieldbuf.append(" A.C_NAME LIKE ? AND ");
			} 
		}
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
		// Clearing the condition and the ordering here limits each to the single statement just
		// built.
		setExtendQueryCondition(null);
		if (!StringUtil.IsNullOrEmptyT(getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(getOrderBy());
		}
		setOrderBy(null);
	}
}
