package com.brabelor.fast.systemmanager.seal.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * <p>Description: 构建动态SQL，配合Preparestatement使用</p>
 */
public class ElectronicSealSqlBuilder implements SQLBuilder {

    /**
     * 生成删除SQL
     *
     * @param dbnameresolver 表名，列名与pojo bean的属性对应关系
     * @return String 删除SQL
     */
    @Override
    public String buildDeleteSql(DBNameResolver dbnameresolver) {
        StringBuffer buf = new StringBuffer();
        // This ignores the resolver. The table name is fixed, with a single placeholder for
        // C_IDEN.
        buf.append(" DELETE FROM T_S_ELECTRONIC_SEAL WHERE C_IDEN = ? ");
        return buf.toString();
    }

    /**
     * 生成随机查询时的新增SQL
     *
     * @param dbnameresolver 表名，列名与pojo bean的属性对应关系
     * @return String 新增SQL
     */

    public String buildInsertSql(DBNameResolver dbnameresolver) {
        return null;
    }

    /**
     * 根据提供的查询条件生成随机查询SQL
     *
     * @param dbnameresolver 表名，列名与pojo bean的属性对应关系
     * @return String 随机查询SQL
     */

    public String buildSelectSql(DBNameResolver dbnameresolver) {
        return null;
    }

    /**
     * 根据Pojo Bean中的相关属性来生成更新语句
     *
     * @param dbnameresolver 表名，列名与pojo bean的属性对应关系
     * @return String 更新语句
     */

    public String buildUpdateSql(DBNameResolver dbnameresolver) {
        return null;
    }

    /**
     * 获取Pojo Bean中的某一属性的列或字段名称
     *
     * @param dbnameresolver 表名，列名与pojo bean的属性对应关系
     * @param name           Bean中的某一属性名
     * @return String 字段名称
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbnameresolver, String name) {
        // The name must be an exact, case-sensitive constant name such as "n_Width". Anything else
        // throws IllegalArgumentException.
        return dbnameresolver.getColumnName(ElectronicSealColumnName.valueOf(name));
    }

    /**
     * 获取表的日志序列名
     *
     * @param dbnameresolver 表名，列名与pojo bean的属性对应关系
     * @return String 日志序列名称
     */

    public String getLogSequenceName(DBNameResolver dbnameresolver) {
        // Returns the log table name resolved for the same table.
        return dbnameresolver.getLogTableName(ElectronicSealTableName.tableInfo);
    }

    /**
     * 生成带有查询条件的查询总条数SQL
     *
     * @param para 查询条件参数列表
     * @return String 查询总条数SQL
     */
    @Override
    public String getQueryConditionCountSql(List<String> para) throws Exception {
        StringBuffer buf = new StringBuffer();
        // The count comes back in column CNT.
        buf.append(" select count(a.C_IDEN) as CNT from T_S_ELECTRONIC_SEAL a");
        StringBuffer fieldBuf = new StringBuffer();
        setWhereSql(fieldBuf, para);
        if (fieldBuf.length() > 0) {
            // 存在条件
            buf.append(" WHERE ");
            buf.append(fieldBuf);
        }
        // 返回
        return buf.toString();
    }

    /**
     * 生成带有查询条件的随机查询SQL
     *
     * @param para 查询条件参数列表
     * @return String 随机查询SQL
     */
    @Override
    public String getQueryConditionSql(List<String> para) throws Exception {
        StringBuffer buf = new StringBuffer();
        buf.append(" select * from T_S_ELECTRONIC_SEAL a ");
        StringBuffer fieldBuf = new StringBuffer();
        // The same setWhereSql feeds the count query, so counts match the listed rows.
        setWhereSql(fieldBuf, para);
        if (fieldBuf.length() > 0) {
            // 存在条件
            buf.append(" WHERE ");
            buf.append(fieldBuf);
        }
        // 排序字段
        buf.append(" order by a.N_CHECK_STATE, a.C_UPDATE_TIME desc");
        // 返回
        return buf.toString();
    }

    private void setWhereSql(StringBuffer buf, List<String> paraNameList) {
        if (paraNameList != null && paraNameList.size() > 0) {
            // 条件
            buf.append(SqlUtil.getCheckStateClause(paraNameList, "a")); //取得审核状态
            // Separate ifs are used, but each name matches at most one of them. Placeholders
            // follow list order, and unmatched names add nothing.
            for (String para : paraNameList) {
                if (para.equalsIgnoreCase("ARRAY_C_Rep_Name")) {
                    // table(?) takes one collection-typed bind value of report names.
                    buf.append(" a.C_Rep_Name IN (SELECT * FROM table(?)) AND ");
                }
                if (para.equalsIgnoreCase("C_Rep_Type")) {
                    buf.append("a.C_Rep_Type = ? AND ");
                }
                if (para.equalsIgnoreCase("C_Rep_Name")) {
                    buf.append("a.C_Rep_Name = ? AND ");
                }
            }
            // Every condition ends in " AND ", so the last separator is cut here.
            StringUtil.delLastSplitMark(buf, " AND ");
        }
    }

    /**
     * 获取回收站表名
     *
     * @return String
     */

    public String getRecycleTableName(DBNameResolver dbnameresolver) {
        return null;
    }

    /**
     * 获取对应的数据库表名
     *
     * @param dbnameresolver 表名，列名与pojo bean的属性对应关系
     * @return String 表名称
     */
    @Override
    public String getTableName(DBNameResolver dbnameresolver) {
        return dbnameresolver.getTableName(ElectronicSealTableName.tableInfo);
    }

    /**
     * 根据报表名称查询电子印章的SQL
     *
     * @return String
     */
    public String getDataByCodeSql() {
        String sql = " select * from T_S_ELECTRONIC_SEAL ";
        // The lookup is by report name. getDataByCode keeps only the last matching row.
        sql += " WHERE C_Rep_Name = ? ";
        return sql;
    }

}
