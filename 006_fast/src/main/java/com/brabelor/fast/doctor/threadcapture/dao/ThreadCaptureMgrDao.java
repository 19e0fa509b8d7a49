/*
 * Writes thread-capture plan rows with hand-written positional statements from
 * ThreadCaptureMgrSqlBuilder, in place of the generic DAO's batch update and insert. The public
 * updateById opens its own connection, turns off auto-commit and runs one update per row in a
 * single transaction, which commits only after every row succeeds. insert takes its key from a
 * sequence on the caller's connection and writes the key back into the pojo. The SQL builder
 * passed in must be a ThreadCaptureMgrSqlBuilder, because the constructor casts it.
 */
package com.brabelor.fast.doctor.threadcapture.dao;

import com.brabelor.fast.doctor.support.threadcapture.pojo.ThreadCaptureMgr;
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
 * @ClassName: ThreadCaptureMgrDao
 */
public class ThreadCaptureMgrDao extends GeneralDao {

    /**
     * sqlbuilder
     */
    private ThreadCaptureMgrSqlBuilder threadCaptureMgrSqlBuilder=null;


    /**
     * 构造函数
     */
    public ThreadCaptureMgrDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // Any other SQLBuilder fails this cast with ClassCastException. The typed reference is
        // used for getUpdateSql and getInsertSql.
        this.threadCaptureMgrSqlBuilder = (ThreadCaptureMgrSqlBuilder) sqlBuilder;
    }
    
    @Override
    public <T extends BasePojo> void updateById(List<T> pojoList) throws DataAccessException {
        Connection conn = null;
        // bTrans is true only between disabling auto-commit and the commit. The finally block
        // passes it to endTransFinal to say whether the transaction was still open when the method
        // stopped.
        boolean bTrans = false;
        try {
            // A null or empty list is rejected before a connection is taken. The catch below
            // rethrows it wrapped in DataAccessException.
            if (pojoList == null || pojoList.size() == 0) {
                throw new InvalidParametersException("baseBean数据实例不能为空");
            }
            conn = loadNewConnection();
            // bTrans is still false here, so this turns auto-commit off. The same flag later turns
            // auto-commit back on.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            // Every row goes through this one transactional connection, so the first failing row
            // stops the rest and skips the commit.
            updateById(pojoList, conn);// 使用事务数据库链接更新数据
            
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            logger.error("更新失败："+ex.getMessage(), ex);
            throw new DataAccessException(ex);
        } finally {// 按事务标志结束事务并释放链接
            // Runs on success and on failure alike. endTransFinal gets true only when the commit
            // was not reached.
            endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
    }

    private <T extends BasePojo> void updateById(List<T> pojoList, Connection conn) throws DataAccessException {
        PreparedStatement pstmt = null;
        String sql = this.threadCaptureMgrSqlBuilder.getUpdateSql();
        try {
            for (T basePojo : pojoList){
                ThreadCaptureMgr planPojo = (ThreadCaptureMgr) basePojo;

                // A statement is prepared for each row and closed at the end of that iteration.
                // The finally block closes the last reference again, which also covers a failure
                // partway through a row.
                pstmt = conn.prepareStatement(sql);
                // 设置语句中的变量参数值
                pstmt.setString(1, planPojo.getC_SERVER_IP());
                pstmt.setString(2, planPojo.getC_SERVER_IP_PORT());
                pstmt.setString(3, planPojo.getC_GENERATE_TYPE());
                pstmt.setTimestamp(4, new java.sql.Timestamp(planPojo.getD_BEGIN_TIME().getTime()));
                pstmt.setTimestamp(5, new java.sql.Timestamp(planPojo.getD_END_TIME().getTime()));
                pstmt.setInt(6, planPojo.getN_GENERATE_GAP());
                pstmt.setInt(7, planPojo.getN_GENERATE_GAP_UNIT());
                pstmt.setInt(8, planPojo.getN_CPU_OCCUPY());
                pstmt.setInt(9, planPojo.getN_ROM_OCCUPY());

                pstmt.setInt(10, planPojo.getAuditState());
                pstmt.setString(11, planPojo.getAuditDate());
                pstmt.setString(12, planPojo.getOperator());
                
                
                pstmt.setString(13, planPojo.getModifier());
                pstmt.setString(14, planPojo.getModifyDate());
                pstmt.setString(15, planPojo.getId());
                // The affected-row count is not checked, so an id that matches no row raises no
                // error.
                pstmt.executeUpdate();
                
                closeStatementFinal(pstmt);//一个一个关闭
            }
        } catch (Exception e) {
            logger.error("更新失败："+e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            closeStatementFinal(pstmt);        
        }
    }

    @Override
    public <T extends BaseBean> String insert(T baseBean, Connection conn) throws DataAccessException {
        String ciden="";
        PreparedStatement pstmt = null;
        String sql = this.threadCaptureMgrSqlBuilder.getInsertSql();
        try {
        	ThreadCaptureMgr planPojo = (ThreadCaptureMgr) baseBean;
            // 从序列获取主键
            ciden = super.getSequenceNextNumber(conn, getSequanceName(sqlbuilder.getTableName(dbNameResolver)));

            // 设置语句中的变量参数值
            pstmt = conn.prepareStatement(sql);
            // Sixteen parameters line up with the column list in getInsertSql: the key first, then
            // the template name and plan fields, then the check and modifier fields. The creator
            // and create-time columns are not written.
            pstmt.setString(1, ciden);
            pstmt.setString(2, planPojo.getC_TEMPLATE_NAME());
            pstmt.setString(3, planPojo.getC_SERVER_IP());
            pstmt.setString(4, planPojo.getC_SERVER_IP_PORT());
            pstmt.setString(5, planPojo.getC_GENERATE_TYPE());
            pstmt.setTimestamp(6, new java.sql.Timestamp(planPojo.getD_BEGIN_TIME().getTime()));
            pstmt.setTimestamp(7, new java.sql.Timestamp(planPojo.getD_END_TIME().getTime()));
            pstmt.setInt(8, planPojo.getN_GENERATE_GAP());
            pstmt.setInt(9, planPojo.getN_GENERATE_GAP_UNIT());
            pstmt.setInt(10, planPojo.getN_CPU_OCCUPY());
            pstmt.setInt(11, planPojo.getN_ROM_OCCUPY());
            
            pstmt.setInt(12, planPojo.getAuditState());
            pstmt.setString(13,planPojo.getAuditDate());
            pstmt.setString(14, planPojo.getOperator());
            
            pstmt.setString(15, planPojo.getModifier());
            pstmt.setString(16, planPojo.getModifyDate());
            // Nothing is committed or closed on the connection here. insert works on the caller's
            // connection and leaves both steps to the caller.
            pstmt.execute();
        } catch (Exception e) {
            logger.error("插入失败："+e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            closeStatementFinal(pstmt);
        }
        
        // The key is copied into the pojo only after execute succeeds, so callers can read it from
        // the object as well as from the return value.
        if (baseBean instanceof BasePojo) {
            BasePojo basePojo = (BasePojo) baseBean;
            basePojo.setId(ciden);
        }
        return ciden;
    }

}
