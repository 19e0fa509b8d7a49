/*
 * Produces the SQL text for dispatch execution history: a listing query and its matching count
 * over the t_t_job/t_t_task_his join, a root-item query over T_S_WF_DISPATCH_HIS, and update
 * statements for state, remarks and end times. Callers pass the ordered list of filter names they
 * will bind; setWhereSQL and setSubItemWhereSQL turn each recognised name into one condition with
 * its placeholder, in list order, so values must be bound in that same order. Only the table name
 * and the property-to-column lookup go through the DBNameResolver; the other statements name their
 * tables in the SQL text.
 */
package com.brabelor.fast.task.schedulingscheme.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class DispatchHisSqlBuilder implements SQLBuilder {

    /*
     * (non-Javadoc)
     * @see
     * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildInsertSql(com.brabelor.
     * framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildUpdateSql(com.brabelor.
     * framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildDeleteSql(com.brabelor.
     * framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildSelectSql(com.brabelor.
     * framework.api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getTableName(com.brabelor.framework
     * .api.mvc.dao.sql.DBNameResolver)
     */
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // Resolved through the resolver from the Dispatch_His key rather than written literally.
        return dbNameResolver.getTableName(DispatchTableName.Dispatch_His);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        try {
            // valueOf matches constant names exactly, so "c_PLAN_CODE" resolves while
            // "C_PLAN_CODE" or null throws; that exception, and any the resolver raises, is caught
            // and turned into an empty string.
            return dbNameResolver.getColumnName(DispatchHisColumnName.valueOf(name));
        } catch (Exception e) {
            return "";
        }
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 
     * 根据查询条件拼查SQL
     * 
     * @param paraNameList
     * @return
     * @throws Exception
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {

        // The select list renames columns of t_t_task_his (alias b) to the history column names,
        // so b.c_code fills both plan and item code and b.c_name both names; the join needs task
        // id and execution code to match.
        StringBuffer sql = new StringBuffer(
                "select b.c_code c_plan_code,b.c_name c_plan_name,b.c_code C_ITEM_CODE,b.c_name C_ITEM_NAME,t.c_execute_oper_code")
                .append(" , C_EXECUTE C_EXECUTE_STATE ,").append("D_EXECUTE_DATE ,C_USER_CODE,")
                .append("C_EXEC_TYPE,t.C_END_TIME ,")
                .append("D_BIZ_START_TIME,D_BIZ_END_TIME,C_REMARKS ").append(" from t_t_job t inner join t_t_task_his  b ")
                .append("on t.c_task_id = b.c_task_id and t.c_execute_oper_code = b.c_execute_oper_code");

        StringBuffer whereSqlBuf = new StringBuffer();

        setWhereSQL(whereSqlBuf, paraNameList);

        // An empty or wholly unrecognised filter list leaves the buffer empty, so no WHERE is
        // added and every joined row is returned.
        if (whereSqlBuf.length() > 0) {
            sql.append(" where ").append(whereSqlBuf);
        }
        // queryByBizDate is matched with exact-case contains and produces no condition in
        // setWhereSQL, so it only switches ordering to business start time; without it the newest
        // execution date comes first.
        if (paraNameList.contains("queryByBizDate")) {
            sql.append(" order by D_BIZ_START_TIME desc");
        } else {
            sql.append(" order by D_EXECUTE_DATE desc");
        }
        return sql.toString();
    }

    /**
     * 
     * 获取按查询条件统计记录数的Sql
     * 
     * @param paraNameList
     * @return
     * @throws Exception
     */
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        // Uses the same join and setWhereSQL, so for the same filter list it counts exactly the
        // rows getQueryConditionSql lists and takes the same bind values; a count needs no
        // ordering.
        StringBuffer sql = new StringBuffer("select count(1) ")
                .append(" from t_t_job t inner join t_t_task_his  b ")
                .append(" on t.c_task_id = b.c_task_id and t.c_execute_oper_code = b.c_execute_oper_code ");
        StringBuffer whereSqlBuf = new StringBuffer();

        setWhereSQL(whereSqlBuf, paraNameList);
        if (whereSqlBuf.length() > 0) {
            sql.append(" where ").append(whereSqlBuf);
        }
        return sql.toString();
    }

    /**
     * 
     * 
     * 根据执行唯一Id查询子方案执行信息
     * 
     * @param paraNameList
     * @return
     * @throws Exception
     */
    public String getSubTask(List<String> paraNameList) throws Exception {
        // The base query already has a WHERE fixing c_item_code_p to '[root]', so filters from
        // setSubItemWhereSQL are appended with AND; D_ENDTIME is formatted to text as C_END_TIME.
        StringBuffer sql = new StringBuffer(
                "select  t.c_plan_code,t.c_plan_name,t.c_item_code,t.c_item_name ,t.c_execute_oper_code,")
                .append("t.C_EXECUTE_STATE,D_EXECUTE_DATE ,C_USER_CODE,")
                .append("C_EXEC_TYPE,")
                .append("D_BIZ_START_TIME,D_BIZ_END_TIME,C_REMARKS,C_TASK_CATEGORY,")
                .append("to_char(t.D_ENDTIME, 'YYYY-MM-DD HH24:mi:ss') C_END_TIME  ")
                .append(" from   T_S_WF_DISPATCH_HIS t where t.c_item_code_p = '[root]' ");
        StringBuffer whereSqlBuf = new StringBuffer();
        setSubItemWhereSQL(whereSqlBuf, paraNameList);
        if (whereSqlBuf.length() > 0) {
            sql.append(" AND ").append(whereSqlBuf);
        }
        // Rows group by task category in the Oracle Chinese stroke collation, then newest
        // execution date, then n_order ascending.
        sql.append(" order by NLSSORT(C_TASK_CATEGORY,'NLS_SORT = SCHINESE_STROKE_M'), D_EXECUTE_DATE DESC,n_order asc");
        return sql.toString();
    }

    /**
     * 拼方案Sql
     * 
     * @param whereSqlBuf
     * @param paraNameList
     * @return
     */
    private StringBuffer setSubItemWhereSQL(StringBuffer whereSqlBuf, List<String> paraNameList) {
        // Matching is case-insensitive; names with no branch add nothing and take no placeholder,
        // while a duplicate name adds its condition and placeholder again. Each fragment ends in "
        // AND " so conditions chain without checking position.
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase("ExecCodes")) {
                // ExecCodes and ARRAY_PLAN_CODE each take one bind value, a collection that
                // table() unnests, rather than one placeholder per element.
                whereSqlBuf.append("t.c_execute_oper_code in (select * from table(?)) AND ");
            } else if (fieldedName.equalsIgnoreCase("D_EXECUTE_DATE_BEGIN")) {
                whereSqlBuf.append("D_EXECUTE_DATE >= TO_DATE(?,'yyyy-mm-dd') AND ");
            } else if (fieldedName.equalsIgnoreCase("D_EXECUTE_DATE_END")) {
                // Adding 1 to the end date moves the bound to midnight after that day, so the
                // whole end day is included; D_BIZ_END_TIME works the same way.
                whereSqlBuf.append("D_EXECUTE_DATE < TO_DATE(?,'yyyy-mm-dd')+1  AND ");
            } else if ("D_BIZ_START_TIME".equalsIgnoreCase(fieldedName)) {
                whereSqlBuf.append("D_BIZ_START_TIME >= TO_DATE(?,'yyyy-mm-dd') AND ");
            } else if ("D_BIZ_END_TIME".equalsIgnoreCase(fieldedName)) {
                whereSqlBuf.append("D_BIZ_END_TIME < TO_DATE(?,'yyyy-mm-dd')+1 AND ");
            } else if (fieldedName.equalsIgnoreCase("ARRAY_PLAN_CODE")) {
                whereSqlBuf.append("t.C_PLAN_CODE in (select * from table(?))  AND ");
            } else if (fieldedName.equalsIgnoreCase(DispatchHisColumnName.c_FUN_CODE.name())) {
                // Here the c_FUN_CODE filter compares the item code of the history row itself.
                whereSqlBuf.append("t.C_ITEM_CODE =? AND ");
            } else if (fieldedName.equalsIgnoreCase(DispatchHisColumnName.c_Task_Category.name())) {
                whereSqlBuf.append(" t.C_TASK_CATEGORY =? AND ");
            }
        }
        // Every fragment ends with " AND ", so the buffer is handed to StringUtil.delLastSplitMark
        // with that separator only when something was appended; an empty buffer is left untouched.
        if (whereSqlBuf.length() > 0) {
            StringUtil.delLastSplitMark(whereSqlBuf, " AND ");
        }
        return whereSqlBuf;
    }

    /**
     * 
     * 拼执行历史查询条件Sql
     * 
     * @param whereSqlBuf
     * @param paraNameList
     * @return
     */
    public StringBuffer setWhereSQL(StringBuffer whereSqlBuf, List<String> paraNameList) {

        // Same scheme as setSubItemWhereSQL but for the t_t_job/t_t_task_his join: conditions are
        // appended to the given buffer, which is also returned. A null list fails in this loop.
        for (String fieldedName : paraNameList) {
            if (fieldedName.equalsIgnoreCase(DispatchHisColumnName.c_EXECUTE_OPER_CODE.name())
                    || fieldedName.equalsIgnoreCase("C_EXECUTE_OPER_CODE")) {
                whereSqlBuf.append("t.c_execute_oper_code = ? AND ");
            }
            else if (fieldedName.equalsIgnoreCase("D_EXECUTE_DATE_BEGIN")) {
                whereSqlBuf.append("D_EXECUTE_DATE >= TO_DATE(?,'yyyy-mm-dd') AND ");
            } else if (fieldedName.equalsIgnoreCase("D_EXECUTE_DATE_END")) {
                whereSqlBuf.append("D_EXECUTE_DATE < TO_DATE(?,'yyyy-mm-dd')+1  AND ");
            } else if (fieldedName.equalsIgnoreCase("ARRAY_PLAN_CODE")) {
                whereSqlBuf.append("C_CODE in (select * from table(?)) AND ");
            } else if ("D_BIZ_START_TIME".equalsIgnoreCase(fieldedName)) {
                whereSqlBuf.append("D_BIZ_START_TIME >= TO_DATE(?,'yyyy-mm-dd') AND ");
            } else if ("D_BIZ_END_TIME".equalsIgnoreCase(fieldedName)) {
                whereSqlBuf.append("D_BIZ_END_TIME < TO_DATE(?,'yyyy-mm-dd')+1 AND ");
            } else if (fieldedName.equalsIgnoreCase(DispatchHisColumnName.c_FUN_CODE.name())) {
                // The c_FUN_CODE filter keeps a job only when T_S_WF_DISPATCH_HIS has a root row
                // whose plan code equals the row's C_CODE and whose item code is the bound value.
                whereSqlBuf.append(" EXISTS (SELECT 1 FROM T_S_WF_DISPATCH_HIS WHERE C_PLAN_CODE = C_CODE AND C_ITEM_CODE = ? AND c_item_code_p = '[root]')   AND ");
            }

        }
        if (whereSqlBuf.length() > 0) {
            StringUtil.delLastSplitMark(whereSqlBuf, " AND ");
        }
        return whereSqlBuf;

    }

    /**
     * 
     * 修改状态与备注
     * 
     * @return
     * @throws Exception
     */
    public String updateSubItemStateAndRemark() throws Exception {

        // Bind order: new state, remark, execution code, plan code, item code; only root rows
        // (c_item_code_p '[root]') are changed.
        StringBuffer sql = new StringBuffer(" update T_S_WF_DISPATCH_HIS set C_EXECUTE_STATE =?, C_REMARKS =?")
                .append(" where   c_item_code_p = '[root]' ").append(" and   c_execute_oper_code=? and c_plan_code = ?")
                .append(" and   c_item_code = ?");

        return sql.toString();
    }

    /**
     * 
     * 方案结束时间sql
     * 
     */
    public String updateTaskEndTime() {
        // Bind order: end time, execution code, plan code, function code; unlike the state update
        // it does not restrict to root rows.
        return "update T_S_WF_DISPATCH_HIS set D_ENDTIME = ?  " // 结束时间
                + "where C_EXECUTE_OPER_CODE=? and C_PLAN_CODE= ? and C_FUN_CODE=?";
    }

    /**
     * 
     * 分组结束时间Sql
     * 
     */
    public String updateCategoryTaskEndTime() {
        // Same as updateTaskEndTime with the task category as a fifth bind value, narrowing the
        // update to one category's rows.
        return "update T_S_WF_DISPATCH_HIS set D_ENDTIME = ?  " // 结束时间
                + "where C_EXECUTE_OPER_CODE=? and C_PLAN_CODE= ? and C_FUN_CODE=? and C_TASK_CATEGORY=?";
    }
}
