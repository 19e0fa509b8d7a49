/*
 * Builds SQL text for the T_S_MG_PUB table under the MQBaseSQLBuilder contract. The list query and
 * the count query share one private helper. That helper turns recognised parameter names into LIKE
 * placeholders, then appends the extended condition and order by held by the base class and clears
 * both, so each setting is used by one build only. The table lookup goes through the supplied
 * DBNameResolver, while the insert, update, delete, select, recycle table and log sequence hooks
 * return null.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class PublisherSqlBuilder extends MQBaseSQLBuilder {



    /**
     * Returns null; the update, delete, select, recycle table and log sequence hooks below do the
     * same.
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
        return dbNameResolver.getTableName(PublisherTableName.tableInfo);
    }


    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return dbNameResolver.getColumnName(PublisherColumnName.valueOf(name));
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
        // Uses the table name from the enum directly rather than the resolver, under alias A,
        // which every where fragment in setWhereSql relies on.
        sqlBuff.append("Select A.* From "+ PublisherTableName.tableInfo.toString()+ " A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("Select Count(1) From "+ PublisherTableName.tableInfo.toString() + " A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }

    // Appends the where and order by clauses, then clears the extended condition and order by
    private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        StringBuffer valueFieldbuf = new StringBuffer();
        // Placeholders follow list order, so values must be bound in the same order, leaving out
        // names that match no branch; a null list or element throws NullPointerException.
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("C_IDEN")) {
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_CODE")) {
                valueFieldbuf.append(" A.C_CODE LIKE ? AND ");
            }
        }
        
        // Example: ["c_code", "x", "C_IDEN"] yields " A.C_CODE LIKE ? AND  A.C_IDEN LIKE ? AND ",
        // whose trailing separator is handed to delLastSplitMark before the text follows "Where".
        if(valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);
            if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())){
                sqlBuff.append(" AND ");
                sqlBuff.append(getExtendQueryCondition());
            } 
        } else if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
            sqlBuff.append(" Where ");
            sqlBuff.append(getExtendQueryCondition());
        }
        // Cleared after every build, so building the count query after the list query drops the
        // extended condition unless it is set again.
        setExtendQueryCondition(null);
        if(!StringUtil.IsNullOrEmptyT(getOrderBy())){
            sqlBuff.append(" Order By ");
            sqlBuff.append(getOrderBy());
        }
        // The same one-shot rule applies to order by, which is also appended to the count query if
        // still set.
        setOrderBy(null);
    }
}
