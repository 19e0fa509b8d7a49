/*
 * Produces search and count SQL for T_S_MG_CMT_LOG and resolves table and column names through a
 * DBNameResolver, using CommitLogTableName and CommitLogColumnName. The two query methods append a
 * WHERE clause that setWhereSql builds from a list of column names, followed by the inherited
 * extra condition and order by. Both of those are nulled after every build, so callers set them
 * right before each query.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class CommitLogSqlBuilder extends MQBaseSQLBuilder {

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(CommitLogTableName.tableInfo);
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// An exact constant name is required: n_QUEUE_ID works, but N_QUEUE_ID throws
		// IllegalArgumentException, and null throws NullPointerException.
		return dbNameResolver.getColumnName(CommitLogColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		// Fragments from setWhereSql use alias A. The trailing space separates A from the Where
		// that is appended next.
		sqlBuff.append("Select A.* From T_S_MG_CMT_LOG A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_MG_CMT_LOG A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	/**
	 * Offsets, queue id and D_INSERT_DATE use =, and text columns use LIKE. Matching ignores case
	 * and unknown names are dropped. For example, ["n_offset", "c_topic"] fills the buffer with "
	 * A.N_OFFSET = ? AND  A.C_TOPIC LIKE ? AND ", so the offset value binds first.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList){
		StringBuffer valueFieldbuf = new StringBuffer();
		for (String fieldedName : paraNameList) {
            if(fieldedName.equalsIgnoreCase("C_IDEN")){
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("N_OFFSET")){
                valueFieldbuf.append(" A.N_OFFSET = ? AND ");
            } else if(fieldedName.equalsIgnoreCase("C_BROKER_NAME")){
                valueFieldbuf.append(" A.C_BROKER_NAME LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("C_TOPIC")){
                valueFieldbuf.append(" A.C_TOPIC LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("N_QUEUE_ID")){
                valueFieldbuf.append(" A.N_QUEUE_ID = ? AND ");
            } else if(fieldedName.equalsIgnoreCase("N_QUEUE_OFFSET")){
                valueFieldbuf.append(" A.N_QUEUE_OFFSET = ? AND ");
            } else if(fieldedName.equalsIgnoreCase("C_MESSAGE_EXT")){
                valueFieldbuf.append(" A.C_MESSAGE_EXT LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("D_INSERT_DATE")){
                valueFieldbuf.append(" A.D_INSERT_DATE = ? AND ");
            }
		}

		if(valueFieldbuf.length()>0){
			// Each fragment ends in " AND ", and that same separator is passed here. The space
			// after Where comes from the leading space of the first fragment.
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if(!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())){
				sqlBuff.append(" AND ");
				sqlBuff.append(this.getExtendQueryCondition());
			}
		} else if(!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())){
			sqlBuff.append(" Where ");
			sqlBuff.append(this.getExtendQueryCondition());
		}
		// Nulling makes the extra condition valid for one statement, so a select followed by its
		// count needs it set twice.
		this.setExtendQueryCondition(null);
		
		if(!StringUtil.IsNullOrEmptyT(this.getOrderBy())){
			sqlBuff.append(" Order By ");
			sqlBuff.append(this.getOrderBy());
		}
		this.setOrderBy(null);
	}
}
