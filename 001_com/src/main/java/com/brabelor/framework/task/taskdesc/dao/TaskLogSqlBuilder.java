/*
 * Supplies the SQL text for the task log DAO over T_S_BIZ_LOG. setWhereSQL turns a list of
 * parameter names into placeholder conditions joined by AND, and the list, grouped and count
 * queries each wrap that clause. The conditions follow the order of the name list, which is also
 * the order in which the DAO binds values, so both sides must read the same list.
 */
package com.brabelor.framework.task.taskdesc.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class TaskLogSqlBuilder implements SQLBuilder {

    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // Resolved through the resolver from TaskLogTable.TaskLog, whose toString gives the table
        // name.
        return dbNameResolver.getTableName(TaskLogTable.TaskLog);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver,
                                          String name) {
        return dbNameResolver.getColumnName(TaskLogColumnName.valueOf(name));
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList)
            throws Exception {
        // Without any recognized parameter, the WHERE keyword is left out and all rows are listed.
        StringBuffer whereBuf = new StringBuffer();
        whereBuf = setWhereSQL(whereBuf, paraNameList);
        StringBuffer sql = new StringBuffer(" select * from T_S_BIZ_LOG t  ");
        if (whereBuf.length() > 0) {
            sql.append(" WHERE ");
            sql.append(whereBuf);
        }
        sql.append(" order by  T.C_IDF_CODE, T.C_ITEM_CODE, t.D_UPDATE desc, t.c_update_time desc");
        return sql.toString();
    }

    public String getQueryTaskLogGroupResByCondition(List<String> paraNameList)
            throws Exception {
        StringBuffer whereBuf = new StringBuffer();
        whereBuf = setWhereSQL(whereBuf, paraNameList);
        StringBuffer sql = new StringBuffer();
        // RN restarts at 1 for each c_result value and is ordered by D_Update ascending, so a
        // caller that limits RN keeps the earliest rows of each result.
        sql.append(" select t.*, row_number() over (partition by t.c_result order by t.D_Update) RN from T_S_BIZ_LOG t ");
        if (whereBuf.length() > 0) {
            sql.append(" where ").append(whereBuf.toString());
        }
        sql.append(" order by  T.C_IDF_CODE,T.C_ITEM_CODE,t.D_UPDATE desc,t.c_update_time desc");
        return sql.toString();
    }


    /**
     * Appends one condition per recognized name to the given buffer and returns that same buffer;
     * unrecognized names add nothing. E.g. [C_PLAN_CODE, C_TASK_CATEGORY] yields "t.C_IDF_CODE = ?
     * AND  t.C_TASK_CATEGORY = ?" once the trailing separator is removed.
     */
    public StringBuffer setWhereSQL(StringBuffer whereSqlBuf, List<String> paraNameList) {
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("C_PLAN_CODE")) {
                whereSqlBuf.append("t.C_IDF_CODE = ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_ITEM_CODE")) {
                whereSqlBuf.append("t.c_fun_code = ? AND ");
            } else if (fieldedName.equalsIgnoreCase("C_EXECUTE_OPER_CODE")) {
                whereSqlBuf.append("t.C_DISPATCH_ID = ? AND ");
            } else if (fieldedName.equalsIgnoreCase("ARRAY_C_PORT_CODE")) {
                whereSqlBuf.append(" t.C_PORT_CODE IN (SELECT * FROM table(?)) AND ");
            } else if (fieldedName.equalsIgnoreCase("C_TASK_CATEGORY")) {
                whereSqlBuf.append(" t.C_TASK_CATEGORY = ? AND ");
            }
        }
        // Trims only when something was appended, removing the final " AND ".
        if (whereSqlBuf.length() > 0) {
            StringUtil.delLastSplitMark(whereSqlBuf, " AND ");
        }
        return whereSqlBuf;
    }

    public String getQueryConditionCountSql(List<String> paraNameList)
            throws Exception {
        StringBuffer whereBuf = new StringBuffer();
        whereBuf = setWhereSQL(whereBuf, paraNameList);
        // Uses the same filter as the list query but without ordering, giving the total row count.
        StringBuffer sql = new StringBuffer(" select COUNT(1) from T_S_BIZ_LOG t  ");
        if (whereBuf.length() > 0) {
            sql.append(" WHERE ");
            sql.append(whereBuf);
        }
        return sql.toString();
    }
}
