/*
 * Reads and writes user-message rows over JDBC for the message center. Most methods take SQL from
 * the injected builder cast to UserMessageSqlBuilder, bind parameters by position, and map each
 * result row through setUserMessage into a message created by TopicProducer.createNewMessage.
 * insert works on a connection the caller passes in and leaves it open. Every other method opens
 * its own connection with loadNewConnection and releases it in finally. The two update methods run
 * inside a transaction whose open or closed state is tracked in bTrans for endTransFinal. Failures
 * are wrapped in DataAccessException.
 */
package com.brabelor.fast.systemmanager.mq.dao;

import com.brabelor.fast.mq.support.usermsgcenter.mgr.dao.UserMessageSqlBuilder;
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
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserMessageDao extends GeneralDao {

	/**
	 * Both constructors pass everything to GeneralDao. The builder should be a
	 * UserMessageSqlBuilder, because most methods here cast this.sqlbuilder to that type.
	 */
	public UserMessageDao(DbPool pool, SQLBuilder builder) {
		super(pool, builder);
	}

    public UserMessageDao(DbPool pool, SQLBuilder builder,
            DBNameResolver dbNameResolver) {
        super(pool, builder, dbNameResolver);
    }

    /**
     * Writes one message and returns its id. The ten bind positions must follow the placeholder
     * order of buildInsertMessage. A bean that is not a UserMessage fails the cast, and that error
     * is rethrown as DataAccessException.
     */
    @Override
	public <T extends BaseBean> String insert(T baseBean, Connection conn) throws DataAccessException {
		String ciden = "";
		PreparedStatement st = null;
		try {
			UserMessage m = (UserMessage) baseBean;
			String sql = ((UserMessageSqlBuilder) this.sqlbuilder).buildInsertMessage(this.dbNameResolver);
			ciden = m.getId();
			st = conn.prepareStatement(sql);
			st.setString(1, m.getId());
			st.setString(2, m.getSender());
			st.setInt(3, m.getSendType());
			// The send date is bound as a Timestamp so the time of day is kept. A null send date
			// throws here.
			st.setTimestamp(4, new Timestamp(m.getSendDate().getTime()));
			st.setString(5, m.getUserCode());
			st.setInt(6, m.getReadFlag());
			st.setString(7, m.getFunCode());
			st.setString(8, m.getDataId());
			// Content is cut only when it exceeds 3500 characters, and then it is cut to the first
			// 3000. So 3500 characters are stored whole, while 3501 or 4000 characters are stored
			// as 3000. A null message throws, and the error is wrapped.
			st.setString(9, ((m.getMsg().length() > 3500) ? m.getMsg().substring(0, 3000) : m.getMsg()));
			st.setString(10, m.getMsgType());
			// The batch holds a single row, so executeBatch runs exactly this one insert.
			st.addBatch();
			st.executeBatch();
			/**
			 * 严禁随意释放连接
			 */
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			// Only the statement is closed here. Commit and release of conn stay with whoever
			// passed it in.
			DbFun.closeStatementFinal(st);
		}
		return ciden;
	}

	
	/**
	 * Sets the read flag to 1 for all given ids in one UPDATE. The loop adds one "?," per id, so
	 * three ids give "?,?,?," and the trim below turns that into "?,?,?".
	 */
	public void updateReadFlag(List<String> messageIds) throws DataAccessException {

		Connection conn = null;
		boolean bTrans = false;
		PreparedStatement st = null;
		StringBuffer sb=new StringBuffer();
		try {
			String whereEx = "";
			Iterator<String> it = messageIds.iterator();
			while(it.hasNext()) {
				it.next();
				sb.append("?");
				sb.append(",");
			}

			// Drops the trailing comma left by the loop.
			if(sb.length()>0) {
				whereEx = sb.toString().substring(0,sb.length()-1);
			}

			conn = this.loadNewConnection();
            // Autocommit is turned off and bTrans set before any work, so that if something fails
            // before the commit, endTransFinal in finally sees a transaction that is still open.
            conn.setAutoCommit(false);
            bTrans = true;

			String sql = "UPDATE T_M_MESSAGE SET N_READ_FLAG=1 WHERE C_ID IN (" + whereEx + ")";
			st = conn.prepareStatement(sql);
			for (int i = 0; i < messageIds.size(); i++) {
				st.setString(i + 1, messageIds.get(i));
			}

			st.execute();
			conn.commit();
			// Autocommit is restored and the flag cleared only after a successful commit, telling
			// endTransFinal that nothing is left open.
			conn.setAutoCommit(true);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException(ex);
		} finally {
			closeStatementFinal(st);
			// The statement is closed first, then the transaction is ended, then the connection
			// goes back to the pool.
			this.endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/**
	 * Returns messages matching sender, receiver, a date range and a keyword, in the parameter
	 * order of buildSelectMessage. Both dates must parse as yyyy-MM-dd. A parse error or a null
	 * date becomes a DataAccessException.
	 */
	public List<UserMessageImpl> getUserMessage(String sender, String receiver, String startDate, String endDate,
			String keyword) {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
		try {
			String sql = ((UserMessageSqlBuilder) this.sqlbuilder).buildSelectMessage(this.dbNameResolver);

			conn = this.loadNewConnection();

			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			st = conn.prepareStatement(sql);

			st.setString(1, sender);
			st.setString(2, receiver);
			// Each parsed date becomes a java.sql.Date at local midnight of that day.
			st.setDate(3, new Date(dateFormat.parse(startDate).getTime()));
			st.setDate(4, new Date(dateFormat.parse(endDate).getTime()));
			// The keyword is wrapped in % on both sides, giving a contains-style pattern.
			st.setString(5, "%" + keyword + "%");
			rs = st.executeQuery();
			while (rs.next()) {
				// Each row fills a new message from TopicProducer, which must be a UserMessageImpl
				// for the cast to succeed.
				UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
				this.setUserMessage(um, rs);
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
     * Marks the given messages read with one batched statement per id, committed together. It
     * returns "success" whenever it returns normally, and any failure, including a null array,
     * leaves as DataAccessException. An empty array commits an empty batch and still returns
     * "success".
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
            String sql = ((UserMessageSqlBuilder) this.sqlbuilder).buildReadMessage(this.dbNameResolver);
            conn = this.loadNewConnection();
            // bTrans is still false at this point, so this call turns autocommit off. The flag
            // becomes true right after.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            st = conn.prepareStatement(sql);
            for (int i = 0; i < ids.length; i++) {
                // The builder's statement has a single placeholder, so each id adds one batch
                // entry.
                st.setString(1, ids[i]);
                st.addBatch();
            }
            st.executeBatch();
            conn.commit();
            // bTrans is true here, so this call switches autocommit back on before the flag is
            // cleared.
            conn.setAutoCommit(bTrans);
            bTrans = false;
            res = "success";
        } catch (Exception ex) {
            throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
        } finally {
            DbFun.closeStatementFinal(st);
            this.endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
        return res;
    }

	/**
	 * Returns messages by their formatted send day. A dateType of "3" (ignoring case) selects days
	 * before sdate, and any other value, null included, selects that exact day. The comparison is
	 * on yyyy-MM-dd text, which sorts in date order, so sdate must use the same zero-padded form.
	 */
	public List<UserMessageImpl> getMessageByDate(String dateType, String sdate) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();

		try {
            conn = this.loadNewConnection();
			StringBuffer sqlBuff = new StringBuffer(((UserMessageSqlBuilder) this.sqlbuilder).getMessageByDateSQL());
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
				this.setUserMessage(um, rs);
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
     * 查询消息提醒
     *
     * @param receiver 接收人
     * @param sender
     * @param msgType
     * @param startDate
     * @param endDate
     * @param keyword
     * @return
     */
	public List<UserMessageImpl> getSearchMessage(String receiver, String sender, String msgType, String startDate,
			String endDate, String keyword) {
		// receiver, startDate, endDate and msgType are always bound at positions 1 to 4. keyword
		// and sender each add a condition only when not equal to "". A null value counts as
		// present, since only the empty string is skipped.
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
		try {
			StringBuffer sqlBuff = new StringBuffer();

			sqlBuff.append(((UserMessageSqlBuilder) this.sqlbuilder).getResearchMessage(this.dbNameResolver));
			if (!"".equalsIgnoreCase(keyword)) {
				sqlBuff.append(" and c_content like ?");
			}
			if (!"".equalsIgnoreCase(sender)) {
				sqlBuff.append(" and c_send_code = ?");
			}
			// ORDER BY is appended after all optional conditions so it stays the last clause.
			// Newest messages come first.
			sqlBuff.append(" order by d_date desc ");

            conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sqlBuff.toString());
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			pstmt.setString(1, receiver);
			pstmt.setDate(2, new Date(dateFormat.parse(startDate).getTime()));
			pstmt.setDate(3, new Date(dateFormat.parse(endDate).getTime()));
			pstmt.setString(4, msgType);
			// optional conditions follow the builder's four parameters
			int paramIndex = 5;
			// These tests must mirror the appends above in the same order. With keyword "a" and
			// sender "", only index 5 is bound. With both set, the keyword goes to 5 and the
			// sender to 6.
			if (!"".equalsIgnoreCase(keyword)) {
				pstmt.setString(paramIndex++, "%" + keyword + "%");
			}
			if (!"".equalsIgnoreCase(sender)) {
				pstmt.setString(paramIndex++, sender);
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
				this.setUserMessage(um, rs);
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
     * A generic paged query. getParaName turns the map into an ordered list of names, the builder
     * makes the condition SQL from them, buildPagingSql wraps it for the page, and the map values
     * are bound in list order.
     */
    public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {

        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            List<String> paraNameList = this.getParaName(paraMap);

            conn = this.loadNewConnection();
            String sql = this.sqlbuilder.getQueryConditionSql(paraNameList);
            sql = this.buildPagingSql(sql, page);
            pstmt = conn.prepareStatement(sql);
            this.logger.log(sql);

            // When SqlUtil finds a search-type value among the names, the last name is dropped
            // before binding, so that entry shapes the SQL but receives no bound value.
            if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
                paraNameList.remove(paraNameList.size() - 1);
            }

            // Values are bound only if the SQL has at least one placeholder. Indexes start at 1
            // and follow the list order.
            if (sql.indexOf("?") > -1) {
                int index = 1;
                for (String valueFieldName : paraNameList) {
                    Object paraValue = paraMap.get(valueFieldName);
                    pstmt.setObject(index, paraValue);
                    this.logger.log(index + ":" + paraValue);
                    index++;
                }
            }

            rs = pstmt.executeQuery();
            while (rs.next()) {
                UserMessage um = TopicProducer.createNewMessage();
                this.setUserMessage(um, rs);
                // Each created message is returned as a BasePojo, so the cast requires the
                // producer's message type to be one.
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
     * Copies ten columns into the message by name. Each name comes from dbNameResolver applied to
     * a UserMessageColumnName constant, whose toString gives names such as C_IDEN. So the query
     * must select all ten columns, and a missing one raises SQLException.
     */
    private void setUserMessage(UserMessage um, ResultSet rs) throws SQLException {
		try {
			um.setDataId(rs.getString(this.dbNameResolver.getColumnName(UserMessageColumnName.dataId)));
			um.setFunCode(rs.getString(this.dbNameResolver.getColumnName(UserMessageColumnName.funCode)));
			um.setId(rs.getString(this.dbNameResolver.getColumnName(UserMessageColumnName.id)));
			um.setMsg(rs.getString(this.dbNameResolver.getColumnName(UserMessageColumnName.msg)));
			um.setReadFlag(rs.getInt(this.dbNameResolver.getColumnName(UserMessageColumnName.readFlag)));
			// The timestamp is copied into a java.util.Date. A null send date makes getTime throw
			// NullPointerException.
			um.setSendDate(new java.util.Date(
					rs.getTimestamp(this.dbNameResolver.getColumnName(UserMessageColumnName.sendDate)).getTime()));
			um.setSendType(rs.getInt(this.dbNameResolver.getColumnName(UserMessageColumnName.sendType)));
			um.setUserCode(rs.getString(this.dbNameResolver.getColumnName(UserMessageColumnName.userCode)));
			um.setSender(rs.getString(this.dbNameResolver.getColumnName(UserMessageColumnName.sender)));
			um.setMsgType(rs.getString(this.dbNameResolver.getColumnName(UserMessageColumnName.msgType)));
		} catch (SQLException e) {
			throw new SQLException(e);
		}

	}

	/**
	 * Lists every message for one user through the builder's single-parameter query.
	 */
	public List<UserMessageImpl> queryMsgByUserCode(String userCode) {
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
		try {
            String sql = ((UserMessageSqlBuilder) this.sqlbuilder).queryMsgByUserCodeSQL(this.dbNameResolver);

            conn = this.loadNewConnection();

            pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
				this.setUserMessage(um, rs);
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
	 * Same flow as queryMsgByUserCode, but the builder's SQL restricts the rows to unread
	 * messages.
	 */
	public List<UserMessageImpl> queryUnReadMsgByUserCode(String userCode) {
		List<UserMessageImpl> list = new ArrayList<UserMessageImpl>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
		try {
            String sql = ((UserMessageSqlBuilder) this.sqlbuilder).queryUnReadMsgByUserCode(this.dbNameResolver);
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserMessageImpl um = (UserMessageImpl) TopicProducer.createNewMessage();
				this.setUserMessage(um, rs);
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
	 * 查询用户未读消息数
	 * 
	 * @param userCode
	 * @return
	 */
	public int queryUnReadMsgCountByUserCode(String userCode) {
        // Stays 0 when the query returns no row. With several rows, the loop keeps the first
        // column of the last one.
        int recCount = 0;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
		try {
            String sql = ((UserMessageSqlBuilder) this.sqlbuilder).queryUnReadMsgCountByUserCode(this.dbNameResolver);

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
}
