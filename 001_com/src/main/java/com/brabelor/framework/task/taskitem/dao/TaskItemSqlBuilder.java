/*
 * Builds the SQL text for reading, inserting, updating and deleting task item rows, plus one query
 * that finds items through a parameter table. Every builder asks the DBNameResolver for the
 * physical table and column names behind the enum constants, so the same code can serve different
 * naming schemes. Each returned statement uses ? placeholders that the caller binds positionally,
 * in the exact order the columns are appended. The builders hold no state, so one instance can be
 * shared across calls.
 */
package com.brabelor.framework.task.taskitem.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.task.parameta.dao.ParamMetaColumnName;
import com.brabelor.framework.task.taskparam.dao.TaskParamTable;

import java.util.List;

public class TaskItemSqlBuilder implements SQLBuilder
{

	/**
	 * Deletes a single task item by primary key; the only placeholder takes the item id.
	 */
	@Override
	public String buildDeleteSql(DBNameResolver resolver)
	{
		StringBuilder builder = new StringBuilder("DELETE FROM ");
		
		builder.append(resolver.getTableName(TaskItemTable.TaskItem)) .append(" WHERE ");
		builder.append(resolver.getColumnName(TaskItemColumnName.id)) .append("=?");
		
		return builder.toString();
	}
	
	/**
	 * 删除指定插件对应的任务配置
	 * @param resolver
	 * @return
	 */
	public String buildDeleteSqlBySysID(DBNameResolver resolver)
	{
		// The only placeholder takes the system id, so one execution removes every task item
		// registered under that system.
		StringBuilder builder = new StringBuilder("DELETE FROM ");

		builder.append(resolver.getTableName(TaskItemTable.TaskItem)).append(" WHERE ");
		builder.append(resolver.getColumnName(TaskItemColumnName.systemId)).append("=?");

		return builder.toString();
	}	

	/**
	 * The column list has sixteen entries, id first and deployType last, and the VALUES clause has
	 * sixteen placeholders. Callers bind values in that same order, so the 16th bound value lands
	 * in deployType. Adding or removing a column means changing both the list and the placeholder
	 * count, or the statement will no longer line up.
	 */
	@Override
	public String buildInsertSql(DBNameResolver resolver)
	{

		StringBuilder builder=new StringBuilder("INSERT INTO ");
		builder.append(resolver.getTableName(TaskItemTable.TaskItem))
			   .append("(");
		builder.append(resolver.getColumnName(TaskItemColumnName.id))
		 	   .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.systemId))
	 		   .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.code))
		 	   .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.name))
		       .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.desc))
		  	   .append(",");		
		builder.append(resolver.getColumnName(TaskItemColumnName.clazz))
			   .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.paraMeta))
			   .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.funcode)).append(",")
		.append(resolver.getColumnName(TaskItemColumnName.productDimension)).append(",")
		.append(resolver.getColumnName(TaskItemColumnName.dataDimension)).append(",")
		.append(resolver.getColumnName(TaskItemColumnName.serviceId)).append(",")
		.append(resolver.getColumnName(TaskItemColumnName.isWorkflow)).append(",")
		.append(resolver.getColumnName(TaskItemColumnName.isOsgi)).append(",")
		.append(resolver.getColumnName(TaskItemColumnName.customWindowFlag)).append(",")
		.append(resolver.getColumnName(TaskItemColumnName.needDispatch)).append(",")
		.append(resolver.getColumnName(TaskItemColumnName.deployType));
		builder.append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		
		return builder.toString();
	}

	/**
	 * Reads every row with no WHERE clause and returns nine columns: the seven core fields (id
	 * through paraMeta), then funcode and customWindowFlag. A reader that fetches by index depends
	 * on this order.
	 */
	@Override
	public String buildSelectSql(DBNameResolver resolver)
	{
		StringBuilder builder=new StringBuilder("SELECT ");
		builder.append(resolver.getColumnName(TaskItemColumnName.id))
				   .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.systemId))
				.append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.code))
				   .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.name))
				   .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.desc))
			   .append(",");		
		builder.append(resolver.getColumnName(TaskItemColumnName.clazz))
			   .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.paraMeta))
			   .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.funcode)).append(",")
		.append(resolver.getColumnName(TaskItemColumnName.customWindowFlag))
		   .append(" FROM ");

		builder.append(resolver.getTableName(TaskItemTable.TaskItem));
		return builder.toString();
	}
	
	/**
	 * Six placeholders in the SET list, systemId through paraMeta, are bound first. The id in the
	 * WHERE clause is the seventh and last placeholder. The other columns that the insert writes
	 * are left unchanged here.
	 */
	@Override
	public String buildUpdateSql(DBNameResolver resolver)
	{
		StringBuilder builder =new StringBuilder("UPDATE ");
		builder.append(resolver.getTableName(TaskItemTable.TaskItem))
			   .append(" SET ");
		builder.append(resolver.getColumnName(TaskItemColumnName.systemId))
				.append("=?,");
		builder.append(resolver.getColumnName(TaskItemColumnName.code))
			   .append("=?,");
		builder.append(resolver.getColumnName(TaskItemColumnName.name))
		  	   .append("=?,");
		builder.append(resolver.getColumnName(TaskItemColumnName.desc))
		  	   .append("=?,");		
		builder.append(resolver.getColumnName(TaskItemColumnName.clazz))
		  	   .append("=?,");
		builder.append(resolver.getColumnName(TaskItemColumnName.paraMeta))
			   .append("=? WHERE ");
		builder.append(resolver.getColumnName(TaskItemColumnName.id))
			   .append("=?");
		return builder.toString();
	}

	@Override
	public String getQueryConditionSql(List<String> properties)
			throws Exception {
		
		return null;
	}

	public String getQueryConditionCountSql(List<String> properties)
			throws Exception {
		
		return null;
	}

	/**
	 * Resolves to the same name the builders use, because both go through TaskItemTable.TaskItem.
	 */
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		
		return getTaskItemTable(dbNameResolver);
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
	
	/**
	 * 获取任务配置表
	 * @param resolver
	 * @return
	 */
	public  String getTaskItemTable(DBNameResolver resolver)
	{
		return resolver.getTableName(TaskItemTable.TaskItem);
	}
	/**
	 * 根据任务的属性获取对应字段内容
	 * @param resolver
	 * @param columnName
	 * @return
	 */
	public String getColumnNameByProperty(DBNameResolver resolver,String columnName)
	{
		// Enum.valueOf needs the exact constant name of TaskItemColumnName. An unknown name throws
		// IllegalArgumentException, and null throws NullPointerException, before the resolver is
		// called.
		return resolver.getColumnName(TaskItemColumnName.valueOf(columnName));
	}

	/**
	 * Selects the seven core columns, id through paraMeta, from every row. Unlike buildSelectSql
	 * it leaves out funcode and customWindowFlag.
	 */
	public String buildSelectItemSql(DBNameResolver resolver)
	{
		StringBuilder builder = new StringBuilder("SELECT ");
		builder.append(resolver.getColumnName(TaskItemColumnName.id)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.systemId)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.code)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.name)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.desc)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.clazz)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.paraMeta)) .append(" FROM ");
		builder.append(resolver.getTableName(TaskItemTable.TaskItem));
		return builder.toString();
	}
	
	/**
	 * Returns the same seven columns as buildSelectItemSql but for a single row; the only
	 * placeholder is the item id.
	 */
	public String buildSelectSqlByItemId(DBNameResolver resolver)
	{
		StringBuilder builder = new StringBuilder("SELECT ");
		builder.append(resolver.getColumnName(TaskItemColumnName.id)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.systemId)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.code)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.name)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.desc)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.clazz)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.paraMeta)) .append(" FROM ");
		builder.append(resolver.getTableName(TaskItemTable.TaskItem)).append(" WHERE ");
		builder.append(resolver.getColumnName(TaskItemColumnName.id)).append("=?");
		return builder.toString();
	}	

	/**
	 * Returns the items that at least one task parameter row points to. Its column order starts
	 * with clazz, not id, so an index-based reader must not reuse the mapping of the other
	 * selects.
	 */
	@Deprecated
	public String buildSelectSqlByParamId(DBNameResolver resolver)
	{
		StringBuilder builder = new StringBuilder("SELECT ");
		builder.append(resolver.getColumnName(TaskItemColumnName.clazz)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.id)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.desc)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.code)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.name)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.paraMeta)) .append(",");
		builder.append(resolver.getColumnName(TaskItemColumnName.systemId))
		.append(" FROM ").append(resolver.getTableName(TaskItemTable.TaskItem));
		// The alias a lets the EXISTS subquery match the parameter row's item column against the
		// outer row's id.
		builder.append(" a WHERE EXISTS(");
		builder.append(" SELECT 'A' FROM ");
		builder.append(resolver.getTableName(TaskParamTable.TaskParam)).append(" WHERE ");
		builder.append(resolver.getColumnName(ParamMetaColumnName.item))
				.append("=a.").append(resolver.getColumnName(TaskItemColumnName.id))
				.append(" AND ");
		// This is the statement's only placeholder, and it takes the parameter id.
		builder.append(resolver.getColumnName(ParamMetaColumnName.id))
				.append("=?").append(" )");
		return builder.toString();
	}

	@Deprecated
	public String getRecycleTaskItemTable(DBNameResolver resolver)
	{
	
		return null;
	}

}
