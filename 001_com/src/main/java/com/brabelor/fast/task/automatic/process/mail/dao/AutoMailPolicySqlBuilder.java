/*
 * Gives a DAO the fixed name T_S_MAIL_POLICY and nothing else. No property maps to a column, and
 * every generic statement method returns null, so statements on this table must be written
 * elsewhere.
 */
package com.brabelor.fast.task.automatic.process.mail.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * The SQL of T_S_MAIL_POLICY: its table; its columns are those of the mail service; the DAO generates the rest (the generic
 * build, recycle, sequence and condition methods return null).
 */
public class AutoMailPolicySqlBuilder implements SQLBuilder {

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
        // A literal that ignores dbNameResolver, so the name is the same whatever resolver is
        // passed.
        return "T_S_MAIL_POLICY";
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // Every property, whatever name is asked for, maps to an empty string: the same result the
        // other builders give for an unknown property.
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
