/*
 * Builds the SQL text for filtered list and count queries over T_S_MG_MINOFFSET, and resolves
 * table and column names through the given resolver. Both query methods start their own statement
 * and hand it to setWhereSql, which adds the filters and then the extended condition and ordering
 * held in the base class.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class MinOffsetSqlBuilder extends MQBaseSQLBuilder{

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
		return  dbNameResolver.getTableName(MinOffsetTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Enum valueOf is case-sensitive and throws IllegalArgumentException for any name that is
		// not a MinOffsetColumnName constant.
		return  dbNameResolver.getColumnName(MinOffsetColumnName.valueOf(name));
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
		sqlBuff.append("Select A.* From T_S_MG_MINOFFSET A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_MG_MINOFFSET A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	
	/**
	 * Names match case-insensitively, and placeholders follow the order of paraNameList, so
	 * parameters must be bound in that order. Unknown names add nothing, and a repeated name adds
	 * its clause twice. For ["n_offset","C_IDEN"] the buffer holds " A.N_OFFSET = ? AND  A.C_IDEN
	 * LIKE ? AND ". A null list throws NullPointerException.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
		StringBuffer valueFieldbuf = new StringBuffer();
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_BROKER_NAME")) {
				valueFieldbuf.append(" A.C_BROKER_NAME LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_OFFSET")) {
				valueFieldbuf.append(" A.N_OFFSET = ? AND ");
			}
		}
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			// "Where" needs no trailing space because every clause begins with one.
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
		// Both values are cleared after every build, so a caller wanting rows and then a count
		// must set them again before the second call.
		setExtendQueryCondition(null);
		if (!StringUtil.IsNullOrEmptyT(getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(getOrderBy());
		}
		setOrderBy(null);
	}
}
