/*
 * Supplies the aggregate SQL for the task status DAO. The generic SQLBuilder methods all return
 * null, and queryTaskStatus is the method the DAO uses. The query keeps one process instance per
 * process code without version and bound data for a business start date, then tallies that
 * instance's task results by code.
 */
package com.brabelor.fast.task.automatic.ittech.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * IT技术保障工作台_任务状态SQLBuilder
 */
public class ITTechnologyWorkSpaceTaskStatusSqlBuilder implements SQLBuilder {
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
	
	public String getColumnNameByProperty(
			DBNameResolver dbNameResolver, String name) {
		return null;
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
	
	
	public String queryTaskStatus(HashMap<String, String> paraMap) {
		StringBuffer sb = new StringBuffer();
		
		// 按实施日期取每个流程的最新实例
		sb.append("with a as  ");
		sb.append(" (select  c_instance_id  ");
		sb.append(" from (select  t.c_instance_id,  ");
		// row_number restarts for each process code and bound data, newest start time first. id =
		// 1 therefore keeps only the latest instance, so a process started twice that day is
		// counted once.
		sb.append(" row_number() over(partition by t.C_PROCESS_CODE_NOVERSION,t.c_bind_data order by c_start_time desc) id ");
		sb.append(" from t_t_process_instance t  where  t.c_biz_start_time =  ? )  ");
		sb.append(" where id = 1)  ");
		
		//000000-成功 100000-失败 200000-警告
		sb.append("  select sum(decode(bb.c_result_code,'000000',1,0))  SuccessCount,sum(decode(bb.c_result_code,'100000',1,0))  FailCount,sum(decode(bb.c_result_code,'200000',1,0))  WarnCount , count(1) allCount from t_t_task_exe_result bb ,a where bb.c_proc_inst_id = a.c_instance_id ");
		return sb.toString();
	}
	
	
}
