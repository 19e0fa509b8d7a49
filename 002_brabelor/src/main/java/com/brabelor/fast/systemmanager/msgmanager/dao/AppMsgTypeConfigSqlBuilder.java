/*
 * Supplies the SQL for the app-level message-type configuration table. Insert and update
 * statements are built from table and column names resolved through DBNameResolver, while the
 * delete and select statements are fixed text keyed by message type. Callers bind values by
 * position, so the column order in each statement is the order in which they must set parameters.
 * Members this table does not use return null.
 */
package com.brabelor.fast.systemmanager.msgmanager.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AppMsgTypeConfigSqlBuilder implements	SQLBuilder {

	/**
	 * 构建APP终端消息配置表插入SQL
	 * @param dbNameResolver dbname解析器对象
	 * @return String 插入SQL
	 */
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		// Eight placeholders, bound in this column order: id, msgType, msgName, isSend, isSave,
		// updateUser, updateTime, msgTypeLevel.
		StringBuilder sqlBuilder=new StringBuilder("INSERT INTO ");
		sqlBuilder.append(dbNameResolver.getTableName(MsgTypeConfigTableName.appConfig)).append(" (");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.id)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.msgType)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.msgName)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.isSend)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.isSave)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.updateUser)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.updateTime)).append(", ");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.msgTypeLevel)).append(") ");
		sqlBuilder.append("VALUES (?, ?, ?, ?, ?, ?, ?,?)");
		return sqlBuilder.toString();
	}

	/**
	 * 构建APP终端消息配置表修改SQL
	 * @param dbNameResolver dbname解析器对象
	 * @return String 修改SQL
	 */
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		// Six SET values are bound first, in the order isSend, msgName, updateUser, updateTime,
		// isSave, msgTypeLevel. The message type is the seventh parameter, in the WHERE clause, so
		// rows are matched by type rather than by id and the type itself cannot be changed here.
		StringBuilder sqlBuilder=new StringBuilder("UPDATE ");
		sqlBuilder.append(dbNameResolver.getTableName(MsgTypeConfigTableName.appConfig));
		sqlBuilder.append(" SET ");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.isSend)).append("=? ,");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.msgName)).append("=? ,");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.updateUser)).append("=? ,");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.updateTime)).append("=? ,");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.isSave)).append("=? ,");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.msgTypeLevel)).append("=? ");
		sqlBuilder.append(" WHERE ");
		sqlBuilder.append(dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.msgType)).append("=? ");
		return sqlBuilder.toString();
	}

	/**
	 * 构建APP终端消息配置表删除SQL
	 * @param dbNameResolver dbname解析器对象
	 * @return String 删除SQL
	 */
	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		// Uses literal table and column names, so the resolver argument has no effect; the one
		// parameter is the message type.
		return "delete T_S_MSG_TYPE where C_MSG_TYPE= ? ";
	}
	
	/**
	 * 构建APP终端消息配置表查询SQL
	 * @param dbNameResolver dbname解析器对象
	 * @return String 查询SQL
	 */
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		// Takes no parameters and returns every row in ascending C_MSG_TYPE order.
		return "select * from T_S_MSG_TYPE order by C_MSG_TYPE ";
	}
	
	/**
	 * 构建APP终端消息配置表通过msgType查询SQL
	 * @return String 通过msgType查询SQL
	 */
	public String buildQueryDataByMsgTypeSql() {
		// Takes one parameter, the message type, and matches the same column the delete uses.
		return "select * from T_S_MSG_TYPE where C_MSG_TYPE = ? ";
	}

	/**
	 * 获取APP终端消息配置表表名
	 * @param dbNameResolver dbname解析器对象
	 * @return String 表名
	 */
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(MsgTypeConfigTableName.appConfig);
	}

	/**
	 * 获取APP终端消息配置表的列对应的数据库列名
	 * @param dbNameResolver dbname解析器对象
	 * @param name 列名
	 * @return String 数据库列名
	 */
	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// Unlike the user builder, property names are mapped here: the name is passed to
		// AppMsgTypeConfigColumnName.valueOf, so it has to match one of that type's names exactly.
		return dbNameResolver.getColumnName(AppMsgTypeConfigColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		// Returns null, so this builder supplies no recycle table name.
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		// The parameter-name list is ignored and the full ordered select is returned. Passing a
		// null resolver works only because buildSelectSql never reads it.
		return buildSelectSql(null);
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		// Returns null, so this builder offers no count query.
		return null;
	}

}
