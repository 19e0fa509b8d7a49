/*
 * Produces SQL text for the auto task configuration parameter table as plain strings and runs
 * nothing itself. The generic insert, select and delete statements are built from one shared
 * column list whose names come from the DBNameResolver. The filtered selects extend buildSelectSql
 * with WHERE clauses, and the remaining queries are fixed strings with hard-coded table and column
 * names. Every statement uses positional ? placeholders, so callers must bind values in exactly
 * the order each method expects. Several lookups join the process-task, automatic-item,
 * match-interface and instance-interface tables to find configured interfaces that have not yet
 * been matched or handled.
 */
package com.brabelor.fast.task.automatic.process.task.param.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutoTaskConfigParamSqlBuilder implements SQLBuilder {

	/**
	 * Builds the eight-column list shared by INSERT and SELECT. The order here fixes both the
	 * INSERT bind order and the SELECT column order, and the last column has no trailing comma so
	 * the list can be wrapped directly.
	 */
	private String autoTaskConfigParamSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder();
		//ID
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.id)).append(",");
		
		//任务ID
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.taskId)).append(",");
		
		//流程编号
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.processCode)).append(",");
		
		//参数编号
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramCode)).append(",");
		
		//参数值
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramValue)).append(",");
		
		//参数值 前
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramValueP)).append(",");
		
		//拓展信息
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.extendInfo)).append(",");
		
		//参数值CLOB
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.paramValueClob));
		return sqlBuilder.toString();
	}
	
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		// Ignores the resolver and returns the enum constant's string form as the table name.
		return AutoTaskConfigParamTable.AutoTaskConfigParam.toString();
	}

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder= new StringBuilder("INSERT INTO ");
		sqlBuilder.append(this.getTableName(dbNameResolver)).append(" (");
		// The eight ? marks must match the eight columns from autoTaskConfigParamSelectSql, so
		// adding a column there needs one more ? here.
		sqlBuilder.append(autoTaskConfigParamSelectSql(dbNameResolver)).append(") VALUES(?,?,?,?,?,?,?,?)");
		return sqlBuilder.toString();
	}
	
	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("SELECT ");
		// Yields SELECT <columns> FROM <table> with no WHERE clause, which the filtered builders
		// below extend by appending " where ".
		sqlBuilder.append(autoTaskConfigParamSelectSql(dbNameResolver))
		.append(" FROM ").append(this.getTableName(dbNameResolver));
		return sqlBuilder.toString();
	}
	
	public String buildSelectByTaskIdAndProcessCodeSql(DBNameResolver dbNameResolver){
		StringBuilder sb = new StringBuilder();
		sb.append(this.buildSelectSql(dbNameResolver)).append(" where ");
		// The condition uses the enum constant's own string rather than
		// dbNameResolver.getColumnName, so this column text can differ from the resolved names in
		// the select list. Bind task id first, then process code.
		sb.append(AutoTaskConfigParamColumnName.taskId.toString()).append("= ? ");
		sb.append(" and ");
		sb.append(AutoTaskConfigParamColumnName.processCode.toString()).append("= ? ");
		return sb.toString();
	}
	
	public String buildListTaskParamByTaskIdAndProcessCodeWithCategory(DBNameResolver dbNameResolver){
		StringBuilder sb = new StringBuilder();
		sb.append(this.buildSelectSql(dbNameResolver)).append(" where ");
		sb.append(AutoTaskConfigParamColumnName.taskId.toString()).append("= ? ");
		sb.append(" and ");
		sb.append(AutoTaskConfigParamColumnName.processCode.toString()).append("= ? ");
		//动账或者动碎的key
		sb.append(" AND ");
		// A third placeholder binds the extendInfo column, after the task id and the process code.
		sb.append(AutoTaskConfigParamColumnName.extendInfo.toString()).append("= ? ");
		return sb.toString();
	}
	
	/**
	 * 不起作用
	 */
	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}
	
	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(this.getTableName(dbNameResolver)).append(" WHERE ");
		// Bind task id first and process code second. Unlike the filtered selects, this uses the
		// resolved column names.
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.taskId)).append("=?");
		sqlBuilder.append(" and ");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.processCode)).append("=?");
		return sqlBuilder.toString();
	}
	
	public String buildDeleteByProcessCodeSql() {
		StringBuilder sb = new StringBuilder();
		// Table names are hard-coded here. The statement deletes every parameter row whose task id
		// and process code pair appears in T_T_AUTO_PROCESS_TASK under the one bound process code.
		sb.append(" delete from T_T_AUTO_TASK_CONFIG_PARAM a");
		sb.append(" where exists ");
		sb.append(" (select 1 from T_T_AUTO_PROCESS_TASK b");
		sb.append(" where a.C_TASK_ID=B.C_TASK_ID");
		sb.append(" and a.C_PROCESS_CODE=B.C_PROCESS_CODE");
		sb.append(" AND B.C_PROCESS_CODE= ? )");
		return sb.toString();
	}
	
	public String buildDeleteByProcessCodeNoVersionSql(){
		StringBuilder sb = new StringBuilder();
		sb.append(" delete from T_T_AUTO_TASK_CONFIG_PARAM a");
		sb.append(" where exists ");
		sb.append(" (select 1 from T_T_AUTO_PROCESS_TASK b");
		sb.append(" where a.C_TASK_ID=B.C_TASK_ID");
		sb.append(" and a.C_PROCESS_CODE= b.C_PROCESS_CODE and exists ")
		  .append(" (select 1 from T_T_AUTO_PROCESS c where c.C_PROCESS_CODE=b.C_PROCESS_CODE AND c.C_PROCESS_CODE_NOVERSION= ? ))");
		return sb.toString();
	}
	
	public String buildDeleteByProcessCodeAndTaskIdSql(){
		StringBuilder sb = new StringBuilder();
		sb.append(" delete from T_T_AUTO_TASK_CONFIG_PARAM a");
		// Bind process code first, then task id, which is the reverse of buildDeleteSql.
		sb.append(" where  C_PROCESS_CODE=? AND C_TASK_ID=? ");
		return sb.toString();
	}

	public String buildQueryByProcessCodeSql(){
	
		StringBuffer bf = new StringBuffer();
		bf.append(" select * ");
		// row_number numbers the rows within each group of task, param code, value and previous
		// value, starting from the highest c_iden. Keeping rn = 1 leaves one row per group, so two
		// otherwise identical rows with c_iden 5 and 9 return only the row with 9. Because of
		// select *, each result row also carries the rn column.
		bf.append("   from (select t.*, row_number() over(partition by t.c_task_id, t.c_param_code, t.c_param_value, t.c_param_value_p order by t.c_iden desc) rn ");
		bf.append("           from (select * from t_t_auto_task_config_param a ");
		// The single placeholder is the process code, which limits rows to task and process pairs
		// present in t_t_auto_process_task.
		bf.append("                  where exists (select 1 from t_t_auto_process_task b where a.c_task_id = b.c_task_id and a.c_process_code = b.c_process_code and b.c_process_code = ? )) t) ");
		bf.append("   where rn = 1 ");
		return bf.toString();
	}
	
	/**
	 * 根据条件查询
	 */
	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Enum.valueOf throws IllegalArgumentException when name is not an
		// AutoTaskConfigParamColumnName constant, and NullPointerException when name is null.
		return dbNameResolver.getColumnName(AutoTaskConfigParamColumnName.valueOf(name));
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
	/*
	 * 根据taskId、procCode和参数编号查询参数配置
	 */
	
	public String queryTaskParamListByTaskIdAndProcessCodeAndParamName(DBNameResolver dbNameResolver) {
		StringBuilder sb = new StringBuilder();
		sb.append(this.buildSelectSql(dbNameResolver)).append(" where ");
		sb.append(AutoTaskConfigParamColumnName.taskId.toString()).append("= ? ");
		sb.append(" and ");
		sb.append(AutoTaskConfigParamColumnName.processCode.toString()).append("= ? ");
		sb.append(" and ");
		// Bind order is task id, process code, param code.
		sb.append(AutoTaskConfigParamColumnName.paramCode.toString()).append("= ? ");
		return sb.toString();
	}
	
	/*
	 * 实例级别-动账(查询源系统接口是否导入)
	 */
	public String queryNotCheckInterface() {
		// Eight placeholders in order: task type, process code, task id, the same three again for
		// the subquery, then match type and date. The query keeps rows whose param code equals the
		// item's interface code. It drops any value that a row in the same process and task uses
		// as its previous value, and drops interfaces already in T_T_AUTO_MATCH_INTERFACE with the
		// same group for that type and date. If the subquery yields a null c_Param_Value_p, NOT IN
		// matches nothing and no rows are returned.
		return "select A.* from t_t_auto_task_config_param a,t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code "
				+ "and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id and a.c_param_code = c.c_interface_code and c.c_task_type = ?  "
				+ "AND A.C_PROCESS_CODE = ? and a.c_task_id = ?  and A.C_PARAM_VALUE not in (select A.c_Param_Value_p from t_t_auto_task_config_param a,"
				+ "t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id "
				+ "and a.c_param_code = c.c_interface_code and c.c_task_type = ?  AND A.C_PROCESS_CODE =  ? and a.c_task_id = ?)  and not exists (  select c_interface from T_T_AUTO_MATCH_INTERFACE aa "
				+ "\twhere aa.c_process_code = a.c_process_code and aa.c_task_id = a.c_task_id and aa.c_interface = a.c_param_value  "
				+ " and aa.c_interface_group = a.c_param_value_p and aa.c_type = ? and aa.d_date = ? )";
	}
	
	/*
	 * 实例级别-动账(查询接口是否已经执行完成)
	 */
	public String queryNotCheckInterfaceByProcInstIdAndTaskInstantId() {
		// Same as queryNotCheckInterface plus two placeholders after the date: process instance
		// id, then task instance id, for ten values in all. Only match rows for that instance with
		// n_complete_flag 0 exclude a parameter.
		return "select A.* from t_t_auto_task_config_param a,t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code "
				+ "and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id and a.c_param_code = c.c_interface_code and c.c_task_type = ?  "
				+ "AND A.C_PROCESS_CODE = ? and a.c_task_id = ?  and A.C_PARAM_VALUE not in (select A.c_Param_Value_p from t_t_auto_task_config_param a,"
				+ "t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id "
				+ "and a.c_param_code = c.c_interface_code and c.c_task_type = ?  AND A.C_PROCESS_CODE =  ? and a.c_task_id = ?)  and not exists (  select c_interface from T_T_AUTO_MATCH_INTERFACE aa "
				+ "\twhere aa.c_process_code = a.c_process_code and aa.c_task_id = a.c_task_id and aa.c_interface = a.c_param_value  "
				+ " and aa.c_interface_group = a.c_param_value_p and aa.c_type = ? and aa.d_date = ? and  aa.c_instance_id = ? and aa.c_task_instance_id = ? and aa.n_complete_flag = 0 )";
	}
	
	/*
	 * 实例级别-动账(查询接口是否已经执行完成)
	 */
	public String queryNotCompleteInterface() {
		// Uses the same eight placeholders as queryNotCheckInterface. A match row excludes a
		// parameter only when a linked t_t_auto_instance_interface row has n_is_handle 2 or 4.
		return "select A.* from t_t_auto_task_config_param a,t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code "
				+ "and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id and a.c_param_code = c.c_interface_code and c.c_task_type = ?  "
				+ "AND A.C_PROCESS_CODE = ? and a.c_task_id =  ?  and A.C_PARAM_VALUE not in (select A.c_Param_Value_p from t_t_auto_task_config_param a,"
				+ "t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id "
				+ "and a.c_param_code = c.c_interface_code and c.c_task_type = ?  AND A.C_PROCESS_CODE =  ?  and a.c_task_id =  ?)  and not exists (  select c_interface from t_t_auto_match_interface aa "
				+ "\twhere aa.c_process_code = a.c_process_code and aa.c_task_id = a.c_task_id and aa.c_interface = a.c_param_value  "
				+ "and aa.c_interface_group = a.c_param_value_p and aa.c_type = ? and aa.d_date = ? "
				+ " and exists (select * from t_t_auto_instance_interface ii where ii.c_interface_id=aa.c_iden and ii.n_is_handle in(2,4))) ";
	}
	
	/*
	 * 实例级别-动账(查询接口未被处理的)
	 */
	public String queryNotHandleInterface() {
		// Differs from queryNotCompleteInterface only in also accepting n_is_handle 1. More match
		// rows therefore count, and fewer parameters are returned.
		return "select A.* from t_t_auto_task_config_param a,t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code "
				+ "and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id and a.c_param_code = c.c_interface_code and c.c_task_type = ?  "
				+ "AND A.C_PROCESS_CODE = ? and a.c_task_id =  ?  and A.C_PARAM_VALUE not in (select A.c_Param_Value_p from t_t_auto_task_config_param a,"
				+ "t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id "
				+ "and a.c_param_code = c.c_interface_code and c.c_task_type = ?  AND A.C_PROCESS_CODE =  ?  and a.c_task_id =  ?)  and not exists (  select c_interface from t_t_auto_match_interface aa "
				+ "\twhere aa.c_process_code = a.c_process_code and aa.c_task_id = a.c_task_id and aa.c_interface = a.c_param_value  "
				+ "and aa.c_interface_group = a.c_param_value_p and aa.c_type = ? and aa.d_date = ? "
				+" and exists (select * from t_t_auto_instance_interface ii where ii.c_interface_id=aa.c_iden and ii.n_is_handle in(1,2,4))) ";
	}
	
	/*
	 * 实例级别-动碎(查询接口是否已经执行完成)
	 */
	public String queryNotCheckClearInterface() {
		// Task type and match type are fixed to 'C', leaving six placeholders: process code, task
		// id, process code, task id, task instance id, date. The match check compares only the
		// process code and interface value, not the task id or group. It counts only match rows
		// whose instance-interface entry for that task instance has n_is_handle 2 or 4.
		return "select A.* from t_t_auto_task_config_param a,t_t_auto_process_task b,t_t_item_automatic c  "
				+ "where a.c_process_code = b.c_process_code "
				+ "and a.c_task_id = b.c_task_id "
				+ "and b.c_task_code = c.c_item_id "
				+ "and a.c_param_code = c.c_interface_code "
				+ "and c.c_task_type = 'C'  "
				+ "AND A.C_PROCESS_CODE = ? and a.c_task_id = ?  "
				+ "and A.C_PARAM_VALUE not in (select A.c_Param_Value_p from t_t_auto_task_config_param a,"
				+ "t_t_auto_process_task b,t_t_item_automatic c  "
				+ "where a.c_process_code = b.c_process_code "
				+ "and a.c_task_id = b.c_task_id "
				+ "and b.c_task_code = c.c_item_id "
				+ "and a.c_param_code = c.c_interface_code "
				+ "and c.c_task_type = 'C'  "
				+ "AND A.C_PROCESS_CODE =  ? and a.c_task_id = ?"
				+ ")  "
				+ "and not exists (  "
				+ "select 1 from (  "
				+ "select * from t_t_auto_match_interface int where exists (select 1 from t_t_auto_instance_interface inst  "
				+ "where int.c_iden=inst.c_interface_id and inst.n_is_handle in (2,4) and inst.c_task_instance_id = ? ) "
				+ ") aa \twhere aa.c_process_code = a.c_process_code "
				+ "and aa.c_interface = a.c_param_value   "
				+ "and aa.c_type = 'C' and aa.d_date = ? )";
	}
	
	public String queryConfigGrpIntTask(){
		// Two placeholders: the process code, then a SQL collection expanded by table(). Each
		// row's previous value and value are joined with ';' before the lookup, so a row with
		// previous value G1 and value I1 is compared as 'G1;I1'.
		String sql = "select * from t_t_auto_task_config_param where c_process_code=? and  c_param_value_p||';'||c_param_value in (select * from table(?))";
		return sql;
	}
	
	/*
	 * 实例级别-动账(查询接口未被处理的带流程实例ID和任务实例ID)
	 */
	public String queryNotHandleInterfaceContantInstId() {
		// Ten placeholders in order: task type, process code, task id, the same three again for
		// the subquery, match type, date, process instance id, task instance id. A parameter is
		// excluded when it has a match with n_complete_flag 0 whose instance-interface row has
		// n_is_handle 1, 2 or 4.
		return "select A.* from t_t_auto_task_config_param a,t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code "
				+ "and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id and a.c_param_code = c.c_interface_code and c.c_task_type = ?  "
				+ "AND A.C_PROCESS_CODE = ? and a.c_task_id =  ?  and A.C_PARAM_VALUE not in (select A.c_Param_Value_p from t_t_auto_task_config_param a,"
				+ "t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id "
				+ "and a.c_param_code = c.c_interface_code and c.c_task_type = ?  AND A.C_PROCESS_CODE =  ?  and a.c_task_id =  ?)  and not exists (  select c_interface from t_t_auto_match_interface aa "
				+ "\twhere aa.c_process_code = a.c_process_code and aa.c_task_id = a.c_task_id and aa.c_interface = a.c_param_value  "
				+ "and aa.c_interface_group = a.c_param_value_p and aa.c_type = ? and aa.d_date = ? and aa.c_instance_id = ? and aa.c_task_instance_id  = ? and n_complete_flag = 0 "
				+" and exists (select * from t_t_auto_instance_interface ii where ii.c_interface_id=aa.c_iden and ii.n_is_handle in(1,2,4))) ";
	}
	
	/*
	 * 实例级别-动账(查询接口未被处理的带流程实例ID和任务实例ID)
	 */
	public String queryNotCompleteInterfaceContantInstId() {
		// Takes the same ten bindings as queryNotHandleInterfaceContantInstId, but only
		// n_is_handle 2 or 4 counts as handled.
		return "select A.* from t_t_auto_task_config_param a,t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code "
				+ "and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id and a.c_param_code = c.c_interface_code and c.c_task_type = ?  "
				+ "AND A.C_PROCESS_CODE = ? and a.c_task_id =  ?  and A.C_PARAM_VALUE not in (select A.c_Param_Value_p from t_t_auto_task_config_param a,"
				+ "t_t_auto_process_task b,t_t_item_automatic c  where a.c_process_code = b.c_process_code and a.c_task_id = b.c_task_id and b.c_task_code = c.c_item_id "
				+ "and a.c_param_code = c.c_interface_code and c.c_task_type = ?  AND A.C_PROCESS_CODE =  ?  and a.c_task_id =  ?)  and not exists (  select c_interface from t_t_auto_match_interface aa "
				+ "\twhere aa.c_process_code = a.c_process_code and aa.c_task_id = a.c_task_id and aa.c_interface = a.c_param_value  "
				+ "and aa.c_interface_group = a.c_param_value_p and aa.c_type = ? and aa.d_date = ? and  aa.c_instance_id = ? and aa.c_task_instance_id = ? and aa.n_complete_flag = 0 "
				+" and exists (select * from t_t_auto_instance_interface ii where ii.c_interface_id=aa.c_iden and ii.n_is_handle in(2,4))) ";
	}
	
	/*
	 * 	查询使用指定全局变量的参数所在的流程和节点
	 */
	public String queryUsageParamProcessNode() {
		StringBuilder sb = new StringBuilder();
		// Each appended fragment carries tab whitespace so adjacent pieces do not run together.
		// The only placeholder is the parameter value. The T1.N_LATERST_FLAG = 0 condition in
		// WHERE discards rows with no matching T_T_AUTO_PROCESS, so that join acts as an inner
		// join, while a missing node still yields null node columns.
		sb.append("SELECT DISTINCT\t\t\t\t")
		  .append("\t\tT1.C_SUBPROC_FLAG,\t\t")
		  .append("\t\tT1.C_PROCESS_CODE,\t\t")
		  .append("\t    T1.C_PROCESS_NAME,\t\t")
		  .append("       T2.C_NODE_CODE,\t\t\t")
		  .append("\t\tT2.C_NODE_NAME\t\t\t")
		  .append("\tFROM T_T_AUTO_TASK_CONFIG_PARAM T")
		  .append("\tLEFT JOIN T_T_AUTO_PROCESS T1")
		  .append("\t\tON T.C_PROCESS_CODE = T1.C_PROCESS_CODE")
		  .append("\tLEFT JOIN T_S_WF_NODE_INFO T2")
		  .append("\t\tON T.C_TASK_ID = T2.C_NODE_CODE")
		  .append("\t\tAND T.C_PROCESS_CODE = T2.C_PROCESS_CODE")
		  .append("\tWHERE  T.C_PARAM_CODE IN ('gloabVariableName','gloabVarName') AND T.C_PARAM_VALUE = ? AND T1.N_LATERST_FLAG = 0 ");
		return sb.toString();
	}
	
	public String queryUsageParamCount() {
		StringBuilder sb = new StringBuilder();
		// Counts by parameter value alone, with no param-code, latest-flag or DISTINCT condition
		// as in queryUsageParamProcessNode. The result is a count of joined rows, not of distinct
		// process and node pairs.
		sb.append("SELECT COUNT(1)")
		  .append("\tFROM T_T_AUTO_TASK_CONFIG_PARAM T")
		  .append("\tLEFT JOIN T_T_AUTO_PROCESS T1")
		  .append("\t\tON T.C_PROCESS_CODE = T1.C_PROCESS_CODE")
		  .append("\tLEFT JOIN T_S_WF_NODE_INFO T2")
		  .append("\t\tON T.C_TASK_ID = T2.C_NODE_CODE")
		  .append("\t\tAND T.C_PROCESS_CODE = T2.C_PROCESS_CODE")
		  .append("\tWHERE T.C_PARAM_VALUE = ?");
		return sb.toString();
	}
}
