/*
 * Builds the query and count SQL over T_S_MG_LOG_OOL. It uses a fixed select over alias A,
 * placeholder clauses for recognised parameter names, then the base builder's extra condition and
 * order-by. Those two are reset after each build, so they must be set before every query.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class LogOnlineOfflineSqlBuilder extends MQBaseSQLBuilder{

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
		return dbNameResolver.getTableName(LogOnlineOfflineTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Looks up by constant name, so the key for the identifier is "id", not "C_IDEN". The
		// others keep their mixed case, such as "d_ONLINE", and any other string throws
		// IllegalArgumentException.
		return dbNameResolver.getColumnName(LogOnlineOfflineColumnName.valueOf(name));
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
        // The table name is a literal here and must match LogOnlineOfflineTableName if either
        // changes.
        sqlBuff.append("Select A.* From T_S_MG_LOG_OOL A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("Select Count(1) From T_S_MG_LOG_OOL A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
	}
	
	/**
	 * Names are matched ignoring case, unlike the column lookup above, so "C_TYPE" is accepted
	 * here. Text columns use LIKE, while D_ONLINE, D_OFFLINE and N_ONLINE_TIME use =. For
	 * ["D_ONLINE", "foo"] only " A.D_ONLINE = ? AND " is added and "foo" is ignored.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        StringBuffer valueFieldbuf = new StringBuffer();
        for(String fieldedName : paraNameList) {
            if(fieldedName.equalsIgnoreCase("C_IDEN")) {
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_TYPE")) {
            	valueFieldbuf.append(" A.C_TYPE LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_CODE")) {
            	valueFieldbuf.append(" A.C_CODE LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_REALCODE")) {
            	valueFieldbuf.append(" A.C_REALCODE LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("D_ONLINE")) {
            	valueFieldbuf.append(" A.D_ONLINE = ? AND ");
            }else if(fieldedName.equalsIgnoreCase("D_OFFLINE")) {
            	valueFieldbuf.append(" A.D_OFFLINE = ? AND ");
            }else if(fieldedName.equalsIgnoreCase("N_ONLINE_TIME")) {
            	valueFieldbuf.append(" A.N_ONLINE_TIME = ? AND ");
            }
        }
        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);
            if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
                sqlBuff.append(" AND ");
                sqlBuff.append(getExtendQueryCondition());
            }
        }else {
            // When no names matched, only the extra condition is left, so it is joined with "
            // Where " instead of " AND ".
            if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
                sqlBuff.append(" Where ");
                sqlBuff.append(getExtendQueryCondition());
            }
        }
        setExtendQueryCondition(null);
        // Order By is added whether or not a Where clause was written.
        if(!StringUtil.IsNullOrEmptyT(getOrderBy())) {
            sqlBuff.append(" Order By ");
            sqlBuff.append(getOrderBy());
        }
        setOrderBy(null);
    }

}
