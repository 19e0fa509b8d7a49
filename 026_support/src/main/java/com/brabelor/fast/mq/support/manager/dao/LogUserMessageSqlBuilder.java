/*
 * Builds query SQL for the user-message table T_S_MESSAGE on top of MQBaseSQLBuilder. The select
 * and count methods begin from fixed text over alias A and share setWhereSql. That method maps
 * each recognised column name to a ? condition, then adds the base class's extend condition and
 * order-by before clearing them. LogUserMessageTableName and LogUserMessageColumnName supply the
 * names given to the resolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class LogUserMessageSqlBuilder extends MQBaseSQLBuilder {
    public LogUserMessageSqlBuilder() {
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
        return dbNameResolver.getTableName(LogUserMessageTableName.tableInfo);
    }

    /**
     * 获取字段名称
     *
     * @param dbNameResolver 数据库命名解析器
     * @return String 字段名称
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {

        // Enum.valueOf needs an exact constant name such as 'c_SEND_CODE' or 'id'; other strings
        // throw IllegalArgumentException, and null throws NullPointerException.
        return dbNameResolver.getColumnName(LogUserMessageColumnName.valueOf(name));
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
        // The table name is literal rather than resolved, and the trailing space lets setWhereSql
        // append Where directly.
        sqlBuff.append("Select A.* From T_S_MESSAGE A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();

    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        StringBuffer sqlBuff = new StringBuffer();
        // Uses the same where-building, so select and count built from one list bind the same
        // values.
        sqlBuff.append("Select Count(1) From T_S_MESSAGE A ");
        setWhereSql(sqlBuff, paraNameList);
        return sqlBuff.toString();
    }


    // 按参数名拼接查询条件，再附加扩展条件与排序，用后清空二者
    private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
        // Each recognised name adds one fragment ending in ' AND '; unknown names add nothing, and
        // duplicates repeat their fragment.
        StringBuffer valueFieldbuf = new StringBuffer();
        // Fragments follow list order, so bound values must be in the same order; a null list
        // throws NullPointerException.
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("C_IDEN")) {
                valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_SEND_CODE")) {
                valueFieldbuf.append(" A.C_SEND_CODE LIKE ? AND ");
                continue;
            }
            // N_SEND_TYPE and N_READ_FLAG use equality, while the C_ columns use LIKE pattern
            // matching.
            if (fieldedName.equalsIgnoreCase("N_SEND_TYPE")) {
                valueFieldbuf.append(" A.N_SEND_TYPE = ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_RECEIVE_CODE")) {
                valueFieldbuf.append(" A.C_RECEIVE_CODE LIKE ? AND ");
                continue;
            }
            // D_DATE is matched with LIKE, so its bound value is treated as a pattern rather than
            // an exact date.
            if (fieldedName.equalsIgnoreCase("D_DATE")) {
                valueFieldbuf.append(" A.D_DATE LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("N_READ_FLAG")) {
                valueFieldbuf.append(" A.N_READ_FLAG = ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_FUN_CODE")) {
                valueFieldbuf.append(" A.C_FUN_CODE LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_DATA_IDEN")) {
                valueFieldbuf.append(" A.C_DATA_IDEN LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_CONTENT")) {
                valueFieldbuf.append(" A.C_CONTENT LIKE ? AND ");
                continue;
            }
            if (fieldedName.equalsIgnoreCase("C_MSG_TYPE")) {
                valueFieldbuf.append(" A.C_MSG_TYPE LIKE ? AND ");
                continue;
            }
        }
        // Example: [C_RECEIVE_CODE, N_READ_FLAG] gives Select A.* From T_S_MESSAGE A Where
        // A.C_RECEIVE_CODE LIKE ? AND A.N_READ_FLAG = ?, two values to bind.
        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
            // No spaces are needed here, since the base text ends with one and each fragment
            // begins with one.
            sqlBuff.append("Where");
            sqlBuff.append(valueFieldbuf);
            if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
                sqlBuff.append(" AND ");
                sqlBuff.append(getExtendQueryCondition());
            }
        } else if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
            sqlBuff.append(" Where ");
            sqlBuff.append(getExtendQueryCondition());
        }
        // Reset after every build, so the extend condition and order-by must be set again before
        // each query, including a count that follows a select.
        setExtendQueryCondition(null);
        if (!StringUtil.IsNullOrEmptyT(getOrderBy())) {
            sqlBuff.append(" Order By ");
            sqlBuff.append(getOrderBy());
        }
        setOrderBy(null);
    }
}
