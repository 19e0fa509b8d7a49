/*
 * Supplies the fixed SQL for the task distribution config table. Methods that the DAO does not use
 * return null.
 */
package com.brabelor.fast.task.automatic.regtask.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutoTaskDisConfigSqlBuilder implements SQLBuilder{

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		// There is no column list, so the values must match the table's column order. The DAO
		// binds them as id, task code, user code.
		return " insert into T_T_AUTO_TASK_DIS_CONFIG values(?,?,?) ";
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return " delete from T_T_AUTO_TASK_DIS_CONFIG ";
	}
	
	public String buildDeleteByUserCodeSql() {
		// buildDeleteSql ignores its resolver, so passing null is harmless here.
		return buildDeleteSql(null)+" where c_user_code=? ";
	}
	
	/**
	 * 查询所有流程+市场通用任务，返回任务id即可
	 * @return
	 */
	public String queryDisTask(){
		// Returns the union of two sets. The first is automatic items whose c_task_type is not
		// '0'. The second is processes with n_laterst_flag 0 and c_subproc_flag '1' whose workflow
		// has n_deploy_state 1. Each branch drops codes already present in the config table for
		// any user. The union also removes duplicate ids.
		return " select item.c_item_id from t_t_item_automatic item where c_task_type<>'0' and not exists (select 1 from T_T_AUTO_TASK_DIS_CONFIG config where config.c_task_code=item.c_item_id ) "
				    + " union "
				    + " select t.c_process_code_noversion as c_item_id from t_t_auto_process t, t_s_wf_process_info wf where wf.c_process_code=t.c_process_code " +
					" and t.n_laterst_flag=0 and t.c_subproc_flag='1' and wf.n_deploy_state=1 " +
					" and not exists (select 1 from T_T_AUTO_TASK_DIS_CONFIG config where config.c_task_code=t.c_process_code_noversion )";
	}
	
	/**
	 * 查询某人可选的流程+市场任务，返回任务id即可
	 * @return
	 */
	public String queryDisTaskByUserCode(){
		// Same as queryDisTask, except that the exclusion checks only the given user's config
		// rows. A task assigned to someone else is still offered. Each branch has one placeholder.
		return " select item.c_item_id from t_t_item_automatic item where c_task_type<>'0' and not exists (select 1 from T_T_AUTO_TASK_DIS_CONFIG config where config.c_task_code=item.c_item_id and config.c_user_code=? ) "
				    + " union "
				    + " select t.c_process_code_noversion as c_item_id from t_t_auto_process t, t_s_wf_process_info wf where wf.c_process_code=t.c_process_code " +
					" and t.n_laterst_flag=0 and t.c_subproc_flag='1' and wf.n_deploy_state=1 " +
					" and not exists (select 1 from T_T_AUTO_TASK_DIS_CONFIG config where config.c_task_code=t.c_process_code_noversion and config.c_user_code=?)";
	}
	
	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
        // The name comes from the enum, not the resolver, so it never depends on dbNameResolver.
        return AutoTaskDisConfigTable.AutoProcess.toString();
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		try {
			// An unknown or null name makes valueOf throw, and the catch turns that into an empty
			// string.
			return dbNameResolver.getColumnName(AutoTaskDisConfigColumnName.valueOf(name));
		} catch (Exception ex) {
			return "";
		}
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
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

}
