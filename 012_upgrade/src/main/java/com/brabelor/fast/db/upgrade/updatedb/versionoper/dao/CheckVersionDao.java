/*
 * Reads and writes the t_s_version table, which records the patch versions applied for each
 * application code, and uses Oracle's user_tables and user_tab_columns views to detect that table
 * and its c_app_code column. Each method takes a fresh connection from the inherited GeneralDao
 * helpers and releases it in finally, so calls share no state. Callers check for or add the column
 * first. They then call compareVersion to decide whether to upgrade, and afterwards call
 * insertVersion to record the versions that were applied.
 */
package com.brabelor.fast.db.upgrade.updatedb.versionoper.dao;

import com.brabelor.fast.db.upgrade.updatedb.versionoper.tool.VersionTool;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.rmi.AccessException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

public class CheckVersionDao extends GeneralDao{
	
	private Logger logger=LogManager.getLogger(CheckVersionDao.class);
	
	public CheckVersionDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}
	
	/**
	 * 检测版本表是否存在
	 */
	public boolean checkVersionTB(){
		// Errors are logged and reported as false, so a caller cannot tell a missing table from a
		// failed query.
		boolean isExist = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// user_tables lists only tables owned by the connected schema; upper() on both sides
			// makes the name match regardless of case.
			String sql = " select 1 from user_tables where upper(table_name) = upper('t_s_version')";
			conn=loadNewConnection();
			pstmt=conn.prepareStatement(sql);
			rs=pstmt.executeQuery();
			if (rs.next()) {
				isExist = true;
			}
		} catch (Exception ex) {
			logger.log(ex.getMessage(),ex);
			return isExist;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return isExist;
	}
	
	/**
	 * 比较 补丁版本与数据库版本
	 * 如果补丁版本不大于数据库版本，返回false,结束升级
	 * 如果补丁版本大于数据库版本或数据库无版本，返回true,进行升级
	 */
	public boolean compareVersion(String version,String appCode){
		// An empty string comes back both when no row exists and when the query fails.
		String currVersion = getCurrentVersion(appCode);
		VersionTool versionTool = new VersionTool();
		// The upgrade is skipped only when a version is recorded and the patch version is not
		// strictly greater. For example, patch V1.2 against recorded V1.2.0 is equal on 1 and 2,
		// and the recorded version is longer, so compareVersion gives false and this returns
		// false. A null or empty recorded version always gives true.
		if(currVersion != null && !"".equals(currVersion) && !versionTool.compareVersion(version,currVersion)){
			logger.log("****************系统不需要升级********************");
			logger.log("   "+appCode+" 系统版当前本号: " + version);
			logger.log("   "+appCode+" 数据库当前版本号: " + currVersion);
			logger.log("*************************************************");
			return false;
		} else {	
			logger.log("****************系统需要升级**********************");
			logger.log("   "+appCode+" 系统版当前本号: " + version);
			logger.log("   "+appCode+" 数据库当前版本号: " + currVersion);
			logger.log("*************************************************");
			return true;
		}
	}
	
	/**
	 * 获取数据库当前版本
	 */
	public String getCurrentVersion(String appCode){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String currversion = "";
		try {
			// distinct collapses duplicate rows, but if several different current versions exist,
			// only the first row returned is read.
			String sql = "select distinct c_currentversion from t_s_version where upper(c_app_code) = upper(?)";
			conn=loadNewConnection();
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1, appCode);
			rs=pstmt.executeQuery();
			if (rs.next()) {
				currversion = rs.getString(1);
			}
		} catch (Exception ex) {
			logger.log(ex.getMessage(),ex);
			return currversion;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return currversion;		
	}
	
	/**
	 * 插入版本库中版本信息
	 * @param list
	 * @param currVersion
	 * @param appCode
	 * @throws AccessException
	 */
	public void insertVersion(List<String> list,String currVersion,String appCode) throws AccessException{
		Connection conn = null;
		PreparedStatement pstmt = null;
		StringBuffer insertSql = new StringBuffer();
		insertSql.append(" insert into t_s_version");
		insertSql.append(" (c_id,c_version,d_releasedate,d_updatedate,c_currentversion,c_app_code)");
		insertSql.append(" values ");
		insertSql.append(" (sequ_s_version.nextval,?,sysdate,sysdate,?,?)");
		StringBuffer updateSql = new StringBuffer();
		// The update has no version filter, so every existing row of the application gets
		// currVersion as its current version before the new rows are added.
		updateSql.append(" update t_s_version set c_currentversion = ? where c_app_code = ?");
		try {
			conn=loadNewConnection();
        	// Auto-commit is off so that the update and all the inserts are committed together by
        	// the single commit below.
        	conn.setAutoCommit(false);
        	//将原有的currentversion修改为现版本号
        	pstmt = conn.prepareStatement(updateSql.toString());
        	pstmt.setString(1,currVersion);
			pstmt.setString(2, appCode);
			pstmt.executeUpdate();
        	//将本次升级所经历的版本入库
        	for(String version : list){
        		// The previous statement is closed before the next is prepared, so only one is
        		// open at a time; the last one is closed in finally. With an empty list only the
        		// update runs.
        		closeStatementFinal(pstmt);
        		pstmt=conn.prepareStatement(insertSql.toString());
	        	pstmt.setString(1,version);
	        	pstmt.setString(2,currVersion);
	        	pstmt.setString(3, appCode);
				pstmt.executeUpdate();
        	}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			// java.rmi.AccessException is a checked IOException subtype, so callers must catch or
			// declare it.
			throw new AccessException(" 插入新版本表数据失败 ",ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}
	
	public boolean checkAppCodeColumn(){
		boolean exist = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = " select 1 from user_tab_columns where upper(table_name) = upper('t_s_version') and upper(column_name) = upper('c_app_code') ";
			conn=loadNewConnection();
			pstmt=conn.prepareStatement(sql);
			rs=pstmt.executeQuery();
			if (rs.next()) {
				exist = true;
			}
		} catch (Exception ex) {
			logger.log(ex.getMessage(),ex);
			return exist;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return exist;
	}
	
	public void addAppCodeColumn(){
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			// Failures, for example when the column already exists, are only logged.
			String sql = " alter table t_s_version add c_app_code varchar2(20) ";
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.executeUpdate();
		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}
}
