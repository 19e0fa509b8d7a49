/*
 * Runs two JDBC queries on the white name table using SQL from its own WhiteNameSqlBuilder, while
 * the builder passed in goes only to GeneralDao. Each method loads a new connection and binds any
 * parameters. In finally it closes the result set and the statement and releases the connection,
 * both on success and on failure. Any exception is rethrown wrapped in a DataAccessException.
 */
package com.brabelor.fast.systemmanager.system.whitename.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class WhiteNameDao extends GeneralDao {

	private WhiteNameSqlBuilder whiteNameSqlBuilder = null ;
	
	public WhiteNameDao(DbPool pool, SQLBuilder sqlBuilder){
		super(pool, sqlBuilder);
		this.whiteNameSqlBuilder = new WhiteNameSqlBuilder();
		
		
	}
	
	/**
	 * Returns true when a row matches ip, sys_id and c_mac together, with the three bound in the
	 * placeholder order of getValidateWhiteSql.
	 */
	public boolean isExistWhiteName(String ip, String sys_id, String c_mac) {
		Connection conn = null;
		PreparedStatement pstmt = null ;
	    ResultSet rs = null ;
		try {
			String sql = this.whiteNameSqlBuilder.getValidateWhiteSql();
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, ip);
			pstmt.setString(2, sys_id);
			pstmt.setString(3, c_mac);
			rs = pstmt.executeQuery() ;
			// Only the first row is read, so duplicate matching rows don't change the result.
			if(rs.next()){
				return true ;
			}else{
				return false ;
			}
			
		} catch(Exception ex) {
			throw new DataAccessException("检测超级管理员账户是否存在失败", ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
		    this.releaseConnection(conn);
		}
	}

	/**
	 * Collects C_SYS_ID from every row in result order and keeps duplicates. An empty table gives
	 * an empty list, not null.
	 */
	public List<String> getAllAppCode() {
		Connection conn = null;
		PreparedStatement pstmt = null ;
	    ResultSet rs = null ;
	    List<String> list = new ArrayList<String>();
		try {
			String sql = this.whiteNameSqlBuilder.getAllAppCode();
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery() ;
			while(rs.next()){
				list.add(rs.getString("C_SYS_ID")) ;
			}
			
		} catch(Exception ex) {
			throw new DataAccessException("检测超级管理员账户是否存在失败", ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
		    this.releaseConnection(conn);
		}
		return list ;
	}

}
