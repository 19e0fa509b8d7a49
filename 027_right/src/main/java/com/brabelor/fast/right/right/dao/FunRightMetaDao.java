/*
 * Reads and deletes rows of T_S_FUN_META using the fixed SQL strings supplied by
 * FunRightMetaSqlbuilder. The two delete methods run on a Connection the caller passes in, close
 * only their own statement and let any exception propagate, so the caller keeps control of the
 * connection and its transaction. The three query methods each borrow a connection from the pool
 * and map every row into a FunRightMeta through setResultSet. On any error they log the message
 * and return the rows collected so far, which may be an empty list. Their finally blocks close the
 * result set and statement and release the connection.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.right.pojo.FunRightMeta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class FunRightMetaDao extends GeneralDao {
	
	/**
	 * Typed reference to the same builder handed to super, kept so the table-specific SQL getters
	 * can be called without a cast.
	 */
	private FunRightMetaSqlbuilder funRightMetaSqlbuilder = null;
	
	/**
	 * 构造函数,传进DB连接池和SQL语法构造器 .
	 * 
	 * @param pool
	 * @param sqlBuilder
	 */
	public FunRightMetaDao(DbPool pool, FunRightMetaSqlbuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.funRightMetaSqlbuilder = sqlBuilder;
	}
	
	/**
	 * Deletes the rows whose app_code equals appCode and never commits or closes the connection,
	 * so the change belongs to the caller's transaction; with a null appCode the SQL comparison
	 * app_code = NULL matches no row.
	 */
	public void deleteByAppCode(String appCode, Connection connection) throws Exception {
		PreparedStatement preparedStatement = null;
		try {
			preparedStatement = connection.prepareStatement(funRightMetaSqlbuilder.getDeleteByAppCodeSql());
			preparedStatement.setString(1, appCode);
			preparedStatement.executeUpdate();
						
		} catch (Exception e) {
			// Rethrown unchanged so the caller can roll back; the finally block still closes the
			// statement first.
			throw e;
		}finally {
			// The null connection makes closeConn skip releasing it, because the caller owns that
			// connection.
			closeConn(null, preparedStatement, null);
		}
		
	}
	
	/**
	 * Same contract as deleteByAppCode, narrowed to one type; parameter 1 is app_code and
	 * parameter 2 is type, in the order of the placeholders.
	 */
	public void deleteByAppCodeAndType(String appCode,String type,Connection connection) throws Exception {
		PreparedStatement preparedStatement = null;
		try {
			preparedStatement = connection.prepareStatement(funRightMetaSqlbuilder.getDeleteByAppCodeAndTypeSql());
			preparedStatement.setString(1, appCode);
			preparedStatement.setString(2, type);
			preparedStatement.executeUpdate();
						
		} catch (Exception e) {
			throw e;
		}finally {
			closeConn(null, preparedStatement, null);
		}
		
	}
	
	
	
	/**
	 * Returns the rows whose status is '1' and whose type equals the given value, in database
	 * order.
	 */
	public List<FunRightMeta> query(String type){
		
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver,funRightMetaSqlbuilder);
		List<FunRightMeta> funRightMetas = new ArrayList<FunRightMeta>();
		try {
			connection = pool.getConnection();
			String sql = funRightMetaSqlbuilder.getQueryByTypeSql();
			statement = connection.prepareStatement(sql);
			statement.setString(1, type);
			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				FunRightMeta funRightMeta = setResultSet(rsTools, resultSet,FunRightMeta.class);
				funRightMetas.add(funRightMeta);
			}
			
		} catch (Exception e) {
			// Only the message is logged and the exception is not rethrown, so callers cannot tell
			// a failure from an empty result.
			logger.error(e.getMessage());
		}finally {
			closeResultSetFinal(resultSet);
			DbFun.closeStatementFinal(statement);
			DbFun.releaseConnection(connection);
		}
		return funRightMetas;
		
	}
	
	/**
	 * Same flow as query(type) but without a type filter, so it returns every row whose status is
	 * '1'.
	 */
	public List<FunRightMeta> query(){
		
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver,funRightMetaSqlbuilder);
		List<FunRightMeta> funRightMetas = new ArrayList<FunRightMeta>();
		try {
			connection = pool.getConnection();
			String sql = funRightMetaSqlbuilder.getQuerySql();
			statement = connection.prepareStatement(sql);
			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				FunRightMeta funRightMeta = setResultSet(rsTools, resultSet,FunRightMeta.class);
				funRightMetas.add(funRightMeta);
			}
			
		} catch (Exception e) {
			logger.error(e.getMessage());
		}finally {
			closeResultSetFinal(resultSet);
			DbFun.closeStatementFinal(statement);
			DbFun.releaseConnection(connection);
		}
		return funRightMetas;
		
	}
	
	
	/**
	 * Unlike the two query methods, this applies no status filter and returns inactive rows too.
	 */
	public List<FunRightMeta> queryAll(){
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver,funRightMetaSqlbuilder);
		List<FunRightMeta> funRightMetas = new ArrayList<FunRightMeta>();
		try {
			connection = pool.getConnection();
			String sql = funRightMetaSqlbuilder.getQueryAllSql();
			statement = connection.prepareStatement(sql);
			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				FunRightMeta funRightMeta = setResultSet(rsTools, resultSet,FunRightMeta.class);
				funRightMetas.add(funRightMeta);
			}
			
		} catch (Exception e) {
			logger.error(e.getMessage());
		}finally {
			closeResultSetFinal(resultSet);
			DbFun.closeStatementFinal(statement);
			DbFun.releaseConnection(connection);
		}
		return funRightMetas;
		
		
	}
	
	
	/**
	 * Each argument is null-checked, so callers pass null for any resource they do not own or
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
	
}
