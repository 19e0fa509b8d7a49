/*
 * Builds the SQL text that searches and counts rows of T_S_MG_BRK_TP_QN, and maps enum keys to
 * physical names through a DBNameResolver. Both query methods share one private routine that turns
 * a list of column names into a WHERE clause. That routine then adds the inherited extra condition
 * and ordering, and nulls both afterwards, so they must be set again before each query.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class BrokerTopicQueueNumbersSqlBuilder extends MQBaseSQLBuilder {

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
		return dbNameResolver.getTableName(BrokerTopicQueueNumbersTableName.tableInfo);
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Property names go through Enum.valueOf, so the match is exact and case-sensitive. An
		// unknown name throws IllegalArgumentException and a null name throws
		// NullPointerException.
		return dbNameResolver.getColumnName(BrokerTopicQueueNumbersColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		// Every fragment from setWhereSql refers to alias A. The trailing space keeps A apart from
		// the Where appended after it.
		sqlBuff.append("Select A.* From T_S_MG_BRK_TP_QN A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_MG_BRK_TP_QN A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}

	/**
	 * Names are matched ignoring case, and unknown names add nothing. Each match adds one ?, so
	 * values bind in list order: ["c_topic", "N_QUEUE_NUMS", "X"] fills the buffer with "
	 * A.C_TOPIC LIKE ? AND  A.N_QUEUE_NUMS = ? AND ", which has two parameters.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList){
		StringBuffer valueFieldbuf = new StringBuffer();
		for (String fieldedName : paraNameList) {
            if(fieldedName.equalsIgnoreCase("C_IDEN")){
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("C_BROKER_NAME")){
                valueFieldbuf.append(" A.C_BROKER_NAME LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("C_TOPIC")){
                valueFieldbuf.append(" A.C_TOPIC LIKE ? AND ");
            } else if(fieldedName.equalsIgnoreCase("N_QUEUE_NUMS")){
                valueFieldbuf.append(" A.N_QUEUE_NUMS = ? AND ");
            }
		}

		if(valueFieldbuf.length()>0){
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
		// Nulling the extra condition here makes it apply to one statement only. A count built
		// after a select needs it set again.
		this.setExtendQueryCondition(null);
		
		if(!StringUtil.IsNullOrEmptyT(this.getOrderBy())){
			sqlBuff.append(" Order By ");
			sqlBuff.append(this.getOrderBy());
		}
		this.setOrderBy(null);
	}
}
