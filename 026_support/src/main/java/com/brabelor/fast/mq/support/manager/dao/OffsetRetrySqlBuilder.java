/*
 * Builds SQL text for condition queries on the T_S_MG_OFFSET_RT table, as a row select and as a
 * count, and resolves table and column names through a DBNameResolver. Each query method writes
 * its own Select prefix and passes the buffer to setWhereSql. That method turns recognised
 * parameter names into placeholder conditions and adds the inherited extra condition and order-by.
 * It then sets both inherited values to null. The caller must set those values before each build,
 * and the placeholders must be bound in the order the recognised names appear.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class OffsetRetrySqlBuilder extends MQBaseSQLBuilder {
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

    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(OffsetRetryTableName.tableInfo);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // Property names must equal an OffsetRetryColumnName constant exactly, such as
        // n_QUEUE_OFFSET_END. Any other name throws IllegalArgumentException from valueOf.
        return dbNameResolver.getColumnName(OffsetRetryColumnName.valueOf(name));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("Select A.* From T_S_MG_OFFSET_RT A ");

        setWhereSql(sqlBuff, paraNameList);

        return sqlBuff.toString();
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        // The count shares setWhereSql with the row query. Building it after getQueryConditionSql
        // leaves out the extra condition and order-by, because the first build set them to null.
        sqlBuff.append("Select Count(1) From T_S_MG_OFFSET_RT A ");

        setWhereSql(sqlBuff, paraNameList);

        return sqlBuff.toString();
    }

    private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        StringBuffer valueFieldbuf = new StringBuffer();

        // Names are matched without regard to case. Unrecognised names add nothing, and repeated
        // names add repeated placeholders. The queue id and both offset bounds use =, and every
        // text column uses LIKE, so any wildcards must come from the bound values.
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("C_IDEN")) {
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_MESSAGE_MODEL")) {
                valueFieldbuf.append(" A.C_MESSAGE_MODEL LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_INSTANCE_NAME")) {
                valueFieldbuf.append(" A.C_INSTANCE_NAME LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_CONSUMER_GROUP")) {
                valueFieldbuf.append(" A.C_CONSUMER_GROUP LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_BROKER_NAME")) {
                valueFieldbuf.append(" A.C_BROKER_NAME LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_TOPIC")) {
                valueFieldbuf.append(" A.C_TOPIC LIKE ? AND ");
            } else if (fieldedName.equalsIgnoreCase("N_QUEUE_ID")) {
                valueFieldbuf.append(" A.N_QUEUE_ID = ? AND ");
            } else if (fieldedName.equalsIgnoreCase("N_QUEUE_OFFSET_BEGIN")) {
                valueFieldbuf.append(" A.N_QUEUE_OFFSET_BEGIN = ? AND ");
            } else if (fieldedName.equalsIgnoreCase("N_QUEUE_OFFSET_END")) {
                valueFieldbuf.append(" A.N_QUEUE_OFFSET_END = ? AND ");
            }
        }

        // Every fragment opens with a space and closes with " AND ", so the buffer ends with the
        // separator passed to delLastSplitMark. Example: ["C_TOPIC", "n_queue_offset_begin", "x"]
        // builds " A.C_TOPIC LIKE ? AND  A.N_QUEUE_OFFSET_BEGIN = ? AND ", with "x" skipped.
        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);

            // The extra condition is joined to the list conditions with AND and appended as given.
            if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
                sqlBuff.append(" AND ");
                sqlBuff.append(this.getExtendQueryCondition());
            }
        } else {
            if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
                sqlBuff.append(" Where ");
                sqlBuff.append(this.getExtendQueryCondition());
            }
        }

        // Set to null before the order-by is read, so a later statement from this instance does
        // not reuse the condition.
        this.setExtendQueryCondition(null);

        if (!StringUtil.IsNullOrEmptyT(this.getOrderBy())) {
            sqlBuff.append(" Order By ");
            sqlBuff.append(this.getOrderBy());
        }

        // Set to null after the order-by is appended. Without this, the next build would sort by
        // the same clause.
        this.setOrderBy(null);
    }
}
