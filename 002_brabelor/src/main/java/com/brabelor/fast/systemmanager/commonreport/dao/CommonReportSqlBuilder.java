/*
 * Supplies the SQL text for the common report table, resolving table and column names through
 * DBNameResolver or the table enum. Both the delete statement and its bind values come from
 * splitPostCodes, so the number of placeholders always matches the number of values the DAO binds.
 */
package com.brabelor.fast.systemmanager.commonreport.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Collections;
import java.util.List;

public class CommonReportSqlBuilder implements SQLBuilder {
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(CommonReportTableName.userInfo);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // valueOf needs the enum constant name, such as c_FUN_CODE, not the column text. An
        // unknown name throws IllegalArgumentException.
        return dbNameResolver.getColumnName(CommonReportColumnName.valueOf(name));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogTableName(CommonReportTableName.userInfo);
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogSequenceName(CommonReportTableName.userInfo);
    }

    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        // The enum's toString gives the table name. paraNameList is not used, so every row is
        // returned, ordered by N_ORDER.
        buf.append("SELECT * FROM ").append(CommonReportTableName.userInfo).append(" ORDER BY N_ORDER ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT COUNT(*) AS CNT FROM ").append(CommonReportTableName.userInfo);
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 根据岗位代码的到要删除记录的SQL
     *
     * @param posts
     * @return
     */
    public String getDeleteCommonReportSql(String posts) {
        String sql = "";
        StringBuffer buf = new StringBuffer();
        buf.append("DELETE FROM ")
                .append(CommonReportTableName.userInfo)
                .append(" where c_post_code in  (" + String.join(",", Collections.nCopies(splitPostCodes(posts).length, "?")) + ")");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 按逗号拆分岗位代码，作为删除SQL的绑定参数
     *
     * @param posts
     * @return
     */
    public String[] splitPostCodes(String posts) {
        // A null input becomes a single empty code instead of an error. The limit of -1 keeps
        // trailing empty entries, so "P1," gives two codes.
        return (posts == null ? "" : posts).split(",", -1);
    }

}
