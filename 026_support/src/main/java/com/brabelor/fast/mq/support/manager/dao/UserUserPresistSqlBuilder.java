/*
 * Provides SQL text for the persistence table: name lookups through DBNameResolver, and SELECT and
 * COUNT statements whose WHERE clause setWhereSql assembles from the requested field names. The
 * extend condition and ORDER BY stored on MQBaseSQLBuilder are read and then reset to null inside
 * every query build, so they hold for exactly one statement.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 用户用户持久化类 sql构建
 */
public class UserUserPresistSqlBuilder extends MQBaseSQLBuilder {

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
        return dbNameResolver.getTableName(UserUserPresistTableName.tableInfo);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
        // valueOf needs the exact constant name of UserUserPresistColumnName, such as
        // "c_USER_CODE" or "id"; any other spelling, including "C_USER_CODE", throws
        // IllegalArgumentException.
        return dbNameResolver.getColumnName(UserUserPresistColumnName.valueOf(property));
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
        sqlBuff.append("Select A.* From T_S_MG_USR_USR_PST A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        // Shares setWhereSql with the SELECT, so the count sees the same filters, and it also
        // appends ORDER BY when one is still set.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("Select Count(1) From T_S_MG_USR_USR_PST A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }

    /**
     * Each recognised field name (case-insensitive) adds one 'LIKE ?' placeholder in list order.
     * Unknown names add nothing, and a null list throws NullPointerException. The caller binds its
     * values in that same order.
     */
    private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        StringBuffer valueFieldbuf = new StringBuffer();
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("C_IDEN")) {
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_USER_CODE")) {
                valueFieldbuf.append(" A.C_USER_CODE LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_USER_NAME")) {
                valueFieldbuf.append(" A.C_USER_NAME LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_MSG_TYPE_CODE")) {
                valueFieldbuf.append(" A.C_MSG_TYPE_CODE LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_APPCODE")) {
                valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
                continue;
            }
        }
        // Example: ["C_IDEN", "x"] adds only the C_IDEN predicate, so exactly one parameter is
        // bound.
        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);
            // The extend condition is joined here with AND, or introduced with Where below, so it
            // must be a bare predicate with no leading connector.
            if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
                sqlBuff.append(" AND ");
                sqlBuff.append(this.getExtendQueryCondition());
            }
        } else {
            if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
                sqlBuff.append(" Where ");
                sqlBuff.append(this.getExtendQueryCondition());
            }
        }
        // Reset whether or not it was used, so it never carries over into the next build.
        this.setExtendQueryCondition(null);
        if(!StringUtil.IsNullOrEmptyT(this.getOrderBy())){
            sqlBuff.append(" Order By ");
            sqlBuff.append(this.getOrderBy());
        }
        // Same one-shot rule for ORDER BY.
        this.setOrderBy(null);
    }
}
