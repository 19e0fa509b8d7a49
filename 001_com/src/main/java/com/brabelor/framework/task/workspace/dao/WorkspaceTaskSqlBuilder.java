/*
 * Builds Oracle-dialect SQL strings with positional `?` placeholders for the work-desk task
 * tables. T_T_TASK is the main row, and the extension, member, trigger, parameter and relation
 * tables all link to it by C_TASK_ID. The class holds no state, and each builder method returns a
 * new string, so callers must bind parameters in the order the placeholders appear. The update
 * builders move C_STATE to '2' on execute, 'Z' on complete and 'C' on cancel, and the listing
 * queries filter on those same codes.
 */
package com.brabelor.framework.task.workspace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * <p>
 * 工作桌面任务SQL脚本生成器
 * Package: com.brabelor.framework.task.workspace.dao<br>
 * </p>
 */
public class WorkspaceTaskSqlBuilder implements SQLBuilder {

	/* (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildInsertSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildUpdateSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildDeleteSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#buildSelectSql(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getTableName(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver)
	 */
	@Override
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

	/* (non-Javadoc)
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getQueryConditionSql(java.util.List)
	 */
	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}
	
	/** 定时任务信息查询SQL
	 * @return
	 */
	public String queryTimeWSTaskInfos() {
		// Builds the scheduler query for non-cyclic, non-cancelled tasks with their trigger
		// settings. It has exactly one placeholder: the comparison moment used for end type 2.
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT A.C_TASK_ID,");
		sb.append("       A.C_NAME, ");
		sb.append("       A.N_TYPE, ");
		sb.append("       A.C_STATE, ");
		sb.append("       A.C_CODE, ");
		sb.append("       A.C_USER_ID, ");
		sb.append("       B.C_BELONG_MODULE,");
		sb.append(" \t  B.C_FUN_CODE, ");
		sb.append("       A.C_CREATOR, ");
		sb.append("       B.D_CREATE_TIME , ");
		sb.append("       b.n_directional, ");
		sb.append("       b.C_EXECUTE_USER, ");
		sb.append("       b.c_remark,");
		sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
		sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
		sb.append("       D.N_REPEAT, ");
		sb.append("       D.C_REPEAT, ");
		sb.append("       D.D_START, ");
		sb.append("       D.N_ENDTYPE, ");
		sb.append("       D.C_END, ");
		//返回定时周期信息字段
		sb.append("       B.N_CYCLE_FLAG, ");
		// N_COUNT is the number of T_T_RELATION rows whose C_TASK_ID is this task. The end-type 1
		// condition below recomputes the same count.
		sb.append(" (SELECT COUNT(1) FROM T_T_RELATION WHERE C_TASK_ID = A.c_Task_Id) N_COUNT ");
		sb.append("FROM T_T_TASK A ");
		sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
		sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
		// The filter tests a column of the extension join, so a task is returned only when it has
		// an extension row with N_CYCLE_FLAG equal to 0.
		sb.append("WHERE  B.N_CYCLE_FLAG = 0 AND A.C_STATE <> 'C'");
		// End type 2 parses the trigger's C_END text with the 'yyyy-mm-dd HH24:MI:SS' mask and
		// keeps the task while that moment is at or after the bound parameter. The stored text
		// must therefore match that mask for TO_DATE to succeed.
		sb.append("   and (( (d.n_endtype = 2   and  TO_DATE(C_END,'yyyy-mm-dd HH24:MI:SS') >= ? )) ");
		// End type 1 keeps the task while C_END is greater than its relation count. For example,
		// C_END 3 with 2 relation rows is kept, but with 3 rows it is dropped. End type 0 has no
		// end limit.
		sb.append("OR (d.n_endtype = 1 AND D.C_END > (SELECT COUNT(1) FROM T_T_RELATION WHERE C_TASK_ID = A.c_Task_Id))  OR (d.n_endtype = 0)    ) ");//工作桌面 内的定时任务出来周期任务的定时调度
		
		return sb.toString();
	}
	
	/**
	 * 按接收日期查询工作桌面任务的SQL
	 * @return SQL脚本
	 */
	public String getWSTaskInfosSql(){
		
		// Two SELECTs are joined by UNION ALL and take seven placeholders in order: receive date,
		// user pattern, creator, post list, post list again, receive date, user pattern. The
		// branches project the same columns in the same order, which UNION ALL requires.
		StringBuilder sb = new StringBuilder();
		
		sb.append("SELECT A.C_TASK_ID,");
		sb.append("       A.C_NAME, ");
		sb.append("       A.N_TYPE, ");
		sb.append("       decode(A.N_TYPE, 4, '普通任务', 5， '提示任务', 6, '系统任务') TASK_TYPE_NAME, ");
		sb.append("       A.C_STATE, ");
		sb.append("       decode(A.C_STATE, '0' , '未处理', '2'， '运行中', 'Z', '已完成' , 'C', '已撤销') TASK_STATE_NAME, ");
		sb.append("       A.C_CODE, ");
		sb.append("       B.C_BELONG_MODULE,");
		sb.append("       A.C_CREATOR, ");
		sb.append("       B.D_CREATE_TIME , ");
		sb.append("       c.c_post_code, ");
		sb.append("       b.n_directional, ");
		sb.append("       B.C_FUN_CODE, ");
		sb.append("       c.c_user_code, ");
		sb.append("       c.d_receive_time, ");
		sb.append("       b.C_EXECUTE_USER, ");
		sb.append("       b.c_remark,");
		sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
		sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
		sb.append("       D.N_REPEAT, ");
		sb.append("       D.C_REPEAT, ");
		sb.append("       D.D_START, ");
		sb.append("       D.N_ENDTYPE, ");
		sb.append("       D.C_END, ");
		//返回定时周期信息字段
		sb.append("       B.N_CYCLE_FLAG, ");
		sb.append("       A.C_DESC  ");
		sb.append("FROM T_T_TASK A ");
		sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
		sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
		sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
		// The receive time is compared as 'YYYYMMDD' text, so the first parameter is an
		// eight-digit year-month-day string rather than a date value.
		sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD') = ?");
		sb.append(" AND A.N_TYPE IN (4, 5, 6)");//只查询普通任务、提示任务、系统任务
		sb.append(" AND A.C_STATE IN ('0', '2', 'Z')");//只查询未处理、运行中、已完成的任务
		sb.append(" AND (");
		// The stored user codes are wrapped in '|' before instr searches them. A user code list
		// 'u01|u02' becomes '|u01|u02|', so binding '|u01|' matches it. The post list parameter
		// must be comma-delimited at both ends: ',P1,P2,' contains ',P2,' and so matches post P2.
		sb.append("( ( instr('|' || C_USER_CODE || '|', ?) > 0  or C_CREATOR = ?) and  instr(? ,',' || C_POST_CODE || ',' ) > 0 )");
		// This alternative matches member rows assigned only to a post, with no user code. It
		// reuses the post list in the fifth placeholder.
		sb.append("   or ( instr( ?, ',' || C_POST_CODE || ',') > 0  AND C_USER_CODE IS NULL ) ");
		sb.append(" )");
		
		// UNION ALL does not remove duplicates, and the member join yields one row per matching
		// member. A task can therefore appear more than once.
		sb.append(" UNION ALL ");
		
		sb.append("SELECT A.C_TASK_ID,");
		sb.append("       A.C_NAME, ");
		sb.append("       A.N_TYPE, ");
		sb.append("       decode(A.N_TYPE, 4, '普通任务', 5， '提示任务', 6, '系统任务') TASK_TYPE_NAME, ");
		sb.append("       A.C_STATE, ");
		sb.append("       decode(A.C_STATE, '0' , '未处理', '2'， '运行中', 'Z', '已完成' , 'C', '已撤销') TASK_STATE_NAME, ");
		sb.append("       A.C_CODE, ");
		sb.append("       B.C_BELONG_MODULE,");
		sb.append("       A.C_CREATOR, ");
		sb.append("       B.D_CREATE_TIME , ");
		sb.append("       c.c_post_code, ");
		sb.append("       b.n_directional, ");
		sb.append("       B.C_FUN_CODE, ");
		sb.append("       c.c_user_code, ");
		sb.append("       c.d_receive_time, ");
		sb.append("       b.C_EXECUTE_USER, ");
		sb.append("       b.c_remark,");
		sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
		sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
		sb.append("       D.N_REPEAT, ");
		sb.append("       D.C_REPEAT, ");
		sb.append("       D.D_START, ");
		sb.append("       D.N_ENDTYPE, ");
		sb.append("       D.C_END, ");
		//返回定时周期信息字段
		sb.append("       B.N_CYCLE_FLAG,");
		sb.append("       A.C_DESC  ");
		sb.append("FROM T_T_TASK A ");
		sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
		sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
		sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
		sb.append("WHERE TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD') = ?");
		sb.append(" AND A.N_TYPE IN (4, 5, 6)");//只查询普通任务、提示任务、系统任务
		// This branch adds cancelled tasks back, but only those whose user codes contain the
		// seventh parameter. The creator and post conditions of the first branch do not apply
		// here.
		sb.append(" AND A.C_STATE IN ('C')");//只查询已撤销的任务
		sb.append(" AND instr('|' || C_USER_CODE || '|', ?) > 0 ");//只查询自己已撤销的任务
		
		return sb.toString();
	}
	
	/**
	 * 撤销任务Sql
	 * @return
	 */
	public String cancelWSTaskSql(){

		StringBuilder sb = new StringBuilder();
		
		// Cancelling takes one parameter, the task id. The row stays in place with state 'C', and
		// the cancelled branch of the listing query reads it from there.
		sb.append("UPDATE T_T_TASK A  SET  ");
		sb.append("A.C_STATE = 'C' ").append("WHERE A.C_TASK_ID = ? ");
		
		return sb.toString();
	}
	
	/**
	 * 执行任务修改任务状态
	 * @return
	 */
	public String executeWSTaskSql(){
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("UPDATE T_T_TASK A  SET  ");
		// Binds the start time first, as text in 'yyyy-mm-dd hh24:mi:ss' form, then the task id.
		// The placeholders appear in that order in the string.
		sb.append("A.C_STATE = '2' , A.C_START_TIME = to_date(? ,'yyyy-mm-dd hh24:mi:ss') ").append("WHERE A.C_TASK_ID = ?  ");
		
		return sb.toString();
	}
	
	/**
	 * 执行任务修改执行人
	 * @return
	 */
	public String executeWSTaskMemberSql(){
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("UPDATE T_T_TASK_EXT A  SET  ");
		// Binds the executing user first, then the task id. The row is in the extension table,
		// which the listing queries expose as C_EXECUTE_USER.
		sb.append("A.C_EXECUTE_USER = ? ").append("WHERE A.C_TASK_ID = ?  ");
		
		return sb.toString();
	}
	
	/**
	 * 删除任务参数Sql
	 * @return
	 */
	public String deleteTaskParams(){

		StringBuilder sb = new StringBuilder();
		
		// Each delete builder from here through the extension delete takes a single task id and
		// removes every row for that task from its one table.
		sb.append("DELETE FROM T_T_PARAMS WHERE ");
		sb.append("C_TASK_ID = ? ");
		
		return sb.toString();
	}
	
	/**
	 * 删除触发器表Sql
	 * @return
	 */
	public String deleteWSTaskTriggersql(){

		StringBuilder sb = new StringBuilder();
		
		sb.append("DELETE FROM T_T_TRIGGER WHERE ");
		sb.append("C_TASK_ID = ? ");
		
		return sb.toString();
	}
	
	/**
	 * 删除任务接收人Sql
	 * @return
	 */
	public String deleteWSTaskMemberql(){

		StringBuilder sb = new StringBuilder();
		
		sb.append("DELETE FROM T_T_TASK_MEMBER WHERE ");
		sb.append("C_TASK_ID = ? ");
		
		return sb.toString();
	}
	
	/**
	 * 删除工作桌面任务Sql
	 * @return
	 */
	public String deleteWSTaskSql(){

		StringBuilder sb = new StringBuilder();
		
		sb.append("DELETE FROM T_T_TASK WHERE ");
		sb.append("C_TASK_ID = ? ");
		
		return sb.toString();
	}
	
	/**
	 * 删除工作桌面任务扩展表Sql
	 * @return
	 */
	public String deleteWSTaskExtSql(){

		StringBuilder sb = new StringBuilder();
		
		sb.append("DELETE FROM T_T_TASK_EXT WHERE ");
		sb.append("C_TASK_ID = ? ");
		
		return sb.toString();
	}
	
	/**
	 * 插入工作桌面任务扩展信息
	 * @return
	 */
	public String insertWSTaskExtSql(){
		
		StringBuilder sb = new StringBuilder();
		
		// The ten placeholders follow the column list exactly, from C_TASK_ID through
		// C_DV_OPER_TYPE. Adding a column means adding a placeholder and a bound value at the same
		// position.
		sb.append("INSERT INTO T_T_TASK_EXT(C_TASK_ID , D_CREATE_TIME, N_DIRECTIONAL, C_BELONG_MODULE, N_EXECU_TYPE, C_REMARK, C_FUN_CODE, C_TASK_URLS,N_CYCLE_FLAG,C_DV_OPER_TYPE)  ");
		sb.append("VALUES ").append("( ");
		sb.append("?, ?, ?, ?, ?, ?, ?, ? ,?,?").append(") ");
		
		return sb.toString();
	}
	
	/**
	 * 插入工作桌面执行人
	 * @return
	 */
	public String insertWSTaskMemberSql(){
		
		StringBuilder sb = new StringBuilder();
		
		// The six placeholders bind in column order. C_USER_CODE holds the '|'-separated user list
		// and C_POST_CODE the post, which the listing query's instr tests search. D_RECEIVE_TIME
		// is what the date filters format as 'YYYYMMDD'.
		sb.append("INSERT INTO T_T_TASK_MEMBER(C_IDEN, C_TASK_ID, C_POST_CODE, C_USER_CODE, N_OPER_FLAG, D_RECEIVE_TIME )  ");
		sb.append("VALUES ").append("( ");
		sb.append("?, ?, ?, ?, ?, ? ").append(") ");
		
		return sb.toString();
	}
	
	/**
	 * 插入触发器信息
	 * @return
	 */
	public String insertTriggerSql(){
		StringBuilder sb = new StringBuilder();
		// The nine placeholders bind in column order. N_ENDTYPE and C_END here drive the end-type
		// conditions of the scheduler query: C_END holds a date string or a count, depending on
		// the end type.
		sb.append("INSERT INTO T_T_TRIGGER(C_TRIGGER_ID, C_TASK_ID, N_TYPE, N_REPEAT, C_REPEAT, D_START, N_ENDTYPE, C_END,C_EXECUTE_RULE) ");
		sb.append("VALUES ").append("( ");
		sb.append("?, ?, ?, ?, ?, ?, ?, ? ,?").append(") ");
		
		return sb.toString();
	}
	
	/**
	 * 插入工作桌面任务
	 * @return
	 */
	public String insertWSTaskSql(){
		
		StringBuilder sb = new StringBuilder();
		
		// The ten placeholders bind in column order, C_TASK_ID first and C_SYS_ID last.
		sb.append("INSERT INTO T_T_TASK(C_TASK_ID , C_CODE , C_NAME , N_TYPE, N_ENABLE, C_USER_ID, C_DESC, C_CREATOR, C_STATE, C_SYS_ID) ");
		sb.append("VALUES ").append("( ");
		sb.append("?, ?, ?, ?, ?, ?, ?, ?, ?, ? ").append(") ");
		
		return sb.toString();
	}
	
	/**
	 * 新增任务参数Sql
	 * @return
	 */
	public String insertTaskParams(){
		
		// The five placeholders bind in the order of the listed columns.
		return "insert into T_T_PARAMS(c_param_id,c_task_id,c_item_id,c_code,c_value) values (?,?,?,?,?)";
	}
	
	/**
	 * 新增任务依赖关系Sql
	 * @return
	 */
	public String insertTaskRelation(){
		
		// The four placeholders bind in the order of the listed columns. The task in C_TASK_ID is
		// the one the dependency query returns when C_RE_TASK_ID equals the queried task.
		return "insert into t_t_relation(c_relation_id,c_task_id,c_re_task_id,n_type) values(?,?,?,?) ";
		
	}
	
	/**
	 * 完成任务
	 * @return
	 */
	public String completeWSTaskSql(){

		StringBuilder sb = new StringBuilder();
		
		sb.append("UPDATE T_T_TASK A  SET  ");
		// Binds the end time as 'yyyy-mm-dd hh24:mi:ss' text first, then the task id, and sets the
		// finished state 'Z'.
		sb.append("A.C_STATE = 'Z' , A.C_END_TIME = to_date(? ,'yyyy-mm-dd hh24:mi:ss') ").append("WHERE A.C_TASK_ID = ?  ");
		
		return sb.toString();
	}
	
	/**
	 * 查询所有的工作桌面任务以及依赖任务的SQL
	 * @return SQL脚本
	 */
	public String queryWSTaskInfosAndReTaskByDate() {
		
		StringBuilder sb = new StringBuilder();
		
		// The first branch returns the given task itself when it has a member received on the
		// given day. It binds task id then date string, and the inner joins drop tasks without an
		// extension or member row.
		sb.append("SELECT A.C_TASK_ID ");
		sb.append(" FROM T_T_TASK A ");//工作桌面
		sb.append(" INNER JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");//工作桌面
		sb.append(" INNER JOIN t_t_task_member c ON c.C_TASK_ID = B.C_TASK_ID ");//工作桌面执行人表
		sb.append(" WHERE  A.C_TASK_ID = ?");//当前任务
		sb.append(" AND TO_CHAR(c.D_RECEIVE_TIME, 'YYYYMMDD') = ?");//按接收时间分区查询
		sb.append(" AND A.N_TYPE IN (4, 5, 6)");//普通任务、提示任务、系统任务
		sb.append(" UNION ALL ");
		
		// The second branch returns the dependent tasks, binding the related task id third and the
		// date string fourth. Each matching relation and member pair adds one row.
		sb.append("SELECT A.C_TASK_ID ");
		sb.append(" FROM T_T_TASK A ");
		sb.append(" INNER JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID  ");
		sb.append(" INNER JOIN T_T_RELATION D ON A.C_TASK_ID = D.C_TASK_ID ");
		sb.append(" INNER JOIN t_t_task_member c ON c.C_TASK_ID = B.C_TASK_ID ");//工作桌面执行人表
		// Matches relation rows whose C_RE_TASK_ID is the given task, joined to the dependent task.
		sb.append(" WHERE  D.C_RE_TASK_ID = ? ");//依赖任务id等于当前TASK那么任务就得再次执行
		sb.append(" AND TO_CHAR(C.D_RECEIVE_TIME, 'YYYYMMDD') = ?");//按接收时间分区查询
		sb.append(" AND A.N_TYPE IN (4, 5, 6)");//普通任务、提示任务、系统任务
		
		return sb.toString();
	}
	
	/**
	 * 根据任务id查询任务
	 * @return
	 */
	public String getWSTaskInfosSqlById(){
		// Takes one parameter, the task id. The left joins return one row per member and trigger
		// combination, so one task can yield several rows.
		StringBuilder sb = new StringBuilder();
		
		sb.append("SELECT A.C_TASK_ID,");
		sb.append("       A.C_NAME, ");
		sb.append("       A.N_TYPE, ");
		sb.append("       A.C_STATE, ");
		sb.append("       A.C_CODE, ");
		sb.append("       B.C_BELONG_MODULE,");
		sb.append("       A.C_CREATOR, ");
		sb.append("       B.D_CREATE_TIME , ");
		sb.append("       c.c_post_code, ");
		sb.append("       b.n_directional, ");
		sb.append("       c.c_user_code, ");
		sb.append("       c.d_receive_time, ");
		sb.append("       b.C_EXECUTE_USER, ");
		sb.append("       b.c_remark,");
		sb.append("       decode(D.N_TYPE, '', 0, 1) N_CYCLE_TASK, ");
		sb.append("       D.N_TYPE N_TRIGGER_TYPE, ");
		sb.append("       D.N_REPEAT, ");
		sb.append("       D.C_REPEAT, ");
		sb.append("       D.D_START, ");
		sb.append("       D.N_ENDTYPE, ");
		sb.append("       D.C_END , ");
		//返回定时周期信息字段
		sb.append("       B.N_CYCLE_FLAG, ");
		sb.append("       A.C_DESC  ");
		sb.append("FROM T_T_TASK A ");
		sb.append("LEFT JOIN t_t_task_ext B ON A.C_TASK_ID = B.C_TASK_ID ");
		sb.append("LEFT JOIN t_t_task_member C ON a.c_task_id = c.c_task_id ");
		sb.append("LEFT JOIN T_T_TRIGGER D ON A.C_TASK_ID = D.C_TASK_ID ");
		sb.append("where A.C_TASK_ID = ?");
		
		return sb.toString();
	}

	/**
	 * 按功能代码和操作类型统计任务扩展记录数
	 * @return
	 */
	public String queryWSTaskInfoByFunAndOper(){
		StringBuilder sb = new StringBuilder();

		// Binds the function code and then the operation type, and returns a single count row.
		// Zero means no extension row has that pair.
		sb.append(" select count(1) from t_t_task_ext where c_fun_code = ? and C_DV_OPER_TYPE = ?  ");

		return sb.toString();
	}
}
