/*
 * Builds SQL text for the workspace plan table. Insert, delete and the column select resolve names
 * through DBNameResolver. The state update, sort update, login-user lookup, code-list lookup and
 * enabled-only query use fixed table and column text instead. Each method returns a string only;
 * binding and execution are left to the caller.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class WorkSpacePlanSqlBuilder implements SQLBuilder {

	/**
	 * Five columns in a fixed order: id, plan code, name, enabled, sort index. Insert placeholders
	 * and select columns follow this order.
	 */
	private String getWsPlanSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanColumnName.c_WK_PLAN_CODE)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanColumnName.c_WK_PLAN_NAME)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanColumnName.c_ENABLED)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanColumnName.sortIndex));
		return sqlBuilder.toString();
	}


	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" (");
		// Five placeholders, one for each column from getWsPlanSelectSql.
		sqlBuilder.append(getWsPlanSelectSql(dbNameResolver)).append(") VALUES(?,?,?,?,?)");
		return sqlBuilder.toString();
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * Parameter 1 is the new enabled value and parameter 2 is the plan code.
	 */
	public String buildUpdatePlanStateSql() {
		return "update T_S_WS_PLAN set c_enabled= ? where C_WK_PLAN_CODE= ? ";
	}

	/**
	 * Parameter 1 is the new sort index and parameter 2 is the plan code.
	 */
	public String updateSortIndexByPlanCodeSql() {
		return "update T_S_WS_PLAN set SORTINDEX= ? where C_WK_PLAN_CODE= ? ";
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" WHERE ");
		// Deletes the plan rows matching the bound plan code.
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanColumnName.c_WK_PLAN_CODE)).append("=?");
		return sqlBuilder.toString();
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(getWsPlanSelectSql(dbNameResolver)).append(" FROM ")
		          .append(getTableName(dbNameResolver));
		return sqlBuilder.toString();
	}

	/**
	 * @Title: buildSelectByWsPlanCodeSql 
	 * @Description: 根据大盘code进行查询大盘信息SQL
	 */
	public String buildSelectByWsPlanCodeSql(DBNameResolver dbNameResolver) {
		 StringBuilder sb =  new StringBuilder();
	     // The WHERE clause uses the enum's raw plan code text; the plan code is bound as
	     // parameter 1.
	     sb.append(buildSelectSql(dbNameResolver));
	     sb.append(" where ");
	     sb.append(WorkSpacePlanColumnName.c_WK_PLAN_CODE.toString());
	     sb.append("= ? ");
	     return sb.toString();
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(WorkSpacePlanTableName.wsPlan);
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		return dbNameResolver.getColumnName(WorkSpacePlanColumnName.valueOf(name));
	}

	/**
	 * 查询登录用户可见大盘的sql
	 * @param size
	 *            岗位占位符个数
	 * @return 生成规则 size=3时sql如下：
	 *         select * from t_s_ws_plan where c_wk_plan_code in
	 *         (select distinct c_wk_plan_code from t_s_ws_plan_right
	 *         where c_right_user=? or c_right_post in (? , ? , ? ))
	 */
	public String getLoginUserWsPlanSql(int size) {
		// Parameter 1 is the user code, followed by size post-code parameters. Trace for size=2:
		// "? " is added and size becomes 1, so " , " is added; then "? " is added and size becomes
		// 0, so the loop stops. The result is "in (?  , ? ))". With size 0 or less, no
		// placeholders are written and the list closes empty.
		StringBuilder sb = new StringBuilder();
		sb.append("select * from t_s_ws_plan where c_wk_plan_code in (select distinct c_wk_plan_code from t_s_ws_plan_right where c_right_user=? or c_right_post in (");
		while (size > 0) {
			sb.append("? ");// 生成替换符
			size--;
			if (size > 0) {
				sb.append(" , ");
			}
		}
		sb.append("))");
		return sb.toString();
	}

	public String getWsPlanByCodesSql() {
		// The single parameter must be a collection value, which table(?) expands into rows of
		// plan codes.
		return "select * from t_s_ws_plan where c_wk_plan_code in (select * from table(?))";
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}


	/**
	 * @Title: buildQueryEnableInfoSql 
	 * @Description: 查询启用的大盘信息
	 */
	public String buildQueryEnableInfoSql() {
		// The enabled flag is compared against the character '1'.
		return "select * from  T_S_WS_PLAN where c_enabled = '1'";
	}

}
