/*
 * Supplies the raw SQL strings that AutoMsgPolicyDao prepares and binds, while the generic
 * SQLBuilder methods return null. Each query uses row_number ordered by start time descending to
 * keep only the newest process instance per key, so a rerun replaces its earlier attempt instead
 * of being counted twice.
 */
package com.brabelor.fast.task.automatic.msgpolicy.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 自动化群消息策略sql生成器
 *
 */
public class AutoMsgPolicySqlBuilder implements SQLBuilder {

	public AutoMsgPolicySqlBuilder() {
	}

	/**
	 * Generic statement, table and condition generation is left unimplemented here, and these
	 * methods return null.
	 */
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

	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	/**
	 * di collects bound values from type-1 dimension rows and port monitor rows, and t keeps
	 * matching instances for the given times. t1 then keeps the newest instance per process and
	 * bind data, and only COMPLETED ones are counted; a value whose newer run is still running is
	 * not counted.
	 */
	public String checkProcessIsFinish() {
		StringBuilder sql = new StringBuilder();
		sql.append(" with  di AS (select  dime.c_process_code, dime.c_select_value c_bind_data, dime.c_select_value, dime.c_data_type  from  T_T_AUTO_PROCESS_DIMENSION dime " +
				"where dime.c_data_type = '1' union select c_process_code,c_bind_data,c_select_value,c_data_type from R_AUTOMATIC_INST_PORT_MONITOR), t as (select * from " +
				"t_t_process_instance i where i.c_process_code =? and i.c_biz_start_time=? and i.c_input_start_time=?  and i.c_input_end_time=?  and exists(select 1 from " +
				" di where di.c_process_code=i.c_process_code and di.c_select_value=i.c_bind_data))," +
				"  t1 as (select * from (select t.*,row_number() over(partition by c_process_code,c_bind_data order by c_start_time desc) " +
				"rn from t ) ddd where ddd.rn=1) " +
				" select count(1) as sucCount from t1 where t1.c_status='COMPLETED'");
		return sql.toString();
	}

	/**
	 * Keeps the newest instance per main instance in the batch, then that instance's newest
	 * history record for the task key. Parameters are batch id, process code and task key.
	 */
	public String queryBatchTaskByInstBatchIdAndtaskId() {
		StringBuilder sql = new StringBuilder();
		sql.append(" with a as (select * from " +
				"(select b.*,row_number() over(partition by b.c_main_proc_inst_id,b.c_process_code order by b.c_start_time desc) rn" +
				" from t_t_process_instance b where b.c_batch_id=? and b.c_process_code=?) ddd where ddd.rn=1), " +
				" b as (select * from act_hi_taskinst tInst where task_def_key_=? and exists " +
				"(select 1 from a where tInst.proc_inst_id_=a.c_instance_id)), " +
				" c as (select * from (select b.*,row_number() over(partition by proc_inst_id_,task_def_key_ order by start_time_ desc) rn from b ) ddd where ddd.rn=1) " +
				" select * from c ");
		return sql.toString();
	}

	/**
	 * An instance with several result rows for the task id yields several rows.
	 */
	public String queryBatchTaskExeResult() {
		StringBuilder sql = new StringBuilder();
		sql.append(" with a as (select * from (select b.*,row_number() over(partition by b.c_main_proc_inst_id,b.c_process_code order by b.c_start_time desc) rn from t_t_process_instance b where b.c_batch_id=? and b.c_process_code=?) ddd where ddd.rn=1), " +
				" b as (select * from t_t_task_exe_result r where c_task_id=? and exists (select 1 from a where r.c_proc_inst_id=a.c_instance_id)) " +
				" select b.*,a.c_instance_name from a,b where b.c_proc_inst_id=a.c_instance_id ");
		return sql.toString();
	}

	public String queryBatchForceSkipInatanceByTask() {
		StringBuilder sql = new StringBuilder();
		sql.append("  with a as (select * from (select b.*,row_number() over(partition by b.c_main_proc_inst_id,b.c_process_code order by b.c_start_time desc) rn " +
				"from t_t_process_instance b where b.c_batch_id=? and b.c_process_code=?) ddd where ddd.rn=1), " +
				" b as (select * from t_t_task_exe_result r where c_task_id=? and exists (select 1 from a where r.c_proc_inst_id=a.c_instance_id)) , " +
				" c as (select * from (select todo.*,row_number() over(partition by todo.c_instance_id,todo.c_task_instance_id order by todo.c_iden desc) rn from t_t_auto_todo todo, a where a.c_instance_id=todo.c_instance_id  and todo.c_state='Z' ) ddd where ddd.rn=1) " +
				" select a.* from a,c where a.c_instance_id=c.c_instance_id and exists (select 1 from b where b.c_task_inst_id=c.c_task_instance_id) and c.c_handler_result=? ");
		return sql.toString();
	}

}
