/*
 * Supplies SQL text for the deploy configuration table. Of the SQLBuilder overrides, only
 * getTableName returns a value; the others return null. The named methods build statements from
 * the shared COLUMNS list, so insert and select use one column order.
 */
package com.brabelor.uco.deploy.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * T_S_DEPLOY_CONFIG (统一部署配置表) 的语句。The generic build methods return null; the DAO uses
 * the custom SQL methods below.
 */
public class FastDeployConfigSQLBuilder implements SQLBuilder {

    /**
     * Order matters here. getInsertConfigSql binds its seven placeholders in this order, and the
     * queries return these columns after C_IDEN.
     */
    private static final String COLUMNS = "C_TYPE_CODE, C_TYPE_NAME, C_RIGHT_CODE, C_RIGHT_CODE_P, C_IMPL_CLASS, C_STORE_RELA_PATH, C_SERVICE_MARK";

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
        return "T_S_DEPLOY_CONFIG";
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return null;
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
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    /** 删除类型在数组参数中的配置 */
    public String getDeleteByTypesSql() {
        // The single parameter is bound as an array, and table(?) turns it into rows, so one call
        // deletes every listed type.
        return "delete from T_S_DEPLOY_CONFIG where C_TYPE_CODE in (select * from table(?))";
    }

    /** 参数依次为 COLUMNS 中的列，C_IDEN 由 SYS_GUID 生成 */
    public String getInsertConfigSql() {
        // C_IDEN keeps the first 30 of the 32 hex characters of a fresh SYS_GUID. Callers bind
        // seven values, one per COLUMNS entry.
        return "insert into T_S_DEPLOY_CONFIG (C_IDEN, " + COLUMNS + ") values (substr(rawtohex(sys_guid()), 1, 30), ?, ?, ?, ?, ?, ?, ?)";
    }

    public String queryAllConfig() {
        return "select C_IDEN, " + COLUMNS + " from T_S_DEPLOY_CONFIG";
    }

    public String queryByClassImplSQL() {
        // Both filtered queries add a WHERE with one placeholder to the full select from
        // queryAllConfig.
        return queryAllConfig() + " where C_IMPL_CLASS = ?";
    }

    public String queryByTypeSQL() {
        return queryAllConfig() + " where C_TYPE_CODE = ?";
    }
}
