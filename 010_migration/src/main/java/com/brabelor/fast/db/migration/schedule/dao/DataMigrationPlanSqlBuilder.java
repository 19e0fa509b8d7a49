/*
 * Supplies fixed SQL strings for the data-migration plan definitions in T_S_DM_SCHEME and for the
 * related tables T_S_DM_PARAM, T_S_DM_TASK_PARAM and T_S_DM_TASK_INFO. A plan is stored as one row
 * whose C_DM_PLAN_CODE_P is '[root]' plus task rows that share its C_DM_PLAN_CODE, so most
 * statements either filter on that marker or exclude it. Callers bind the ? placeholders in order.
 * getTableName and getColumnNameByProperty map names through DBNameResolver, while the SQL strings
 * name their tables literally.
 */
package com.brabelor.fast.db.migration.schedule.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class DataMigrationPlanSqlBuilder implements SQLBuilder {
	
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

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(DataMigrationPlanTableName.T_S_DM_SCHEME);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// valueOf needs an exact DataMigrationPlanColumnName constant name: any other name throws
		// IllegalArgumentException and null throws NullPointerException.
		return dbNameResolver.getColumnName(DataMigrationPlanColumnName.valueOf(name));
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

	
	public  String buildQueryAllDataManipulationPlan(){
		StringBuilder sb = new StringBuilder();
		// There is no '[root]' filter, so both plan rows and task rows are returned.
		sb.append(" SELECT C_DM_PLAN_CODE,C_DM_PLAN_NAME,C_DM_PLAN_CODE_P,C_DM_TASK_CODE,C_DM_TASK_NAME,N_SCHEDULE_ENABLE,");
		sb.append(" N_EXE_SEQUENCE,N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME,C_CHECK_BY,C_CHECK_TIME,C_HDAY_CODE , C_SCHEDULE_TRIGGER_RULE ") ;
			sb.append(" FROM T_S_DM_SCHEME ");
		return sb.toString();
	}

	public String buildQueryAllTaskInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT * FROM T_S_DM_TASK_INFO ");
		return sb.toString();
	}
	
	public  String buildQueryAllDataManipulationPlanTaskInfo(){
		StringBuilder sb = new StringBuilder();
		// Both ? take the plan code. The first limits the joined task parameters to that plan, and
		// the second picks its task rows, with <> '[root]' leaving out the plan row itself. The
		// LEFT JOIN keeps tasks that have no saved parameter, and for those c_dm_task_param is
		// null.
		sb.append(" SELECT t1.C_DM_PLAN_CODE,t1.C_DM_PLAN_NAME,C_DM_PLAN_CODE_P, t1.C_DM_TASK_CODE, t1.C_DM_TASK_NAME, N_SCHEDULE_ENABLE, N_EXE_SEQUENCE, N_CHECK_STATE, C_UPDATE_BY, C_UPDATE_TIME, C_CHECK_BY, C_CHECK_TIME, C_HDAY_CODE, t2.c_dm_task_param   FROM T_S_DM_SCHEME t1 left join (SELECT * FROM T_S_DM_TASK_PARAM WHERE C_DM_PLAN_CODE = ?) t2 on  t2.C_DM_TASK_CODE = t1.C_DM_TASK_CODE  WHERE t1.C_DM_PLAN_CODE_P <> '[root]' AND t1.C_DM_PLAN_CODE = ? ");
		return sb.toString();    
	}

	/**
	 * 1.任务计划调度信息更改
	 * @return
	 */
	public String buildUpdatePlanSchedule(){
		StringBuilder sb = new StringBuilder();
		// Binds the enable flag, trigger rule and plan code. The '[root]' filter means only the
		// plan row's schedule settings change here.
		sb.append(" UPDATE T_S_DM_SCHEME SET N_SCHEDULE_ENABLE = ? , C_SCHEDULE_TRIGGER_RULE = ? WHERE C_DM_PLAN_CODE = ? AND C_DM_PLAN_CODE_P = '[root]' ");
		return  sb.toString();
	}

	/**
	 * 2.通过数据操纵计划Code删除计划数据
	 * @return
	 */
	public String buildDeleteDMPlanByPlanCode(){
		StringBuilder sb = new StringBuilder();
		// With no parent filter, this removes the plan row and every task row that shares its plan
		// code.
		sb.append(" DELETE FROM T_S_DM_SCHEME WHERE C_DM_PLAN_CODE = ? ");
		return  sb.toString();
	}

	
	/**
	 * Description: 查询启用计划
	 * @return
	 */
	public String buildQueryAllScheduledPlanInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT C_DM_PLAN_CODE,C_DM_PLAN_NAME,C_HDAY_CODE, C_SCHEDULE_TRIGGER_RULE ");
		// Returns only plan rows whose N_SCHEDULE_ENABLE equals 1, so disabled plans and task rows
		// are left out.
		sb.append(" FROM T_S_DM_SCHEME WHERE C_DM_PLAN_CODE_P = '[root]' AND N_SCHEDULE_ENABLE = 1 ");
		return sb.toString();
	}
	
	/**
	 * Description:根据计划Code删除关联参数
	 * @return
	 */
	public String buildDeleteDMPlanDataDimSetByPlanCode(){
		StringBuilder sb = new StringBuilder();
		sb.append(" DELETE FROM T_S_DM_PARAM WHERE C_DM_PLAN_CODE=? ");
		return  sb.toString();
	}

	/**
	 * Description：根据计划Code查询关联参数
	 * @return
	 */
	public String buildQueryPlanDataDimSetByPlanCode() {
		StringBuilder sb = new StringBuilder();
		// Binds the plan code and returns each linked parameter code with its type.
		sb.append(" SELECT C_PARAM_CODE, C_DM_PLAN_CODE, C_PARAM_TYPE FROM T_S_DM_PARAM WHERE C_DM_PLAN_CODE=? ");
		return  sb.toString() ;
	}
	
	/**
	 * 通过计划代码查询计划信息
	 * @return
	 */
	public String buildQueryMigrationPlanByPlanCode(){
		StringBuilder sb = new StringBuilder();
		// The '[root]' filter returns the plan's own row and none of its task rows.
		sb.append(" SELECT C_DM_PLAN_CODE,C_DM_PLAN_NAME,C_DM_PLAN_CODE_P,C_DM_TASK_CODE,C_DM_TASK_NAME,N_SCHEDULE_ENABLE,N_EXE_SEQUENCE,N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME,C_CHECK_BY,C_CHECK_TIME,C_HDAY_CODE ")
		.append(" FROM T_S_DM_SCHEME WHERE C_DM_PLAN_CODE_P = '[root]' AND C_DM_PLAN_CODE = ? ");
		return  sb.toString();
	}
	
	
	/***
	 * 得到所有的根节点
	 * 
	 */
	public String buildQueryAllDataMigrationPlan(){
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT C_DM_PLAN_CODE,C_DM_PLAN_NAME ");
		sb.append(" FROM T_S_DM_SCHEME WHERE C_DM_PLAN_CODE_P = '[root]'");
		return  sb.toString();
	}
	
	/**
	 * 判断计划编号或者名称是否存在
	 * Description:有一个存在就可以了,修改或增加都适用
	 * @return
	 */
	public String buildIsPlanCodeOrNameExist(){
		StringBuilder sb = new StringBuilder();
		// The OR finds a clash on either the code or the name in one query. DISTINCT merges rows
		// that repeat the same code and name pair into one.
		sb.append("select distinct c_DM_PLAN_CODE, c_DM_PLAN_NAME from T_S_DM_scheme where c_DM_PLAN_CODE = ? or c_DM_PLAN_NAME = ?");
		return sb.toString();
	}
	
	
	/**
	 * 获取任务参数描述
	 * @return
	 */
	public String buildGetSpecTaskParamDesc(){
		StringBuilder sb = new StringBuilder();
		sb.append("\tSELECT C_TASK_PARAMS FROM T_S_DM_TASK_INFO WHERE C_TASK_ID = ? ");
		return  sb.toString();
	}

	/**
	 *1.在修改计划任务时，修改任务参数信息，先删除数据库的历史参数数据，在插入
	 * @return
	 */
	public String buildDeleteDMTaskParamByPlanCode(){
		StringBuilder sb = new StringBuilder();
		// Run this before the buildSaveTaskParamSQL inserts when a plan is edited, so the new rows
		// replace the old ones instead of adding to them.
		sb.append(" DELETE FROM T_S_DM_TASK_PARAM WHERE C_DM_PLAN_CODE = ? ");
		return  sb.toString();
	}

	/**
	 * 保存任务参数信息
	 * @return
	 */
	public String buildSaveTaskParamSQL() {
		StringBuilder sb = new StringBuilder();
		// Binds the plan code, the task code and the parameter text, in that order.
		sb.append(" INSERT INTO T_S_DM_TASK_PARAM(C_DM_PLAN_CODE,C_DM_TASK_CODE,C_DM_TASK_PARAM) VALUES(?,?,?) ");
		return  sb.toString() ;
	}

	/**
	 * 删除数据操纵计划任务参数
	 * @return
	 */
	public String buildDeleteDMPlanTaskParams(){
		StringBuilder sb = new StringBuilder();
		// Produces the same statement as buildDeleteDMTaskParamByPlanCode.
		sb.append(" DELETE FROM T_S_DM_TASK_PARAM WHERE C_DM_PLAN_CODE = ? ");
		return sb.toString();
	}


}
