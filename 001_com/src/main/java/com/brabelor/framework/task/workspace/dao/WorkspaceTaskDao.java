/*
 * Reads and writes workspace task records through JDBC, taking every SQL string from the builder
 * given to the constructor, which each method casts to WorkspaceTaskSqlBuilder. Each method that
 * runs SQL opens its own connection with loadNewConnection and releases its result set, statement
 * and connection in a finally block, so no two operations share a connection or a transaction in
 * this code. insertTTaskAll and deleteTTaskAll call the single-table insert and delete methods in
 * a fixed order, and the cycle-task flag decides whether the trigger table is touched. Most
 * methods catch any exception and only log its message, so callers get an empty list, a blank
 * object, false or nothing rather than an error. The sequence fetch in insertTTaskAll and every
 * failure in insertTaskParams are the exceptions: they throw DataAccessException.
 */
package com.brabelor.framework.task.workspace.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.task.TaskRelation;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.util.DateUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 工作区任务信息数据访问类.
 */

public class WorkspaceTaskDao extends GeneralDao {
    /**
     * Value of N_CYCLE_TASK that marks a cyclic task, the only case in which insertTTigger writes
     * a trigger row and deleteTTaskAll removes one. It is compared with ==, so any other value, 0
     * included, counts as non-cyclic.
     */
    private static final int isCycleTask = 1;

    /**
     * The builder must be a WorkspaceTaskSqlBuilder, because each method casts it inside its try
     * block. With any other builder, every call fails with a ClassCastException that is only
     * logged, or that insertTaskParams wraps as DataAccessException.
     */
    public WorkspaceTaskDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    /**
     * Loads the tasks picked by the builder's time query, binding the current clock time as its
     * single parameter, and maps each row onto a new WSTaskInfo. N_CYCLE_TASK, C_POST_CODE and
     * C_USER_CODE are not read here, so those fields keep whatever a new WSTaskInfo starts with.
     * On a failure, the rows mapped so far are returned and the error is only logged.
     */
    public List<WSTaskInfo> queryTimeWSTaskInfos() {
        List<WSTaskInfo> tasks = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).queryTimeWSTaskInfos();
            pstmt = conn.prepareStatement(sql);
            // The timestamp comes from the JVM's clock at call time, not from the database's
            // clock.
            pstmt.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
            rs = pstmt.executeQuery();

            // The SQL is logged only after executeQuery succeeds, so a statement that fails to
            // prepare or run never reaches this log line; only the exception message reaches the
            // error log.
            logger.log("query WFTaskInfo sql script:{}", sql);

            while (rs.next()) {
                WSTaskInfo taskInfo = new WSTaskInfo();

                taskInfo.setId(rs.getString("C_TASK_ID"));
                taskInfo.setName(rs.getString("C_NAME"));
                taskInfo.setUserId(rs.getString("C_USER_ID"));
                // TaskType.valueOf(int) turns the stored number back into the enum; insertTTask
                // writes 4 to 7 for the four known types.
                taskInfo.setType(TaskType.valueOf(rs.getInt("N_TYPE")));
                taskInfo.setState(rs.getString("C_STATE"));
                taskInfo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
                taskInfo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
                taskInfo.setCreator(rs.getString("C_CREATOR"));
                taskInfo.setD_CREATE_TIME(rs.getDate("D_CREATE_TIME"));
                taskInfo.setN_DIRECTIONAL(rs.getInt("N_DIRECTIONAL"));
                taskInfo.setC_REMARK(rs.getString("C_REMARK"));

                taskInfo.setN_TRIGGER_TYPE(rs.getInt("N_TRIGGER_TYPE"));
                taskInfo.setC_EXECUTE_USER(rs.getString("C_EXECUTE_USER"));
                taskInfo.setN_REPEAT(rs.getInt("N_REPEAT"));
                taskInfo.setC_REPEAT(rs.getString("C_REPEAT"));
                taskInfo.setD_START(rs.getTimestamp("D_START"));
                taskInfo.setN_ENDTYPE(rs.getInt("N_ENDTYPE"));
                taskInfo.setC_END(rs.getString("C_END"));
                taskInfo.setCode(rs.getString("C_CODE"));
                taskInfo.setN_COUNT(rs.getInt("N_COUNT"));
                taskInfo.setN_CYCLE_FLAG(rs.getInt("N_CYCLE_FLAG"));

                tasks.add(taskInfo);
            }

        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace, and the partly filled
            // list is still returned below.
            logger.error(e.getMessage());
        } finally {
            // The result set is closed first, then the statement, then the connection, the reverse
            // of the order in which they were opened.
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return tasks;
    }

    /**
     * Returns the tasks that the builder's per-date query finds for one user. It binds the date
     * twice, the user code three times and the post codes twice, in the order the SQL's seven
     * placeholders expect. The date string is passed through as given, so its format must match
     * what the SQL compares it against.
     */
    public List<WSTaskInfo> getWSTaskInfosByDate(String date, String currentUserCode, String currentUserPostCodes) {
        List<WSTaskInfo> tasks = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).getWSTaskInfosSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, date);
            // The user code is wrapped in pipes for parameters 2 and 7 and bound bare for
            // parameter 3, so user code u1 is bound as |u1|, u1 and |u1|. A null code becomes the
            // text |null| through string concatenation, not a SQL NULL.
            pstmt.setString(2, "|" + currentUserCode + "|");
            pstmt.setString(3, currentUserCode);
            // Post codes are wrapped in commas, so P1,P2 is bound as ,P1,P2, and parameters 4 and
            // 5 get the same value. A null list becomes ,null,.
            pstmt.setString(4, "," + currentUserPostCodes + ",");
            pstmt.setString(5, "," + currentUserPostCodes + ",");
            pstmt.setString(6, date);
            pstmt.setString(7, "|" + currentUserCode + "|");
            rs = pstmt.executeQuery();

            logger.log("query WFTaskInfo sql script:{}", sql);

            while (rs.next()) {
                WSTaskInfo taskInfo = new WSTaskInfo();

                taskInfo.setId(rs.getString("C_TASK_ID"));
                taskInfo.setName(rs.getString("C_NAME"));
                taskInfo.setType(TaskType.valueOf(rs.getInt("N_TYPE")));
                // This query also supplies display names for the type and the state, which no
                // other reader here maps.
                taskInfo.setTypeForTree(rs.getString("TASK_TYPE_NAME"));
                taskInfo.setState(rs.getString("C_STATE"));
                taskInfo.setTaskStateName(rs.getString("TASK_STATE_NAME"));
                taskInfo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
                taskInfo.setCreator(rs.getString("C_CREATOR"));
                taskInfo.setD_CREATE_TIME(rs.getTimestamp("D_CREATE_TIME"));
                taskInfo.setC_POST_CODE(rs.getString("C_POST_CODE"));

                taskInfo.setN_DIRECTIONAL(rs.getInt("N_DIRECTIONAL"));

                taskInfo.setC_USER_CODE(rs.getString("C_USER_CODE"));
                taskInfo.setC_REMARK(rs.getString("C_REMARK"));
                taskInfo.setN_CYCLE_TASK(rs.getInt("N_CYCLE_TASK"));
                taskInfo.setN_TRIGGER_TYPE(rs.getInt("N_TRIGGER_TYPE"));
                taskInfo.setC_EXECUTE_USER(rs.getString("C_EXECUTE_USER"));
                taskInfo.setN_REPEAT(rs.getInt("N_REPEAT"));
                taskInfo.setC_REPEAT(rs.getString("C_REPEAT"));
                taskInfo.setD_START(rs.getTimestamp("D_START"));
                taskInfo.setN_ENDTYPE(rs.getInt("N_ENDTYPE"));
                taskInfo.setC_END(rs.getString("C_END"));
                taskInfo.setCode(rs.getString("C_CODE"));
                taskInfo.setD_RECEIVE_TIME(rs.getTimestamp("D_RECEIVE_TIME"));
                taskInfo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
                taskInfo.setN_CYCLE_FLAG(rs.getInt("N_CYCLE_FLAG"));
                taskInfo.setDesc(rs.getString("C_DESC"));

                tasks.add(taskInfo);
            }

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return tasks;
    }

    /**
     * Runs the builder's cancel statement for one task id; a failure is logged and the caller is
     * not told.
     */
    public void cancelWSTask(String taskId) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).cancelWSTaskSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskId);

            pstmt.execute();

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Runs the task-level execute update first and then the member update for the user in the
     * current context. The two use separate connections, so a logged failure in the first does not
     * stop the second.
     */
    public void executeWSAllTask(String taskId) {
        this.executeWSTask(taskId);
        this.executeWSMemberTask(ContextFactory.getContext().getUserCode(), taskId);
    }

    /**
     * Binds the current time, as the text DateUtil.getCurrent returns, to parameter 1 as a string
     * rather than a Timestamp, and binds the task id to parameter 2.
     */
    public void executeWSTask(String taskId) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).executeWSTaskSql();
            String currDate = DateUtil.getCurrent();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, currDate);
            pstmt.setString(2, taskId);

            pstmt.execute();

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * The user code is passed in explicitly, so this can run for a user other than the one in the
     * current context; executeWSAllTask passes the context user.
     */
    public void executeWSMemberTask(String userCode, String taskId) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).executeWSTaskMemberSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, taskId);

            pstmt.execute();

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Deletes a task's rows in the order main, extension, member, trigger, params, each on its own
     * connection. The trigger delete runs only when the passed object's N_CYCLE_TASK equals
     * isCycleTask, so the object should come from a reader that maps that column, such as
     * getWSTaskInfosById; queryTimeWSTaskInfos does not map it. Each step logs and swallows its
     * own failure, so later steps still run and the id is returned either way.
     */
    public String deleteTTaskAll(WSTaskInfo taskInfo) {
        String taskId = taskInfo.getId();
        this.deleteTTask(taskId);
        this.deleteTTaskExt(taskId);
        this.deleteTTaskMember(taskId);

        if (WorkspaceTaskDao.isCycleTask == taskInfo.getN_CYCLE_TASK()) {
            this.deleteTTigger(taskId);
        }
        // Parameter rows are removed whatever the cycle flag is, because insertTaskParams writes
        // them based on the parameter string, not on that flag.
        this.deleteTaskParams(taskId);
        return taskId;
    }

    /**
     * Deletes the task's parameter rows by task id. Unlike insertTaskParams, this only logs a
     * failure.
     */
    private void deleteTaskParams(String taskId) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).deleteTaskParams();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskId);

            pstmt.execute();

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Deletes trigger rows by task id; deleteTTaskAll calls it only for cyclic tasks.
     */
    public void deleteTTigger(String taskID) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).deleteWSTaskTriggersql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskID);

            pstmt.execute();

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Deletes the task's participant rows by task id.
     */
    public void deleteTTaskMember(String taskID) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).deleteWSTaskMemberql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskID);

            pstmt.execute();
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Deletes the main task row by task id; deleteTTaskAll runs this first, before the dependent
     * tables.
     */
    public void deleteTTask(String taskID) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).deleteWSTaskSql();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskID);

            pstmt.execute();
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    public void deleteTTaskExt(String taskID) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).deleteWSTaskExtSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskID);

            pstmt.execute();

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Creates a task in all its tables and returns the new id drawn from the T_T_TASK sequence.
     * Once the id is set, the inserts run in a fixed order: main row, extension, member, trigger
     * (cyclic tasks only), relation (only when one is attached) and params (only when a parameter
     * string is present). Each insert uses its own connection. The first four inserts and the
     * relation insert log and swallow failures, while a params failure throws DataAccessException
     * after the earlier inserts have already run.
     */
    public String insertTTaskAll(WSTaskInfo taskInfo) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        String cTaskId = null;

        try {
            conn = this.loadNewConnection();
            // The connection is opened only for this sequence fetch and is released before any
            // insert runs.
            cTaskId = this.getSequenceNextNumber(conn, getSequanceName("T_T_TASK"));
        } catch (Exception e) {
            throw new DataAccessException("获取任务序列号失败：" + e.getMessage(), e);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        // Every insert below reads the id back from taskInfo, so it must be set before any of them
        // runs. If the sequence fetch fails, it is rethrown as DataAccessException and nothing is inserted.
        taskInfo.setId(cTaskId);

        this.insertTTask(taskInfo);
        this.insertTTaskExt(taskInfo);
        this.insertTTaskMember(taskInfo);
        // insertTTigger checks the cycle flag itself, so it is called for every task.
        this.insertTTigger(taskInfo);
        //插入任务钩子关系
        this.insertTaskRelation(taskInfo);
        this.insertTaskParams(taskInfo);

        return cTaskId;
    }

    /**
     * Writes the extension row from the task's creation time, directional flag, module, execution
     * type, remark, function code, task URLs, cycle flag and operation type, in that parameter
     * order. D_CREATE_TIME must be set: a null date fails at getTime, no row is written, and the
     * failure is only logged.
     */
    public void insertTTaskExt(WSTaskInfo taskInfo) {
        String taskId = taskInfo.getId();
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();

            // =============任务主表扩展表==================
            Date dCreateTime = taskInfo.getD_CREATE_TIME();
            int nDIRECTIONAL = taskInfo.getN_DIRECTIONAL();
            String cBelongModule = taskInfo.getC_BELONG_MODULE();
            int nExecType = taskInfo.getN_EXECU_TYPE();
            String cRemark = taskInfo.getC_REMARK();
            String cFunCode = taskInfo.getC_FUN_CODE();
            String cTaskUrls = taskInfo.getC_TASK_URLS();

            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).insertWSTaskExtSql();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskId);

            pstmt.setTimestamp(2, new Timestamp(dCreateTime.getTime()));
            pstmt.setInt(3, nDIRECTIONAL);
            pstmt.setString(4, cBelongModule);
            pstmt.setInt(5, nExecType);
            pstmt.setString(6, cRemark);
            pstmt.setString(7, cFunCode);
            pstmt.setString(8, cTaskUrls);
            pstmt.setInt(9, taskInfo.getN_CYCLE_FLAG());
            // queryWSTaskInfoByFunAndOper binds this same pair of function code and operation
            // type.
            pstmt.setString(10, taskInfo.getC_OPER_TYPE());

            pstmt.execute();

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Writes one participant row that links the task to a post code and a user code, with the
     * operation flag fixed at 1 and the receive time taken from taskInfo. The row id reuses the
     * task id, so a second call for the same task tries to insert the same id again.
     */
    public void insertTTaskMember(WSTaskInfo taskInfo) {
        String taskId = taskInfo.getId();
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();

            // =======================任务参与关联表=======================
            String cIden = taskId;
            String cPostCode = taskInfo.getC_POST_CODE();
            String cUserCode = taskInfo.getC_USER_CODE();
            int nOperFlag = 1;
            Date dReceiveTime = null;
            if (WorkspaceTaskDao.isCycleTask == taskInfo.getN_CYCLE_TASK()) {
                dReceiveTime = taskInfo.getD_RECEIVE_TIME();
            } else {
                dReceiveTime = taskInfo.getD_RECEIVE_TIME();
            }
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).insertWSTaskMemberSql();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, cIden);
            pstmt.setString(2, taskId);
            pstmt.setString(3, cPostCode);
            pstmt.setString(4, cUserCode);
            pstmt.setInt(5, nOperFlag);
            // A null receive time fails here with a NullPointerException, which is logged and
            // leaves the task without a member row.
            pstmt.setTimestamp(6, new Timestamp(dReceiveTime.getTime()));

            pstmt.execute();

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Writes a trigger row only for cyclic tasks, drawing its id from the T_T_TRIGGER sequence on
     * the same connection as the insert. The trigger type, repeat count and text, start time, end
     * type, end value and execution rule all come from taskInfo.
     */
    public void insertTTigger(WSTaskInfo taskInfo) {
        if (WorkspaceTaskDao.isCycleTask != taskInfo.getN_CYCLE_TASK()) {
            return;
        }

        String taskId = taskInfo.getId();
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();

            // ==========================任务触发表===================
            String cTriggerId = this.getSequenceNextNumber(conn, getSequanceName("T_T_TRIGGER"));
            int nType = taskInfo.getN_TRIGGER_TYPE();
            int nRepeat = taskInfo.getN_REPEAT();
            String cRepeat = taskInfo.getC_REPEAT();
            Date dStart = taskInfo.getD_START();
            int nEndType = taskInfo.getN_ENDTYPE();
            String cEnd = taskInfo.getC_END();
            String cExecuteRule = taskInfo.getC_EXECUTE_Rule();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).insertTriggerSql();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, cTriggerId);
            pstmt.setString(2, taskId);
            pstmt.setInt(3, nType);
            pstmt.setInt(4, nRepeat);
            pstmt.setString(5, cRepeat);
            // D_START must be set for cyclic tasks; a null start fails here and is only logged, so
            // the task gets no trigger.
            pstmt.setTimestamp(6, new Timestamp(dStart.getTime()));
            pstmt.setInt(7, nEndType);
            pstmt.setString(8, cEnd);
            pstmt.setString(9, cExecuteRule);

            pstmt.execute();
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Writes the main task row, using the task id as both the id and the code.
     */
    public void insertTTask(WSTaskInfo taskInfo) {
        String taskId = taskInfo.getId();
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();

            // =============================任务主表==============================
            String cCode = taskId;
            String cName = taskInfo.getName();
            // Maps the enum to the stored type: NORMAL is 4, NOTICE 5, BACKEND 6 and FLOW 7. Any
            // other value, or a null type, leaves 0.
            int nType = 0;
            if (taskInfo.getType() == TaskType.NORMAL) {
                nType = 4;
            } else if (taskInfo.getType() == TaskType.NOTICE) {
                nType = 5;
            } else if (taskInfo.getType() == TaskType.BACKEND) {
                nType = 6;
                // =============流程任务===========
            } else if (taskInfo.getType() == TaskType.FLOW) {
                nType = 7;
            }
            // The stored flag is the inverse of isEnable: an enabled task is written as 0 and a
            // disabled one as 1.
            int nEnble = 0;
            if (taskInfo.isEnable()) {
                nEnble = 0;
            } else {
                nEnble = 1;
            }
            String cUserId = taskInfo.getUserId();
            String cDesc = taskInfo.getDesc();
            String cCreator = taskInfo.getCreator();
            String cState = taskInfo.getState();
            String cSysId = taskInfo.getSysCode();
            // StringUtils.isEmpty is true for both null and the empty string, so either one falls
            // back to the default system code. A code made only of spaces is kept as given.
            if (StringUtils.isEmpty(taskInfo.getSysCode())) {
                cSysId = "com.brabelor.fast.task";
            }
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).insertWSTaskSql();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskId);
            pstmt.setString(2, cCode);
            pstmt.setString(3, cName);
            pstmt.setInt(4, nType);
            pstmt.setInt(5, nEnble);
            pstmt.setString(6, cUserId);
            pstmt.setString(7, cDesc);
            pstmt.setString(8, cCreator);
            pstmt.setString(9, cState);
            pstmt.setString(10, cSysId);
            pstmt.execute();
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Saves the task's parameter string as one row typed WS_PARAM, and skips the write when the
     * string is null or empty. Unlike the other inserts, any failure here, the sequence fetch
     * included, is rethrown as DataAccessException and so propagates out of insertTTaskAll.
     */
    private void insertTaskParams(WSTaskInfo taskInfo) {
        String taskParam = taskInfo.getTaskParam();
        if (taskParam == null || taskParam.isEmpty()) {
            return;
        }
        String cTaskId = taskInfo.getId();

        // A missing or empty item id is replaced by a single space, so the bound value is never
        // null or empty; an item id of A1 is kept as A1.
        String c_ITEM_ID = taskInfo.getC_ITEM_ID() == null || taskInfo.getC_ITEM_ID().isEmpty() ? " " : taskInfo.getC_ITEM_ID();

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).insertTaskParams();
            pstmt = conn.prepareStatement(sql);
            // The parameter id is fetched after the statement is prepared, on the same connection.
            String cParamId = this.getSequenceNextNumber(conn, getSequanceName("T_T_PARAMS"));
            pstmt.setString(1, cParamId);
            pstmt.setString(2, cTaskId);
            pstmt.setString(3, c_ITEM_ID);
            pstmt.setString(4, "WS_PARAM");
            pstmt.setString(5, taskParam);
            pstmt.execute();
        } catch (Exception ex) {
            throw new DataAccessException("保存任务参数失败：" + ex.getMessage(), ex);
        } finally {
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    /**
     * Writes the hook relation when one is attached and does nothing otherwise. It fills the
     * relation's own id from the T_T_RELATION sequence and sets its related task id to the new
     * task, so the caller's TaskRelation object is changed. C_TASK_ID and N_TYPE are taken as the
     * caller set them.
     */
    private void insertTaskRelation(WSTaskInfo taskInfo) {
        TaskRelation objTaskRelation = taskInfo.getTaskRelation();
        if (objTaskRelation == null) {
            return;
        }

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();
            String crelationId = this.getSequenceNextNumber(conn, getSequanceName("T_T_RELATION"));
            objTaskRelation.setC_RELATION_ID(crelationId);
            objTaskRelation.setC_RE_TASK_ID(taskInfo.getId());

            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).insertTaskRelation();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, objTaskRelation.getC_RELATION_ID());
            pstmt.setString(2, objTaskRelation.getC_TASK_ID());
            pstmt.setString(3, objTaskRelation.getC_RE_TASK_ID());
            pstmt.setInt(4, objTaskRelation.getN_TYPE());

            pstmt.execute();
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Same steps as executeWSTask, but with the builder's complete statement: the current time
     * from DateUtil.getCurrent goes to parameter 1 and the task id to parameter 2.
     */
    public void completeWSTask(String taskId) {
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).completeWSTaskSql();
            String currDate = DateUtil.getCurrent();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, currDate);
            pstmt.setString(2, taskId);

            pstmt.execute();

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * Returns the ids of the tasks that the builder's query links to the given task for one day,
     * binding the task id and the day twice each. Only C_TASK_ID is mapped, so each returned
     * object carries nothing but an id.
     */
    public List<WSTaskInfo> queryWSTaskInfosAndReTaskByDate(WSTaskInfo wsTaskInfo, Date currentDate) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<WSTaskInfo> tasks = new ArrayList<>();

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).queryWSTaskInfosAndReTaskByDate();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, wsTaskInfo.getId());
            // The day is formatted as yyyyMMdd, eight digits with no separators, and the same text
            // goes to parameters 2 and 4.
            pstmt.setString(2, DateUtil.dateToString(currentDate, "yyyyMMdd"));
            pstmt.setString(3, wsTaskInfo.getId());
            pstmt.setString(4, DateUtil.dateToString(currentDate, "yyyyMMdd"));

            rs = pstmt.executeQuery();
            while (rs.next()) {
                WSTaskInfo taskInfo = new WSTaskInfo();
                taskInfo.setId(rs.getString("C_TASK_ID"));
                tasks.add(taskInfo);
            }

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return tasks;
    }

    /**
     * 根据任务ID查询一条任务信息
     */
    public WSTaskInfo getWSTaskInfosById(String taskId) {
        // The object is created before the query, so this method never returns null. With no
        // matching row it returns a WSTaskInfo with no fields set; with several rows, the values
        // of the last row are kept. On a failure, the error is logged and whatever was mapped
        // before it is returned.
        WSTaskInfo taskInfo = new WSTaskInfo();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).getWSTaskInfosSqlById();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskId);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                taskInfo.setId(rs.getString("C_TASK_ID"));
                taskInfo.setName(rs.getString("C_NAME"));
                taskInfo.setType(TaskType.valueOf(rs.getInt("N_TYPE")));
                taskInfo.setState(rs.getString("C_STATE"));
                taskInfo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
                taskInfo.setCreator(rs.getString("C_CREATOR"));
                // D_CREATE_TIME is read with getDate, as in queryTimeWSTaskInfos, whereas
                // getWSTaskInfosByDate reads the same column with getTimestamp.
                taskInfo.setD_CREATE_TIME(rs.getDate("D_CREATE_TIME"));
                taskInfo.setC_POST_CODE(rs.getString("C_POST_CODE"));
                taskInfo.setN_DIRECTIONAL(rs.getInt("N_DIRECTIONAL"));
                taskInfo.setC_USER_CODE(rs.getString("C_USER_CODE"));
                taskInfo.setC_REMARK(rs.getString("C_REMARK"));
                // N_CYCLE_TASK is mapped here, so an object from this method carries the flag that
                // deleteTTaskAll checks before deleting triggers.
                taskInfo.setN_CYCLE_TASK(rs.getInt("N_CYCLE_TASK"));
                taskInfo.setN_TRIGGER_TYPE(rs.getInt("N_TRIGGER_TYPE"));
                taskInfo.setC_EXECUTE_USER(rs.getString("C_EXECUTE_USER"));
                taskInfo.setN_REPEAT(rs.getInt("N_REPEAT"));
                taskInfo.setC_REPEAT(rs.getString("C_REPEAT"));
                taskInfo.setD_START(rs.getTimestamp("D_START"));
                taskInfo.setN_ENDTYPE(rs.getInt("N_ENDTYPE"));
                taskInfo.setC_END(rs.getString("C_END"));
                taskInfo.setCode(rs.getString("C_CODE"));
                taskInfo.setD_RECEIVE_TIME(rs.getTimestamp("D_RECEIVE_TIME"));
                taskInfo.setN_CYCLE_FLAG(rs.getInt("N_CYCLE_FLAG"));
                taskInfo.setDesc(rs.getString("C_DESC"));
            }

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return taskInfo;
    }

    /**
     * Reports whether the builder's count query finds anything for the given function code and
     * operation type. The first column of each row is read and only the last value is kept, so
     * with one count row a value of 3 gives true and 0 gives false. No rows, or any failure, give
     * false.
     */
    public boolean queryWSTaskInfoByFunAndOper(WSTaskInfo wsTaskInfo) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int count = 0;
        try {
            conn = this.loadNewConnection();
            String sql = ((WorkspaceTaskSqlBuilder) sqlbuilder).queryWSTaskInfoByFunAndOper();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, wsTaskInfo.getC_FUN_CODE());
            pstmt.setString(2, wsTaskInfo.getC_OPER_TYPE());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                count = rs.getInt(1);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return count > 0;
    }
}
