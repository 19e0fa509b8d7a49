/*
 * Gives ResultSetTools the column names for mapping AuthBailBrows rows and names a log sequence.
 * Only getColumnNameByProperty and getLogSequenceName return values. Every other builder method
 * returns null, so AuthBailDao uses this class only for result mapping while the query SQL comes
 * from its own builder.
 */
package com.brabelor.fast.right.authbail.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AuthBailBrowsSqlBuilder implements SQLBuilder {
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // The property name goes through AuthBailBrowsColumnName.valueOf, and dbNameResolver turns
        // that entry into the database column name.
        return dbNameResolver.getColumnName(AuthBailBrowsColumnName.valueOf(name));
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        // Uses the authBail table entry even though this builder maps AuthBailBrows rows.
        return dbNameResolver.getLogSequenceName(AuthBailTableName.authBail);
    }
}
