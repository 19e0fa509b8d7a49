/*
 * Satisfies `SQLBuilder` without producing any SQL. Every build, condition-query and sequence
 * method returns null, and every name lookup returns an empty string. This is why
 * `DocDataSourceDao` runs its own SQL strings and uses a separate builder for its document lookup.
 */
package com.brabelor.fast.dataintegration.trep.docdatasource.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class DocDataSourceSqlBuilder implements SQLBuilder {
    public String buildDeleteSql(DBNameResolver dbnameresolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver dbnameresolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbnameresolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbnameresolver) {
        return null;
    }

    /**
     * Name lookups return "" rather than null, so any code that concatenates them gets empty text
     * instead of "null".
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbnameresolver, String property) {
        return "";
    }

    public String getRecycleTableName(DBNameResolver dbnameresolver) {
        return "";
    }

    @Override
    public String getTableName(DBNameResolver dbnameresolver) {
        return "";
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }
}
