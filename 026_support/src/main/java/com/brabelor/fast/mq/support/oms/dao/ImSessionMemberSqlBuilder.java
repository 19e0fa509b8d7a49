/*
 * Builds SQL text for the T_S_IM_SESN_MB table on top of MQBaseSQLBuilder. Table and column names
 * are resolved through a DBNameResolver from ImSessionMemberTableName and
 * ImSessionMemberColumnName. The two query methods put a fixed select or count head in front of a
 * shared where builder. That builder reads the inherited extended condition and order-by and then
 * clears both, so they must be set just before each query build and apply to one statement only.
 */
package com.brabelor.fast.mq.support.oms.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/** 
 * 聊天表成员SQLBuilder
 */
public class ImSessionMemberSqlBuilder  extends MQBaseSQLBuilder{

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
		return dbNameResolver.getTableName(ImSessionMemberTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Enum valueOf is case-sensitive and throws IllegalArgumentException for an unknown name,
		// so the property must match a constant exactly, for example "c_SESSION_ID".
		return dbNameResolver.getColumnName(ImSessionMemberColumnName.valueOf(name));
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
	 * Placeholders appear in list order, so the caller must bind parameters in that same order.
	 */
	@Override
	public String getQueryConditionSql(List<String> list) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select A.* From T_S_IM_SESN_MB A ");
		setWhereSql(sqlBuff, list);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> list) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_IM_SESN_MB A ");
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
		// Names are matched case-insensitively, and a name with no branch adds nothing. A
		// duplicate name adds its clause twice, and a null list throws NullPointerException in the
		// loop.
		StringBuffer valueFieldbuf = new StringBuffer();
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				// Text columns use LIKE, so any wildcards come from the bound value, while dates
				// and numeric flags use equality.
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_SESSION_ID")) {
				valueFieldbuf.append(" A.C_SESSION_ID LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_USER_CODE")) {
				valueFieldbuf.append(" A.C_USER_CODE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_MEMBER_NAME")) {
				valueFieldbuf.append(" A.C_MEMBER_NAME LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("D_JOIN_DATE")) {
				valueFieldbuf.append(" A.D_JOIN_DATE = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("C_ROLE_TYPE")) {
				valueFieldbuf.append(" A.C_ROLE_TYPE LIKE ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_IS_SHOW")) {
				valueFieldbuf.append(" A.N_IS_SHOW = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_IS_TOP")) {
				valueFieldbuf.append(" A.N_IS_TOP = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("D_TOP_DATE")) {
				valueFieldbuf.append(" A.D_TOP_DATE = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_IS_MUTE")) {
				valueFieldbuf.append(" A.N_IS_MUTE = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("D_MUTE_DATE")) {
				valueFieldbuf.append(" A.D_MUTE_DATE = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_IS_QUITE")) {
				valueFieldbuf.append(" A.N_IS_QUITE = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("D_START_QUITE_TIME")) {
				valueFieldbuf.append(" A.D_START_QUITE_TIME = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_QUITE_TIME_LENGTH")) {
				valueFieldbuf.append(" A.N_QUITE_TIME_LENGTH = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_IS_QUIT")) {
				valueFieldbuf.append(" A.N_IS_QUIT = ? AND ");
			} else if (fieldedName.equalsIgnoreCase("N_IS_FAVO")) {
				valueFieldbuf.append(" A.N_IS_FAVO = ? AND ");
			}
		}
		// Example: ["c_session_id", "N_IS_TOP"] gives "Where A.C_SESSION_ID LIKE ? AND  A.N_IS_TOP
		// = ?" once delLastSplitMark drops the trailing " AND ".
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
			// neither, no Where is written.
			sqlBuff.append(" Where ");
			sqlBuff.append(getExtendQueryCondition());		
	}
		// The condition is cleared even when it was not used, so a later call, such as a count
		// after a select, sees none unless it is set again.
		setExtendQueryCondition(null);
		
	   if(!StringUtil.IsNullOrEmptyT(getOrderBy())){
		sqlBuff.append(" Order By ");
		sqlBuff.append(getOrderBy());
	}
		// The order-by is reset the same way, so it sorts only this one statement.
		setOrderBy(null);
	}

}
