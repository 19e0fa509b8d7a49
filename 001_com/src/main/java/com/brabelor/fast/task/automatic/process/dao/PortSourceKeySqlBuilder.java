/*
 * Supplies the SQL text that reads portfolio-to-source-key rows. A caller passes a DBNameResolver,
 * and queryPortSourceKey joins the three resolved column names and the name from getTableName into
 * one SELECT. The generic SQLBuilder statement methods return null, so a DAO using this builder
 * has only the query it asks for by name.
 */
package com.brabelor.fast.task.automatic.process.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * The SQL of the portfolio ↔ source-key table of a DB link's database (T_PORT_SOURCEKEY: F_SOURCEKEY, F_PORTCODE,
 * F_DATETIME); only queryPortSourceKey is read (the generic build, recycle, sequence and condition methods return null).
 */
public class PortSourceKeySqlBuilder implements SQLBuilder {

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
        // Returned as a literal rather than resolved through dbNameResolver, so queryPortSourceKey
        // puts this name into its FROM clause exactly as written.
        return "T_PORT_SOURCEKEY";
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // Enum.valueOf throws for a null name or for one that matches no constant exactly, case
        // included; the catch turns either case into an empty column name.
        try {
            return dbNameResolver.getColumnName(PortSourceKeyColumnName.valueOf(name));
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

    /** Every portfolio's source keys. */
    public String queryPortSourceKey(DBNameResolver dbNameResolver) {
        // Columns come back in the order source key, portfolio code, date time, so any reader of
        // the result by column index depends on this order.
        return "SELECT " + dbNameResolver.getColumnName(PortSourceKeyColumnName.f_sourcekey) + ", "
                + dbNameResolver.getColumnName(PortSourceKeyColumnName.f_portcode) + ", "
                + dbNameResolver.getColumnName(PortSourceKeyColumnName.f_datetime) + " FROM " + getTableName(dbNameResolver);
    }
}
