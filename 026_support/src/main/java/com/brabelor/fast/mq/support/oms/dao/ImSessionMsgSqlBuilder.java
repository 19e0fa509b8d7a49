/*
 * Builds SQL text for the T_S_IM_SESN_MSG table on top of MQBaseSQLBuilder. Names are resolved
 * through a DBNameResolver using ImSessionMsgTableName and ImSessionMsgColumnName. The select and
 * count queries share one where builder, which appends clauses for known column names, then the
 * inherited extended condition and order-by. It then resets those two to null, so each setting
 * affects only the next query built.
 */
package com.brabelor.fast.mq.support.oms.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/** 
 * 聊天表消息SQL
 */
public class ImSessionMsgSqlBuilder extends MQBaseSQLBuilder{

	/**
	 * Returns null instead of an insert statement, and the update, delete and select builders
	 * below do the same.
	 */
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
		return dbNameResolver.getTableName(ImSessionMsgTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// valueOf needs the exact constant spelling, such as "n_SESSION_INDEX", and throws
		// IllegalArgumentException for any other name.
		return dbNameResolver.getColumnName(ImSessionMsgColumnName.valueOf(name));
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbnameresolver) {
		return null;
	}

	/**
	 * Placeholders follow list order, so parameters must be bound in the same order as the names
	 * were given.
	 */
	@Override
	public String getQueryConditionSql(List<String> list) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select A.* From T_S_IM_SESN_MSG A ");
		setWhereSql(sqlBuff, list);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> list) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_IM_SESN_MSG A ");
		setWhereSql(sqlBuff, list);
		return sqlBuff.toString();
	}
	
	/**
	 * 设置条件Where的Sql
	 * 
	 * @param sqlBuff
	 * @param paraNameList
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
		// Names are compared case-insensitively. D_UPDATE_DATE, C_VOTE_ID and N_DISCARD have no
		// branch and add no clause, repeated names add repeated clauses, and a null list throws
		// NullPointerException.
		StringBuffer valueFieldbuf = new StringBuffer();
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				// Text columns use LIKE, so the caller supplies any wildcards, while counts, flags
				// and dates are compared with equality.
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_SESSION_ID")) {
				valueFieldbuf.append(" A.C_SESSION_ID LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_SESSION_INDEX")) {
				valueFieldbuf.append(" A.N_SESSION_INDEX = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_SEND_USER_CODE")) {
				valueFieldbuf.append(" A.C_SEND_USER_CODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("D_SEND_DATE")) {
				valueFieldbuf.append(" A.D_SEND_DATE = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_RECEIVE_USER_CODE")) {
				valueFieldbuf.append(" A.C_RECEIVE_USER_CODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("D_RECEIVE_DATE")) {
				valueFieldbuf.append(" A.D_RECEIVE_DATE = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_READ_STATE")) {
				valueFieldbuf.append(" A.C_READ_STATE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_MSG_TYPE")) {
				valueFieldbuf.append(" A.C_MSG_TYPE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_MSG_CONTENT")) {
				valueFieldbuf.append(" A.C_MSG_CONTENT LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_MSG_SID")) {
				valueFieldbuf.append(" A.C_MSG_SID LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_RECEIVE_COUNT")) {
				valueFieldbuf.append(" A.N_RECEIVE_COUNT = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_READED_COUNT")) {
				valueFieldbuf.append(" A.N_READED_COUNT = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("D_READ_DATE")) {
				valueFieldbuf.append(" A.D_READ_DATE = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_IS_REF")) {
				valueFieldbuf.append(" A.N_IS_REF = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_AT_USERS")) {
				valueFieldbuf.append(" A.C_AT_USERS like ? AND ");
			}
		}
		// Example: ["N_SESSION_INDEX", "c_send_user_code"] yields "Where A.N_SESSION_INDEX = ? AND
		// A.C_SEND_USER_CODE LIKE ?" after the trailing " AND " is removed.
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())){
				sqlBuff.append(" AND ");
				sqlBuff.append(getExtendQueryCondition());				
			}
		}
		else if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())){
			// With no matched names the extended condition alone forms the where clause, and with
			// neither, the statement has no Where.
			sqlBuff.append(" Where ");
			sqlBuff.append(getExtendQueryCondition());		
	}
		// Cleared on every call, so building the count right after the select drops the condition
		// unless it is set again.
		setExtendQueryCondition(null);
		
	   if(!StringUtil.IsNullOrEmptyT(getOrderBy())){
		sqlBuff.append(" Order By ");
		sqlBuff.append(getOrderBy());
	}
		// The order-by is reset the same way and applies to this statement only.
		setOrderBy(null);
	}

}
