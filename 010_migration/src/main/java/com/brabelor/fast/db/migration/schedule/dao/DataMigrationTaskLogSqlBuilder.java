/*
 * Builds the SQL text that DataMigrationTaskLogDao runs against T_S_DM_TASK_LOG: Oracle DECODE
 * sums that count Success, Fail and Warn rows, a grouped per-task detail query, the paged
 * condition and count queries, and a select of all rows for one execute ID. The generic insert,
 * update, delete, select, recycle-table and sequence hooks return null. Every statement uses
 * positional placeholders, and the DAO binds them in the order each method appends them.
 */
package com.brabelor.fast.db.migration.schedule.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Iterator;
import java.util.List;

public class DataMigrationTaskLogSqlBuilder implements SQLBuilder {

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
		return dbNameResolver.getTableName(DataMigrationTaskLogTableName.T_S_DM_TASK_LOG);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		return dbNameResolver.getColumnName(DataMigrationTaskLogColumnName.valueOf(name));
	}
	
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}
	
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	
	/**
	 * 查询执行统计信息
	 */
	public String  buildQueryPlanExecuteStat(String taskCode){
		
		StringBuilder sb=new StringBuilder();
		// Each DECODE yields 1 only for an exact, case-sensitive match, so each SUM counts the
		// rows with that result.
		sb.append(" SELECT SUM(DECODE(T.C_RESULT,'Success',1,0)) SUCCESS,SUM(DECODE(T.C_RESULT,'Fail',1,0)) FAIL,SUM(DECODE(T.C_RESULT,'Warn',1,0)) WARN ");
		sb.append(" FROM T_S_DM_TASK_LOG T WHERE C_EXECUTE_ID = ?  ");
		// The task-code filter and its second placeholder are added only for a non-empty code.
		if(!StringUtil.IsNullOrEmptyT(taskCode)){
			sb.append(" AND  T.C_DM_TASK_CODE = ? ");
		}
		
		return sb.toString();
	}
	
	/**
	 * 查询任务执行统计信息
	 */
	public String  buildQueryTaskExecuteResultDetail(){
		
		StringBuilder sb=new StringBuilder();
		sb.append(" SELECT T.C_DM_TASK_CODE,T.C_DM_SQL_SCRIPT,T.C_PORT_CODE,C_RESULT_MSG,D_BIZ_DATE, ");
		sb.append(" SUM(DECODE(T.C_RESULT,'Success',1,0)) SUCCESS, ");
		sb.append(" SUM(DECODE(T.C_RESULT,'Fail',1,0)) FAIL,");
		sb.append(" SUM(DECODE(T.C_RESULT,'Warn',1,0)) WARN ");
		sb.append(" from T_S_DM_task_log t where c_execute_id= ? and c_dm_task_code= ? ");
		// Grouping on every non-aggregated column gives one row per distinct script, port, message
		// and date, with the counts taken within that group.
		sb.append(" GROUP BY T.C_DM_TASK_CODE,T.C_DM_SQL_SCRIPT,T.C_PORT_CODE,C_RESULT_MSG,D_BIZ_DATE ");
		
		return sb.toString();
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT * FROM T_S_DM_TASK_LOG t");
		StringBuffer whereSqlBuf = new StringBuffer();
		this.setWhereSQL(whereSqlBuf, paraNameList);
		// With no recognised names, no WHERE is added and the query covers the whole table.
		if (whereSqlBuf.length() > 0) {
			sb.append(" where ").append(whereSqlBuf);
		}
		return sb.toString();
	}
	
	
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sql = new StringBuffer("select count(1) ")
				.append(" from T_S_DM_TASK_LOG t ");
		StringBuffer whereSqlBuf = new StringBuffer();
		this.setWhereSQL(whereSqlBuf, paraNameList);
		if (whereSqlBuf.length() > 0) {
			sql.append(" where ").append(whereSqlBuf);
		}
		return sql.toString();
	}
	
	public StringBuffer setWhereSQL(StringBuffer whereSqlBuf, List<String> paraNameList) {

		String fieldedName = "";
		// Only C_EXECUTE_ID and C_DM_TASK_CODE produce conditions, one placeholder each, in list
		// order; other names add nothing.
		for (Iterator<String> iter = paraNameList.iterator(); iter.hasNext();) {
			fieldedName = iter.next(); // 数据库字段id
			if(fieldedName.equals("C_EXECUTE_ID")){
				whereSqlBuf.append("t.C_EXECUTE_ID = ? AND ");
			}else if(fieldedName.equals("C_DM_TASK_CODE")){
				whereSqlBuf.append("C_DM_TASK_CODE = ? AND ");
			}
		}
		
		// For example, both names in order give "t.C_EXECUTE_ID = ? AND C_DM_TASK_CODE = ? AND ",
		// and the trailing separator is then removed.
		if (whereSqlBuf.length() > 0)
			StringUtil.delLastSplitMark(whereSqlBuf, " AND ");//去掉最后一个连接and
		
		return whereSqlBuf;
	}
	
	public String getTaskStatus() {
		StringBuffer sql = new StringBuffer("select * ")
				.append(" from T_S_DM_TASK_LOG t ")
				.append(" WHERE C_EXECUTE_ID = ? ");
		return sql.toString();
	}
	
}
