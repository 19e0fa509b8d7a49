/*
 * Computes the success, failure and warning counts and percentages of automatic task results for
 * one execution date. queryTaskStatus asks the typed builder for the SQL and binds EXE_DATE to its
 * single placeholder. It then reads the one aggregate row and fills a status object stamped with
 * the current time.
 */
package com.brabelor.fast.task.automatic.ittech.dao;

import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceTaskStatusPojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.util.HashMap;

/**
 * IT技术保障工作台_任务状态DAO
 */
public class ITTechnologyWorkSpaceTaskStatusDao extends GeneralDao {
	private ITTechnologyWorkSpaceTaskStatusSqlBuilder taskStatusSqlBuilder;
	
	public ITTechnologyWorkSpaceTaskStatusDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.taskStatusSqlBuilder = (ITTechnologyWorkSpaceTaskStatusSqlBuilder) sqlBuilder;
	}
	
	public ITTechnologyWorkSpaceTaskStatusPojo queryTaskStatus(HashMap<String, String> paraMap) {
		ITTechnologyWorkSpaceTaskStatusPojo result = new ITTechnologyWorkSpaceTaskStatusPojo();
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement psTemp = null;
		ResultSet rs = null;
		String sql = "";
		
		try {
			
			conn = this.loadNewConnection();
			// Auto-commit is switched off for the read and switched back on after the commit, so a
			// successful call returns the connection to the pool in auto-commit mode.
			conn.setAutoCommit(false);
			sql = this.taskStatusSqlBuilder.queryTaskStatus(paraMap);
			pstmt = conn.prepareStatement(sql);
			
			
			int iIndex = 1;
			//格式化百分比
			NumberFormat format = NumberFormat.getPercentInstance();
			// A percent instance with at least two decimals: 1 failure out of 3 gives 0.3333,
			// formatted as "33.33%", so the description becomes "失败33.33%".
			format.setMinimumFractionDigits(2);
			
			//执行日期 EXE_DATE
			pstmt.setString(iIndex++, paraMap.get("EXE_DATE") == null ? "" : String.valueOf(paraMap.get("EXE_DATE")));
			rs = pstmt.executeQuery();
			if (rs.next()) {
				int allCount = rs.getInt("allCount");
				result.setTotal(allCount);//设置总数
				result.setChangeTime(System.currentTimeMillis());
				
				// The aggregate query returns one row even when nothing matches. allCount is then
				// 0, and this branch avoids a 0/0 division.
				if (allCount > 0) {//总数大于0
					// 计算失败数，成功数，警告数，及他们的百分比
					result.setFailCount(rs.getInt("FailCount"));
					result.setSuccessCount(rs.getInt("SuccessCount"));
					result.setWarnCount(rs.getInt("WarnCount"));
					
					// Multiplying by 1.00 forces floating-point division. Plain int division would
					// give 0 for any count below allCount.
					result.setFailDesc("失败" + format.format(result.getFailCount() * 1.00 / allCount));
					result.setSuccessDesc("成功" + format.format(result.getSuccessCount() * 1.00 / allCount));
					result.setWarnDesc("警告" + format.format(result.getWarnCount() * 1.00 / allCount));
				} else {
					// 无数据时各项均为0
					result.setFailCount(0);
					result.setSuccessCount(0);
					result.setWarnCount(0);
					
					result.setFailDesc("失败0");
					result.setSuccessDesc("成功0");
					result.setWarnDesc("警告0");
				}
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt, psTemp);
			releaseConnection(conn);
		}
		return result;
	}
}
