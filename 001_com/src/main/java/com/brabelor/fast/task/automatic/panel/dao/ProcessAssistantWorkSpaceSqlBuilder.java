/*
 * Builds Oracle SQL text for the process-assistant workspace panel, which lists workflow tasks by
 * menu type. Both query methods assemble a chain of WITH subqueries. A2 picks the newest instance
 * per unversioned process code and bound data for one business start time. A1 expands it to the
 * instances under it, A4 keeps the most recent task per node, and A5 adds either an
 * execution-result status or to-do records. An operType branch then appends the final SELECT and
 * its filters, a shared NOT EXISTS clause is appended last, and the caller binds the positional ?
 * placeholders in order.
 */
package com.brabelor.fast.task.automatic.panel.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * Produces its SQL only through the two query methods at the end; each of the interface's build
 * and lookup methods here returns null.
 */
public class ProcessAssistantWorkSpaceSqlBuilder implements SQLBuilder{

	// 待申请跳过
	private static final String MODULE_APPLYSKIP = "userApplySkip";
	// 待审批跳过
	private static final String MODULE_APPROVESKIP = "userApproveSkip";
	// 任务需人工处理
	private static final String MODULE_USERTASK = "userTask";
	// 任务需人工处理-失败任务
	private static final String MODULE_ERRORTASK = "errorTask";
	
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
	 * 流程助手-人工任务区域
	 * @param operType 菜单类型
	 * @param handleResult 处理结果
	 * @param currentUser 当前登录人
	 * @return 查询SQL
	 */
	public String queryProcessAssistantUserTaskData(String operType, String handleResult, String currentUser) {
		// Fragments are concatenated as they are, so the trailing spaces padded into each literal
		// keep keywords and names in adjacent fragments from running together.
		StringBuffer sb = new StringBuffer();
		sb.append("  WITH  A2 AS                                                                                                                                                       ");
		sb.append("    (SELECT C_PROCESS_CODE,c_instance_name root_process_name, C_BIND_DATA C_SELECT_VALUE, C_INSTANCE_ID, C_RESULT , C_PROCESS_CODE_NOVERSION                         "); 
		sb.append("     FROM (SELECT T.*,  b.c_process_name  ,                                                                                                                         ");
		// Numbers the instances within each pair of unversioned process code and bound data,
		// newest start time first; when two instances share a pair, the later-started one gets ID
		// 1 and is the only one kept by ID = 1 below.
		sb.append("                  ROW_NUMBER() OVER(PARTITION BY T.C_PROCESS_CODE_NOVERSION, T.C_BIND_DATA ORDER BY C_START_TIME DESC) AS ID                                        ");
		// First placeholder, the business start time. Only instances in status EXECUTEING whose
		// definition row has N_LATERST_FLAG and C_SUBPROC_FLAG equal to '0' qualify.
		sb.append("             FROM T_T_PROCESS_INSTANCE T,T_T_AUTO_PROCESS B  WHERE T.C_PROCESS_CODE = b.c_process_code AND B.N_LATERST_FLAG = '0' AND B.C_SUBPROC_FLAG = '0' AND t.c_biz_start_time = ?                      ");
		sb.append("               AND T.C_STATUS = 'EXECUTEING' ) TT                                                                                                                   ");
		sb.append("    WHERE ID = 1),                                                                                                                                                  ");
		sb.append("  A1 AS                                                                                                                                                             ");
		sb.append("    (SELECT A2.C_PROCESS_CODE,A2.root_process_name, A2.C_SELECT_VALUE, T.C_INSTANCE_ID,T.C_PARENT_TASK_INST_ID,H.NAME_ C_PROCESS_NAME, A2.C_RESULT ");
		sb.append("      FROM A2, T_T_PROCESS_INSTANCE T ,ACT_HI_TASKINST H                                                                                        ");
		// A1 gathers every instance whose main instance is the A2 instance. The (+) outer join on
		// ACT_HI_TASKINST keeps instances with no parent task, leaving C_PROCESS_NAME null for
		// them.
		sb.append("     WHERE A2.C_INSTANCE_ID = T.C_MAIN_PROC_INST_ID AND H.ID_(+) = T.C_PARENT_TASK_INST_ID  ),                        ");
		sb.append("   A4 AS                                                                                                                                                            ");
		sb.append("    (SELECT DDD.*,                                                                                                                                                  ");
		sb.append("          'EXECUTEING'  AS C_STATUS_TEMP                                                                                                                            ");
		sb.append("      FROM (SELECT A1.*, NAME_ C_NODE_NAME, ID_ AS TASK_INSTANCE_ID, act_ru_task.Create_Time_, '' END_TIME_, act_ru_task.Task_Def_Key_ C_NODE_CODE,                 ");
		// Within one bound value, instance and node key, only the newest runtime task survives RN2
		// = 1. Because act_ru_task is outer-joined, an instance with no open task still yields one
		// row with null task columns.
		sb.append("                   ROW_NUMBER() OVER(PARTITION BY A1.C_SELECT_VALUE, A1.C_INSTANCE_ID, act_ru_task.TASK_DEF_KEY_ ORDER BY act_ru_task.Create_Time_  DESC) AS RN2    ");
		sb.append("          FROM act_ru_task, A1                                                                                                                                      ");
		sb.append("     WHERE act_ru_task.PROC_INST_ID_(+) = A1.C_INSTANCE_ID ) DDD                                                                                                    ");
		sb.append("     WHERE DDD.RN2 = 1),                                                                                                                                            ");
		sb.append("   A5 AS                                                                                                                                                            ");
		sb.append("  (SELECT A4.*,                                                                                                                                                     ");
		// The result code is mapped so that '100000' gives FAIL and '200000' or '000000' gives
		// COMPLETE. Anything else, including a missing result row from the outer join, falls back
		// to the EXECUTEING value set in A4.
		sb.append("      DECODE(RE.C_RESULT_CODE, '100000', 'FAIL', '200000', 'COMPLETE', '000000', 'COMPLETE', A4.C_STATUS_TEMP) C_TASK_STATUS                                        ");
		sb.append("   FROM T_T_TASK_EXE_RESULT RE, A4                                                                                                                                  ");
		sb.append("     WHERE A4.C_INSTANCE_ID = RE.C_PROC_INST_ID(+)                                                                                                                  ");
		sb.append("        AND A4.TASK_INSTANCE_ID = RE.C_TASK_INST_ID(+))                                                                                                             ");

		// The case-insensitive match on operType chooses the final SELECT. The userTask branch
		// adds a second placeholder, so callers bind the business start time first and then the
		// rights string.
		if (MODULE_USERTASK.equalsIgnoreCase(operType)) {
			// 需人工处理
			sb.append("     SELECT A5.*, '' c_oper_status , ne.c_node_value c_fun_code FROM A5                                                                                                                          ");
			// The left join attaches the node's 'form' detail value as c_fun_code and leaves it
			// null when the node has no such detail.
			sb.append("       LEFT JOIN t_s_wf_node_details ne                                                                                                                             ");
			sb.append("       ON A5.C_PROCESS_CODE = ne.c_process_code AND A5.C_NODE_CODE = ne.c_node_code                                                                                 ");
			sb.append("       AND ne.c_node_key = 'form'                                                                                                                                   ");
			// Keeps only rows whose current node is defined as a UserTask in the instance's
			// process.
			sb.append("   WHERE EXISTS (SELECT 1 FROM T_S_WF_NODE_INFO WF, T_T_PROCESS_INSTANCE INS                                                                                        ");
			sb.append("                   WHERE INS.C_PROCESS_CODE = WF.C_PROCESS_CODE                                                                                                     ");
			sb.append("                   AND INS.C_INSTANCE_ID = A5.C_INSTANCE_ID                                                                                                         ");
			sb.append("                   AND A5.C_NODE_CODE = WF.C_NODE_CODE                                                                                                              ");
			sb.append("                   AND (WF.C_NODE_TYPE = 'UserTask'))                                                                                                               ");
			sb.append("    AND EXISTS (SELECT 1 FROM t_s_wf_node_details de                                                                                                                ");
			sb.append("                  WHERE A5.C_PROCESS_CODE = de.c_process_code                                                                                                       ");
			sb.append("                  AND A5.C_NODE_CODE = de.C_NODE_CODE                                                                                                               ");
			// Second placeholder: a row passes when the bound string contains the node's
			// rightValue as a substring. For example, binding 'R1,R2' against the value 'R2' makes
			// instr return 4, which is greater than 0.
			sb.append("                  AND de.c_node_key = 'rightValue' AND instr(? , de.c_node_value) > 0)                                                                          ");
		} else if (MODULE_ERRORTASK.equalsIgnoreCase(operType)) {
			// 需人工处理-失败任务
			sb.append("     SELECT A5.*, '' c_oper_status , ne.c_node_value c_fun_code, td.c_create,td.c_reason FROM A5                                                                                                                          ");
			sb.append("       LEFT JOIN t_s_wf_node_details ne                                                                                                                             ");
			sb.append("       ON A5.C_PROCESS_CODE = ne.c_process_code AND A5.C_NODE_CODE = ne.c_node_code                                                                                 ");
			sb.append("       AND ne.c_node_key = 'form'                                                                                                                                   ");
			sb.append("       LEFT JOIN t_t_auto_todo td  ");
			sb.append(" 		on td.c_instance_id= A5.C_INSTANCE_ID                                                        ");
			sb.append(" 		AND td.c_task_instance_id = A5.TASK_INSTANCE_ID                                                 ");
			sb.append(" 		AND td.c_state = '0'                                                     ");
			sb.append(" 		AND td.c_handler_result = 'ApproveSkip'                                 ");
			// This WHERE gives the shared AND NOT EXISTS clause appended below a condition to
			// extend, as the EXISTS filters do in the userTask branch.
			sb.append(" WHERE A5.C_TASK_STATUS = 'FAIL' ");
		} 

		// Appended after every branch: drops rows whose current node is typed ChildrenTask in the
		// instance's process definition.
		sb.append("      AND NOT EXISTS (SELECT 1                                                                    ");
		sb.append("              FROM T_S_WF_NODE_INFO WF, T_T_PROCESS_INSTANCE INS                                  ");
		sb.append("             WHERE INS.C_PROCESS_CODE = WF.C_PROCESS_CODE                                         ");
		sb.append("               AND INS.C_INSTANCE_ID = A5.C_INSTANCE_ID                                           ");
		sb.append("               AND A5.C_NODE_CODE = WF.C_NODE_CODE                                                ");
		sb.append("               AND WF.C_NODE_TYPE = 'ChildrenTask')              ");

		return sb.toString();		
	}
	
	/**
	 * 流程助手-任务区域
	 * @param operType 菜单类型
	 * @param handleResult 处理结果
	 * @param currentUser 当前登录人
	 * @return 查询SQL
	 */
	public String queryProcessAssistantTaskData(String operType, String handleResult, String currentUser) {
		// Builds the same CTE chain as the user-task query but reads task history and inner-joins
		// to-do records. Each operType branch adds one placeholder after the business start time,
		// so every branch binds exactly two values in that order.
		StringBuffer sb = new StringBuffer();
		sb.append(" WITH  A2 AS                                                                                                                                                            ");
		sb.append("   (SELECT c_process_code,c_instance_name root_process_name, C_BIND_DATA c_select_value, c_instance_id, c_main_proc_inst_id, C_RESULT , C_PROCESS_CODE_NOVERSION        "); 
		sb.append("    FROM (SELECT T.*,  b.c_process_name  ,                                                                                                                              ");
		sb.append("                 ROW_NUMBER() OVER(PARTITION BY T.C_PROCESS_CODE_NOVERSION, T.C_BIND_DATA ORDER BY C_START_TIME DESC) AS ID                                             ");
		// Unlike the user-task query, A2 here also requires C_PARENT_PROC_INST_ID to be null, so
		// only root instances are numbered; the placeholder binds the business start time.
		sb.append("            FROM T_T_PROCESS_INSTANCE T,T_T_AUTO_PROCESS B  WHERE T.C_PROCESS_CODE = b.c_process_code AND B.N_LATERST_FLAG = '0' AND B.C_SUBPROC_FLAG = '0' AND T.C_PARENT_PROC_INST_ID IS NULL AND T.C_BIZ_START_TIME = ?                           ");
		// A handleResult of '0' limits the roots to executing instances. Any other value, such as
		// 'Z', applies no status filter, so instances in any status stay in A2.
		if ("0".equalsIgnoreCase(handleResult)) {
			sb.append("              AND T.C_STATUS = 'EXECUTEING' ) TT  ");
		} else {
			sb.append("              ) TT                                ");
		}
		sb.append("   WHERE ID = 1),                                                                                                                                                       ");
		sb.append(" A1 AS                                                                                                                                                                  ");
		sb.append("   (SELECT A2.C_PROCESS_CODE,A2.root_process_name, A2.C_SELECT_VALUE, T.C_INSTANCE_ID,T.C_PARENT_TASK_INST_ID,H.NAME_ C_PROCESS_NAME, A2.C_RESULT      ");
		sb.append("     FROM A2, T_T_PROCESS_INSTANCE T ,ACT_HI_TASKINST H                                                                                                                ");
		sb.append("    WHERE A2.C_INSTANCE_ID = T.C_MAIN_PROC_INST_ID AND H.ID_(+) = T.C_PARENT_TASK_INST_ID ),                                                                      ");
		sb.append("  A4 AS                                                                                                                                                                 ");
		sb.append("   (SELECT DDD.*,                                                                                                                                                       ");
		sb.append("         'EXECUTEING'  AS C_STATUS_TEMP                                                                                                                                 ");
		// ACT_HI_TASKINST keeps completed tasks as well as open ones, so the latest task per node
		// by start time is kept even after it has ended.
		sb.append("     FROM (SELECT A1.*, NAME_ C_NODE_NAME, ID_ AS TASK_INSTANCE_ID, ACT_HI_TASKINST.START_TIME_, ACT_HI_TASKINST.TASK_DEF_KEY_ C_NODE_CODE,                      ");
		sb.append("                  ROW_NUMBER() OVER(PARTITION BY A1.C_SELECT_VALUE, A1.C_INSTANCE_ID, ACT_HI_TASKINST.TASK_DEF_KEY_ ORDER BY ACT_HI_TASKINST.START_TIME_ DESC) AS RN2        ");
		sb.append("         FROM ACT_HI_TASKINST, A1                                                                                                                                           ");
		sb.append("    WHERE ACT_HI_TASKINST.PROC_INST_ID_(+) = A1.C_INSTANCE_ID ) DDD                                                                                                         ");
		sb.append("    WHERE DDD.RN2 = 1),                                                                                                                                                  ");
		sb.append(" A5 AS ");
		// A5 inner-joins t_t_auto_todo, so tasks without a matching to-do row drop out. c_iden is
		// exposed as c_todo_id for the member join in the pending-approval branch.
		sb.append(" 	(SELECT A4.*,td.c_create,td.c_reason,td.c_handler,td.c_handler_result,td.c_handler_reason, td.c_fun_code, td.c_iden c_todo_id       ");
		sb.append("       FROM t_t_auto_todo td, A4  ");
		sb.append(" 		WHERE td.c_instance_id= A4.C_INSTANCE_ID                                                        ");
		sb.append(" 		AND td.c_task_instance_id = A4.TASK_INSTANCE_ID                                                 ");
		// Each branch adds its own to-do filters, closes the A5 subquery (the closing parenthesis
		// sits inside the branch strings) and then opens the final SELECT.
		if (MODULE_APPLYSKIP.equalsIgnoreCase(operType)) {
			// 待申请跳过
			sb.append(" 		AND td.c_create = ? AND td.c_state = '0'                                                     ");
			sb.append(" 		AND td.c_handler_result = 'ApproveSkip')                                ");
			// WHERE 1=1 gives the shared AND NOT EXISTS clause appended after the branches a
			// condition to extend.
			sb.append(" 	SELECT A5.* FROM A5 WHERE 1=1");
		} else if (MODULE_APPROVESKIP.equalsIgnoreCase(operType) && "0".equalsIgnoreCase(handleResult)) {
			// 待审批跳过-待处理
			sb.append(" 		AND td.c_state = '0'                                                     ");
			sb.append(" 		AND td.c_handler_result = 'ApproveSkip' )                                ");
			// Pending approvals are matched through to-do members, so a row appears once for each
			// member row whose user code equals the bound value.
			sb.append("		SELECT A5.*, tm.c_user_code FROM A5, t_t_auto_todo_member tm           		 ");
			sb.append("		WHERE A5. c_todo_id = tm.c_todo_id AND tm.c_user_code = ?          			 ");
		} else if (MODULE_APPROVESKIP.equalsIgnoreCase(operType) && "Z".equalsIgnoreCase(handleResult)) {
			// 待审批跳过-已处理
			sb.append(" 		AND td.c_state = 'Z'                                                     ");
			sb.append(" 		AND td.c_handler = ?                                                 	 ");
			sb.append(" 		AND td.c_handler_result in ('8','9'))                               ");
			sb.append(" 	SELECT A5.* FROM A5 WHERE 1=1");
		} else if (MODULE_USERTASK.equalsIgnoreCase(operType)) {
			// 需人工处理
			sb.append(" 		AND td.c_state = 'Z'                                                     ");
			sb.append(" 		AND td.c_handler = ?                                                 	 ");
			sb.append(" 		AND td.c_handler_result = '7' )                               			 ");
			sb.append(" 	SELECT A5.* FROM A5 WHERE 1=1");
		} else if (MODULE_ERRORTASK.equalsIgnoreCase(operType)) {
			// 需人工处理-失败任务
			sb.append(" 		AND td.c_state = 'Z'                                                     ");
			sb.append(" 		AND td.c_create = ?                                                      ");
			sb.append(" 		AND td.c_handler_result in ('8','12'))                                   ");
			sb.append(" 	SELECT A5.* FROM A5 WHERE 1=1");
		} 
		// Same ChildrenTask exclusion as in the user-task query, applied to the final SELECT of
		// whichever branch was taken.
		sb.append("      AND NOT EXISTS (SELECT 1                                                                    ");
		sb.append("              FROM T_S_WF_NODE_INFO WF, T_T_PROCESS_INSTANCE INS                                  ");
		sb.append("             WHERE INS.C_PROCESS_CODE = WF.C_PROCESS_CODE                                         ");
		sb.append("               AND INS.C_INSTANCE_ID = A5.C_INSTANCE_ID                                           ");
		sb.append("               AND A5.C_NODE_CODE = WF.C_NODE_CODE                                                ");
		sb.append("               AND WF.C_NODE_TYPE = 'ChildrenTask')              ");

		return sb.toString();		
	}
}
