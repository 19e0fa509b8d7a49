package com.brabelor.fast.task.automatic.process.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * The SQL of T_T_PORT_SOURCEKEY_STA: its table and its columns by property; the DAO generates the rest (the generic
 * build, recycle, sequence and condition methods return null).
 */
public class PortSourceKeyStatusSqlBuilder implements SQLBuilder {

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
        return dbNameResolver.getTableName(PortSourceKeyStatusTableName.T_T_PORT_SOURCEKEY_STA);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        try {
            return dbNameResolver.getColumnName(PortSourceKeyStatusColumnName.valueOf(name));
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

    /** The source keys of a date. */
    public String queryByKeysAndDate() {
        return "SELECT * FROM T_T_PORT_SOURCEKEY_STA WHERE D_DATE = ?";
    }

    /** The source keys of a date among the keys bound as one array. */
    public String queryImpStatusByKeysAndDate() {
        return "SELECT * FROM T_T_PORT_SOURCEKEY_STA WHERE D_DATE = ? AND C_SOURCE_KEY IN (SELECT * FROM TABLE(?))";
    }

    /** The source keys of a date whose scan is not complete. */
    public String queryNotCompleteScanByDblinkAndDate() {
        return "SELECT C_SOURCE_KEY FROM T_T_PORT_SOURCEKEY_STA WHERE D_DATE = ? AND (C_SCAN_STATUS IS NULL OR C_SCAN_STATUS <> 'COMPLETE')";
    }

    /** The source keys of a date scanned but not yet imported. */
    public String queryScanCompleteAndNotCompleteImpByDate() {
        return "SELECT * FROM T_T_PORT_SOURCEKEY_STA WHERE D_DATE = ? AND C_SCAN_STATUS = 'COMPLETE' AND (C_IMP_STATUS IS NULL OR C_IMP_STATUS <> 'COMPLETE')";
    }

    /** The source keys of a date whose import is not complete. */
    public String queryNotCompleteImpByDate() {
        return "SELECT * FROM T_T_PORT_SOURCEKEY_STA WHERE D_DATE = ? AND (C_IMP_STATUS IS NULL OR C_IMP_STATUS <> 'COMPLETE')";
    }

    /** Removes the source keys of a date whose scan has not started. */
    public String deleteNotStartScanSourceKeyByDate() {
        return "DELETE FROM T_T_PORT_SOURCEKEY_STA WHERE D_DATE = ? AND C_SCAN_STATUS IS NULL";
    }
}
