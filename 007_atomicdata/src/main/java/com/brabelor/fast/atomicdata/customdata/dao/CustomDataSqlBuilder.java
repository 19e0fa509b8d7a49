/*
 * Builds the SQL text for the custom data table. The generic SQLBuilder statement and count
 * methods return null. Table, log table, sequence and column names go through the DBNameResolver
 * with the enum constants, while the hand-written statements append the table enum's toString
 * directly. CustomDataDao prepares these strings and binds their ? placeholders in the order they
 * appear; the hierarchical query and NEXTVAL use Oracle syntax.
 */
package com.brabelor.fast.atomicdata.customdata.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class CustomDataSqlBuilder
    implements SQLBuilder {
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
        return dbNameResolver.getTableName(CustomDataTableName.userInfo);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // valueOf throws IllegalArgumentException for a name with no matching constant, so an
        // unknown property name fails here instead of yielding null.
        return dbNameResolver.getColumnName(CustomDataColumnName.valueOf(name));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogTableName(CustomDataTableName.userInfo);
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getLogSequenceName(CustomDataTableName.userInfo);
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        String sql = "";

        StringBuffer buf = new StringBuffer();
        buf.append("SELECT * FROM ");
        buf.append(CustomDataTableName.userInfo);
        buf.append(" ORDER BY N_ORDER ");
        // The string is taken before the buffer is cleared, so clearing cannot change the returned
        // SQL.
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String deleteSql() {
        String sql = "";

        StringBuffer buf = new StringBuffer();
        buf.append("DELETE FROM ");
        buf.append(CustomDataTableName.userInfo);
        buf.append(" where C_DATA_TYPE = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getCustomDataList() {
        String sql = "";

        StringBuffer buf = new StringBuffer();
        buf.append("SELECT * FROM ");
        buf.append(CustomDataTableName.userInfo);
        buf.append(" where C_DATA_TYPE = ? ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getCustomDataListByDimension() {
        String sql = "";

        StringBuffer buf = new StringBuffer();
        buf.append("SELECT * FROM ");
        buf.append(CustomDataTableName.userInfo);
        buf.append(" where C_DATA_TYPE = ? ");
        // In Oracle the WHERE filter on type is applied after the hierarchy is built, so a
        // descendant of another type is dropped while its own children can still appear.
        buf.append(" start with C_DATA_CODE = ? ");
        buf.append(" connect by prior C_DATA_CODE = C_DATA_CODE_P ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String getCustomDimensions() {
        String sql = "";

        StringBuffer buf = new StringBuffer();
        buf.append("SELECT * FROM ");
        buf.append(CustomDataTableName.userInfo);
        buf.append(" where C_DATA_TYPE = ? ");
        // '[root]' is the parent code that marks top-level rows; it is fixed in the SQL text, not
        // bound.
        buf.append(" and C_DATA_CODE_P = '[root]' ");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }

    public String buildInsertCustomData() {
        String sql = "";

        StringBuffer buf = new StringBuffer();
        buf.append("INSERT INTO ");
        buf.append(CustomDataTableName.userInfo);
        buf.append(" (C_IDEN, C_DATA_CODE, C_DATA_NAME, C_DATA_TYPE, C_DATA_CODE_P, N_TYPE, C_USER_CODE) ");
        // C_IDEN is filled from the sequence, which leaves six placeholders that CustomDataDao
        // binds by position.
        buf.append(" VALUES (SEQU_S_DATA_CUSTOM.NEXTVAL, ?, ?, ?, ?, ?, ?)");
        sql = buf.toString();
        StringUtil.clearStringBuffer(buf);
        return sql;
    }
}
