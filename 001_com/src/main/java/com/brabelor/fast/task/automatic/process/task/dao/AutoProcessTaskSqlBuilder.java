/*
 * Builds SQL text for automated process tasks stored in T_T_AUTO_PROCESS_TASK, under the
 * framework's SQLBuilder contract. The insert and the plain select share one column list built
 * from AutoProcessTaskColumnName through the DBNameResolver. The narrower selects append WHERE
 * clauses to that select. The other methods return fixed query text joining task rows with
 * workflow node info, task history, interface matching and process instance tables. Placeholders
 * are bound in written order, two queries take a whole collection through table(?), and the
 * builder holds no state.
 */
package com.brabelor.fast.task.automatic.process.task.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutoProcessTaskSqlBuilder implements SQLBuilder{

	/**
	 * Twenty columns in a fixed order that differs from the enum's declaration order. Insert
	 * parameters are bound in this order and the select returns columns in it. A new column
	 * therefore needs an entry here and one more ? in buildInsertSql.
	 */
	private String getAutoProcessTaskSelectSql(DBNameResolver dbNameResolver){
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskId)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.processCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.executeUser)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.itemAuditFlag)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.postUser)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskWaitFlag)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskOvertime)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskTag)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.menuCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.monitorNodeFlag)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.exeDateTo)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskDetail)).append(",");//任务备注字段
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.c_IS_SET_GLOAB_PARAM)).append(",");//是否启用全局参数
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskName)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.exeDateFrom)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.messageMatchType)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.n_EXE_DATE_FROM_OFFSET)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.n_EXE_DATE_TO_OFFSET));
		return sqlBuilder.toString();
	}
	
	public String buildInsertSql(DBNameResolver dbNameResolver) {//添加
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(this.getTableName(dbNameResolver))
		.append(" (");	
	    sqlBuilder.append(this.getAutoProcessTaskSelectSql(dbNameResolver))
		.append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		return sqlBuilder.toString();
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		// Deletes every task row of the one bound process code.
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(this.getTableName(dbNameResolver))
		.append(" WHERE ")
		.append(dbNameResolver.getColumnName(AutoProcessTaskColumnName.processCode))
		.append("=?");
		return sqlBuilder.toString();
	}
	
	//概要:根据流程版本code删除自定义流程对应的任务信息
	public String buildDeleteNoVersionSql(DBNameResolver dbNameResolver) {
		// One placeholder, the unversioned process code, so every process version sharing it loses
		// its task rows.
		StringBuilder sqlBuilder = new StringBuilder(" delete from T_T_AUTO_PROCESS_TASK a where exists  ");
		sqlBuilder.append("(select 1 from T_T_AUTO_PROCESS b where a.C_PROCESS_CODE=b.C_PROCESS_CODE AND b.C_PROCESS_CODE_NOVERSION= ? )");
		return sqlBuilder.toString();
	}
	
	public String buildSelectSql(DBNameResolver dbNameResolver) {//查找
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(this.getAutoProcessTaskSelectSql(dbNameResolver))
		.append(" FROM ")
		.append(this.getTableName(dbNameResolver));
		return sqlBuilder.toString();
	}
	
	public String buildSelectByProcessCodeSql(DBNameResolver dbNameResolver){
		StringBuilder sb = new StringBuilder();
	   	// Appends the raw column text from the enum, giving for example "... where C_PROCESS_CODE=
	   	// ? ". The one parameter is the process code.
	   	sb.append(this.buildSelectSql(dbNameResolver));
	   	sb.append(" where ");
	   	sb.append(AutoProcessTaskColumnName.processCode.toString());
	   	sb.append("= ? ");
	   	return sb.toString();
	}

	public String buildSelectByTaskIdAndProcessCodeSql(DBNameResolver dbNameResolver){
		StringBuilder sb = new StringBuilder();
	   	// Binds task id first, then process code.
	   	sb.append(this.buildSelectSql(dbNameResolver));
	   	sb.append(" where ");
	   	sb.append(AutoProcessTaskColumnName.taskId.toString());
	   	sb.append("= ? ");
	   	sb.append(" and ");
	   	sb.append(AutoProcessTaskColumnName.processCode.toString());
	   	sb.append("= ? ");
	   	return sb.toString();
	}
	
	public String buildSelectDetailByTaskIdAndProcessCodeSql(DBNameResolver dbNameResolver){
		StringBuilder sb = new StringBuilder();
	   	// The (+) marker is Oracle outer join syntax, so a task row is kept even when the view has
	   	// no item for its task code. Node info must still match on node code equal to task id and
	   	// on process code. Parameters are task id, then process code.
	   	sb.append("select * from  v_t_automatic_node_task aa,t_s_wf_node_info bb, t_t_auto_process_task cc ");
	   	sb.append("where aa.c_item_id(+) = cc.c_task_code and bb.c_node_code = cc.c_task_id ");
	   	sb.append("and bb.c_process_code = cc.c_process_code ");
	   	sb.append(" and cc.");
	   	sb.append(AutoProcessTaskColumnName.taskId.toString());
	   	sb.append("= ? ");
	   	sb.append(" and cc.");
	   	sb.append(AutoProcessTaskColumnName.processCode.toString());
	   	sb.append("= ? ");
	   	return sb.toString();
	}
	
	public String buildSelectTaskNumByProcessCodeSql(DBNameResolver dbNameResolver){
		StringBuilder sb = new StringBuilder();
	   	// Counts the bound process's workflow nodes except its StartEvent, grouped by process
	   	// name.
	   	sb.append("select t1.c_process_name, ");
	   	sb.append("count(*) as task_num from t_t_auto_process t1, t_s_wf_node_info t2 ");
	   	sb.append("where t1.c_process_code=t2.c_process_code ");
	   	sb.append("and t2.c_process_code=? ");
	   	sb.append("and t2.c_node_type<>'StartEvent' ");
	   	sb.append("group by t1.c_process_name");
	   	return sb.toString();
	}
	
	public String buildSelectOverTimeTaskInfoByProcessCodeList(int len){
		StringBuilder sb = new StringBuilder();
	   	sb.append("select * from t_t_auto_process_task task where c_process_code in ( ");
	   	// Writes len placeholders separated by commas, and the pre-decrement stops a comma after
	   	// the last one. For len 3 the list becomes "? , ? , ? ". A len of zero or less writes none
	   	// and leaves the list empty.
	   	while(len>0){
	   		sb.append("? ");
	   		if(--len > 0){
	   			sb.append(" , ");
	   		}
	   	}
	   	
	   	sb.append(") and ");
	   	sb.append(" exists (select 1 from t_t_item_automatic item where ");
	   	// Keeps only tasks whose task code is an automatic item of type A, I, C or W and whose
	   	// wait flag is 1.
	   	sb.append("(item.c_task_type='A' or item.c_task_type='I' or item.c_task_type='C' or item.c_task_type='W') ");
	   	sb.append("and item.c_item_id=task.c_task_code) and task.N_TASK_WATI_FLAG =1 ");
	   	return sb.toString();
	}
	
	public String buildSelectProcessCodeByTaskCodeSql(DBNameResolver dbNameResolver){
		StringBuilder sb = new StringBuilder();
	   	// Returns each process code once, even when the task code appears in several of its rows.
	   	sb.append(" select distinct c_process_code from ");
	   	sb.append(this.getTableName(dbNameResolver));
	   	sb.append(" where ");
	   	sb.append(AutoProcessTaskColumnName.taskCode.toString());
	   	sb.append("= ? ");
	   	return sb.toString();
	}
	
	public String getTableName(DBNameResolver dbNameResolver) {//获取表名
		return AutoProcessTaskTable.AutoProcessTask.toString();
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
	
	public String queryTaskStage() {
		return "select * from  v_t_automatic_node_task ";
	}

	/**
	 * 识别参数中的接口对应文件处理
	 */
	public String buildQueryInterfaceLogByTaskIdAndProcessSql() {
		// Eight placeholders in order: business date and task instance id, then process code, task
		// id and parameter code for the outer rows, then process code, task id and parameter code
		// again for the NOT EXISTS subquery.
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT A.C_TASK_ID, ");
		sb.append("        A.C_PARAM_VALUE, ");
		sb.append("        B.C_UPDATE_TIME, ");
		sb.append("        B.D_DATE, ");
		// Reports -1 when no instance interface row was joined.
		sb.append("         NVL(D.N_IS_HANDLE,-1) N_IS_HANDLE, ");
		sb.append("      \t  D.C_START_TIME, ");
		sb.append(" \t\t  D.C_END_TIME ");
		sb.append("   FROM T_T_AUTO_TASK_CONFIG_PARAM A ");
		// The date and instance id sit in the left joins' ON clauses. A config parameter row is
		// therefore kept, with null match columns, even when nothing matches that date or
		// instance.
		sb.append("    LEFT JOIN T_T_AUTO_MATCH_INTERFACE B ");
		sb.append("      ON A.C_TASK_ID = B.C_TASK_ID ");
		sb.append("      AND A.C_PARAM_VALUE=B.C_INTERFACE ");
		sb.append(" \t   AND B.D_BIZ_DATA = ? ");
		sb.append("     AND A.C_PROCESS_CODE = B.C_PROCESS_CODE ");
		sb.append("    LEFT JOIN T_T_AUTO_INSTANCE_INTERFACE D ");
		sb.append("      ON D.C_INTERFACE_ID = B.C_IDEN ");
		sb.append("     AND D.C_TASK_INSTANCE_ID = ? ");
		sb.append("   WHERE A.C_PROCESS_CODE = ? ");
		sb.append("     AND A.C_TASK_ID = ? ");
		sb.append("     AND A.C_PARAM_CODE = ? ");
		// Drops parameter values that another config row under the given codes names as its parent
		// value in C_PARAM_VALUE_P.
		sb.append("     AND NOT EXISTS ");
		sb.append("   (SELECT 1 ");
		sb.append("            FROM T_T_AUTO_TASK_CONFIG_PARAM C ");
		sb.append("           WHERE C.C_PROCESS_CODE = ? ");
		sb.append("             AND C.C_TASK_ID = ? ");
		sb.append("             AND C.C_PARAM_CODE = ? ");
		sb.append("             AND A.C_PARAM_VALUE = C.C_PARAM_VALUE_P)");
		
		return sb.toString();
		
	}

	/**
	 * 获取节点某个任务的日志详情
	 */
	public String queryTaskDetailByTaskInstIdAndProcessCode(DBNameResolver dbNameResolver) {
		StringBuilder sb = new StringBuilder();
		sb.append("select * from t_t_auto_process_task a ,act_hi_taskinst b  ");
		// Matches history tasks whose process definition id starts with the task's process code
		// and whose definition key equals its task id. The one parameter is the history task id.
		sb.append("where b.proc_def_id_ like a.c_process_code || '%' ");
		sb.append("and a.c_task_id = b.task_def_key_  ");
		sb.append("and b.id_ = ? ");
		return sb.toString();
	}
	
	/**
	 * 获取扫描文件日志
	 */
	public String queryScanFileLog() {
		StringBuilder sb = new StringBuilder();
		sb.append("\tselect * from act_hi_taskinst b ");
		// The one parameter is the history task id.
		sb.append("where b.id_ = ? ");
		return sb.toString();
	}
	
	/**
	 * 概要: 校验是否所有的用户节点都有配置人员
	 */
	public String getValidateAllUserTaskInfoSql(){
		// Both placeholders take the same process code. It returns UserTask nodes that have a
		// rightValue detail with no value.
		StringBuilder strb = new StringBuilder();
		strb.append("  SELECT C_NODE_CODE, C_NODE_NAME ");
		strb.append("  FROM T_S_WF_NODE_INFO ");
		strb.append("  WHERE C_PROCESS_CODE = ? ");
		strb.append("  AND C_NODE_TYPE = 'UserTask' ");
		strb.append("  AND C_NODE_CODE IN (SELECT C_NODE_CODE ");
		strb.append("                         FROM T_S_WF_NODE_DETAILS ");
		strb.append("                         WHERE C_PROCESS_CODE = ? ");
		strb.append("                         AND C_NODE_KEY = 'rightValue' ");
		strb.append("                         AND C_NODE_VALUE is null) ");
		return strb.toString();
	}

	/**
	 * 获取产品流程实时预览的流程节点数量
	 */
	public String queryTaskNodeStaticListByProcessCode(DBNameResolver dbNameResolver) {
		StringBuilder strb = new StringBuilder();
		strb.append(" select count(1) as task_num from t_s_wf_node_info t1,t_s_wf_process_info t2 ");
		// table(?) expands a collection bound as one parameter into rows, so all given process
		// codes are handled in one call. Only deployed processes, with n_deploy_state 1, are
		// counted.
		strb.append("where t1.c_process_code in (select * from table(?)) and t1.c_process_code = t2.c_process_code and t2.n_deploy_state = 1 ");
		// Start events and the three gateway node types are left out of the count.
		strb.append(" and t1.c_node_type <> 'StartEvent' and t1.c_node_type <> 'ExclusiveGateway' and t1.c_node_type <> 'ParallelGateway' and t1.c_node_type <> 'InclusiveGateway' ");
		return strb.toString();
	}

	/**
	 * 根据流程code和启动日期查询流程实例id（取第一个）
	 */
	public String queryProcinstByProcCodeAndExeDae() {
		StringBuilder strb = new StringBuilder();
		// row_number orders the process's instances by start time, newest first, so id 1 is the
		// most recently started one for that business start time. Parameters are process code,
		// then business start time.
		strb.append(" select * from (select t.c_instance_id, row_number() over(partition by c_process_code order by t.c_start_time desc) id ");
		strb.append(" from t_t_process_instance t where t.c_process_code = ? and c_biz_start_time = ?) b where b.id = 1 ");
		return strb.toString();
	}

	/**
	 * 根据流程实例id查询该流程已经结束的节点
	 */
	public String queryCompletedNodeByProcInstIds() {
		StringBuilder strb = new StringBuilder();
		strb.append(" select count(1) as task_num ")
			.append(" from act_hi_taskinst a where a.proc_inst_id_ in (select * from table(?)) and a.end_time_  is not null ");
		return strb.toString();
	}
}
