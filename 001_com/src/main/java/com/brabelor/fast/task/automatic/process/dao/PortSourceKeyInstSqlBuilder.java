package com.brabelor.fast.task.automatic.process.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * The SQL of T_T_PORT_SOURCEKEY_INST: its table and its columns by property; the DAO generates the rest (the generic
 * build, recycle, sequence and condition methods return null).
 */
public class PortSourceKeyInstSqlBuilder implements SQLBuilder {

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
        return dbNameResolver.getTableName(PortSourceKeyInstTableName.T_T_PORT_SOURCEKEY_INST);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        try {
            return dbNameResolver.getColumnName(PortSourceKeyInstColumnName.valueOf(name));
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

    /** One instance row (its id made here, the ten values bound in the DAO's order). */
    public String getAddSourceKeyInstInfoSql() {
        return "INSERT INTO T_T_PORT_SOURCEKEY_INST (C_IDEN, D_DATE, C_SOURCE_KEY, C_PORT_CODE, C_PROCESS_CODE, C_PROCESS_NAME,"
                + " C_EXE_STATUS, C_UPDATE_TIME, C_TRIGGER_INST_ID, C_TRIGGER_INST_NAME, C_PROCESS_BIZ_TIME)"
                + " VALUES (RAWTOHEX(SYS_GUID()), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /** Removes the instance rows of a source key and date. */
    public String deleteBySourceKey() {
        return "DELETE FROM T_T_PORT_SOURCEKEY_INST WHERE C_SOURCE_KEY = ? AND D_DATE = ?";
    }
}
