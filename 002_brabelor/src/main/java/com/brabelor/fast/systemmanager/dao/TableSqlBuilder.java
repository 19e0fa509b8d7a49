package com.brabelor.fast.systemmanager.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;

import java.util.List;

/**
 * SQL builder of one table whose columns are an enum (constant = pojo property, toString = column):
 * the DAO generates insert/update/delete; a query takes one "column = ?" per condition name, in the
 * order given, and a name that is not a column of the table is refused.
 */
public abstract class TableSqlBuilder<C extends Enum<C>> implements SQLBuilder {

    private final Class<C> columns;
    private final Enum<?> table;
    private final Enum<?> recycle;
    private final String orderBy;

    protected TableSqlBuilder(Class<C> columns, Enum<?> table, Enum<?> recycle, String orderBy) {
        this.columns = columns;
        this.table = table;
        this.recycle = recycle;
        this.orderBy = orderBy;
    }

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
        return resolver.getColumnName(Enum.valueOf(columns, propertyName));
    }

    public String getLogSequenceName(DBNameResolver resolver) {
        return null;
    }

    public String getRecycleTableName(DBNameResolver resolver) {
        return recycle == null ? null : resolver.getTableName(recycle);
    }

    public String getTableName(DBNameResolver resolver) {
        return resolver.getTableName(table);
    }

    public String getQueryConditionSql(List<String> paraNames) throws Exception {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT * FROM ").append(table).append(" A WHERE ");
        buf.append(SqlUtil.getCheckStateClause(paraNames, "A")).append(" 1=1 ");
        for (String name : paraNames) {
            if (SqlUtil.isSearchTypeValueExists(java.util.Collections.singletonList(name))) {
                continue;
            }
            buf.append(" AND A.").append(getColumn(name)).append(" = ? ");
        }
        buf.append(" ORDER BY ").append(orderBy);
        return buf.toString();
    }

    public String getQueryConditionCountSql(List<String> paraNames) throws Exception {
        return "SELECT COUNT(*) AS CNT FROM (" + getQueryConditionSql(paraNames) + ")";
    }

    /** The column of a condition name; a name that is not a column of the table is refused. */
    protected String getColumn(String name) {
        for (C column : columns.getEnumConstants()) {
            if (column.toString().equalsIgnoreCase(name)) {
                return column.toString();
            }
        }
        throw new IllegalArgumentException("No column " + name + " in " + table);
    }
}
