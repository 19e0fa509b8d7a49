/*
 * Builds SQL text for queries, updates and deletes on the process instance table and the tables
 * joined with it, and returns each statement as a string with positional ? placeholders that the
 * caller binds. The class holds no fields, so every method only assembles text. Several methods
 * add a clause only when an argument is non-empty, and the caller must then bind one more value in
 * the matching position. Some statements read codes from R_S_FAST_CODE, which the
 * extractProcessInstance insert fills one row at a time, so those rows must be in place before
 * such a statement runs. Depending on the statement, that table's c_code holds instance ids, bind
 * data, unversioned process codes or main instance ids. Many queries number rows with row_number
 * and keep rn = 1 to pick the newest row in each group.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * <p/>
 * Module 流程实例表
 * <p/>
 * Description 生成流程实例表相关sql语句
 */
public class ProcessInstanceSqlBuilder implements SQLBuilder {
    public ProcessInstanceSqlBuilder() {
    }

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
        // Only this method resolves the table name through dbNameResolver. The literal statements
        // below name T_T_PROCESS_INSTANCE directly, so a remapped table name reaches only this
        // method.
        return dbNameResolver.getTableName(ProcessInstanceTableName.T_T_PROCESS_INSTANCE);
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyCode) {
        try {
            // Any exception thrown while turning propertyCode into a column constant or resolving
            // its name is caught. The catch returns an empty string instead of throwing, so
            // callers must treat "" as "no column for this property".
            return dbNameResolver.getColumnName(ProcessInstanceColumnName.valueOf(propertyCode));
        } catch (Exception ex) {
            //如果找不到对应的列名
            return "";
        }
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    /**
     * Looks up one instance by C_INSTANCE_ID and binds only that id. The column list matches the
     * other full-row selects, so one row mapper can read all of them.
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryDataByProcInstId() {
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE, "
                + "c_INSTANCE_NAME,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_INSTANCE_ID = ?";
    }

    /**
     * Binds the versioned process code first and then the execution date (C_EXEC_DATE). It is not
     * filtered by status, so finished, stopped and running instances are all returned.
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryProcessByDateAndProcessCode() {
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE, "
                + "c_instance_name,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_EXEC_DATE = ? ";
    }

    /**
     * Binds the process code and then the parent process instance id. It returns every status, so
     * the caller sees child instances whether they are running or finished.
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryProcessByProcessCodeAndParentProcessId() {
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE, "
                + "c_instance_name,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_PARENT_PROC_INST_ID = ? ";
    }


    /**
     * Same columns as the execution-date variant, but it matches on C_BIZ_START_TIME. The bind
     * order is process code, then business start time.
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryProcessByBIZStartDateAndProcessCode() {
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE, "
                + "c_instance_name,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_BIZ_START_TIME = ? ";
    }


    /**
     * 根据端口编码查询无日期流程实例信息
     *
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryProcessByProcessCodeNoDate(String portCode) {
        StringBuilder sb = new StringBuilder();
        // The status text 'EXECUTEING' must match the stored value exactly; the same literal is
        // used by every running-instance query in this class.
        sb.append(" select * from t_t_process_instance  where C_PROCESS_CODE = ? and c_status='EXECUTEING' ");
        if (!StringUtil.IsNullOrEmpty(portCode)) {
            // Rows with a null bind data also match, so instances not tied to a port are returned
            // for any port. For example, portCode "P1" binds (processCode, "P1"), while a null or
            // empty portCode binds only processCode.
            sb.append(" and ( c_bind_data is null or c_bind_data= ? )");
        }
        return sb.toString();
    }

    /**
     * 根据端口编码查询依赖流程实例信息
     *
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryRelaInstanceByCode(String portCode) {
        StringBuilder sb = new StringBuilder();
        // CTE a lists the related process codes configured under param code 'relaProcess' for the
        // bound process code. CTE b numbers the instances on the bound business date in each
        // (unversioned code, bind data, business date) group, newest start first. It keeps only
        // codes listed in a and only versions whose auto process row has n_laterst_flag = 0.
        sb.append("  with a as (select *  from T_T_AUTO_TASK_CONFIG_PARAM  where c_param_code = 'relaProcess' and c_process_code = ?),  b as (select inst.* from (select t.*, row_number() over(partition by c_process_code_noversion, c_bind_data,c_biz_start_time order by c_start_time desc ) rn  from t_t_process_instance t  where C_BIZ_START_TIME = ?  ");
        sb.append("  and exists (select 1 from a where a.c_param_value = t.c_process_code_noversion)  and  exists(select 1 from t_t_auto_process a1 where a1.n_laterst_flag=0 and a1.c_process_code=t.c_process_code) ");
        // The COMPLETED filter is applied after ranking. If the newest run of a group is still
        // executing or failed, that group returns nothing, even when an older run completed.
        sb.append(") inst where inst.rn=1 )  select * from b where b.c_status='COMPLETED' ");
        if (!StringUtil.IsNullOrEmpty(portCode)) {
            // The bind order is process code, then business date, then portCode when it is
            // non-empty. Instances with a null bind data pass for any port.
            sb.append(" and ( c_bind_data is null or c_bind_data= ? )");
        }
        return sb.toString();
    }

    /**
     * 根据端口编码查询依赖流程实例信息
     *
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryRelaInstanceByCodeNoDate() {
        StringBuilder sb = new StringBuilder();
        // Unlike queryRelaInstanceByCode there is no date filter here. The newest run is picked in
        // each (unversioned code, bind data, business date) group across all dates, limited to
        // versions flagged n_laterst_flag = 0.
        sb.append(" with a2 as (select inst.* from (select t.*, row_number() over(partition by c_process_code_noversion, c_bind_data,c_biz_start_time order by c_start_time desc ) rn from t_t_process_instance t  where exists(select 1 from t_t_auto_process a1 where a1.n_laterst_flag=0 and a1.c_process_code=t.c_process_code) ) inst where inst.rn=1) ");
        // This select list omits C_INPUT_START_TIME, C_INPUT_END_TIME and c_FULL_PROC_CODE, so a
        // mapper that reads those columns gets nothing for them from this query.
        sb.append(" select b.c_IDEN,b.c_PROCESS_CODE,b.C_INSTANCE_NAME,b.c_INSTANCE_ID,b.c_STATUS,b.c_RESULT,b.c_START_TIME,b.c_END_TIME,b.c_USER_CODE,b.c_EXECUTE_CODE,b.c_REMARK,b.c_BIZ_START_TIME,b.c_BIZ_END_TIME,b.c_EXEC_TYPE,b.c_BIND_DATA,b.c_START_NODE,b.c_EXEC_DATE,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,")
                .append(" b.C_PROCESS_CODE_NOVERSION,b.C_PARENT_TASK_INST_ID,b.C_PARENT_PROC_INST_ID,b.C_MAIN_PROC_INST_ID  from a2 b , ")
                .append(" (select distinct a.c_param_value C_PROCESS_CODE_NOVERSION  from T_T_AUTO_TASK_CONFIG_PARAM a where a.c_param_code = 'relaProcess' and a.c_process_code = ?) c ")
                .append(" where  b.C_PROCESS_CODE_NOVERSION = c.C_PROCESS_CODE_NOVERSION and b.c_status = 'COMPLETED'  ");
        // The only placeholder is the process code inside subquery c. Subquery c joins the related
        // unversioned codes to a2, and only groups whose newest run is COMPLETED are kept.
        return sb.toString();
    }

    /**
     * 根据流程编码查询执行中的流程实例信息
     *
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryRunningProcessByDateAndProcessCode() {
        // Only the process code is bound, and the result is limited to executing instances. No
        // date is compared, whatever the method name says.
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,C_INSTANCE_NAME,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE,"
                + "c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? "
                + "    and c_status = 'EXECUTEING' ";
    }

    /**
     * 查询已经存在的执行中的流程实例
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String existRunningInstances() {
        // Returns each distinct business start date that has an executing instance of the bound
        // process code. Two running instances on the same date yield one row.
        return " SELECT DISTINCT C_BIZ_START_TIME FROM  T_T_PROCESS_INSTANCE WHERE C_PROCESS_CODE = ? AND  C_STATUS = 'EXECUTEING' ";
    }

    /**
     * 根据业务日期区间，执行人来查询流程实例信息
     *
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryProcessByDateAndProcessCodeAndUserCode() {
        // Binds an inclusive business date range (lower bound, upper bound) and then the user
        // code. This list has no c_EXEC_DATE or c_instance_name column.
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,"
                + "c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_BIZ_START_TIME >= ? "
                + " and C_BIZ_START_TIME <= ? AND  C_USER_CODE = ? ";
    }

    /**
     * 通过流程实例ID获得任务实例
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryTaskInstantByProcessInstId() {
        // Reads history task rows of one process instance. DECODE treats a null End_Time_ as a
        // match for null, so unfinished tasks report EXECUTEING and tasks with any end time report
        // COMPLETED.
        return " select ttt.task_def_key_,ttt.Start_Time_,ttt.End_Time_,ttt.id_,ttt.assignee_ ,"
                + " decode(ttt.End_Time_ , null,'EXECUTEING','COMPLETED') C_STATUS from Act_Hi_Taskinst ttt where    ttt.proc_inst_id_  = ? ";
    }

    /**
     * 根据执行日期，流程编码和端口编码来查询流程实例信息
     *
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryProcessByDateAndProcessCodeAndPort() {
        // Requires an exact bind data match, so rows with a null bind data never match here. The
        // bind order is process code, execution date, bind data.
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE, "
                + "c_instance_name,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_EXEC_DATE = ? and c_BIND_DATA = ? ";
    }

    /**
     * 查询最新的流程实例
     *
     * @param processInstance 流程实例数据对象
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryLatestData(ProcessInstance processInstance) {
        // The inner query numbers rows per (process code, bind data), newest c_end_time first, and
        // excludes instances in status STOP. The outer filter keeps the first row of each group.
        StringBuffer sbSql = new StringBuffer("select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,"
                + "c_USER_CODE,c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,"
                + "c_START_NODE,c_EXEC_DATE, c_instance_name,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,"
                + "C_INPUT_START_TIME,C_INPUT_END_TIME,C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from ")
                .append(" (select t.*,row_number() over (partition by c_process_code, c_bind_data order by c_end_time desc) id "
                        + "from t_t_process_instance t where   c_status <> 'STOP'    ");
        // Date filters are added only for fields set on processInstance, and the caller must bind
        // them in the same order. For example, if only the business start time is set, there is a
        // single placeholder, and with neither set the query ranks across all dates.
        if (!StringUtil.IsNullOrEmpty(processInstance.getC_EXEC_DATE())) {
            sbSql.append(" and c_exec_date = ? ");
        }
        if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIZ_START_TIME())) {
            sbSql.append(" and C_biz_start_time = ? ");
        }
        // The filters sit inside the subquery, so the newest row is chosen among rows that already
        // match the dates, not across all rows.
        sbSql.append(" ) b where b.id  = 1 ");
        return sbSql.toString();
    }


    /**
     * 构造DeleteByProcessCodeNoVersion 的SQL
     * sql：delete from T_T_PROCESS_INSTANCE a where a.C_PROCESS_CODE_NOVERSION=?
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String buildDeleteByProcessCodeNoVersionSql() {
        // Removes every instance row whose unversioned code matches, across all versions and
        // statuses.
        return " delete from T_T_PROCESS_INSTANCE a where a.C_PROCESS_CODE_NOVERSION= ? ";
    }

    /**
     * 查询已经存在的执行中的流程实例
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryExistingInstanceByDateAndProcessCodeAndPort(List<String> portCodes) {
        // The port set comes from the rows in R_S_FAST_CODE that match c_bind_data, so those codes
        // must be inserted before this runs. Two placeholders are bound: process code, then
        // business start date.
        return " SELECT distinct C_INSTANCE_NAME FROM  T_T_PROCESS_INSTANCE,R_S_FAST_CODE WHERE c_bind_data = c_code and C_PROCESS_CODE = ? AND C_BIZ_START_TIME = ? AND C_STATUS = 'EXECUTEING'  ";
    }

    /**
     * 查询单端口且未进行中的流程实例
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryUnRunningInstanceByDateAndProcessCodeAndPort() {
        StringBuilder sb = new StringBuilder();
        sb.append(" select * ");
        // Ranks the rows for one process code, business date and bind data by start time, newest
        // first.
        sb.append(" from (select ROW_NUMBER() over(partition by b.c_process_code order by b.c_start_time desc) rn,b.* ");
        sb.append(" from (select C_INSTANCE_NAME,"
                + " c_start_time,"
                + " C_STATUS,"
                + " c_process_code");
        sb.append(" from T_T_PROCESS_INSTANCE a where a.c_process_code = ? AND C_BIZ_START_TIME = ? and c_bind_data = ?) b) ");
        // The status check runs after ranking. A row comes back only when the newest run is not
        // executing; an empty result means either no run exists or the newest one is still
        // running.
        sb.append("   where rn = 1 and C_STATUS != 'EXECUTEING' ");
        return sb.toString();
    }

    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryExistingInstanceByDateAndProcessCode() {
        // Unlike the port variant, this one has no DISTINCT and no R_S_FAST_CODE join, so it can
        // return the same instance name more than once.
        return " SELECT C_INSTANCE_NAME FROM  T_T_PROCESS_INSTANCE WHERE C_PROCESS_CODE = ? AND C_BIZ_START_TIME = ? AND C_STATUS = 'EXECUTEING' ";
    }

    /**
     * 根据端口编码查询依赖流程实例信息
     *
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryRelaInstanceByCodeAllStatus() {
        StringBuilder sb = new StringBuilder();
        sb.append(" with a2 as (select inst.* from (select t.*, row_number() over(partition by c_process_code_noversion, c_bind_data,c_biz_start_time order by c_start_time desc ) rn from t_t_process_instance t  where exists(select 1 from t_t_auto_process a1 where a1.n_laterst_flag=0 and a1.c_process_code=t.c_process_code) ) inst where inst.rn=1) ");
        sb.append(" select b.c_IDEN,b.c_PROCESS_CODE,b.C_INSTANCE_NAME,b.c_INSTANCE_ID,b.c_STATUS,b.c_RESULT,b.c_START_TIME,b.c_END_TIME,b.c_USER_CODE,b.c_EXECUTE_CODE,b.c_REMARK,b.c_BIZ_START_TIME,b.c_BIZ_END_TIME,b.c_EXEC_TYPE,b.c_BIND_DATA,b.c_START_NODE,b.c_EXEC_DATE,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,")
                .append(" b.C_PROCESS_CODE_NOVERSION,b.C_INPUT_START_TIME,b.C_INPUT_END_TIME,b.C_PARENT_TASK_INST_ID,b.C_PARENT_PROC_INST_ID,b.C_MAIN_PROC_INST_ID  from a2 b , ")
                .append(" (select distinct a.c_param_value C_PROCESS_CODE_NOVERSION  from T_T_AUTO_TASK_CONFIG_PARAM a where a.c_param_code = 'relaProcess' and a.c_process_code = ?) c ")
                .append(" where  b.C_PROCESS_CODE_NOVERSION = c.C_PROCESS_CODE_NOVERSION and b.C_BIZ_START_TIME = ?  ");
        return sb.toString();
    }


    /**
     * 单一流程实例检查：查询业务日期区间内执行中的流程实例的业务日期
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String validateTimeSlotSingle() {
        // BETWEEN includes both ends. The bind order is range start, range end, process code, and
        // it returns the distinct executing business dates inside the range.
        return " select distinct(c_biz_start_time) c_biz_start_time from  t_t_process_instance a where a.c_biz_start_time between ? and  ? and  c_process_code = ? and c_status = 'EXECUTEING' ";
    }

    @SuppressWarnings({"SpellCheckingInspection"})
    public String validateTimeSlotMutil() {
        // The inner join to R_S_FAST_CODE keeps only bind data codes currently in that table, so
        // rows with a null bind data never appear. The bind order is range start, range end,
        // process code.
        return "select distinct (c_biz_start_time) c_biz_start_time from t_t_process_instance a ,R_S_FAST_CODE b  "
                + "where a.c_bind_data = b.c_code and a.c_biz_start_time between ? and ? and c_process_code = ? and c_status = 'EXECUTEING'";

    }

    /**
     * 只包含输入时间段的检查，输入时间段里面处于执行的流程实例一定包含输入时间段
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String validateTimeSlotSingle2() {
        // The first value must fall within an executing instance's input time range, and the
        // second must be greater than that instance's business start time. The bind order is those
        // two values, then the process code.
        return "select c_input_start_time,c_input_end_time,c_instance_name from t_t_process_instance a where "
                + "? between a.c_input_start_time and a.c_input_end_time  and ? > a.c_biz_start_time "
                + " and a.c_process_code = ? and c_status = 'EXECUTEING' ";
    }

    @SuppressWarnings({"SpellCheckingInspection"})
    public String validateTimeSlotMutil2() {
        // Same test as validateTimeSlotSingle2, restricted to instances whose bind data is listed
        // in R_S_FAST_CODE.
        return "select c_input_start_time,c_input_end_time,c_instance_name from t_t_process_instance a,R_S_FAST_CODE b  where a.c_bind_data = b.c_code and  "
                + "? between a.c_input_start_time and a.c_input_end_time  and ? > a.c_biz_start_time "
                + " and a.c_process_code = ? and c_status = 'EXECUTEING' ";
    }


    /**
     * 将数组动态的插入到临时表中
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String extractProcessInstance() {
        // Inserts one code per execution, so filling the table with a list takes one execution per
        // element, for example as a batch. The R_S_FAST_CODE readers in this class see whatever
        // codes are present when they run.
        return "insert into r_s_fast_code(c_code) values(?)";
    }

    public String stopProcessInstance() {
        StringBuilder sb = new StringBuilder();
        // The one placeholder is the end time. Every instance whose id is listed in R_S_FAST_CODE
        // gets status and result STOP, so the ids must be inserted with extractProcessInstance
        // first.
        sb.append("update t_t_process_instance set c_status='STOP', c_result='STOP', c_end_time=?  WHERE  c_instance_id in (");
        sb.append("select c_code from r_s_fast_code");
        sb.append(")");

        return sb.toString();
    }

    @SuppressWarnings({"SpellCheckingInspection"})
    public String updateProcessBatchCount() {
        // The bind order is the new count, then the batch id. Every instance row of that batch
        // receives the same n_batch_count.
        return "update t_t_process_instance set n_batch_count=? where c_batch_id=?";
    }

    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryProcessInstanceInfoByBatchId() {
        // Returns all instance rows sharing one batch id, with no ordering.
        return "select * from t_t_process_instance where c_batch_id=?";
    }

    public String queryLastInstByUpTaskInstId() {
        // The highest c_iden comes first, so a caller that reads only the first row gets the last
        // inserted instance under that parent task.
        return "select * from t_t_process_instance where  C_PARENT_TASK_INST_ID=? order by c_iden desc ";
    }

    /**
     * 通过执行日期跟流程代码查询在执行中的：
     * select * from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_BIZ_START_TIME = ? and C_STATUS = 'EXECUTEING'
     *
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryLastInstByDateAndProcessCodeAndPort(String portCode) {
        // Returns executing instances for the bound process code and business start date.
        String sql = " select * from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_BIZ_START_TIME = ? AND c_STATUS = 'EXECUTEING'";
        if (!StringUtil.IsNullOrEmpty(portCode)) {
            // Added only when portCode is non-empty, as a third placeholder. For example, portCode
            // "P1" binds (code, date, "P1"), and an empty portCode leaves two binds that match any
            // bind data.
            sql += " and c_BIND_DATA = ? ";
        }
        return sql;
    }


    /**
     * 通过执行日期跟手动自动流程实例查询在执行中的：
     * select * from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_BIZ_START_TIME = ? and C_STATUS = 'EXECUTEING'
     *
     * @param autoProcess 手动自动流程 流程代码 业务日期等
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryInnstnceByPCodeAndDate(AutoProcess autoProcess) {
        String sql = " select * from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_BIZ_START_TIME = ? AND c_STATUS = 'EXECUTEING'";
        // The bind data filter is added only when the dimension map exists and has the key
        // "Datas". Its third placeholder takes a collection that table(?) unnests, and the other
        // case binds only code and date.
        if (autoProcess.getDataDimensionMap() != null && autoProcess.getDataDimensionMap().containsKey("Datas")) {
            sql += " and c_BIND_DATA in (select *from table(?)) ";
        }
        return sql;
    }
    /**
     * 通过流程代码查询在执行中的：
     * select * from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_STATUS = 'EXECUTEING'
     *
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryInnstnceByProcNoVCode() {
        // Filters on C_PROCESS_CODE, the versioned code, with one placeholder and executing status
        // only.
        return " select * from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? AND c_STATUS = 'EXECUTEING'";
    }

    /**
     * 通过执行日期跟流程实例查询所有状态的：
     *
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryLastInstAllStatusByDateAndProcessCodeAndPort(String portCode) {
        // All statuses are returned, and the newest start time is ordered first, so the first row
        // is the latest run.
        String sql = " select * from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_BIZ_START_TIME = ?  ";
        if (!StringUtil.IsNullOrEmpty(portCode)) {
            // The optional port clause comes before ORDER BY, so the port value is the third
            // placeholder when portCode is non-empty.
            sql += " and c_BIND_DATA = ?   ";
        }
        sql += " order by c_start_time desc ";
        return sql;
    }

    /**
     * 通过业务日期区间、流程代码查询执行中的流程实例：
     *
     * @param instanceManager 动态SQL参数组合类
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryInnstnceByInstMgrListAndDate(InstanceManager instanceManager) {
        // Binds the process code, then an inclusive business date range, to find executing
        // instances.
        String sql = " select * from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_BIZ_START_TIME >= ? and C_BIZ_START_TIME <= ? AND c_STATUS = 'EXECUTEING'";
        if (!StringUtil.IsNullOrEmpty(instanceManager.getC_BIND_DATA())) {
            // Added only when instanceManager carries bind data, and it is bound as the fourth
            // value.
            sql += " and c_BIND_DATA = ? ";
        }
        return sql;
    }

    /**
     * 根据业务日期和流程编码查询执行中的流程实例信息
     *
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryRelaInstanceByCodeInRunningStatus() {
        StringBuilder sb = new StringBuilder();
        // The bind order is business date first, then process code, the reverse of
        // queryRelaInstanceByCode. Only the given process code is ranked, and a group is returned
        // only when its newest run is executing.
        sb.append(" with " +
                " b as (select inst.* from (select t.*, row_number() over(partition by c_process_code_noversion, c_bind_data, c_biz_start_time order by c_start_time desc) rn " +
                " from t_t_process_instance t where C_BIZ_START_TIME = ? and   t.c_process_code = ? " +
                " and exists (select 1 from t_t_auto_process a1 where a1.n_laterst_flag = 0 and a1.c_process_code = t.c_process_code)) " +
                "inst where inst.rn = 1)  select * from b where b.c_status = 'EXECUTEING' ");
        return sb.toString();
    }

    /**
     * 根据执行日期和流程编码(无版本号)查询流程实例信息
     *
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryProcessByDateAndProcessCodeNoversion() {
        // Matches by unversioned code, so instances of every version on that execution date come
        // back. The bind order is code, then execution date.
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE, "
                + "c_instance_name,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE_NOVERSION = ? and C_EXEC_DATE = ? ";
    }

    /**
     * 根据执行日期，流程编码(无版本号)和端口编码来查询流程实例信息
     *
     * @return sql语句
     */
    @SuppressWarnings({"SpellCheckingInspection"})
    public String queryProcessByDateAndProcessCodeNoversionAndPort() {
        // Requires an exact bind data match, so rows with a null port are excluded. The bind order
        // is unversioned code, execution date, bind data.
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE, "
                + "c_instance_name,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE_NOVERSION = ? "
                + "and C_EXEC_DATE = ? and c_BIND_DATA = ? ";
    }


    /**
     * 查询每个端口上最近一次执行的流程实例
     *
     * @return sql语句
     */
    @SuppressWarnings("Duplicates")
    public String queryLastProcessInstanceByDate() {
        StringBuilder sb = new StringBuilder();
        sb.append("  WITH INS AS                                                                                                            ");
        // R_S_FAST_CODE must hold unversioned process codes here. One placeholder, the business
        // start date, limits INS to that date.
        sb.append("   (SELECT P.* FROM T_T_PROCESS_INSTANCE P, R_S_FAST_CODE R                                                              ");
        sb.append("     WHERE R.C_CODE = P.C_PROCESS_CODE_NOVERSION AND P.C_BIZ_START_TIME = ?)                                             ");
        sb.append("  SELECT *                                                                                                               ");
        // Keeps the row with the highest N_EXE_COUNT per (bind data, unversioned code). When
        // counts tie, ROW_NUMBER picks one of the tied rows without a fixed rule.
        sb.append("    FROM (SELECT ROW_NUMBER() OVER(PARTITION BY INS.C_BIND_DATA, INS.C_PROCESS_CODE_NOVERSION ORDER BY INS.N_EXE_COUNT DESC) RN,   ");
        sb.append("                 INS.* FROM INS)                                                                                         ");
        sb.append("   WHERE RN = 1                                                                                                          ");
        return sb.toString();
    }
    /**
     *
     * 通过流程代码以及日期查询该日期该流程代码最近一次流程实例ID：
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryLastProcessInstanceByProcCodeAndDate() {
        StringBuilder sb = new StringBuilder();
        // Returns every matching instance id, newest start first, so callers read the first row
        // for the latest one.
        sb.append("  select a.c_instance_id from t_t_process_instance a where a.c_process_code = ? and a.c_biz_start_time = ? order by a.c_start_time desc ");
        return sb.toString();
    }

    /**
     * 查询正在进行中的流程实例
     *
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryRunningProcessByProcessCodeNoversion(List<String> portList) {
        StringBuilder sb = new StringBuilder();
        // The first placeholder is a collection of unversioned codes that table(?) unnests. Only
        // executing instances are selected.
        sb.append(" select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,C_INSTANCE_NAME,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE,"
                + "c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE_NOVERSION in (select * from table(?)) ")
                .append(" and c_status = 'EXECUTEING' ");
        //如果端口不为空
        if (null != portList) {
            // This clause appears when portList is non-null, even if the list is empty, and it
            // adds a second collection placeholder. With an empty list, only rows with a null bind
            // data still match.
            sb.append(" and (c_bind_data in (select * from table(?)) or c_bind_data is null ) ");
        }
        return sb.toString();
    }

    /**
     * 通过父任务实例ID查询子流程实例
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryDataByParentInstId() {
        // The bind order is parent task instance id, then parent process instance id. All statuses
        // of the child instances are returned.
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,"
                + "c_USER_CODE,c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,"
                + "c_START_NODE,c_EXEC_DATE, c_INSTANCE_NAME,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,"
                + "C_INPUT_START_TIME,C_INPUT_END_TIME,C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from "
                + " T_T_PROCESS_INSTANCE where C_PARENT_TASK_INST_ID = ? and C_PARENT_PROC_INST_ID = ? ";
    }

    /**
     * 通过父流程实例ID以及流程的全路径过程编码查询子流程实例
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryInstByParentInstIdAndFullProcCode() {
        // The bind order is parent process instance id, then full process code, and only executing
        // child instances are returned.
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,"
                + "c_USER_CODE,c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,"
                + "c_START_NODE,c_EXEC_DATE, c_INSTANCE_NAME,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,"
                + "C_INPUT_START_TIME,C_INPUT_END_TIME,C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID," +
                "c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where C_PARENT_PROC_INST_ID = ? and c_FULL_PROC_CODE = ? and c_STATUS = 'EXECUTEING' ";
    }

    /**
     * 通过批次获取 主流程，子流程的当前任务
     *
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryCurrentTaskInMainAndSubProcInstByMainProcInstId() {
        StringBuilder sb = new StringBuilder();
        // For each process instance, keeps its most recently created runtime task from
        // ACT_RU_TASK.
        sb.append(" select * from ( select ROW_NUMBER() over(partition by a.proc_inst_id_ order by a.create_time_ desc ) rn,a.* from ACT_RU_TASK a ");
        // The instance set is every instance whose main process instance id equals the single
        // bound value.
        sb.append(" where a.proc_inst_id_ in ( select c.c_instance_id from t_t_process_instance c where c.c_main_proc_inst_id = ? ) ) where rn = 1 ");
        return sb.toString();
    }

    /**
     * 通过 主流程实例 ID，获取主流程以及子流程（包括在生成子流程节点的主流程）的当前任务
     *
     * @return sql 语句
     */
    @SuppressWarnings({"Duplicates", "SpellCheckingInspection"})
    public String queryCurrentTaskInMainAndSubProcInstByMainProcInstId(HashMap<String, String> paraMap) {
        StringBuffer sb = new StringBuffer();
        sb.append("  WITH  A2 AS  ");
        // The first placeholder is the business date and the second a delimited code string. A2
        // keeps the newest executing instance per (unversioned code, bind data) whose bind data is
        // listed in R_S_FAST_CODE.
        sb.append("  (SELECT C_PROCESS_CODE,c_process_name root_process_name, C_BIND_DATA C_SELECT_VALUE, C_INSTANCE_ID, C_RESULT , C_PROCESS_CODE_NOVERSION      ");
        sb.append("   FROM (SELECT T.*,  b.c_process_name  ,                                                                 ");
        sb.append("                ROW_NUMBER() OVER(PARTITION BY T.C_PROCESS_CODE_NOVERSION, T.C_BIND_DATA ORDER BY C_START_TIME DESC) AS ID             ");
        sb.append("           FROM T_T_PROCESS_INSTANCE T,T_T_AUTO_PROCESS B ,R_S_FAST_CODE C WHERE T.C_PROCESS_CODE = b.c_process_code and ");
        sb.append(" T.C_BIND_DATA = C.C_CODE AND  t.c_biz_start_time =  ? ");
        // instr needs the bound string to wrap each code in pipes. For example, "|A|B|" matches
        // code A through "|A|", while "A|B" matches neither A nor B.
        sb.append("            AND instr( ? ,'|' || T.C_PROCESS_CODE_NOVERSION || '|') > 0   ");
        sb.append("AND T.C_STATUS = 'EXECUTEING' ) TT");
        sb.append("  WHERE ID = 1),   ");

        sb.append("A1 AS   ");
        // A1 expands each A2 instance into the instances that carry it as C_MAIN_PROC_INST_ID.
        // DECODE blanks the process name when C_SUBPROC_FLAG is '0' and otherwise takes
        // B.C_PROCESS_NAME.
        sb.append("  (SELECT A2.C_PROCESS_CODE,A2.root_process_name, A2.C_SELECT_VALUE, T.C_INSTANCE_ID,DECODE(B.C_SUBPROC_FLAG,'0','',B.C_PROCESS_NAME) C_PROCESS_NAME, A2.C_RESULT ");
        sb.append("    FROM A2, T_T_PROCESS_INSTANCE T ");
        sb.append(",T_T_AUTO_PROCESS B         ");
        sb.append("   WHERE A2.C_INSTANCE_ID = T.C_MAIN_PROC_INST_ID    ");
        sb.append("AND  T.C_PROCESS_CODE = b.c_process_code  ), ");

        sb.append(" A4 AS   ");
        sb.append("  (SELECT DDD.*,       ");
        sb.append("        'EXECUTEING'  AS C_STATUS_TEMP  ");
        sb.append("  FROM (SELECT A1.*, NAME_ C_NODE_NAME, ");
        sb.append("ID_ AS TASK_INSTANCE_ID, act_ru_task.Create_Time_, ");
        sb.append("'' END_TIME_, act_ru_task.Task_Def_Key_ C_NODE_CODE,    ");
        sb.append("               ROW_NUMBER() OVER(PARTITION BY A1.C_SELECT_VALUE, A1.C_INSTANCE_ID, act_ru_task.TASK_DEF_KEY_ ORDER BY act_ru_task.Create_Time_  DESC) AS RN2 ");
        sb.append("      FROM act_ru_task, A1    ");
        // The (+) marks an outer join, so an instance with no runtime task still yields a row with
        // a null node code. Among tasks, the newest per (select value, instance, task key) is
        // kept.
        sb.append(" WHERE act_ru_task.PROC_INST_ID_(+) = A1.C_INSTANCE_ID ) DDD     ");
        sb.append(" WHERE DDD.RN2 = 1),   ");

        sb.append(" A5 AS    ");
        sb.append("(SELECT A4.*,  ");
        // Execution results are outer-joined by process and task instance. Result codes listed in
        // the DECODE map to FAIL or COMPLETE, and a missing or unlisted code keeps EXECUTEING.
        sb.append("    DECODE(RE.C_RESULT_CODE, '100000', 'FAIL', '200000', 'COMPLETE', '000000', 'COMPLETE', A4.C_STATUS_TEMP) C_TASK_STATUS ");
        sb.append(" FROM T_T_TASK_EXE_RESULT RE, A4       ");
        sb.append(" WHERE A4.C_INSTANCE_ID = RE.C_PROC_INST_ID(+)   ");
        sb.append("    AND A4.TASK_INSTANCE_ID = RE.C_TASK_INST_ID(+))");

        sb.append(" ,A6 AS ");
        sb.append("  (SELECT DDD.*                                                                                                                                         ");
        sb.append("     FROM (SELECT A5.*, C_OPER C_OPER_STATUS,                                                                                                           ");
        // Attaches the latest operation history row per (select value, instance, task id) by
        // C_UPDATE_TIME. The outer join keeps tasks with no history, and C_OPER_STATUS is null for
        // them.
        sb.append("                  ROW_NUMBER() OVER(PARTITION BY A5.C_SELECT_VALUE, C_INSTANCE_ID, C_TASK_ID ORDER BY C_UPDATE_TIME DESC) AS RN3                        ");
        sb.append("             FROM T_T_PROC_INST_OPER_HIS T, A5                                                                                                          ");
        sb.append("            WHERE A5.C_INSTANCE_ID = T.C_PROC_INST_ID(+)                                                                                                ");
        sb.append("              AND A5.C_NODE_CODE = T.C_TASK_ID(+)) DDD                                                                                                  ");
        sb.append("    WHERE DDD.RN3 = 1)   ");

        // 排除子流程节点（ChildrenTask）本身
        sb.append("  SELECT * FROM A6 ");
        // Drops instances that have no current task, because their node code is null after the
        // outer join.
        sb.append("  WHERE A6.C_NODE_CODE IS NOT NULL                                   ");
        sb.append("      AND NOT EXISTS (SELECT 1                                                                    ");
        sb.append("              FROM T_S_WF_NODE_INFO WF, T_T_PROCESS_INSTANCE INS                                  ");
        sb.append("             WHERE INS.C_PROCESS_CODE = WF.C_PROCESS_CODE                                         ");
        sb.append("               AND INS.C_INSTANCE_ID = A6.C_INSTANCE_ID                                           ");
        sb.append("               AND A6.C_NODE_CODE = WF.C_NODE_CODE                                                ");
        // Also drops rows whose node is defined as a ChildrenTask for that instance's process
        // code.
        sb.append("               AND (WF.C_NODE_TYPE = 'ChildrenTask'))              ");

        return sb.toString();
    }

    /**
     * 获取KJDP批次日志中要使用的流程实例
     * @return sql 语句
     */
    public String queryProcInstByBizDateForKJDPHisLog() {
        StringBuilder sb = new StringBuilder();
        // Returns every instance on the bound business start date, whatever its status.
        sb.append("   SELECT P.* FROM T_T_PROCESS_INSTANCE P where P.c_Biz_Start_Time = ? ");
        return sb.toString();
    }

    /**
     * 取出当前批次重启未处理的重启的流程实例
     * @return sql 语句
     */
    public String queryUnHandledRestartStopInstsCurrentDate() {
        StringBuilder sb = new StringBuilder();
        sb.append(" select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,"
                + "c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE, "
                + "c_INSTANCE_NAME,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,"
                + "C_PARENT_TASK_INST_ID,C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  ");
        sb.append(" (select a.*,row_number() ");
        // Ranks per (unversioned code, bind data), newest start first. The filters below run
        // before ranking, so a newer handled row does not hide an older unhandled one.
        sb.append("  over(partition by a.C_PROCESS_CODE_NOVERSION, a.c_bind_data order by a.c_start_time desc) rn ");
        sb.append(" from T_T_PROCESS_INSTANCE a, t_t_auto_process b ");
        sb.append(" where a.c_BIZ_START_TIME = ?  ");
        // A null c_remark counts as not yet handled. Only rows whose remark is null or differs
        // from the marker qualify.
        sb.append(" and (a.c_remark is null or a.c_remark != 'handleRestartRedo') ");
        sb.append(" and a.c_process_code = b.c_process_code  ");
        // Only versions flagged n_laterst_flag = 0 are joined in. Rows whose process code has no
        // such auto process row are skipped.
        sb.append(" and b.n_laterst_flag = 0  ");
        sb.append(" and a.c_status = 'RESTARTSTOP'  ");
        // Only top-level instances in status RESTARTSTOP are kept, since rows with a parent task
        // instance are excluded.
        sb.append(" and a.c_parent_task_inst_id is null ) where rn = 1  ");
        return sb.toString();
    }

    /**
     * 更新流程实例记录,标记为已处理重启重做
     * @return sql 语句
     */
    public String updateProcInstRedoMark() {
        // Writes the same marker that queryUnHandledRestartStopInstsCurrentDate filters out, so an
        // instance marked here is excluded from that query afterwards. It binds one instance id.
        return " update T_T_PROCESS_INSTANCE a set a.c_remark = 'handleRestartRedo' where a.c_instance_id = ? ";
    }

    /**
     * 通过父批次获取，子流程的当前任务
     *
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryCurrentTaskByMainProcInstId() {
        StringBuilder sb = new StringBuilder();

        sb.append("  SELECT DDD.*                                                                                                                           ");
        // Ranks runtime tasks per (process instance, task key), newest created first, and keeps
        // one row for each.
        sb.append("    FROM (SELECT ROW_NUMBER() OVER(PARTITION BY A.PROC_INST_ID_,A.TASK_DEF_KEY_ ORDER BY A.CREATE_TIME_ DESC) RN,    ");
        sb.append("                 a.task_def_key_,a.name_,B.C_CODE C_MAIN_PROC_INST_ID  ,c.C_PROCESS_CODE                                                                                                          ");
        sb.append("            FROM ACT_RU_TASK A,R_S_FAST_CODE B, T_T_PROCESS_INSTANCE C                                                               ");
        // R_S_FAST_CODE holds main process instance ids here. The statement has no placeholders,
        // so the rows in that table alone decide which instances are read.
        sb.append("           WHERE C.C_MAIN_PROC_INST_ID = B.C_CODE AND A.PROC_INST_ID_ = C.C_INSTANCE_ID) DDD                                             ");
        sb.append("   WHERE RN = 1                                                                                                                      ");
        sb.append("      AND NOT EXISTS (SELECT 1                                                                    ");
        sb.append("              FROM T_S_WF_NODE_INFO WF                               ");
        sb.append("             WHERE DDD.C_PROCESS_CODE = WF.C_PROCESS_CODE                                         ");
        sb.append("               AND DDD.TASK_DEF_KEY_ = WF.C_NODE_CODE                                                ");
        // Excludes tasks whose node is defined as a ChildrenTask in the instance's process code.
        sb.append("               AND (WF.C_NODE_TYPE = 'ChildrenTask'))              ");

        return sb.toString();
    }

    /**
     * 通过父流程实例ID查询流程实例
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryProcessByParentProcessInstId() {
        // Binds only the parent process instance id and returns child instances of every status.
        return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,c_EXECUTE_CODE,"
                + "c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE, c_instance_name,"
                + "c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME,C_PARENT_TASK_INST_ID,"
                + "C_PARENT_PROC_INST_ID,C_MAIN_PROC_INST_ID,c_FULL_PROC_CODE from  T_T_PROCESS_INSTANCE where  "
                + "C_PARENT_PROC_INST_ID = ? ";
    }

    /**
     * 通过主流程实例ID以及全过程路径编码查询流程实例ID  c_instance_id
     * @return sql 语句
     */
    @SuppressWarnings("Duplicates")
    public String queryProcInstByMainInstIdAndFullProcCode() {
        //传入参数：主流程实例，全过程路径编码
        return "  select a.c_process_code, a.c_instance_id from t_t_process_instance a where a.c_main_proc_inst_id = ? and a.c_full_proc_code = ? and a.c_status = 'EXECUTEING' ";
    }
}
