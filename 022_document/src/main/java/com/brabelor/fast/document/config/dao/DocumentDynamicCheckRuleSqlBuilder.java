/*
 * Produces the SQL text for reading T_S_DOC_DYNAMIC_CHECK_RULE, which the dynamic-check DAO
 * prepares and binds. The fixed lookups go through getCommonQuerySqlBuf, which appends at most one
 * filter chosen by a query-type keyword and always ends with ORDER BY A.C_DESC. The filtered list
 * and count queries share buildWhereSql, so both take the same parameter list. The build,
 * recycle-table and sequence hooks return null. The table and column names used for row mapping
 * come from a DBNameResolver.
 */
package com.brabelor.fast.document.config.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 
 * @ClassName: DocumentDynamicCheckRuleSqlBuilder 
 * 动态审核sql拼写类
 *
 */
public class DocumentDynamicCheckRuleSqlBuilder implements SQLBuilder {

    /**
     * The four build hooks below return null, so this builder generates no insert, update, delete
     * or generic select statements.
     */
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

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // 配置表名
        return dbNameResolver.getTableName(DocumentDynamicCheckRuleTableName.docDynamicCheckRule);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // 配置列名
        try {
            // Any exception from the lookup is swallowed and yields an empty string, so an
            // unresolvable property name gives "" instead of an error.
            return dbNameResolver.getColumnName(DocumentDynamicCheckRuleColumnName.valueOf(name));
        } catch (Exception e) {
            return "";
        }
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        // 回收站表名
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        // 日志序列名
        return null;
    }

    /**
     * 过滤查询语句
     * @param paraNameList 条件集合
     * @return String
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        String querySql = null;
        StringBuffer sqlBuffer = new StringBuffer();
        StringBuffer buf = new StringBuffer();
        try {
            sqlBuffer.append("SELECT A.* FROM T_S_DOC_DYNAMIC_CHECK_RULE A ");
            //构造过滤条件
            buildWhereSql(buf, paraNameList);
            // WHERE is added only when buildWhereSql produced text; with no filters, the query
            // selects the whole table.
            if (buf.length() > 0) {
                sqlBuffer.append(" WHERE ").append(buf);
            }
            // Sorted by function code and then by description, unlike the fixed lookups, which
            // sort only by C_DESC.
            sqlBuffer.append(" ORDER BY A.C_FUN_CODE ASC, A.C_DESC ASC ");
            querySql = sqlBuffer.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            // The SQL has already been copied out by toString, so clearing the buffers here does
            // not affect the returned string.
            StringUtil.clearStringBuffer(sqlBuffer);
            StringUtil.clearStringBuffer(buf);
        }
        return querySql;
    }

    /**
     * 过滤查询总数语句
     * @param paraNameList 条件集合
     * @return String
     */
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        String querySql = null;
        StringBuffer sqlBuffer = new StringBuffer();
        StringBuffer buf = new StringBuffer();
        try {
            // Builds the same WHERE text as getQueryConditionSql, so the count query takes the
            // same bindings in the same order; it has no ORDER BY.
            sqlBuffer.append("SELECT COUNT(*) FROM T_S_DOC_DYNAMIC_CHECK_RULE A ");
            //构造过滤条件
            buildWhereSql(buf, paraNameList);
            if (buf.length() > 0) {
                sqlBuffer.append(" WHERE ").append(buf);
            }
            querySql = sqlBuffer.toString();
        } catch (Exception ex) {
            throw ex;
        } finally {
            StringUtil.clearStringBuffer(sqlBuffer);
            StringUtil.clearStringBuffer(buf);
        }
        return querySql;
    }

    /**
     * 动态审核查询SQL条件拼接
     * @param buf
     * @param paraNameList
     */
    private void buildWhereSql(StringBuffer buf, List<String> paraNameList) {
        // The check-state clause from SqlUtil is placed first, ahead of any column filters.
        buf.append(SqlUtil.getCheckStateClause(paraNameList, "A"));
        if (paraNameList != null && paraNameList.size() > 0) {

            // Each recognised name adds one placeholder in list order, so callers bind values in
            // the order of paraNameList. Names match case-insensitively, and an unrecognised name
            // adds nothing. For example, ["C_FUN_CODE", "c_default"] gives A.C_FUN_CODE = ? AND
            // A.C_DEFAULT = ? AND.
            for (String para : paraNameList) {
                if ("C_IDEN".equalsIgnoreCase(para)) {
                    buf.append("A.C_IDEN = ? AND ");
                } else if ("C_FUN_CODE".equalsIgnoreCase(para)) {
                    buf.append("A.C_FUN_CODE = ? AND ");
                } else if ("C_SERVICE_ID".equalsIgnoreCase(para)) {
                    buf.append("A.C_SERVICE_ID = ? AND ");
                } else if ("C_DEFAULT".equalsIgnoreCase(para)) {
                    buf.append("A.C_DEFAULT = ? AND ");
                }
            }
        }
        // Every fragment ends with the AND separator, so it is handed to delLastSplitMark; left in
        // place, the SQL would have a dangling AND before ORDER BY.
        if (buf.length() > 0) {
            StringUtil.delLastSplitMark(buf, " AND ");
        }
    }

    /**
     * 根据函数编号获取动态审核配置信息
     * @return String
     */
    public String getDocumentDynamicCheckRuleDataByTypeSql() {
        String sql = null;
        StringBuffer buf = new StringBuffer();
        getCommonQuerySqlBuf(buf, "type");
        sql = buf.toString();
        // Cleared only after toString has copied the text.
        StringUtil.clearStringBuffer(buf);
        return sql;
    }
    
    /**
     * 
     * @Title: getDocumentDynamicCheckRuleDataByTypesSql 
     * @Description: 获取多个类型下的动态审核规则
     * @return
     * @return String
     */
    public String getDocumentDynamicCheckRuleDataByTypesSql(){
        String sql = null;
        StringBuffer buf = new StringBuffer();
        getCommonQuerySqlBuf(buf, "types");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 取得动态审核配置信息
     * @return String
     */
    public String getAllDocumentDynamicCheckRuleDataSql() {
        String sql = null;
        StringBuffer buf = new StringBuffer();
        getCommonQuerySqlBuf(buf, null);
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    /**
     * 根据代码取得动态审核配置信息
     * @return String
     */
    public String getDocumentDynamicCheckRuleDataByCodeSql() {
        String sql = null;
        StringBuffer buf = new StringBuffer();
        getCommonQuerySqlBuf(buf, "code");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }
    
    /**
     * 
     * @Title: getDocumentDynamicCheckRuleDataByCodesSql 
     * @Description: 根据代码取得动态审核配置信息(多个代码)
     * @return
     * @return String
     */
    public String getDocumentDynamicCheckRuleDataByCodesSql() {
        String sql = null;
        StringBuffer buf = new StringBuffer();
        getCommonQuerySqlBuf(buf, "codes");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }
 

    /**
     * 动态审核配置信息通用查询sql
     * @param buf
     * @param type 查询类型
     */
    private void getCommonQuerySqlBuf(StringBuffer buf, String type) {
        // WHERE 1=1 lets each optional filter start with AND, whether or not a filter is added.
        buf.append("SELECT A.* FROM T_S_DOC_DYNAMIC_CHECK_RULE A ").append("WHERE 1=1 ");
        // A null or empty type, as passed by getAllDocumentDynamicCheckRuleDataSql, or an
        // unrecognised keyword adds no filter. For "code" the full text is SELECT A.* FROM
        // T_S_DOC_DYNAMIC_CHECK_RULE A WHERE 1=1 AND A.C_SERVICE_ID = ? ORDER BY A.C_DESC ASC.
        if (!StringUtil.IsNullOrEmpty(type)) {
            if ("type".equalsIgnoreCase(type)) {//根据函数编号获取动态审核配置信息
                buf.append("AND A.C_FUN_CODE = ? ");
            }else if("types".equalsIgnoreCase(type)){//根据函数编号获取动态审核配置信息（多个）
                // The "types" and "codes" forms expect one array bind parameter, which Oracle's
                // table() collection expression turns into rows for the IN list.
                buf.append("AND A.C_FUN_CODE in (SELECT * FROM table(?)) ");
            }else if ("code".equalsIgnoreCase(type)) { //根据公式编号编号获取动态审核配置信息
                buf.append("AND A.C_SERVICE_ID = ? ");
            }else if ("codes".equalsIgnoreCase(type)) { //根据公式编号编号获取动态审核配置信息（多个）
                buf.append("AND A.C_SERVICE_ID in (SELECT * FROM table(?)) ");
            }
        }
        buf.append("ORDER BY A.C_DESC ASC ");
    }

}
