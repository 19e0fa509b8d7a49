/*
 * Stores and reads the panel-permission rows for one workspace code. insert writes one row per
 * post code and one per user code in a single JDBC batch. deleteByWsCode removes every row for a
 * code, and queryWsRightByWsCode rebuilds a WorkSpaceRight from those rows. Insert and delete run
 * on the caller's connection and close only their statement, never the connection. The query opens
 * and releases its own connection. All SQL comes from sqlbuilder cast to WorkSpaceRightSqlBuilder,
 * so the DAO must be built with that builder.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceRight;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * 功能：面板权限数据访问
 */
public class WorkSpaceRightDao  extends GeneralDao{

	public WorkSpaceRightDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
	}
	
	/**
	 * 插入面板权限数据
	 * @param info
	 * @param connection
	 */
	@SuppressWarnings("all")
	public void insert(WorkSpaceRight info, Connection connection) throws DataAccessException  {
		//面板信息或面板编码为空时不保存
		if(info==null || StringUtil.IsNullOrEmpty(info.getC_WK_CODE())){
			return;
		}
		PreparedStatement pst = null;
		String sql = "";
		try {
			// If the DAO was built with a different SQLBuilder, this cast throws, and the catch
			// below wraps it in a DataAccessException.
			sql = ((WorkSpaceRightSqlBuilder) sqlbuilder).buildInsertSql(dbNameResolver);
			pst = connection.prepareStatement(sql);
			// Stays false when both code lists are null or empty, so executeBatch is skipped and
			// nothing is written.
			boolean needUpdateFlag = false;
			//岗位权限
			if(info.getC_RIGHT_POST()!=null && info.getC_RIGHT_POST().size()>0){
				if(!needUpdateFlag){
					needUpdateFlag = true;
				}
				// Each post code becomes its own row with a fresh sequence value in column 1. For
				// example, posts [A,B] and users [U] batch three rows, each with its own id.
				for(String code:info.getC_RIGHT_POST()){
					//唯一编码
					pst.setString(1, this.getSequenceNextNumber(connection, this.getSequanceName(this.sqlbuilder.getTableName(this.dbNameResolver))));
					//面板编码 	C_WK_CODE
					pst.setString(2, info.getC_WK_CODE());
					//岗位编码 	C_RIGHT_POST
					pst.setString(3, code);
					// The user column is set to an empty string, so a post row carries only the
					// post code; the user loop mirrors this with the columns swapped.
					pst.setString(4, "");
					pst.addBatch();
				}
			}
			//用户权限
			if(info.getC_RIGHT_USER()!=null && info.getC_RIGHT_USER().size()>0){
				if(!needUpdateFlag){
					needUpdateFlag = true;
				}
				for(String code:info.getC_RIGHT_USER()){
					//唯一编码
					pst.setString(1, this.getSequenceNextNumber(connection, this.getSequanceName(this.sqlbuilder.getTableName(this.dbNameResolver))));
					//面板编码 	C_WK_CODE
					pst.setString(2, info.getC_WK_CODE());
					//岗位编码 	C_RIGHT_POST
					pst.setString(3, "");
					pst.setString(4, code);
					pst.addBatch();
				}
			}
			if(needUpdateFlag){
				// All queued rows go in one round trip, and the batch is cleared so the statement
				// holds nothing afterwards.
				pst.executeBatch();
				pst.clearBatch();
			}
		} catch (Exception ex) {
			// Failures from the sequence lookup, SQL building or the batch all surface as this one
			// exception type.
			throw new DataAccessException("插入面板权限数据出错：", ex);
		} finally {
			// 释放资源
			closeStatementFinal(pst);
		}
		
	}
	
	/**
	 * 根据面板编码，删除面板权限数据
	 * @param wsCode
	 * @param connection
	 */
	public void deleteByWsCode(String wsCode, Connection connection) throws DataAccessException {
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((WorkSpaceRightSqlBuilder) sqlbuilder).buildDeleteSql(dbNameResolver);
			pst = connection.prepareStatement(sql);
			// The only bound parameter is the workspace code, so every permission row of that
			// workspace is removed.
			pst.setString(1, wsCode);
			pst.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除面板权限数据出错！", ex);
		} finally {
			// 释放资源
			closeStatementFinal(pst);
		}
	}
	
	/**
	 * 根据面板code查询该面板可用的权限
	 * 
	 * @param wsCode
	 * @return WorkSpaceRight
	 * @throws DataAccessException
	 */
	public WorkSpaceRight queryWsRightByWsCode(String wsCode){
		// Null or empty input returns null rather than an empty WorkSpaceRight.
		if(StringUtil.IsNullOrEmpty(wsCode)){
			return null;
		}
		// The lists are created only when a matching row appears, so a workspace with no rows
		// yields an object holding just C_WK_CODE.
		WorkSpaceRight info  = new  WorkSpaceRight();
		info.setC_WK_CODE(wsCode);
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((WorkSpaceRightSqlBuilder) sqlbuilder).buildSelectByWsCodeSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, wsCode);
			rs = st.executeQuery();
			while(rs.next()){
				// Columns are read by the enum constant's toString value, not through
				// dbNameResolver.
				String postCode = rs.getString(WorkSpaceRightColumnName.postCode.toString());
				String userCode = rs.getString(WorkSpaceRightColumnName.userCode.toString());
				// A row with both codes counts only as a post; a row with neither is skipped.
				if(!StringUtil.IsNullOrEmpty(postCode)){
					if(info.getC_RIGHT_POST() == null){
						info.setC_RIGHT_POST(new ArrayList<String>());
					}
					info.getC_RIGHT_POST().add(postCode);
				}else if(!StringUtil.IsNullOrEmpty(userCode)){
					if(info.getC_RIGHT_USER() == null){
						info.setC_RIGHT_USER(new ArrayList<String>());
					}
					info.getC_RIGHT_USER().add(userCode);
				}
			}
		} catch (Exception e) {
			throw new DataAccessException("queryWsRightByWsCode出错", e);
		}finally{
			// 释放资源
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return info;
	}
	
}
