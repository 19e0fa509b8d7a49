/*
 * Produces Oracle SQL text for process roles, the role-to-user links and the ports attached to
 * each link. Each getter returns a string with positional ? placeholders for the caller to bind.
 * Methods that take lists splice the values into a quoted IN clause after escapeLiterals doubles
 * their single quotes. Inserts draw ids from sequence NEXTVAL, and the matching CURRVAL query
 * reads the new id back, so it must run after the insert on the same session.
 */
package com.brabelor.fast.right.automatic.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AutoProcessRoleMgrSqlBuilder implements SQLBuilder{

	public String buildInsertSql(DBNameResolver dbResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbResolver) {
		return null;
	}

	public String buildDeleteSql(DBNameResolver dbResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbResolver) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbResolver,
			String pojField) {
		return null;
	}

	public String getRecycleTableName(DBNameResolver dbResolver) {
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> queryConditionList)
			throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> queryConditionList)
			throws Exception {
		return null;
	}
	
	/**
	 * Binds one parameter, the role id. Returns one row per link of that role. Aliases E and F
	 * rejoin every link of the same user, so ROLES lists all of that user's role names, comma
	 * separated. portCnt counts this link's ports that exist in T_P_AB_PORT. A null or empty
	 * userCodes drops the user filter, so every user of the role is returned.
	 */
	public String getQueryLinkedUsersSql(String[] userCodes){
		StringBuffer br = new StringBuffer();
		br.append(" select B.C_IDEN, " + 
				"      A.C_ROLE_NAME, " + 
				"      C.C_USER_CODE, " + 
				"      C.C_USER_NAME, " + 
				"      D.C_CORP_ORG_NAME, " + 
				"  	B.N_CHECK_STATE, " + 
				"       LISTAGG(F.C_ROLE_NAME, ',') WITHIN GROUP(ORDER BY F.C_ROLE_NAME) ROLES, " + 
				"       ( select count(1) from T_T_AUTO_ROLE_USER_LINK AA " + 
				" join T_T_AUTO_ROLE_USER_PORT BB " + 
				" on AA.C_IDEN = BB.C_ROLE_USER_LINK_CODE " + 
				"join T_P_AB_PORT CC on " + 
				"BB.C_PORT_CODE = CC.c_Port_Code " + 
				"where AA.C_IDEN = b.c_iden) portCnt " + 
				" from T_T_AUTO_PROCESS_ROLE A " + 
				" join T_T_AUTO_ROLE_USER_LINK B " + 
				"   on A.C_IDEN = B.C_ROLE_CODE " + 
				" join T_S_USER C " + 
				"   on B.C_USER_CODE = C.C_USER_CODE " + 
				" left join t_s_Corp_Org D " + 
				"   on c.c_Corp_Org_Code = D.C_CORP_ORG_CODE " + 
				" left join T_T_AUTO_ROLE_USER_LINK E " + 
				"   on E.C_USER_CODE = C.C_USER_CODE " + 
				" left join T_T_AUTO_PROCESS_ROLE F " + 
				"   on E.c_Role_Code = F.C_IDEN " + 
				" where A.c_Iden = ? ");
		if(userCodes!=null&&userCodes.length>0){
			// This code writes the outer quotes and SqlUtil.getInParams builds the text between
			// them; for example "o'b" is first turned into o''b.
			br.append("  AND B.C_USER_CODE IN ('"+SqlUtil.getInParams(escapeLiterals(Arrays.asList(userCodes)))+"')");
		}
		// LISTAGG is an aggregate, so every plain selected column must appear in this GROUP BY.
		br.append("  group by B.C_IDEN, "+
				"         A.C_ROLE_NAME, "+
				"         C.C_USER_CODE, "+
				"         C.C_USER_NAME, "+
				"         D.C_CORP_ORG_NAME, "+
				"			B.N_CHECK_STATE " );
		return br.toString();
	}
	
	/**
	 * Binds the role-user link id. The inner joins drop port rows whose code is absent from
	 * T_P_AB_PORT.
	 */
	public String getQueryLinkedPortsSql(){
		return "  select C.C_PORT_CODE,C.C_PORT_NAME,C.C_PORT_NAME_ST,C.C_ASS_CODE,C.C_DAT_CODE,C.C_DAT_CLS " +
		  " from T_T_AUTO_ROLE_USER_LINK A " +
		  " join T_T_AUTO_ROLE_USER_PORT B on A.C_IDEN = B.C_ROLE_USER_LINK_CODE " +
		  " join T_P_AB_PORT C on B.C_PORT_CODE = C.c_Port_Code " +
		  " where A.C_IDEN = ?  ";
	}
	
	/**
	 * Binds nothing. Returns every port listed in R_S_FAST_CODE with its linked users and roles.
	 * The left joins keep ports with no link, giving null user and role columns. A port with
	 * several links yields one row per link.
	 */
	public String getQueryLinkedPortRolesSql(List<String> portCodes){
		return " select A.C_PORT_CODE, "+
		      " A.C_PORT_NAME, " +
		      " A.C_PORT_NAME_ST, " +
					" A.C_ASS_CODE," +
					" A.C_DAT_CODE," +
					" A.C_DAT_CLS," +
		      " C.C_USER_CODE, " +
		      " D.C_ROLE_NAME,  " +
		      " D.C_IDEN  " +
		  " from T_P_AB_PORT A " +
		 " left join T_T_AUTO_ROLE_USER_PORT B " +
		    " on B.C_PORT_CODE = A.C_PORT_CODE " + 
		" left join T_T_AUTO_ROLE_USER_LINK C  " +
		    " on B.C_ROLE_USER_LINK_CODE = C.C_IDEN  " +
		" left join T_T_AUTO_PROCESS_ROLE D  " + 
           " on C.C_ROLE_CODE = D.C_IDEN "+
		 " where exists (select 1 from  R_S_FAST_CODE R where R.C_CODE = A.C_PORT_CODE) ";
	}

	
	/**
	 * Binds the user code, then the role code. No row means the pair is not linked.
	 */
	public String getRoleUserLinkExistSql() {
		return " SELECT C_IDEN FROM T_T_AUTO_ROLE_USER_LINK WHERE C_USER_CODE = ? AND C_ROLE_CODE = ? ";
	}
	
	/**
	 * Binds the role code, then the user code, the reverse of the existence check above.
	 */
	public String getInsertRoleUserLinkSql() {
		return " INSERT INTO T_T_AUTO_ROLE_USER_LINK(C_IDEN,C_ROLE_CODE,C_USER_CODE) VALUES (SEQU_T_AUTO_ROLE_USER_LINK.NEXTVAL ,? ,? )";
	}
	
	/**
	 * CURRVAL returns the id that NEXTVAL last drew in this session, so run this on the connection
	 * that did the link insert. Oracle raises an error if the session has not yet called NEXTVAL.
	 */
	public String getCurrentRoleUserLinkSeqVal() {
		return " SELECT SEQU_T_AUTO_ROLE_USER_LINK.CURRVAL CIDEN FROM DUAL ";
	}
	
	/**
	 * Binds the role code. It finds port rows through the link table, so it must run before
	 * getDeletetRoleUserLinkSql; otherwise the subquery matches nothing and the port rows stay.
	 */
	public String getDeletetRoleUserPortLinkSql(List<String> userIds) {
		return " DELETE FROM T_T_AUTO_ROLE_USER_PORT WHERE C_ROLE_USER_LINK_CODE IN (SELECT C_IDEN FROM T_T_AUTO_ROLE_USER_LINK WHERE C_ROLE_CODE = ? AND C_USER_CODE "
				+ "in ('" + SqlUtil.getInParams(escapeLiterals(userIds)) + "') ) ";
	}

	/**
	 * Binds the link id, then one port code. Each execution adds one port row.
	 */
	public String getInsertRoleUserPortLinkSql() {
		return " INSERT INTO T_T_AUTO_ROLE_USER_PORT(C_IDEN,C_ROLE_USER_LINK_CODE,C_PORT_CODE) VALUES (SEQU_T_AUTO_ROLE_USER_PORT.NEXTVAL ,? ,? )";
	}
	
	public String getDeletetRoleUserLinkSql(List<String> userIds) {
		return " DELETE FROM T_T_AUTO_ROLE_USER_LINK WHERE C_ROLE_CODE = ? AND C_USER_CODE in ('" + SqlUtil.getInParams(escapeLiterals(userIds)) + "')";
	}

	public String getUpdateRoleNameSql() {
		return " UPDATE T_T_AUTO_PROCESS_ROLE SET C_ROLE_NAME = ? WHERE C_IDEN = ? ";
	}
	
	/**
	 * New roles start with N_CHECK_STATE 1. Read the id back with getCurrentRoleSeqVal on the same
	 * session.
	 */
	public String getInserRoleNameSql() {
		return " INSERT INTO T_T_AUTO_PROCESS_ROLE(C_IDEN,C_ROLE_NAME,N_CHECK_STATE) VALUES(SEQU_T_AUTO_PROCESS_ROLE.NEXTVAL, ?,1) ";
	}
	
	public String getCurrentRoleSeqVal() {
		return " SELECT SEQU_T_AUTO_PROCESS_ROLE.CURRVAL CIDEN FROM DUAL ";
	}
	
	public String getDeleteRoleSql() {
		return " DELETE FROM T_T_AUTO_PROCESS_ROLE WHERE C_IDEN = ? ";
	}
	
	/**
	 * Only checked links count. distinct collapses users who are linked through several of the
	 * listed roles.
	 */
	public String getQueryUserByRoleListSql(List<String> roleCodeList) {
		return "select distinct c_user_code from t_t_auto_role_user_link where n_check_state=1 and  c_role_code in ('"
				+SqlUtil.getInParams(escapeLiterals(roleCodeList))+ "') ";
	}
	
	/**
	 * Same role filter, plus one bound port code. A user qualifies only if one of their checked
	 * links has a port row for that port.
	 */
	public String getQueryUserByRoleListAndPortCodeSql(List<String> roleCodeList) {
		return "select distinct a.c_user_code from t_t_auto_role_user_link a where  a.n_check_state=1 and a.c_role_code in ('"
				+SqlUtil.getInParams(escapeLiterals(roleCodeList))+ "') " +
						"and exists (select 1 from t_t_auto_role_user_port b where " +
						"b.c_role_user_link_code=a.c_iden and b.c_port_code= ? )";
	}
	
	public String getQueryUserCodesByRoleIdSql() {
		return "SELECT C_USER_CODE FROM T_T_AUTO_ROLE_USER_LINK WHERE C_ROLE_CODE = ?  AND N_CHECK_STATE = 1 ";
	}

	/**
	 * Binds the checking user. Marks the listed link ids as checked and stores SYSDATE as
	 * yyyy-MM-dd text.
	 */
	public String getAuditPojoByIdsSql(List<String> ids) {
		return " UPDATE T_T_AUTO_ROLE_USER_LINK SET N_CHECK_STATE = 1, C_CHECK_TIME = TO_CHAR(SYSDATE,'yyyy-MM-dd') ,"
				+ " C_CHECK_BY = ? WHERE C_IDEN IN ('" +SqlUtil.getInParams(escapeLiterals(ids))+"')";
	}

	/**
	 * Sets N_CHECK_STATE to 0, but still records the checker and the date.
	 */
	public String getUnAuditPojoByIdsSql(List<String> ids) {
		return " UPDATE T_T_AUTO_ROLE_USER_LINK SET N_CHECK_STATE = 0, C_CHECK_TIME = TO_CHAR(SYSDATE,'yyyy-MM-dd') ,"
				+ " C_CHECK_BY = ? WHERE C_IDEN IN ('" +SqlUtil.getInParams(escapeLiterals(ids))+"')";
	}

	/**
	 * Binds the checker, then the role code, then the user code.
	 */
	public String getUnAuditPojoByUserAndRoleIdSql() {
		return " UPDATE T_T_AUTO_ROLE_USER_LINK SET N_CHECK_STATE = 0, C_CHECK_TIME = TO_CHAR(SYSDATE,'yyyy-MM-dd') , C_CHECK_BY = ? "
				+ " WHERE C_ROLE_CODE = ? AND C_USER_CODE = ? ";
	}
	
	public String getAuditPojoByUserAndRoleIdSql() {
		return " UPDATE T_T_AUTO_ROLE_USER_LINK SET N_CHECK_STATE = 1, C_CHECK_TIME = TO_CHAR(SYSDATE,'yyyy-MM-dd') , C_CHECK_BY = ? "
				+ " WHERE C_ROLE_CODE = ? AND C_USER_CODE = ?  ";
	}
	
	/**
	 * Binds the role code, then the port code.
	 */
	public String getQueryUserCodesByRoleIdAndPortSql() {
		return "  SELECT C_USER_CODE FROM T_T_AUTO_ROLE_USER_LINK a WHERE C_ROLE_CODE = ?  AND N_CHECK_STATE = 1 " +
				"AND EXISTS (SELECT 1 FROM T_T_AUTO_ROLE_USER_PORT B WHERE A.C_IDEN = B.C_ROLE_USER_LINK_CODE AND C_PORT_CODE = ? ) ";
	}

	public String getDeleteProcessRolesSql(List<String> deleteList) {
		return " DELETE FROM T_T_AUTO_PROCESS_ROLE WHERE C_IDEN IN ('"+SqlUtil.getInParams(escapeLiterals(deleteList))+"')";
	}

	/**
	 * Doubles each single quote so a value stays one SQL literal; for example, O'Neil becomes
	 * O''Neil. A null list returns null and null elements stay null.
	 */
	private static List<String> escapeLiterals(List<String> values) {
		if (values == null) {
			return null;
		}
		List<String> result = new ArrayList<String>(values.size());
		for (String value : values) {
			result.add(value == null ? null : value.replace("'", "''"));
		}
		return result;
	}

	public String getInsertProcessRolesSql() {
		return " INSERT INTO T_T_AUTO_PROCESS_ROLE(C_IDEN,C_ROLE_NAME,N_CHECK_STATE) VALUES(SEQU_T_AUTO_PROCESS_ROLE.NEXTVAL, ?,1) ";
	}

	public String getUpdateProcessRolesSql() {
		return " UPDATE T_T_AUTO_PROCESS_ROLE SET C_ROLE_NAME = ? WHERE C_IDEN = ?  ";
	}

}
