/*
 * Builds the Oracle SQL text for process groups and their links to processes, as plain strings
 * with positional binds that the DAO fills. Groups form a tree through the parent code column,
 * with '[root]' marking top-level groups. Several statements walk that tree with START WITH /
 * CONNECT BY, going down to gather subgroups or up to gather ancestors. Processes with no group
 * are shown under the synthetic code 'UNGROUP'. Callers must bind values in the exact order the
 * placeholders appear in each string.
 */
package com.brabelor.fast.task.automatic.process.group.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 流程分组DAO SQL构造类
 *
 *
 */
public class AutomaticProcessGroupSqlBuilder implements SQLBuilder {
	/**
	 * The SQLBuilder contract methods all return null here; every statement this class serves
	 * comes from the named getters further down.
	 */
	@Override
	public String buildInsertSql(DBNameResolver DBNameResolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver DBNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver DBNameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver DBNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver DBNameResolver) {
		return null;
	}

	public String getColumnNameByProperty(DBNameResolver DBNameResolver, String name) {
		return null;
	}

	public String getRecycleTableName(DBNameResolver DBNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver DBNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraList) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraList) throws Exception {
		return null;
	}


	/**
	 * 查询所有流程分组数据
	 * @return
	 */
	public String getQueryProcessGroupTreeSql() {
		StringBuilder builder = new StringBuilder();
		// Walks down from groups whose parent is '[root]', so a group whose parent chain never
		// reaches '[root]' is left out of the result.
		builder.append(" SELECT C_GROUP_CODE , C_GROUP_NAME, C_GROUP_CODE_P FROM T_T_AUTO_PROCESS_GROUP ");
		builder.append(" START WITH C_GROUP_CODE_P = '[root]' CONNECT BY PRIOR C_GROUP_CODE = C_GROUP_CODE_P ");
		return builder.toString();
	}

	/**
	 * 保存单个流程分组数据
	 * @return
	 */
	public String getSaveProcessGroupInfoSql() {
		StringBuilder builder = new StringBuilder();
		// Binds, in order: group code, name, parent code, sort index; the id comes from the
		// sequence and the check state is always written as 1.
		builder.append(" INSERT INTO T_T_AUTO_PROCESS_GROUP(C_IDEN" +
				",C_GROUP_CODE,C_GROUP_NAME,C_GROUP_CODE_P,n_sort_index,N_CHECK_STATE) " +
				"VALUES (SEQU_T_AUTO_PROCESS_GROUP.NEXTVAL,?,?,?,?,1) ");
		return builder.toString();
	}

	/**
	 * 批量将流程链接到流程分组
	 * @return
	 */

	public String getUpdateProcessLinkedGroupSql(List<String> paraList) {
		StringBuilder builder = new StringBuilder();
		// Only the new group code is bound; the process codes are put into the text itself, inside
		// the quotes written around SqlUtil.getInParams.
		builder.append(" UPDATE T_T_AUTO_PROCESS SET C_PROCESS_GROUP_CODE = ? WHERE C_PROCESS_CODE IN ('");
		builder.append(SqlUtil.getInParams(paraList));
		builder.append("')");
		return builder.toString();
	}

	/**
	 * 查询流程及流程分组树
	 * @param paraMap
	 * @return
	 */
	public String getQueryAutoProcessGridDataSql(HashMap<String, Object> paraMap) {
		StringBuilder builder = new StringBuilder();
		// Processes with no group get PARENT_CODE 'UNGROUP'; BIND_DATA_COUNT is the number of
		// dimension rows, 0 when there are none; the inner join to T_S_WF_PROCESS_INFO drops any
		// process without a workflow row.
		builder.append("  SELECT T.C_PROCESS_CODE,T.C_PROCESS_NAME,N_START_TYPE, S.N_DEPLOY_STATE C_STATUS,NVL(T.C_PROCESS_GROUP_CODE,'UNGROUP') PARENT_CODE,");
		builder.append("NVL(D.count, 0) BIND_DATA_COUNT,'PROCESS' DATA_TYPE,T.C_EXECUTE_USER EXE_USER, ");
		// Right value by type: '0' gives the position of '|user|' in '|list|', '1' counts checked
		// role links for the user whose role is in the list, '2' counts fast-code rows in the
		// list, anything else gives 0; for example, list 'u1|u2' and user 'u2' give
		// instr('|u1|u2|','|u2|') = 4, so any value above 0 means granted.
		builder.append("\t(case                       " +
				"when R.BROWSE_TYPE = '0' then                        " +
				"instr('|' || R.BROWSE_VALUE || '|', '|'|| ? || '|')                       " +
				"when R.BROWSE_TYPE = '1' then                            " +
				"(SELECT count(1) FROM T_T_AUTO_ROLE_USER_LINK L WHERE  N_CHECK_STATE = 1 and instr('|' || R.BROWSE_VALUE || '|','|' || c_role_code || '|') >0 and L.C_USER_CODE = ? )                       " +
				"when R.BROWSE_TYPE = '2' then                            " +
				"(SELECT count(1) FROM R_S_FAST_CODE L WHERE   instr('|' || R.BROWSE_VALUE || '|','|' || c_code || '|') >0   )                        " +
				"else 0                     " +
				"end)" );
		// Adds the position of the user in the global 'ProcessView' value list; when that global
		// row is absent, NVL makes the addition 0.
		builder.append(" + nvl((SELECT INSTR('|' || A.C_VALUE || '|', '|' ||  ? || '|')");
		builder.append(" FROM  T_T_AUTO_GLOAB_PARAM_VAL A,T_T_AUTO_GLOAB_PARAM B WHERE A.C_PARAM_ID = B.C_IDEN AND   N_TYPE = 0  AND  B.C_PARAM_CODE = 'ProcessView' ),0) BROWSE_RIGHT,");
		// Same three-way rule as for browse, applied to the edit type and value.
		builder.append("                     (case                       " +
				"when R.EDIT_TYPE = '0' then                        " +
				"instr('|' || R.EDIT_VALUE || '|', '|'|| ? || '|')                       " +
				"when R.EDIT_TYPE = '1' then                            " +
				"(SELECT count(1) FROM T_T_AUTO_ROLE_USER_LINK L WHERE  N_CHECK_STATE = 1 and instr('|' || R.EDIT_VALUE || '|','|' || c_role_code || '|') >0 and L.C_USER_CODE = ? )                       " +
				"when R.EDIT_TYPE = '2' then                            " +
				"(SELECT count(1) FROM R_S_FAST_CODE L WHERE   instr('|' || R.EDIT_VALUE || '|','|' || c_code || '|') >0   )                        " +
				"else 0                     " +
				"end)" );
		builder.append(" + nvl((SELECT INSTR('|' || A.C_VALUE || '|', '|' ||  ? || '|')");
		builder.append(" FROM  T_T_AUTO_GLOAB_PARAM_VAL A,T_T_AUTO_GLOAB_PARAM B WHERE A.C_PARAM_ID = B.C_IDEN AND   N_TYPE = 0  AND  B.C_PARAM_CODE = 'ProcessEdit' ),0) EDIT_RIGHT,");
		builder.append("                     (case                       " +
				"when R.EXE_TYPE = '0' then                        " +
				"instr('|' || R.EXE_VALUE || '|',  '|'|| ? || '|')                       " +
				"when R.EXE_TYPE = '1' then                            " +
				"(SELECT count(1) FROM T_T_AUTO_ROLE_USER_LINK L WHERE  N_CHECK_STATE = 1 and instr('|' || R.EXE_VALUE || '|','|' || c_role_code || '|') >0 and L.C_USER_CODE = ? )                       " +
				"when R.EXE_TYPE = '2' then                            " +
				"(SELECT count(1) FROM R_S_FAST_CODE L WHERE   instr('|' || R.EXE_VALUE || '|','|' || c_code || '|') >0   )                        " +
				"else 0                     " +
				"end)" );
		// Unlike browse and edit, the global exec grant is a COUNT of exact matches of C_VALUE,
		// not a position in a '|'-separated list.
		builder.append(" + nvl((SELECT COUNT(1)");
		builder.append(" FROM  T_T_AUTO_GLOAB_PARAM_VAL A,T_T_AUTO_GLOAB_PARAM B WHERE A.C_PARAM_ID = B.C_IDEN AND   N_TYPE = 0  AND  B.C_PARAM_CODE = 'ProcessExec'  AND C_VALUE = ? ),0) EXE_RIGHT,");
		builder.append("T.N_SORT_INDEX,t.c_subproc_flag ");
		// Placeholders so far are nine, always in three groups of three (browse, edit, exec): the
		// right-list user, the role-link user, then the global-param user; the optional filters
		// below add binds after those nine.
		builder.append(" FROM T_T_AUTO_PROCESS T   "
						+ "LEFT JOIN (SELECT C_PROCESS_CODE, COUNT(1) COUNT "
						+ "FROM t_t_auto_process_dimension GROUP BY C_PROCESS_CODE) D ON T.C_PROCESS_CODE = D.C_PROCESS_CODE   "
						+ "JOIN  T_S_WF_PROCESS_INFO S ON S.C_PROCESS_CODE = T.C_PROCESS_CODE "
				+ "\tLEFT JOIN (SELECT C_PROCESS_CODE,           "
				+ "MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_TYPE END) BROWSE_TYPE,           "
				+ "MAX(CASE WHEN C_RIGHT_TYPE = 'BROWSE' THEN C_DATA_VALUE END) BROWSE_VALUE,           "
				+ "MAX(CASE WHEN C_RIGHT_TYPE = 'EDIT' THEN C_DATA_TYPE END) EDIT_TYPE,           "
				+ "MAX(CASE WHEN C_RIGHT_TYPE = 'EDIT' THEN C_DATA_VALUE END) EDIT_VALUE,           "
				+ "MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_TYPE END) EXE_TYPE,           "
				+ "MAX(CASE WHEN C_RIGHT_TYPE = 'EXE' THEN C_DATA_VALUE END) EXE_VALUE          "
				+ "from T_T_AUTO_PROCESS_USER_RIGHT         "
				+ "group by C_PROCESS_CODE) R           "
				+ "on R.C_PROCESS_CODE = T.C_PROCESS_CODE_NOVERSION  "
				+ "WHERE T.C_STATUS <> 'D' AND T.N_LATERST_FLAG = 0 ");
		// Each filter is added only when its key is present, so the caller's bind list has to
		// follow the same key checks and the same order.
		if (paraMap != null && paraMap.containsKey("processName")) {
			builder.append("  AND T.C_PROCESS_NAME like ? ");
		}
		if (paraMap != null && paraMap.containsKey("processStatus")) {
			builder.append("  AND S.N_DEPLOY_STATE = ?  ");
		}
		if (paraMap != null && paraMap.containsKey("procType")) {//流程类型
			builder.append(" and t.c_subproc_flag=? ");
		}
		if (paraMap != null && paraMap.containsKey("startType")) {//业务启动类型
			builder.append(" and N_START_TYPE = ? ");
		}
		if (paraMap != null && paraMap.containsKey("C_PORT_CODE") && paraMap.containsKey("C_BIZ_START_TIME")) {//组合启动时间、代码
		}
		if (paraMap != null && paraMap.containsKey("C_PROCESS_CODE")) {
			// The bound value is used as a collection through TABLE(?), so this placeholder needs
			// an array-type bind, not a scalar.
			builder.append(" and t.C_PROCESS_CODE in (select * from table(?) ) ");
		}

		// The filters above sit before the UNION, so they affect only the process rows; every
		// group row is always returned. Both branches give 13 columns in the same order, with
		// DATA_TYPE telling 'PROCESS' rows from 'GROUP' rows.
		builder.append("  UNION   " +
				"SELECT P.C_GROUP_CODE C_PROCESS_CODE,P.C_GROUP_NAME C_PROCESS_NAME, NULL N_START_TYPE,"
						+ "NULL C_STATUS, P.C_GROUP_CODE_P PARENT_CODE,NULL BIND_DATA_COUNT,'GROUP' DATA_TYPE,'' EXE_USER ,null BROWSE_RIGHT ,null EDIT_RIGHT,null EXE_RIGHT, P.N_SORT_INDEX,'' as c_subproc_flag   " +
				"FROM T_T_AUTO_PROCESS_GROUP P ");
		return builder.toString();
	}

	/**
	 * 单个流程链接到流程分组
	 * @return
	 */
	public String getUpdateProcessLinkedGroupSql() {
		StringBuilder builder = new StringBuilder();
		// Binds, in order: the group code, then the process code.
		builder.append(" UPDATE T_T_AUTO_PROCESS SET C_PROCESS_GROUP_CODE = ? WHERE C_PROCESS_CODE = ? ");
		return builder.toString();
	}

	/**
	 * 更新流程节点排序字段
	 * @return
	 */
	public String getUpdateProcessLinkedGroupSortIndexSql() {
		StringBuilder builder = new StringBuilder();
		// Binds, in order: the sort index, then the process code.
		builder.append(" UPDATE T_T_AUTO_PROCESS SET n_sort_index = ? WHERE C_PROCESS_CODE = ? ");
		return builder.toString();
	}

	/**
	 * 查询某一分组下的流程数据
	 * @return
	 */
	public String getQueryLinkedProcessByGroupCodeSql() {
		StringBuilder builder = new StringBuilder();
		builder.append(" select dd.C_PROCESS_CODE, dd.C_PROCESS_NAME, dd.n_sort_index,dd.c_process_group_code from (");
		// Binds, in order: the subprocess flag, then the group code; DECODE turns a null group
		// into 'UNGROUP', so binding 'UNGROUP' returns the ungrouped processes.
		builder.append(" SELECT a.C_PROCESS_CODE,a.C_PROCESS_NAME,a.n_sort_index,decode(a.c_process_group_code,null,'UNGROUP',a.c_process_group_code,a.c_process_group_code) c_process_group_code FROM T_T_AUTO_PROCESS a,  T_S_WF_PROCESS_INFO b WHERE a.C_SUBPROC_FLAG = ? and a.c_process_code = b.c_process_code AND C_STATUS <> 'D' AND  N_LATERST_FLAG = 0 ) dd where dd.c_process_group_code = ? ");
		return builder.toString();
	}

	/**
	 * 更新流程分组
	 * @return
	 */
	public String getUpdateProcessGroupInfoSql() {
		StringBuilder builder = new StringBuilder();
		// Binds, in order: name, parent code, sort index, and last the group code that picks the
		// row.
		builder.append(" UPDATE T_T_AUTO_PROCESS_GROUP SET C_GROUP_NAME = ?,C_GROUP_CODE_P = ?,n_sort_index = ? WHERE C_GROUP_CODE = ? ");
		return builder.toString();
	}

	/**
	 * 根据group_code 取消流程与该分组及其子分组的关联
	 * @return
	 */
	public String getDeleteProcessLinkedGroupAndSubGroupSql() {
		StringBuilder builder = new StringBuilder();
		// Clears the link for the given group and every group below it; for example, with A → B →
		// C, binding A unlinks processes from A, B and C.
		builder.append("UPDATE T_T_AUTO_PROCESS SET C_PROCESS_GROUP_CODE = null WHERE C_PROCESS_GROUP_CODE in ( ");
		builder.append(" SELECT C_GROUP_CODE FROM T_T_AUTO_PROCESS_GROUP START WITH ");
		builder.append("  C_GROUP_CODE = ? CONNECT BY  PRIOR C_GROUP_CODE = C_GROUP_CODE_P)");
		return builder.toString();
	}

	/**
	 * 取消组下面流程的分组关联
	 * @return
	 */
	public String getDeleteProcessLinkedGroupSql() {
		StringBuilder builder = new StringBuilder();
		// Only processes linked directly to the bound group are unlinked; processes in its
		// subgroups keep their links.
		builder.append(" UPDATE T_T_AUTO_PROCESS SET C_PROCESS_GROUP_CODE = null WHERE C_PROCESS_GROUP_CODE = ? ");
		return builder.toString();
	}

	/**
	 * 取消流程到流程组的关联
	 * @return
	 */
	public String getDeLinkProcessGroupSql() {
		StringBuilder builder = new StringBuilder();
		builder.append(" UPDATE T_T_AUTO_PROCESS SET C_PROCESS_GROUP_CODE = null WHERE C_PROCESS_CODE = ? ");
		return builder.toString();
	}

	/**
	 * 删除流程分组
	 * @return
	 */
	public String getDeleteProcessGroupSql(List<String> groupCodeList) {
		StringBuilder builder = new StringBuilder();
		// Deletes each listed group together with all of its descendants; process rows that point
		// at them are not changed unless one of the unlink statements above is run as well.
		builder.append(" DELETE T_T_AUTO_PROCESS_GROUP WHERE C_GROUP_CODE IN ");
		builder.append("(SELECT C_GROUP_CODE FROM T_T_AUTO_PROCESS_GROUP START WITH ");
		builder.append("  C_GROUP_CODE IN ('");
		builder.append(SqlUtil.getInParams(groupCodeList));
		builder.append("') CONNECT BY ");
		builder.append(" PRIOR C_GROUP_CODE = C_GROUP_CODE_P)");
		return builder.toString();
	}

	/**
	 * 查询所有流程分组信息以及对应有效流程下所有任务节点
	 * @return
	 */
	public String queryAllEffectProcessGroupAndTaskNode() {
		StringBuilder builder= new StringBuilder();
		// PRO keeps the latest deployed processes, with 'UNGROUP' as their default parent; GP adds
		// every group plus a synthetic 'UNGROUP' node under '[root]'. B and C put the tasks and
		// processes of top-level (non-subprocess) workflows under their parents.
		builder.append("  WITH                                                                                                                                                    " );
		builder.append("  PRO AS                                                                                                                                                  " );
		builder.append("   (SELECT T.C_PROCESS_CODE, T.C_PROCESS_CODE_NOVERSION, T.C_PROCESS_NAME, T.C_SUBPROC_FLAG, NVL(T.C_PROCESS_GROUP_CODE, 'UNGROUP') AS C_GROUP_CODE_P     " );
		builder.append("      FROM T_T_AUTO_PROCESS T, T_S_WF_PROCESS_INFO WF                                                                                                     " );
		builder.append("     WHERE WF.C_PROCESS_CODE = T.C_PROCESS_CODE AND WF.N_DEPLOY_STATE = '1' AND N_LATERST_FLAG = '0'),                                                    " );
		builder.append("  GP AS                                                                                                                                                   " );
		builder.append("   (SELECT '' C_TASK_ID,C_GROUP_CODE, C_GROUP_NAME, DECODE(C_GROUP_CODE_P, '[root]', '[root]', C_GROUP_CODE_P) AS C_GROUP_CODE_P, 'GP'                                 " );
		builder.append("      FROM T_T_AUTO_PROCESS_GROUP                                                                                                                         " );
		builder.append("    UNION                                                                                                                                                 " );
		builder.append("    SELECT '' C_TASK_ID,'UNGROUP' AS C_GROUP_CODE, '未分组流程' AS C_GROUP_NAME, '[root]' AS C_GROUP_CODE_P, 'GP' FROM DUAL),                                             " );
		builder.append("  B AS                                                                                                                                                     " );
		builder.append("   (SELECT T.C_TASK_ID, T.C_TASK_CODE AS C_GROUP_CODE, T.C_TASK_NAME AS C_GROUP_NAME, PRO.C_PROCESS_CODE_NOVERSION C_GROUP_CODE_P,                                      " );
		builder.append("           NVL(T.C_POST_USER, 'T') AS C_DATA_TYPE                                                                                                          " );
		builder.append("      FROM T_T_AUTO_PROCESS_TASK T, PRO                                                                                                                    " );
		builder.append("     WHERE T.C_PROCESS_CODE = PRO.C_PROCESS_CODE AND PRO.C_SUBPROC_FLAG = '0'),                                                                            " );
		builder.append("  C AS                                                                                                                                                     " );
		builder.append("   (SELECT '' C_TASK_ID,PRO.C_PROCESS_CODE_NOVERSION AS C_GROUP_CODE,                                                                                                    " );
		builder.append("           PRO.C_PROCESS_NAME AS C_GROUP_NAME, PRO.C_GROUP_CODE_P, 'P'                                                                                      " );
		builder.append("      FROM PRO                                                                                                                                              " );
		builder.append("     WHERE PRO.C_SUBPROC_FLAG = '0'),                                                                                                                       " );
		// UNION takes its column names from B, so the fifth column is called C_DATA_TYPE and holds
		// 'GP' for groups, 'P' for processes, and the post user or 'T' for tasks.
		builder.append("  RES AS (SELECT * FROM B UNION SELECT * FROM C UNION SELECT * FROM GP)                                                               " );

		builder.append("  SELECT LEVEL, RES.*,                                                      ");
		// The path joins the parent codes from the top down; for example, for group G1 under
		// '[root]', process P1 in G1 and task T1 in P1, the T1 row has LEVEL 3 and path
		// '[root]/G1/P1'.
		builder.append("  \tLTRIM(SYS_CONNECT_BY_PATH(RES.C_GROUP_CODE_P, '/'), '/') C_TASK_PATH                                                      ");
		builder.append("    FROM RES                                                                                                                                                " );
		builder.append("   START WITH RES.C_GROUP_CODE_P = '[root]'                                                                                                                 " );
		builder.append("  CONNECT BY PRIOR RES.C_GROUP_CODE = RES.C_GROUP_CODE_P                                                                                                 " );

		return builder.toString();
	}

	/**
	 * 查询流程设置到哪一级流程分组
	 * @return
	 */
	public String getQueryProcessGroupCodeStrSql() {
		StringBuilder builder= new StringBuilder();
		builder.append(" SELECT LEVEL, P.*                                      ");
		builder.append("   FROM T_T_AUTO_PROCESS_GROUP P                        ");
		builder.append("  START WITH P.C_GROUP_CODE =                           ");
		// Starts from the process's own group, so a process with no group gets no rows, because
		// the equality with a null code matches nothing.
		builder.append("             (SELECT T.C_PROCESS_GROUP_CODE             ");
		builder.append("                FROM T_T_AUTO_PROCESS T                 ");
		builder.append("               WHERE T.C_PROCESS_CODE = ?)              ");
		// Walks upward from child to parent; sorting by LEVEL DESC puts the top ancestor first and
		// the process's own group last, for example A then B for a process in B, where B sits
		// under A.
		builder.append(" CONNECT BY PRIOR P.C_GROUP_CODE_P = P.C_GROUP_CODE     ");
		builder.append("  ORDER BY LEVEL DESC                                   ");
		return builder.toString();
	}

	/**
	 * 查询所有的流程分组数据
	 * @return
	 */
	public String getQueryAllProcessGroupCodeAndNameSql() {
		StringBuilder builder = new StringBuilder();
		// Every group is returned flat, with no tree order and no parent column.
		builder.append(" SELECT C_GROUP_CODE , C_GROUP_NAME FROM T_T_AUTO_PROCESS_GROUP ");
		return builder.toString();
	}

	/**
	 *  查询被引用的子流程的属于的流程
	 * @return
	 */
	public String getReferencedProcessBySubProcessSql() {
		StringBuilder builder = new StringBuilder();
		builder.append(" WITH A AS                                                          ");
		// The bound subprocess code is matched against the item code of workflow nodes of type
		// 'ChildrenTask'; each such node yields one row for its process.
		builder.append("  (SELECT W.C_PROCESS_CODE, W.C_NODE_CODE, W.C_NODE_NAME            ");
		builder.append("     FROM T_S_WF_NODE_INFO W                                        ");
		builder.append("    WHERE W.C_NODE_ITEM_CODE = ?                                    ");
		builder.append("      AND W.C_NODE_TYPE = 'ChildrenTask'),                          ");
		builder.append(" B AS                                                               ");
		builder.append("  (SELECT A.*, P.C_PROCESS_NAME, P.N_START_TYPE, P.C_SUBPROC_FLAG   ");
		builder.append("     FROM A, T_T_AUTO_PROCESS P                                     ");
		builder.append("    WHERE A.C_PROCESS_CODE = P.C_PROCESS_CODE                       ");
		// Only processes whose latest flag is '0' are kept, together with the name, start type and
		// subprocess flag of each.
		builder.append("      AND P.N_LATERST_FLAG = '0')                                   ");
		builder.append(" SELECT * FROM B                                                    ");
		return builder.toString();
	}
}
