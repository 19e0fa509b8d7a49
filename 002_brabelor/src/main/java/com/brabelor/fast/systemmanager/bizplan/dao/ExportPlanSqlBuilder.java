package com.brabelor.fast.systemmanager.bizplan.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * SQL builder for T_S_BUSINESS_PLAN, where each plan is stored as one row per item.
 */
public class ExportPlanSqlBuilder implements SQLBuilder{
	/**
	 * 构建Insert语句
	 * @Title: buildInsertSql 
	 * @param dbNameResolver
	 * @return
	 */
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 构建Update语句
	 * @Title: buildUpdateSql 
	 * @param dbNameResolver
	 * @return
	 */
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 构建Delete语句
	 * @Title: buildDeleteSql 
	 * @param dbNameResolver
	 * @return
	 */
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 构建查询语句
	 * @Title: buildSelectSql 
	 * @param dbNameResolver
	 * @return
	 */
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/* (非 Javadoc) 
	 * @Title: getTableName
	 * @param dbNameResolver
	 * @return
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getTableName(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver) 
	 */
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(ExportPlanTableName.userInfo);
	}

	/* (非 Javadoc) 
	 * @Title: getColumnNameByProperty
	 * @param dbNameResolver
	 * @param name
	 * @return
	 * @see com.brabelor.framework.api.mvc.dao.sql.SQLBuilder#getColumnNameByProperty(com.brabelor.framework.api.mvc.dao.sql.DBNameResolver, java.lang.String) 
	 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		return dbNameResolver.getColumnName(ExportPlanColumnName.valueOf(name));
	}

	/* (非 Javadoc) 
	 * @Title: getRecycleTableName
	 * @param dbNameResolver
	 * @return
	 */
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		// The recycle name is obtained through getLogTableName for the userInfo table.
		return dbNameResolver.getLogTableName(ExportPlanTableName.userInfo);
	}

	/* (非 Javadoc) 
	 * @Title: getLogSequenceName
	 * @param dbNameResolver
	 * @return
	 */
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(ExportPlanTableName.userInfo);
	}

	/**
	 * 获取查询语句
	 * @param paraNameList 参数名称列表
	 * @return 针对某种查询条件的查询语句
	 */
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		// Returns null, so no condition query is built by this builder.
		return null;
	}

	/**
	 * 获取查询语句
	 * @param paraNameList 参数名称列表
	 * @return 针对某种查询条件的查询总记录数语句
	 */
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}
	/**
	 * 根据方案代码和计划类型删除方案
	 * @return
	 */
	public String deleteDataSql(){
		// Bind the plan code first, then the plan type.
		return "DELETE FROM T_S_BUSINESS_PLAN WHERE C_PLAN_CODE = ? AND C_PLAN_TYPE = ?";
	}

	public String getPlanPojoSql() {
		// Ordering by plan code keeps all item rows of a plan adjacent, sorted by C_DESC within
		// the plan.
		return "SELECT DISTINCT * FROM T_S_BUSINESS_PLAN WHERE C_PLAN_TYPE = ? ORDER BY C_PLAN_CODE,C_DESC";
	}
	public String deleteByPlanCode() {
		// Removes every item row of the code across all plan types.
		return "DELETE FROM T_S_BUSINESS_PLAN WHERE C_PLAN_CODE = ?";
	}

	public String getPlanPojoByPlanCodeSql() {
		return "SELECT DISTINCT * FROM T_S_BUSINESS_PLAN WHERE C_PLAN_TYPE = ? AND C_PLAN_CODE = ?";
	}

	public String getPlanPojoByItemCodeSql() {
		// TABLE(?) reads the item codes from a collection parameter, so the first value must be
		// bound as a collection rather than a single string. The plan type is the second
		// parameter.
		return "SELECT DISTINCT * FROM T_S_BUSINESS_PLAN WHERE C_ITEM_CODE IN (SELECT * FROM TABLE(?)) AND C_PLAN_TYPE = ? ";
	}

}
