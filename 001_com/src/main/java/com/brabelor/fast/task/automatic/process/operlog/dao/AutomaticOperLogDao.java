/*
 * Reads and writes process operation log rows in two tables, a current log and a history log,
 * using SQL strings from the AutomaticOperLogSqlBuilder passed to the constructor. Most methods
 * take their own pooled connection, bind parameters by position, and map result columns into
 * OperLogBean objects. They close the result set, statement and connection in finally and wrap any
 * failure in DataAccessException. The two batch inserts instead borrow the caller's connection, so
 * insertOperLogAndHis can run both in one transaction. Every generated id comes from the
 * SEQU_T_PROC_INST_OPER sequence, which both tables share.
 */
package com.brabelor.fast.task.automatic.process.operlog.dao;

import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutomaticOperLogDao extends GeneralDao{

	/**
	 * Same object as the base class's builder, kept under its concrete type so the log-specific
	 * SQL methods can be called.
	 */
	private AutomaticOperLogSqlBuilder automaticOperLogSqlBuilder;
	public AutomaticOperLogDao(DbPool pool,SQLBuilder sqlBuilder) {
		super(pool,sqlBuilder);
		// The builder passed in must be an AutomaticOperLogSqlBuilder, or this cast throws
		// ClassCastException and the DAO is never built.
		this.automaticOperLogSqlBuilder = (AutomaticOperLogSqlBuilder) sqlBuilder;
	}
	
	
	/**
	 * 根据流程实例ID和任务节点ID查询操作日志历史表
	 * @param paramMap
	 * @return
	 */
	public List<OperLogBean> queryOperLogHisByParams(HashMap<String, String> paramMap){
		List<OperLogBean> resList = new ArrayList<OperLogBean>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql="";
		try {
			// The connection is taken inside try, so a failure to get one is wrapped in
			// DataAccessException like any other error.
			conn = loadNewConnection();
			sql = automaticOperLogSqlBuilder.queryOperLogHisByParams();
			
			StringBuffer sb = new StringBuffer(sql);
			sql = sb.toString();
			pstmt = conn.prepareStatement(sql);
			// Parameters bind by position: process instance id first, then task node id. The
			// builder's SQL must list its placeholders in that order.
			int index=1;
			pstmt.setString(index++, paramMap.get("processInstId")); // C_PROC_INST_ID, —— 流程实例id
			pstmt.setString(index++, paramMap.get("taskId")); // C_TASK_ID, —— 任务节点id
			rs = pstmt.executeQuery();
			// Each row becomes one bean. With no matching rows the method returns an empty list,
			// never null.
			while(rs.next()){
				OperLogBean operLog = new OperLogBean();
				operLog.setId(rs.getString("C_IDEN")); // C_IDEN, id
				operLog.setC_PROC_INST_ID(rs.getString("C_PROC_INST_ID")); // C_PROC_INST_ID, 流程实例id
				operLog.setC_REASON(rs.getString("C_REASON")); // C_REASON, 原因
				operLog.setC_TASK_ID(rs.getString("C_TASK_ID")); // C_TASK_ID, 任务的节点ID
				operLog.setC_TASK_INST_ID(rs.getString("C_TASK_INST_ID")); // C_TASK_INST_ID, 任务实例ID
				operLog.setC_UPDATE_BY(rs.getString("C_UPDATE_BY")); // C_UPDATE_BY, 操作人
				// Modifier and modifyDate mirror update-by and update-time, so the bean's generic
				// audit fields hold the same values as the table columns.
				operLog.setModifier(operLog.getC_UPDATE_BY());
				operLog.setC_UPDATE_TIME(rs.getString("C_UPDATE_TIME")); // C_UPDATE_TIME, 操作时间
				operLog.setModifyDate(operLog.getC_UPDATE_TIME());
				operLog.setC_OPER(rs.getString("C_OPER")); // C_OPER, 操作类型
				operLog.setC_MAIN_PROC_INST_ID(rs.getString("C_MAIN_PROC_INST_ID")); // C_MAIN_PROC_INST_ID, 主流程实例ID
				operLog.setC_FULL_PROC_CODE(rs.getString("C_FULL_PROC_CODE")); // C_FULL_PROC_CODE, 全流程编码
				resList.add(operLog);
			}
		} catch (Exception ex) {
			// Any exception is rethrown with its message appended, including an SQLException or a
			// NullPointerException from a null paramMap.
			throw new DataAccessException("查询失败："+ ex.getMessage(), ex);
		} finally {
        	// Resources are released in reverse order of creation: result set, then statement,
        	// then connection.
        	closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		
		return resList;
	}
	
	
	/**
	 * 根据流程实例ID和任务节点ID查询流程操作日志表
	 * @param paramMap
	 * @return
	 */
	public List<OperLogBean> queryOperLogByParams(HashMap<String, String> paramMap){
		List<OperLogBean> resList = new ArrayList<OperLogBean>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql="";
		try {
			conn = loadNewConnection();
			sql = automaticOperLogSqlBuilder.queryOperLogByParams();
			
			StringBuffer sb = new StringBuffer(sql);
			sql = sb.toString();
			pstmt = conn.prepareStatement(sql);
			int index=1;
			pstmt.setString(index++, paramMap.get("processInstId")); // C_PROC_INST_ID, —— 流程实例id
			pstmt.setString(index++, paramMap.get("taskId")); // C_TASK_ID, —— 任务节点id
			rs = pstmt.executeQuery();
			while(rs.next()){
				// Only the identity, task, operation and process-code columns are read here.
				// Reason, operator and time stay unset in these beans, unlike in the history query
				// above.
				OperLogBean operLog = new OperLogBean();
				operLog.setId(rs.getString("C_IDEN")); // C_IDEN, id
				operLog.setC_PROC_INST_ID(rs.getString("C_PROC_INST_ID")); // C_PROC_INST_ID, 流程实例id
				operLog.setC_TASK_ID(rs.getString("C_TASK_ID")); // C_TASK_ID, 任务的节点ID
				operLog.setC_TASK_INST_ID(rs.getString("C_TASK_INST_ID")); // C_TASK_INST_ID, 任务实例ID
				operLog.setC_OPER(rs.getString("C_OPER")); // C_OPER, 操作类型
				operLog.setC_MAIN_PROC_INST_ID(rs.getString("C_MAIN_PROC_INST_ID")); // C_MAIN_PROC_INST_ID, 主流程实例ID
				operLog.setC_FULL_PROC_CODE(rs.getString("C_FULL_PROC_CODE")); // C_FULL_PROC_CODE, 全流程编码
				resList.add(operLog);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ ex.getMessage(), ex);
		} finally {
        	closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		
		return resList;
	}
	
	
	/**
	 * 新增流程操作日志表
	 * @param operLogBean
	 */
	public void insertIntoOperLog(OperLogBean operLogBean) {
		Connection conn = null;
		PreparedStatement pstmt = null;
        String sql = "";
		try {
			conn = loadNewConnection();
			sql =automaticOperLogSqlBuilder.insertIntoOperLog();
			pstmt = conn.prepareStatement(sql);
			int index=1;
			String iden = getSequenceNextNumber(conn, "SEQU_T_PROC_INST_OPER");
			operLogBean.setId(iden);
			pstmt.setString(index++, iden);
			pstmt.setString(index++, operLogBean.getC_PROC_INST_ID()); // C_PROC_INST_ID, 流程实例id
			if (StringUtil.IsNullOrEmpty(operLogBean.getC_TASK_INST_ID())) {  /* 任务实例id为空时以空格代替，避免插入表时报错 */
				pstmt.setString(index++," ");
			}else {
				pstmt.setString(index++,operLogBean.getC_TASK_INST_ID()); // C_TASK_INST_ID, 任务实例id
            }
            pstmt.setString(index++,operLogBean.getC_TASK_ID()); // C_TASK_ID, 任务节点ID
			pstmt.setString(index++,operLogBean.getC_OPER()); // C_OPER, 操作类型
			pstmt.setString(index++,operLogBean.getC_MAIN_PROC_INST_ID()); // C_MAIN_PROC_INST_ID, 主流程实例ID
			pstmt.setString(index++,operLogBean.getC_FULL_PROC_CODE()); // C_FULL_PROC_CODE, 全流程编码
			// A null or empty operation name or value is stored as a single space, the same
			// treatment the task instance id gets.
			pstmt.setString(index++,StringUtil.IsNullOrEmpty(operLogBean.getC_OPER_NAME())?" ":operLogBean.getC_OPER_NAME()); // C_OPER_NAME, 操作名称
			pstmt.setString(index++,StringUtil.IsNullOrEmpty(operLogBean.getC_OPER_VALE())?" ":operLogBean.getC_OPER_VALE()); // C_OPER_VALE, 操作值
			// The invalid flag is bound only for the current table. The history insert omits it
			// and binds update time, operator and reason instead.
			pstmt.setInt(index++,operLogBean.getN_INVALID()); // N_INVALID, 是否失效
			pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("插入操作日志出错！", ex);
        } finally {
            this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
	
	/**
	 * 新增流程操作日志历史表
	 * @param operLogBean
	 */
	public void insertIntoOperLogHis(OperLogBean operLogBean) {
		Connection conn = null;
		PreparedStatement pstmt = null;
        String sql = "";
		try {
			conn = loadNewConnection();
			sql =automaticOperLogSqlBuilder.insertIntoOperLogHis();
			pstmt = conn.prepareStatement(sql);
			int index=1;
			// A sequence value is drawn on every call, even when the bean already has an id and
			// the value goes unused. For example, bean id "1050" puts "1050" in the history row,
			// while a null or empty id uses the fresh value.
			String iden = getSequenceNextNumber(conn, "SEQU_T_PROC_INST_OPER");
			pstmt.setString(index++,StringUtil.IsNullOrEmpty(operLogBean.getId())?iden:operLogBean.getId()); // C_IDEN, id
			pstmt.setString(index++,operLogBean.getC_PROC_INST_ID()); // C_PROC_INST_ID, 流程实例id
			if (StringUtil.IsNullOrEmpty(operLogBean.getC_TASK_INST_ID())) {  /* 任务实例id为空时以空格代替，避免插入表时报错 */
				pstmt.setString(index++," ");
			}else {
				pstmt.setString(index++,operLogBean.getC_TASK_INST_ID()); // C_TASK_INST_ID, 任务实例id
            }
            pstmt.setString(index++,operLogBean.getC_TASK_ID()); // C_TASK_ID, 任务节点ID
			pstmt.setString(index++,operLogBean.getC_OPER()); // C_OPER, 操作类型
			pstmt.setString(index++,operLogBean.getC_UPDATE_TIME()); // C_UPDATE_TIME, 操作时间
			pstmt.setString(index++,operLogBean.getC_UPDATE_BY()); // C_UPDATE_BY, 操作人
			pstmt.setString(index++,operLogBean.getC_REASON()); // C_REASON, 信息
			pstmt.setString(index++,operLogBean.getC_MAIN_PROC_INST_ID()); // C_MAIN_PROC_INST_ID, 主流程实例ID
			pstmt.setString(index++,operLogBean.getC_FULL_PROC_CODE()); // C_FULL_PROC_CODE, 全流程编码
			pstmt.setString(index++,StringUtil.IsNullOrEmpty(operLogBean.getC_OPER_NAME())?" ":operLogBean.getC_OPER_NAME()); // C_OPER_NAME, 操作名称
			pstmt.setString(index++,StringUtil.IsNullOrEmpty(operLogBean.getC_OPER_VALE())?" ":operLogBean.getC_OPER_VALE()); // C_OPER_VALE, 操作值
			pstmt.executeUpdate();
			
        } catch (Exception ex) {
            throw new DataAccessException("插入操作日志历史出错！", ex);
        } finally {
            this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
	
	
	/**
	 * 根据流程实例ID和任务节点ID删除流程操作日志
	 * @param operLogBean
	 */
	public void deleteOperLog(OperLogBean operLogBean) {
		Connection conn = null;
		PreparedStatement pstmt = null;
        String sql = "";
		try {
			conn = loadNewConnection();
			sql = automaticOperLogSqlBuilder.deleteOperLog();
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			// Rows are matched on process instance id and task node id only. Other bean fields are
			// ignored.
			pstmt.setString(index++,operLogBean.getC_PROC_INST_ID());
			pstmt.setString(index++,operLogBean.getC_TASK_ID());
			pstmt.executeUpdate();
		} catch (Exception ex) {
            throw new DataAccessException("插入操作日志历史出错！", ex);
        } finally {
            this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
	
	
	/**
	 * @Desc:批量新增流程操作日志表
	 * @param [operLogs, conn]
	 * @return void
	 */
	public void insertOperLog(List<OperLogBean> operLogs,Connection conn) {
		// The caller owns the connection. This method neither commits nor closes it, and closes
		// only its own statement.
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			sql = automaticOperLogSqlBuilder.insertIntoOperLog();
			pstmt = conn.prepareStatement(sql);
			for (OperLogBean operLogBean : operLogs) {
				// The index restarts at 1 for each bean because every batch entry rebinds all
				// parameters.
				int index=1;
				// Each row gets a fresh sequence value during batching. Unlike insertIntoOperLog,
				// the id is not written back into the bean, so the history batch draws different
				// ids for the same beans.
				pstmt.setString(index++, getSequenceNextNumber(conn, "SEQU_T_PROC_INST_OPER")); // C_IDEN, id
				pstmt.setString(index++, operLogBean.getC_PROC_INST_ID()); // C_PROC_INST_ID, 流程实例id
				if (StringUtil.IsNullOrEmpty(operLogBean.getC_TASK_INST_ID())) { /* 任务实例id为空时以空格代替，避免插入表时报错 */
					pstmt.setString(index++," ");
				}else {
					pstmt.setString(index++,operLogBean.getC_TASK_INST_ID()); // C_TASK_INST_ID, 任务实例id
	            }
				pstmt.setString(index++,operLogBean.getC_TASK_ID()); // C_TASK_ID, 任务节点ID
				pstmt.setString(index++,operLogBean.getC_OPER()); // C_OPER, 操作类型
				pstmt.setString(index++,operLogBean.getC_MAIN_PROC_INST_ID()); // C_MAIN_PROC_INST_ID, 主流程实例ID
				pstmt.setString(index++,operLogBean.getC_FULL_PROC_CODE()); // C_FULL_PROC_CODE, 全流程编码
				pstmt.setString(index++,StringUtil.IsNullOrEmpty(operLogBean.getC_OPER_NAME())?" ":operLogBean.getC_OPER_NAME()); // C_OPER_NAME, 操作名称
				pstmt.setString(index++,StringUtil.IsNullOrEmpty(operLogBean.getC_OPER_VALE())?" ":operLogBean.getC_OPER_VALE()); // C_OPER_VALE, 操作值
				pstmt.setInt(index++,operLogBean.getN_INVALID()); // N_INVALID, 是否失效
				pstmt.addBatch();
			}
			pstmt.executeBatch();
			// Clearing after execution leaves the statement with no queued entries before it is
			// closed.
			pstmt.clearBatch();
		}catch (Exception e){
			throw new DataAccessException("插入操作日志历史出错！", e);
		}finally {
			this.closeStatementFinal(pstmt);
		}
	}
	
	
	/**
	 * @Desc:批量新增流程操作日志历史表
	 * @param [operLogs, conn]
	 * @return void
	 */
	public void insertOperLogHis(List<OperLogBean> operLogs,Connection conn) {
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			sql = automaticOperLogSqlBuilder.insertIntoOperLogHis();
			pstmt = conn.prepareStatement(sql);
			for (OperLogBean operLogBean : operLogs) {
				int index=1;
				// Unlike insertIntoOperLogHis, any id already on the bean is ignored and a new
				// sequence value is always used.
				pstmt.setString(index++, getSequenceNextNumber(conn, "SEQU_T_PROC_INST_OPER")); // C_IDEN, id
				pstmt.setString(index++, operLogBean.getC_PROC_INST_ID()); // C_PROC_INST_ID, 流程实例id
				if (StringUtil.IsNullOrEmpty(operLogBean.getC_TASK_INST_ID())) { /* 任务实例id为空时以空格代替，避免插入表时报错 */
					pstmt.setString(index++," ");
				}else {
					pstmt.setString(index++,operLogBean.getC_TASK_INST_ID()); // C_TASK_INST_ID, 任务实例id
	            }
				pstmt.setString(index++,operLogBean.getC_TASK_ID()); // C_TASK_ID, 任务节点ID
				pstmt.setString(index++,operLogBean.getC_OPER()); // C_OPER, 操作类型
				pstmt.setString(index++,operLogBean.getC_UPDATE_TIME()); // C_UPDATE_TIME, 操作时间
				pstmt.setString(index++,operLogBean.getC_UPDATE_BY()); // C_UPDATE_BY, 操作人
				pstmt.setString(index++,operLogBean.getC_REASON()); // C_REASON, 原因
				pstmt.setString(index++,operLogBean.getC_MAIN_PROC_INST_ID()); // C_MAIN_PROC_INST_ID, 主流程实例ID
				pstmt.setString(index++,operLogBean.getC_FULL_PROC_CODE()); // C_FULL_PROC_CODE, 全流程编码
				pstmt.setString(index++,StringUtil.IsNullOrEmpty(operLogBean.getC_OPER_NAME())?" ":operLogBean.getC_OPER_NAME()); // C_OPER_NAME, 操作名称
				pstmt.setString(index++,StringUtil.IsNullOrEmpty(operLogBean.getC_OPER_VALE())?" ":operLogBean.getC_OPER_VALE()); // C_OPER_VALE, 操作值
				pstmt.addBatch();
			}
			pstmt.executeBatch();
			pstmt.clearBatch();
		}catch (Exception e){
			throw new DataAccessException("插入操作日志历史出错！", e);
		}finally {
			this.closeStatementFinal(pstmt);
		}
	}
	
	
	/**
	 * @Desc:批量新增流程操作日志和流程操作日志历史
	 * @param [operLogs]
	 * @return void
	 */
	public void insertOperLogAndHis(List<OperLogBean> operLogs) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = loadNewConnection();
			// Auto-commit is switched off so both batches, current table first and then history,
			// commit or roll back together on this one connection.
			conn.setAutoCommit(false);
			insertOperLog(operLogs, conn);
			insertOperLogHis(operLogs, conn);
			conn.commit();
			// Auto-commit is restored after the commit so the connection goes back to the pool in
			// its usual mode.
			conn.setAutoCommit(true);
		}catch(Exception ex){
			//回滚事务
			if(conn!=null){
				try {
					// A failed rollback is only logged, so the original exception is still the one
					// thrown to the caller.
					conn.rollback();
				} catch (Exception e) {
					logger.error("回滚事务失败。",e);
				}
			}
			throw new DataAccessException("插入操作日志历史出错！", ex);
		}finally {
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
	
	
	/**
	 * 根据流程id和任务id查询操作日志表
	 * 查询流程对应任务节点操作日志
	 * @param processInstanceId
	 * @param taskId
	 */
	public OperLogBean queryOperLogByInstIdAndTaskCode(String processInstanceId, String taskId){
		// Stays null when no row matches. If several rows match, only the first one the query
		// returns is mapped.
		OperLogBean operLog = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = automaticOperLogSqlBuilder.queryOperLogByInstIdAndTaskCode();
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			pstmt.setString(index++, processInstanceId); /* c_proc_inst_id, 流程实例id */
			pstmt.setString(index++, taskId); /* c_task_id, 任务id */
			rs = pstmt.executeQuery();
			if (rs.next()) {
				operLog = new OperLogBean();
				operLog.setId(rs.getString("C_IDEN")); // C_IDEN, id
				operLog.setC_PROC_INST_ID(rs.getString("C_PROC_INST_ID")); // C_PROC_INST_ID, 流程实例id
				operLog.setC_TASK_ID(rs.getString("C_TASK_ID")); // C_TASK_ID, 任务的节点ID
				operLog.setC_TASK_INST_ID(rs.getString("C_TASK_INST_ID")); // C_TASK_INST_ID, 任务实例ID
				operLog.setC_OPER(rs.getString("C_OPER")); // C_OPER, 操作类型
				operLog.setC_MAIN_PROC_INST_ID(rs.getString("C_MAIN_PROC_INST_ID")); // C_MAIN_PROC_INST_ID, 主流程实例ID
				operLog.setC_FULL_PROC_CODE(rs.getString("C_FULL_PROC_CODE")); // C_FULL_PROC_CODE, 全流程编码
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return operLog;
	}

	
	/**
	 * 根据流程实例ID查询流程操作日志表
	 * @param processInstanceId
	 * @return
	 */
	public List<OperLogBean> queryOperLogByInstId(String processInstanceId){
		// Returns every current-log row for the instance, whatever its task node, in the order the
		// builder's SQL gives.
		List<OperLogBean> resList = new ArrayList<OperLogBean>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql="";
		try {
			conn = loadNewConnection();
			sql = automaticOperLogSqlBuilder.queryOperLogByInstId();
			
			StringBuffer sb = new StringBuffer(sql);
			sql = sb.toString();
			pstmt = conn.prepareStatement(sql);
			int index=1;
			pstmt.setString(index++, processInstanceId); // C_PROC_INST_ID, —— 流程实例id
			rs = pstmt.executeQuery();
			while(rs.next()){
				OperLogBean operLog = new OperLogBean();
				operLog.setId(rs.getString("C_IDEN")); // C_IDEN, id
				operLog.setC_PROC_INST_ID(rs.getString("C_PROC_INST_ID")); // C_PROC_INST_ID, 流程实例id
				operLog.setC_TASK_ID(rs.getString("C_TASK_ID")); // C_TASK_ID, 任务的节点ID
				operLog.setC_TASK_INST_ID(rs.getString("C_TASK_INST_ID")); // C_TASK_INST_ID, 任务实例ID
				operLog.setC_OPER(rs.getString("C_OPER")); // C_OPER, 操作类型
				operLog.setC_MAIN_PROC_INST_ID(rs.getString("C_MAIN_PROC_INST_ID")); // C_MAIN_PROC_INST_ID, 主流程实例ID
				operLog.setC_FULL_PROC_CODE(rs.getString("C_FULL_PROC_CODE")); // C_FULL_PROC_CODE, 全流程编码
				resList.add(operLog);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		
		return resList;
	}
	
	/**
	 * 根据流程实例ID查询流程操作日志历史表
	 * @param procInstId
	 * @return
	 */
	public List<OperLogBean> queryOperLogHisByProcInstId(String procInstId){
		List<OperLogBean> resList = new ArrayList<OperLogBean>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql="";
		try {
			conn = loadNewConnection();
			sql = automaticOperLogSqlBuilder.queryOperLogHisByProcInstId();
			
			StringBuffer sb = new StringBuffer(sql);
			sql = sb.toString();
			pstmt = conn.prepareStatement(sql);
			// Single placeholder: the process instance id.
			pstmt.setString(1, procInstId); // C_PROC_INST_ID, —— 流程实例id
			rs = pstmt.executeQuery();
			while(rs.next()){
				OperLogBean operLog = new OperLogBean();
				operLog.setId(rs.getString("C_IDEN")); // C_IDEN, id
				operLog.setC_PROC_INST_ID(rs.getString("C_PROC_INST_ID")); // C_PROC_INST_ID, 流程实例id
				operLog.setC_REASON(rs.getString("C_REASON")); // C_REASON, 原因
				operLog.setC_TASK_ID(rs.getString("C_TASK_ID")); // C_TASK_ID, 任务的节点ID
				operLog.setC_TASK_INST_ID(rs.getString("C_TASK_INST_ID")); // C_TASK_INST_ID, 任务实例ID
				operLog.setC_UPDATE_BY(rs.getString("C_UPDATE_BY")); // C_UPDATE_BY, 操作人
				operLog.setModifier(operLog.getC_UPDATE_BY());
				operLog.setC_UPDATE_TIME(rs.getString("C_UPDATE_TIME")); // C_UPDATE_TIME, 操作时间
				operLog.setModifyDate(operLog.getC_UPDATE_TIME());
				operLog.setC_OPER(rs.getString("C_OPER")); // C_OPER, 操作类型
				operLog.setC_MAIN_PROC_INST_ID(rs.getString("C_MAIN_PROC_INST_ID")); // C_MAIN_PROC_INST_ID, 主流程实例ID
				operLog.setC_FULL_PROC_CODE(rs.getString("C_FULL_PROC_CODE")); // C_FULL_PROC_CODE, 全流程编码
				resList.add(operLog);
			}
		} catch (Exception ex) {
			throw new DataAccessException("queryOperLogHisByProcInstId查询失败："+ ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		
		return resList;
	}
	

	
	/**
	 * 更换子流程操作日志及历史表相关的实例id
	 * @param procInstId
	 * @param changeInstId
	 */
	public void changeSubProcOperLogInstId(String procInstId,String changeInstId){
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql="";
		try {
			conn = loadNewConnection();
			// All four updates run in one transaction, so either every id change lands or none
			// does.
			conn.setAutoCommit(false);
			sql = "update t_t_proc_inst_oper set c_proc_inst_id=? where c_proc_inst_id=?  ";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, procInstId);
			pstmt.setString(2, changeInstId);
			pstmt.executeUpdate();
			
			// Each statement is closed before the variable is reused. Otherwise only the last one
			// would reach the close in finally.
			closeStatementFinal(pstmt);
			sql = "update t_t_proc_inst_oper_his set c_proc_inst_id=? where c_proc_inst_id=?  ";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, procInstId);
			pstmt.setString(2, changeInstId);
			pstmt.executeUpdate();
			
			closeStatementFinal(pstmt);
			// Next, ids that begin with changeInstId are rewritten. For example, with changeInstId
			// "A1" and procInstId "B2", the id "A1.3" becomes "B2.3". REPLACE swaps every
			// occurrence of the old value in the string, not only the prefix.
			sql = "update t_t_proc_inst_oper set c_proc_inst_id=replace(c_proc_inst_id,?,?) where  c_proc_inst_id like ?  ";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, changeInstId);
			pstmt.setString(2, procInstId);
			pstmt.setString(3, changeInstId+"%");
			pstmt.executeUpdate();
			
			closeStatementFinal(pstmt);
			sql = "update t_t_proc_inst_oper_his set c_proc_inst_id=replace(c_proc_inst_id,?,?) where  c_proc_inst_id like ?   ";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, changeInstId);
			pstmt.setString(2, procInstId);
			pstmt.setString(3, changeInstId+"%");
			pstmt.executeUpdate();
			
			conn.commit();
			conn.setAutoCommit(true);
			
		} catch (Exception ex) {
			if(conn!=null){
				try {
					conn.rollback();
				} catch (Exception e) {
					logger.error("回滚事务失败。",e);
				}
			}
			throw new DataAccessException("更换操作日志历史出错！", ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}
	
	/**
	 * 根据流程实例ID查询流程节点下，上次文件扫描操作信息
	 * @param procInstId
	 * @param taskId
	 * @return
	 */
	public OperLogBean queryLastFileScanOperLogHisByProcInstIdAndTaskId(String procInstId, String taskId){
		// Only the first returned row is mapped, so which entry counts as the last one depends on
		// the ordering in the builder's SQL. The result is null when nothing matches.
		OperLogBean operLog = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql="";
		try {
			conn = loadNewConnection();
			sql = automaticOperLogSqlBuilder.queryLastFileScanOperLogHisByProcInstIdAndTaskId();
			
			pstmt = conn.prepareStatement(sql);
			int index=1;
			pstmt.setString(index++, procInstId); // C_PROC_INST_ID, —— 流程实例id
			pstmt.setString(index++, taskId);  // 任务节点ID
			rs = pstmt.executeQuery();
			if(rs.next()){
				// Only id, process, task, task instance, update time and operation are filled. All
				// other fields stay unset.
				operLog = new OperLogBean();
				operLog.setId(rs.getString("C_IDEN")); // C_IDEN, id
				operLog.setC_PROC_INST_ID(rs.getString("C_PROC_INST_ID")); // C_PROC_INST_ID, 流程实例id
				operLog.setC_TASK_ID(rs.getString("C_TASK_ID")); // C_TASK_ID, 任务的节点ID
				operLog.setC_TASK_INST_ID(rs.getString("C_TASK_INST_ID")); // C_TASK_INST_ID, 任务实例ID
				operLog.setC_UPDATE_TIME(rs.getString("C_UPDATE_TIME")); // C_UPDATE_TIME, 操作时间
				operLog.setC_OPER(rs.getString("C_OPER")); // C_OPER, 操作类型
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ ex.getMessage(), ex);
		} finally {
        	closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return operLog;
	}

	/**
	 * 根据流程实例ID、操作类型删除日志表预警状态
	 * @param operLogBean
	 */
	public void deleteWarningOperLog(OperLogBean operLogBean) {
		Connection conn = null;
		PreparedStatement pstmt = null;
        String sql = "";
		try {
			conn = loadNewConnection();
			sql = automaticOperLogSqlBuilder.deleteWarningStatusOperLog();
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			// Three placeholders in order: process instance id, task node id, operation type.
			pstmt.setString(index++,operLogBean.getC_PROC_INST_ID()); // C_PROC_INST_ID, 流程实例ID
			pstmt.setString(index++,operLogBean.getC_TASK_ID()); // C_TASK_ID, 任务节点ID
			pstmt.setString(index++,operLogBean.getC_OPER()); // C_OPER, 操作类型
			pstmt.executeUpdate();
		} catch (Exception ex) {
            throw new DataAccessException("删除预警状态操作日志出错！", ex);
        } finally {
            this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
	
	/**
	 * 根据流程实例ID和任务节点ID删除表操作日志
	 */
	public void deleteOperLogHis(String procInstId, List<String> deletedTaskNodeKeys) {
		Connection conn = null;
		PreparedStatement pstmt = null;
        String sql = "";
		try {
			// The key list is turned into an array before any connection is taken. A null list
			// fails here and is wrapped in DataAccessException.
			String[] nodeKeysArray = deletedTaskNodeKeys.toArray(new String[0]);
			conn = loadNewConnection();
			
			// History rows are deleted first and current-log rows second. Both statements share
			// this connection and follow its commit mode, since no transaction is opened here.
			sql = automaticOperLogSqlBuilder.deleteOperLogHis();
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			pstmt.setString(index++,procInstId); // C_PROC_INST_ID, 流程实例ID
			pstmt.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(nodeKeysArray, conn)); // C_TASK_ID, 任务节点id
			pstmt.executeUpdate();
			pstmt.clearParameters();
			
			this.closeStatementFinal(pstmt);
			sql = automaticOperLogSqlBuilder.deleteOperLogByTaskId();
			pstmt = conn.prepareStatement(sql);
			index = 1;
			pstmt.setString(index++,procInstId); // C_PROC_INST_ID, 流程实例ID
			pstmt.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(nodeKeysArray, conn)); // C_TASK_ID, 任务节点id
			pstmt.executeUpdate();
		} catch (Exception ex) {
            throw new DataAccessException("插入操作日志历史出错！", ex);
        } finally {
            this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		
	}

	/**
	 * 根据流程实例ID删除表操作日志
	 * @param procInstId
	 */
	public void deleteOperLogHisByInstId(String procInstId) {
		Connection conn = null;
		PreparedStatement pstmt = null;
        String sql = "";
		try {
			conn = loadNewConnection();
			
			// Same two-step removal as deleteOperLogHis, history table first and then the current
			// table, but matching on process instance id alone.
			sql = automaticOperLogSqlBuilder.deleteOperLogHisByInstId();
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			pstmt.setString(index++,procInstId); // C_PROC_INST_ID, 流程实例ID
			pstmt.executeUpdate();
			pstmt.clearParameters();
			
			this.closeStatementFinal(pstmt);
			sql = automaticOperLogSqlBuilder.deleteOperLogByInstId();
			pstmt = conn.prepareStatement(sql);
			index = 1;
			pstmt.setString(index++,procInstId); // C_PROC_INST_ID, 流程实例ID
			pstmt.executeUpdate();
		} catch (Exception ex) {
            throw new DataAccessException("插入操作日志历史出错！", ex);
        } finally {
            this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		
	}
}
