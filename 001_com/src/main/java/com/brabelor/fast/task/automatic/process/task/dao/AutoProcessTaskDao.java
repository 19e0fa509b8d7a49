/*
 * Reads and writes automatic-process task rows through SQL text obtained from the
 * AutoProcessTaskSqlBuilder held by GeneralDao, mapping result rows into AutoProcessTask,
 * BEN_RECORD, maps, strings or counts. The insert and the two deletes run on a Connection the
 * caller passes in and only close their own statement, so any commit, rollback or close stays with
 * the caller. Every query method instead takes its own connection from loadNewConnection and
 * releases it, with the result set and statement, in a finally block. Any failure, including a
 * wrong builder type or a null argument, surfaces as a DataAccessException wrapping the cause.
 */
package com.brabelor.fast.task.automatic.process.task.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each method casts the inherited sqlbuilder to AutoProcessTaskSqlBuilder inside its try block, so
 * a builder of another type shows up as a wrapped DataAccessException, not a bare
 * ClassCastException.
 */
public class AutoProcessTaskDao extends GeneralDao {

    /**
     * The builder passed here must be an AutoProcessTaskSqlBuilder; the pool supplies the
     * connections the query methods open and release.
     */
    public AutoProcessTaskDao(DbPool dbPool, SQLBuilder sqlBuilder) {
        super(dbPool, sqlBuilder);
    }

    /**
     * Adds one batched row per task of the process, all sharing the process code; a null process,
     * a null task list or an empty task list returns at once without touching the connection.
     */
    public void insert(AutoProcess process, Connection conn) throws DataAccessException {
        if (process == null || process.getProcessTaskList() == null || process.getProcessTaskList().isEmpty()) {
            return;
        }
        PreparedStatement pst = null;
        String sql = "";
        try {
            // The statement is prepared once and reused for every task; only the bound values
            // change between addBatch calls.
            sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .buildInsertSql(dbNameResolver);
            pst = conn.prepareStatement(sql);
            // The flag turns true on the first task, so executeBatch runs only after at least one
            // addBatch.
            boolean needUpdateFlag = false;
            for (AutoProcessTask processTask : process.getProcessTaskList()) {
                if (!needUpdateFlag) {
                    needUpdateFlag = true;
                }
                // 获取序列
                pst.setString(1, getSequenceNextNumber(conn, getSequanceName(sqlbuilder.getTableName(dbNameResolver))));
                // Parameter positions 2 to 20 must match the column order of buildInsertSql;
                // reordering either side silently stores values in the wrong columns.
                pst.setString(2, processTask.getTaskId());
                pst.setString(3, process.getProcessCode());
                pst.setString(4, processTask.getTaskCode());
                pst.setString(5, processTask.getExecuteUser());
                // The int parameters use setInt, so a null-valued field cannot be written as SQL
                // NULL here.
                pst.setInt(6, processTask.getItemAuditFlag());
                pst.setString(7, processTask.getAuditPostUser());
                pst.setInt(8, processTask.getTaskWaitFlag());
                pst.setString(9, processTask.getTaskOverTime());
                pst.setString(10, processTask.getTaskTag());
                pst.setString(11, processTask.getMenuCode());
                pst.setString(12, processTask.getMonitorNodeFlag());
                pst.setString(13, processTask.getExeDateTo());
                pst.setString(14, processTask.getTaskDetail());
                pst.setString(15, processTask.getC_IS_SET_GLOAB_PARAM());
                pst.setString(16, processTask.getTaskName());
                pst.setString(17, processTask.getExeDateFrom());
                pst.setInt(18, processTask.getMessageMatchType());
                pst.setInt(19, processTask.getN_EXE_DATE_FROM_OFFSET());
                pst.setInt(20, processTask.getN_EXE_DATE_TO_OFFSET());
                pst.addBatch();
            }
            if (needUpdateFlag) {
                // The batch is sent but not committed; the caller's connection decides when the
                // rows become durable.
                pst.executeBatch();
            }
        } catch (Exception ex) {
            throw new DataAccessException("插入流程任务数据出错：", ex);
        } finally {
            // Only the statement is closed; the caller still owns and must release the connection.
            closeStatementFinal(pst);
        }
    }

    /**
     * Removes rows matching the given code using buildDeleteSql, with the code as the single bound
     * parameter, on the caller's connection and without commit.
     */
    public void deleteByProcessCode(String activeCode, Connection conn) throws DataAccessException {
        PreparedStatement pst = null;
        String sql = "";
        try {
            sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .buildDeleteSql(dbNameResolver);
            pst = conn.prepareStatement(sql);
            pst.setString(1, activeCode);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除流程任务数据出错！", ex);
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * Same single-parameter delete as deleteByProcessCode, but with the SQL from
     * buildDeleteNoVersionSql; the caller's connection and transaction are used as they are.
     */
    public void deleteByProcessCodeNoVersion(String activeCode, Connection conn) throws DataAccessException {
        PreparedStatement pst = null;
        String sql = "";
        try {
            sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .buildDeleteNoVersionSql(dbNameResolver);
            pst = conn.prepareStatement(sql);
            pst.setString(1, activeCode);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除流程任务数据出错！", ex);
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * Returns every task row for one process code mapped through setRs, or null, not an empty
     * list, when no row matches, so callers must check for null.
     */
    public List<AutoProcessTask> queryTaskListByProcessCode(String processCode) {
        List<AutoProcessTask> list = new ArrayList<AutoProcessTask>();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .buildSelectByProcessCodeSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, processCode);
            rs = st.executeQuery();
            while (rs.next()) {
                AutoProcessTask task = setRs(rs);
                list.add(task);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryProcessListByProcessCode根据流程码查询任务数据出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return list.isEmpty() ? null : list;
    }

    /**
     * Takes one bound placeholder per process code; a null or empty list returns an empty list
     * without opening a connection.
     */
    public List<AutoProcessTask> queryAllOverTimeTaskInfoByProcessCodeList(List<String> pCodeList) {
        List<AutoProcessTask> list = new ArrayList<AutoProcessTask>();
        if (pCodeList == null || pCodeList.size() == 0) return list;
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            // The builder is given the list size so the SQL carries exactly that many
            // placeholders; for three codes it has three, bound below as parameters 1 to 3.
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .buildSelectOverTimeTaskInfoByProcessCodeList(pCodeList.size());
            st = conn.prepareStatement(sql);
            int size = 1;
            // The counter starts at 1 because JDBC parameter indexes are 1-based, and it follows
            // the list's iteration order.
            for (String pCode : pCodeList) {
                st.setString(size++, pCode);
            }
            rs = st.executeQuery();
            while (rs.next()) {
                AutoProcessTask task = setRs(rs);
                list.add(task);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryAllOverTimeTaskInfoByProcessCodeList", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        // Unlike queryTaskListByProcessCode, this returns an empty list rather than null when
        // nothing matches.
        return list;
    }

    /**
     * Collects the process code column of each matching row in result order; returns null when
     * there are none.
     */
    public List<String> queryProcessCodeByTaskCode(String taskCode) {
        List<String> list = new ArrayList<String>();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .buildSelectProcessCodeByTaskCodeSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, taskCode);
            rs = st.executeQuery();
            while (rs.next()) {
                list.add(rs
                        .getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.processCode)));
            }
        } catch (Exception e) {
            throw new DataAccessException("queryProcessCodeByTaskCode出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return list.isEmpty() ? null : list;
    }

    /**
     * Looks up one task by task id and process code; never returns null, giving a blank
     * AutoProcessTask when no row matches.
     */
    public AutoProcessTask queryProcessTaskInfoByTaskIdAndProcessCode(
            String taskId, String processCode) {
        AutoProcessTask info = new AutoProcessTask();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .buildSelectByTaskIdAndProcessCodeSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, taskId);
            st.setString(2, processCode);
            rs = st.executeQuery();
            // Each row overwrites info, so if several rows match, the last one read is returned.
            while (rs.next()) {
                info = setRs(rs);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryProcessTaskInfoByTaskIdAndProcessCode根据任务id查询任务数据出错",
                    e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return info;
    }

    /**
     * 获取流程任务详细
     */
    public AutoProcessTask queryTaskDetailByTaskIdAndProcessCode(
            String taskId, String processCode) {
        AutoProcessTask item = new AutoProcessTask();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .buildSelectDetailByTaskIdAndProcessCodeSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, taskId);
            st.setString(2, processCode);
            rs = st.executeQuery();
            // As in the lookup above, the last matching row wins, and an unmatched lookup returns
            // the blank item created before the query.
            while (rs.next()) {
                item.setId(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.id)));
                item.setTaskId(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskId)));
                item.setProcessCode(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.processCode)));
                item.setTaskCode(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskCode)));
                // Joins two columns of the detail query with the literal separator, so node "A"
                // and name "B" give "A_yssseparator_B"; a null column becomes the text "null"
                // through string concatenation.
                item.setTaskName(rs.getString("C_NODE_NAME") + "_yssseparator_" + rs.getString("NAME"));
                item.setExecuteUser(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.executeUser)));
                item.setItemAuditFlag(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.itemAuditFlag)));
                item.setAuditPostUser(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.postUser)));
                item.setTaskWaitFlag(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskWaitFlag)));
                item.setTaskOverTime(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskOvertime)));
                item.setTaskTag(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskTag)));
                item.setMenuCode(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.menuCode)));
                item.setMonitorNodeFlag(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.monitorNodeFlag)));
                item.setExeDateTo(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.exeDateTo)));
                item.setExeDateFrom(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.exeDateFrom)));
                item.setMessageMatchType(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.messageMatchType)));
            }
        } catch (Exception e) {
            throw new DataAccessException("queryProcessTaskInfoByTaskIdAndProcessCode根据任务id查询任务数据出错",
                    e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return item;
    }

    /**
     * Returns a map with keys c_process_name and task_num, both read as strings; the last row
     * wins, and no rows give an empty map.
     */
    public HashMap<String, Object> queryTaskNumByProcessCode(
            String processCode) {
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .buildSelectTaskNumByProcessCodeSql(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, processCode);
            rs = st.executeQuery();
            while (rs.next()) {
                resultMap.put("c_process_name", rs.getString("c_process_name"));
                resultMap.put("task_num", rs.getString("task_num"));
            }
        } catch (Exception e) {
            throw new DataAccessException("queryProcessTaskInfoByTaskIdAndProcessCode根据任务id查询任务数据出错",
                    e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }

        return resultMap;
    }

    /**
     * Maps the current row only and does not move the cursor, so callers loop with rs.next();
     * column names come from dbNameResolver, so renames belong there.
     */
    private AutoProcessTask setRs(ResultSet rs) throws Exception {
        AutoProcessTask item = new AutoProcessTask();
        item.setId(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.id)));
        item.setTaskId(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskId)));
        item.setProcessCode(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.processCode)));
        item.setTaskCode(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskCode)));
        item.setExecuteUser(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.executeUser)));
        // Per JDBC, getInt returns 0 for SQL NULL, so a NULL flag or offset column reads back as
        // 0.
        item.setItemAuditFlag(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.itemAuditFlag)));
        item.setAuditPostUser(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.postUser)));
        item.setTaskWaitFlag(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskWaitFlag)));
        item.setTaskOverTime(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskOvertime)));
        item.setTaskTag(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskTag)));
        item.setMenuCode(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.menuCode)));
        item.setMonitorNodeFlag(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.monitorNodeFlag)));
        item.setExeDateTo(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.exeDateTo)));
        item.setExeDateFrom(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.exeDateFrom)));
        item.setTaskDetail(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskDetail)));
        item.setTaskName(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.taskName)));
        item.setC_IS_SET_GLOAB_PARAM(rs.getString(dbNameResolver.getColumnName(AutoProcessTaskColumnName.c_IS_SET_GLOAB_PARAM)));
        item.setMessageMatchType(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.messageMatchType)));
        item.setN_EXE_DATE_FROM_OFFSET(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.n_EXE_DATE_FROM_OFFSET)));
        item.setN_EXE_DATE_TO_OFFSET(rs.getInt(dbNameResolver.getColumnName(AutoProcessTaskColumnName.n_EXE_DATE_TO_OFFSET)));
        return item;
    }

    /**
     * Builds a map from c_item_id to a one-entry map of n_id to name.
     */
    public HashMap<String, HashMap<String, String>> queryTaskStage() {
        HashMap<String, HashMap<String, String>> resultMap = new HashMap<String, HashMap<String, String>>();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .queryTaskStage();
            st = conn.prepareStatement(sql);
            rs = st.executeQuery();
            while (rs.next()) {
                // A new inner map is made per row, so a repeated c_item_id replaces the earlier
                // entry: rows (X, 1, a) then (X, 2, b) leave X mapped to {2=b}.
                HashMap<String, String> temp = new HashMap<String, String>();
                temp.put(rs.getString("n_id"), rs.getString("name"));
                resultMap.put(rs.getString("c_item_id"), temp);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryProcessTaskInfoByTaskIdAndProcessCode根据任务id查询任务数据出错",
                    e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }

        return resultMap;
    }

    /**
     * Fetches log rows for a task and process on one execution date and maps each into a
     * BEN_RECORD; an empty list means no rows.
     */
    public List<BEN_RECORD> queryInterfaceLogByTaskIdAndProcess(String taskCode, String taskInsId, String processCode, String paramCode, String exeDateStr) {
        List<BEN_RECORD> list = new ArrayList<BEN_RECORD>();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .buildQueryInterfaceLogByTaskIdAndProcessSql();
            st = conn.prepareStatement(sql);
            // Parameter 1 is the date converted from the string, 2 is the task instance id, and
            // process code, task code and param code are each bound twice, at 3 to 5 and again at
            // 6 to 8, to fill both places the SQL uses them.
            st.setDate(1, YssFun.toSqlDate(exeDateStr));
            st.setString(2, taskInsId);
            st.setString(3, processCode);
            st.setString(4, taskCode);
            st.setString(5, paramCode);
            st.setString(6, processCode);
            st.setString(7, taskCode);
            st.setString(8, paramCode);
            rs = st.executeQuery();
            while (rs.next()) {
                BEN_RECORD log = new BEN_RECORD();
                // The parameter value is carried in the item-code field and the handle flag in the
                // result field of the record.
                log.setC_Item_Code(rs.getString("c_param_value"));
                log.setC_Start_Time(rs.getString("C_START_TIME"));
                log.setC_Result(rs.getString("n_is_handle"));
                log.setC_End_Time(rs.getString("C_END_TIME"));
                list.add(log);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryInterfaceLogByTaskIdAndProcess根据流程码查询任务数据出错",
                    e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return list;
    }

    /**
     * Loads one task by its instance id through setRs; the last row wins, and a blank
     * AutoProcessTask comes back when nothing matches.
     */
    public AutoProcessTask queryTaskDetailByTaskInstIdAndProcessCode(
            String taskInstId) {
        AutoProcessTask item = new AutoProcessTask();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .queryTaskDetailByTaskInstIdAndProcessCode(dbNameResolver);
            st = conn.prepareStatement(sql);
            st.setString(1, taskInstId);
            rs = st.executeQuery();
            while (rs.next()) {
                item = setRs(rs);
            }
        } catch (Exception e) {
            throw new DataAccessException("queryTaskDetailByTaskInstIdAndProcessCode   出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }

        return item;
    }

    /**
     * Turns a scan-file run into a display record with start and end times as HH:mm:ss, a status
     * and a duration; no rows leave the record blank.
     */
    public BEN_RECORD queryScanFileLog(String taskInstId) {
        BEN_RECORD result = new BEN_RECORD();
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .queryScanFileLog();
            st = conn.prepareStatement(sql);
            st.setString(1, taskInstId);
            rs = st.executeQuery();
            while (rs.next()) {
                result.setC_Start_Time(DateUtil.dateToString(rs.getTimestamp("START_TIME_"), "HH:mm:ss"));
                Timestamp endTime = rs.getTimestamp("END_TIME_");
                // The in-progress status is set first and overwritten with the success status only
                // when an end time exists, so a NULL END_TIME_ means still running.
                result.setC_Result("执行中");
                result.setC_Doing_Type(BEN_RECORD.DoingType.Doing);
                if (endTime != null) {
                    result.setC_End_Time(DateUtil.dateToString(endTime, "HH:mm:ss"));
                    result.setC_Result("成功");
                    result.setC_Doing_Type(BEN_RECORD.DoingType.Success);
                } else {
                    // A single space, not null, fills the end time while the run is unfinished.
                    result.setC_End_Time(" ");
                }
                // getInt gives 0 for both a zero and a NULL DURATION_, and either case shows a
                // single space; otherwise the value is divided by 1000 with integer division, so
                // 2500 shows as "2" and 999 as "0".
                if ("0".equalsIgnoreCase(String.valueOf(rs.getInt("DURATION_")))) {
                    result.setC_Idf_Code(" ");
                } else {
                    result.setC_Idf_Code(String.valueOf(rs.getInt("DURATION_") / 1000));
                }

            }
        } catch (Exception e) {
            throw new DataAccessException("queryInterfaceLogByTaskIdAndProcess根据流程码查询任务数据出错",
                    e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return result;
    }

    /**
     * Returns the C_NODE_NAME values of the matching rows as a parenthesised, comma-separated
     * list, or an empty string when no row matches.
     */
    public String validateAllUserTaskInfo(String c_PROCESS_CODE) {
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        String result = "";
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .getValidateAllUserTaskInfoSql();
            st = conn.prepareStatement(sql);
            // The same process code fills both placeholders, so the builder's SQL must use it in
            // exactly two places.
            st.setString(1, c_PROCESS_CODE);
            st.setString(2, c_PROCESS_CODE);
            rs = st.executeQuery();
            while (rs.next()) {
                result += rs.getString("C_NODE_NAME") + ",";
            }
        } catch (Exception e) {
            throw new DataAccessException("validateAllUserTaskInfo出错", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        // The trailing comma is dropped before wrapping: names A and B build "A,B," and return
        // "(A,B)".
        return "".equalsIgnoreCase(result) ? "" : "(" + result.substring(0, result.length() - 1) + ")";
    }

    /**
     * Passes all process codes as one SQL array parameter and returns the task_num column, with
     * the last row winning and 0 when there are no rows.
     */
    public int queryTaskNodeStaticListByProcessCode(List<String> processCodes) {
        int res = 0;
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .queryTaskNodeStaticListByProcessCode(dbNameResolver);
            st = conn.prepareStatement(sql);
            // The list is copied to a String array and converted by OraDbTool on this connection,
            // so the SQL takes a single array bind whatever the list length; a null list fails
            // here and is wrapped.
            st.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(processCodes.toArray(new String[processCodes.size()]), conn));
            rs = st.executeQuery();
            while (rs.next()) {
                res = rs.getInt("task_num");
            }
        } catch (Exception e) {
            throw new DataAccessException("queryTaskNodeStaticListByProcessCode根据任务id查询任务数据出错",
                    e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return res;
    }

    /**
     * Returns the c_instance_id of the last matching row, or an empty string when none match.
     */
    public String queryProcinstByProcCodeAndExeDae(String procCode, String exeDate) {
        String res = "";
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .queryProcinstByProcCodeAndExeDae();
            st = conn.prepareStatement(sql);
            st.setString(1, procCode);
            // The execution date is bound as a plain string here, unlike the interface-log query,
            // which converts it to a SQL date, so its text must match what the SQL compares
            // against.
            st.setString(2, exeDate);
            rs = st.executeQuery();
            while (rs.next()) {
                res = rs.getString("c_instance_id");
            }
        } catch (Exception e) {
            throw new DataAccessException("queryProcinstByProcCodeAndExeDae根据任务id查询任务数据出错",
                    e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return res;
    }

    /**
     * Counts through task_num for a list of process instance ids bound as one array, returning 0
     * when no row comes back.
     */
    public int queryCompletedNodeByProcInstIds(List<String> procInstList) {
        int res = 0;
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        try {
            conn = loadNewConnection();
            String sql = ((AutoProcessTaskSqlBuilder) sqlbuilder)
                    .queryCompletedNodeByProcInstIds();
            st = conn.prepareStatement(sql);
            // Same array conversion as the node-count query above; a null list fails inside the
            // try and is rethrown as DataAccessException.
            st.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(procInstList.toArray(new String[procInstList.size()]), conn));
            rs = st.executeQuery();
            while (rs.next()) {
                res = rs.getInt("task_num");
            }
        } catch (Exception e) {
            throw new DataAccessException("queryCompletedNodeByProcInstIds根据任务id查询任务数据出错",
                    e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            releaseConnection(conn);
        }
        return res;
    }


}
