/*
 * Builds SQL text for the task check table, T_T_AUTO_TASK_CHECK, under the framework's SQLBuilder
 * contract. Column lists come from AutoTaskCheckColumnName passed through the DBNameResolver. The
 * table name comes from AutoTaskCheckTable and ignores the resolver. Insert, delete and select
 * strings carry ? placeholders that the caller binds in the order each method writes them. Several
 * queries are fixed text that also read T_T_AUTO_PROCESS_TASK or T_T_AUTO_MATCH_INTERFACE, and no
 * state is kept between calls.
 */
package com.brabelor.fast.task.automatic.process.task.check.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutoTaskCheckSqlBuilder implements SQLBuilder{
	
	/**
	 * One seven-column list serves both the insert and the select, so their column order always
	 * agrees: id, taskId, processCode, interfaceCode, groupCode, checkType, checkRule. A column
	 * added here also needs one more ? in buildInsertSql.
	 */
	private String autoTaskCheckSelectSql(DBNameResolver dbNameResolver){
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskCheckColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskCheckColumnName.taskId)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskCheckColumnName.processCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskCheckColumnName.interfaceCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskCheckColumnName.groupCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskCheckColumnName.checkType)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskCheckColumnName.checkRule));
		return sqlBuilder.toString();
	}
	
	public String buildInsertSql(DBNameResolver dbNameResolver) {//添加
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(this.getTableName(dbNameResolver))
		.append(" (");	
        sqlBuilder.append(this.autoTaskCheckSelectSql(dbNameResolver))
		.append(") VALUES(?,?,?,?,?,?,?)");
		return sqlBuilder.toString();
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		// Two placeholders are bound, task id first and then process code.
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(this.getTableName(dbNameResolver))
		.append(" WHERE ")
		.append(dbNameResolver.getColumnName(AutoTaskCheckColumnName.taskId))
		.append("=?")
		.append(" and ")
		.append(dbNameResolver.getColumnName(AutoTaskCheckColumnName.processCode))
		.append("=?");
		return sqlBuilder.toString();
	}

	public String buildDeleteByProcessCodeSql(){
		StringBuilder sqlBuilder = new StringBuilder("");
		// Removes check rows only when a process task row with the same task id and process code
		// exists for the one bound process code. Check rows with no such task row stay.
		sqlBuilder.append(" delete from T_T_AUTO_TASK_CHECK a where exists  ");
		sqlBuilder.append("(select 1 from T_T_AUTO_PROCESS_TASK b where a.C_TASK_ID=B.C_TASK_ID and a.C_PROCESS_CODE=B.C_PROCESS_CODE AND B.C_PROCESS_CODE= ? )");
		return sqlBuilder.toString();
	}
	
	public String buildQueryByProcessCodeSql(){
		StringBuilder sqlBuilder = new StringBuilder("");
		// Uses the same match as buildDeleteByProcessCodeSql but returns every column of the
		// matching check rows.
		sqlBuilder.append(" select * from T_T_AUTO_TASK_CHECK a where exists  ");
		sqlBuilder.append("(select 1 from T_T_AUTO_PROCESS_TASK b where a.C_TASK_ID=B.C_TASK_ID and a.C_PROCESS_CODE=B.C_PROCESS_CODE AND B.C_PROCESS_CODE= ? )");
		return sqlBuilder.toString();
	}
	
	public String buildSelectSql(DBNameResolver dbNameResolver) {//查找
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(this.autoTaskCheckSelectSql(dbNameResolver))
		.append(" FROM ")
		.append(this.getTableName(dbNameResolver));
		return sqlBuilder.toString();
	}
	
	public String buildSelectByTaskIdAndProcessCodeSql(DBNameResolver dbNameResolver){
		StringBuilder sb = new StringBuilder();
	   	sb.append(this.buildSelectSql(dbNameResolver));
	   	sb.append(" where ");
	   	// The WHERE columns come from the enum's toString rather than through the resolver, and
	   	// they are bound task id first, then process code.
	   	sb.append(AutoTaskCheckColumnName.taskId.toString());
	   	sb.append("= ? ");
	   	sb.append(" and ");
	   	sb.append(AutoTaskCheckColumnName.processCode.toString());
	   	sb.append("= ? ");
	   	return sb.toString();
	}

	public String getTableName(DBNameResolver dbNameResolver) {//获取表名
		// The resolver is not consulted, so the name is always the enum's fixed value.
		return AutoTaskCheckTable.AutoTaskCheck.toString();
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		return null;
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	public String queryNotCheckInterface() {
			StringBuffer sb = new StringBuffer();
			// Three placeholders in order: process code, task id, then the match date. It returns
			// that task's check rows whose interface code is not among the interfaces matched for
			// the same process and task on that date.
			sb.append("select * from t_t_auto_task_check tt ");
			sb.append("where tt.c_process_code = ? ");
			sb.append("and tt.c_task_id = ? ");
			sb.append("and tt.c_interface_code not in (select c_interface from T_T_AUTO_MATCH_INTERFACE a ");
			sb.append("\twhere a.c_process_code = tt.c_process_code ");
			sb.append("and a.c_task_id = tt.c_task_id ");
		sb.append("and a.d_date = ? )");
		return sb.toString();
		
	}

}
