/*
 * Writes SQL monitor plans to the database with hand-bound prepared statements. The constructor
 * keeps the builder as a SqlMonitorPlanSqlBuilder to take its fixed insert and update SQL. The
 * public updateById opens its own connection and transaction around the private per-row loop,
 * while insert runs on a connection the caller supplies and commits nothing itself. Failures are
 * logged and rethrown as DataAccessException.
 */
package com.brabelor.fast.doctor.sqlMonitor.dao;

import com.brabelor.fast.doctor.support.sqlMonitor.pojo.SqlMonitorPlan;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.List;

/**
* 功能说明描述 SQL监控方案
* SQL监控方案自定义方法
*/

public class SqlMonitorPlanDao extends GeneralDao {
	private SqlMonitorPlanSqlBuilder sqlMonitorPlanSqlbuilder = null;
	public SqlMonitorPlanDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException if any other SQLBuilder is passed in.
		sqlMonitorPlanSqlbuilder=(SqlMonitorPlanSqlBuilder) sqlBuilder;
	}
	public <T extends BasePojo> void updateById(List<T> pojoList) throws DataAccessException {
		Connection conn = null;
		boolean bTrans = false;
		try {
			if(pojoList == null || pojoList.size() == 0)
				throw new InvalidParametersException("baseBean数据实例不能为空");
			conn = loadNewConnection();
			// bTrans is false here, so this turns auto-commit off; it is then set true so
			// endTransFinal sees an open transaction if anything below throws.
			conn.setAutoCommit(bTrans);
			bTrans = true;
			updateById(pojoList, conn);
			conn.commit();
			// bTrans is now true, so this restores auto-commit after the commit, and clearing the
			// flag tells endTransFinal the transaction has already ended.
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} 
		catch (Exception ex) {
			logger.error("更新失败：" + ex.getMessage(), ex);
			throw new DataAccessException(ex);
		} finally {
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	public <T extends BaseBean> String insert(T baseBean, Connection conn) throws DataAccessException {
		String ciden = "";
		PreparedStatement pstmt = null;
		String  sql=sqlMonitorPlanSqlbuilder.getInsertSql();
		try {
			SqlMonitorPlan planPojo=(SqlMonitorPlan) baseBean;
			// The id comes from the sequence named after the resolved table name and is bound as
			// the first value.
			ciden = getSequenceNextNumber(conn, getSequanceName(sqlbuilder.getTableName(dbNameResolver)));
			pstmt = conn.prepareStatement(sql);
			// Indexes 1 to 18 follow the column order of getInsertSql; creator and creation time
			// are not written. D_BEGIN and D_END must be non-null, since getTime is called on
			// them.
			pstmt.setString(1, ciden);
			pstmt.setString(2, planPojo.getC_PLAN_NAME());
			pstmt.setString(3, planPojo.getC_IP());
			pstmt.setInt(4, planPojo.getN_PORT());
			pstmt.setString(5, planPojo.getC_TYPE());
			pstmt.setString(6, planPojo.getC_METRIC());
			pstmt.setInt(7, planPojo.getN_THRESHOLD());
			pstmt.setString(8, planPojo.getC_THRESHOLD_UNIT());
			pstmt.setInt(9, planPojo.getN_TOPN());
			pstmt.setTimestamp(10, new Timestamp(planPojo.getD_BEGIN().getTime()));
			pstmt.setTimestamp(11, new Timestamp(planPojo.getD_END().getTime()));
			pstmt.setInt(12, planPojo.getN_PERIOD());
			pstmt.setString(13, planPojo.getC_PERIOD_UNIT());
			pstmt.setInt(14, planPojo.getAuditState());
			pstmt.setString(15, planPojo.getAuditDate());
			pstmt.setString(16, planPojo.getOperator());
			pstmt.setString(17, planPojo.getModifier());
			pstmt.setString(18, planPojo.getModifyDate());
			pstmt.execute();
		}
		catch (Exception e) {
			logger.error("插入失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeStatementFinal(pstmt);
		}
        // The id is stored on the pojo only after execute has succeeded.
        if(baseBean instanceof BasePojo) {
        	((BasePojo)baseBean).setId(ciden);
        }
		return ciden;
	}

	private <T extends BasePojo> void updateById(List<T> pojoList, Connection conn) throws DataAccessException {
		PreparedStatement pstmt = null;
		String sql = sqlMonitorPlanSqlbuilder.getUpdateSql();
		try {
			for (T basePojo : pojoList) {
				SqlMonitorPlan planPojo=(SqlMonitorPlan) basePojo;
				// A new statement for each row, closed at the end of each pass; every row runs on
				// the caller's connection and so inside the transaction opened by the public
				// updateById.
				pstmt = conn.prepareStatement(sql);
				// Parameters follow getUpdateSql: plan name and creator columns are not updated,
				// and index 17 binds the id for the where clause.
				pstmt.setString(1, planPojo.getC_IP());
				pstmt.setInt(2, planPojo.getN_PORT());
				pstmt.setString(3, planPojo.getC_TYPE());
				pstmt.setString(4, planPojo.getC_METRIC());
				pstmt.setInt(5, planPojo.getN_THRESHOLD());
				pstmt.setString(6, planPojo.getC_THRESHOLD_UNIT());
				pstmt.setInt(7, planPojo.getN_TOPN());
				pstmt.setTimestamp(8, new Timestamp(planPojo.getD_BEGIN().getTime()));
				pstmt.setTimestamp(9, new Timestamp(planPojo.getD_END().getTime()));
				pstmt.setInt(10, planPojo.getN_PERIOD());
				pstmt.setString(11, planPojo.getC_PERIOD_UNIT());
				pstmt.setInt(12, planPojo.getAuditState());
				pstmt.setString(13, planPojo.getAuditDate());
				pstmt.setString(14, planPojo.getOperator());
				pstmt.setString(15, planPojo.getModifier());
				pstmt.setString(16, planPojo.getModifyDate());
				pstmt.setString(17, planPojo.getId());
				pstmt.executeUpdate();
				closeStatementFinal(pstmt);
			}
		}
		catch (Exception e) {
			logger.error("更新失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeStatementFinal(pstmt);
		}
	}
}
