/*
 * Reads and deletes rows of the process-variable table using SQL taken from
 * AutomaticProcessVarSqlBuilder, which the constructor requires as its builder. The delete runs on
 * a connection the caller supplies so it can share the caller's transaction. Both queries open
 * their own connection and release it, with the result set and statement, in finally. Failures in
 * the delete and in both queries surface as DataAccessException, and the delete also logs the
 * error first.
 */
package com.brabelor.fast.task.automatic.process.var.dao;

import com.brabelor.fast.task.automatic.process.dao.AutoProcessColumnName;
import com.brabelor.fast.task.support.automatic.pojo.AutoParamProcessUsageVO;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessVar;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AutomaticProcessVarDao extends GeneralDao {

	private AutomaticProcessVarSqlBuilder varSqlBuilder;

	public AutomaticProcessVarDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast fails with ClassCastException for any other SQLBuilder, so callers must pass an
		// AutomaticProcessVarSqlBuilder.
		this.varSqlBuilder = (AutomaticProcessVarSqlBuilder) sqlBuilder;
	}

	/**
	 * Deletes every variable row of one process; the connection belongs to the caller, so only the
	 * statement is closed here and commit or rollback is left to the caller.
	 */
	public void deleteVarByProcessCode(Connection conn, String porcessCode) {

		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(this.varSqlBuilder
					.deleteVarByProcessCode());
			ps.setString(1, porcessCode);
			ps.executeUpdate();
		} catch (SQLException e) {
			logger.log("deleteVarByProcessCode失败。", e);
			throw new DataAccessException("deleteVarByProcessCode失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(ps);
		}

	}

	/**
	 * @param processCode
	 * @return List<AutoProcessVar>
	 */
	public List<AutoProcessVar> queryVarByProcessCode(String processCode) {

		List<AutoProcessVar> results = new ArrayList<AutoProcessVar>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = this.varSqlBuilder.queryVarByProcessCode();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, processCode);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				// The select only returns C_IDEN, C_PROCESS_CODE and C_VAR_CODE, so the line code
				// and name of each returned var stay unset; a process code with no rows yields an
				// empty list.
				AutoProcessVar objAutoProcessVar = new AutoProcessVar();
				results.add(objAutoProcessVar);
				objAutoProcessVar.setId(rs.getString("C_IDEN"));
				objAutoProcessVar.setC_PROCESS_CODE(rs
						.getString("C_PROCESS_CODE"));
				objAutoProcessVar.setC_VAR_CODE(rs.getString("C_VAR_CODE"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return results;
	}

	/**
	 * 根据变量参数查询流程信息(参数、自定义代码、条件等将变量参数的code作为变量声明code查询)
	 * @param paramValue
	 * @return
	 */
	public List<AutoParamProcessUsageVO> queryTaskParamLineUseage(String paramValue) {
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		List<AutoParamProcessUsageVO> list = new ArrayList<>();
		try {
			conn = this.loadNewConnection();
			String sql = this.varSqlBuilder.queryUsageParamLineSql();
			st = conn.prepareStatement(sql);
			st.setString(1, paramValue);
			rs = st.executeQuery();
			while (rs.next()) {
				// Each row becomes one usage entry; the mapping reads columns by label, so they
				// must match the aliases selected by queryUsageParamLineSql.
				AutoParamProcessUsageVO item = covertResultSet2VO(rs);
				list.add(item);
			}
		} catch (Exception e) {
			throw new DataAccessException("queryTaskParamLineUseage根据任务value参数配置引用信息异常", e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
		// No matches give null rather than an empty list, so callers must check for null before
		// iterating.
		return list.size() == 0 ? null : list;
	}

	private AutoParamProcessUsageVO covertResultSet2VO(ResultSet rs) throws SQLException {
		AutoParamProcessUsageVO item = new AutoParamProcessUsageVO();
		item.setSubProcFlag(rs.getString(AutoProcessColumnName.subProcFlag.getValue()));
		// Any flag other than "1", including null, is reported as 主流程; for example "1" gives 子流程
		// and "0" gives 主流程.
		item.setProcessType("1".equals(item.getSubProcFlag())?"子流程":"主流程");
		item.setProcessCode(rs.getString(AutoProcessColumnName.processCode.getValue()));
		item.setProcessName(rs.getString(AutoProcessColumnName.processName.getValue()));
		item.setLineCode(rs.getString(AutomaticProcessVarColumnName.c_LINE_CODE.toString()));
		item.setLineName(rs.getString(AutomaticProcessVarColumnName.c_LINE_NAME.toString()));
		return item;
	}
}
