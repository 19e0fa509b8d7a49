/*
 * Supplies parameterized SQL for process-instance operation records in t_t_proc_inst_oper and
 * their history in t_t_proc_inst_oper_his. The generic SQLBuilder methods return null, so SQL is
 * reached only through the named methods. Callers bind their placeholders in the order shown,
 * which is mostly the process instance id followed by the task id.
 */
package com.brabelor.fast.task.automatic.process.operlog.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutomaticOperLogSqlBuilder implements SQLBuilder {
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
        return null;
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return null;
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    public String queryOperLogHisByParams() {

        // History is returned newest first, so the first row is the latest operation for that
        // instance and task.
        return " select a.c_iden,a.c_proc_inst_id,a.c_task_inst_id,a.c_task_id,a.c_oper,a.c_update_time,a.c_update_by,a.c_reason,a.c_main_proc_inst_id,a.c_full_proc_code " +
                "from t_t_proc_inst_oper_his a where a.c_proc_inst_id = ? and a.c_task_id = ? order by  c_update_time desc ";
    }

    public String queryOperLogHisByProcInstId(){

        return " select a.c_iden,a.c_proc_inst_id,a.c_task_inst_id,a.c_task_id,a.c_oper,a.c_update_time,a.c_update_by,a.c_reason,a.c_main_proc_inst_id,a.c_full_proc_code " +
                "from t_t_proc_inst_oper_his a where a.c_proc_inst_id = ? order by  c_update_time desc ";

    }

    public String queryOperLogByParams() {
        // Reads current records, which have no update time, user or reason columns; those columns
        // exist only in the history table.
        return " select a.c_iden,a.c_proc_inst_id,a.c_task_inst_id,a.c_task_id,a.c_oper,a.c_main_proc_inst_id,a.c_full_proc_code " +
                "from t_t_proc_inst_oper a where a.c_proc_inst_id = ? and a.c_task_id = ? ";
    }

    public String insertIntoOperLog() {

       // Ten placeholders in column order; the last binds n_invalid, which the instance-wide and
       // task-list deletes below test for 0.
       String sql = " insert into t_t_proc_inst_oper a (a.c_iden,a.c_proc_inst_id,a.c_task_inst_id,a.c_task_id,a.c_oper,a.c_main_proc_inst_id,a.c_full_proc_code,a.c_oper_name,a.c_oper_value,a.n_invalid) " +
                "values (?,?,?,?,?,?,?,?,?,?) ";

        return sql;
    }


    public String insertIntoOperLogHis() {


        // Twelve placeholders; unlike the current table, it takes update time, user and reason and
        // has no n_invalid.
        return " insert into t_t_proc_inst_oper_his a (a.c_iden,a.c_proc_inst_id,a.c_task_inst_id,a.c_task_id,a.c_oper,a.c_update_time,a.c_update_by," +
                "a.c_reason,a.c_main_proc_inst_id,a.c_full_proc_code,a.c_oper_name,a.c_oper_value) values (?,?,?,?,?,?,?,?,?,?,?,?) ";
    }

    public String queryOperLogByInstIdAndTaskCode(){

        // Same columns and filter as queryOperLogByParams.
        return " select a.c_iden,a.c_proc_inst_id,a.c_task_inst_id,a.c_task_id,a.c_oper,a.c_main_proc_inst_id,a.c_full_proc_code from  t_t_proc_inst_oper" +
                " a where a.c_proc_inst_id = ? and a.c_task_id = ? ";
    }

    /**
     * 删除指定流程实例和任务的全部操作记录
     */
    public String deleteOperLog(){
        // Removes rows whatever their n_invalid value, unlike deleteOperLogByTaskId and
        // deleteOperLogByInstId.
        return "delete from  t_t_proc_inst_oper a where a.c_proc_inst_id = ? and a.c_task_id = ?";
    }

    public String deleteWarningStatusOperLog(){
        // The third placeholder narrows the delete to rows whose c_oper equals the bound value.
        return "delete from  t_t_proc_inst_oper a where a.c_proc_inst_id = ? and a.c_task_id = ? and a.c_OPER = ?";
    }

    public String queryOperLogByInstId(){
        // Same columns as queryOperLogByParams, but covers every task of one instance and sets no
        // row order.
        return  " select a.c_iden,a.c_proc_inst_id,a.c_task_inst_id,a.c_task_id,a.c_oper,a.c_main_proc_inst_id,a.c_full_proc_code from " +
                "t_t_proc_inst_oper a where a.c_proc_inst_id = ? ";
    }


    /**
     * 按更新时间倒序查询指定流程实例和任务的操作历史记录
     */
    public String queryLastFileScanOperLogHisByProcInstIdAndTaskId(){
        return " select a.c_iden,a.c_proc_inst_id,a.c_task_inst_id,a.c_task_id,a.c_oper,a.c_update_time from  t_t_proc_inst_oper_his a " +
                "where a.c_proc_inst_id = ? and a.c_task_id = ?  order by a.c_update_time desc ";
    }

    /**
     * 批量删除操作历史记录
     */
    public String deleteOperLogHis(){

        // The second placeholder binds a collection of task ids that table(?) expands into rows,
        // so one statement covers several tasks.
        return "delete from  t_t_proc_inst_oper_his a where a.c_proc_inst_id = ? and a.c_task_id in (select * from table(?))";
    }

    /**
     * 删除指定任务中 n_invalid 为 0 的操作记录
     */
    public String deleteOperLogByTaskId(){

        // Rows with any other n_invalid value are kept.
        return "delete from  t_t_proc_inst_oper a where a.c_proc_inst_id = ? and a.n_invalid = 0 and a.c_task_id in (select * from table(?))";
    }

    /**
     * 根据流程实例id删除历史记录
     */
    public String deleteOperLogHisByInstId(){
        return "delete from  t_t_proc_inst_oper_his a where a.c_proc_inst_id = ? ";
    }

    /**
     * 根据流程实例id删除 n_invalid 为 0 的操作记录
     */
    public String deleteOperLogByInstId(){
        return "delete from  t_t_proc_inst_oper a where a.c_proc_inst_id = ?  and a.n_invalid = 0  ";
    }

}
