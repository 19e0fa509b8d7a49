/*
 * Builds SQL text for listing seal permissions from T_S_ELECSEAL_BASE, left-joined to
 * T_S_SEAL_FILE so each row also carries the seal's name, type and user. getQueryConditionSql and
 * getQueryConditionCountSql share setWhere, so a single parameter-name list drives both queries
 * with placeholders in the same order. getExtDataByIdSql reads the extension rows of one base
 * record.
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
public class ElecSealRightSqlBuilder implements SQLBuilder {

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
        return null;
    }

    /**
     * 获取对应关联数据库表的字段名(SQLBuilder接口实现方法)
     *
     * @param dbNameResolver 数据库表名&字段名解析器
     * @param name           字段名
     * @return String 选中字段名
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return null;
    }

    /**
     * 获取回收站表名(SQLBuilder接口实现方法)
     *
     * @param dbNameResolver 数据库表名&字段名解析器
     * @return String 回收站表名
     */
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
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
     * 根据查询条件处理SQL(SQLBuilder接口实现方法)
     *
     * @param paraNameList sql参数类型
     * @return String 带sql参数条件的SQL
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        StringBuffer buf = new StringBuffer();

        buf.append(" SELECT A.*,B.C_SEAL_NAME,B.C_SEAL_TYPE,B.C_SEAL_USER FROM T_S_ELECSEAL_BASE A");
        // The LEFT JOIN keeps base rows whose seal code has no file row; their B columns come back
        // null, and a filter on a B column then drops them.
        buf.append(" LEFT JOIN T_S_SEAL_FILE B ON A.C_SEAL_CODE = B.C_SEAL_CODE ");
        StringBuffer whereBuf = new StringBuffer();
        setWhere(whereBuf, paraNameList);
        if (whereBuf.length() > 0) {
            buf.append(" WHERE ");
            buf.append(whereBuf);
        }
        // Sorts by check state first, then by newest update within each state.
        buf.append(" ORDER BY A.N_CHECK_STATE, A.C_UPDATE_TIME DESC ");
        return buf.toString();
    }

    private void setWhere(StringBuffer buf, List<String> paraNameList) {
        // A null or empty list yields no WHERE clause.
        if (paraNameList != null && paraNameList.size() > 0) {
            // The check-state fragment comes first, so any placeholders it adds bind before the
            // per-name ones.
            buf.append(SqlUtil.getCheckStateClause(paraNameList, "A"));
            // Each recognised name adds one fragment and one placeholder in list order; for
            // example [C_SEAL_NAME, C_IDEN] gives " B.C_SEAL_NAME LIKE ? AND  A.C_IDEN = ? AND ".
            // Names not matched below add nothing.
            for (String paraName : paraNameList) {
                if ("C_SEAL_CODE".equalsIgnoreCase(paraName)) {
                    buf.append(" A.C_SEAL_CODE = ? AND ");
                } else if ("C_FUN_CODE".equalsIgnoreCase(paraName)) {
                    buf.append(" A.C_FUN_CODE = ? AND ");
                } else if ("C_RELA_CLASS".equalsIgnoreCase(paraName)) {
                    buf.append(" A.C_RELA_CLASS = ? AND ");
                } else if ("ARRAY_C_DV_SEAL".equalsIgnoreCase(paraName)) {
                    // Filters on the joined seal file's type with a collection placeholder
                    // expanded by table(...).
                    buf.append(" B.C_SEAL_TYPE IN (SELECT * FROM table(?)) AND ");
                } else if ("C_SEAL_NAME".equalsIgnoreCase(paraName)) {
                    // LIKE match, so any wildcards must be in the bound value.
                    buf.append(" B.C_SEAL_NAME LIKE ? AND ");
                } else if ("C_IDEN".equalsIgnoreCase(paraName)) {
                    buf.append(" A.C_IDEN = ? AND ");
                }
            }
            // Every fragment ends in " AND ", so the trailing separator is passed to
            // StringUtil.delLastSplitMark after the loop.
            StringUtil.delLastSplitMark(buf, " AND ");
        }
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
        // Same join and conditions as the row query but no ORDER BY, so the count covers exactly
        // the rows getQueryConditionSql selects.
        buf.append(" SELECT COUNT(1) FROM T_S_ELECSEAL_BASE A");
        buf.append(" LEFT JOIN T_S_SEAL_FILE B ON A.C_SEAL_CODE = B.C_SEAL_CODE ");
        StringBuffer whereBuf = new StringBuffer();
        setWhere(whereBuf, paraNameList);
        if (whereBuf.length() > 0) {
            buf.append(" WHERE ");
            buf.append(whereBuf);
        }
        return buf.toString();
    }


    public String getExtDataByIdSql() throws Exception {
        StringBuffer buf = new StringBuffer();
        // One placeholder, the base record's C_IDEN, matched against C_IDEN_RELA.
        buf.append(" SELECT * FROM T_S_ELECSEAL_EXT WHERE C_IDEN_RELA = ? ");
        return buf.toString();
    }

}
