/*
 * Builds the query and count SQL for the T_S_MG_IL_SH_SUB table and maps property names to
 * resolved table and column names. Both query methods start from a fixed select over alias A and
 * then call setWhereSql. setWhereSql turns the caller's parameter names into placeholder clauses,
 * then adds the extra condition and order-by held on the base builder. setWhereSql sets both of
 * those back to null after every build, so they must be set again before each query. Only the
 * query, count and name-lookup methods return values; the other overrides return null.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class ImportantLevelShowSubscriberSqlBuilder extends MQBaseSQLBuilder{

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
		return dbNameResolver.getTableName(ImportantLevelShowSubscriberTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// valueOf matches the constant name exactly and with case, so a name that is not a
		// constant throws IllegalArgumentException, and null throws NullPointerException.
		return dbNameResolver.getColumnName(ImportantLevelShowSubscriberColumnName.valueOf(name));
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
        // The table name is written out here rather than taken from the resolver, so it has to
        // stay equal to the value in ImportantLevelShowSubscriberTableName.
        sqlBuff.append("Select A.* From T_S_MG_IL_SH_SUB A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
        // Calling this right after the select, without setting the extra condition again, counts
        // without it, because the select's build already reset it to null.
        sqlBuff.append("Select Count(1) From T_S_MG_IL_SH_SUB A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
	}
	
	/**
	 * Appends one clause per recognised name, in list order, so the bind values must follow that
	 * same order. Unknown names add nothing, and a repeated name adds its clause twice. For
	 * ["C_IDEN", "N_ORDER"] the buffer becomes " A.C_IDEN LIKE ? AND  A.N_ORDER = ? AND ". A null
	 * list or null element throws NullPointerException.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        StringBuffer valueFieldbuf = new StringBuffer();
        for(String fieldedName : paraNameList) {
            if(fieldedName.equalsIgnoreCase("C_IDEN")) {
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_SUBSCRIBE_TYPE")) {
            	valueFieldbuf.append(" A.C_SUBSCRIBE_TYPE = ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_SUBSCRIBER_CODE")) {
            	valueFieldbuf.append(" A.C_SUBSCRIBER_CODE LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_MSG_TYPE_CODE")) {
            	valueFieldbuf.append(" A.C_MSG_TYPE_CODE LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_IMPORTANT_LEVEL")) {
            	valueFieldbuf.append(" A.C_IMPORTANT_LEVEL LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_NOTICE_STYLE")) {
            	valueFieldbuf.append(" A.C_NOTICE_STYLE LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_NOTICE_POS")) {
            	valueFieldbuf.append(" A.C_NOTICE_POS LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("N_TRANSPARENT")) {
            	valueFieldbuf.append(" A.N_TRANSPARENT = ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_FONT_FAMILY")) {
            	valueFieldbuf.append(" A.C_FONT_FAMILY LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("N_FONT_SIZE")) {
            	valueFieldbuf.append(" A.N_FONT_SIZE = ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_FONT_TYPE")) {
            	valueFieldbuf.append(" A.C_FONT_TYPE LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_FONT_COLOR")) {
            	valueFieldbuf.append(" A.C_FONT_COLOR LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("C_CLOSE_MODE")) {
            	valueFieldbuf.append(" A.C_CLOSE_MODE LIKE ? AND ");
            }else if(fieldedName.equalsIgnoreCase("N_SHOW_LENGTH")) {
            	valueFieldbuf.append(" A.N_SHOW_LENGTH = ? AND ");
            }else if(fieldedName.equalsIgnoreCase("N_ORDER")) {
            	valueFieldbuf.append(" A.N_ORDER = ? AND ");
            }
        }
        if (valueFieldbuf.length() > 0) {
            // Every clause is written ending in " AND ", so the buffer ends with that mark when
            // this runs; "Where" needs no trailing space because each clause starts with one.
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);
            if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
                sqlBuff.append(" AND ");
                sqlBuff.append(getExtendQueryCondition());
            }
        }else {
            if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
                sqlBuff.append(" Where ");
                sqlBuff.append(getExtendQueryCondition());
            }
        }
        // Resetting here makes the extra condition apply to this one statement only.
        setExtendQueryCondition(null);
        if(!StringUtil.IsNullOrEmptyT(getOrderBy())) {
            sqlBuff.append(" Order By ");
            sqlBuff.append(getOrderBy());
        }
        setOrderBy(null);
    }

}
