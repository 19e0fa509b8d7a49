/*
 * Supplies the password history DAO with table and column names and fixed SQL text. Names come
 * from a DBNameResolver, looked up by the PwdHistTableName and PwdHistColumnName keys, so the
 * resolver decides the physical names. The generic builder hooks for insert, update, delete,
 * select, query conditions and log sequence return null here, so only the named getters below
 * carry SQL. Each getter uses positional ? parameters that the caller must bind in the order
 * stated for it.
 */
package com.brabelor.fast.atomicdata.pwdadm.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class PwdHistSqlBuilder implements SQLBuilder {

	@Override
	public String buildInsertSql(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dbnameresolver) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbnameresolver,
			String property) {
		// The property string is turned into a PwdHistColumnName key by valueOf before the
		// resolver maps it to a column.
		return dbnameresolver.getColumnName(PwdHistColumnName.valueOf(property));
	}
	
	public String getRecycleTableName(DBNameResolver dbnameresolver){
		return dbnameresolver.getTableName(PwdHistTableName.recycle);
	}

	@Override
	public String getTableName(DBNameResolver dbnameresolver) {
		return dbnameresolver.getTableName(PwdHistTableName.pwdHist);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paramList)
			throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paramList) throws Exception {
		return null;
	}
	/**
	 * 根据用户代码更新T_S_PWD_HIST表中该用户最新一条有效记录的修改时间
	 */
	public String getUpdatePwd() {
		// Binds the new time, then the user code, then the user code again. Only state-0 rows
		// whose time equals that user's latest state-0 time change, and tied rows all change. A
		// user with no state-0 rows matches nothing.
		return "update t_s_pwd_hist set C_UPDATE_TIME = ? " +
				"where C_USER_CODE = ? " +
				"and N_STATE = 0 " +
				"and C_UPDATE_TIME  in(select Max(C_UPDATE_TIME) from t_s_pwd_hist where C_USER_CODE = ? and N_STATE = 0) ";
	}
	
	/**
	 * 将T_S_PWD_HIST表中所有启用用户的最大修改时间都更新为指定值
	 */
	public String getUpdateAllUserMaxtime(){
		
		// Takes one parameter, the new time. B holds each user's latest state-0 time, and A turns
		// it back into row ids by user code and time. The WHERE on U.C_DV_STATE keeps only users
		// whose T_S_USER row is ENAB, which drops users that have no such row.
		StringBuffer buf = new StringBuffer();
		buf.append(" UPDATE T_S_PWD_HIST T ");
		buf.append("    SET T.C_UPDATE_TIME = ? ");
		buf.append("  WHERE T.C_IDEN IS NOT NULL AND  T.C_IDEN IN (SELECT D.C_IDEN ");
		buf.append("                       FROM (SELECT A.C_USER_CODE, A.C_UPDATE_TIME, A.C_IDEN ");
		buf.append("                               FROM T_S_PWD_HIST A, ");
		buf.append("                                    (SELECT C.C_USER_CODE, ");
		buf.append("                                            MAX(C.C_UPDATE_TIME) AS C_UPDATE_TIME ");
		buf.append("                                       FROM T_S_PWD_HIST C ");
		buf.append("                                      WHERE C.N_STATE = 0 ");
		buf.append("                                      GROUP BY C.C_USER_CODE) B ");
		buf.append("                              WHERE A.C_USER_CODE = B.C_USER_CODE ");
		buf.append("                                AND A.C_UPDATE_TIME = B.C_UPDATE_TIME) D ");
		buf.append("                       LEFT JOIN T_S_USER U ");
		buf.append("                         ON D.C_USER_CODE = U.C_USER_CODE ");
		buf.append("                      WHERE U.C_DV_STATE = 'ENAB') ");
		return buf.toString();
	}
	
	/** 用户历次修改的密码（N_STATE = 0） */
	public String getPwdHistOfUser() {
		return "select C_USER_PWD from T_S_PWD_HIST where C_USER_CODE = ? and N_STATE = 0";
	}

	/** 修改用户密码及其激活标识，参数：密码、密码标识、用户代码 */
	public String getUpdateUserPwd() {
		return "update T_S_USER set C_USER_PWD = ?, C_PASS_MARK = ? where C_USER_CODE = ?";
	}

	/** 新增一条密码历史，参数：流水号、用户代码、修改时间、密码、状态 */
	public String getInsertPwdHist() {
		// Takes five parameters in column order: id, user code, update time, password, state.
		return "insert into T_S_PWD_HIST (C_IDEN, C_USER_CODE, C_UPDATE_TIME, C_USER_PWD, N_STATE) values (?,?,?,?,?)";
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

}
