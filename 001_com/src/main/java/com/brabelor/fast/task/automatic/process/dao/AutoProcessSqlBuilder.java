/*
 * Builds the Oracle SQL text for process definitions in T_T_AUTO_PROCESS and the tables tied to
 * them: triggers, user rights, instances, task config parameters and process groups. Rows share a
 * code without version, and N_LATERST_FLAG = 0 marks the current version, so most reads filter on
 * it and some writes act on every version at once. The generic insert and select statements reuse
 * one column list, resolved through DBNameResolver, while other statements name tables and columns
 * literally. Each method only returns text, and callers must bind values in the order the
 * placeholders appear.
 */
package com.brabelor.fast.task.automatic.process.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 任务流程定义模块SQL
 */
public class AutoProcessSqlBuilder implements SQLBuilder {

	/**
	 * @return 任务定义查询字段
	 */
	private String getAutoProcessSelectSql(DBNameResolver dbNameResolver)
	{
		// The resolver maps each AutoProcessColumnName to its database column, and the order here
		// fixes the bind order for the insert and the column order for the selects built from this
		// list.
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.processCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.processName)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.hdayCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.daysOffset)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.userCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.updateTime)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.startType)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.instanceType)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.dataType)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.exeUser)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.c_STATUS)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.n_SCHEDULE_ENABLE)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.msgTriggerFlag)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.isDealHdayBusi)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.n_LATERST_FLAG)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.c_PROCESS_CODE_NOVERSION)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.monitor)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.processGroupCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.otDayCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.sortIndex)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.subProcFlag)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.c_IS_SET_GLOAB_PARAM)).append(",");
		// The last column gets no trailing comma, so callers can drop the list straight into a
		// SELECT or an INSERT column list.
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.port_Level));
		return sqlBuilder.toString();
	}

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver)
	{
		// The table name comes from getTableName, not from the resolver.
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" (");
		// The VALUES list has one placeholder per column above, so values must be bound in that
		// same column order.
		sqlBuilder.append(getAutoProcessSelectSql(dbNameResolver))
				.append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		return sqlBuilder.toString();
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver)
	{
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver)
	{
		// Deletes one version by its full process code; buildDeleteSqlNoVersion below deletes
		// every version that shares the code without version.
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.processCode)).append("=?");
		return sqlBuilder.toString();
	}
	
	public String buildDeleteSqlNoVersion(DBNameResolver dbNameResolver)
	{
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessColumnName.c_PROCESS_CODE_NOVERSION)).append("=?");
		return sqlBuilder.toString();
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver)
	{
		// Returns every row of the table with no WHERE clause, so all versions and disabled rows
		// are included.
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(getAutoProcessSelectSql(dbNameResolver)).append(" FROM ")
				.append(getTableName(dbNameResolver));
		return sqlBuilder.toString();
	}

	/**
	 * @param dbNameResolver
	 * @return 通过流程代码，查询流程清单
	 */
	public String buildSelectByProcessCodeSql(DBNameResolver dbNameResolver)
	{
		StringBuilder sb = new StringBuilder();
		// The columns are written out literally, and the rights columns pivoted in B follow
		// C_OTDAY_CODE in the select list.
		sb.append(
				"SELECT C_IDEN,A.C_PROCESS_CODE,C_PROCESS_NAME,C_HDAY_CODE,N_DAYS_OFFSET,C_USER_CODE,D_UPDATE_TIME,N_START_TYPE,N_INSTANCE_TYPE,C_DATA_TYPE,C_EXECUTE_USER,C_STATUS,N_SCHEDULE_ENABLE,C_MSG_TRIGGER_FLAG, C_DEAL_HDAY_BUSI,N_LATERST_FLAG, C_PROCESS_CODE_NOVERSION,C_MONITOR,C_PROCESS_GROUP_CODE,C_OTDAY_CODE,BROWSE_TYPE,BROWSE_VALUE,BROWSE_DISPLAY,EDIT_TYPE,EDIT_VALUE,EDIT_DISPLAY,EXE_TYPE,EXE_VALUE,EXE_DISPLAY,AUTOEXE_TYPE,AUTOEXE_VALUE,AUTOEXE_DISPLAY,N_SORT_INDEX,c_subproc_flag,C_IS_SET_GLOAB_PARAM,PORT_LEVEL ")
				.append(" FROM T_T_AUTO_PROCESS A").append(" LEFT JOIN ")
				.append("(SELECT C_PROCESS_CODE,MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_TYPE END) BROWSE_TYPE, ")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_VALUE END) BROWSE_VALUE, ")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_DISPLAY END) BROWSE_DISPLAY,")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'EDIT' THEN C_DATA_TYPE END) EDIT_TYPE, ")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'EDIT' THEN C_DATA_VALUE END) EDIT_VALUE, ")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'EDIT' THEN C_DATA_DISPLAY END) EDIT_DISPLAY, ")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_TYPE END) EXE_TYPE, ")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_VALUE END) EXE_VALUE, ")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_DISPLAY END) EXE_DISPLAY, ")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'AUTOEXE' THEN C_DATA_TYPE END) AUTOEXE_TYPE, ")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'AUTOEXE' THEN C_DATA_VALUE END) AUTOEXE_VALUE, ")
				.append(" MAX(CASE WHEN C_RIGHT_TYPE = 'AUTOEXE' THEN C_DATA_DISPLAY END) AUTOEXE_DISPLAY ")
				.append(" FROM T_T_AUTO_PROCESS_USER_RIGHT GROUP BY C_PROCESS_CODE) B ")
				.append(" ON A.C_PROCESS_CODE_NOVERSION = B.C_PROCESS_CODE ")
				.append(" where A.C_PROCESS_CODE = ? ");
		return sb.toString();
	}
	
	public String buildQueryProcessListByUserCodesql()
	{
		// Process rights are keyed by the code without version, and N_LATERST_FLAG = 0 limits the
		// result to the current version. Rights values are '|'-separated lists, and padding both
		// sides with '|' matches whole entries only: "u1|u2" becomes "|u1|u2|", which holds "|u2|"
		// but not "|u|". Type 0 lists users. Type 2 lists post codes checked against R_S_FAST_CODE.
		// Type 1 lists roles checked against the user's roles with check state 1. Both placeholders take the same user code.
		return "select * from T_T_AUTO_PROCESS p where "+
                "   N_LATERST_FLAG = 0 and "+
				" exists "+
				" (select 1 from ("+
                 "   select distinct c_process_code from t_t_auto_process_user_right where  c_data_type = 0  and c_right_type = 'BROWSE' and instr('|' || C_data_value || '|', '|' || ? || '|') > 0 " +
				 " union  "+
				 "select distinct a.c_process_code from t_t_auto_process_user_right a,R_S_FAST_CODE b   where a.c_data_type = 2 and a.c_right_type = 'BROWSE' and instr('|' ||  a.c_data_value || '|','|' || b.C_CODE || '|') >0  "+
				 "   union "+
				 " select distinct a.c_process_code from t_t_auto_process_user_right a,T_T_AUTO_ROLE_USER_LINK b  "+
				 " where a.c_data_type = 1 and a.c_right_type = 'BROWSE' and instr('|' ||  a.c_data_value || '|','|' || b.c_role_code || '|') >0 "+
				 " and b.c_user_code = ? and b.n_check_state =1 "+
				 " ) D where D.c_process_code = p.c_process_code_noversion"
				 + " ) ";
	}

	/**
	 * @return 任务流程定义【更新任务流程调度状态】
	 */
	public String buildUpdateScheduleEnableSql()
	{
		StringBuilder sb = new StringBuilder();
		// Binds the schedule flag first and the full process code second.
		sb.append(" UPDATE T_T_AUTO_PROCESS SET N_SCHEDULE_ENABLE = ? WHERE C_PROCESS_CODE = ? ");
		return sb.toString();
	}
	
	/**
	 * @return 任务流程定义【新增任务调度】
	 */
	public String buildUpdateProcessTriggerSql()
	{
		StringBuilder sb = new StringBuilder();
		// C_IDEN comes from the Oracle sequence, so only the process code, trigger type and
		// schedule rule are bound.
		sb.append(" insert into T_T_AUTO_PROCESS_TRIGGER(C_IDEN,C_PROCESS_CODE,C_TRIGGER_TYPE,C_SCHEDULE_RULE) values(SEQU_T_AUTO_PROCESS_TRIGGER.NEXTVAL,?,?,?)");
		return sb.toString();
	}
	
	/**
	 * @return 任务流程定义【删除任务调度】
	 */
	public String buildDeleteProcessTriggerSql()
	{
		StringBuilder sb = new StringBuilder();
		// Removes every trigger row of one versioned process code.
		sb.append(" delete from T_T_AUTO_PROCESS_TRIGGER WHERE C_PROCESS_CODE = ?");
		return sb.toString();
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver)
	{
		// The name is the enum constant's text, so the same table is used whatever resolver is
		// passed.
		return AutoProcessTable.AutoProcess.toString();
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name)
	{
		return null;
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver)
	{
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver)
	{
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception
	{
		// The process list: a row per process in force (no instance) and a row per instance of it,
		// with the viewing user's rights ('0' users, '1' roles, '2' the posts staged in R_S_FAST_CODE).
		// Binds as AutoProcessDao sets them: the user code four times (edit, exe), the filters present
		// in the order processStatus (processes), bizEndTime, processStatus, instStatus, bizStartTime
		// (instances), then the user code twice (browse, which a row needs).
		String cols = "A.C_IDEN,A.C_PROCESS_NAME,A.C_EXECUTE_USER,A.C_DATA_TYPE,A.C_PLAN_CODE,A.N_INSTANCE_TYPE,A.N_START_TYPE,"
				+ "A.C_MSG_TRIGGER_FLAG,A.PORT_LEVEL,A.C_PROCESS_CODE_NOVERSION,";
		String from = " FROM T_T_AUTO_PROCESS A JOIN T_S_WF_PROCESS_INFO S ON S.C_PROCESS_CODE = A.C_PROCESS_CODE ";
		StringBuilder sb = new StringBuilder();
		// X is the union of definition and instance rows. D counts dimension rows per process
		// code, and NVL turns a process with no dimension rows into 0 instead of NULL.
		sb.append("SELECT X.*, NVL(D.DATA_COUNT, 0) DATA_COUNT, ").append(userRight("EDIT")).append(" EDIT_RIGHT, ")
				.append(userRight("EXE")).append(" EXE_RIGHT FROM (");
		// The definition branch fills the instance columns with NULL so that both UNION ALL
		// branches line up column for column.
		sb.append("SELECT ").append(cols).append("A.C_PROCESS_CODE,A.C_STATUS,NULL C_INSTANCE_ID,NULL C_START_TIME,NULL C_END_TIME")
				.append(from).append(" WHERE A.C_STATUS <> 'D' AND A.N_LATERST_FLAG = 0 ");
		// The same filter is appended again in the instance branch, so a processStatus value takes
		// two binds.
		if (paraNameList.contains("processStatus")) {
			sb.append(" AND S.N_DEPLOY_STATE = ? ");
		}
		sb.append(" UNION ALL SELECT ").append(cols).append("I.C_PROCESS_CODE,I.C_STATUS,I.C_INSTANCE_ID,I.C_START_TIME,I.C_END_TIME")
				.append(from).append(" JOIN T_T_PROCESS_INSTANCE I ON I.C_PROCESS_CODE = A.C_PROCESS_CODE WHERE 1 = 1 ");
		// bizEndTime caps the instance's business start time; instances starting on or before the
		// given end pass.
		if (paraNameList.contains("bizEndTime")) {
			sb.append(" AND I.C_BIZ_START_TIME <= ? ");
		}
		if (paraNameList.contains("processStatus")) {
			sb.append(" AND S.N_DEPLOY_STATE = ? ");
		}
		if (paraNameList.contains("instStatus")) {
			sb.append(" AND I.C_STATUS = ? ");
		}
		if (paraNameList.contains("bizStartTime")) {
			sb.append(" AND I.C_BIZ_START_TIME >= ? ");
		}
		sb.append(") X LEFT JOIN (SELECT C_PROCESS_CODE, COUNT(1) DATA_COUNT FROM T_T_AUTO_PROCESS_DIMENSION GROUP BY C_PROCESS_CODE) D")
				.append(" ON D.C_PROCESS_CODE = X.C_PROCESS_CODE LEFT JOIN (SELECT C_PROCESS_CODE,");
		// Pivots the rights table into TYPE and VALUE columns per right type, for example
		// BROWSE_TYPE and BROWSE_VALUE, using MAX so each process code yields one row.
		for (String type : new String[] { "BROWSE", "EDIT", "EXE" }) {
			sb.append(" MAX(CASE WHEN C_RIGHT_TYPE = '").append(type).append("' THEN C_DATA_TYPE END) ").append(type).append("_TYPE,")
					.append(" MAX(CASE WHEN C_RIGHT_TYPE = '").append(type).append("' THEN C_DATA_VALUE END) ").append(type).append("_VALUE,");
		}
		// Drops the comma left after the last VALUE column before FROM is appended.
		sb.setLength(sb.length() - 1);
		// Rights are joined on the code without version, so every version and instance of a
		// process shares them. A process with no rights row gets NULL types, userRight gives 0,
		// and the row is filtered out. NULLS FIRST puts each definition row ahead of its
		// instances.
		sb.append(" FROM T_T_AUTO_PROCESS_USER_RIGHT GROUP BY C_PROCESS_CODE) R ON R.C_PROCESS_CODE = X.C_PROCESS_CODE_NOVERSION")
				.append(" WHERE ").append(userRight("BROWSE")).append(" > 0 ORDER BY X.C_PROCESS_CODE_NOVERSION, X.C_INSTANCE_ID NULLS FIRST");
		return sb.toString();
	}

	/** The viewing user's right of a type over a process: above 0 when held (two binds, the user code). */
	private String userRight(String type)
	{
		// The result is an INSTR position or a count. For type '0', value "u1|u2" and user "u2",
		// INSTR('|u1|u2|', '|u2|') is 4. Type '1' counts the user's role links in check state 1
		// whose role is listed. Type '2' counts listed R_S_FAST_CODE codes and takes no bind. Any
		// other type, NULL included, gives 0.
		return "(CASE WHEN R." + type + "_TYPE = '0' THEN INSTR('|' || R." + type + "_VALUE || '|', '|' || ? || '|')"
				+ " WHEN R." + type + "_TYPE = '1' THEN (SELECT COUNT(1) FROM T_T_AUTO_ROLE_USER_LINK L WHERE L.N_CHECK_STATE = 1"
				+ " AND INSTR('|' || R." + type + "_VALUE || '|', '|' || L.C_ROLE_CODE || '|') > 0 AND L.C_USER_CODE = ?)"
				+ " WHEN R." + type + "_TYPE = '2' THEN (SELECT COUNT(1) FROM R_S_FAST_CODE L"
				+ " WHERE INSTR('|' || R." + type + "_VALUE || '|', '|' || L.C_CODE || '|') > 0) ELSE 0 END)";
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception
	{
		return null;
	}
	
	public String buildQueryAutoProcessTrigger()
	{
		StringBuilder sb = new StringBuilder();
		// Only triggers of processes whose sub-process flag is '0' are returned, together with the
		// process's message trigger flag and holiday code.
		sb.append(" SELECT T1.C_PROCESS_CODE,T2.C_MSG_TRIGGER_FLAG,T1.C_TRIGGER_TYPE,T1.C_SCHEDULE_RULE,t2.c_hday_code ")
		.append(" FROM T_T_AUTO_PROCESS_TRIGGER T1,T_T_AUTO_PROCESS T2 ")
		.append(" WHERE T1.C_PROCESS_CODE = T2.C_PROCESS_CODE and t2.c_subproc_flag='0' ")
		.append(" AND T2.C_PROCESS_CODE = ? ");
		return sb.toString();
	}
	
	public String buildDisableAutoProcessSql()
	{
		StringBuilder sb = new StringBuilder();
		// Disables the row rather than deleting it; the effective-process queries here skip
		// C_STATUS 'D'.
		sb.append("UPDATE T_T_AUTO_PROCESS SET C_STATUS = 'D' WHERE C_PROCESS_CODE = ?");
		return sb.toString();
	}
	
	public String buildQueryAllEffectProcessSql()
	{
		// An effective process is current, not disabled, and has a process info row with deploy
		// state '1'.
		return "select t.* from t_t_auto_process t where t.c_status<>'D' and   N_LATERST_FLAG = 0 "
		        + " and exists(select 1 from t_s_wf_process_info w where w.c_process_code=t.c_process_code and w.n_deploy_state='1' )";
	}
	
	public String buildQueryEffectProcessByProcCodes()
	{
		// table(?) expects a collection bind, and each of its elements is matched against the full
		// versioned process code.
		return "select t.* from t_t_auto_process t where t.c_status<>'D' and   N_LATERST_FLAG = 0"
		+ " and t.c_process_code in (select * from table(?)) "
		+ " and exists(select 1 from t_s_wf_process_info w where w.c_process_code=t.c_process_code and w.n_deploy_state='1' )";
	}
	
	public String queryRelaProcessByCode()
	{
		StringBuilder sb = new StringBuilder();
		// Finds current, deployed processes whose task config has a 'relaProcess' parameter equal
		// to the bound value. DISTINCT in the subquery keeps one row per process even when several
		// tasks name it.
		sb.append(" select * from t_t_auto_process b ,")
		.append("(select distinct a.c_process_code c_process_code  from T_T_AUTO_TASK_CONFIG_PARAM a where a.c_param_code = 'relaProcess' "
				+ "and a.c_param_value = ?) c ").append(" ,t_s_wf_process_info d where b.N_LATERST_FLAG = 0 and b.c_process_code = c.c_process_code")
		.append(" and b.c_process_code = d.c_process_code and d.n_deploy_state = 1 ");
		return sb.toString();
	}
	
	public String queryRelaProcessByCodeIgnoreDeployState()
	{
		StringBuilder sb = new StringBuilder();
		// Same as queryRelaProcessByCode without the deploy state test, but the join still needs a
		// process info row.
		sb.append(" select * from t_t_auto_process b ,")
		.append("(select distinct a.c_process_code c_process_code  from T_T_AUTO_TASK_CONFIG_PARAM a where a.c_param_code = 'relaProcess' "
				+ "and a.c_param_value = ?) c ").append(" ,t_s_wf_process_info d where b.N_LATERST_FLAG = 0 and b.c_process_code = c.c_process_code")
		.append(" and b.c_process_code = d.c_process_code ");
		return sb.toString();
	}

	/**
	 * @param intSize 消息参数值的个数，决定 in 条件中占位符的数量
	 */
	public String queryDataimpTriggerProcess(int intSize) {
		StringBuilder sb = new StringBuilder();
		// DISTINCT collapses the duplicates that several matching tasks or parameters would give
		// one process.
		sb.append(" select distinct a.* from t_t_auto_process a ,t_t_auto_process_task b,t_t_item_automatic c, ");
		sb.append("(select * from t_t_auto_task_config_param where c_param_value in (");
		// Post-decrement tests the count before lowering it, so 3 writes "?", then "?,", giving
		// "?,?,?" with a comma only while values remain. A count of zero or less writes no
		// placeholder.
		while (intSize-->0) {
			sb.append("?");
			if (intSize>0) {
				sb.append(",");
			}
		}
		sb.append(" ) ) d ");
		// After the message values, one more bind sets N_DAYS_OFFSET. Only message-matched tasks
		// (match type 0) on items of type 'C' in processes with trigger flag '2' qualify, and
		// results are ordered by start type.
		sb.append("   where a.c_process_code = b.c_process_code and b.c_task_code = c.c_item_id and d.c_task_id=b.c_task_id and d.c_process_code=b.c_process_code ")
		.append(" and b.N_MESSAGE_MATCH_TYPE = 0 and ")
		.append("  N_LATERST_FLAG = 0 and a.c_subproc_flag='0' and c.c_task_type = 'C' and a.C_STATUS != 'D'  and a.c_msg_trigger_flag='2' and N_DAYS_OFFSET=? ")
		.append("AND a.c_process_code in (select c_process_code from T_S_WF_PROCESS_INFO t where t.c_process_code = a.c_process_code and ")
		.append(" t.N_DEPLOY_STATE = 1 ) order by ")
		.append(" a.N_START_TYPE asc ");
		return sb.toString();
	}
	
	public String queryRobotTriggerProcessByGrpIntListAndDate()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(" select distinct a.* from t_t_auto_process a ,t_t_auto_process_task b,t_t_item_automatic c, ");
		// Each element of the table(?) collection must be the parent value and the value joined by
		// ';', matching c_param_value_p||';'||c_param_value.
		sb.append("(select * from t_t_auto_task_config_param where c_param_value_p||';'||c_param_value in (select * from table (?) ) ) d ");
		sb.append("   where a.c_process_code = b.c_process_code and b.c_task_code = c.c_item_id and d.c_task_id=b.c_task_id and d.c_process_code=b.c_process_code ")
		.append("  and ")
		.append("  N_LATERST_FLAG = 0 and a.c_subproc_flag='0' and c.c_task_type = 'I' and a.C_STATUS != 'D'  and a.c_msg_trigger_flag='3' ")
		.append("AND a.c_process_code in (select c_process_code from T_S_WF_PROCESS_INFO t where t.c_process_code = a.c_process_code and ")
		.append(" t.N_DEPLOY_STATE = 1 ) ");
		return sb.toString();
	}
	public String queryRunningMsgMonitorTaskByMsgType() {

		StringBuilder sb = new StringBuilder();
		// Reads open task instances from act_hi_taskinst, where a NULL end_time_ means the task
		// has not finished.
		sb.append(" select  inst.id_ as taskInstId, inst.task_def_key_ as taskId, inst.proc_inst_id_ as procInstId, inst.Execution_Id_ as executionId  from act_hi_taskinst inst where inst.end_time_ is null and  exists (");
		// proc_def_id_ is matched by prefix with the process code, so the process definition id
		// must begin with that code. The single bind is the config parameter value.
		sb.append(" select taskp.* from t_t_auto_task_config_param taskp,t_t_auto_process a where taskp.c_process_code = a.c_process_code and a.N_LATERST_FLAG = 0 and inst.task_def_key_=taskp.c_task_id and inst.proc_def_id_ like taskp.c_process_code||'%' and  taskp.c_param_value=? and exists  ");
		sb.append(" (select task.* from t_t_auto_process_task task where task.c_task_id=taskp.c_task_id and task.c_process_code=taskp.c_process_code and  exists ");
		// Both EXISTS tests need items of type 'M': the task's own item must have an interface
		// code, and the parameter code must be some 'M' item's interface code.
		sb.append(" ( select 1 from t_t_item_automatic item where item.c_task_type='M' and item.c_interface_code is not null and task.c_task_code=item.c_item_id))");
		sb.append(" and exists (select 1 from t_t_item_automatic item where item.c_task_type='M' and item.c_interface_code =taskp.c_param_code))  ");
		return sb.toString();
	}
	
	public String buildQueryAllEffectProcessByPanelCodeSql() {
		// Binds the panel code, then the user code. The panel's 'Process' setting names processes
		// by the code without version, and sub-processes are excluded.
		return "select t.* from t_t_auto_process t where t.c_status<>'D' and t.c_subproc_flag='0' and t.N_LATERST_FLAG = 0 "
				+ "and exists(select 1 from t_s_wf_process_info w where w.c_process_code=t.c_process_code and w.n_deploy_state='1')" +
				" and exists ( " + 
				"  select 1 from T_S_WS_CONFIG_PARAM where C_panel_code = ? and c_param_code = 'Process' and c_select_value =t.c_process_code_noversion and c_user_code = ? " + 
				") "	;
	}
	
	public String updateProcessLatestFlag(DBNameResolver dbNameResolver) {
		// Sets the flag to 1 on every version sharing the code without version, so none of them
		// counts as current for the queries that test N_LATERST_FLAG = 0.
		return "update t_t_auto_process set N_LATERST_FLAG = 1 where C_PROCESS_CODE_NOVERSION = ? ";		
	}
	
	public String queryProcessByProcessCodeNoverson(DBNameResolver dbNameResolver)
	{
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(getAutoProcessSelectSql(dbNameResolver)).append(" FROM ")
				.append(getTableName(dbNameResolver));
		// Restricts the shared column list to the current version of one code without version.
		sqlBuilder.append(" where C_PROCESS_CODE_NOVERSION = ? and N_LATERST_FLAG = 0 ");
		return sqlBuilder.toString();
	}
	
	public String buildQueryAvailableProcessesSql()
	{
		// Needs only a process info row, with no deploy state test.
		return " SELECT T.* FROM T_T_AUTO_PROCESS T, T_S_WF_PROCESS_INFO b WHERE T.C_STATUS<>'D' AND   N_LATERST_FLAG = 0"
		+ " and T.c_process_code = b.c_process_code" ;
	}

	public String buildInsertAutoProcessRightSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String queryRobotTriggerProcess()
	{
		StringBuilder sb = new StringBuilder();
		// Lists current, enabled, non-sub-process definitions with message trigger flag '3' and
		// deploy state 1, with no task or parameter match.
		sb.append(" select   a.* from t_t_auto_process a,  T_S_WF_PROCESS_INFO b ");
		sb.append("   where a.c_process_code = b.c_process_code   ")
		.append("  and ")
		.append("  N_LATERST_FLAG = 0 and a.c_subproc_flag='0'   and a.C_STATUS != 'D' "
				+ " and  a.c_msg_trigger_flag='3' and  b.n_deploy_state=1 ");
		return sb.toString();
	}
	
	public String buildQueryAllEffectProcessWithTaskSql() {
		// The left join yields one row per task, and a process with no tasks still appears once
		// with NULL task columns. Binds are panel code, then user code.
		return "select t.C_PROCESS_CODE,t.C_PROCESS_NAME,a.c_task_id,a.c_task_code,a.c_task_name from t_t_auto_process t   left join T_T_AUTO_PROCESS_TASK a on a.c_process_code = t.c_process_code where t.c_status<>'D' and t.N_LATERST_FLAG = 0 "
				+ "and exists(select 1 from t_s_wf_process_info w where w.c_process_code=t.c_process_code and w.n_deploy_state='1')" +
				" and exists ( " + 
				"  select 1 from T_S_WS_CONFIG_PARAM where C_panel_code = ? and c_param_code = 'Process' and c_select_value =t.c_process_code_noversion and c_user_code = ? " + 
				") "	;
	}

	public String deleteTriggerByByProcessCodeNoVersion()
	{
		StringBuilder sb = new StringBuilder();
		// Removes the triggers of every version sharing the code without version.
		sb.append(" delete from T_T_AUTO_PROCESS_TRIGGER WHERE C_PROCESS_CODE  in (select C_PROCESS_CODE from t_t_auto_process where  C_PROCESS_CODE_NOVERSION = ? )");
		return sb.toString();
	}
	
	
	public String queryProcessesByProcessCodeNoverson(DBNameResolver dbNameResolver)
	{
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(getAutoProcessSelectSql(dbNameResolver)).append(" FROM ")
				.append(getTableName(dbNameResolver));
		// Unlike queryProcessByProcessCodeNoverson, this returns every version, current or not.
		sqlBuilder.append(" where C_PROCESS_CODE_NOVERSION = ?   ");
		return sqlBuilder.toString();
	}
	
	
	public String deleteTriggerByByProcessCode()
	{
		StringBuilder sb = new StringBuilder();
		// Matches the text of buildDeleteProcessTriggerSql.
		sb.append(" delete from T_T_AUTO_PROCESS_TRIGGER WHERE C_PROCESS_CODE = ? ");
		return sb.toString();
	}

	public String buildQueryAvailableProcessesWithGroupSql()
	{
		StringBuilder sqlBuilder = new StringBuilder();
		// Process rows report the code without version as C_PROCESS_CODE and put ungrouped
		// processes under 'UNGROUP'. The group branch starts from every group used by a current
		// process, and CONNECT BY with PRIOR C_GROUP_CODE_P walks up to each ancestor. UNION drops
		// a group reached from several starting points more than once.
		sqlBuilder.append(" SELECT T.C_PROCESS_CODE_NOVERSION C_PROCESS_CODE ,T.C_PROCESS_NAME,nvl(T.C_PROCESS_GROUP_CODE,'UNGROUP') C_PROCESS_GROUP_CODE, T.c_Subproc_Flag FROM T_T_AUTO_PROCESS T WHERE T.C_STATUS<>'D' AND   N_LATERST_FLAG = 0 ")
		.append(" UNION ")
		.append(" SELECT  P.C_GROUP_CODE C_PROCESS_CODE,P.C_GROUP_NAME C_PROCESS_NAME, P.C_GROUP_CODE_P C_PROCESS_GROUP_CODE, '0' c_Subproc_Flag FROM T_T_AUTO_PROCESS_GROUP P START WITH C_GROUP_CODE IN (SELECT DISTINCT C_PROCESS_GROUP_CODE FROM T_T_AUTO_PROCESS  WHERE C_STATUS<>'D' AND   N_LATERST_FLAG = 0 )")
		.append(" CONNECT BY   P.C_GROUP_CODE =   PRIOR P.C_GROUP_CODE_P ");
		
		return sqlBuilder.toString();
	}

	public String getIsProcessGroupExistSql()
	{
		StringBuilder sqlBuilder = new StringBuilder();
		// Yields one row per matching group code, so an empty result means the group is absent.
		sqlBuilder.append(" SELECT 1 FROM T_T_AUTO_PROCESS_GROUP WHERE C_GROUP_CODE = ? ");
		return sqlBuilder.toString();
	}
	
	/**
	 * <p>
	 * 根据流程定义编号查询流程发布状态
	 * </p>
	 */
	public String buildQueryProcessDeployStautsByProcessCodeSql()
	{
		StringBuilder sqlBuilder = new StringBuilder();
		// Returns the deploy state of the current version for the bound code without version;
		// several current rows would give several states.
		sqlBuilder.append(" SELECT W.N_DEPLOY_STATE")
		.append(" FROM T_S_WF_PROCESS_INFO W")
		.append(" WHERE W.C_PROCESS_CODE IN (SELECT P.C_PROCESS_CODE FROM T_T_AUTO_PROCESS P WHERE P.C_PROCESS_CODE_NOVERSION = ? AND P.N_LATERST_FLAG = 0) ");
		return sqlBuilder.toString();
	}

	/**
	 * <p>
	 * 综合属性查询流程定义SQL
	 * </p>
	 * @param paramMap
	 */
	public String buildQueryProcesseByParamMap(HashMap<String,String> paramMap)
	{
		StringBuilder builder = new StringBuilder();
		// Disabled rows are always excluded, whatever the map holds.
		builder.append(" SELECT T.* FROM T_T_AUTO_PROCESS T WHERE T.C_STATUS <> 'D' ");
		// Only the presence of a key matters here, not its value. Binds follow LATERST_FLAG,
		// START_TYPE, SUBPROC_FLAG for the keys present, and a null map adds no condition.
		if(paramMap !=null && paramMap.containsKey("LATERST_FLAG"))
		{
		builder.append(" AND T.N_LATERST_FLAG = ? ");	
		}
		if(paramMap !=null && paramMap.containsKey("START_TYPE"))
		{
		builder.append(" AND T.N_START_TYPE = ? ");	
		}
		if(paramMap !=null && paramMap.containsKey("SUBPROC_FLAG"))
		{
		builder.append(" AND T.C_SUBPROC_FLAG = ? ");	
		}
		return builder.toString();
	}
	/**
	 * <p>
	 * 基本信息修改同步到流程
	 * </p>
	 */
	public String buildUpdateForProcTabModifySql(DBNameResolver dbNameResolver)
	{
        StringBuilder builder = new StringBuilder();
        builder.append(" update t_t_auto_process a  ");
        // Twelve SET placeholders are bound in the listed order, from days offset through update
        // time, and the process code fills the thirteenth in the WHERE clause.
        builder.append(" set a.n_days_offset = ?,a.c_hday_code = ?,a.c_otday_code = ?,a.c_msg_trigger_flag = ?,a.n_schedule_enable = ?,a.n_start_type = ?,a.c_data_type = ?,a.port_level = ?,a.n_instance_type = ?, a.c_Is_Set_Gloab_Param = ?, a.c_process_group_code = ?, a.d_update_time = ?  ");
        builder.append(" where a.c_process_code = ? ");
		return builder.toString();
	}

}
