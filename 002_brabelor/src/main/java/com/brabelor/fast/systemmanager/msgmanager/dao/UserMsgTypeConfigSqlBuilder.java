/*
 * Supplies the SQL that UserMsgTypeConfigDao runs against the message-subscription table. The
 * insert lists five columns built from resolved names. The delete and select statements are fixed
 * text keyed by user code, and one more select is keyed by user code and message type. The update
 * and the property-to-column lookup both return null, as do the remaining unused members.
 */
package com.brabelor.fast.systemmanager.msgmanager.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class UserMsgTypeConfigSqlBuilder implements SQLBuilder {

	/**
	 * 构建用户消息类型配置表插入SQL
	 * @param dbNameResolver dbname解析器对象
	 * @return String 插入SQL
	 */
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		// Parameter order is id, userCode, msgType, updateUser, updateTime, which matches indices
		// 1 to 5 in UserMsgTypeConfigDao.insertData.
		StringBuilder sqlBuilder=new StringBuilder("INSERT INTO ");
		sqlBuilder.append(dbNameResolver.getTableName(MsgTypeConfigTableName.userConfig)).append(" (");
		sqlBuilder.append(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.id)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.userCode)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.msgType)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.updateUser)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(UserMsgTypeConfigColumnName.updateTime)).append(") ");
		sqlBuilder.append("VALUES (?, ?, ?, ?, ?)");
		return sqlBuilder.toString();
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 构建用户消息类型配置表删除SQL(通过用户代码,因为更新时先删除旧用户数据再插入新用户数据)
	 * @param dbNameResolver dbname解析器对象
	 * @return String 删除SQL
	 */
	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		// Literal table and column names are used, so the resolver is ignored. Deleting by user
		// code removes every subscription row for that user.
		return "delete T_S_MSG_SUBSCRIPT where C_USER_CODE= ? ";
	}

	/**
	 * 构建用户消息类型配置表通过用户代码查询SQL
	 * @param dbNameResolver dbname解析器对象
	 * @return String 通过用户代码查询SQL
	 */
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		// Takes one parameter, the user code; the DAO reads columns by resolved name from the rows
		// it returns.
		return "select * from T_S_MSG_SUBSCRIPT where C_USER_CODE= ? ";
	}
	
	/**
	 * 构建用户消息类型配置表通过用户代码和消息类型查询SQL
	 * @return String 通过用户代码和消息类型查询SQL
	 */
	public String GetQuerydataByUserCodeAndMsgTypeSql() {
		// Binds the user code first and the message type second.
		return "select * from T_S_MSG_SUBSCRIPT where C_USER_CODE= ? and C_MSG_TYPE= ? ";
	}

	/**
	 * 获取用户消息类型配置表表名
	 * @param dbNameResolver dbname解析器对象
	 * @return String 表名
	 */
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(MsgTypeConfigTableName.userConfig);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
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
		// Ignores the parameter-name list and returns the user-code select, so the caller must
		// still bind one user code.
		return buildSelectSql(null);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		// Returns null, so no count query is available for this table.
		return null;
	}

}
