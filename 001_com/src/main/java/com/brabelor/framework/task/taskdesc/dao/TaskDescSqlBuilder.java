/*
 * Builds SQL text for the task description table, and one join from it to a remind table. Most
 * builders ask the DBNameResolver for the physical table and column names, so the resulting SQL
 * follows whatever naming the resolver supplies. Callers must bind values to the "?" placeholders
 * in the order the columns are appended. Every select builder lists the same twelve columns in the
 * same order as the insert, so result columns sit in the same positions whichever select ran. The
 * count, query-condition and remind-task builders write table names literally instead of resolving
 * them. No instance state is kept, so one instance can serve any number of calls.
 */
package com.brabelor.framework.task.taskdesc.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.task.trigger.dao.TriggerColumnName;
import com.brabelor.framework.task.trigger.dao.TriggerTable;

import java.util.List;

/**
 * Has no fields: each method builds a new string from its arguments alone, so calls do not affect
 * one another.
 */
public class TaskDescSqlBuilder implements SQLBuilder {
    /**
     * 父类中的抽象方法
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 构建好的sql
     * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildInsertSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildInsertSql(final DBNameResolver dbNameResolver) {
        // Column order is id, code, name, type, item id, enable, userId, sysCode, state,
        // startDate, creator, desc, and a caller's parameter indexes 1 to 12 must follow exactly
        // this order.
        final StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
        sqlBuilder.append(dbNameResolver.getTableName(TaskDescTable.TaskDesc))
                .append(" (");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.id)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.code)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.name)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.type)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.c_ITEM_ID)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.enable)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.userId)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.sysCode)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.state)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.startDate))
                .append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.creator)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.desc)).append(") ");

        sqlBuilder.append("VALUES (");
        // Twelve placeholders match the twelve columns listed above, so adding or removing a
        // column needs a matching change to both the column list and this placeholder list.
        sqlBuilder.append("?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?)");
        return sqlBuilder.toString();
    }

    /**
     * 父类中的抽象方法
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 构建好的sql
     * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildSelectSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildSelectSql(final DBNameResolver dbNameResolver) {
        // Has no WHERE clause, so the statement returns every row of the table.
        final StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.id)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.code)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.name)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.type)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.c_ITEM_ID)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.enable)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.userId)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.sysCode)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.state)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.startDate))
                .append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.creator)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.desc));
        sqlBuilder.append(" FROM ");
        sqlBuilder.append(dbNameResolver
                .getTableName(TaskDescTable.TaskDesc));
        return sqlBuilder.toString();
    }

    /**
     * 根据系统ID查询任务描述
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 构建好的sql
     */
    public String buildSelectBySysID(final DBNameResolver dbNameResolver) {
        // Uses the same column list and order as the other selects, so one result-reading routine
        // can serve all of them.
        final StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.id)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.code)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.name)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.type)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.c_ITEM_ID)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.enable)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.userId)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.sysCode)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.state)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.startDate))
                .append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.creator)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.desc));
        sqlBuilder.append(" FROM ");
        // The filter column is written as a literal rather than resolved, so it does not follow
        // the resolver's naming; the single parameter is the system id.
        sqlBuilder.append(dbNameResolver
                .getTableName(TaskDescTable.TaskDesc)).append(" where c_sys_ID =?");
        return sqlBuilder.toString();
    }

    /**
     * 根据任务描述ID查询任务
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 构建好的sql
     */
    public String buildSelectByID(final DBNameResolver dbNameResolver) {
        // Has one parameter, the task description id, which is matched against a literal column
        // name below.
        final StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.id)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.code)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.name)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.type)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.c_ITEM_ID)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.enable)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.userId)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.sysCode)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.state)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.startDate))
                .append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.creator)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.desc));
        sqlBuilder.append(" FROM ");
        // The filter column is written as a literal, unlike the id column in the select list,
        // which is resolved.
        sqlBuilder.append(dbNameResolver
                .getTableName(TaskDescTable.TaskDesc)).append(" where C_TASK_ID =?");
        return sqlBuilder.toString();
    }


    /**
     * 根据触发器ID查询任务描述
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 构建好的sql
     */
    public String buildSelectSqlByTriggerId(final DBNameResolver dbNameResolver) {
        // Returns the task descriptions referenced by one trigger, with the trigger id as the only
        // parameter.
        final StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.id)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.code)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.name)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.type)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.c_ITEM_ID)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.enable)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.userId)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.sysCode)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.state)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.startDate))
                .append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.creator)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.desc));
        sqlBuilder.append(" FROM ");
        // The alias "a" lets the subquery below refer to the outer row's id column.
        sqlBuilder.append(dbNameResolver
                .getTableName(TaskDescTable.TaskDesc)).append(" a");
        // EXISTS keeps an outer row when at least one trigger row points at it, and a task is
        // returned at most once however many trigger rows match. The constant 'A' is selected only
        // because the subquery's columns are never read.
        sqlBuilder.append(" WHERE EXISTS(");
        sqlBuilder.append(" SELECT 'A' FROM ");
        sqlBuilder
                .append(dbNameResolver.getTableName(TriggerTable.TriggerDesc));
        sqlBuilder.append(" WHERE ");
        // Correlates the trigger's task-desc column with the outer row's id, then restricts it to
        // the bound trigger id; the closing parenthesis ends the EXISTS.
        sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.taskDesc))
                .append("=a.").append(dbNameResolver.getColumnName(TaskDescColumnName.id)).append(" AND ");
        sqlBuilder.append(dbNameResolver.getColumnName(TriggerColumnName.id)).append("=?").append(" )");
        return sqlBuilder.toString();
    }

    /**
     * 父类中的抽象方法
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 构建好的sql
     * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildUpdateSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildUpdateSql(final DBNameResolver dbNameResolver) {
        // Sets eleven columns and keeps id for the WHERE clause, so binding differs from insert.
        // Parameters 1 to 11 are code through desc, and parameter 12 is the id.
        final StringBuilder sqlBuilder = new StringBuilder("UPDATE ");
        sqlBuilder.append(dbNameResolver
                .getTableName(TaskDescTable.TaskDesc)).append(" SET ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.code)).append(" = ?, ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.name)).append(" = ?, ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.type)).append(" = ?, ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.c_ITEM_ID)).append(" = ?, ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.enable)).append(" = ?, ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.userId)).append(" = ?, ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.sysCode)).append(" = ?, ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.state)).append(" = ?, ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.startDate)).append(" = ?, ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.creator)).append(" = ?, ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.desc)).append(" = ? ");
        sqlBuilder.append(" WHERE ");
        // The id is the only key, so at most one row changes when ids are unique.
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.id));
        sqlBuilder.append(" = ?");
        return sqlBuilder.toString();
    }


    /**
     * 返回主表名
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 主表名
     * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getTableName(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String getTableName(final DBNameResolver dbNameResolver) {
        // Resolves the same logical table that every resolver-based builder here uses.
        return dbNameResolver
                .getTableName(TaskDescTable.TaskDesc);
    }


    /**
     * 父类中的抽象方法
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 构建好的sql
     * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildDeleteSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildDeleteSql(final DBNameResolver dbNameResolver) {
        // Removes the row whose id equals the single bound parameter.
        final StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
        sqlBuilder.append(dbNameResolver
                .getTableName(TaskDescTable.TaskDesc));
        sqlBuilder.append(" WHERE ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.id));
        sqlBuilder.append(" = ?");
        return sqlBuilder.toString();
    }

    /**
     * 返回列名
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return name
     */
    public String getColumnNameByProperty(final DBNameResolver dbNameResolver,
                                          final String name) {
        // Enum valueOf needs the exact, case-sensitive constant name. For example, "startDate"
        // resolves, while "start_date" or "StartDate" throws IllegalArgumentException, and null
        // throws NullPointerException.
        return dbNameResolver.getColumnName(TaskDescColumnName.valueOf(name));
    }

    /**
     * 获取数据库回收站表名
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 回收站表名
     */
    @Deprecated
    public String getRecycleTableName(final DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * map中定义的方法
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 构建好的sql
     */
    public String buildSelectByItemId(final DBNameResolver dbNameResolver) {
        // Selects the rows tied to one item id, which is the single parameter.
        final StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.id)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.code)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.name)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.type)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.c_ITEM_ID)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.enable)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.userId)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.sysCode)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.state)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.startDate))
                .append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.creator)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.desc));
        sqlBuilder.append(" FROM ");
        // The filter column is a literal here, whereas the item id column in the select list goes
        // through the resolver.
        sqlBuilder.append(dbNameResolver
                .getTableName(TaskDescTable.TaskDesc)).append(" where c_item_id =?");
        return sqlBuilder.toString();
    }

    /**
     * map中定义的方法
     * 根据编号查询
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 构建好的sql
     */
    public String buildSelectBySysIdAndCode(final DBNameResolver dbNameResolver) {
        // Produces the full column list with one parameter.
        final StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.id)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.code)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.name)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.type)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.c_ITEM_ID)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.enable)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.userId)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.sysCode)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.state)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.startDate))
                .append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.creator)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.desc));
        sqlBuilder.append(" FROM ");
        sqlBuilder.append(dbNameResolver
                .getTableName(TaskDescTable.TaskDesc));
        sqlBuilder.append(" WHERE ");
        // Filters on the code column alone, so exactly one value is bound.
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.code));
        sqlBuilder.append(" = ? ");
        return sqlBuilder.toString();
    }

    /**
     * 获取符合条件的记录数
     */
    public String getQueryConditionCountSql(
            final List<String> paraNameList) throws Exception {
        // Uses the literal table name rather than the resolver. With a null or empty list there is
        // no WHERE clause, so the count covers every row. For example, the list ["A", "B"] gives
        // "SELECT COUNT(*) AS CNT FROM T_T_TASK where 1=1 AND A=? AND B=?".
        final StringBuffer buf = new StringBuffer();
        buf.append("SELECT COUNT(*) AS CNT FROM T_T_TASK");
        buildWhereSql(buf, paraNameList);
        return buf.toString();
    }

    /**
     * 构建Where SQl
     *
     * @param sqlBuilder   sql构建工具
     * @param paraNameList 参数名List
     */
    private void buildWhereSql(final StringBuffer sqlBuilder,
                               final List<String> paraNameList) {
        // A null or empty list appends nothing, leaving the statement unfiltered.
        if (null != paraNameList && paraNameList.size() > 0) {
            SqlUtil.getCheckStateClause(paraNameList, "a");
            // "1=1" lets every condition be appended with the same leading " AND ", so the loop
            // needs no first-item case.
            sqlBuilder.append(" where 1=1");
            for (final String paraName : paraNameList) {
                // Each name is appended verbatim as an equality test. Entries must therefore be
                // column names usable in SQL, and values are bound in list order. A repeated name
                // produces a repeated condition and needs a second value.
                sqlBuilder.append(" AND ").append(paraName).append("=?");
            }
        }
    }

    @Override
    public String getQueryConditionSql(
            final List<String> paraNameList) throws Exception {
        // Selects all columns of the table through the alias "t", then adds the same equality
        // filters as the count query, so both share parameter order.
        StringBuffer sqlBuilder = new StringBuffer("SELECT * FROM T_T_TASK t ");
        buildWhereSql(sqlBuilder, paraNameList);
        return sqlBuilder.toString();
    }

    /**
     * 根据类型查找任务
     *
     * @param dbNameResolver 表名列名处理工具类
     * @return 构建好的sql
     */
    public String buildSelectByType(final DBNameResolver dbNameResolver) {
        // Returns the rows of one task type, with the type value as the only parameter.
        final StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.id)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.code)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.name)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.type)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.c_ITEM_ID)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.enable)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.userId)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.sysCode)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.state)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.startDate))
                .append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.creator)).append(", ");
        sqlBuilder.append(dbNameResolver
                .getColumnName(TaskDescColumnName.desc));
        sqlBuilder.append(" FROM ");
        sqlBuilder.append(dbNameResolver
                .getTableName(TaskDescTable.TaskDesc)).append(" where ");
        sqlBuilder.append(dbNameResolver.getColumnName(
                TaskDescColumnName.type));
        // The trailing space has no effect on the statement.
        sqlBuilder.append(" = ? ");
        return sqlBuilder.toString();
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String queryAllRemindTask(){
        // Joins each enabled task to its remind rows on task id. Because the WHERE clause tests
        // remind columns, tasks without a remind row drop out despite the left join. Rows whose
        // auto-execute value is null or a single space are also excluded, and a task appears once
        // per qualifying remind row. SELECT * returns the columns of both tables.
        return "SELECT * FROM T_T_TASK a left join T_T_REMIDR a2 on a.c_task_id = a2.c_task_id where a.N_ENABLE = 1 and a2.C_AUTO_EXECUTE is not null and a2.C_AUTO_EXECUTE <> ' '";
    }
}
