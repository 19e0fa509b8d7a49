/*
 * Reads and writes auto-file records by binding values into SQL text obtained from
 * AutoFileSqlBuilder. Each public method opens its own connection, prepares the statement, binds
 * parameters in the exact placeholder order the matching builder method emits, and releases the
 * result set, statement and connection in a finally block. Queries map rows to AutoFile beans
 * through ResultSetTools; writes run either a single update or a JDBC batch over a list. Any
 * exception raised inside the try block is rethrown as DataAccessException carrying the original
 * cause.
 */
package com.brabelor.fast.task.automatic.process.file.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoFile;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AutoFileDao extends GeneralDao {

    /**
     * Typed view of the builder passed to the constructor, needed to reach the auto-file-specific
     * SQL methods.
     */
    private AutoFileSqlBuilder autoFileSqlBuilder;

    public AutoFileDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast throws ClassCastException at construction if the builder is not an
        // AutoFileSqlBuilder, so callers must pass that type.
        this.autoFileSqlBuilder = (AutoFileSqlBuilder) sqlBuilder;
    }

    /**
     * Returns the newest row per day and file name for a process code and task on the given day,
     * skipping rows with an interface set and files superseded by a later type 2 row; returns an
     * empty list when nothing matches.
     */
    public List<AutoFile> queryByProcessCodeAndTaskIdAndDate(String processCode, String taskId, Date date) {
        List<AutoFile> lstAutoFile = new ArrayList<AutoFile>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = this.autoFileSqlBuilder.queryByProcessCodeAndTaskIdAndDate();
            pstmt = conn.prepareStatement(sql);
            // The same three values are bound twice because the SQL repeats the process code, task
            // and day filter inside its not-exists subquery: positions 1-3 feed the outer query
            // and 4-6 the subquery.
            pstmt.setString(1, processCode);
            pstmt.setString(2, taskId);
            // The day is passed as yyyy-MM-dd text because the SQL compares it with
            // TO_CHAR(d_date,'YYYY-MM-DD'), so the time of day on the Date is ignored; a Date at
            // 15:30 still matches every row of that calendar day.
            pstmt.setString(3, DateUtil.dateToString(date, "yyyy-MM-dd"));
            pstmt.setString(4, processCode);
            pstmt.setString(5, taskId);
            pstmt.setString(6, DateUtil.dateToString(date, "yyyy-MM-dd"));
            rs = pstmt.executeQuery();
            // Created after the query runs; each row is mapped to an AutoFile bean by
            // ResultSetTools using the name resolver and builder.
            rsTools = new ResultSetTools(this.dbNameResolver, this.sqlbuilder);
            while (rs.next()) {
                AutoFile tempAutoFile = (AutoFile) rsTools.ResultToBean(rs, AutoFile.class);
                lstAutoFile.add(tempAutoFile);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return lstAutoFile;
    }


    /**
     * Sets interface name and group on the rows matching process code, task, date and file name;
     * matching no row is not an error.
     */
    public void updateFileByProcessCodeAndTaskIdAndDateAndFilename(String interfaceName, String interfaceGroup, String processCode,
                                                                   String taskId, Date date, String filename) {

        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            sql = this.autoFileSqlBuilder.updateFileByProcessCodeAndTaskIdAndDateAndFilename(this.dbNameResolver);
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, interfaceName);
            pstmt.setString(2, interfaceGroup);
            pstmt.setString(3, processCode);
            pstmt.setString(4, taskId);
            // Unlike the queries, which match by formatted day, this binds a java.sql.Date and the
            // SQL compares d_date for equality, so the value must equal the stored d_date; a null
            // date throws here and surfaces as DataAccessException.
            pstmt.setDate(5, new java.sql.Date(date.getTime()));
            pstmt.setString(6, filename);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("updateFileByProcessCodeAndTaskIdAndDateAndFilename失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    /**
     * Same newest-per-day-and-file selection as queryByProcessCodeAndTaskIdAndDate, further
     * narrowed to one process instance and task instance, and without the condition that
     * C_INTERFACE be empty.
     */
    public List<AutoFile> queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate(String processCode, String taskId,
                                                                                    String processInstantId, String taskInstantId, Date date) {
        List<AutoFile> lstAutoFile = new ArrayList<AutoFile>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = this.autoFileSqlBuilder.queryByProcessCodeAndTaskIdAndProcInstIdAndTaskInstIdDate();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, taskId);
            pstmt.setString(3, processInstantId);
            pstmt.setString(4, taskInstantId);
            pstmt.setString(5, DateUtil.dateToString(date, "yyyy-MM-dd"));

            // Positions 6-10 repeat 1-5 for the not-exists subquery, which uses the same filter so
            // only type 2 rows of the same instances can supersede a file.
            pstmt.setString(6, processCode);
            pstmt.setString(7, taskId);
            pstmt.setString(8, processInstantId);
            pstmt.setString(9, taskInstantId);
            pstmt.setString(10, DateUtil.dateToString(date, "yyyy-MM-dd"));

            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, this.sqlbuilder);
            while (rs.next()) {
                AutoFile tempAutoFile = (AutoFile) rsTools.ResultToBean(rs, AutoFile.class);
                lstAutoFile.add(tempAutoFile);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return lstAutoFile;
    }

    /**
     * Instance-scoped variant of the interface update; bind order follows the placeholders:
     * interface, group, process code, task, instance, task instance, date, file name.
     */
    public void updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(String interfaceName, String interfaceGroup,
                                                                                         String processCode, String taskId, String instantId, String taskInstantId,
                                                                                         Date date, String filename) {

        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            sql = this.autoFileSqlBuilder.updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId(this.dbNameResolver);
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, interfaceName);
            pstmt.setString(2, interfaceGroup);
            pstmt.setString(3, processCode);
            pstmt.setString(4, taskId);
            pstmt.setString(5, instantId);
            pstmt.setString(6, taskInstantId);
            pstmt.setDate(7, new java.sql.Date(date.getTime()));
            pstmt.setString(8, filename);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }


    /**
     * Deletes each listed record by process code, task, both instance ids, date and file name in
     * one batch; null or empty input returns before any connection is taken.
     */
    public void deleteAutoFile(List<AutoFile> lstDeleteFile) {
        if (lstDeleteFile == null || lstDeleteFile.isEmpty())
            return;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            sql = this.autoFileSqlBuilder.deleteAutoFile(this.dbNameResolver);
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            for (AutoFile autoFile : lstDeleteFile) {
                // The index restarts at 1 for each element because every addBatch call records a
                // complete parameter set.
                int i = 1;
                pstmt.setString(i++, autoFile.getC_PROCESS_CODE());
                pstmt.setString(i++, autoFile.getC_TASK_ID());
                pstmt.setString(i++, autoFile.getC_INSTANCE_ID());
                pstmt.setString(i++, autoFile.getC_TASK_INSTANCE_ID());
                pstmt.setDate(i++, new java.sql.Date(autoFile.getD_DATE().getTime()));
                pstmt.setString(i++, autoFile.getC_FILENAME());
                pstmt.addBatch();
            }
            // Nothing reaches the database until the loop ends, so an exception while binding any
            // element, such as a null D_DATE, means none of the deletes of this call is sent.
            pstmt.executeBatch();
            pstmt.clearBatch();
        } catch (Exception ex) {
            throw new DataAccessException("updateFileByProcessCodeAndTaskIdAndDateAndFilenameAndInstIdAndTaskInstId失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    /**
     * Upserts each record keyed by task instance, date and file name through the MERGE from
     * AutoFileSqlBuilder.insertOrUpdate; existing rows get only scan time and type updated.
     */
    public void insertOrUpdate(List<AutoFile> lstAutoFile) {
        if (lstAutoFile == null || lstAutoFile.isEmpty())
            return;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            sql = this.autoFileSqlBuilder.insertOrUpdate(this.dbNameResolver);
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            for (AutoFile autoFile : lstAutoFile) {
                int i = 1;
                // A sequence value is fetched for every element, from a sequence derived from the
                // resolved table name, even when the MERGE later matches an existing row and the
                // id goes unused.
                pstmt.setString(i++, this.getSequenceNextNumber(conn, this.getSequanceName(this.sqlbuilder.getTableName(this.dbNameResolver))));
                // Binding order must stay aligned with the select-from-dual column order: id,
                // task, process code, file name, update time, date, scan time, type, instance,
                // task instance.
                pstmt.setString(i++, autoFile.getC_TASK_ID());
                pstmt.setString(i++, autoFile.getC_PROCESS_CODE());
                pstmt.setString(i++, autoFile.getC_FILENAME());
                pstmt.setString(i++, autoFile.getC_UPDATE_TIME());
                pstmt.setDate(i++, new java.sql.Date(autoFile.getD_DATE().getTime()));
                pstmt.setString(i++, autoFile.getC_SCAN_TIME());
                pstmt.setInt(i++, autoFile.getN_TYPE());
                pstmt.setString(i++, autoFile.getC_INSTANCE_ID());
                pstmt.setString(i++, autoFile.getC_TASK_INSTANCE_ID());
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            pstmt.clearBatch();
        } catch (Exception ex) {
            throw new DataAccessException("insertOrUpdate失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    /**
     * Upserts keyed by process code, task, date and file name among rows whose C_INTERFACE is
     * still empty; a record whose matching row already has an interface assigned is inserted as a
     * new row instead of updating it.
     */
    public void insertOrUpdateWithProcessCodeAndTaskId(List<AutoFile> lstAutoFile) {
        if (lstAutoFile == null || lstAutoFile.isEmpty())
            return;
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try {
            sql = this.autoFileSqlBuilder.insertOrUpdateWithProcessCodeAndTaskId(this.dbNameResolver);
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            for (AutoFile autoFile : lstAutoFile) {
                int i = 1;
                pstmt.setString(i++, this.getSequenceNextNumber(conn, this.getSequanceName(this.sqlbuilder.getTableName(this.dbNameResolver))));
                // This MERGE lists file name before task and process code, so the order differs
                // from insertOrUpdate and must follow insertOrUpdateWithProcessCodeAndTaskId; no
                // instance ids are bound.
                pstmt.setString(i++, autoFile.getC_FILENAME());
                pstmt.setString(i++, autoFile.getC_TASK_ID());
                pstmt.setString(i++, autoFile.getC_PROCESS_CODE());
                pstmt.setString(i++, autoFile.getC_UPDATE_TIME());
                pstmt.setDate(i++, new java.sql.Date(autoFile.getD_DATE().getTime()));
                pstmt.setString(i++, autoFile.getC_SCAN_TIME());
                pstmt.setInt(i++, autoFile.getN_TYPE());
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            pstmt.clearBatch();
        } catch (Exception ex) {
            throw new DataAccessException("insertOrUpdate失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }
}
