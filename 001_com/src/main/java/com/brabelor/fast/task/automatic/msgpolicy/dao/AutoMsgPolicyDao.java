/*
 * Answers multi-instance progress questions for the automated message policy by running SQL from
 * AutoMsgPolicySqlBuilder, which every method casts sqlbuilder to. Each method opens its own
 * connection, binds parameters in placeholder order, reduces the rows to a flag, a count map or a
 * name list, and releases everything in finally. Failures are rethrown as DataAccessException with
 * the cause attached.
 */
package com.brabelor.fast.task.automatic.msgpolicy.dao;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动化群消息策略Dao
 *
 */
public class AutoMsgPolicyDao extends GeneralDao {

	public AutoMsgPolicyDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/**
	 * True when the count of latest COMPLETED instances for processCode reaches dimensionSize. For
	 * example, with dimensionSize 3, three completed bind values give true and two give false.
	 */
	public boolean checkProcessIsComplete(int dimensionSize, String processCode, String exeDate) {
		boolean flag = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// Auto-commit is off so the AutomaticHepler extraction and the count query share one
			// transaction, committed only after both succeed; on an exception the commit is
			// skipped.
			conn.setAutoCommit(false);
			AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, true, true, new ArrayList<String>() {{
				this.add(processCode);
			}}, true);
			sql = ((AutoMsgPolicySqlBuilder) sqlbuilder).checkProcessIsFinish();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, processCode);
			pstmt.setString(2, exeDate);
			// One exeDate fills the business start time and both input time conditions.
			pstmt.setString(3, exeDate);
			pstmt.setString(4, exeDate);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				int sucCount = rs.getInt("sucCount");
				//此处的判断条件 ,可以更改成别的判断
				flag = sucCount >= dimensionSize;
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new DataAccessException("多实例判断流程是否完成,查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return flag;
	}

	/**
	 * Each row is one batch instance that has started task taskId, so a batchCount of 0 or less
	 * yields true even with no rows.
	 */
	public boolean checkBatchTaskIsBegin(int batchCount, String batchId, String taskId, String processCode) {
		boolean flag = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			conn = loadNewConnection();
			sql = ((AutoMsgPolicySqlBuilder) sqlbuilder).queryBatchTaskByInstBatchIdAndtaskId();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, batchId);
			pstmt.setString(2, processCode);
			pstmt.setString(3, taskId);
			rs = pstmt.executeQuery();
			int taskCount = 0;
			while (rs.next()) {
				taskCount++;
			}
			flag = (taskCount >= batchCount);
		} catch (Exception ex) {
			throw new DataAccessException("多实例判断同批次任务是否均开始,查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return flag;
	}

	/**
	 * Code 0 rows are ignored, and unknown codes raise only total. Example: codes 000000, 100000
	 * (A), 100000 (B) and 0 give suc 1, fail 2, total 3 and failInst A|B.
	 */
	public Map<String, String> queryBatchTaskExeResult(String batchId, String taskId, String processCode) {
		Map<String, String> returnMap = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = ((AutoMsgPolicySqlBuilder) sqlbuilder).queryBatchTaskExeResult();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, batchId);
			pstmt.setString(2, processCode);
			pstmt.setString(3, taskId);
			rs = pstmt.executeQuery();
			int failcnt = 0;
			int warncnt = 0;
			int totalcount = 0;
			int succnt = 0;
			StringBuilder sb = new StringBuilder();
			while (rs.next()) {
				String resultCode = rs.getString("c_result_code");
				if ("0".equals(resultCode)) {
					continue;
				}
				totalcount += 1;
				String instName = rs.getString("c_instance_name");
				if ("100000".equals(resultCode)) {
					failcnt += 1;
					sb.append(instName + "|");
				} else if ("000000".equals(resultCode)) {
					succnt += 1;
				} else if ("200000".equals(resultCode)) {
					warncnt += 1;
				}
			}
			returnMap.put("fail", failcnt + "");
			returnMap.put("warn", warncnt + "");
			returnMap.put("suc", succnt + "");
			if (failcnt > 0) {
				// Drops the trailing separator; failcnt above 0 guarantees the builder is not
				// empty.
				returnMap.put("failInst", sb.substring(0, sb.length() - 1));
			}
			returnMap.put("total", totalcount + "");
		} catch (Exception ex) {
			throw new DataAccessException("多实例查询同批次任务结果统计信息,查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return returnMap;
	}

	public List<String> queryTodoBatchInatanceByTask(String batchId, String taskId, String opType,String processCode) {
		List<String> list = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = ((AutoMsgPolicySqlBuilder) sqlbuilder).queryBatchForceSkipInatanceByTask();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, batchId);
			pstmt.setString(2, processCode);
			pstmt.setString(3, taskId);
			pstmt.setString(4, opType);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				list.add(rs.getString("c_instance_name"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("多实例查询做过强制跳过的实例,查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return list;
	}

}
