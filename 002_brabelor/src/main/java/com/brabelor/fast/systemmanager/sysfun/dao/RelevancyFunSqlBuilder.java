package com.brabelor.fast.systemmanager.sysfun.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;

import java.util.List;

public class RelevancyFunSqlBuilder implements SQLBuilder {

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
        return resolver.getColumnName(RelevancyFunColumnName.valueOf(propertyName));
    }

    public String getLogSequenceName(DBNameResolver resolver) {
        return null;
    }

    public String getRecycleTableName(DBNameResolver resolver) {
        return null;
    }

    public String getTableName(DBNameResolver resolver) {
        return resolver.getTableName(RelevancyFunTableName.RelevancyFun);
    }

    /**
     * One "column = ?" per condition name, in the order given; a name that is not a column of
     * T_S_Relevancy_FUN is refused.
     */
    public String getQueryConditionSql(List<String> paraNames) throws Exception {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT * FROM ").append(RelevancyFunTableName.RelevancyFun).append(" A WHERE ");
        buf.append(SqlUtil.getCheckStateClause(paraNames, "A")).append(" 1=1 ");
        for (String name : paraNames) {
            if (SqlUtil.isSearchTypeValueExists(java.util.Collections.singletonList(name))) {
                continue;
            }
            buf.append(" AND A.").append(column(name)).append(" = ? ");
        }
        buf.append(" ORDER BY A.C_FUN_CODE, A.C_CHILD_CODE");
        return buf.toString();
    }

    public String getQueryConditionCountSql(List<String> paraNames) throws Exception {
        return "SELECT COUNT(*) AS CNT FROM (" + getQueryConditionSql(paraNames) + ")";
    }

    private static String column(String name) {
        for (RelevancyFunColumnName column : RelevancyFunColumnName.values()) {
            if (column.toString().equalsIgnoreCase(name)) {
                return column.toString();
            }
        }
        throw new IllegalArgumentException("No column " + name + " in " + RelevancyFunTableName.RelevancyFun);
    }
}
