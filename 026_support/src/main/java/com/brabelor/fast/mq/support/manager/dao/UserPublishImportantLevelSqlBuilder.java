/*
 * Generates the list SQL and the count SQL for T_S_MG_USR_PUB_IL, the publisher and app
 * importance-level table. The filter and ordering come from one shared private step. Table and
 * column names are resolved through DBNameResolver using UserPublishImportantLevelTableName and
 * UserPublishImportantLevelColumnName, whose constant names are lower-case except id. The
 * builder's extended condition and order-by are set to null once read, so each value serves only
 * the query built next.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 
 * 功能: 发布方、app重要度表<br/>
 * 
 */
public class UserPublishImportantLevelSqlBuilder extends MQBaseSQLBuilder {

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
		return dbNameResolver.getTableName(UserPublishImportantLevelTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// The property name must equal a constant name exactly: c_IMPORTANT_LEVEL resolves, while
		// C_IMPORTANT_LEVEL throws IllegalArgumentException.
		return dbNameResolver.getColumnName(UserPublishImportantLevelColumnName.valueOf(name));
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
		sqlBuff.append("Select A.* From T_S_MG_USR_PUB_IL A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_MG_USR_PUB_IL A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
		StringBuffer valueFieldbuf = new StringBuffer();
		// Example: [C_APPCODE, c_important_level] yields " A.C_APPCODE LIKE ? AND
		// A.C_IMPORTANT_LEVEL LIKE ? AND ". Every column, the level one included, is compared with
		// LIKE, so each bound value acts as a pattern, and values bind in list order.
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_PUBLISHER_CODE")) {
				valueFieldbuf.append(" A.C_PUBLISHER_CODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_MSG_TYPE_CODE")) {
				valueFieldbuf.append(" A.C_MSG_TYPE_CODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_APPCODE")) {
				valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_IMPORTANT_LEVEL")) {
				valueFieldbuf.append(" A.C_IMPORTANT_LEVEL LIKE ? AND ");
			}
		}
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			// When both are present, the extended condition is joined with AND after the field
			// filters. Without field filters, it follows Where on its own.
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
		// Cleared here, before the order-by check, whether or not it was used.
		setExtendQueryCondition(null);
		if (!StringUtil.IsNullOrEmptyT(getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(getOrderBy());
		}
		setOrderBy(null);
	}
}
