/*
 * Reads notices and their recipient rows through the SQL in NoticeSqlBuilder, maps each row into a
 * Notice with the inherited setResultSet, and inserts a new notice. Each query method takes a new
 * pooled connection, binds today's date as parameter 1 where the SQL filters on D_BEGIN/D_END, and
 * closes the result set, statement and connection in finally. The insert instead works on a
 * connection the caller supplies and neither commits nor releases it. It returns the
 * sequence-generated C_IDEN, which detail rows reference through C_NoticeIden.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.fast.systemmanager.support.workspace.pojo.Notice;
import com.brabelor.fast.systemmanager.support.workspace.pojo.NoticeDetail;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeDao extends GeneralDao{
	/**
	 * Holds the builder passed to the constructor, typed as NoticeSqlBuilder so its
	 * notice-specific SQL methods can be called.
	 */
	private NoticeSqlBuilder sqlBuilder = null;

	public NoticeDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast means any SQLBuilder other than a NoticeSqlBuilder fails here with
		// ClassCastException.
		this.sqlBuilder = (NoticeSqlBuilder) sqlBuilder;
	}

	/**
	 * Returns approved notices whose D_BEGIN..D_END range covers today and that have a detail row
	 * for currUser. Any failure is rethrown as a plain Exception whose message is the prefix plus
	 * the cause's message; the cause object itself is not attached.
	 */
	public List<Notice> queryNotice(String currUser) throws Exception{
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		ResultSetTools rsTools = null;
		Notice obj = null;
		List<Notice> beanList = new ArrayList<Notice>();
		
		try{
			rsTools = new ResultSetTools(dbNameResolver, sqlBuilder);
			
			conn = loadNewConnection();
			
			String sql = sqlBuilder.getNoticeSql();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Today's date as a string. It is bound into the to_date(?) comparison against D_BEGIN
			// and D_END.
			String date = sdf.format(new Date());
			
			pst = conn.prepareStatement(sql);
			// Placeholder 1 is the date and placeholder 2 is the user code in the subquery on
			// T_S_NOTICE_DETAIL, matching the order in getNoticeSql.
			pst.setString(1, date);
			pst.setString(2, currUser);
			rs = pst.executeQuery();
			
			// No matching rows gives an empty list, not null.
			while(rs.next()){
				obj = (Notice)setResultSet(rsTools, rs, Notice.class);
				
				beanList.add(obj);
			}
		}catch(Exception e){
			throw new Exception("查询公告失败"+e.getMessage());
		}finally{
			// Each close runs even if an earlier one was skipped because its variable is still
			// null after an early failure.
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		
		return beanList;
	}
	
	/**
	 * 查询所有的数据
	 * @return
	 * @throws Exception
	 */
	public List<Notice> getAllDataList() throws Exception{
		// Returns every approved notice current today, joined with its detail rows, ordered by
		// update time descending.
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		ResultSetTools rsTools = null;
		Notice obj = null;
		NoticeDetail detail = null;
		List<Notice> beanList = new ArrayList<Notice>();
		List<NoticeDetail> details = null;
		
		try{
			rsTools = new ResultSetTools(dbNameResolver, sqlBuilder);
			conn = loadNewConnection();
			
			String sql = sqlBuilder.getAllDataSql();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String date = sdf.format(new Date());
			
			pst = conn.prepareStatement(sql);
			pst.setString(1, date);
			rs = pst.executeQuery();
			
			// The join yields one row per notice-recipient pair. Each row becomes its own Notice
			// carrying a one-element detail list, so a notice sent to 3 users appears 3 times in
			// the result.
			while(rs.next()){
				detail = new NoticeDetail();
				// Detail fields are read directly by column name because setResultSet fills only
				// the Notice. The enum's toString supplies the names C_NoticeIden and C_User_Code.
				detail.setC_NoticeIden(rs.getString(NoticeDetailColumnName.c_NoticeIden.toString()));
				detail.setC_User_Code(rs.getString(NoticeDetailColumnName.c_User_Code.toString()));
				
				obj =  (Notice)setResultSet(rsTools, rs, Notice.class);
				details = new ArrayList<NoticeDetail>();
				details.add(detail);
				obj.setNoticeDetail(details);
				
				beanList.add(obj);
			}
		}catch(Exception e){
			throw new Exception("查询公告失败"+e.getMessage());
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		
		return beanList;
	}
	
	/**
	 * 根据时间戳 获取数据
	 * @param timestamp
	 * @return
	 * @throws Exception
	 */
	public List<Notice> getDataListByTimestamp(String timestamp) throws Exception{
		// Same as getAllDataList, but limited to rows whose C_CHECK_TIME is at or after timestamp.
		// timestamp must parse as 'yyyy-mm-dd hh24:mi:ss'.
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		ResultSetTools rsTools = null;
		Notice obj = null;
		NoticeDetail detail = null;
		List<Notice> beanList = new ArrayList<Notice>();
		List<NoticeDetail> details = null;

		try{
			rsTools = new ResultSetTools(dbNameResolver, sqlBuilder);
			conn = loadNewConnection();
			
			String sql = sqlBuilder.getDataListByTimestamp();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String date = sdf.format(new Date());
			
			pst = conn.prepareStatement(sql);
			pst.setString(1, date);
			// Placeholder 2 exists because getDataListByTimestamp appends the check-time condition
			// after the date filter.
			pst.setString(2, timestamp);
			rs = pst.executeQuery();
			
			while(rs.next()){
				detail = new NoticeDetail();
				detail.setC_NoticeIden(rs.getString(NoticeDetailColumnName.c_NoticeIden.toString()));
				detail.setC_User_Code(rs.getString(NoticeDetailColumnName.c_User_Code.toString()));
				
				obj =  (Notice)setResultSet(rsTools, rs, Notice.class);
				details = new ArrayList<NoticeDetail>();
				details.add(detail);
				obj.setNoticeDetail(details);
				
				beanList.add(obj);
			}
		}catch(Exception e){
			throw new Exception("查询公告失败"+e.getMessage());
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		
		return beanList;
	}
	/**
	 * The notices of the comma-separated ids.
	 */
	public List<Notice> getDataListByIds(String ids) throws Exception{
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		List<Notice> beanList = new ArrayList<Notice>();
		try{
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlBuilder);
			conn = loadNewConnection();
			pst = conn.prepareStatement(sqlBuilder.getDataListByIdsSql());
			// The inherited sqlOverLongCondition turns the id string into a SQL array on this
			// connection. That array is bound to the single table(?) placeholder, so the number of
			// ids does not change the SQL text.
			pst.setArray(1, sqlOverLongCondition(ids, conn));
			rs = pst.executeQuery();
			while(rs.next()){
				beanList.add((Notice)setResultSet(rsTools, rs, Notice.class));
			}
		}catch(Exception e){
			throw new Exception("查询公告失败"+e.getMessage());
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return beanList;
	}

	/**
	 * Inserts one notice on the caller's connection and returns the new id. Committing, rolling
	 * back and releasing the connection stay with the caller.
	 */
	public String insertNoticeNoCommit(Notice notice,Connection conn) throws DataAccessException{
		PreparedStatement pst = null;
		try {
			String sql = sqlBuilder.getInsertSql();
			//公告id
			String ciden = getSequenceNextNumber(conn, getSequanceName(sqlBuilder.getTableName(dbNameResolver)));
			// The id is taken from the table's sequence before the insert so the same value can be
			// both bound and returned.
			pst = conn.prepareStatement(sql);
			pst.setString(1, ciden);
			pst.setString(2, notice.getC_Title());
			// A missing begin or end date is stored as the current moment. The parameter order
			// 1–10 must match the column list in NoticeSqlBuilder.getInsertSql.
			pst.setObject(3, (null == notice.getD_Begin()) ?new java.sql.Date(new Date().getTime()):new java.sql.Date(notice.getD_Begin().getTime()));
			pst.setObject(4, (null == notice.getD_End()) ?new java.sql.Date(new Date().getTime()):new java.sql.Date(notice.getD_End().getTime()));	
			// Null or empty text fields are stored as empty strings rather than SQL NULL.
			pst.setString(5, StringUtil.IsNullOrEmpty(notice.getC_Desc())?"":notice.getC_Desc());
			pst.setInt(6, notice.getAuditState());
			pst.setString(7, StringUtil.IsNullOrEmpty(notice.getModifier()) ? "":notice.getModifier());
			pst.setString(8, StringUtil.IsNullOrEmpty(notice.getModifyDate()) ? "":notice.getModifyDate());
			pst.setString(9, StringUtil.IsNullOrEmpty(notice.getOperator()) ? "":notice.getOperator());
			pst.setString(10, StringUtil.IsNullOrEmpty(notice.getAuditDate()) ? "":notice.getAuditDate());
			pst.execute();
			return ciden;
		} catch (Exception e) {
			// Errors are logged and wrapped in DataAccessException. Only the statement is closed;
			// the connection is left as it was for the caller to roll back.
			logger.error("插入失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeStatementFinal(pst);
		}
	
	}
	
	
}
