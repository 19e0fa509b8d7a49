/*
 * Generates the list and count SQL for T_S_MG_USR_PUB_PST, the table of publishing persistence
 * settings per publisher and app. Both queries share setWhereSql, which turns recognised parameter
 * names into LIKE filters and then adds the builder's extended condition and order-by. Those two
 * values are set to null after use. Column lookups for other uses go through DBNameResolver and
 * UserPublishPresistColumnName.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 
 * 功能: 用户消息发布持久化属性 <br/>
 * 
 */
public class UserPublishPresistSqlBuilder extends MQBaseSQLBuilder {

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
		return dbNameResolver.getTableName(UserPublishPresistTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// The name must equal a constant exactly, such as c_APPCODE; otherwise valueOf throws
		// IllegalArgumentException.
		return dbNameResolver.getColumnName(UserPublishPresistColumnName.valueOf(name));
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
		// The table name is written directly here, not taken from getTableName, so a resolver
		// mapping does not affect these queries.
		sqlBuff.append("Select A.* From T_S_MG_USR_PUB_PST A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_MG_USR_PUB_PST A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
		StringBuffer valueFieldbuf = new StringBuffer();
		// Each match adds one placeholder, so [c_appcode, C_APPCODE] adds the C_APPCODE filter
		// twice and needs two bound values.
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_PUBLISHER_CODE")) {
				valueFieldbuf.append(" A.C_PUBLISHER_CODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_MSG_TYPE_CODE")) {
				valueFieldbuf.append(" A.C_MSG_TYPE_CODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_APPCODE")) {
				valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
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
		} else {
			if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
				sqlBuff.append(" Where ");
				sqlBuff.append(getExtendQueryCondition());
			}
		}
		// Reset right after the Where is finished, so an extended condition set for the list query
		// does not carry over to a count query built next.
		setExtendQueryCondition(null);
		if (!StringUtil.IsNullOrEmptyT(getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(getOrderBy());
		}
		setOrderBy(null);
	}
}
