/*
 * Supplies the SQL that BatchUnauditDao runs for its unaudited total. Every SQLBuilder method here
 * returns null, and only getSumUnauditDataNumSQL produces a statement. The DAO reaches that
 * statement by casting its builder to this type, so the DAO must be constructed with an instance
 * of this class.
 */
package com.brabelor.fast.systemmanager.dataauditmgr.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * Unaudit Data Query Sql Builder
 */
public class BatchUnauditSqlBuilder implements SQLBuilder {

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String s) {
        return null;
    }

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> list) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> list) throws Exception {
        return null;
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getSumUnauditDataNumSQL() {
        StringBuffer sqlBuff = new StringBuffer();
        // Totals c_data_num across every module row in the view. The datanum alias is the column
        // name BatchUnauditDao reads, so both must change together.
        sqlBuff.append(" select sum(c_data_num) datanum from V_UNAUDIT_NUM_VIEW ");
        return sqlBuff.toString();
    }
}
