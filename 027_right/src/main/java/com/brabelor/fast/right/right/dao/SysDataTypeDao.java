/*
 * Reads data types from T_S_DATA_META through SysDataTypeSqlbuilder. One method returns the
 * distinct active types, and the other returns a single type by code. Each borrows a pool
 * connection, maps rows with setResultSet, and releases everything in finally. On failure it logs
 * the message and throws a DataAccessException that carries only that message.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.fast.right.support.right.pojo.SysDataType;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SysDataTypeDao extends GeneralDao {
    
	/**
	 * Typed reference to the builder passed to super, used for the type-specific SQL getters.
	 */
	private SysDataTypeSqlbuilder sqlBuilder = null;
	
	/**
	 * 构造函数,传进DB连接池和SQL语法构造器 .
	 * @param pool pool
	 * @param sqlBuilder SQLBuilder
	 */
	public SysDataTypeDao(DbPool pool, SysDataTypeSqlbuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.sqlBuilder = sqlBuilder;
    }
	
	public List<SysDataType> queryAll(){
		
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		// Created before the try block, so a failure here happens before any connection is taken.
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver,sqlBuilder);
		List<SysDataType> sysDataTypes = new ArrayList<SysDataType>();
		try {
			connection = pool.getConnection();
			String sql = sqlBuilder.getQueryAllSql(); 
			statement = connection.prepareStatement(sql);
			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				SysDataType sysDataType = setResultSet(rsTools, resultSet,SysDataType.class);
				sysDataTypes.add(sysDataType);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			// Only the message is passed on, so the original stack trace survives only in the log.
			throw new DataAccessException(e.getMessage());
		}finally {
			closeResultSetFinal(resultSet);
			DbFun.closeStatementFinal(statement);
			DbFun.releaseConnection(connection);
		}
		return sysDataTypes;
		
	}
	
	/**
	 * Each argument is null-checked, so a caller can pass null for any resource it does not own or
	 * never opened.
	 */
	private void closeConn(ResultSet resultSet,Statement statement,Connection connection) {
		if(resultSet!=null) {
			closeResultSetFinal(resultSet);
		}
		if(statement!=null) {
			closeStatementFinal(statement);
		}
		if(connection!=null) {
			releaseConnection(connection);
		}
	}
	
	/**
	 * Returns null when no active row has this type code.
	 */
	public SysDataType getByDataTypeCode(String dataType) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		SysDataType sysDataType = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver,sqlBuilder);
		try {
			connection = pool.getConnection();
			String sql = sqlBuilder.getQueryByTypeSql(); 
			statement = connection.prepareStatement(sql);
			statement.setString(1, dataType);
			resultSet = statement.executeQuery();
			
			// Each row overwrites the previous bean, so the last row read wins; if type X has two
			// active rows named A and B, whichever comes second is returned.
			while (resultSet.next()) {
				sysDataType = setResultSet(rsTools, resultSet,SysDataType.class);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally {
			closeResultSetFinal(resultSet);
			DbFun.closeStatementFinal(statement);
			DbFun.releaseConnection(connection);
		}
		return sysDataType;
	}
}
