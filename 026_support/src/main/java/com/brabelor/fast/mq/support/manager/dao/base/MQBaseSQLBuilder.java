/*
 * Abstract SQLBuilder base for this module's table builders. Besides the framework contract, it
 * holds two mutable strings that callers set before building a statement: an extra raw WHERE
 * fragment and an ORDER BY text. MQBaseDao writes them through its own setters and reads the
 * fragment for delete and update; the subclasses' query builders append both and then reset them
 * to null.
 */
package com.brabelor.fast.mq.support.manager.dao.base;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public abstract class MQBaseSQLBuilder implements SQLBuilder {
    /**
     * Raw SQL appended as is; nothing in it is bound as a parameter.
     */
    private String extendQueryCondition = null;
    private String orderBy = null;
    public abstract String buildInsertSql(DBNameResolver dbNameResolver);
    public abstract String buildUpdateSql(DBNameResolver dbNameResolver);
    public abstract String buildDeleteSql(DBNameResolver dbNameResolver);
    public abstract String buildSelectSql(DBNameResolver dbNameResolver);
    public abstract String getTableName(DBNameResolver dbNameResolver);
    public abstract String getColumnNameByProperty(DBNameResolver dbNameResolver, String property);
    public abstract String getRecycleTableName(DBNameResolver dbNameResolver);
    public abstract String getLogSequenceName(DBNameResolver dbNameResolver);
    public abstract String getQueryConditionSql(List<String> paraNameList) throws Exception;
    public abstract String getQueryConditionCountSql(List<String> paraNameList) throws Exception;
    public void setExtendQueryCondition(String queryCondition) {
        this.extendQueryCondition = queryCondition;
    }

    public String getExtendQueryCondition() {
        return this.extendQueryCondition;
    }
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderBy() {
        return this.orderBy;
    }
}
