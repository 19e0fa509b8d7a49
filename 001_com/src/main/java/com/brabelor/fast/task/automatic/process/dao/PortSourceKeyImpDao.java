/*
 * Keeps the import rows that belong to one source key status record.
 * updateImpsByPortSourceKeyStatus replaces them in a single transaction, deleting by the status id
 * and then inserting the new list. querySourceImpDone reads them back by the same id as
 * PortSourceKeyImp beans. Each method takes a fresh connection for its call and releases it in
 * finally.
 */
package com.brabelor.fast.task.automatic.process.dao;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyImp;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class PortSourceKeyImpDao extends GeneralDao {
	
	/**
	 * Holds the constructor argument after a single cast, so a builder of any other type fails at
	 * construction with ClassCastException.
	 */
	private PortSourceKeyImpSqlBuilder portSourceKeyImpSqlBuilder = null;

	public PortSourceKeyImpDao(DbPool dbNameResolver, SQLBuilder sqlbuilder) {
		super(dbNameResolver, sqlbuilder);
		portSourceKeyImpSqlBuilder = (PortSourceKeyImpSqlBuilder)sqlbuilder;
	}

	public void updateImpsByPortSourceKeyStatus(PortSourceKeyStatus portSourceKeyStatus, List<PortSourceKeyImp> impDoneList) {
		String res = "";
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{
			conn = loadNewConnection();
			// With auto-commit off, the delete and the inserts form one unit, so a failed insert
			// leaves the old rows in place after rollback.
			conn.setAutoCommit(false);
			//先删除老数据，再插入新数据
			String sql = portSourceKeyImpSqlBuilder.deleteBySourceId();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1,portSourceKeyStatus.getId());
			pstmt.executeUpdate();
			
			// insert is handed this same connection, so the new rows join the transaction opened
			// above and are only committed with the delete.
			insert(impDoneList, conn);
			
			conn.commit();
			// Auto-commit is set back on before the connection is released, both here and in the
			// rollback path.
			conn.setAutoCommit(true);
		}catch (Exception ex){
			if (conn != null) {
				try {
					conn.rollback();
					conn.setAutoCommit(true);
				} catch (Exception rollbackEx) {
					// the original exception is reported below
				}
			}
			throw new DataAccessException("addSourceKeyInstInfo失败!",ex);
		}finally {//关闭资源
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}

	public List<PortSourceKeyImp> querySourceImpDone(String sourceKeyStatusId) {
		List<PortSourceKeyImp> resultList = new ArrayList<PortSourceKeyImp>(); 
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		try {
			conn = loadNewConnection();
			// 编写SQL
			String sql = portSourceKeyImpSqlBuilder.querySourceImpDone();
			pstmt = conn.prepareStatement(sql);
			// The single parameter is the status record id, the same key that the delete in
			// updateImpsByPortSourceKeyStatus binds.
			pstmt.setString(1,sourceKeyStatusId);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next())
			{
				PortSourceKeyImp portSourceKeyImp = (PortSourceKeyImp) rsTools.ResultToBean(rs, PortSourceKeyImp.class);
				resultList.add(portSourceKeyImp);
			}
		} catch (Exception ex) {//发生异常，程序异常退出
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {//关闭资源
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return resultList;
	}

}
