/*
 * Reads and writes plan access rights, where each row grants one plan to either a post or a user.
 * insert expands one WorkSpacePlanRight into a batch of rows, and deleteByWsPlanCode clears them;
 * both run on the caller's connection. The query opens its own pooled connection and rebuilds the
 * object from the rows. Every SQL string comes from the SQLBuilder given to the constructor, and
 * it is cast to WorkSpacePlanRightSqlBuilder, so it must be that type.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanRight;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class WorkSpacePlanRightDao extends GeneralDao {

	public WorkSpacePlanRightDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	public void insert(WorkSpacePlanRight info, Connection c) throws DataAccessException {
		// A null info or an empty plan code writes nothing and returns quietly, with no error.
		if (info == null || StringUtil.IsNullOrEmpty(info.getC_WK_PLAN_CODE())) {
			return;
		}
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((WorkSpacePlanRightSqlBuilder) sqlbuilder).buildInsertSql(dbNameResolver);
			pst = c.prepareStatement(sql);
			// Records whether any row was added, so executeBatch runs only when the batch is not
			// empty.
			boolean needUpdateFlag = false;
			if (info.getC_RIGHT_POST() != null && info.getC_RIGHT_POST().size() > 0) {
				if (!needUpdateFlag) {
					needUpdateFlag = true;
				}
				for (String postCode : info.getC_RIGHT_POST()) {
					// Each row draws a new id from the sequence named after the table. A post row
					// stores an empty string in the user column, and a user row does the reverse.
					pst.setString(1, getSequenceNextNumber(c, getSequanceName(sqlbuilder.getTableName(dbNameResolver))));
					pst.setString(2, info.getC_WK_PLAN_CODE());
					pst.setString(3, postCode);
					pst.setString(4, "");
					pst.addBatch();
				}
			}
			if (info.getC_RIGHT_USER() != null && info.getC_RIGHT_USER().size() > 0) {
				if (!needUpdateFlag) {
					needUpdateFlag = true;
				}
				for (String userCode : info.getC_RIGHT_USER()) {
					pst.setString(1, getSequenceNextNumber(c, getSequanceName(sqlbuilder.getTableName(dbNameResolver))));
					pst.setString(2, info.getC_WK_PLAN_CODE());
					pst.setString(3, "");
					pst.setString(4, userCode);
					pst.addBatch();
				}
			}
			// Example: two post codes and one user code give three batched rows, sent by one
			// executeBatch. Only the statement is closed in finally; the connection stays open and
			// is left to the caller.
			if (needUpdateFlag) {
				pst.executeBatch();
				pst.clearBatch();
			}

		} catch (Exception ex) {
			// Any failure, including a sequence or SQL error partway through the batch, is
			// rethrown as DataAccessException.
			throw new DataAccessException("插入大盘权限数据出错：", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}


	public void deleteByWsPlanCode(String wsPlanCode, Connection c) throws DataAccessException {
		PreparedStatement pst = null;
		String sql = "";
		try {
			// Removes every right row for the plan code on the caller's connection; the statement
			// is closed whether or not it succeeds.
			sql = ((WorkSpacePlanRightSqlBuilder) sqlbuilder).buildDeleteSql(dbNameResolver);
			pst = c.prepareStatement(sql);
			pst.setString(1, wsPlanCode);
			pst.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除大盘权限数据出错！", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}

	public WorkSpacePlanRight queryWsPlanRightByWsPlanCode(String wsPlanCode) {
		// An empty code returns null. Otherwise an object is always returned, and its two lists
		// stay null when no rows match.
		if (StringUtil.IsNullOrEmpty(wsPlanCode)) {
			return null;
		}
		WorkSpacePlanRight info = new WorkSpacePlanRight();
		info.setC_WK_PLAN_CODE(wsPlanCode);
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((WorkSpacePlanRightSqlBuilder) sqlbuilder).buildSelectByWsPlanCodeSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, wsPlanCode);
			rs = st.executeQuery();
			while (rs.next()) {
				// Columns are read by the enum's raw column text, not by names resolved through
				// dbNameResolver.
				String postCode = rs.getString(WorkSpacePlanRightColumnName.postCode.toString());
				String userCode = rs.getString(WorkSpacePlanRightColumnName.userCode.toString());
				if (!StringUtil.IsNullOrEmpty(postCode)) {
					if (info.getC_RIGHT_POST() == null) {
						info.setC_RIGHT_POST(new ArrayList<String>());
					}
					info.getC_RIGHT_POST().add(postCode);
					// A row with a non-empty post code counts only as a post grant, and any user
					// code on that same row is ignored.
					continue;
				}
				if (!StringUtil.IsNullOrEmpty(userCode)) {
					if (info.getC_RIGHT_USER() == null) {
						info.setC_RIGHT_USER(new ArrayList<String>());
					}
					info.getC_RIGHT_USER().add(userCode);
				}
			}
		} catch (Exception e) {
			throw new DataAccessException("queryWsPlanRightByWsPlanCode出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			// This method obtained the connection itself, so it releases it here after closing the
			// result set and statement.
			releaseConnection(conn);
		}
		return info;
	}


}
