/*
 * Builds the SQL strings that the parameter-configuration DAO runs against one fixed table. One
 * shared column list feeds both the INSERT column list and the SELECT list, so insert placeholders
 * and selected columns come in the same order. Column names go through the given resolver, while
 * this table's name comes straight from its enum. The system delete joins the task item table,
 * which is named through the resolver.
 */
package com.brabelor.fast.task.automatic.paramconfig.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.task.taskitem.dao.TaskItemColumnName;
import com.brabelor.framework.task.taskitem.dao.TaskItemTable;

import java.util.List;

public class ParamConfigSqlBuilder implements SQLBuilder{
	
	private String getTaskParamConfigTable(){
		return ParamConfigTable.ParamConfig.toString();
	}
	
	/**
	 * Builds twelve columns in a fixed order. ParamConfigDao.insert binds its twelve parameters by
	 * this position, so adding, removing or moving a column here must be matched there and in the
	 * VALUES placeholders.
	 */
	private String getTaskParamConfigSelectSql(DBNameResolver dbNameResolver){
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.id)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.item)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.code)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.name)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.type)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.paramType)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.paramGroupCode)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.paramGroupName)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.defaultValue)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.implClass)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.must)).append(",");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.depandParam));
		return sqlBuilder.toString();
	}
	
	public String buildDeleteConstomTaskParamConfigSqlByTaskSql(DBNameResolver dbNameResolver){
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		sqlBuilder.append(getTaskParamConfigTable()).append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.item)).append("=?");
		return sqlBuilder.toString();
	}
	
	/**
	 * 删除系统方案任务参数配置
	 * @param dbNameResolver
	 * @return
	 */
	public String  buildDeleteSystemTaskParamConfigSqlBySysID(DBNameResolver dbNameResolver){
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
		// Deletes parameter rows whose item column equals the id of a task item row that has
		// c_item_id_p '[root]' and the given system id. The system id is compared lowercased, so
		// the bound value must be lowercase to match.
		sqlBuilder.append(getTaskParamConfigTable()).append(" a WHERE EXISTS(SELECT '1' FROM ");
		sqlBuilder.append(dbNameResolver.getTableName(TaskItemTable.TaskItemNew)).append(" b WHERE a.");
		sqlBuilder.append(dbNameResolver.getColumnName(ParamConfigColumnName.item)).append(" = b.");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.id));
		sqlBuilder.append(" AND b.c_item_id_p='[root]' and lower(b.");
		sqlBuilder.append(dbNameResolver.getColumnName(TaskItemColumnName.systemId)).append(" ) ").append("=?)");
		return sqlBuilder.toString();
	}
	
	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(getTaskParamConfigTable()).append(" (");
		// Has twelve placeholders, one per column in the shared list.
		sqlBuilder.append(getTaskParamConfigSelectSql(dbNameResolver)).append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
		return sqlBuilder.toString();
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		sqlBuilder.append(getTaskParamConfigSelectSql(dbNameResolver)).append(" FROM ").append(getTaskParamConfigTable());
		return sqlBuilder.toString();
	}
	
	public String buildSelectByItemIdSql(DBNameResolver dbNameResolver) {
		StringBuilder sb = new StringBuilder();
		// Returns the full select with a single condition on the item column, e.g. SELECT <twelve
		// columns> FROM T_T_PARAM_CONFIG where <item column> = ?.
		sb.append(buildSelectSql(dbNameResolver)).append(" where ").append(dbNameResolver.getColumnName(ParamConfigColumnName.item)).append(" = ?");
		return sb.toString();
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		// The DAO also uses this table name to derive the sequence name for new row ids.
		return this.getTaskParamConfigTable();
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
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

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}
	
}
