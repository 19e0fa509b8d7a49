/*
 * Builds filtered list and count query text over V_S_MG_MT and resolves names through
 * MsgTypeTableName and MsgTypeColumnName. Each query method creates a fresh statement and calls
 * setWhereSql. That method appends one clause per recognised name, then the base class's extended
 * condition and ordering, and then resets both to null. A row query and its matching count must
 * therefore each have those values set before they are built.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class MsgTypeSqlBuilder extends MQBaseSQLBuilder{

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
		return  dbNameResolver.getTableName(MsgTypeTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Property lookup is case-sensitive and uses the enum's constant names, such as
		// c_PARENT_CODE or id. A column spelling such as C_IDEN throws IllegalArgumentException.
		return  dbNameResolver.getColumnName(MsgTypeColumnName.valueOf(name));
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
		sqlBuff.append("Select A.* From V_S_MG_MT A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From V_S_MG_MT A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	
	/**
	 * All six recognised names produce LIKE clauses, matched case-insensitively. Placeholders
	 * follow list order, so ["c_appcode","C_PARENT_NAME"] needs the appcode value bound first.
	 * Names outside the six add nothing, and a null list or null element throws
	 * NullPointerException.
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
			} else if (fieldedName.equalsIgnoreCase("C_PARENT_CODE")) {
				valueFieldbuf.append(" A.C_PARENT_CODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_PARENT_NAME")) {
				valueFieldbuf.append(" A.C_PARENT_NAME LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_APPCODE")) {
				valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
			}
		}
		// Clauses exist only if at least one name matched; the extended condition is then joined
		// with AND rather than starting its own Where.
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
		// Reset after use so a later build on the same builder does not inherit this filter or
		// ordering.
		setExtendQueryCondition(null);
		if (!StringUtil.IsNullOrEmptyT(getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(getOrderBy());
		}
		setOrderBy(null);
	}
}
