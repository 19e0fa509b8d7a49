/*
 * Reads and writes rows of T_T_AUTO_PROCESS_LOG over JDBC, taking every SQL string from the
 * AutoProcessLogSqlBuilder passed to the constructor. Each method opens its own connection and
 * either maps rows onto AutoProcessLog objects or binds them as batch parameters. Any failure is
 * wrapped in DataAccessException, and the result set, statement and connection are closed in
 * finally. For detail queries the builder may trim the parameter-name list, so the SQL is built
 * before any value is bound.
 */
package com.brabelor.fast.task.automatic.process.log.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoProcessLogDao extends GeneralDao {
	private AutoProcessLogSqlBuilder autoProcessLogSqlBuilder;

	public AutoProcessLogDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// Casting here fails at construction if a different SQLBuilder is supplied, rather than
		// later inside a query.
		this.autoProcessLogSqlBuilder = (AutoProcessLogSqlBuilder) sqlBuilder;
	}

	/**
	 * Lists one summary row per process code, port and log type from the builder's fixed query.
	 * The parameter names are read, but the statement takes no bind values, so paraMap does not
	 * narrow the result.
	 */
	@Override
	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
			List<BasePojo> pojoList = new ArrayList();
			Connection conn = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			String sql = "";
			AutoProcessLog  autoProcessLog = null;
			try {
				List<String> paraNameList = this.getParaName(paraMap);
				conn = this.loadNewConnection();
				sql = ((AutoProcessLogSqlBuilder) this.sqlbuilder).getQueryConditionSql(paraNameList);
				pstmt = conn.prepareStatement(sql);
				int size = 0;
				rs = pstmt.executeQuery();
				while (rs.next()) {
					autoProcessLog = new AutoProcessLog();
					autoProcessLog.setC_NAME(rs.getString("C_NAME"));
					autoProcessLog.setC_LOG_TYPE(rs.getString("C_LOG_TYPE"));
					// Rows with no instance code are shown as root entries. For example, process
					// code P01 with an empty instance becomes process [root] and instance P01, so
					// the process code moves into the instance slot.
					if(StringUtil.IsNullOrEmpty(rs.getString("C_INSTANCE_CODE"))){
						//实例为空
						//流程名称置为【root】
						autoProcessLog.setC_PROCESS_CODE_NOVERSION("[root]");
						autoProcessLog.setC_INSTANCE_CODE(rs.getString("C_PROCESS_CODE_NOVERSION"));

					}else{
						autoProcessLog.setC_PROCESS_CODE_NOVERSION(rs.getString("C_PROCESS_CODE_NOVERSION"));
						autoProcessLog.setC_INSTANCE_CODE(rs.getString("C_INSTANCE_CODE"));
					}
					autoProcessLog.setC_PORT(rs.getString("C_PORT"));
					pojoList.add(autoProcessLog);
				}
			} catch (Exception ex) {
				throw new DataAccessException("查询失败："+ex.getMessage(), ex);
			} finally {
				this.closeResultSetFinal(rs);
				this.closeStatementFinal(pstmt);
				this.releaseConnection(conn);
			}
			return pojoList;
	}

	/**
	 * 查询明细依据条件
	 * @param paraMap 参数
	 * @return 列表
	 */
	public List<BasePojo> queryDetailByCondition(HashMap<String, Object> paraMap) {
		List<BasePojo> pojoList = new ArrayList();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		AutoProcessLog  autoProcessLog = null;
		try {
			List<String> paraNameList = this.getParaName(paraMap);
			conn = this.loadNewConnection();
			// The builder may remove C_PORT from paraNameList when its value is null, so this call
			// must come before the binding loop below. Each remaining name then matches one
			// placeholder, in the same order.
			sql = ((AutoProcessLogSqlBuilder) this.sqlbuilder).getQueryDetailConditionSql(paraNameList, paraMap);
			pstmt = conn.prepareStatement(sql);
			int size = 0;
			// Placeholders are 1-based: for [startTime, endTime], startTime binds at index 1 and
			// endTime at index 2.
			for (String name : paraNameList) {
				size ++;
				pstmt.setObject(size,paraMap.get(name));
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				autoProcessLog = new AutoProcessLog();
				autoProcessLog.setId(rs.getString("C_IDEN"));
				autoProcessLog.setC_NAME(rs.getString("C_NAME"));
				autoProcessLog.setC_SUBNAME(rs.getString("C_SUBNAME"));
				autoProcessLog.setC_PROCESS_CODE_NOVERSION(rs.getString("C_PROCESS_CODE_NOVERSION"));
				autoProcessLog.setC_PROCESS_CODE(rs.getString("C_PROCESS_CODE"));
				autoProcessLog.setC_INSTANCE_CODE(rs.getString("C_INSTANCE_CODE"));
				autoProcessLog.setC_TASK_CODE(rs.getString("C_TASK_CODE"));
				autoProcessLog.setC_OPER(rs.getString("C_OPER"));
				autoProcessLog.setC_OPER_TIME(rs.getTimestamp("C_OPER_TIME"));
				autoProcessLog.setC_USER_CODE(rs.getString("C_USER_CODE"));
				autoProcessLog.setC_PARAM(rs.getString("C_PARAM"));
				autoProcessLog.setC_IP(rs.getString("C_IP"));
				autoProcessLog.setC_RESULT(rs.getString("C_RESULT"));
				autoProcessLog.setC_LOG_TYPE(rs.getString("C_LOG_TYPE"));
				autoProcessLog.setC_END_TIME(rs.getTimestamp("C_END_TIME"));
				autoProcessLog.setC_PORT(rs.getString("C_PORT"));
				pojoList.add(autoProcessLog);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 新增自动化日志信息
	 * @param logs 日志
	 * @throws SQLException 异常
	 */
	public void insertAutoProcessLog(List<AutoProcessLog> logs) throws SQLException {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// Autocommit is off so the whole batch commits or rolls back as one unit.
			conn.setAutoCommit(false);
			sql = ((AutoProcessLogSqlBuilder) this.sqlbuilder).buildInsertBatchSql();
			pstmt = conn.prepareStatement(sql);
			// Indexes 1 to 15 follow the placeholders of buildInsertBatchSql in order. C_IDEN is
			// not bound because the SQL takes it from the sequence.
			for (AutoProcessLog log : logs){
				pstmt.setString(1,log.getC_PROCESS_CODE_NOVERSION());
				pstmt.setString(2,log.getC_PROCESS_CODE());
				pstmt.setString(3,log.getC_INSTANCE_CODE());
				pstmt.setString(4,log.getC_TASK_CODE());
				pstmt.setString(5,log.getC_NAME());
				pstmt.setString(6,log.getC_OPER());
				// Operation time must be set: a null here throws, and the catch turns that into a
				// rollback and DataAccessException. End time, bound below, may be null.
				pstmt.setTimestamp(7, new Timestamp(log.getC_OPER_TIME().getTime()));
				pstmt.setString(8,log.getC_USER_CODE());
				pstmt.setString(9,log.getC_PARAM());
				pstmt.setString(10,log.getC_LOG_TYPE());
				pstmt.setString(11,log.getC_IP());
				pstmt.setString(12,log.getC_RESULT());
				pstmt.setString(13,log.getC_SUBNAME());
				pstmt.setTimestamp(14, log.getC_END_TIME() == null ? null :new Timestamp(log.getC_END_TIME().getTime()));
				pstmt.setString(15,log.getC_PORT());
				pstmt.addBatch();
			}

			// An empty list reaches executeBatch with nothing added and commits no rows.
			pstmt.executeBatch();
			conn.commit();
		} catch (Exception ex) {
			if (conn != null) {
				conn.rollback();
			}
			throw new DataAccessException("插入失败："+ex.getMessage(), ex);
		} finally {
			if (conn != null) {
				// Autocommit is restored before releaseConnection, so the connection is handed
				// back in JDBC's default mode even after a failure.
				conn.setAutoCommit(true);
			}
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
}
