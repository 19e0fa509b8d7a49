/*
 * Builds the SQL text for workspace plan detail rows, getting table and column names from the
 * DBNameResolver the DAO layer supplies. One private column list feeds both the insert and the
 * select, so column order and placeholder positions stay in step. Delete and select-by-plan-code
 * both filter on the plan code column and expect that code as their only bound parameter. Several
 * interface methods return null here.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class WorkSpacePlanDetailSqlBuilder implements SQLBuilder {

	/**
	 * Joins six resolved column names in a fixed order: id, plan code, workspace code, position,
	 * span, setting params. Insert placeholders and select result columns follow this order, so
	 * reordering it shifts which value lands in which column.
	 */
	private String getWsPlanDetailSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanDetailColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanDetailColumnName.c_WK_PLAN_CODE)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanDetailColumnName.c_WK_CODE)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanDetailColumnName.c_WK_POSITION)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanDetailColumnName.c_WK_SPAN)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanDetailColumnName.c_Setting_Params));
		return sqlBuilder.toString();
	}

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" (");
		// The six placeholders match the six columns from getWsPlanDetailSelectSql one for one;
		// adding a column means adding a "?" here as well.
		sqlBuilder.append(getWsPlanDetailSelectSql(dbNameResolver)).append(") VALUES(?,?,?,?,?,?)");
		return sqlBuilder.toString();
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" WHERE ");
		// Deletes every detail row that shares the bound plan code, not a single row.
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanDetailColumnName.c_WK_PLAN_CODE)).append("=?");
		return sqlBuilder.toString();
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(getWsPlanDetailSelectSql(dbNameResolver)).append(" FROM ")
		          .append(getTableName(dbNameResolver));
		return sqlBuilder.toString();
	}

	/**
	 * @Title: buildSelectByWsPlanCodeSql 
	 * @Description: 根据大盘code进行查询细项SQL
	 */
	public String buildSelectByWsPlanCodeSql(DBNameResolver dbNameResolver) {
		 // Adds a WHERE clause to the full column select; the caller binds the plan code as
		 // parameter 1.
		 StringBuilder sb =  new StringBuilder();
	      sb.append(buildSelectSql(dbNameResolver));
	      sb.append(" where ");
	      // The column text comes from the enum's own toString, not from dbNameResolver as the
	      // other clauses do.
	      sb.append(WorkSpacePlanDetailColumnName.c_WK_PLAN_CODE.toString());
	      sb.append("= ? ");
	      return sb.toString();
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(WorkSpacePlanDetailTableName.wsPlanDetail);
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// The name must match an enum constant exactly, such as "c_WK_CODE"; for any other name,
		// Enum.valueOf throws IllegalArgumentException.
		return dbNameResolver.getColumnName(WorkSpacePlanDetailColumnName.valueOf(name));
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

}
