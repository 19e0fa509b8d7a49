/*
 * Builds SQL text for the T_S_POST table under the MQBaseSQLBuilder contract. The list query and
 * the count query share one private helper. That helper turns ten recognised column names into
 * placeholders, then appends the extended condition and order by held by the base class and clears
 * both, so each setting serves one build only. Column lookup goes through RoleColumnName and the
 * resolver, while the insert, update, delete, select, recycle table and log sequence hooks return
 * null.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class RoleSqlBuilder extends MQBaseSQLBuilder {



    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        // Returns null; the update, delete, select, recycle table and log sequence hooks below do
        // the same.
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
        return dbNameResolver.getTableName(RoleTableName.tableInfo);
    }


    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // The name must match a RoleColumnName constant exactly, such as id or c_POST_CODE, since
        // Enum.valueOf is case-sensitive and throws IllegalArgumentException for other names and
        // NullPointerException for null.
        return dbNameResolver.getColumnName(RoleColumnName.valueOf(name));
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
        // which every where fragment below relies on.
        sqlBuff.append("Select A.* From "+ RoleTableName.tableInfo.toString()+ " A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("Select Count(1) From "+ RoleTableName.tableInfo.toString() + " A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }

    // Appends the where and order by clauses, then clears the extended condition and order by
    private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        StringBuffer valueFieldbuf = new StringBuffer();
        // Names match case-insensitively, unlike getColumnNameByProperty. Placeholders follow list
        // order, unknown names add nothing, duplicates add a repeated condition, and a null list
        // or element throws NullPointerException.
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("C_POST_CODE")) {
                valueFieldbuf.append(" A.C_POST_CODE LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_POST_NAME")) {
                valueFieldbuf.append(" A.C_POST_NAME LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_DV_POST_TYPE")) {
                valueFieldbuf.append(" A.C_DV_POST_TYPE LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("N_CHECK_STATE")) {
                // N_CHECK_STATE is the only field compared with equality; every other field,
                // including the times and C_IDEN, uses LIKE, so any wildcard must come from the
                // bound value.
                valueFieldbuf.append(" A.N_CHECK_STATE = ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_CHECK_BY")) {
                valueFieldbuf.append(" A.C_CHECK_BY LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_CHECK_TIME")) {
                valueFieldbuf.append(" A.C_CHECK_TIME LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_UPDATE_BY")) {
                valueFieldbuf.append(" A.C_UPDATE_BY LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_UPDATE_TIME")) {
                valueFieldbuf.append(" A.C_UPDATE_TIME LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_DESC")) {
                valueFieldbuf.append(" A.C_DESC LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_IDEN")) {
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            }
        }
        
        // Example: ["n_check_state", "c_post_name"] yields " A.N_CHECK_STATE = ? AND
        // A.C_POST_NAME LIKE ? AND ", whose trailing separator is handed to delLastSplitMark
        // before the text follows "Where".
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
        // extended condition and order by unless they are set again.
        setExtendQueryCondition(null);
        if(!StringUtil.IsNullOrEmptyT(getOrderBy())){
            sqlBuff.append(" Order By ");
            sqlBuff.append(getOrderBy());
        }
        setOrderBy(null);
    }
}
