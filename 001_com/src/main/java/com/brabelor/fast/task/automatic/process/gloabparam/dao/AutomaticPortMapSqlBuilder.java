/*
 * Names the portfolio-map table and its columns for a DAO, both through the DBNameResolver passed
 * in, and adds one fixed query that looks up the mapped code of a portfolio. Every generic
 * statement method returns null.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * The SQL of T_T_AUTO_PORT_MAP: its table and its columns by property; the DAO generates the rest (the generic
 * build, recycle, sequence and condition methods return null).
 */
public class AutomaticPortMapSqlBuilder implements SQLBuilder {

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
        return dbNameResolver.getTableName(AutomaticPortMapTableName.autoPortMap);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        try {
            // A property name that is null or matches no AutomaticPortMapColumnName constant makes
            // valueOf throw; the catch returns an empty string instead of passing the exception
            // on.
            return dbNameResolver.getColumnName(AutomaticPortMapColumnName.valueOf(name));
        } catch (Exception ex) {
            return "";
        }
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

    /** The mapped portfolio of a portfolio. */
    public String getMapPortSql() {
        // The table name is written into the text and not taken from getTableName. The one bound
        // value is the portfolio code, and each matching row gives one mapped code, so zero, one
        // or several rows can come back.
        return "SELECT C_MAP_PORT_CODE FROM T_T_AUTO_PORT_MAP WHERE C_PORT_CODE = ?";
    }
}
