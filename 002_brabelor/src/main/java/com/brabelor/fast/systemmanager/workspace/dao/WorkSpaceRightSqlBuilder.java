/*
 * Builds SQL text for the workspace-permission table, whose name comes from the resolver via
 * WorkSpaceRightTableName.wsRight. The column list, insert and select share one four-column order:
 * id, workspace code, post code, user code. The DAO's parameter indexes 1 to 4 rely on that order.
 * Update, recycle-table, log-sequence and query-condition methods return null.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class WorkSpaceRightSqlBuilder  implements SQLBuilder{

	/**
	 * 公用select语句
	 */
	private String getWsRightSelectSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder();
		//唯一编码
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpaceRightColumnName.id)).append(",");
		//面板编码 	C_WK_CODE
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpaceRightColumnName.c_WK_CODE)).append(",");
		//岗位编码 	C_RIGHT_POST
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpaceRightColumnName.postCode)).append(",");
		//用户编码 C_RIGHT_USER
		sqlBuilder.append(dbNameResolver.getColumnName(WorkSpaceRightColumnName.userCode));
		return sqlBuilder.toString();
	}
	
	/**
	 * 插入面板权限表
	 */
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
		sqlBuilder.append(getTableName(dbNameResolver)).append(" (");
		// Yields text such as "INSERT INTO <table> (<id>,<wk>,<post>,<user>) VALUES(?,?,?,?)",
		// with one placeholder per listed column.
		sqlBuilder.append(getWsRightSelectSql(dbNameResolver)).append(") VALUES(?,?,?,?)");
		return sqlBuilder.toString();
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 根据面板编码，删除面板权限表数据
	 */
	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		StringBuilder sqlBuilder = new StringBuilder("DELETE FROM ");
	    sqlBuilder.append(this.getTableName(dbNameResolver)).append(" WHERE ");
	    // Matches on the workspace code alone, so one call clears every post and user row of that
	    // workspace.
	    sqlBuilder.append(dbNameResolver.getColumnName(WorkSpaceRightColumnName.c_WK_CODE)).append("=?");
	    return sqlBuilder.toString();
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		  StringBuilder sqlBuilder = new StringBuilder("SELECT ");
		  sqlBuilder.append(getWsRightSelectSql(dbNameResolver)).append(" FROM ").append(this.getTableName(dbNameResolver));
		  return sqlBuilder.toString();
	}
	
	/**
	 * 根据面板code查询该面板权限的语句
	 * 
	 * @param dbNameResolver
	 * @return 查询语句
	 */
	public String buildSelectByWsCodeSql(DBNameResolver dbNameResolver ){
			StringBuilder sb = new StringBuilder();
			sb.append(buildSelectSql(dbNameResolver));
			sb.append(" where ");
			//根据面板编码
			sb.append(WorkSpaceRightColumnName.c_WK_CODE.toString());
			sb.append("= ? ");
			return sb.toString();
    }
	
	/**
	 * 获取回收站的表名称
	 */
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 获取表名称
	 */
	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(WorkSpaceRightTableName.wsRight);
	}

	/**
	 * 获取日志记录的序列
	 */
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * 根据属性名称，获得该属性对应的数据库列字段名称
	 */
	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,String propertyName) {
		// valueOf throws IllegalArgumentException when propertyName is not exactly a constant name
		// of WorkSpaceRightColumnName.
		return dbNameResolver.getColumnName(WorkSpaceRightColumnName.valueOf(propertyName));
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

}
