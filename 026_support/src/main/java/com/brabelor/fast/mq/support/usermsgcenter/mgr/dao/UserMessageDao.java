/*
 * Reads and writes user message rows on top of GeneralDao's pool, SQL builder and name resolver.
 * Most statements come from the builder cast to UserMessageSqlBuilder, so the DAO needs a builder
 * of that type; otherwise the cast fails and is reported as DataAccessException. Except for
 * insert, which uses the caller's connection, each method takes its own connection, binds
 * parameters, maps rows through setUserMessage and frees resources in finally. Update methods turn
 * autocommit off and pass an open-transaction flag to endTransFinal. Failures are rethrown as
 * DataAccessException.
 */
package com.brabelor.fast.mq.support.usermsgcenter.mgr.dao;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.msgcenter.TopicProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserMessageDao extends GeneralDao {
	public UserMessageDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	public UserMessageDao(DbPool pool, SQLBuilder builder, DBNameResolver dbNameResolver) {
		super(pool, builder, dbNameResolver);
	}

	/**
	 * Writes one message on the caller's connection and returns its id; nothing is committed or
	 * released here, so the caller owns the transaction. Parameters are bound by position 1 to 10,
	 * so their order must match the placeholders of buildInsertMessage.
	 */
	public <T extends BaseBean> String insert(T baseBean, Connection conn) throws DataAccessException {
		String ciden = "";
		PreparedStatement st = null;
		try {
			UserMessage m = (UserMessage) baseBean;
			String sql = ((UserMessageSqlBuilder) sqlbuilder).buildInsertMessage(dbNameResolver);
			ciden = m.getId();
			st = conn.prepareStatement(sql);
			st.setString(1, m.getId());
			st.setString(2, m.getSender());
			st.setInt(3, m.getSendType());
			st.setTimestamp(4, new java.sql.Timestamp(m.getSendDate().getTime()));
			st.setString(5, m.getUserCode());
			st.setInt(6, m.getReadFlag());
			st.setString(7, m.getFunCode());
			st.setString(8, m.getDataId());
			// Messages longer than 3500 characters are cut to their first 3000: a 4000-character
			// text is stored as characters 0 to 2999, while one of exactly 3500 is stored whole.
			st.setString(9, m.getMsg().length() > 3500 ? m.getMsg().substring(0, 3000) : m.getMsg());
			st.setString(10, m.getMsgType());
			st.addBatch();
			st.executeBatch();
		} catch (Exception ex) {
			// A ClassCastException when baseBean is not a UserMessage also ends up here and is
			// wrapped.
			throw new DataAccessException(ex);
		} finally {
			DbFun.closeStatementFinal(st);
		}
		return ciden;
	}

	/**
	 * Sets N_READ_FLAG to 1 for the listed ids in one UPDATE inside its own transaction; ids are
	 * bound as IN-list placeholders rather than concatenated into the SQL.
	 */
	public void updateReadFlag(List<String> messageIds) throws DataAccessException {
		Connection conn = null;
		PreparedStatement st = null;
		StringBuffer sb = new StringBuffer();
		boolean bTrans = false;
		try {
			String whereEx = "";
			// Only the count of ids matters here: three ids build ?,?,?, and the trailing comma is
			// then cut, giving ?,?,? inside the IN list.
			for (Iterator<String> it = messageIds.iterator(); it.hasNext();) {
				it.next();
				sb.append("?").append(",");
			}
			if (sb.length() > 0) {
				whereEx = sb.toString().substring(0, sb.length() - 1);
			}
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			// From here until after commit, the flag tells endTransFinal that the transaction is
			// still open.
			bTrans = true;
			String sql = "UPDATE T_M_MESSAGE SET N_READ_FLAG=1" + " WHERE C_ID IN (" + (whereEx + ")");
			st = conn.prepareStatement(sql);
			int index = 1;
			for (String messageId : messageIds) {
				st.setString(index++, messageId);
			}
			st.execute();
			conn.commit();
			conn.setAutoCommit(true);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			DbFun.closeStatementFinal(st);
			// bTrans is true here only when the commit was not reached.
			this.endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/**
	 * Returns messages matching sender, receiver, a date range and a keyword contained in the
	 * text, bound to the five placeholders of buildSelectMessage in that order.
	 */
	public List<UserMessageImpl> getUserMessage(String sender, String receiver, String startDate, String endDate,
			String keyword) {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
		try {
			String sql = ((UserMessageSqlBuilder) sqlbuilder).buildSelectMessage(dbNameResolver);
			conn = this.loadNewConnection();
			// Dates must be yyyy-MM-dd; an unparsable date makes parse throw, which comes back as
			// DataAccessException. Only the day is bound, as java.sql.Date.
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			st = conn.prepareStatement(sql);
			st.setString(1, sender);
			st.setString(2, receiver);
			st.setDate(3, new java.sql.Date(dateFormat.parse(startDate).getTime()));
			st.setDate(4, new java.sql.Date(dateFormat.parse(endDate).getTime()));
			// The keyword is wrapped in % so it matches anywhere in the content; abc becomes
			// %abc%.
			st.setString(5, "%" + keyword + "%");
			rs = st.executeQuery();
			while (rs.next()) {
				// Each row gets a fresh message from TopicProducer, cast to UserMessageImpl to fit
				// the returned list.
				UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
				setUserMessage(um, rs);
				list.add(um);
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Marks each id as read with the one-parameter statement from buildReadMessage, all in one
	 * batch and one transaction. Returns success after commit; on any failure it throws instead of
	 * returning.
	 */
	public String readMessage(String[] ids) {
		Connection conn = null;
		boolean bTrans = false;
		PreparedStatement st = null;
		String res = "failed";
		try {
			if (ids == null) {
				throw new InvalidParametersException("baseBean数据实例不能为空");
			}
			String sql = ((UserMessageSqlBuilder) sqlbuilder).buildReadMessage(dbNameResolver);
			conn = this.loadNewConnection();
			// bTrans is still false, so this turns autocommit off; bTrans then becomes true, so
			// the later setAutoCommit(bTrans) turns autocommit back on.
			conn.setAutoCommit(bTrans);
			bTrans = true;
			st = conn.prepareStatement(sql);
			// The same statement is reused, rebinding parameter 1 and queueing one batch entry per
			// id; an empty array queues nothing and still commits.
			for (int i = 0; i < ids.length; i++) {
				st.setString(1, ids[i]);
				st.addBatch();
			}
			st.executeBatch();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
			res = "success";
		} catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			DbFun.closeStatementFinal(st);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return res;
	}

	/**
	 * Filters on the d_date day rendered as yyyy-MM-dd text and compared as text with sdate, so
	 * sdate must use the same format for the comparison to order correctly.
	 */
	public List<UserMessageImpl> getMessageByDate(String dateType, String sdate) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
		try {
			conn = this.loadNewConnection();
			StringBuffer sqlBuff = new StringBuffer(((UserMessageSqlBuilder) sqlbuilder).getMessageByDateSQL());
			// dateType 3 selects rows from days before sdate; any other value, including null,
			// selects only rows from that exact day.
			if ("3".equalsIgnoreCase(dateType)) {
				sqlBuff.append(" where to_char(d_date,'yyyy-MM-dd') < ? ");
			} else {
				sqlBuff.append(" where to_char(d_date,'yyyy-MM-dd') = ? ");
			}
			pstmt = conn.prepareStatement(sqlBuff.toString());
			pstmt.setString(1, sdate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
				setUserMessage(um, rs);
				list.add(um);
			}
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Searches a receiver's messages of one type within a date range, newest first, with keyword
	 * and sender as optional filters appended to the builder's base query.
	 */
	public List<UserMessageImpl> getSearchMessage(String receiver, String sender, String msgType, String startDate,
			String endDate, String keyword) {
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			StringBuffer sqlBuff = new StringBuffer();

			sqlBuff.append(((UserMessageSqlBuilder) sqlbuilder).getResearchMessage(dbNameResolver));
			// An empty keyword or sender drops its condition, while null counts as given because
			// "".equalsIgnoreCase(null) is false. The same tests decide the binding below, which
			// keeps clauses and parameters aligned.
			if (!"".equalsIgnoreCase(keyword)) {
				sqlBuff.append(" and c_content like ?");
			}
			if (!"".equalsIgnoreCase(sender)) {
				sqlBuff.append(" and c_send_code = ?");
			}
			// Ordering is appended last so it follows every optional condition.
			sqlBuff.append(" order by d_date desc ");
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sqlBuff.toString());
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

			pstmt.setString(1, receiver);
			pstmt.setDate(2, new java.sql.Date(dateFormat.parse(startDate).getTime()));
			pstmt.setDate(3, new java.sql.Date(dateFormat.parse(endDate).getTime()));
			pstmt.setString(4, msgType);
			// optional conditions follow the four fixed parameters
			int paramIndex = 5;
			// With both filters given, the keyword takes index 5 and the sender 6; with only a
			// sender, the sender takes 5.
			if (!"".equalsIgnoreCase(keyword)) {
				pstmt.setString(paramIndex++, "%" + keyword + "%");
			}
			if (!"".equalsIgnoreCase(sender)) {
				pstmt.setString(paramIndex++, sender);
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
				setUserMessage(um, rs);
				list.add(um);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Runs the builder's condition query for the parameter names taken from paraMap, wrapped by
	 * buildPagingSql for the requested page. It binds each named value from paraMap in list order
	 * and returns the rows as message pojos.
	 */
	@Override
	public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			List<String> paraNameList = this.getParaName(paraMap);
			conn = this.loadNewConnection();

			String sql = this.sqlbuilder.getQueryConditionSql(paraNameList);

			sql = buildPagingSql(sql, page);
			pstmt = conn.prepareStatement(sql);
			this.logger.debug(sql);

			// When SqlUtil reports a search-type value, the last name is dropped before binding,
			// so it takes no placeholder.
			if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
				paraNameList.remove(paraNameList.size() - 1);
			}
			// Values are bound only when the SQL has a placeholder; indices run from 1 in the
			// order of paraNameList.
			if (sql.indexOf("?") > -1) {
				int index = 1;
				Object paraValue;
				for (String valueFieldName : paraNameList) {
					paraValue = paraMap.get(valueFieldName);
					pstmt.setObject(index, paraValue);
					this.logger.debug(index + ":" + paraValue);
					index++;
				}
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserMessage um = TopicProducer.createNewMessage();
				setUserMessage(um, rs);
				pojoList.add((BasePojo) um);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * Copies one row into um, looking up each column by the name dbNameResolver gives for the
	 * matching UserMessageColumnName constant. The result set therefore has to contain all ten
	 * columns, or getString/getInt throws.
	 */
	private void setUserMessage(UserMessage um, ResultSet rs) throws SQLException {
		try {
			um.setDataId(rs.getString(dbNameResolver.getColumnName(UserMessageColumnName.dataId)));
			um.setFunCode(rs.getString(dbNameResolver.getColumnName(UserMessageColumnName.funCode)));
			um.setId(rs.getString(dbNameResolver.getColumnName(UserMessageColumnName.id)));
			um.setMsg(rs.getString(dbNameResolver.getColumnName(UserMessageColumnName.msg)));
			um.setReadFlag(rs.getInt(dbNameResolver.getColumnName(UserMessageColumnName.readFlag)));
			// The timestamp becomes a java.util.Date, keeping the time of day.
			um.setSendDate(
					new java.util.Date(rs.getTimestamp(dbNameResolver.getColumnName(UserMessageColumnName.sendDate))
							.getTime()));
			um.setSendType(rs.getInt(dbNameResolver.getColumnName(UserMessageColumnName.sendType)));
			um.setUserCode(rs.getString(dbNameResolver.getColumnName(UserMessageColumnName.userCode)));
			um.setSender(rs.getString(dbNameResolver.getColumnName(UserMessageColumnName.sender)));
			um.setMsgType(rs.getString(dbNameResolver.getColumnName(UserMessageColumnName.msgType)));

		} catch (SQLException e) {
			throw new SQLException(e);
		}

	}

	/**
	 * Returns every row that the builder's one-placeholder query finds for userCode.
	 */
	public List<UserMessageImpl> queryMsgByUserCode(String userCode) {
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = ((UserMessageSqlBuilder) sqlbuilder).queryMsgByUserCodeSQL(dbNameResolver);
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
				setUserMessage(um, rs);
				list.add(um);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Same flow as queryMsgByUserCode, using the builder's unread query.
	 */
	public List<UserMessageImpl> queryUnReadMsgByUserCode(String userCode) {
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = ((UserMessageSqlBuilder) sqlbuilder).queryUnReadMsgByUserCode(dbNameResolver);
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
				setUserMessage(um, rs);
				list.add(um);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * The message types go into one array parameter built by sqlOverLongCondition on this
	 * connection. The SQL text does not depend on how many types are passed.
	 */
	public List<UserMessageImpl> queryUnReadMsgByUserCodeAndType(String userCode, String[] msgTypes) {
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = ((UserMessageSqlBuilder) sqlbuilder).queryUnReadMsgByUserCodeAndType(dbNameResolver);
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			pstmt.setArray(2, this.sqlOverLongCondition(msgTypes, conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
				setUserMessage(um, rs);
				list.add(um);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Reads the first column of the count query; if several rows come back, the last one wins, and
	 * with no rows the result stays 0.
	 */
	public int queryUnReadMsgCountByUserCode(String userCode) {
		int recCount = 0;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = ((UserMessageSqlBuilder) sqlbuilder).queryUnReadMsgCountByUserCode(dbNameResolver);
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				recCount = rs.getInt(1);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return recCount;
	}

	/**
	 * Groups receiver codes by the data id of each row: rows (d1,u1), (d1,u2) and (d2,u3) give d1
	 * mapped to [u1,u2] and d2 to [u3]. Returns null rather than an empty map when no rows match.
	 */
	public HashMap<String, List<String>> queryTartgetUsersByUserCode(String userCode) {
		HashMap<String, List<String>> returnMap = new HashMap<String, List<String>>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = ((UserMessageSqlBuilder) sqlbuilder).queryTartgetUsersByUserCode();
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String msgId = rs.getString(dbNameResolver.getColumnName(UserMessageColumnName.dataId));
				String recvCode = rs.getString(dbNameResolver.getColumnName(UserMessageColumnName.userCode));
				if (returnMap.containsKey(msgId)) {
					returnMap.get(msgId).add(recvCode);
				} else {
					List<String> recvList = new ArrayList<String>();
					recvList.add(recvCode);
					returnMap.put(msgId, recvList);
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		if (returnMap.size() == 0)
			return null;
		else
			return returnMap;
	}

	/**
	 * Marks messages of the given types as read for userCode in one transaction. Here the builder
	 * also receives msgTypes, while the types are still bound as a single array at parameter 2, in
	 * one batch entry.
	 */
	public String readMessageByUserCodeAndType(String userCode, String[] msgTypes) {
		Connection conn = null;
		boolean bTrans = false;
		PreparedStatement st = null;
		String res = "failed";
		try {
			String sql = ((UserMessageSqlBuilder) sqlbuilder).readMessageByUserCodeAndType(dbNameResolver, msgTypes);
			conn = this.loadNewConnection();
			// As in readMessage, false turns autocommit off here, and the later call with bTrans
			// set true turns it back on after commit.
			conn.setAutoCommit(bTrans);
			bTrans = true;
			st = conn.prepareStatement(sql);
			st.setString(1, userCode);
			st.setArray(2, this.sqlOverLongCondition(msgTypes, conn));
			st.addBatch();
			st.executeBatch();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
			res = "success";
		} catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			DbFun.closeStatementFinal(st);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
		return res;
	}
}
