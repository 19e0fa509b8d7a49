/*
 * Builds Oracle-style SQL strings for the plan run history table T_S_DM_SCHEME_HIS, and callers
 * bind the ? placeholders in the order they appear. Rows whose C_DM_PLAN_CODE_P is '[root]' are
 * plan-level runs, and the other rows are task runs that share their C_EXECUTE_ID. The fixed
 * statements write the table name literally, while getTableName and getColumnNameByProperty
 * resolve names through DBNameResolver. getQueryConditionSql and getQueryConditionCountSql both
 * call setWhereSQL, so the list query and its count apply the same filters.
 */
package com.brabelor.fast.db.migration.schedule.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class DataMigrationPlanHisSqlBuilder implements SQLBuilder {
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
		return dbNameResolver.getTableName(DataMigrationPlanTableName.T_S_DM_SCHEME_HIS);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// DataMigrationPlanHisColumnName.valueOf needs the exact constant name: an unknown name
		// throws IllegalArgumentException and null throws NullPointerException, both before the
		// resolver is called.
		return dbNameResolver.getColumnName(DataMigrationPlanHisColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 1.通过执行Id更新计划占位Id
	 * @return
	 */
	public String buildUpdatePlanScheduleHis(){
		StringBuilder sb = new StringBuilder();
		// Binds end time, status, result and summary, then plan code and execution id. The
		// '[root]' filter limits the update to the plan row of that run and leaves its task rows
		// unchanged.
		sb.append(" UPDATE T_S_DM_SCHEME_HIS SET D_END_TIME = ?,C_STATUS=?,C_RESULT=?,C_SUMMARIZE=? WHERE C_DM_PLAN_CODE_P='[root]' AND C_DM_PLAN_CODE=? AND C_EXECUTE_ID=? ");
		return  sb.toString();
	}

	/**
	 * 2.通过执行Id更新任务占位Id
	 * @return
	 */
	public String buildUpdateTaskPlanScheduleHis(){
		StringBuilder sb = new StringBuilder();
		// There is no '[root]' filter here, so the task code and execution id pick the task row.
		// The bind order is end time, status, result, summary, task code, execution id.
		sb.append(" UPDATE T_S_DM_SCHEME_HIS SET D_END_TIME = ?,C_STATUS=?,C_RESULT=?,C_SUMMARIZE=? WHERE C_DM_TASK_CODE=? AND C_EXECUTE_ID=? ");
		return  sb.toString();
	}

	/**
	 * 3.通过执行Id和任务代码查询任务执行记录
	 * @return
	 */
	public String buildueryDataMigrationTaskByExecuteId(){
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT C_IDEN,C_EXECUTE_ID,C_DM_PLAN_CODE,C_DM_PLAN_NAME,C_DM_PLAN_CODE_P,C_DM_TASK_CODE,C_DM_TASK_NAME,N_SCHEDULE_ENABLE,N_EXE_SEQUENCE,C_HDAY_CODE,C_SCHEDULE_TRIGGER_RULE,D_START_TIME,D_END_TIME,C_STATUS,C_RESULT,C_SUMMARIZE FROM T_S_DM_SCHEME_HIS ");
		// Binds the execution id first, then the task code.
		sb.append(" WHERE C_EXECUTE_ID = ? AND C_DM_TASK_CODE=? ");
		return sb.toString();
	}

	/**
	 * 1.查询计划执行记录
	 * @return
	 */
	public String buildueryPlanHisSql(){
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT  C_IDEN,C_EXECUTE_ID,C_DM_PLAN_CODE,C_DM_PLAN_NAME,C_DM_PLAN_CODE_P,C_DM_TASK_CODE,C_DM_TASK_NAME,N_SCHEDULE_ENABLE,N_EXE_SEQUENCE,C_HDAY_CODE,C_SCHEDULE_TRIGGER_RULE,D_START_TIME,D_END_TIME,C_STATUS,C_RESULT,C_SUMMARIZE ");
		// ROW_NUMBER numbers each plan's runs newest first by D_START_TIME, and the outer RN = 1
		// keeps only the latest run per plan inside the window. For example, three runs of one
		// plan in the window yield only the last one started.
		sb.append(" FROM (SELECT ROW_NUMBER() OVER(PARTITION BY T.C_DM_PLAN_CODE  ORDER BY T.D_START_TIME DESC) RN,  C_IDEN,C_EXECUTE_ID,C_DM_PLAN_CODE,C_DM_PLAN_NAME,C_DM_PLAN_CODE_P,C_DM_TASK_CODE,C_DM_TASK_NAME,N_SCHEDULE_ENABLE,N_EXE_SEQUENCE,C_HDAY_CODE,C_SCHEDULE_TRIGGER_RULE,D_START_TIME,D_END_TIME,C_STATUS,C_RESULT,C_SUMMARIZE ");
		// Both ? are 'YYYY-MM-DD' strings. Adding 1 to the end date makes the window cover the
		// whole end day, so passing the same day twice selects every run started on that day.
		sb.append(" FROM T_S_DM_SCHEME_HIS T WHERE C_DM_PLAN_CODE_P = '[root]' AND TO_DATE(?, 'YYYY-MM-DD') <= D_START_TIME AND D_START_TIME < TO_DATE(?, 'YYYY-MM-DD')+1) WHERE RN = 1 ");
		return sb.toString();
	}

	/**
	 * 2.查询任务执行记录
	 * @return
	 */
	public String buildueryPlanTaskHisSql(){
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT C_IDEN,C_EXECUTE_ID,C_DM_PLAN_CODE,C_DM_PLAN_NAME,C_DM_PLAN_CODE_P,C_DM_TASK_CODE,C_DM_TASK_NAME,N_SCHEDULE_ENABLE,N_EXE_SEQUENCE,C_HDAY_CODE,C_SCHEDULE_TRIGGER_RULE,D_START_TIME,D_END_TIME,C_STATUS,C_RESULT,C_SUMMARIZE  ");
		// Binds the parent code and the execution id, which returns the rows of a single run.
		sb.append(" FROM T_S_DM_SCHEME_HIS T WHERE C_DM_PLAN_CODE_P=? AND C_EXECUTE_ID = ? ");
		return sb.toString();
	}

	/**
	 * 3.获取最新的计划执行摘要
	 * @return
	 */
	public String buildGetLastPlanExecuteSummarizeContent(){
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT C_EXECUTE_ID,C_DM_PLAN_CODE,C_DM_PLAN_NAME,C_DM_PLAN_CODE_P,C_DM_TASK_CODE,C_DM_TASK_NAME,D_START_TIME,D_END_TIME,C_STATUS,C_RESULT,C_SUMMARIZE  ");
		sb.append(" FROM T_S_DM_SCHEME_HIS T WHERE C_EXECUTE_ID = ? ");
		return sb.toString();
	}

	/**
	 * 4.获取计划执行记录
	 * @return
	 */
	public String buildQueryDataMigrationPlanHis(){
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT * FROM T_S_DM_SCHEME_HIS ");
		// TABLE(?) expects a collection of plan codes bound as a database array, followed by the
		// start and end date strings.
		sb.append(" WHERE C_DM_PLAN_CODE  IN (SELECT * FROM TABLE(?))  ");
		// The end date plus one is exclusive here (<).
		sb.append(" AND TO_DATE(?, 'YYYY-MM-DD') <= D_START_TIME AND D_START_TIME < TO_DATE(?, 'YYYY-MM-DD')+1 " );
		return sb.toString();
	}


	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT * FROM T_S_DM_SCHEME_HIS t");

		StringBuffer whereSqlBuf = new StringBuffer();
		setWhereSQL(whereSqlBuf , paraNameList);
		if(whereSqlBuf.length() > 0) {
			sb.append(" where ").append(whereSqlBuf) ;
		}
		// Lists the newest runs first. The count query leaves this out because it returns a single
		// row.
		sb.append(" ORDER BY t.D_START_TIME DESC ");
		return sb.toString();
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sql = new StringBuffer("select count(1) ").append(" from T_S_DM_SCHEME_HIS t ");
		StringBuffer whereSqlBuf = new StringBuffer();
		setWhereSQL(whereSqlBuf , paraNameList);
		if(whereSqlBuf.length() > 0) {
			sql.append(" where ").append(whereSqlBuf) ;
		}
		return sql.toString();
	}

	/**
	 * Appends to the buffer it is given and returns that same buffer, so any text already in it
	 * stays ahead of the new filters.
	 */
	public StringBuffer setWhereSQL(StringBuffer whereSqlBuf , List<String> paraNameList){
		// Each recognised name adds one fragment with one placeholder, so values must be bound in
		// the same order as paraNameList. Unknown names are skipped and add no placeholder, and a
		// repeated name adds its fragment twice. For example, [D_EXECUTE_DATE_BEGIN,
		// ARRAY_PLAN_CODE] gives a start-date test and a plan-code list test joined by AND.
		for (String fieldedName : paraNameList) {
			// Both spellings map to the same filter on c_execute_oper_code.
			if(fieldedName.equals("c_EXECUTE_OPER_CODE") || fieldedName.equals("C_EXECUTE_OPER_CODE")) {
				whereSqlBuf.append("t.c_execute_oper_code = ? AND ");
			}else if(fieldedName.equals("D_EXECUTE_DATE_BEGIN")){
				whereSqlBuf.append("D_START_TIME >= TO_DATE(?,'yyyy-mm-dd') AND ");
			}else if(fieldedName.equals("D_EXECUTE_DATE_END")){
				whereSqlBuf.append("D_START_TIME < TO_DATE(?,'yyyy-mm-dd')+1  AND ");
			}else if(fieldedName.equals("ARRAY_PLAN_CODE") ){
				whereSqlBuf.append("C_DM_PLAN_CODE in (select * from table(?)) AND ");
			}else if("D_BIZ_START_TIME".equals(fieldedName)){
				whereSqlBuf.append("D_BIZ_START_TIME >= TO_DATE(?,'yyyy-mm-dd') AND ");
			}
		}

		// Every fragment ends in ' AND ', and that trailing mark is passed to
		// StringUtil.delLastSplitMark. An empty list leaves the buffer empty, so the callers add
		// no WHERE.
		if(whereSqlBuf.length() > 0) {
			StringUtil.delLastSplitMark(whereSqlBuf,  " AND ");
		}
		return whereSqlBuf;
	}
}
