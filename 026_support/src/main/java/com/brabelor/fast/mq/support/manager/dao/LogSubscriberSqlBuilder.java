/*
 * Builds query SQL for the subscribe-log table T_S_MG_LOG_SUB on top of MQBaseSQLBuilder. Both
 * query methods write a fixed Select or Count(1) over alias A, and setWhereSql then appends one ?
 * condition per recognised column name. After that it adds the base class's extend condition and
 * order-by and clears them. Table and column names for the resolver come from
 * LogSubscriberTableName and LogSubscriberColumnName.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class LogSubscriberSqlBuilder extends MQBaseSQLBuilder {
    public LogSubscriberSqlBuilder() {
    }

    /**
     * 可将对应表的常用新增 SQL 生成
     *
     * @param dbNameResolver 数据库命名解析器
     * @return String 新增的SQL
     */
    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;

    }

    /**
     * 可将对应表的常用修改 SQL 生成
     *
     * @param dbNameResolver 数据库命名解析器
     * @return String 修改的SQL
     */
    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;

    }

    /**
     * 可将对应表的常用删除 SQL 生成
     *
     * @param dbNameResolver 数据库命名解析器
     * @return String 删除的SQL
     */
    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;

    }

    /**
     * 可将对应表的常用查询 SQL 生成
     *
     * @param dbNameResolver 数据库命名解析器
     * @return String 查询的SQL
     */
    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;

    }

    /**
     * 获取表名
     *
     * @param dbNameResolver 数据库命名解析器
     * @return String 表名
     */
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // Hands the resolver the constant whose text is T_S_MG_LOG_SUB and returns the resolver's
        // answer.
        return dbNameResolver.getTableName(LogSubscriberTableName.tableInfo);
    }

    /**
     * 获取字段名称
     *
     * @param dbNameResolver 数据库命名解析器
     * @return String 字段名称
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {

        // Goes through Enum.valueOf, so the name must be a constant exactly, such as 'c_TOPIC' or
        // 'id'. 'C_TOPIC' or 'C_IDEN' throw IllegalArgumentException, and null throws
        // NullPointerException.
        return dbNameResolver.getColumnName(LogSubscriberColumnName.valueOf(name));
    }

    /**
     * 获取回收站名称
     *
     * @param dbNameResolver 数据库命名解析器
     * @return String 回收站名称
     */
    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;

    }

    /**
     * 获取自增序列
     *
     * @param dbNameResolver 数据库命名解析器
     * @return String 自增序列名称
     */
    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {

        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        // The table is literal here, not the resolver's name, and the trailing space separates the
        // alias from a following Where.
        sqlBuff.append("Select A.* From T_S_MG_LOG_SUB A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        // Shares setWhereSql with the select, so one list yields matching placeholders in both
        // queries.
        sqlBuff.append("Select Count(1) From T_S_MG_LOG_SUB A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }


    // 按参数名拼接查询条件，再附加扩展条件与排序，用后清空二者
    private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        // Collects conditions that each end in ' AND '. Unrecognised names are skipped silently
        // and bind nothing, while a name listed twice adds its condition twice.
        StringBuffer valueFieldbuf = new StringBuffer();
        // Placeholders follow list order, which the caller must match when binding; a null list
        // throws NullPointerException at this loop.
        for (String fieldedName : paraNameList) {
            // Names are compared ignoring case, so lower-case column names are accepted too.
            if (fieldedName.equalsIgnoreCase("C_IDEN")) {
                // Text columns use LIKE, so the bound value acts as a pattern; numeric N_ columns
                // use equality.
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_BROKER_NAME")) {
                valueFieldbuf.append(" A.C_BROKER_NAME LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("N_OFFSET")) {
                valueFieldbuf.append(" A.N_OFFSET = ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("N_QUEUE_ID")) {
                valueFieldbuf.append(" A.N_QUEUE_ID = ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("N_QUEUE_OFFSET")) {
                valueFieldbuf.append(" A.N_QUEUE_OFFSET = ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_SUBSCRIBER")) {
                valueFieldbuf.append(" A.C_SUBSCRIBER LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_SUBSCRIBER_CODE")) {
                valueFieldbuf.append(" A.C_SUBSCRIBER_CODE LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_SUBSCRIBER_IP_PORT")) {
                valueFieldbuf.append(" A.C_SUBSCRIBER_IP_PORT LIKE ? AND ");
                continue;
            }
            // Both date columns here, D_CONSUME_DATE and the later D_PUBLISH_DATE, compare for
            // equality with one bound value.
            if (fieldedName.equalsIgnoreCase("D_CONSUME_DATE")) {
                valueFieldbuf.append(" A.D_CONSUME_DATE = ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_APP_SYSTEM")) {
                valueFieldbuf.append(" A.C_APP_SYSTEM LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_TOPIC")) {
                valueFieldbuf.append(" A.C_TOPIC LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_MSG_TYPE")) {
                valueFieldbuf.append(" A.C_MSG_TYPE LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_MSG_TYPE_NAME")) {
                valueFieldbuf.append(" A.C_MSG_TYPE_NAME LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_PUBLISHER")) {
                valueFieldbuf.append(" A.C_PUBLISHER LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_PUBLISH_CODE")) {
                valueFieldbuf.append(" A.C_PUBLISH_CODE LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_PUBLISH_IP_PORT")) {
                valueFieldbuf.append(" A.C_PUBLISH_IP_PORT LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("D_PUBLISH_DATE")) {
                valueFieldbuf.append(" A.D_PUBLISH_DATE = ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_CONTENT")) {
                valueFieldbuf.append(" A.C_CONTENT LIKE ? AND ");
                continue;
            }
        }
        // Example: [C_SUBSCRIBER, N_QUEUE_ID] gives Select A.* From T_S_MG_LOG_SUB A Where
        // A.C_SUBSCRIBER LIKE ? AND A.N_QUEUE_ID = ?, two values bound in that order.
        if (valueFieldbuf.length() > 0) {
            // The loop ends each fragment with ' AND ', the mark given here for the final one.
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            // Where is written without spaces because the preceding text ends with one and each
            // fragment begins with one.
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);
            // A non-empty extend condition is joined with AND after the list conditions and
            // appended verbatim.
            if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
                sqlBuff.append(" AND ");
                sqlBuff.append(getExtendQueryCondition());
            }
        } else if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
            sqlBuff.append(" Where ");
            sqlBuff.append(getExtendQueryCondition());
        }
        // Reset after each build, so the extend condition serves one query; setting it once and
        // then building select and count leaves the count without it.
        setExtendQueryCondition(null);
        if (!StringUtil.IsNullOrEmptyT(getOrderBy())) {
            sqlBuff.append(" Order By ");
            sqlBuff.append(getOrderBy());
        }
        // Order-by is reset the same way; when it is set before a count call, it is appended to
        // the Count(1) query as well.
        setOrderBy(null);
    }

}
