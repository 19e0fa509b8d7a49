/*
 * Supplies the navigation table's SQL pieces to the generic DAO. Table and log sequence names come
 * from the resolver with NavigationTableName, and column names come from NavigationColumnName. The
 * condition query is a fixed select of all rows. The delete, insert, select, update, count and
 * recycle builders return null.
 */
package com.brabelor.fast.systemmanager.navigation.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class NavigationSqlBuilder implements SQLBuilder {
    @Override
    public String buildDeleteSql(DBNameResolver resolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver resolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver resolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver resolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver resolver, String propertyName) {
        // valueOf needs the exact constant name, such as c_NAV_TEXT or id; any other name throws
        // IllegalArgumentException.
        return resolver.getColumnName(NavigationColumnName.valueOf(propertyName));
    }

    public String getLogSequenceName(DBNameResolver resolver) {
        return resolver.getLogSequenceName(NavigationTableName.tableInfo);
    }

    @Override
    public String getQueryConditionCountSql(List<String> list) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> list) throws Exception {
        // The condition list is ignored, so the SQL has no placeholders and selects every row.
        StringBuffer buf = new StringBuffer();
        buf.append(" Select * from t_s_navigation");
        return buf.toString();
    }

    public String getRecycleTableName(DBNameResolver resolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver resolver) {
        return resolver.getTableName(NavigationTableName.tableInfo);
    }
}
