/*
 * Reads and writes check-result rows keyed by process instance ID and task instance ID, using
 * hand-written SQL from AutoXbCheckSqlBuilder over pooled connections. save replaces the row for a
 * pair by deleting and then inserting on one connection inside a single transaction, so a failure
 * in either step rolls both back. The log text is compressed and Base64-encoded on insert, and
 * decoded and decompressed on read. Every failure is logged and rethrown as DataAccessException.
 */
package com.brabelor.fast.task.automatic.taskimp.xbcheck.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoXbCheck;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.util.CompressUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import java.util.Base64;

/**
 *消败检查回写表数据库访问接口
 */

public class AutoXbCheckDao extends GeneralDao {
	
	/**
	 * Same object as the builder passed to the parent constructor, kept with its concrete type so
	 * the custom SQL methods can be called.
	 */
	private AutoXbCheckSqlBuilder autoXbCheckSqlBuilder;

	public AutoXbCheckDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException if any other SQLBuilder is passed.
		autoXbCheckSqlBuilder = (AutoXbCheckSqlBuilder)sqlBuilder;
	}
	
	public AutoXbCheck queryAutoXbCheckByProcInstIdAndTaskInstId(
			String processInstId,
			String taskInstId) {
		// Returned even when no row matches, so callers then get an object with unset fields
		// rather than null.
		AutoXbCheck result = new AutoXbCheck();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			String sql = autoXbCheckSqlBuilder.queryAutoXbCheckByProcInstIdAndTaskInstId();
			ps = conn.prepareStatement(sql);
			int paramIndex = 1;
			ps.setString(paramIndex++, processInstId);
			ps.setString(paramIndex++, taskInstId);
			
			rs = ps.executeQuery();
			// The MIME decoder also accepts the basic Base64 text that insertAutoXbCheck writes.
			Base64.Decoder decode = Base64.getMimeDecoder();
			// If several rows match, each one overwrites the fields, so the values of the last row
			// read remain.
			while(rs.next()) {
				result.setC_END_TIME(rs.getString("C_END_TIME"));  
				result.setC_PROC_INST_ID(rs.getString("c_PROC_INST_ID"));  
				result.setC_RESULT(rs.getString("c_RESULT"));  
				result.setC_START_TIME(rs.getString("c_START_TIME"));  
				result.setC_TASK_INST_ID(rs.getString("c_TASK_INST_ID"));  
				result.setC_UPDATE_BY(rs.getString("C_UPDATE_BY"));  
				result.setC_LOG(rs.getString("c_LOG"));  
				result.setC_SCAN_TIME(rs.getString("c_SCAN_TIME"));  
				// 日志以Base64编码的压缩内容存储，读取时解码并解压
				byte[] b = decode.decode(result.getC_LOG());
				// ISO-8859-1 maps each byte to exactly one char, so the compressed bytes reach
				// uncompress unchanged.
				String base_64_r = new String(b, "ISO-8859-1");
				String base_64_r_f = CompressUtil.uncompress(base_64_r);
				result.setC_LOG(base_64_r_f);
			}
		} catch(Exception e) {
			logger.log("queryAutoXbCheckByProcInstIdAndTaskInstId出错.", e);
			throw new DataAccessException("queryAutoXbCheckByProcInstIdAndTaskInstId出错" + e.getMessage(), e);
		} finally {
			// Closed in reverse order of opening, and the connection goes back to the pool even
			// when the query throws.
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			this.releaseConnection(conn);
		}
		return result;
	}
	
	/**
	 * Returns "SUCCESS" when both steps commit; every failure ends in a DataAccessException
	 * instead of another return value.
	 */
	public String save(AutoXbCheck ojbAutoXbCheck) {
		String result = "SUCCESS";
		Connection conn = null;
		try {
			conn = this.loadNewConnection();
			// With auto-commit off the delete and insert form one unit, so a failed insert does
			// not leave the old row deleted.
			conn.setAutoCommit(false);
			this.deleteAutoXbCheck(ojbAutoXbCheck, conn);
			this.insertAutoXbCheck(ojbAutoXbCheck, conn);
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			// conn is still null when loadNewConnection itself failed, so there is nothing to roll
			// back.
			if (conn != null) {
				try {
					conn.rollback();					
				} catch(Exception rollbackE) {
					
				}				
			}			
			logger.log("save出错.", e);
			throw new DataAccessException("save出错" + e.getMessage(), e);
		} finally {
			releaseConnection(conn);
		}
		return result;
	}
	
	/**
	 * Runs on the caller's connection and does not commit; save owns the transaction.
	 */
	private void deleteAutoXbCheck(AutoXbCheck ojbAutoXbCheck, Connection conn) {	
		PreparedStatement ps = null;		
		try {		
			String sql = autoXbCheckSqlBuilder.deleteAutoXbCheck();
			ps = conn.prepareStatement(sql);
			int paramIndex = 1;
			ps.setString(paramIndex++, ojbAutoXbCheck.getC_PROC_INST_ID());
			ps.setString(paramIndex++, ojbAutoXbCheck.getC_TASK_INST_ID());
			
			ps.executeUpdate();	
		} catch(Exception e) {
			logger.log("deleteAutoXbCheck出错.", e);
			throw new DataAccessException("deleteAutoXbCheck出错" + e.getMessage(), e);
		} finally {
			closeStatementFinal(ps);
		}	
	}
	
	private void insertAutoXbCheck(AutoXbCheck ojbAutoXbCheck, Connection conn) {	
		PreparedStatement ps = null;		
		try {		
			String sql = autoXbCheckSqlBuilder.insertAutoXbCheck();
			ps = conn.prepareStatement(sql);
			int paramIndex = 1;
			ps.setString(paramIndex++, ojbAutoXbCheck.getC_PROC_INST_ID());
			ps.setString(paramIndex++, ojbAutoXbCheck.getC_TASK_INST_ID());
			ps.setString(paramIndex++, ojbAutoXbCheck.getC_RESULT());
			ps.setString(paramIndex++, ojbAutoXbCheck.getC_START_TIME());
			ps.setString(paramIndex++, ojbAutoXbCheck.getC_END_TIME());
			Base64.Encoder encode = Base64.getEncoder();
			// Parameter order must match the column list in insertAutoXbCheck; the encoded log
			// goes in sixth, after C_END_TIME.
			ps.setString(paramIndex++, encode.encodeToString(CompressUtil.compress(ojbAutoXbCheck.getC_LOG())));
			ps.setString(paramIndex++, ojbAutoXbCheck.getC_UPDATE_BY());
			ps.setString(paramIndex++, ojbAutoXbCheck.getC_SCAN_TIME());
			
			ps.executeUpdate();	
		} catch(Exception e) {
			logger.log("insertAutoXbCheck出错.", e);
			throw new DataAccessException("insertAutoXbCheck出错" + e.getMessage(), e);
		} finally {
			closeStatementFinal(ps);
		}	
	}

}
