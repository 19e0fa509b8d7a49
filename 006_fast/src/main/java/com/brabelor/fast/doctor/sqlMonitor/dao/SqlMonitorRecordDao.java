/*
 * Saves and reads SQL monitor task records, using the JDBC statements from
 * SqlMonitorRecordSqlBuilder. insert runs on a connection that the caller owns and returns the id
 * it got from a sequence. Every other method takes its own connection from the pool and releases
 * it in finally. The two node queries pick PERIOD-type records for one ip and port and split them
 * by comparing d_begin with the current time: reload takes begin times now or later, abort takes
 * earlier ones that are not COMPLETE. Any failure is logged and rethrown as DataAccessException.
 */
package com.brabelor.fast.doctor.sqlMonitor.dao;

import com.brabelor.fast.doctor.support.sqlMonitor.pojo.SqlMonitorRecord;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.sqlMonitor.enums.SqlMonitorType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SQL监控任务信息DAO
 *
 */
public class SqlMonitorRecordDao extends GeneralDao {
    /**
     * The same object as the inherited sqlbuilder, held with its concrete type so that the
     * table-specific SQL getters can be called.
     */
    private SqlMonitorRecordSqlBuilder sqlMonitorSqlbuilder = null;

    public SqlMonitorRecordDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast throws ClassCastException unless the builder passed in is a
        // SqlMonitorRecordSqlBuilder.
        sqlMonitorSqlbuilder = (SqlMonitorRecordSqlBuilder) sqlBuilder;
    }

    /**
     * 插入记录
     * @param baseBean
     * @param conn
     * @param <T>
     * @return
     * @throws DataAccessException
     */
    public <T extends BaseBean> String insert(T baseBean, Connection conn) throws DataAccessException {
        String ciden = "";
        PreparedStatement pstmt = null;
        String sql = sqlMonitorSqlbuilder.getInsertSql();
        try {
            SqlMonitorRecord recordPojo = (SqlMonitorRecord) baseBean;
            // The id comes from the sequence whose name is derived from the resolved table name,
            // so it is known before the row is written and can be returned to the caller.
            ciden = getSequenceNextNumber(conn, getSequanceName(sqlbuilder.getTableName(dbNameResolver)));
            pstmt = conn.prepareStatement(sql);
            // Indexes 1 to 15 must keep the column order of getInsertSql, with c_iden first;
            // reordering either side writes values into the wrong columns.
            pstmt.setString(1, ciden);
            pstmt.setString(2, recordPojo.getC_IP());
            pstmt.setInt(3, recordPojo.getN_PORT());
            pstmt.setString(4, recordPojo.getC_TYPE());
            pstmt.setString(5, recordPojo.getC_METRIC());
            pstmt.setInt(6, recordPojo.getN_THRESHOLD());
            pstmt.setString(7, recordPojo.getC_THRESHOLD_UNIT());
            pstmt.setInt(8, recordPojo.getN_TOPN());
            // A null begin, end or create date throws here before anything runs, and the catch
            // below wraps that in a DataAccessException.
            pstmt.setTimestamp(9, new Timestamp(recordPojo.getD_BEGIN().getTime()));
            pstmt.setTimestamp(10, new Timestamp(recordPojo.getD_END().getTime()));
            pstmt.setInt(11, recordPojo.getN_PERIOD());
            pstmt.setString(12, recordPojo.getC_PERIOD_UNIT());
            pstmt.setString(13, recordPojo.getC_FILENAME());
            pstmt.setTimestamp(14, new Timestamp(recordPojo.getD_CREATE_TIME().getTime()));
            pstmt.setString(15, recordPojo.getC_STATE());
            pstmt.execute();
        } catch (Exception e) {
            logger.error("插入失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            // Only the statement is closed; the connection belongs to the caller and stays open.
            closeStatementFinal(pstmt);
        }
        return ciden;
    }

    /**
     * 更新记录状态
     * @param record
     * @throws DataAccessException
     */
    public void updateRecordState(SqlMonitorRecord record) throws DataAccessException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = sqlMonitorSqlbuilder.getUpdateRecordStateSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, record.getC_STATE());
            // Only c_state changes, on the row whose c_iden equals the record id; an unknown id
            // updates nothing and raises no error.
            pstmt.setString(2, record.getId());
            pstmt.executeUpdate();
        } catch (Exception ex) {
            logger.error("更新失败：" + ex.getMessage(), ex);
            throw new DataAccessException(ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 批量更新记录状态
     * @param recordList
     * @throws DataAccessException
     */
    public void updateRecordsState(List<SqlMonitorRecord> recordList) throws DataAccessException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = sqlMonitorSqlbuilder.getUpdateRecordStateSql();
            // All records share one connection, but each gets its own prepared statement, which is
            // closed after its update; a failure stops the loop at that record, so later records
            // are not updated.
            for (SqlMonitorRecord record : recordList) {
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1, record.getC_STATE());
                pstmt.setString(2, record.getId());
                pstmt.executeUpdate();
                closeStatementFinal(pstmt);
            }
        } catch (Exception ex) {
            logger.error("更新失败：" + ex.getMessage(), ex);
            throw new DataAccessException(ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 根据任务文件名删除记录
     * @param fileName
     * @throws DataAccessException
     */
    public void deleteRecordByFileName(String fileName) throws DataAccessException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = sqlMonitorSqlbuilder.getDeleteRecordByFileNameSql();
            pstmt = conn.prepareStatement(sql);
            // Deletes every row with this file name, whether that is none, one or many.
            pstmt.setString(1, fileName);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            logger.error("删除失败：" + ex.getMessage(), ex);
            throw new DataAccessException(ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 需要重新加载的记录
     * @param currentNodeIp
     * @param currentNodePort
     * @return
     * @throws DataAccessException
     */
    public List<SqlMonitorRecord> queryReloadRecord(String currentNodeIp, String currentNodePort) throws DataAccessException {
        List<SqlMonitorRecord> resultList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn = loadNewConnection();
            sql = sqlMonitorSqlbuilder.getQueryReloadRecord();
            pstmt = conn.prepareStatement(sql);
            // Bound in the order of getQueryReloadRecord's placeholders: type PERIOD, current
            // time, node ip, node port.
            pstmt.setString(1, SqlMonitorType.PERIOD.toString());
            // Rows whose d_begin is at or after this moment are returned; checked at 10:00, a task
            // beginning at 10:05 is selected.
            pstmt.setTimestamp(2, new Timestamp(new Date().getTime()));
            pstmt.setString(3, currentNodeIp);
            // A port that is not a decimal integer throws NumberFormatException, which the catch
            // wraps in DataAccessException.
            pstmt.setInt(4, Integer.parseInt(currentNodePort));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // ResultSetTools maps each row onto a new SqlMonitorRecord; with no matching rows
                // the method returns an empty list rather than null.
                SqlMonitorRecord record = (SqlMonitorRecord) rsTools.ResultToBean(rs, SqlMonitorRecord.class);
                resultList.add(record);
            }
        } catch (Exception ex) {
            logger.error("查询失败：" + ex.getMessage(), ex);
            throw new DataAccessException(ex);
        } finally {
            closeStatementFinal(pstmt);
            closeResultSetFinal(rs);
            releaseConnection(conn);
        }
        return resultList;
    }

    /**
     * 需要中止的记录
     * @param currentNodeIp
     * @param currentNodePort
     * @return
     * @throws DataAccessException
     */
    public List<SqlMonitorRecord> queryAbortRecord(String currentNodeIp, String currentNodePort) throws DataAccessException {
        List<SqlMonitorRecord> resultList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn = loadNewConnection();
            sql = sqlMonitorSqlbuilder.getQueryAbortRecord();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, SqlMonitorType.PERIOD.toString());
            // The binding is the same as in queryReloadRecord, but the SQL takes d_begin before
            // now and skips COMPLETE rows; checked at 10:00, a task begun at 09:55 and not
            // complete is selected, while the 10:05 one is not.
            pstmt.setTimestamp(2, new Timestamp(new Date().getTime()));
            pstmt.setString(3, currentNodeIp);
            pstmt.setInt(4, Integer.parseInt(currentNodePort));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                SqlMonitorRecord record = (SqlMonitorRecord) rsTools.ResultToBean(rs, SqlMonitorRecord.class);
                resultList.add(record);
            }
        } catch (Exception ex) {
            logger.error("查询失败：" + ex.getMessage(), ex);
            throw new DataAccessException(ex);
        } finally {
            closeStatementFinal(pstmt);
            closeResultSetFinal(rs);
            releaseConnection(conn);
        }
        return resultList;
    }

}
