/*
 * Builds SQL text for the task execution result table and for related lookups against process
 * instances and runtime tasks. The generic select and insert statements take their columns from
 * the column enum through a DBNameResolver, while the specialised queries are fixed Oracle-dialect
 * strings using rownum, dual, merge and table(). Each method only returns text with ?
 * placeholders, and the caller must bind values in the order the placeholders appear and then run
 * the statement. The class holds no fields.
 */
package com.brabelor.fast.task.automatic.exeResult.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class AutoTaskExeResultSqlBuilder implements SQLBuilder {

    private String getTaskExeResultTable(){
        return AutoTaskExeResultTable.taskExeResult.toString();
    }

    /**
     * Lists the twelve columns used by both select and insert, in a fixed order, and the insert
     * binds its values in this same order; errorDesc is not part of the list.
     */
    private String getTaskExeResultSelectSql(DBNameResolver dbNameResolver){
        StringBuilder sqlBuilder  = new StringBuilder();
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.id)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.procInstId)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.taskInstId)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.processCode)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.taskId)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.updateDate)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.updateTime)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.resultCode)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.resultMsg)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.skipFlag)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.taskFullPath)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskExeResultColumnName.procMainInstId));
        return sqlBuilder.toString();
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder  = new StringBuilder("DELETE FROM ");
        sqlBuilder.append(getTaskExeResultTable()).append(" WHERE ");
        // Unlike the select list, these columns are written straight from the enum's own names
        // rather than through the resolver, and the caller binds the process instance id first and
        // the task instance id second.
        sqlBuilder.append(AutoTaskExeResultColumnName.procInstId.toString()).append("=?");
        sqlBuilder.append(" and ");
        sqlBuilder.append(AutoTaskExeResultColumnName.taskInstId.toString()).append("=?");
        return sqlBuilder.toString();
    }

    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder  = new StringBuilder("INSERT INTO ");
        sqlBuilder.append(getTaskExeResultTable()).append(" (");
        // The twelve placeholders match the twelve columns of the shared list, from id first to
        // procMainInstId last, so adding a column there needs one more placeholder here.
        sqlBuilder.append(getTaskExeResultSelectSql(dbNameResolver)).append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
        return sqlBuilder.toString();
    }

    /**
     * Upserts one result row keyed by process instance id plus task instance id, with ten
     * parameters bound in the order of the using clause, from c_iden through c_skip_flag.
     */
    public String insertOrUpdate(DBNameResolver dbNameResolver) {
        StringBuilder sb = new StringBuilder();
        sb.append(" merge into "+getTaskExeResultTable()+" t1   ");
        sb.append("\t   using (select  ? c_iden, ? c_proc_inst_id , ? c_task_inst_id, ? c_process_code, ? c_task_id, ? c_update_date, ? c_update_time , ? c_result_code, ");
        sb.append(" ? c_result_msg, ? c_skip_flag  " +
                " from dual) t2      ");
        // The process and task instance ids are the only match keys; when they match, only the
        // date, time, result code, message and skip flag are updated, while id, process code and
        // task id keep their stored values.
        sb.append("\t   on (t1.c_proc_inst_id = t2.c_proc_inst_id " +
                " and t1.c_task_inst_id = t2.c_task_inst_id)      ");
        sb.append("   when matched then      ");
        sb.append("    update set t1.c_update_date = t2.c_update_date,t1.c_update_time = t2.c_update_time  ,t1.c_result_code = t2.c_result_code ,t1.c_result_msg = t2.c_result_msg,t1.c_skip_flag = t2.c_skip_flag    ");
        sb.append("    when not matched then       ");
        // Inserts only ten columns, so taskFullPath and procMainInstId are not set by this
        // statement.
        sb.append("\t  insert   (c_iden,c_proc_inst_id ,c_task_inst_id,c_process_code,c_task_id,c_update_date,c_update_time ,c_result_code,c_result_msg,c_skip_flag)   ");
        sb.append("\t    values (t2.c_iden,t2.c_proc_inst_id ,t2.c_task_inst_id,t2.c_process_code,t2.c_task_id,t2.c_update_date,t2.c_update_time ,t2.c_result_code,t2.c_result_msg,t2.c_skip_flag)    ");
        return sb.toString();
    }

    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder  = new StringBuilder("SELECT ");
        // The bare select has no WHERE clause, and the filtered variants below append one to it.
        sqlBuilder.append(getTaskExeResultSelectSql(dbNameResolver)).append(" FROM ").append(getTaskExeResultTable());
        return sqlBuilder.toString();
    }
    public String buildSelectListByProcessCode(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder  = new StringBuilder(this.buildSelectSql(dbNameResolver));
        sqlBuilder.append(" WHERE ");
        sqlBuilder.append(AutoTaskExeResultColumnName.processCode.toString()).append("=?");
        return sqlBuilder.toString();
    }
    public String buildSelectListByProcInstId(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder  = new StringBuilder(this.buildSelectSql(dbNameResolver));
        sqlBuilder.append(" WHERE ");
        sqlBuilder.append(AutoTaskExeResultColumnName.procInstId.toString()).append("=?");
        return sqlBuilder.toString();
    }
    /**
     * 检查当前流程实例id 下的 所有任务实例中 是否有执行失败的任务
     * @return
     */
    public String buildCheckProcInstHaveErrorTask(){
        // Returns a count, not rows, so the caller gets zero or more for the one bound process
        // instance id.
        return "select count(1) from T_T_Task_EXE_RESULT a where C_RESULT_CODE='100000' and C_PROC_INST_ID = ? ";
    }
    /**
     * 检查流程实例下任务组最新的待办任务是否成功完成   且不再跳过之列
     * @return
     */
    public String buildProcInstTaskInstGroup(){
        // The inner query takes the largest numeric c_iden for each task id as that task's latest
        // row; for example, rows 5 and 9 for one task leave only 9. The outer query keeps those
        // latest rows only when they carry code '100000' and no skip flag. The process instance id
        // is bound twice, and c_iden must hold numeric text for to_number to work.
        StringBuffer sb = new StringBuffer("select 1 from T_T_Task_EXE_RESULT a , ")
                .append(" (select max(to_number(c_iden)) as iden from T_T_Task_EXE_RESULT a where  C_PROC_INST_ID =  ?  group by a.c_task_id) b ")
                .append(" where a.c_iden = b.iden  and  C_PROC_INST_ID =  ? ")
                .append("  and c_result_code = '100000'  and c_skip_flag is null");
        return sb.toString();
    }

    /**
     * 检查流程实例id 中最后执行任务组是否有失败的任务  且不再跳过之列
     * @return
     */
    public String buildLastTaskInstGroupHaveErrorTask(){
        // Binds the process instance id and then a task id. The rows are ordered newest first by
        // date and time before rownum is assigned, so r = 1 is that task's most recent row, and
        // the count is therefore 0 or 1, depending on whether that row has code '100000' and a
        // null skip flag.
        return "select count(1) from (select rownum r,b.* from (select * from T_T_Task_EXE_RESULT a where a.c_proc_inst_id = ?  order by a.c_update_date desc, a.c_update_time desc) b where b.c_task_id = ? order by b.c_update_time desc ) where r = 1 " +
                "and c_result_code = '100000'  and c_skip_flag is null ";
    }
    /**
     * 获取流程实例 正执行的任务
     * @return
     */
    public String buildProcInstRunningTaskIds(){
        // Reads task definition keys from the runtime task table ACT_RU_TASK for one process
        // instance id.
        return "select task_def_key_ from ACT_RU_TASK f where f.proc_inst_id_ = ?  ";
    }
    /**
     * 获取流程实例 正执行的用户任务
     * @return
     */
    public String buildProcInstRunningUserTaskIds(){
        // Narrows the result to keys that start with 'userTask'.
        return " select task_def_key_ from ACT_RU_TASK f where f.proc_inst_id_ = ? and f.task_def_key_ like 'userTask%' ";
    }
    /**
     * 获取流程实例 正执行的用户任务, 不包含自身用户任务
     * @return
     */
    public String buildProcInstRunningUserTaskIdsNotSelf(){
        // The second parameter is a runtime task ID_, which is excluded from the result.
        return " select task_def_key_ from ACT_RU_TASK f where f.proc_inst_id_ = ? and f.task_def_key_ like 'userTask%'  and f.ID_ != ? ";
    }

    /**
     * 根据流程实例id 与 任务实例Id 获取 任务具体结果
     * @param dbNameResolver
     * @return
     */
    public String buildSelectInfoByProcInstIdAndTaskInstId(DBNameResolver dbNameResolver){
        // Binds the process instance id first and the task instance id second, and it uses the
        // same WHERE clause as the delete statement.
        StringBuilder sqlBuilder  = new StringBuilder(this.buildSelectSql(dbNameResolver));
        sqlBuilder.append(" WHERE ");
        sqlBuilder.append(AutoTaskExeResultColumnName.procInstId.toString()).append("=?");
        sqlBuilder.append(" and ");
        sqlBuilder.append(AutoTaskExeResultColumnName.taskInstId.toString()).append("=?");
        return sqlBuilder.toString();
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return getTaskExeResultTable();
    }

    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        // valueOf throws IllegalArgumentException for a name that matches no constant and
        // NullPointerException for null.
        return dbNameResolver.getColumnName(AutoTaskExeResultColumnName.valueOf(name));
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

    /**
     * The first placeholder is always the process code without version, and the CTE turns it into
     * the process code of the version whose n_laterst_flag is 0.
     */
    public String queryTaskResultInfoByProcessNoversionAndTaskIdAndBizdate(String portCode){
        StringBuilder sb = new StringBuilder();
        sb.append(" with aaa as (select b.c_process_code from t_t_auto_process b where b.c_process_code_noversion = ? and b.n_laterst_flag = 0)  ");
        sb.append("\tselect c_result_code,c_skip_flag  from (select c.c_result_code,c.c_skip_flag from t_t_task_exe_result c, aaa where c.c_process_code = aaa.c_process_code  ");
        // Parameter count depends on portCode. When it is empty, the order is code without
        // version, business start time and task id. Otherwise the bind-data value comes second,
        // giving four parameters.
        if (StringUtil.IsNullOrEmpty(portCode)){
            sb.append(" and c.c_proc_inst_id in (select a.c_instance_id from t_t_process_instance a where a.c_process_code = aaa.c_process_code and a.c_biz_start_time = ? and (a.c_status = 'COMPLETED' or a.c_status = 'EXECUTEING')) and c.c_task_id = ?  ");
        }else{
            sb.append(" and c.c_proc_inst_id in (select a.c_instance_id from t_t_process_instance a where a.c_bind_data = ? and a.c_process_code = aaa.c_process_code and a.c_biz_start_time = ? and (a.c_status = 'COMPLETED' or a.c_status = 'EXECUTEING')) and c.c_task_id = ?  ");
        }
        // Rownum is applied after the newest-first ordering, so only the latest matching row's
        // result code and skip flag come back.
        sb.append("\torder by c.c_update_time desc) where rownum = 1 ");


        return sb.toString();
    }

    /**
     * 根据流程实例id 与 任务Id 获取 任务具体结果
     * @param dbNameResolver
     * @return
     */
    public String buildSelectInfoByProcInstIdAndTaskId(DBNameResolver dbNameResolver){
        // Filters on the task definition id instead of the task instance id, with the process
        // instance id bound first.
        StringBuilder sqlBuilder  = new StringBuilder(this.buildSelectSql(dbNameResolver));
        sqlBuilder.append(" WHERE ");
        sqlBuilder.append(AutoTaskExeResultColumnName.procInstId.toString()).append("=?");
        sqlBuilder.append(" and ");
        sqlBuilder.append(AutoTaskExeResultColumnName.taskId.toString()).append("=?");
        return sqlBuilder.toString();
    }

    /**
     * 查询t_t_task_exe_result 表中指定更新日期下最近的若干条执行任务
     * @return
     */
    public String queryHisTaskResult() {
        // Binds an update date and then a row limit, and the limit is applied after the
        // newest-first ordering; for example, a limit of 10 returns the ten latest rows of that
        // date.
        return " select * from (select rownum r,d.* from (select a.* from t_t_task_exe_result a where a.c_update_date = ? order by a.c_update_time desc) d) where r <= ? " ;
    }

    /**
     * 删除task_exe_result 中 当前流程实例id + 任务id 的值
     * @return
     */
    public String deleteByProcInstIdAndTaskNodeKey() {
        // The second parameter is expanded with table(), so it must be bound as a database
        // collection of task ids, not as a plain string.
        return "delete from  t_t_task_exe_result a where a.c_proc_inst_id = ? and a.c_task_id in (select * from table(?))";
    }

    /**
     * 删除task_exe_result 中流程 流程实例id 的值
     * @return
     */
    public String deleteByProcInstId() {
        return " delete from  t_t_task_exe_result a where a.c_proc_inst_id = ? "  ;
    }

    /**
     * Takes no parameters and returns at most 50 of the newest rows whose process instance id
     * appears as a c_code in R_S_FAST_CODE.
     */
    public String queryHisTaskResultByProcInstId() {
        StringBuilder sb = new StringBuilder();
        sb.append("  select C_PROCESS_CODE, C_PROC_INST_ID, C_TASK_ID, C_TASK_INST_ID  ");
        sb.append("  from (select rownum r, d.C_PROCESS_CODE, d.C_PROC_INST_ID, d.C_TASK_ID, d.C_TASK_INST_ID  ");
        sb.append("  from (select a.C_PROCESS_CODE, a.C_PROC_INST_ID, a.C_TASK_ID, a.C_TASK_INST_ID ");
        sb.append("  from t_t_task_exe_result a  ");
        sb.append("  where exists (SELECT 1 FROM R_S_FAST_CODE rsf WHERE rsf.c_code = a.c_proc_inst_id)  ");
        sb.append("  order by a.c_update_time desc) d)  ");
        sb.append("  where r <= 50  ");
        return sb.toString();
    }

    /**
     * 查询流程结果
     * @param portCode
     * @return
     */
    public String queryProcInstResultInfoByProcessNoversionAndTaskIdAndBizdate(String portCode) {
        // Parameters are the process code without version and the execution date, plus the bind
        // data when portCode is not empty, and only the status of the most recently started
        // instance is returned.
        StringBuilder sb = new StringBuilder();
        sb.append("  select c_status from (select a.c_status  ");
        sb.append("  from t_t_process_instance a  ");
        // This subquery is compared with =, so it must yield a single process code, or Oracle
        // rejects the query.
        sb.append("  where a.c_process_code = (select b.c_process_code  ");
        sb.append("  from t_t_auto_process b  ");
        sb.append("  where b.c_process_code_noversion = ?  ");//processCodeNoVersion
        sb.append("  and b.n_laterst_flag = 0)  ");
        sb.append("  and a.c_exec_date = ?  ");
        if (!StringUtil.IsNullOrEmpty(portCode)){
            sb.append("  and a.c_bind_data = ?   ");//portCode
        }
        sb.append("  order by a.c_start_time desc) where rownum = 1  ");

        return sb.toString();
    }

    public String checkProcInstLastTaskHaveSuspendTask(){
        // Returns the runtime task keys of one process instance that also have a
        // t_t_proc_inst_oper row with c_oper '1' for the same instance and task.
        return " select f.task_def_key_  from ACT_RU_TASK f where f.proc_inst_id_ = ? and exists (select 1 from t_t_proc_inst_oper a where a.c_proc_inst_id = f.proc_inst_id_ and a.c_task_id = f.task_def_key_ and a.c_oper = '1') ";
    }
}
