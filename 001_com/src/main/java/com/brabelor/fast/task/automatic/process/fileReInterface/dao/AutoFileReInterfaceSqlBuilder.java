package com.brabelor.fast.task.automatic.process.fileReInterface.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * The SQL of T_T_AUTO_FILE_RE_INTERFACE (the files matched to each interface): its table and its columns by property; the DAO generates the rest (the generic
 * build, recycle, sequence and condition methods return null).
 */
public class AutoFileReInterfaceSqlBuilder implements SQLBuilder {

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
        return dbNameResolver.getTableName(AutoFileReInterfaceTableName.T_T_AUTO_FILE_RE_INTERFACE);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        try {
            return dbNameResolver.getColumnName(AutoFileReInterfaceColumnName.valueOf(name));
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

    /** The files of the interfaces (one placeholder an interface id). */
    public String buildQueryFileNameByInterfaceIdlist(int size) {
        return "SELECT C_FILE_ID, C_INTERFACE_ID FROM T_T_AUTO_FILE_RE_INTERFACE WHERE C_INTERFACE_ID IN (" + placeholders(size) + ")";
    }

    /** The files of the interfaces (one placeholder an interface id) within a source key (the last placeholder). */
    public String queryFileByMatchInterfaceIdAndSouceKey(int size) {
        return buildQueryFileNameByInterfaceIdlist(size) + " AND C_SOURCE_KEY = ?";
    }

    private static String placeholders(int size) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }
}
