/*
 * Data access for migration task records: it inherits general DAO behaviour and adds a delete by
 * system ID that runs on a connection supplied by the caller.
 */
package com.brabelor.fast.db.migration.task.dao;

import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class DataMigrationTaskDao extends GeneralDao {
	DataMigrationTaskSqlBuilder taskSqlBuilder;

	public DataMigrationTaskDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);

		// The cast assumes the builder passed in is a DataMigrationTaskSqlBuilder; any other
		// SQLBuilder throws ClassCastException here.
		taskSqlBuilder = (DataMigrationTaskSqlBuilder) sqlBuilder;
	}

	/**
	 * 根据SYSID删除任务信息
	 * @param systemId 系统ID
	 * @param conn 数据库连接
	 * @return "success" 或 "fail"
	 */
	public String deleteTaskInfoBySystemId(String systemId,Connection conn){
		String result = "success";
		PreparedStatement statement = null;

		try{
			String sql = taskSqlBuilder.buildDeleteTaskInfoBySystemId();
			statement = conn.prepareStatement(sql);
			statement.setString(1,systemId);
			statement.execute();
		}catch (Exception e){
			logger.error("根据SYSID删除任务信息失败",e);
			result = "fail";
		}finally {
			DbFun.closeStatementFinal(statement);
		}
		return result;
	}
}
