/*
 * Supplies the two read-only queries over the V_s_fun_rights view used by FASTAuthorityDao. Every
 * SQLBuilder method, including table and column name lookup, returns null, so no name resolution
 * goes through this builder.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class FASTAuthoritySqlbuilder implements SQLBuilder {

    public FASTAuthoritySqlbuilder() {
        super();
    }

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
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return null;
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {

        return null;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {

        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList)
            throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList)
            throws Exception {
        return null;
    }

    public String getFunRightsSql() {
        // Ordering by function code returns each function's rows together, though the DAO's map
        // lookup does not depend on it.
        return "select t.c_FUN_CODE,t.c_dv_oper_type from V_s_fun_rights t order by c_FUN_CODE";
    }

    public String getFunRightsSqlDetail() {
        // Adds c_side_tool and has no order by, so row order is left to the database.
        return "select t1.c_FUN_CODE,t1.c_dv_oper_type,t1.c_side_tool  from V_s_fun_rights t1";
    }

}
