/*
 * Writes and removes source key batch instance rows. addSourceKeyInstInfo inserts a list as one
 * JDBC batch inside a single transaction and rolls back on failure. deleteBySourceKey removes the
 * rows that match each status record's source key and business date, also as one committed batch.
 * Each call opens its own connection, releases it in finally and reports failures as
 * DataAccessException.
 */
package com.brabelor.fast.task.automatic.process.dao;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyInst;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.util.List;

public class PortSourceKeyInstDao extends GeneralDao {
	
	private PortSourceKeyInstSqlBuilder portSourceKeyInstSqlBuilder = null;

	public PortSourceKeyInstDao(DbPool dbNameResolver, SQLBuilder sqlbuilder) {
		super(dbNameResolver, sqlbuilder);
		portSourceKeyInstSqlBuilder = (PortSourceKeyInstSqlBuilder)sqlbuilder;

	}
	
	/**
	 *  存储组合群批处理实例信息
	 *
	 * @param instInfoList
	 * @return
	 */
	public String addSourceKeyInstInfo(List<PortSourceKeyInst> instInfoList) {
		String res = "";
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{
			conn = loadNewConnection();
			// With auto-commit off, either every row in the batch is stored or, after rollback,
			// none is.
			conn.setAutoCommit(false);
			// 编写SQL
			String sql = portSourceKeyInstSqlBuilder.getAddSourceKeyInstInfoSql();
			pstmt = conn.prepareStatement(sql);
			// Parameters must follow the column order of the insert SQL, ten in all: date, source
			// key, port code, process code, process name, status, update time, trigger instance
			// id, trigger instance name and business time. A null D_DATE throws here and surfaces
			// as DataAccessException.
			for(PortSourceKeyInst portSourceKeyInst : instInfoList){
				int i = 1;
				// Converting to java.sql.Date keeps the same millisecond instant as the
				// java.util.Date.
				pstmt.setDate(i++,new java.sql.Date(portSourceKeyInst.getD_DATE().getTime()));
				pstmt.setString(i++,portSourceKeyInst.getC_SOURCE_KEY());
				pstmt.setString(i++,portSourceKeyInst.getC_PORT_CODE());
				pstmt.setString(i++,portSourceKeyInst.getC_PROCESS_CODE());
				pstmt.setString(i++,portSourceKeyInst.getC_PROCESS_NAME());
				pstmt.setString(i++,portSourceKeyInst.getC_EXE_STATUS());
				pstmt.setString(i++,portSourceKeyInst.getC_UPDATE_TIME());
				pstmt.setString(i++,portSourceKeyInst.getC_TRIGGER_INST_ID());
				pstmt.setString(i++,portSourceKeyInst.getC_TRIGGER_INST_NAME());
				pstmt.setString(i++,portSourceKeyInst.getC_PROCESS_BIZ_TIME());
				pstmt.addBatch();
			}
			pstmt.executeBatch();
			pstmt.clearBatch();
			conn.commit();
			conn.setAutoCommit(true);
		}catch (Exception ex){
			if(conn != null){
				try{
					conn.rollback();
					conn.setAutoCommit(true);
				}catch (Exception e){
					// A rollback failure is attached to the original exception instead of
					// replacing it.
					ex.addSuppressed(e);
				}
			}
			throw new DataAccessException("addSourceKeyInstInfo失败!",ex);
		}finally {//关闭资源
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		// Every path that returns gives an empty string, whether or not any rows were stored.
		return res;
	}

	/**
	 *  删除组合群批处理实例信息
	 *
	 * @param sourKeyLis
	 * @return
	 */
	public String deleteBySourceKey(List<PortSourceKeyStatus> sourKeyLis) {
		String res = "";
		Connection conn = null;
		PreparedStatement pstmt = null;
		try{
			conn = loadNewConnection();
			// 编写SQL
			String sql = portSourceKeyInstSqlBuilder.deleteBySourceKey();
			pstmt = conn.prepareStatement(sql);
			conn.setAutoCommit(false);
			// Parameter 1 is the source key and parameter 2 is the business date. An empty list
			// runs an empty batch and still commits.
			for(PortSourceKeyStatus portSourceKeyStatus : sourKeyLis){
				java.util.Date date =portSourceKeyStatus.getD_DATE();
				pstmt.setString(1,portSourceKeyStatus.getC_SOURCE_KEY());
				pstmt.setDate(2,new java.sql.Date(date.getTime()));
				pstmt.addBatch();
			}
			pstmt.executeBatch();
			conn.commit();
			conn.setAutoCommit(true);
		}catch (Exception ex){
			throw new DataAccessException("deleteBySourceKey失败!",ex);
		}finally {//关闭资源
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return "";
	}
	

}
