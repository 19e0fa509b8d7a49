/*
 * Supplies SQL for the dashboard DAO. The table name and log sequence come through the name
 * resolver, and property lookups go through the column enum. Link statements bind one array
 * parameter that TABLE(?) unnests. Condition queries add one placeholder for each recognised
 * parameter name, so callers bind values in paraNameList order.
 */
package com.brabelor.fast.monitor.service.crud.dashboard.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class MonitorDashboardSqlBuilder implements SQLBuilder {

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
        return dbNameResolver.getTableName(MonitorDashboardTableName.dashBoard);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // valueOf needs the exact constant name, such as "c_NAME", not "C_NAME". Any other name
        // throws IllegalArgumentException.
        return dbNameResolver.getColumnName(MonitorDashboardColumnName.valueOf(name));
    }

    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogSequenceName(MonitorDashboardTableName.dashBoard);
    }

    /**
     * 根据条件查询大盘
     *
     * @param paraNameList
     * @return
     * @throws Exception
     */
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        StringBuilder sqlBuilder = new StringBuilder();
        // auditState repeats N_CHECK_STATE under an alias. bindedIndexCount counts the link rows
        // whose dashboard code equals this row's code.
        sqlBuilder.append(" SELECT C_IDEN,C_CODE,C_NAME,C_UPDATE_BY,C_UPDATE_TIME,C_CREATE_BY,C_CREATE_TIME,")
                .append("C_CHECK_BY,C_CHECK_TIME,N_CHECK_STATE,N_CHECK_STATE auditState,")
                .append(" (SELECT COUNT(1) FROM T_S_MT_INDEX_DB NA WHERE NA.C_DASHBOARD_CODE = A.C_CODE) bindedIndexCount")
                .append(" FROM T_S_MT_DASHBOARD A WHERE 1=1 ");
        // The WHERE 1=1 above lets every added condition start with AND.
        setWhereSql(sqlBuilder, paraNameList);
        return sqlBuilder.toString();
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuilder sqlBuilder = new StringBuilder();
        // Adds the same filters without the A alias or the count subquery, so its placeholders
        // match the condition query in number and order.
        sqlBuilder.append(" SELECT COUNT(1) FROM T_S_MT_DASHBOARD WHERE 1=1 ");
        setWhereSql(sqlBuilder, paraNameList);
        return sqlBuilder.toString();
    }

    /**
     * 查询大盘和指标关联id
     *
     * @return
     */
    public String getQueryIndexRelaIdsSql() {
        // The single placeholder takes an array of dashboard codes.
        return "select C_IDEN from T_S_MT_INDEX_DB where C_DASHBOARD_CODE IN ( SELECT * FROM TABLE(?) )";
    }

    /**
     * 删除大盘和指标关联
     *
     * @return
     */
    public String getDeleteIndexRelaSql() {
        // Takes link-row ids as an array and runs on the DAO's transaction connection.
        return "delete from T_S_MT_INDEX_DB where C_IDEN IN ( SELECT * FROM TABLE(?) )";
    }

    public String getDeleteIndexParamRelaSql() {
        return "delete from T_S_MT_INDEX_DB_PARA where C_LINK_ID IN ( SELECT * FROM TABLE(?) )";
    }

    private void setWhereSql(StringBuilder sqlBuilder, List<String> paraNameList) {
        // Each recognised name adds one placeholder, matched ignoring case, and unknown names add
        // nothing. For example, [c_name, x, N_CHECK_STATE] gives LIKE ? then = ?, and a repeated
        // name adds its condition twice.
        for (String paramName : paraNameList) {
            if (MonitorDashboardColumnName.c_NAME.toString().equalsIgnoreCase(paramName)) {
                sqlBuilder.append(" AND C_NAME LIKE ? ");
            }
            if (MonitorDashboardColumnName.n_CHECK_STATE.toString().equalsIgnoreCase(paramName)) {
                sqlBuilder.append(" AND N_CHECK_STATE = ? ");
            }
        }
    }
}
