package com.brabelor.fast.task.automatic.process.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * The SQL of T_T_PORT_SOURCEKEY_IMP: its table and its columns by property; the DAO generates the rest (the generic
 * build, recycle, sequence and condition methods return null).
 */
public class PortSourceKeyImpSqlBuilder implements SQLBuilder {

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
        return dbNameResolver.getTableName(PortSourceKeyImpTableName.T_T_PORT_SOURCEKEY_IMP);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        try {
            return dbNameResolver.getColumnName(PortSourceKeyImpColumnName.valueOf(name));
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

    /** Removes the import rows of a status row. */
    public String deleteBySourceId() {
        return "DELETE FROM T_T_PORT_SOURCEKEY_IMP WHERE C_STA_ID = ?";
    }

    /** The import rows of a status row. */
    public String querySourceImpDone() {
        return "SELECT * FROM T_T_PORT_SOURCEKEY_IMP WHERE C_STA_ID = ?";
    }
}
