package com.brabelor.fast.systemmanager.safedata.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;

import java.util.List;

public class SafeDataSqlBuilder implements SQLBuilder {

    public String buildDeleteSql(DBNameResolver resolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver resolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver resolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver resolver) {
        return null;
    }

    public String getColumnNameByProperty(DBNameResolver resolver, String propertyName) {
        return resolver.getColumnName(SafeDataColumnName.valueOf(propertyName));
    }

    public String getLogSequenceName(DBNameResolver resolver) {
        return null;
    }

    public String getRecycleTableName(DBNameResolver resolver) {
        return resolver.getTableName(SafeDataTableName.recycle);
    }

    public String getTableName(DBNameResolver resolver) {
        return resolver.getTableName(SafeDataTableName.userInfo);
    }

    /**
     * One "column = ?" per condition name, in the order given; a name that is not a column of the
     * table is refused.
     */
    public String getQueryConditionSql(List<String> paraNames) throws Exception {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT * FROM ").append(SafeDataTableName.userInfo).append(" A WHERE ");
        buf.append(SqlUtil.getCheckStateClause(paraNames, "A")).append(" 1=1 ");
        for (String name : paraNames) {
            if (SqlUtil.isSearchTypeValueExists(java.util.Collections.singletonList(name))) {
                continue;
            }
            buf.append(" AND A.").append(column(name)).append(" = ? ");
        }
        buf.append(" ORDER BY A.N_ORDER, A.C_FUN_CODE");
        return buf.toString();
    }

    public String getQueryConditionCountSql(List<String> paraNames) throws Exception {
        return "SELECT COUNT(*) AS CNT FROM (" + getQueryConditionSql(paraNames) + ")";
    }

    private static String column(String name) {
        for (SafeDataColumnName column : SafeDataColumnName.values()) {
            if (column.toString().equalsIgnoreCase(name)) {
                return column.toString();
            }
        }
        throw new IllegalArgumentException("No column " + name + " in " + SafeDataTableName.userInfo);
    }

    private static final String SAFE_COLUMNS = "SELECT * FROM " + SafeDataTableName.userInfo;


    /** The data-security settings of one function (by function code). */
    public String getByFunCodeSql() {
        return SAFE_COLUMNS + " WHERE C_FUN_CODE = ?";
    }

    /** The data-security settings of every function. */
    public String getAllDataSql() {
        return SAFE_COLUMNS + " ORDER BY N_ORDER, C_FUN_CODE";
    }

    /** The data-security settings of one function (by function code), as getByFunCodeSql. */
    public String getDataByCode() {
        return getByFunCodeSql();
    }
}
