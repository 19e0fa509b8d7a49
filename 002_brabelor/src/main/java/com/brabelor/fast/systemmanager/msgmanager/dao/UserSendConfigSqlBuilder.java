/*
 * Produces the SQL text that UserSendConfigDao runs against the user send config table.
 * buildInsertSql takes table and column names from DBNameResolver. The query, count-by-posts and
 * delete builders instead use enum toString names or fixed column literals, and take their
 * parameters in a fixed order. Methods with no use here return null.
 */
package com.brabelor.fast.systemmanager.msgmanager.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class UserSendConfigSqlBuilder implements SQLBuilder {
	/**
	 * This column order fixes parameter indexes 1 to 6 (id, sendType, sendValue, msgType,
	 * updateUser, updateTime) that both DAO insert paths bind.
	 */
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("INSERT INTO ");
		sqlBuilder.append(dbNameResolver.getTableName(MsgTypeConfigTableName.userSendConfig)).append(" (");
		sqlBuilder.append(dbNameResolver.getColumnName(UserSendConfigColumnName.id)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(UserSendConfigColumnName.sendType)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(UserSendConfigColumnName.sendValue)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(UserSendConfigColumnName.msgType)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(UserSendConfigColumnName.updateUser)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(UserSendConfigColumnName.updateTime)).append(") ");
		sqlBuilder.append("VALUES (?, ?, ?, ?, ?, ?)");
		return sqlBuilder.toString();
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(MsgTypeConfigTableName.userSendConfig);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,String name){
		return null; 
	}
	
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * Builds a COUNT query whose first parameter is the message type, with the send type fixed to
	 * 'P' and count comma-separated placeholders in the IN list. For example, count 3 gives three
	 * "?" separated by two commas. A count of 0 would leave the IN list empty; the DAO returns
	 * before calling with no posts.
	 */
	public String getQueryByPostsSelectSql(int count)
	{
		  StringBuilder sb = new StringBuilder();
		  sb.append("SELECT COUNT(1) FROM ");
		  sb.append(MsgTypeConfigTableName.userSendConfig.toString());
		  sb.append(" WHERE C_MSG_TYPE= ? AND C_SEND_TYPE='P' AND C_SEND_VALUE IN ( ");
		  for(int i=0;i<count;i++)
		  {
			  sb.append(" ? ");
			  if(i<count-1)
				  sb.append(" , ");
		  }
		  sb.append(" )");
		  return sb.toString();
	}
	/**
	 * "WHERE 1=1" lets every recognised name append the same " AND col = ? " fragment. Names are
	 * matched case-insensitively and unknown ones are skipped, so there is one placeholder per
	 * recognised name, in list order. A null or empty list adds no WHERE clause.
	 */
	public String getDeleteSql(List<String> paraNameList){
		  StringBuilder sb = new StringBuilder();
		  sb.append("DELETE ");
		  sb.append(MsgTypeConfigTableName.userSendConfig.toString());
		  if(paraNameList!=null&&paraNameList.size()>0){
			  sb.append(" WHERE 1=1 ");
			  for(String s : paraNameList){
				  if(UserSendConfigColumnName.msgType.toString().equalsIgnoreCase(s)){
					  sb.append(" AND ");
					  sb.append(UserSendConfigColumnName.msgType.toString());
					  sb.append(" = ? ");
				  }
				  else if(UserSendConfigColumnName.sendType.toString().equalsIgnoreCase(s)){
					  sb.append(" AND ");
					  sb.append(UserSendConfigColumnName.sendType.toString());
					  sb.append(" = ? ");
				  }
				  else if(UserSendConfigColumnName.sendValue.toString().equalsIgnoreCase(s)){
					  sb.append(" AND ");
					  sb.append(UserSendConfigColumnName.sendValue.toString());
					  sb.append(" = ? ");
				  }		  
			  }
		  }
		  return sb.toString();
	}
	/**
	 * Uses the same clause building as getDeleteSql but selects all columns and always orders by
	 * C_MSG_TYPE. The DAO relies on that order for its msgType queries.
	 */
	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT * FROM ");
		sb.append(MsgTypeConfigTableName.userSendConfig.toString());
		  if(paraNameList!=null&&paraNameList.size()>0){
			  sb.append(" WHERE 1=1 ");
			  for(String s : paraNameList){
				  if(UserSendConfigColumnName.msgType.toString().equalsIgnoreCase(s)){
					  sb.append(" AND ");
					  sb.append(UserSendConfigColumnName.msgType.toString());
					  sb.append(" = ? ");
				  }
				  else if(UserSendConfigColumnName.sendType.toString().equalsIgnoreCase(s)){
					  sb.append(" AND ");
					  sb.append(UserSendConfigColumnName.sendType.toString());
					  sb.append(" = ? ");
				  }
				  else if(UserSendConfigColumnName.sendValue.toString().equalsIgnoreCase(s)){
					  sb.append(" AND ");
					  sb.append(UserSendConfigColumnName.sendValue.toString());
					  sb.append(" = ? ");
				  }		  
			  }
		  }
		  sb.append(" ORDER BY C_MSG_TYPE ");
		  return sb.toString();
	}
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

}
