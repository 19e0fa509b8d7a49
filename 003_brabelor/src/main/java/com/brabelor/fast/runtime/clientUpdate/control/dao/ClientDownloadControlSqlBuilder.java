/*
 * Supplies fixed SQL text for the T_S_CLIENT_UPDATE table to ClientDownloadControlDao, which calls
 * one getter per statement and binds the ? placeholders itself. Of the SQLBuilder interface
 * methods, only getColumnNameByProperty does anything; it looks up a
 * ClientDownloadControlColumnName constant and asks the resolver for that constant's column name.
 * The table name is written directly into each statement rather than read from
 * ClientDownloadControlTableName or getTableName.
 */
package com.brabelor.fast.runtime.clientUpdate.control.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class ClientDownloadControlSqlBuilder implements SQLBuilder{

    /**
     * 构造删除sql语句
     * @param paramDBNameResolver Table2BeanMapping
     * @return String
     */
    @Override
    public String buildDeleteSql(DBNameResolver paramDBNameResolver) {
        return null;
    }

    /**
     * 构造插入sql语句
     * @param paramDBNameResolver Table2BeanMapping
     * @return String
     */
    @Override
    public String buildInsertSql(DBNameResolver paramDBNameResolver) {
        return null;
    }

    /**
     * 构造查询的sql语句，参数表示查询条件
     * @param paramDBNameResolver Table2BeanMapping
     * @return String
     */
    @Override
    public String buildSelectSql(DBNameResolver paramDBNameResolver) {
        return null;
    }

    /**
     * 构造更新sql语句
     * @param paramDBNameResolver Table2BeanMapping
     * @return String
     */
    @Override
    public String buildUpdateSql(DBNameResolver paramDBNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver paramDBNameResolver, String s) {
        // valueOf needs the exact constant name, such as c_mac or id; any other string, including
        // C_MAC, throws IllegalArgumentException, and null throws NullPointerException.
        return paramDBNameResolver.getColumnName(ClientDownloadControlColumnName.valueOf(s));
    }

    @Override
    public String getRecycleTableName(DBNameResolver paramDBNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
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

    public String getLockClientUpdateTableSql()
    {
        StringBuffer sb = new StringBuffer();
        // The lock ends only when the caller's transaction commits or rolls back, so the DAO's
        // lock method must share that transaction's connection.
        sb.append(" LOCK TABLE T_S_CLIENT_UPDATE IN EXCLUSIVE MODE ");
        return sb.toString();
    }

    public String getByMacSql()
    {
        StringBuffer sb = new StringBuffer();
        // Selects every column so that ResultSetTools can map each one onto
        // ClientDownloadControlInfo; the single ? is the MAC.
        sb.append(" SELECT * FROM T_S_CLIENT_UPDATE WHERE C_MAC = ? ");
        return sb.toString();
    }

    public String getTotalCountSql()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(" SELECT count(*) FROM T_S_CLIENT_UPDATE ");
        return sb.toString();
    }

    public String getDeleteByMacSql()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(" DELETE FROM T_S_CLIENT_UPDATE WHERE C_MAC = ? ");
        return sb.toString();
    }

    public String getDeleteByOvertimeSql()
    {
        StringBuffer sb = new StringBuffer();
        // The comparison is strictly less-than, so a row whose C_TIME equals the bound value is
        // kept.
        sb.append(" DELETE FROM T_S_CLIENT_UPDATE WHERE C_TIME < ? ");
        return sb.toString();
    }

    public String getInsertSql()
    {
        StringBuffer sb = new StringBuffer();
        // C_IDEN is filled from SEQU_S_CLIENT_UPDATE. Parameter 1 is C_MAC and parameter 2 is
        // C_TIME.
        sb.append(" INSERT INTO T_S_CLIENT_UPDATE (C_IDEN, C_MAC, C_TIME) VALUES (SEQU_S_CLIENT_UPDATE.Nextval,?,?) ");
        return sb.toString();
    }

    public String getUpdateInfoSql()
    {
        StringBuffer sb = new StringBuffer();
        // Parameter 1 is the new C_TIME and parameter 2 is the C_IDEN of the row to change.
        sb.append(" UPDATE T_S_CLIENT_UPDATE SET C_TIME = ? WHERE C_IDEN = ? ");
        return sb.toString();
    }
}
