package com.brabelor.fast.task.automatic.ittech.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * The SQL of the IT workspace portfolio view: it reads the portfolios from the cache and has no table of its own; the DAO generates the rest (the generic
 * build, recycle, sequence and condition methods return null).
 */
public class ITTechnologyWorkSpacePortSqlBuilder implements SQLBuilder {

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
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return "";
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
    public String getQueryConditionSql(List<String> list) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> list) throws Exception {
        return null;
    }
}
