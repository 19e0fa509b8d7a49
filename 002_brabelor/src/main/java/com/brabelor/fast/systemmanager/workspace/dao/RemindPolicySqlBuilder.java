/*
 * Supplies SQL text for reminder policies and reminder confirmations. The generic SQLBuilder
 * operations return null. Table and column names resolve through the DBNameResolver using the
 * RemindPolicy enums, while the query, lookup and confirmation statements name their tables
 * literally. Statements use positional placeholders that RemindPanelDao binds in a fixed order,
 * and the set-membership statements take one array parameter unnested with table(?).
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class RemindPolicySqlBuilder implements SQLBuilder{

	/**
	 * These generic operations return null; RemindPanelDao calls only the dedicated methods
	 * further down.
	 */
	@Override
	public String buildDeleteSql(DBNameResolver arg0) {
		return null;
	}

	public String buildInsertSql(DBNameResolver arg0) {
		return null;
	}

	public String buildSelectSql(DBNameResolver arg0) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver arg0) {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> arg0) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> arg0) throws Exception {
		return null;
	}

	public String getRecycleTableName(DBNameResolver arg0) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String propertyName) {
		// valueOf is case-sensitive and throws IllegalArgumentException unless propertyName
		// exactly equals a constant such as c_APP_CODE or id.
		return dbNameResolver.getColumnName(RemindPolicyColumnName.valueOf(propertyName));
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		// The policy table name comes from the resolver via RemindPolicyTableName.
		return dbNameResolver.getTableName(RemindPolicyTableName.userInfo);

	}
	
	public String existMesgSql() {
		StringBuffer sqlBuff=new StringBuffer();
		sqlBuff.append(" select c_iden from T_S_M_REMIND_POLICY");
		// upper on both sides makes the app and workspace codes match case-insensitively, while
		// c_remind_type is compared exactly.
		sqlBuff.append(" where upper(c_app_code) = upper(?)");
		sqlBuff.append(" and upper(c_wk_code) = upper(?)");
		// The third parameter is an array; table(?) turns it into rows, so any number of types
		// fits one placeholder.
		sqlBuff.append(" and c_remind_type in (select * from table(?)) ");
		return sqlBuff.toString();
	}
	
	/**
	 * 构建提醒策略查询sql
	 * @return
	 */
	public String queryRemindPolicySql(){
		StringBuffer sqlBuff=new StringBuffer();
		sqlBuff.append(" select tsmrp.c_iden,tsmrp.c_remind_type,tsmrp.c_remind_name,tsmrp.c_remind_day,tsmrp.c_wk_code,tsmrp.n_wk_setup,tsmrp.n_qr_setup");
		sqlBuff.append(" from  t_s_m_remind_policy tsmrp");
		sqlBuff.append(" where upper(c_app_code) = upper(?)");
		sqlBuff.append(" and upper(c_wk_code) = upper(?)");
		return sqlBuff.toString();
	}
	
	
	/**
	 * 添加提醒策略信息
	 * @param dbNameResolver
	 * @return
	 */
	public String insertRePolicySql(DBNameResolver dbNameResolver){
		StringBuffer sqlBuff=new StringBuffer();
		sqlBuff.append(" insert into ");
		sqlBuff.append(getTableName(dbNameResolver));
		sqlBuff.append(" (c_iden,c_app_code,c_remind_type,c_remind_name,c_remind_day,c_wk_code,n_wk_setup,n_qr_setup)");
		// c_iden comes from the sequence, leaving seven placeholders in the column order after it.
		sqlBuff.append(" values(SEQU_S_M_REMIND_POLICY.NEXTVAL,?,?,?,?,?,?,?) ");
		return sqlBuff.toString();
	}
	
	public String deleteRePolicySql(DBNameResolver dbNameResolver){
		StringBuffer sqlBuff=new StringBuffer();
		sqlBuff.append(" delete from ");
		sqlBuff.append(getTableName(dbNameResolver));
		sqlBuff.append(" where c_iden = ?");
		return sqlBuff.toString();
	}

	public String deleteRePolicySql(DBNameResolver dbNameResolver, String nonPolicyIds) {
		StringBuffer sqlBuff=new StringBuffer();
		sqlBuff.append(" delete from ");
		sqlBuff.append(getTableName(dbNameResolver));
		// The text is the same for any nonPolicyIds; the ids are bound as the single array
		// parameter.
		sqlBuff.append(" where c_iden in (select * from table(?)) ");
		return sqlBuff.toString();
	}

	public String getLogSequenceName(DBNameResolver arg0) {
		return null;
	}

	public String saveQrData() {
		StringBuffer sqlBuff=new StringBuffer();
		sqlBuff.append(" insert into T_S_M_REMIND_CONFIRM(c_iden,C_PORT_CODE,C_PORT_NAME,C_SEC_CODE, ");
		sqlBuff.append(" C_SEC_NAME,C_YW_TYPE,D_YW_DATE,C_APP_NAME,C_MES_CONTENT,N_ISQR,C_ORG_SECURITY,C_TYPE) values ");
		// Eleven placeholders follow the column list after c_iden, which the sequence supplies.
		sqlBuff.append(" (SEQU_S_M_REMIND_CONFIRM.nextval,?,?,?,?,?,?,?,?,?,?,?) ");
		return sqlBuff.toString();
	}

	public String queryQrData() {
		StringBuffer sqlBuff=new StringBuffer();
		sqlBuff.append(" select a.*,b.N_qr_setup from  T_S_M_REMIND_CONFIRM a ");
		sqlBuff.append(" left join t_s_m_remind_policy b ");
		sqlBuff.append(" on a.c_yw_type = b.c_remind_name ");
		// trunc(sysdate) keeps records dated from today's midnight onward; the left join keeps
		// confirmation rows with no matching reminder name, whose N_qr_setup is then NULL.
		sqlBuff.append(" where a.c_type = ? and a.D_YW_DATE >= trunc(sysdate)");
		return sqlBuff.toString();
	}

}
