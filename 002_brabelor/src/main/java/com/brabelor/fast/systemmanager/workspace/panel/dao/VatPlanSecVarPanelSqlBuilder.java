/*
 * Supplies SQL strings for a panel that reminds users when newly checked securities lack VAT plan
 * tax settings. The generic SQLBuilder methods return null, and the named builders return fixed
 * Oracle-style text with ? placeholders that callers bind in the order they appear. The queries
 * read checked plans, a plan's date-valid JR and DK settings per security variety, a variety's
 * ancestor chain and securities checked since a time. The rest insert, list, match, and update
 * rows of the reminder table, and find the posts authorised on the panel's workspace.
 */
package com.brabelor.fast.systemmanager.workspace.panel.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class VatPlanSecVarPanelSqlBuilder implements SQLBuilder {
	/**
	 * The generic builders, from here down to the query-count builder, all return null, so this
	 * class yields SQL only through the named methods below.
	 */
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}
	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return null;
	}
	@Override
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
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}
	
	public String getNewSecListSql(){
		// Nothing is appended to the buffer, so this returns empty text.
		StringBuffer sqlBuff = new StringBuffer();
		return sqlBuff.toString();
	}
	
	/**
	 * @Description: 获取已审核的增值税方案
	 */
	public String getAllActPlanSql(){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" SELECT C_IDEN,C_PLAN_CODE,C_PLAN_NAME FROM T_E_EXEC_PLAN ");
		sqlBuff.append(" WHERE C_PLAN_TYPE ='AO_VAT_PLAN' AND N_CHECK_STATE = 1 ");
		return sqlBuff.toString();
	}
	
	/**
	 * @Description: 获取某方案在指定日期有效的税种(JR、DK)及其证券品种
	 */
	public String getAllActPlanSecVarSql(){
		StringBuffer sqlBuff = new StringBuffer();
		// Two parameters are bound in order: the plan id for C_RELA_ID, then a date that must fall
		// between a detail row's D_BEGIN and D_END. Each row pairs one tax type, JR or DK, with
		// one variety code, so a variety set for both taxes yields two rows.
		sqlBuff.append("SELECT A.C_TAX_TYPE,B.C_TAX_SEC_VAR ");
		sqlBuff.append("FROM (SELECT C_IDEN,C_TAX_TYPE ");
		sqlBuff.append("FROM T_P_AO_VAT_PLAN_GENE ");
		sqlBuff.append("WHERE C_TAX_TYPE IN ('JR','DK') AND C_RELA_ID = ?)A ");
		sqlBuff.append("JOIN (SELECT C_RELA_ID,C_TAX_SEC_VAR ");
		sqlBuff.append("FROM T_P_AO_VAT_PLAN_DETA ");
		sqlBuff.append("WHERE ? BETWEEN D_BEGIN AND D_END) B ");
		sqlBuff.append("ON A.C_IDEN = B.C_RELA_ID ");
		sqlBuff.append("ORDER BY B.C_TAX_SEC_VAR DESC ");
		return sqlBuff.toString();
	}
	
	/**
	 * @Description: 获取某证券品种的所有上级品种
	 */
	public String getSecVarPSql(){
		StringBuffer sqlBuff = new StringBuffer();
		// Walks up the variety tree from the bound code. START WITH picks the variety's own row,
		// and CONNECT BY then moves to the row whose code equals the current C_DA_CODE_P, so each
		// value returned is an ancestor. The '[root]' filter only drops output: chain X, P, [root]
		// returns just P. Results come in ascending code order, not by distance.
		sqlBuff.append(" SELECT C_DA_CODE_P FROM T_S_DA_SEC_VAR T ");
		sqlBuff.append(" WHERE C_DA_CODE_P != '[root]' ");
		sqlBuff.append(" START WITH C_SEC_VAR_CODE = ? ");
		sqlBuff.append(" CONNECT BY C_SEC_VAR_CODE = PRIOR C_DA_CODE_P ");
		sqlBuff.append(" ORDER BY C_DA_CODE_P ASC ");
		return sqlBuff.toString();
	}
	
	/**
	 * @Description: 保存增值税方案设置提醒处理面板的数据
	 */
	public String SaveVatPlanSecVarData(){
		StringBuffer sqlBuff = new StringBuffer();
		// After the sequence-generated id, thirteen placeholders bind in the column order listed,
		// from C_SEC_CODE to C_UPDATE_TIME.
		sqlBuff.append(" INSERT INTO T_S_VATPLAN_REMIND(c_iden,C_SEC_CODE,C_SEC_NAME,C_PLAN_CODE, ");
		sqlBuff.append(" C_PLAN_NAME,C_SEC_VAR_CODE,C_SEC_VAR_NAME,C_TASK_CONTENT,C_TASK_DETAIL,C_TASK_STATE, ");
		sqlBuff.append(" C_CREATE_BY,C_CREATE_TIME,C_UPDATE_BY,C_UPDATE_TIME) values ");
		sqlBuff.append(" (SEQU_S_VATPLAN_REMIND.nextval,?,?,?,?,?,?,?,?,?,?,?,?,?) ");
		return sqlBuff.toString();
	}
	/**
	 * @Description: 获取增值税方案id,code,name
	 */
	public String getVatPlanSql(){
		StringBuffer sqlBuff = new StringBuffer();
		// Same query as getAllActPlanSql apart from spacing.
		sqlBuff.append("SELECT C_IDEN, C_PLAN_CODE, C_PLAN_NAME FROM T_E_EXEC_PLAN ");
		sqlBuff.append(" WHERE C_PLAN_TYPE = 'AO_VAT_PLAN' AND N_CHECK_STATE = 1 ");
		return sqlBuff.toString();
	}
	/**
	 * @Description: 获取某时间之后审核的证券及其证券品种
	 */
	public String getNewSecAndSecVarByTimestamp(){
		StringBuffer sqlBuff = new StringBuffer();
		// C_CHECK_TIME is parsed as text with the same pattern as the bound value, so the
		// parameter must be written as yyyy-mm-dd hh24:mi:ss. The IS NOT NULL test on B makes the
		// left join act as an inner join, dropping securities whose variety has no match in
		// V_S_DA_SEC_VAR.
		sqlBuff.append(" SELECT A.C_SEC_CODE,A.C_SEC_NAME,B.C_SEC_VAR_CODE,B.C_SEC_VAR_NAME  ");
		sqlBuff.append(" FROM T_P_SV_SEC_BASE A ");
		sqlBuff.append(" LEFT JOIN (SELECT C_DA_CODE, C_SEC_VAR_CODE ,C_SEC_VAR_NAME ");
		sqlBuff.append(" FROM V_S_DA_SEC_VAR ) B ");
		sqlBuff.append(" ON A.C_SEC_VAR_CODE = B.C_SEC_VAR_CODE ");
		sqlBuff.append(" WHERE  A.N_CHECK_STATE = 1 ");
		sqlBuff.append(" AND B.C_DA_CODE IS NOT NULL ");
		sqlBuff.append(" AND TO_DATE(A.C_CHECK_TIME,'yyyy-mm-dd hh24:mi:ss') >= TO_DATE(?,'yyyy-mm-dd hh24:mi:ss') ");
		sqlBuff.append(" ORDER BY A.N_CHECK_STATE ASC ");
		return sqlBuff.toString();
	}
	
	/**
	 * @Description: 按任务状态获取提醒数据
	 */
	public String getVatPlanSecVarSql(String taskState){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("SELECT * FROM T_S_VATPLAN_REMIND ");
		// Any state other than "2", including empty text, lists states '0' and '1'. A null state
		// throws NullPointerException.
		if(taskState.equalsIgnoreCase("2")){
			sqlBuff.append("WHERE C_TASK_STATE = '2' ");
		}else{
			sqlBuff.append("WHERE C_TASK_STATE in ('0','1') ");
		}
		sqlBuff.append(" ORDER BY C_TASK_STATE DESC,C_SEC_CODE DESC,C_PLAN_CODE DESC,C_UPDATE_TIME DESC ");
		return sqlBuff.toString();
	}
	
	/**
	 * @Description: 获取某条记录的任务状态
	 */
	public String getVatPlanSecVarStateSql(){
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("SELECT C_TASK_STATE FROM T_S_VATPLAN_REMIND A ");
		sqlBuff.append("WHERE A.C_IDEN = ? ");
		return sqlBuff.toString();
	}
	
	/**
	 * @Description: 修改某条记录的任务状态
	 */
	public String updateVatPlanSecVarStateSql(){
		StringBuffer sqlBuff = new StringBuffer();
		// Parameters in order are the new state, the updating user, the update time and the row
		// id.
		sqlBuff.append("UPDATE T_S_VATPLAN_REMIND A  SET  ");
		sqlBuff.append("A.C_TASK_STATE = ? , A.C_UPDATE_BY = ? ,A.C_UPDATE_TIME = ? WHERE A.C_IDEN = ?  ");
		return sqlBuff.toString();
	}
	
	/**
	 * @Description: 获取所有的增值税方案 证券_方案_证券品种_任务详情 的数组，用于保存前判断是否已经存在该条数据
	 */
	public String getVatPlanSecVarStr(){
		StringBuffer sqlBuff = new StringBuffer();
		// Each row is one key that joins security code, plan code, variety code and task detail
		// with '-'. This is the same layout the service builds, with nulls as empty text, to test
		// whether a reminder already exists.
		sqlBuff.append("select c_sec_code||'-'||c_plan_code||'-'||c_sec_var_code||'-'||c_task_detail as vat_plan_sec_var from t_s_vatplan_remind");
		return sqlBuff.toString();
	}
	
	/**
	 * @Description: 判断提醒数据是否已存在
	 */
	public String existVatPlanSecVarSql(){
		StringBuffer sqlBuff = new StringBuffer();
		// Returns the constant 1 only when a reminder with all four values exists. The parameters
		// bind in the order shown.
		sqlBuff.append("SELECT 1 FROM T_S_VATPLAN_REMIND ");
		sqlBuff.append("WHERE C_SEC_CODE = ? AND C_PLAN_CODE = ? AND C_SEC_VAR_CODE = ? AND C_TASK_DETAIL = ? ");
		return sqlBuff.toString();
	}
	
	/**
	 * @Description: 获取增值税方案处理面板-岗位信息
	 */
	public String getPostByPanelSql(){
		StringBuffer sqlBuff = new StringBuffer();
		// Keeps posts with N_CHECK_STATE >= 0 that hold authority on the VPSVWorkSpace workspace,
		// which is the application code the service puts on each reminder message.
		sqlBuff.append(" SELECT C_POST_CODE,C_POST_NAME,C_DV_POST_TYPE,N_CHECK_STATE,C_CHECK_BY,C_CHECK_TIME,C_UPDATE_BY,C_UPDATE_TIME,C_DESC, C_IDEN ");
		sqlBuff.append(" FROM T_S_POST A WHERE A.N_CHECK_STATE >= 0 ");
		sqlBuff.append(" AND A.C_POST_CODE in(SELECT C_POST_CODE FROM T_S_WORKSPACEAUTHORITY WHERE C_WK_CODE = 'VPSVWorkSpace') ");
		sqlBuff.append(" ORDER BY A.N_CHECK_STATE, A.C_UPDATE_TIME DESC, A.C_IDEN DESC ");
		return sqlBuff.toString();
	}

}
