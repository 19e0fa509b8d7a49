/*
 * Stores, removes and reads trigger rows through JDBC, using the SQL text from its SQLBuilder and
 * the table and column names that dbNameResolver supplies. Each write opens its own connection,
 * turns auto-commit off, commits, then turns auto-commit back on, and its finally block closes the
 * statement, ends any open transaction and releases the connection. The two-argument batch insert
 * instead runs on a caller's connection and leaves the commit to that caller. Repeat days travel
 * as a comma-separated string: buildDays writes it and parseDays turns it back into an int array
 * when rows are read.
 */
package com.brabelor.framework.task.trigger.dao;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.trigger.TriggerType;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.DateUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 触发器Dao
 */

public class TriggerDao extends GeneralDao {

	/**
	 * The builder is kept by GeneralDao as sqlbuilder; delete(String) casts it, so it must be a
	 * TriggerSqlBuilder for that method to work.
	 */
	public TriggerDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	public void insert(TriggerDesc t) throws DataAccessException {
		Connection conn = null;
		PreparedStatement st = null;
		String sql = "";
		// bTrans is false when passed to setAutoCommit, so auto-commit goes off, and it is then
		// set true to mark an open transaction; after the commit it turns auto-commit back on and
		// is cleared, so endTransFinal sees true only when a step between opening and committing
		// threw.
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			sql = sqlbuilder.buildInsertSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			// Positions follow the column order of TriggerSqlBuilder.buildInsertSql: id, taskDesc,
			// type, repeatEvery, repeatOn, startOn, endType, endOn. The id is written as t already
			// holds it, unlike the batch insert, which draws a new one per row.
			st.setString(1, t.getId());
			st.setString(2, t.getTaskDesc());
			st.setInt(3, t.getType().value());
			st.setInt(4, t.getRepeatEvery());
			st.setString(5, buildDays(t));
			st.setTimestamp(6, t.getStartOn() == null ? null : new Timestamp(t.getStartOn().getTime()));
			st.setInt(7, t.getEndType().value());
			st.setString(8, t.getEndOn());

			st.executeUpdate();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException("保存触发器数据出错", ex);
		} finally {
			closeStatementFinal(st);
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	@Override
	public <T extends BaseBean> List<String> insert(List<T> list) throws DataAccessException {
		// Owns the connection and the transaction, delegates the rows to insert(list, conn), and
		// commits the whole list at once.
		Connection conn = null;
		boolean trans = false;
		List<String> lstRes = null;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(trans);
			trans = true;
			lstRes = insert(list, conn);
			conn.setAutoCommit(false);
			conn.commit();
			conn.setAutoCommit(trans);
			// Reached only after the commit, so a failure on any row leaves trans true for
			// endTransFinal and no row of the list is committed here.
			trans = false;
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			endTransFinal(conn, trans);
			releaseConnection(conn);
		}
		return lstRes;
	}

	/**
	 * 批量插入触发器
	 * 
	 * @param list
	 *            要插入的触发器
	 */
	@Override
	public <T extends BaseBean> List<String> insert(List<T> list, Connection conn) throws DataAccessException {
		// Uses the caller's connection and never commits, closes or releases it, so whether the
		// batch persists depends on the caller's transaction.
		PreparedStatement st = null;
		List<String> lstRes = new ArrayList<String>();
		try {
			String sql = sqlbuilder.buildInsertSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			for (int i = 0; i < list.size(); i++) {
				TriggerDesc trigger = (TriggerDesc) list.get(i);
				// Each element gets a fresh id from the trigger sequence, replacing any id it
				// held, and the ids are returned in list order; an empty list gives an empty
				// result. An element that is not a TriggerDesc fails the cast and the whole call.
				String id = getSequenceNextNumber(conn, dbNameResolver.getSequenceName(TriggerTable.TriggerDesc));
				trigger.setId(id);
				lstRes.add(id);
				st.setString(1, trigger.getId());
				st.setString(2, trigger.getTaskDesc());
				st.setInt(3, trigger.getType().value());
				st.setInt(4, trigger.getRepeatEvery());
				st.setString(5, buildDays(trigger));
				// A null start time is stored as SQL NULL.
				st.setTimestamp(6, trigger.getStartOn() == null ? null : new Timestamp(trigger.getStartOn().getTime()));
				st.setInt(7, trigger.getEndType().value());
				st.setString(8, trigger.getEndOn());
				st.addBatch();
			}

			// Rows are sent together after the loop, not one by one as they are bound.
			st.executeBatch();
			st.clearBatch();
		} catch (Exception ex) {
			throw new DataAccessException("保存触发器失败：" + ex.getMessage(), ex);
		} finally {
			DbFun.closeStatementFinal(st);
		}
		return lstRes;
	}

	/**
	 * Deletes the single row whose id equals t's id, using buildDeleteSql.
	 */
	public void delete(TriggerDesc t) throws DataAccessException {
		Connection conn = null;
		PreparedStatement st = null;
		String sql = "";
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			sql = sqlbuilder.buildDeleteSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, t.getId());
			st.executeUpdate();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException("删除触发器数据出错", ex);
		} finally {
			closeStatementFinal(st);
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/**
	 * 根据任务ID删除触发器
	 * 
	 * @param taskid
	 *            :要删除触发器的任务ID
	 */
	public void delete(String taskid) {
		Connection conn = null;
		PreparedStatement st = null;
		String sql = "";
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			// The cast needs the constructor's builder to be a TriggerSqlBuilder, otherwise the
			// ClassCastException is wrapped like any other failure. The built SQL matches on the
			// taskDesc column, so every row whose taskDesc equals taskid is removed.
			sql = ((TriggerSqlBuilder) sqlbuilder).buildDeleteSqlByTaskID(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, taskid);
			st.executeUpdate();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException("删除触发器数据出错", ex);
		} finally {
			closeStatementFinal(st);
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/**
	 * 根据whereEx的ID查询触发器表
	 */
	public <S extends BaseBean> List<TriggerDesc> select(TriggerDesc whereEx) throws DataAccessException {
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement st = null;
		StringBuilder buf = null;
		List<TriggerDesc> list = new ArrayList<TriggerDesc>();
		try {
			conn = loadNewConnection();
			// buildSelectSql ends at the table name, so the filter on id is appended here.
			buf = new StringBuilder(sqlbuilder.buildSelectSql(dbNameResolver));
			buf.append(" WHERE ");
			buf.append(dbNameResolver.getColumnName(TriggerColumnName.id)).append(" =? ");

			st = conn.prepareStatement(buf.toString());
			st.setString(1, whereEx.getId());

			rs = st.executeQuery();
			while (rs.next()) {
				TriggerDesc trigger = new TriggerDesc();
				trigger.setId(rs.getString(dbNameResolver.getColumnName(TriggerColumnName.id)));
				trigger.setEndOn(rs.getString(dbNameResolver.getColumnName(TriggerColumnName.endOn)));
				// Stored int codes are mapped back with valueOf, the reverse of the value() calls
				// used on insert.
				trigger.setEndType(EndType.valueOf(rs.getInt(dbNameResolver.getColumnName(TriggerColumnName.endType))));
				trigger.setRepeatEvery(rs.getInt(dbNameResolver.getColumnName(TriggerColumnName.repeatEvery)));
				trigger.setRepeatOn(parseDays(rs.getString(dbNameResolver.getColumnName(TriggerColumnName.repeatOn))));
				// The start column is read as text and parsed by DateUtil with the pattern
				// yyyy-MM-dd HH:mm:ss, so its text form must follow that pattern.
				trigger.setStartOn(DateUtil.stringtoDate(rs.getString(dbNameResolver.getColumnName(TriggerColumnName.startOn)), "yyyy-MM-dd HH:mm:ss"));
				trigger.setTaskDesc(rs.getString(dbNameResolver.getColumnName(TriggerColumnName.taskDesc)));
				trigger.setType(TriggerType.valueOf(rs.getInt(dbNameResolver.getColumnName(TriggerColumnName.type))));
				list.add(trigger);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询触发器数据出错", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 根据任务ID，查询出结果集
	 */
	public <S extends BaseBean> List<TriggerDesc> selectByID(String taskId) throws DataAccessException {
		ArrayList<TriggerDesc> list = new ArrayList<TriggerDesc>();

		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		StringBuilder sql = null;
		try {
			conn = loadNewConnection();
			sql = new StringBuilder(sqlbuilder.buildSelectSql(dbNameResolver));
			sql.append(" WHERE ");
			// Filters on the taskDesc column, the same column buildDeleteSqlByTaskID uses,
			// returning every trigger stored under that value.
			sql.append(dbNameResolver.getColumnName(TriggerColumnName.taskDesc)).append("=?");

			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, taskId);
			rs = pst.executeQuery();

			while (rs.next()) {
				TriggerDesc trigger = new TriggerDesc();
				trigger.setId(rs.getString(dbNameResolver.getColumnName(TriggerColumnName.id)));
				trigger.setEndOn(rs.getString(dbNameResolver.getColumnName(TriggerColumnName.endOn)));
				trigger.setEndType(EndType.valueOf(rs.getInt(dbNameResolver.getColumnName(TriggerColumnName.endType))));
				trigger.setRepeatEvery(rs.getInt(dbNameResolver.getColumnName(TriggerColumnName.repeatEvery)));
				trigger.setRepeatOn(parseDays(rs.getString(dbNameResolver.getColumnName(TriggerColumnName.repeatOn))));
				// A null start column is read back as a null start time.
				Timestamp startTs = rs.getTimestamp(dbNameResolver.getColumnName(TriggerColumnName.startOn));
				trigger.setStartOn(startTs == null ? null : new Date(startTs.getTime()));
				trigger.setTaskDesc(rs.getString(dbNameResolver.getColumnName(TriggerColumnName.taskDesc)));
				trigger.setType(TriggerType.valueOf(rs.getInt(dbNameResolver.getColumnName(TriggerColumnName.type))));
				list.add(trigger);
			}
		} catch (Exception e) {
			throw new DataAccessException("查询触发器信息出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Joins the repeat days with commas, for example {1, 3, 5} becomes 1,3,5. An empty array
	 * leaves the buffer empty and, like a null array, is stored as a single space, which parseDays
	 * reads back as no days.
	 */
	private String buildDays(TriggerDesc trigger) {
		if (trigger.getRepeatOn() != null) {
			StringBuffer buf = new StringBuffer();
			for (int i : trigger.getRepeatOn()) {
				buf.append(i).append(",");
			}
			// Every day appends at least one digit and a comma, so a non-empty buffer always ends
			// in a comma; for {2} the buffer 2, is cut to 2.
			if (buf.length() > 1) {
				buf.setLength(buf.length() - 1);
			}
			if (buf.length()==0) {
				buf.append(" ");
			}
			return buf.toString();
		} else {
			return " ";
		}
	}

	/**
	 * Reverse of buildDays: null, empty or blank text such as the stored single space gives an
	 * empty array, and 1,3,5 gives {1, 3, 5}. A part that is not a plain integer makes
	 * Integer.parseInt throw, which the calling select wraps in DataAccessException.
	 */
	private int[] parseDays(String s) {
		int[] array = new int[0];
		if (!StringUtil.IsNullOrEmpty(s) && !StringUtil.IsNullOrEmpty(s.trim())) {
			String[] arr = s.split(",");
			array = new int[arr.length];
			for (int i = 0; i < arr.length; i++) {
				array[i] = Integer.parseInt(arr[i]);
			}
		}
		return array;
	}
}
