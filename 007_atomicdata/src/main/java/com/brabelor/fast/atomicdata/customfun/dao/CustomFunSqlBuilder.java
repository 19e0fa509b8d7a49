/*
 * Builds the SQL text that the custom-function DAO runs against the custom-function table
 * T_S_FUN_CUSTOM and the plan table T_S_FUN_PLAN, leaving ? placeholders for the caller to bind.
 * Rows carry an N_DEFAULT flag: 1 marks the template rows for a product type (C_DV_APP_CLS) and 0
 * marks its working copies. The copy, query and delete statements each touch only one side, so a
 * delete never removes the templates. Table names come either from the resolver or from
 * CustomFunTableName's toString, which StringBuffer.append calls.
 */
package com.brabelor.fast.atomicdata.customfun.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class CustomFunSqlBuilder implements SQLBuilder {

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(CustomFunTableName.userInfo);
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
		return dbNameResolver.getColumnName(CustomFunColumnName.valueOf(property));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogTableName(CustomFunTableName.userInfo);
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(CustomFunTableName.userInfo);
	}

	
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append("SELECT * FROM ");
		buf.append(CustomFunTableName.userInfo);
		buf.append(" ORDER BY N_ORDER ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}
	
	/***
	 * 根据产品类型查询自定义功能
	 * param0：产品类型
	 * @return
	 */
	public String queryByAppClsSql() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append("SELECT * FROM ");
		buf.append(CustomFunTableName.userInfo);
		// The one placeholder is the product-type code, and N_DEFAULT = 0 limits the result to
		// working copies, sorted by N_ORDER.
		buf.append(" WHERE C_DV_APP_CLS = ? AND N_DEFAULT =0 ");
		buf.append(" ORDER BY N_ORDER ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	

	public String copyDafaultFunSql() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append("INSERT INTO  ");
		buf.append(CustomFunTableName.userInfo);
		buf.append(" (C_IDEN,C_FUN_CODE,C_FUN_NAME,C_FUN_CODE_P,C_DV_APP_CLS,N_FUN_TYPE,N_DEFAULT,N_ORDER,C_ICO_FILE) ");
		// Each copy gets a fresh C_IDEN from SEQU_S_FUN_CUSTOM and has N_DEFAULT forced to 0,
		// while every other column comes from the template; a template with N_ORDER 3 yields a
		// copy with N_ORDER 3 and N_DEFAULT 0.
		buf.append(" SELECT SEQU_S_FUN_CUSTOM.NEXTVAL,C_FUN_CODE,C_FUN_NAME,C_FUN_CODE_P,");
		buf.append(" C_DV_APP_CLS,N_FUN_TYPE,0 AS N_DEFAULT,N_ORDER,c_ICO_FILE FROM ");
		buf.append(CustomFunTableName.userInfo);
		// The only placeholder sits inside TABLE(...), so it takes a collection of product-type
		// codes rather than one value, and only template rows (N_DEFAULT = 1) of those types are
		// copied.
		buf.append(" A WHERE A.C_DV_APP_CLS IN (SELECT * FROM tABLE(?)) AND A.N_DEFAULT=1 ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	public String deleteByAppClsSql() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append("DELETE FROM ");
		buf.append(CustomFunTableName.userInfo);
		// Takes the same collection parameter as the copy statement but removes only working
		// copies (N_DEFAULT = 0).
		buf.append(" A WHERE A.C_DV_APP_CLS IN (SELECT * FROM tABLE(?)) AND A.N_DEFAULT=0 ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}

	public String getFunPlanList() {
		// The literal table name equals the value of CustomFunTableName.funPlan.
		return "SELECT * FROM T_S_FUN_PLAN ORDER BY C_IDEN";
	}

	public String getFunPlanListByAppCls() {
		return "SELECT * FROM T_S_FUN_PLAN WHERE C_DV_APP_CLS = ? ORDER BY C_IDEN";
	}

	public String getCustomFunList() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append("SELECT * FROM ");
		buf.append(CustomFunTableName.userInfo);
		// Filters on C_PLAN_CODE, the column that buildInsertCustomFun fills last.
		buf.append(" WHERE C_PLAN_CODE = ? ");
		buf.append(" ORDER BY N_ORDER ");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	public String buildInsertFunPlan() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append("INSERT INTO ");
		buf.append(CustomFunTableName.funPlan);
		buf.append(" (C_IDEN, C_PLAN_CODE, C_PLAN_NAME, C_DV_APP_CLS, N_DEFAULT) ");
		// Placeholders bind in column order: plan code, plan name, product type, default flag;
		// C_IDEN comes from SEQU_S_FUN_PLAN.
		buf.append(" VALUES (SEQU_S_FUN_PLAN.NEXTVAL, ?, ?, ?, ?)");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}

	public String buildInsertCustomFun() {
		String sql = "";
		StringBuffer buf = new StringBuffer();
		buf.append("INSERT INTO ");
		buf.append(CustomFunTableName.userInfo);
		buf.append(" (C_IDEN, C_FUN_CODE, C_FUN_NAME, C_FUN_CODE_P, C_DV_APP_CLS, N_FUN_TYPE, N_DEFAULT, N_ORDER, C_ICO_FILE, C_PLAN_CODE) ");
		// The nine placeholders follow the columns from C_FUN_CODE to C_PLAN_CODE, and here the
		// caller binds N_DEFAULT instead of it being fixed at 0.
		buf.append(" VALUES (SEQU_S_FUN_CUSTOM.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
}
