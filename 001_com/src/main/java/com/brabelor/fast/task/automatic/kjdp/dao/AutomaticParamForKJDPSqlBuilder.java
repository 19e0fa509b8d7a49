/*
 * Builds Oracle SQL text for the cockpit's column and indicator configuration. It covers enabled
 * column definitions and their data items, base parameters with each user's selected values, and
 * the group, process and task tree used to pick indicators. The class holds no fields, and each
 * method builds and returns a fresh string, so calls do not depend on each other. Callers must
 * bind values to the positional ? markers in the order they appear in the text. In the two tree
 * builders that order, and the number of markers, depends on which keys the given map contains.
 */
package com.brabelor.fast.task.automatic.kjdp.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

public class AutomaticParamForKJDPSqlBuilder implements SQLBuilder {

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
		// The same table is read under alias A or a by the column queries below, so renaming it
		// means changing those literal strings as well.
		return "T_T_AUTO_KJDP_COLUMN";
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

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	/**
	 * Needs three binds in this order: column type, user code, function code. The LEFT JOIN keeps
	 * a column that has no data items as one row with null B fields, and a column with three data
	 * items yields three rows, all kept together by the N_ORDER sort.
	 */
	public String getQueryColSetlSql(HashMap<String, String> configMap) {
		StringBuilder builder = new StringBuilder();
		builder.append(" SELECT A.C_IDEN, A.N_ORDER, A.C_COL_NAME, B.C_DATA_CODE, B.C_DATA_NAME, B.C_DATA_TYPE,B.C_DATA_CODE_P,B.C_MENU_CODE ");
		builder.append("   FROM T_T_AUTO_KJDP_COLUMN A                                                                          ");
		builder.append("   LEFT JOIN T_T_AUTO_KJDP_COL_DATA B ON A.C_IDEN = B.COLUMN_ID                                         ");
		builder.append("  WHERE A.C_TYPE = ? AND A.C_ENABLE = '1' AND A.C_USER_CODE = ?  AND A.C_FUN_CODE = ?                  \t");
		builder.append("  ORDER BY A.N_ORDER                                                                                    ");

		return builder.toString();
	}

	/**
	 * Returns every base parameter, because all user and function filters sit in the ON clause
	 * rather than in a WHERE. A parameter with no stored value for the user still comes back, with
	 * null C_SELECT_VALUE and C_USER_CODE next to its C_DEFAULT_VALUE. Binds in order: user code,
	 * user code again for the EXISTS test, function code.
	 */
	public String getQueryBaseParamSql(HashMap<String, String> configMap) {
		StringBuilder builder = new StringBuilder();
		builder.append(" SELECT A.C_IDEN, A.C_PARAM_CODE, A.C_PARAM_NAME, A.C_DEFAULT_VALUE, B.C_SELECT_VALUE, B.C_USER_CODE                                  ");
		builder.append("   FROM T_T_AUTO_KJDP_BASEPARA A                                                                                                      ");
		builder.append("   LEFT JOIN T_T_AUTO_KJDP_BASEPARA_VAL B                                                                                             ");
		builder.append("     ON A.C_PARAM_CODE = B.C_PARAM_CODE AND B.C_USER_CODE = ?                                                                         ");
		builder.append("    AND EXISTS (SELECT C_PARAM_CODE FROM T_T_AUTO_KJDP_BASEPARA_VAL AA WHERE AA.C_PARAM_CODE = A.C_PARAM_CODE AND AA.C_USER_CODE = ?) ");
		builder.append("    AND B.C_FUN_CODE = ?                                                                         ");

		return builder.toString();
	}

	/**
	 * Produces flat rows for a tree: code, parent code, node type, task id and task name. Groups
	 * (GP) and processes (P) form the upper levels, and tasks or user-task nodes hang under their
	 * process by its version-less code.
	 */
	public String getQueryColTaskDataByParamMapSql(HashMap<String, String> paramMap) {
		StringBuilder builder = new StringBuilder();
		builder.append(" WITH GP AS                                                                                                                          ");
		// Groups whose parent is '[root]' are reattached under 'GROUP-SUB', so all top-level
		// groups share one parent value.
		builder.append("  (SELECT C_GROUP_CODE,C_GROUP_NAME,DECODE(C_GROUP_CODE_P, '[root]', 'GROUP-SUB', C_GROUP_CODE_P) AS C_GROUP_CODE_P,'G' AS DATATYPE  ");
		builder.append("     FROM T_T_AUTO_PROCESS_GROUP                                                                                                     ");
		builder.append("   UNION                                                                                                                             ");
		// A synthetic 'UNGROUP' group sits under 'GROUP-SUB'. It gives processes with no group a
		// parent, through the NVL on the next lines.
		builder.append("   SELECT 'UNGROUP' AS C_GROUP_CODE,'未分组流程' AS C_GROUP_NAME,'GROUP-SUB' AS C_GROUP_CODE_P,'G' AS DATATYPE FROM DUAL),           ");
		builder.append(" P AS                                                                                                                                ");
		builder.append("  (SELECT T.C_PROCESS_CODE,T.C_PROCESS_CODE_NOVERSION AS C_GROUP_CODE,T.C_PROCESS_NAME AS C_GROUP_NAME,                              ");
		builder.append("          NVL(T.C_PROCESS_GROUP_CODE, 'UNGROUP') AS C_GROUP_CODE_P,'P' AS DATATYPE                                                   ");
		builder.append("     FROM T_T_AUTO_PROCESS T, T_S_WF_PROCESS_INFO WF                                                                                 ");
		
		builder.append("    WHERE WF.C_PROCESS_CODE = T.C_PROCESS_CODE                                                                               ");
		// Only the presence of a key matters here, since the map's values are not read. Filters
		// are appended in a fixed order: DEPLOY_STATE, LATERST_FLAG, START_TYPE, SUBPROC_FLAG. For
		// example, a map with keys START_TYPE and DEPLOY_STATE yields two markers, bound deploy
		// state first and start type second. A null map adds no filter and no marker.
		if(paramMap != null && paramMap.containsKey("DEPLOY_STATE")){
			builder.append(" AND WF.N_DEPLOY_STATE = ? ");
		}
		if(paramMap != null && paramMap.containsKey("LATERST_FLAG")){
			builder.append(" AND N_LATERST_FLAG = ? ");
		}
		if(paramMap != null && paramMap.containsKey("START_TYPE")){
			builder.append(" AND N_START_TYPE = ? ");
		}
		if(paramMap != null && paramMap.containsKey("SUBPROC_FLAG")){
			builder.append(" AND C_SUBPROC_FLAG = ? ");
		}
		// Closes the P subquery, so every optional filter must be appended before this line.
		builder.append(" ) ");
		// First branch: tasks registered for a process. The IS NOT NULL test on the task name
		// drops the null rows the LEFT JOIN makes for processes without tasks.
		builder.append(" SELECT P.C_GROUP_CODE,P.C_GROUP_CODE_P,P.DATATYPE,                                                                ");
		builder.append("        B.C_TASK_ID , B.C_TASK_NAME                                                                                                   ");
		builder.append("  FROM P                                                                                                                             ");
		builder.append(" LEFT JOIN T_T_AUTO_PROCESS_TASK B                                                                                                   ");
		builder.append("      ON P.C_PROCESS_CODE = B.C_PROCESS_CODE                                                                                         ");
		builder.append("    LEFT JOIN T_T_AUTO_PROCESS C ON B.C_TASK_CODE = C.C_PROCESS_CODE                                                                 ");
		builder.append("   WHERE B.C_TASK_NAME IS NOT NULL                                                                                                   ");
		builder.append("  UNION                                                                                                                              ");
		// Second branch: workflow nodes of type 'UserTask', listed as tasks of their process. The
		// node code serves as the task id.
		builder.append(" SELECT P.C_GROUP_CODE,P.C_GROUP_CODE_P,P.DATATYPE,                                                                                  ");
		builder.append("  N.C_NODE_CODE C_TASK_ID, N.C_NODE_NAME C_TASK_NAME                                                                                 ");
		builder.append("  FROM P                                                                                                                             ");
		builder.append("  LEFT JOIN T_S_WF_NODE_INFO N                                                                                                       ");
		builder.append("  ON P.C_PROCESS_CODE = N.C_PROCESS_CODE                                                                                             ");
		builder.append("   AND N.C_NODE_TYPE = 'UserTask'\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ");
		builder.append("   WHERE N.C_NODE_NAME IS NOT NULL                                                                                                   ");
		// 当组下无流程时，显示组
		builder.append("  UNION                                                                                                                              ");
		// Starts at every group that is the parent of some process in P and walks upward through
		// PRIOR to each ancestor. Every group on the path to 'GROUP-SUB' therefore becomes a node.
		// DISTINCT collapses the repeats caused by several processes sharing a group. In Oracle
		// the '' task id reads as NULL.
		builder.append(" SELECT DISTINCT GP.C_GROUP_CODE,GP.C_GROUP_CODE_P,'G','',GP.C_GROUP_NAME C_TASK_NAME                                                                         ");
		builder.append("   FROM GP, P START WITH GP.C_GROUP_CODE = P.C_GROUP_CODE_P                                                                          ");
		builder.append(" CONNECT BY GP.C_GROUP_CODE = PRIOR GP.C_GROUP_CODE_P                                                                                ");
		// 流程下没有任务时，也查询出此流程
		builder.append("  UNION                                                                                                                              ");
		// Each process is emitted as a node of type 'G' named after itself. UNION rather than
		// UNION ALL removes rows that are identical across the four branches.
		builder.append(" SELECT P.C_GROUP_CODE,P.C_GROUP_CODE_P,'G','',P.C_GROUP_NAME C_TASK_NAME FROM P                                                                              ");
		return builder.toString();
	}

	/**
	 * Needs three binds, in an order that differs from getQueryColSetlSql: user code, column type,
	 * function code. Rows are enabled columns only, sorted by n_order.
	 */
	public String queryAutoKjdpColumnByUserCodeAndType() {
		StringBuffer suBuffer = new StringBuffer();
		suBuffer.append(
				"select  c_iden ,c_col_name,n_order,c_enable,c_type,c_user_code from T_T_AUTO_KJDP_COLUMN where c_user_code = ? and c_type = ? and c_fun_code = ?")
				.append(" and c_enable = 1 order by n_order asc");
		return suBuffer.toString();
	}

	/**
	 * 管理驾驶舱—指标数据维护查询
	 * 
	 * @return 返回指标查询语法
	 */
	public String queryAutoKjdpColProcessData() {
		// a1 holds the data items of enabled type '1' columns for one user and function, with user
		// code bound first and function code second. Each item is then matched to the latest
		// version (n_laterst_flag = 0) of the process whose version-less code equals the item's
		// parent code, but only if that version is deployed. The result has one row for each
		// pairing of an item with a dimension of that process.
		StringBuffer suBuffer = new StringBuffer();
		suBuffer.append(" with a1 as ( ");
		suBuffer.append(" \tselect a.c_iden,a.c_col_name,b.c_data_code,b.c_data_code_p,b.c_data_name ");
		suBuffer.append(" \tfrom T_t_auto_kjdp_column a, T_t_auto_kjdp_col_data b ");
		suBuffer.append(" \twhere a.c_iden = b.column_id ");
		suBuffer.append(" \tand a.c_enable = '1' and a.c_type = '1' and a.c_user_code = ? and a.c_fun_code = ?") ;
		suBuffer.append(" ) ");
		
		suBuffer.append(" select a1.c_iden, a1.c_col_name,a1.c_data_code,a1.c_data_name,p.c_process_code,p.c_process_name,d.c_data_type,d.c_select_value ");
		suBuffer.append(" from a1, t_t_auto_process_dimension d, t_t_auto_process p ");
		suBuffer.append(" where p.n_laterst_flag=0 and d.c_process_code = p.c_process_code and p.C_PROCESS_CODE_NOVERSION = a1.c_data_code_p ");
		suBuffer.append(" and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=p.c_process_code) ");

		return suBuffer.toString();
	}

	/**
	 * 根据列定义查询列数据定义所有信息/提供根据列定义查询需要显示在运营监控菜单列中指标信息
	 * 
	 * @return String
	 */
	public String queryAutoKjdpColData(String funCode) {
		// funCode is tested in Java, not bound. 'ITTechnologyWorkSpace', in any letter case,
		// selects column types '11' and '12', and any other value, null included, selects '1' and
		// '2'. Five binds follow in this order: user code, function code, a collection of column
		// ids for table(?), function code, user code.
		StringBuffer suBuffer = new StringBuffer();
		suBuffer.append(" with a1 as ").append(" (select * ")
				.append("    from T_t_auto_kjdp_column a, T_t_auto_kjdp_col_data b ")
				.append("   where a.c_iden = b.column_id ").append("     and a.c_enable = '1'  and a.c_user_code = ? ");
		if ("ITTechnologyWorkSpace".equalsIgnoreCase(funCode)) {
			suBuffer.append("     and (a.c_type = '11' or a.c_type = '12') and a.c_fun_code = ? ");
		} else {
			suBuffer.append("     and (a.c_type = '1' or a.c_type = '2')  and a.c_fun_code = ? ");
		}
		// The id list narrows a1 only. a2 takes the distinct parent codes of those items, and a3
		// keeps the latest deployed process version for each code.
		suBuffer.append("     and a.c_iden in (select * from table(?)) ), ").append(" a2 as ")
				.append("  (select distinct c_data_code_p from a1), ").append(" a3 as ").append("  (select a.* ")
				.append("     from t_t_auto_process a, a2, t_s_wf_process_info c ")
				.append("    where a.c_process_code_noversion = a2.c_data_code_p ")
				.append(" and a.c_process_code = c.c_process_code ").append("   and a.n_laterst_flag = 0 ")
				.append("  and c.n_deploy_state = 1), ").append(" a4 as ").append(" (select a.c_iden, ")
				.append("a.c_col_name, ").append(" a.n_order, ").append(" b.c_data_code, ").append(" b.c_data_code_p, ")
				.append(" b.c_data_name, ").append(" a3.c_process_code ")
				.append(" from T_t_auto_kjdp_column a, T_t_auto_kjdp_col_data b, a3 ")
				.append(" where a.c_iden = b.column_id(+) ")
				.append(" and a3.c_process_code_noversion = b.c_data_code_p ");
		if ("ITTechnologyWorkSpace".equalsIgnoreCase(funCode)) {
			suBuffer.append("     and (a.c_type = '11' or a.c_type = '12')  and a.c_fun_code = ? ");
		} else {
			suBuffer.append("     and (a.c_type = '1' or a.c_type = '2') and a.c_fun_code = ?  ");
		}
		// a4 filters by type, function and user but not by the id list. Any enabled column of that
		// user whose data items point at a process in a3 is therefore returned, even if it was not
		// passed in the list.
		suBuffer.append(" and a.c_enable = '1'   and a.c_user_code = ? ) ").append(" select * from a4 ");

		return suBuffer.toString();
	}

	/**
	 * 管理驾驶舱—指标关联数据维护树tree构造
	 */
	public String getQuerySingeColTaskDataByParamMapSql(HashMap<String, String> paramMap) {
		// Shares the GP and P logic with getQueryColTaskDataByParamMapSql, but marks processes 'S'
		// and lists no tasks. The rows are the chain of ancestor groups plus the processes, and
		// C_TASK_ID repeats each node's own code.
		StringBuilder builder = new StringBuilder();
		builder.append(" WITH GP AS                                                                                                                          ");
		builder.append("  (SELECT C_GROUP_CODE,C_GROUP_NAME,DECODE(C_GROUP_CODE_P, '[root]', 'GROUP-SUB', C_GROUP_CODE_P) AS C_GROUP_CODE_P,'G' AS DATATYPE  ");
		builder.append("     FROM T_T_AUTO_PROCESS_GROUP                                                                                                     ");
		builder.append("   UNION                                                                                                                             ");
		builder.append("   SELECT 'UNGROUP' AS C_GROUP_CODE,'未分组流程' AS C_GROUP_NAME,'GROUP-SUB' AS C_GROUP_CODE_P,'G' AS DATATYPE FROM DUAL),           ");
		builder.append(" P AS                                                                                                                                ");
		builder.append("  (SELECT T.C_PROCESS_CODE_NOVERSION AS C_GROUP_CODE,T.C_PROCESS_NAME AS C_GROUP_NAME,                                               ");
		builder.append("          NVL(T.C_PROCESS_GROUP_CODE, 'UNGROUP') AS C_GROUP_CODE_P,'S' AS DATATYPE                                                   ");
		builder.append("     FROM T_T_AUTO_PROCESS T, T_S_WF_PROCESS_INFO WF                                                                                 ");
		builder.append("    WHERE WF.C_PROCESS_CODE = T.C_PROCESS_CODE                                                                                      ");
		// Same key-presence rule and fixed bind order as in the task variant: DEPLOY_STATE,
		// LATERST_FLAG, START_TYPE, SUBPROC_FLAG.
		if(paramMap != null && paramMap.containsKey("DEPLOY_STATE")){
			builder.append(" AND WF.N_DEPLOY_STATE = ? ");
		}
		if(paramMap != null && paramMap.containsKey("LATERST_FLAG")){
			builder.append(" AND N_LATERST_FLAG = ? ");
		}
		if(paramMap != null && paramMap.containsKey("START_TYPE")){
			builder.append(" AND N_START_TYPE = ? ");
		}
		if(paramMap != null && paramMap.containsKey("SUBPROC_FLAG")){
			builder.append(" AND C_SUBPROC_FLAG = ? ");
		}
		builder.append(" ) ");																						
		builder.append(" SELECT DISTINCT GP.C_GROUP_CODE,GP.C_GROUP_CODE C_TASK_ID ,GP.C_GROUP_CODE_P, GP.C_GROUP_NAME C_TASK_NAME,GP.DATATYPE  ");
		builder.append("   FROM GP, P START WITH GP.C_GROUP_CODE = P.C_GROUP_CODE_P                                                 ");
		builder.append(" CONNECT BY GP.C_GROUP_CODE = PRIOR GP.C_GROUP_CODE_P                                                       ");
		builder.append(" UNION SELECT P.C_GROUP_CODE,P.C_GROUP_CODE C_TASK_ID ,P.C_GROUP_CODE_P, P.C_GROUP_NAME C_TASK_NAME,P.DATATYPE FROM P   ");
		return builder.toString();
	}
	
	public String queryProcessCodeByColumnIdSql(){
		// Needs one bind, the column id. It returns one row for each data item of that column
		// whose parent code has a latest, deployed process version, paired with that version's
		// process code.
		StringBuilder builder = new StringBuilder();
		builder.append(" select b.c_process_code, a.c_data_code_p from t_t_auto_kjdp_col_data a,t_t_auto_process b ");
		
		builder.append(" where a.c_data_code_p = b.c_process_code_noversion and a.column_id = ? and b.n_laterst_flag = '0' ");
		builder.append(" and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=b.c_process_code) ");
		
		return builder.toString();
	}
	
	public String queryAutoKjdpColProcessInfos(){
		// Follows queryAutoKjdpColProcessData, with user code and function code as binds, but does
		// not join dimensions. It gives one row for each item and matching process, adding the
		// scheduling fields and the column's n_order. No ORDER BY is applied, so any sorting by
		// n_order is up to the caller.
		StringBuffer suBuffer = new StringBuffer();
		suBuffer.append(" with a1 as ( ");
		suBuffer.append(" \tselect a.c_iden,a.c_col_name,b.c_data_code,b.c_data_code_p,b.c_data_name,a.n_order ");
		suBuffer.append(" \tfrom T_t_auto_kjdp_column a, T_t_auto_kjdp_col_data b ");
		suBuffer.append(" \twhere a.c_iden = b.column_id ");
		suBuffer.append(" \tand a.c_enable = '1' and a.c_type = '1' and a.c_user_code = ? and a.c_fun_code = ? ");
		suBuffer.append(" ) ");
		suBuffer.append(" select a1.c_iden, a1.c_col_name,a1.c_data_code,a1.c_data_name,p.c_process_code,p.c_process_name,p.n_days_offset,p.c_msg_trigger_flag,p.n_schedule_enable,a1.n_order ");
		suBuffer.append(" from a1, t_t_auto_process p ");
		suBuffer.append(" where p.n_laterst_flag=0 and p.C_PROCESS_CODE_NOVERSION = a1.c_data_code_p ");
		suBuffer.append(" and exists (select 1 from t_s_wf_process_info wp where wp.n_deploy_state=1 and wp.c_process_code=p.c_process_code) ");

		return suBuffer.toString();
	}
}
