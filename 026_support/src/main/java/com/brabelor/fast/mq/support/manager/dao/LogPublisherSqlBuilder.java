/*
 * Builds query SQL for the publish-log table T_S_MG_LOG_PUB on top of MQBaseSQLBuilder.
 * getQueryConditionSql and getQueryConditionCountSql start from a fixed Select or Count(1) over
 * the table with alias A, then hand the buffer to setWhereSql. That method turns the caller's list
 * of column names into ? conditions and adds the extend condition and order-by held in the base
 * class. The resolver-facing methods take table and column names from the LogPublisherTableName
 * and LogPublisherColumnName enums.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class LogPublisherSqlBuilder extends MQBaseSQLBuilder {
    public LogPublisherSqlBuilder() {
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
        // Passes the enum constant whose text is T_S_MG_LOG_PUB; the name returned is whatever the
        // resolver gives back for that constant.
        return dbNameResolver.getTableName(LogPublisherTableName.tableInfo);
    }

    /**
     * 获取字段名称
     *
     * @param dbNameResolver 数据库命名解析器
     * @return String 字段名称
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {

        // The name must match a LogPublisherColumnName constant exactly, case included, because
        // Enum.valueOf throws IllegalArgumentException for any other string and
        // NullPointerException for null.
        return dbNameResolver.getColumnName(LogPublisherColumnName.valueOf(name));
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
        // The table is written literally here rather than taken from getTableName, and the
        // trailing space keeps the alias apart from any Where that setWhereSql adds.
        sqlBuff.append("Select A.* From T_S_MG_LOG_PUB A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        // Uses the same setWhereSql as the select, so for the same list the count carries the same
        // placeholders in the same order.
        sqlBuff.append("Select Count(1) From T_S_MG_LOG_PUB A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }

    // 按参数名拼接查询条件，再附加扩展条件与排序，用后清空二者
    private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        // Holds one condition per recognised name, each ending in ' AND '. A name that matches no
        // branch adds nothing and so needs no bound value, and a repeated name adds its condition
        // again.
        StringBuffer valueFieldbuf = new StringBuffer();
        // Walks the list in order, so the ? placeholders follow list order and the caller must
        // bind values the same way; a null list throws NullPointerException here.
        for (String fieldedName : paraNameList) {
            // Matching ignores case, so 'c_iden' and 'C_IDEN' produce the same condition.
            if (fieldedName.equalsIgnoreCase("C_IDEN")) {
                // Text columns use LIKE, so the bound value is matched as a pattern; the N_
                // columns below use equality instead.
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
            // Each publish-date name is compared for equality against its own single bound value.
            if (fieldedName.equalsIgnoreCase("D_PUBLISH_BEGIN_DATE")) {
                valueFieldbuf.append(" A.D_PUBLISH_BEGIN_DATE = ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("D_PUBLISH_END_DATE")) {
                valueFieldbuf.append(" A.D_PUBLISH_END_DATE = ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_CONTENT")) {
                valueFieldbuf.append(" A.C_CONTENT LIKE ? AND ");
                continue;
            }
        }
        // Example: the list [C_TOPIC, N_OFFSET] gives two conditions, and the query reads Select
        // A.* From T_S_MG_LOG_PUB A Where A.C_TOPIC LIKE ? AND A.N_OFFSET = ?, with two values to
        // bind in that order.
        if (valueFieldbuf.length() > 0) {
            // Every fragment the loop appends ends with ' AND ', which is the same mark passed
            // here for the last one.
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            // Where needs no surrounding spaces, because the base string ends with a space and
            // every condition fragment starts with one.
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);
            // The extend condition is joined with AND only when it is not empty. It is appended as
            // given, so any placeholders it holds are not counted from the list.
            if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
                sqlBuff.append(" AND ");
                sqlBuff.append(getExtendQueryCondition());
            }
        } else if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
            sqlBuff.append(" Where ");
            sqlBuff.append(getExtendQueryCondition());
        }
        // Cleared after every build, whether it was used or not, so it applies to one query only.
        // A caller that runs the select and then the count must set it again before the second
        // call.
        setExtendQueryCondition(null);
        if (!StringUtil.IsNullOrEmptyT(getOrderBy())) {
            sqlBuff.append(" Order By ");
            sqlBuff.append(getOrderBy());
        }
        // Cleared like the extend condition, so an order-by lasts for one call; if it is set
        // before getQueryConditionCountSql, it is appended to the count query too.
        setOrderBy(null);
    }
}
