/*
 * Builds SQL text for seal relation records in T_S_ELECSEAL_BASE and their extension rows in
 * T_S_ELECSEAL_EXT, to be run as prepared statements with values bound by the caller. Table and
 * column names requested by the framework come from the resolver through relation enums, while the
 * query, count and extension statements use literal table names. getQueryConditionSql and
 * getQueryConditionCountSql share setWhere, so one parameter-name list yields a row query and a
 * count query whose placeholders bind in the same order.
 */
package com.brabelor.fast.systemmanager.seal.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * <p>Description: com.brabelor.fast.systemmanager.seal.dao SQL动态生成</p>
 */
public class ElecSealRelaSqlBuilder implements SQLBuilder {

    /**
     * 处理数据的新增(SQLBuilder接口实现方法)
     *
     * @param dbNameResolver 数据库表名&字段名解析器
     * @return String 返回插入SQL
     */
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 处理数据的修改(SQLBuilder接口实现方法)
     *
     * @param dbNameResolver 数据库表名&字段名解析器
     * @return String 返回更新SQL
     */
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }


    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 处理数据的查询(SQLBuilder接口实现方法)
     *
     * @param dbNameResolver 数据库表名&字段名解析器
     * @return String 返回查询SQL
     */
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 获取关联的数据库表名(SQLBuilder接口实现方法)
     *
     * @param dbNameResolver 数据库表名&字段名解析器
     * @return String 选中表名
     */
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // Delegates to the resolver with SealRelaInfoTableName.tableInfo instead of returning a
        // literal table name.
        return dbNameResolver.getTableName(SealRelaInfoTableName.tableInfo);
    }

    /**
     * 获取对应关联数据库表的字段名(SQLBuilder接口实现方法)
     *
     * @param dbNameResolver 数据库表名&字段名解析器
     * @param name           字段名 枚举SealRelaInfoColumnName 字段名name值
     * @return String 选中字段名
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // Enum valueOf throws IllegalArgumentException when name matches no SealRelaInfoColumnName
        // constant exactly, case included, so callers must pass the constant name rather than a
        // column name.
        return dbNameResolver.getColumnName(SealRelaInfoColumnName.valueOf(name));
    }

    /**
     * 获取回收站表名(SQLBuilder接口实现方法)
     *
     * @param dbNameResolver 数据库表名&字段名解析器
     * @return String 回收站表名
     */
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(SealRelaInfoTableName.recycle);
    }

    /**
     * 返回获取日志序列(SQLBuilder接口实现方法)
     *
     * @param dbNameResolver 数据库表名&字段名解析器
     * @return String 日志序列表名
     */
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 根据查询条件拼接WHERE子句
     *
     * @param buf          存放条件的缓冲区
     * @param paraNameList sql参数类型
     */
    private void setWhere(StringBuffer buf, List<String> paraNameList) {
        // A null or empty list leaves buf untouched, which both callers read as "no WHERE clause".
        if (paraNameList != null && paraNameList.size() > 0) {
            // The check-state fragment from SqlUtil is written first, so any placeholders it adds
            // bind before those of the names below.
            buf.append(SqlUtil.getCheckStateClause(paraNameList, "a"));
            // Names are matched in list order, and each recognised one appends a fragment ending
            // in " AND "; for [C_FUN_CODE, C_SEAL_CODE] the buffer gains " a.C_FUN_CODE = ? AND
            // a.C_SEAL_CODE like ? AND ", so values must be bound in that same order. Unrecognised
            // names add nothing and take no parameter.
            for (String paraName : paraNameList) {
                if ("C_RELA_CLASS".equalsIgnoreCase(paraName)) {
                    buf.append(" a.C_RELA_CLASS = ? AND ");
                } else if ("C_FUN_CODE".equalsIgnoreCase(paraName)) {
                    buf.append(" a.C_FUN_CODE = ? AND ");
                } else if ("ARRAY_C_FUN_CODE".equalsIgnoreCase(paraName)) {
                    // The single placeholder takes a collection that table(...) expands into rows,
                    // so a base row matches any of several function codes.
                    buf.append(" a.C_FUN_CODE IN (SELECT * FROM table(?)) AND ");
                } else if ("C_SEAL_TYPE".equalsIgnoreCase(paraName)) {
                    // Seal type and seal user are columns of T_S_SEAL_FILE, so base rows are
                    // filtered through a subquery on the seal code instead of a join.
                    buf.append(" a.C_SEAL_CODE IN (SELECT C_SEAL_CODE FROM T_S_SEAL_FILE WHERE C_SEAL_TYPE = ? ) AND ");
                } else if ("C_SEAL_USER".equalsIgnoreCase(paraName)) {
                    buf.append(" a.C_SEAL_CODE IN (SELECT C_SEAL_CODE FROM T_S_SEAL_FILE WHERE C_SEAL_USER = ? ) AND ");
                } else if ("C_SEAL_CODE".equalsIgnoreCase(paraName)) {
                    // Uses LIKE, so the caller puts any wildcards into the bound value; without
                    // them it acts as equality.
                    buf.append(" a.C_SEAL_CODE like ? AND ");
                } else if (paraName.startsWith("EXT_")) {
                    // Takes two placeholders, the field code and then a collection of allowed
                    // values; an extension row with a null value also matches, and extension rows
                    // link to the base row through C_IDEN_RELA = C_IDEN.
                    buf.append(" a.C_IDEN IN (SELECT C_IDEN_RELA FROM T_S_ELECSEAL_EXT WHERE C_FIELD_CODE = ? AND (C_FIELD_VALUE IS NULL OR C_FIELD_VALUE IN (SELECT * FROM table(?)))) AND ");
                }
            }
            // Every fragment ends in " AND ", so the trailing separator is handed to
            // StringUtil.delLastSplitMark once, after the loop.
            StringUtil.delLastSplitMark(buf, " AND ");
        }
    }

    /**
     * 根据查询条件生成查询SQL
     *
     * @param paraNameList sql参数类型
     * @return String 带sql参数条件的SQL
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        StringBuffer buf = new StringBuffer();

        buf.append("select * from t_s_elecseal_base a ");
        StringBuffer whereBuf = new StringBuffer();
        setWhere(whereBuf, paraNameList);
        // With no conditions the query selects every base row; " where " is added only when
        // setWhere produced text.
        if (whereBuf.length() > 0) {
            buf.append(" where ");
            buf.append(whereBuf);
        }
        // Most recently updated rows come first.
        buf.append(" ORDER BY a.C_UPDATE_TIME DESC ");
        return buf.toString();
    }

    /**
     * 查询条件对应的数据数量SQL
     *
     * @param paraNameList sql参数类型
     * @return String 返回查询总条数SQL
     */
    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer buf = new StringBuffer();
        // Same FROM and WHERE as getQueryConditionSql but without ORDER BY, so the same bound
        // values serve both and the count matches the rows the other query selects.
        buf.append("select count(1) from t_s_elecseal_base a ");
        StringBuffer whereBuf = new StringBuffer();
        setWhere(whereBuf, paraNameList);
        if (whereBuf.length() > 0) {
            buf.append(" where ");
            buf.append(whereBuf);
        }
        return buf.toString();
    }

    public String getQueryExtSQL() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT * FROM T_S_ELECSEAL_EXT A  ");
        buf.append(" WHERE ");
        // One collection placeholder of base ids; returns the extension rows of all the listed
        // base records.
        buf.append(" A.C_IDEN_RELA IN (SELECT * FROM table(?)) ");
        return buf.toString();
    }

    public String getInsetExtSQL() {
        StringBuffer buf = new StringBuffer();
        buf.append(" INSERT INTO T_S_ELECSEAL_EXT A  ");
        // Bind order is relation id, field code, field value, N_TYPE, N_ORDER.
        buf.append(" (C_IDEN_RELA, C_FIELD_CODE,C_FIELD_VALUE,N_TYPE,N_ORDER) ");
        buf.append(" VALUES ");
        buf.append(" (?,?,?,?,?) ");
        return buf.toString();
    }


    public String getDeleteExtSQL() {
        StringBuffer buf = new StringBuffer();
        buf.append(" DELETE FROM T_S_ELECSEAL_EXT A ");
        // One collection placeholder; removes the extension rows of every listed base id.
        buf.append(" WHERE A.C_IDEN_RELA IN (SELECT * FROM table(?)) ");
        return buf.toString();
    }

    public String getDeleteBaseSQL() {
        StringBuffer buf = new StringBuffer();
        buf.append(" DELETE FROM T_S_ELECSEAL_BASE A ");
        // One collection placeholder; removes every base row whose C_IDEN is in it.
        buf.append(" WHERE A.C_IDEN IN (SELECT * FROM table(?)) ");
        return buf.toString();
    }

    public String getUpdateBaseByIdSQL() {
        StringBuffer buf = new StringBuffer();
        buf.append(" UPDATE T_S_ELECSEAL_BASE A ");
        buf.append(" SET ");
        buf.append(" A.C_SEAL_CODE = ?, ");
        buf.append(" A.C_FUN_CODE = ?, ");
        buf.append(" A.C_DIS_PAGE = ?, ");
        buf.append(" A.C_POSITION = ?, ");
        buf.append(" A.N_MARGINX = ?, ");
        buf.append(" A.N_MARGINY = ?, ");
        buf.append(" A.N_WIDTH = ?, ");
        buf.append(" A.N_HEIGHT = ?, ");
        buf.append(" A.C_UPDATE_BY = ? , ");
        buf.append(" A.C_UPDATE_TIME = ? , ");
        buf.append(" A.C_CHECK_BY = ? , ");
        buf.append(" A.C_CHECK_TIME = ? , ");
        buf.append(" A.N_CHECK_STATE = ?  ");
        // The statement has 14 placeholders: the 13 SET values in the order listed, then the
        // C_IDEN of the target row.
        buf.append(" WHERE A.C_IDEN = ? ");
        return buf.toString();
    }

}
