/*
 * Deletes and batch-inserts notice recipient rows in T_S_NOTICE_DETAIL. The delete manages its own
 * connection and transaction. The insert runs on the caller's connection without committing, so it
 * can share one transaction with NoticeDao.insertNoticeNoCommit.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.fast.systemmanager.support.workspace.pojo.NoticeDetail;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

public class NoticeDetailDao extends GeneralDao {
    private NoticeDetailSqlBuilder noticeDetailSqlBuilder = null;
    public NoticeDetailDao(DbPool pool, SQLBuilder sqlbuilder) {
        super(pool, sqlbuilder);
        noticeDetailSqlBuilder = (NoticeDetailSqlBuilder)sqlbuilder;
    }

    /**
     * Removes every detail row whose C_NoticeIden equals rela, committing in its own transaction.
     * Exceptions propagate unchanged.
     */
    public void deleteDetailByRela(String rela) throws Exception {
        Connection conn = null;
        PreparedStatement pst = null;
        // This flag is true only between disabling auto-commit and a successful commit. That way,
        // endTransFinal in finally sees true exactly when the commit was not reached.
        boolean bTrans = false;
        StringBuffer buf = new StringBuffer();
        try {
            //1 、获取数据库连接
            conn = loadNewConnection();
            //2 、开启事务
            conn.setAutoCommit(bTrans);
            // The flag is set only after setAutoCommit succeeds, so a failure inside that call is
            // not treated as an open transaction.
            bTrans = true;
            //3 、根据ID删除该公告详情表数据
            buf.append("DELETE FROM ");
            buf.append(sqlbuilder.getTableName(dbNameResolver));
            buf.append(" WHERE ");
            buf.append(NoticeDetailColumnName.c_NoticeIden.toString());
            buf.append(" = ? ");
            pst = conn.prepareStatement(buf.toString());
            pst.setString(1, rela);
            pst.executeUpdate();
            //提交事务
            conn.commit();
            // Because bTrans is now true, this call re-enables auto-commit before the connection
            // goes back to the pool.
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
            //判断事务是否开启 开启：回滚
            endTransFinal(conn,bTrans);
            releaseConnection(conn);
        }
    }

	/**
	 * Adds one detail row per list element to a single batch. Each row gets its own sequence id,
	 * and null or empty codes are stored as empty strings. An empty list executes an empty batch
	 * and inserts nothing.
	 */
	public void insertNoticeDetailNoCommit(List<NoticeDetail> noticeDetailList,Connection conn) throws DataAccessException{
		PreparedStatement pst = null;
		try {
			String sql = noticeDetailSqlBuilder.getInsertSql();
			pst = conn.prepareStatement(sql);
			for(NoticeDetail noticeDetail : noticeDetailList){
				//获取T_S_NOTICE_DETAIL的id
				String ciden = getSequenceNextNumber(conn, getSequanceName(noticeDetailSqlBuilder.getTableName(dbNameResolver)));
				pst.setString(1, ciden);
				pst.setString(2, StringUtil.IsNullOrEmpty(noticeDetail.getC_NoticeIden())?"":noticeDetail.getC_NoticeIden());
				pst.setString(3, StringUtil.IsNullOrEmpty(noticeDetail.getC_User_Code())?"":noticeDetail.getC_User_Code());
				pst.addBatch();
			}
			// Rows are written only here. A failure is logged and wrapped, and the caller's
			// connection is left open and uncommitted.
			pst.executeBatch();
		} catch (Exception e) {
			logger.error("插入失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeStatementFinal(pst);
		}
	}
}
