/*
 * Runs read-only JDBC lookups for automatic processes, taking SQL text from the
 * AutomaticProcessAssistSqlBuilder given to the constructor. Each method opens a new connection,
 * binds parameters by position and reads the rows. Result set, statement and connection are
 * released in finally, on success and on failure. Errors come back as DataAccessException.
 */
package com.brabelor.fast.task.automatic.assist.dao;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticProcessAssistDao extends GeneralDao{
	private AutomaticProcessAssistSqlBuilder automaticProcessAssistSqlBuilder;
	public AutomaticProcessAssistDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool,sqlBuilder);
		// The builder must be an AutomaticProcessAssistSqlBuilder; any other SQLBuilder makes this
		// cast throw ClassCastException at construction.
		automaticProcessAssistSqlBuilder=(AutomaticProcessAssistSqlBuilder)sqlBuilder;
	}
	/**
	 * 根据多个参数查询流程实例集合
	 * @param paramMap 查询参数
	 * @return
	 */
	public List<ProcessInstance> queryProcessInstanceByParams(HashMap<String, String> paramMap){
		List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = automaticProcessAssistSqlBuilder.queryProcessByDateAndProcessCode();
			StringBuffer sb = new StringBuffer(sql);
			//获取流程实例状态
			if(paramMap.containsKey("status"))
				sb.append(" and C_STATUS = ? ");
			sql = sb.toString();
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			// A missing processCode or exeDate key binds null, and "= null" matches no rows, so
			// the list comes back empty.
			pstmt.setString(index++, paramMap.get("processCode"));
			pstmt.setString(index++, paramMap.get("exeDate"));
			//获取流程实例状态
			if(paramMap.containsKey("status"))
				pstmt.setString(index++, paramMap.get("status"));
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, this.sqlbuilder);
			while(rs.next()) {
				// Each row becomes one ProcessInstance, in the order the database returns them.
				ProcessInstance processInstance = (ProcessInstance)rsTools.ResultToBean(rs, ProcessInstance.class);
				processInstances.add(processInstance);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return processInstances;
	}
	/**
	 * 根据流程名称查询对应的code
	 * @param processName 查询参数
	 * @return
	 */
	public String queryProcessCodeByProcessName(String processName){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		// Stays "" when no process has that name.
		String processCode = "";
		try {
			conn = loadNewConnection();
			sql = automaticProcessAssistSqlBuilder.queryProcessCodeByProcessName();
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			pstmt.setString(index++, processName);
			rs = pstmt.executeQuery();
			// The SQL already limits the result to one row, the most recently updated process with
			// this name, so a single if is enough.
			if(rs.next()) {
				processCode = rs.getString("C_PROCESS_CODE");
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return processCode;
	}
	
	
	/**
	 * 根据端口集合获取开始端口
	 * @param portCodes
	 * @return
	 * @throws DataAccessException 
	 */
	public List<String> getFlowPort(List<String> portCodes) throws DataAccessException{
		List<String> list = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		// Null or empty input returns an empty list without opening a connection.
		if(portCodes==null || portCodes.size()<=0) {
			return list;
		}
		try {
			conn = loadNewConnection();
			sql = automaticProcessAssistSqlBuilder.getFlowPortSql();
			pstmt = conn.prepareStatement(sql);
			// All codes are bound as one array parameter, which the SQL expands with table(?), so
			// the statement text does not change with the number of codes.
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(portCodes.toArray(new String[portCodes.size()]),conn));
			rs = pstmt.executeQuery();
			while(rs.next()) {
				list.add(rs.getString("C_SELECT_VALUE"));
				// The loop stops after the first row, so the list holds at most one value even
				// when several codes match.
				break;
			}
		} catch (Exception ex) {
			logger.error("查询失败："+ex.getMessage(),ex);
			throw new DataAccessException(ex);
		}finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}
}
