/*
 * Builds SQL text for the plan rights table, with names resolved through DBNameResolver. A private
 * four-column list feeds both insert and select, which keeps placeholder order aligned with
 * WorkSpacePlanRightDao's setString positions. Delete and select-by-plan-code each take the plan
 * code as their only parameter.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class WorkSpacePlanRightSqlBuilder implements SQLBuilder {

	/**
	 * Column order is id, plan code, post, user. WorkSpacePlanRightDao binds parameters 1 to 4 in
	 * this exact order.
	 */
	private String getWsPlanRightSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanRightColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanRightColumnName.c_WK_PLAN_CODE)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanRightColumnName.postCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanRightColumnName.userCode));
		return sqlBuilder.toString();
	}

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" (");
		// The four placeholders match the four columns; the DAO fills the unused post or user slot
		// with an empty string.
		sqlBuilder.append(getWsPlanRightSelectSql(dbNameResolver)).append(") VALUES(?,?,?,?)");
		return sqlBuilder.toString();
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" WHERE ");
		// Deletes all grants for the bound plan code at once.
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpacePlanRightColumnName.c_WK_PLAN_CODE)).append("=?");
		return sqlBuilder.toString();
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(getWsPlanRightSelectSql(dbNameResolver)).append(" FROM ")
		          .append(getTableName(dbNameResolver));
		return sqlBuilder.toString();
	}

	/**
	 * @Title: buildSelectByWsPlanCodeSql 
	 * @Description: 根据大盘code进行查询大盘权限信息SQL
	 */
	public String buildSelectByWsPlanCodeSql(DBNameResolver dbNameResolver) {
		 // Appends a WHERE clause on the enum's raw plan code column text; the caller binds the
		 // plan code as parameter 1.
		 StringBuilder sb =  new StringBuilder();
	     sb.append(buildSelectSql(dbNameResolver));
	     sb.append(" where ");
	     sb.append(WorkSpacePlanRightColumnName.c_WK_PLAN_CODE.toString());
	     sb.append("= ? ");
	     return sb.toString();
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(WorkSpacePlanRightTableName.wsPlanRight);
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Only exact constant names such as "postCode" resolve; any other name makes Enum.valueOf
		// throw IllegalArgumentException.
		return dbNameResolver.getColumnName(WorkSpacePlanRightColumnName.valueOf(name));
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
