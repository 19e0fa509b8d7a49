/*
 * Builds the SQL text for monitor-index configuration. The main table is T_S_MT_INDEX, and its
 * child tables hold data sources, views, parameter templates, parameter values, analyzers,
 * schedules and dashboard links, all keyed by C_INDEX_CODE. Table, column and log-sequence names
 * come from the DBNameResolver passed in. Conditional queries start from WHERE 1=1, and
 * setWhereSql appends one AND clause per recognised parameter name, so the caller must bind values
 * in the same order as that list. The other methods return fixed statements whose ? placeholders
 * follow the listed column order.
 */
package com.brabelor.fast.monitor.service.crud.index.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * Implements the framework SQLBuilder, and MonitorIndexVoSqlBuilder overrides the conditional
 * query and the column lookup while reusing setWhereSql.
 */
public class MonitorIndexSqlBuilder implements SQLBuilder {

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
        // The table is resolved through the enum constant Index rather than a literal, so the
        // resolver decides the final name.
        return dbNameResolver.getTableName(MonitorIndexTableName.Index);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propName){
        // Enum valueOf is case-sensitive and must match a constant name exactly; any other name
        // throws IllegalArgumentException, and a null name throws NullPointerException.
        return dbNameResolver.getColumnName(MonitorIndexColumnName.valueOf(propName));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        // The log sequence is resolved from the same Index constant as the table name.
        return dbNameResolver.getLogSequenceName(MonitorIndexTableName.Index);
    }

    /**
     * Lists the twelve index columns. For example, the list ["C_INDEX_CODE", "C_INDEX_NAME"] gives
     * "... WHERE 1=1 AND C_INDEX_CODE = ? AND C_INDEX_NAME like ?", and the caller binds the code
     * and then the name pattern.
     */
    public String getQueryConditionSql(List<String> paraNameList) throws Exception{
        StringBuilder sb = new StringBuilder();
        sb.append(" SELECT C_IDEN,C_INDEX_CODE,C_INDEX_NAME,C_VIEW_TYPE,C_APP_NAME, C_FILE_NAME,N_ANALYZER_CLEAR_DAY,N_ARCHIVE_CLEAR_DAY,C_CREATE_BY, C_CREATE_TIME,C_MODIFY_BY,C_MODIFY_TIME  ");
        sb.append(" FROM  T_S_MT_INDEX WHERE 1=1 ");
        setWhereSql(sb, paraNameList);
        return sb.toString();
    }

    /**
     * Uses the same setWhereSql as the row query, so one list of bind values serves both the count
     * and the page of rows.
     */
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception{
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(" SELECT COUNT(1) FROM T_S_MT_INDEX WHERE 1=1 ");
        setWhereSql(sqlBuilder,paraNameList);
        return sqlBuilder.toString();
    }

    /**
     * Names match case-insensitively, and a name outside the four known ones adds no clause and no
     * placeholder. A repeated name appends its clause again, a null element matches nothing, and a
     * null list throws NullPointerException.
     */
    protected void setWhereSql(StringBuilder sb,List<String> params){
        for (String para : params) {
            if("C_INDEX_CODE".equalsIgnoreCase(para)){
                sb.append(" AND C_INDEX_CODE = ? ");
            }
            if("C_FILE_NAME".equalsIgnoreCase(para)){
                sb.append(" AND C_FILE_NAME = ? ");
            }
            if("C_MODIFY_TIME".equalsIgnoreCase(para)){
                // Both the stored text and the bound value are parsed with the Oracle TO_DATE
                // mask, so the bound value must be text such as '2020-01-31 08:00:00'.
                sb.append(" AND TO_DATE(C_MODIFY_TIME,'YYYY-MM-DD HH24:MI:SS') >= TO_DATE(?,'YYYY-MM-DD HH24:MI:SS') ");
            }
            if("C_INDEX_NAME".equalsIgnoreCase(para)){
                // LIKE takes the pattern as bound, so wildcards must be in the value itself, for
                // example '%cpu%'.
                sb.append(" AND C_INDEX_NAME like ? ");
            }
        }
    }

    /**
     * This and the six methods after it each take one ? for the index code and remove that code's
     * rows from one configuration table.
     */
    public String buildMonitorIndexConfigDelSql4Index() {
        return " DELETE FROM T_S_MT_INDEX WHERE C_INDEX_CODE = ? ";
    }

    public String buildMonitorIndexConfigDelSql4Ds() {
        return " DELETE FROM T_S_MT_INDEX_DS WHERE C_INDEX_CODE = ? ";
    }

    public String buildMonitorIndexConfigDelSql4View() {
        return " DELETE FROM T_S_MT_INDEX_VIEW WHERE C_INDEX_CODE = ? ";
    }

    public String buildMonitorIndexConfigDelSql4Param_T() {
        return " DELETE FROM T_S_MT_INDEX_PARAMS_T WHERE C_INDEX_CODE = ? ";
    }

    public String buildMonitorIndexConfigDelSql4Param_V() {
        return " DELETE FROM T_S_MT_INDEX_PARAMS_V WHERE C_INDEX_CODE = ? ";
    }

    public String buildMonitorIndexConfigDelSql4Analyzer() {
        return " DELETE FROM T_S_MT_ANALYZER_CFG WHERE C_INDEX_CODE = ? ";
    }

    public String buildMonitorIndexConfigDelSql4Schedule() {
        return " DELETE FROM T_S_MT_SCHEDULE_CFG WHERE C_INDEX_CODE = ? ";
    }


    /**
     * Twelve placeholders in the column order shown, which matches the select list of
     * getQueryConditionSql.
     */
    public String buildMonitorIndexConfigInsertSql4Index() {
        StringBuilder insertSqlBuilder = new StringBuilder();
        insertSqlBuilder.append(" insert into t_s_mt_index (C_IDEN, C_INDEX_CODE, C_INDEX_NAME, C_VIEW_TYPE, C_APP_NAME, C_FILE_NAME, N_ANALYZER_CLEAR_DAY, N_ARCHIVE_CLEAR_DAY, C_CREATE_BY, C_CREATE_TIME, C_MODIFY_BY, C_MODIFY_TIME) ");
        insertSqlBuilder.append(" values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?) ");
        return insertSqlBuilder.toString();
    }

    /**
     * Eight placeholders, with C_MONITOR_TYPE bound last.
     */
    public String buildMonitorIndexConfigInsertSql4Ds() {
        StringBuilder insertSqlBuilder = new StringBuilder();
        insertSqlBuilder.append(" insert into T_S_MT_INDEX_DS (C_IDEN, C_INDEX_CODE, C_CODE, C_TYPE, C_DBSETTING, C_SQL, C_IMPLCLASS,C_MONITOR_TYPE) ");
        insertSqlBuilder.append(" values (?, ?, ?, ?, ?, ?, ?,?) ");
        return insertSqlBuilder.toString();
    }

    public String buildMonitorIndexConfigInsertSql4View() {
        StringBuilder insertSqlBuilder = new StringBuilder();
        insertSqlBuilder.append(" insert into T_S_MT_INDEX_VIEW (C_IDEN, C_INDEX_CODE, C_VIEW_IMPL, C_VIEW_TYPE) ");
        insertSqlBuilder.append("values (?, ?, ?, ?) ");
        return insertSqlBuilder.toString();
    }

    public String buildMonitorIndexConfigInsertSql4Param_T() {
        StringBuilder insertSqlBuilder = new StringBuilder();
        // Fifteen columns, ending with C_DESCRIBE, bound in exactly this order.
        insertSqlBuilder.append(" insert into T_S_MT_INDEX_PARAMS_T (C_IDEN, C_INDEX_CODE, C_TYPE, C_CODE, C_NAME, C_INPUT_TYPE, C_OPERATION_KEY, C_OPERATION_NAME, C_INPUT_DATA,  C_IMPL_CLASS, C_DEFAULT_OPERATION, C_DEFAULT_VALUE, C_REQUIRED, C_EDIT, C_DESCRIBE) ");
        insertSqlBuilder.append(" values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ");
        return insertSqlBuilder.toString();
    }

    public String buildMonitorIndexConfigInsertSql4Param_V() {
        StringBuilder insertSqlBuilder = new StringBuilder();
        insertSqlBuilder.append(" insert into T_S_MT_INDEX_PARAMS_V (C_IDEN, C_INDEX_CODE, C_CODE, C_NAME, C_OPERATION, C_VALUE) ");
        insertSqlBuilder.append("values (?, ?, ?, ?, ?, ?) ");
        return insertSqlBuilder.toString();
    }

    /**
     * Counts value rows for one index code and parameter code pair under the alias C, which lets a
     * caller test whether a value row exists before inserting.
     */
    public String buildMonitorIndexConfigCountSql4Param_V() {
        StringBuilder countSqlBuilder = new StringBuilder();
        countSqlBuilder.append("SELECT COUNT(1) C FROM T_S_MT_INDEX_PARAMS_V A WHERE A.C_INDEX_CODE = ? AND A.C_CODE = ?");
        return countSqlBuilder.toString();
    }

    public String buildMonitorIndexConfigInsertSql4Analyzer() {
        StringBuilder insertSqlBuilder = new StringBuilder();
        // Here C_INDEX_CODE is the sixth column, not the second as in the other inserts, so bind
        // order differs from those statements.
        insertSqlBuilder.append(" insert into T_S_MT_ANALYZER_CFG (C_IDEN, C_MONITOR_TYPE,C_CODE, C_NAME, C_IMPL_CLASS, C_INDEX_CODE, C_LEVEL) ");
        insertSqlBuilder.append("values (?, ?, ?, ?, ?, ?, ?) ");
        return insertSqlBuilder.toString();
    }

    public String buildMonitorIndexConfigInsertSql4Schedule() {
        StringBuilder insertSqlBuilder = new StringBuilder();
        // Six placeholders, with N_TIME last.
        insertSqlBuilder.append(" insert into T_S_MT_SCHEDULE_CFG (C_IDEN, C_INDEX_CODE, C_IMPL_CLASS, C_CODE, C_NAME, N_TIME) ");
        insertSqlBuilder.append("values (?, ?, ?, ?, ?, ?) ");
        return insertSqlBuilder.toString();
    }


    public String getMonitorIndexConfig4ViewByIndexCodeSql() {
        StringBuilder selectSqlBuilder = new StringBuilder();
        // Returns view rows without C_IDEN.
        selectSqlBuilder.append(" select C_INDEX_CODE, C_VIEW_IMPL, C_VIEW_TYPE ");
        selectSqlBuilder.append(" from T_S_MT_INDEX_VIEW ");
        selectSqlBuilder.append(" where C_INDEX_CODE=? ");
        return selectSqlBuilder.toString();
    }

    public String getMonitorIndexConfig4DSByIndexCodeSql() {
        StringBuilder selectSqlBuilder = new StringBuilder();
        selectSqlBuilder.append(" select C_INDEX_CODE, C_CODE, C_TYPE, C_DBSETTING, C_SQL, C_IMPLCLASS, C_MONITOR_TYPE ");
        selectSqlBuilder.append(" from T_S_MT_INDEX_DS ");
        selectSqlBuilder.append(" where C_INDEX_CODE=? ");
        return selectSqlBuilder.toString();
    }

    public String getMonitorIndexConfig4AnalyzerByIndexCodeSql() {
        StringBuilder selectSqlBuilder = new StringBuilder();
        selectSqlBuilder.append(" select C_MONITOR_TYPE, C_CODE, C_NAME, C_IMPL_CLASS, C_INDEX_CODE, C_LEVEL ");
        selectSqlBuilder.append(" from T_S_MT_ANALYZER_CFG ");
        selectSqlBuilder.append(" where C_INDEX_CODE=? ");
        return selectSqlBuilder.toString();
    }

    public String getMonitorIndexConfig4SchedulByIndexCodeSql() {
        StringBuilder selectSqlBuilder = new StringBuilder();
        selectSqlBuilder.append(" select C_INDEX_CODE, C_IMPL_CLASS, C_CODE, C_NAME, N_TIME ");
        selectSqlBuilder.append(" from T_S_MT_SCHEDULE_CFG ");
        selectSqlBuilder.append(" where C_INDEX_CODE=? ");
        return selectSqlBuilder.toString();
    }

    /**
     * Reads template rows only, so stored values in T_S_MT_INDEX_PARAMS_V are not applied here.
     */
    public String getMonitorIndexConfig4ParamByIndexCodeSql() {
        StringBuilder selectSqlBuilder = new StringBuilder();
        selectSqlBuilder.append(" select C_INDEX_CODE, C_TYPE, C_CODE, C_NAME, C_INPUT_TYPE, C_OPERATION_KEY, C_OPERATION_NAME, C_INPUT_DATA, C_IMPL_CLASS, C_DEFAULT_OPERATION, C_DEFAULT_VALUE, C_REQUIRED, C_EDIT, C_DESCRIBE ");
        selectSqlBuilder.append(" from T_S_MT_INDEX_PARAMS_T ");
        selectSqlBuilder.append(" where C_INDEX_CODE=? ");
        return selectSqlBuilder.toString();
    }

    /**
     * The left join keeps every template row, and NVL falls back to the template default when no
     * value row matches. For example, a template with default operation '=' and default value '10'
     * and no value row returns C_OPERATION '=' and C_VALUE '10'.
     */
    public String getMonitorIndexConfig4ParamTemplateAndValueByIndexCodeSql() {
        StringBuilder selectSqlBuilder = new StringBuilder();
        selectSqlBuilder.append(" select t.C_IDEN, t.C_INDEX_CODE, t.C_TYPE, t.C_CODE, t.C_NAME, t.C_INPUT_TYPE, t.C_OPERATION_KEY, t.C_OPERATION_NAME, t.C_INPUT_DATA, t.C_IMPL_CLASS, t.C_DEFAULT_OPERATION, t.C_DEFAULT_VALUE, t.C_REQUIRED, t.C_EDIT, NVL(v.C_OPERATION,t.C_DEFAULT_OPERATION) C_OPERATION, NVL(v.C_VALUE,t.C_DEFAULT_VALUE) C_VALUE ,t.C_DESCRIBE ");
        selectSqlBuilder.append(" from T_S_MT_INDEX_PARAMS_T t left join T_S_MT_INDEX_PARAMS_V v ");
        // Value rows are matched on both index code and parameter code, so one value row overrides
        // only its own parameter.
        selectSqlBuilder.append(" on t.c_index_code = v.c_index_code and t.c_code = v.c_code  ");
        selectSqlBuilder.append(" where t.C_INDEX_CODE=? ");
        return selectSqlBuilder.toString();
    }


    /**
     * Reads the dashboard-linked parameter rows of T_S_MT_INDEX_DB_PARA for one index code.
     */
    public String getMonitorIndexConfig4DBParamsLinkageByIndexCodeSql() {
        StringBuilder selectSqlBuilder = new StringBuilder();
        selectSqlBuilder.append(" select C_LINK_ID, C_INDEX_CODE, C_CODE, C_NAME, C_OPERATION, C_VALUE, C_MODIFY_BY, C_MODIFY_TIME ");
        selectSqlBuilder.append(" from T_S_MT_INDEX_DB_PARA ");
        selectSqlBuilder.append(" where C_INDEX_CODE=? ");
        return selectSqlBuilder.toString();
    }
    /**
     * Lists the dashboards that include this index, with alias, column span and order.
     */
    public String getMonitorIndexConfig4LinkageByIndexCodeSql() {
        StringBuilder selectSqlBuilder = new StringBuilder();
        selectSqlBuilder.append(" SELECT C_IDEN,C_DASHBOARD_CODE,C_INDEX_CODE,C_INDEX_ALIAS,N_COLS,N_ORDER FROM T_S_MT_INDEX_DB WHERE C_INDEX_CODE = ?");
        return selectSqlBuilder.toString();
    }


    /**
     * Deletes every stored parameter value of one index code, not just a single parameter.
     */
    public String getDeleteParamsValueSql() {
        StringBuilder selectSqlBuilder = new StringBuilder();
        selectSqlBuilder.append("DELETE FROM T_S_MT_INDEX_PARAMS_V WHERE C_INDEX_CODE=?");
        return selectSqlBuilder.toString();
    }

    /**
     * Same columns and order as buildMonitorIndexConfigInsertSql4Param_V.
     */
    public String getInsertParamsValueSql() {
        StringBuilder insertSqlBuilder = new StringBuilder();
        insertSqlBuilder.append("INSERT INTO T_S_MT_INDEX_PARAMS_V (C_IDEN,C_INDEX_CODE,C_CODE,C_NAME,C_OPERATION,C_VALUE) ");
        insertSqlBuilder.append("VALUES (?,?,?,?,?,?)");
        return insertSqlBuilder.toString();
    }
}
