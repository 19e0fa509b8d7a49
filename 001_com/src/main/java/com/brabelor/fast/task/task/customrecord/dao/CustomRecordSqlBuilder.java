package com.brabelor.fast.task.task.customrecord.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * The SQL of T_S_CUSTOM_RECORD: its table and its columns by property; the DAO generates the rest (the generic
 * build, recycle, sequence and condition methods return null).
 */
public class CustomRecordSqlBuilder implements SQLBuilder {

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
        return dbNameResolver.getTableName(CustomRecordTableName.userInfo);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        try {
            return dbNameResolver.getColumnName(CustomRecordColumnName.valueOf(name));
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

    /** A user's records (first placeholder the user code), of one function where funCode is given (second placeholder). */
    public String getQueryCustomRecordListSQL(String source, String funCode) {
        StringBuilder sql = new StringBuilder("SELECT C_IDEN,C_FUN_CODE,C_USER_CODE,C_KEY,C_VALUE,C_UPDATE_TIME FROM T_S_CUSTOM_RECORD WHERE C_USER_CODE = ?");
        if (!StringUtil.IsNullOrEmpty(funCode)) {
            sql.append(" AND C_FUN_CODE = ?");
        }
        return sql.append(" ORDER BY C_IDEN").toString();
    }

    /** Placeholders: id, function code, user code, key, value, update time. */
    public String getInsertSQL() {
        return "INSERT INTO T_S_CUSTOM_RECORD (C_IDEN,C_FUN_CODE,C_USER_CODE,C_KEY,C_VALUE,C_UPDATE_TIME) VALUES (?,?,?,?,?,?)";
    }

    /** Placeholders: function code, key, value, update time, the new id, then the record's id. */
    public String getupdateByIdSQL() {
        return "UPDATE T_S_CUSTOM_RECORD SET C_FUN_CODE = ?,C_KEY = ?,C_VALUE = ?,C_UPDATE_TIME = ?,C_IDEN = ? WHERE C_IDEN = ?";
    }

    /** The only placeholder is the record's id. */
    public String getDeleteByIdSQL() {
        return "DELETE FROM T_S_CUSTOM_RECORD WHERE C_IDEN = ?";
    }
}
