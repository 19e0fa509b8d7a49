/*
 * Reads and prepares workflow process-instance data for a monitoring page and maps result rows
 * into InstanceManager objects, TaskInstance objects or plain code lists. The extract methods run
 * update statements keyed by an execution date and return a count. The query methods run selects
 * and copy each row's columns into a new object. Many methods first batch-insert codes into
 * R_S_FAST_CODE, such as port codes, the user's posts or instance ids, on the same connection as
 * the statement that follows, so both steps have to share that connection. All SQL text comes from
 * InstanceManagerSqlBuilder, and each method's order of parameter bindings must match the
 * placeholder order of that text.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.fast.task.automatic.schedule.msghandle.AutoExceptionHandleService;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstance;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面二查询实例数据DAO
 *
 */
public class InstanceManagerDao extends GeneralDao {

    /**
     * 页面sql构造类
     */
    private InstanceManagerSqlBuilder instanceManagerSqlBuilder;

    /**
     * 构造函数
     *
     * @param pool
     * @param sqlBuilder
     */
    public InstanceManagerDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast throws ClassCastException unless the builder passed in is an
        // InstanceManagerSqlBuilder. Keeping this typed reference lets every method call its
        // specific SQL factory methods without casting again.
        instanceManagerSqlBuilder = (InstanceManagerSqlBuilder) sqlBuilder;
    }

    /**
     * 查询实例信息
     *
     * @param conn
     * @param paraMap
     * @return
     */
    public int extractMutiInstanceDataByParam(Connection conn,
                                              HashMap<String, Object> paraMap) {
        // Prepares multi-instance data for one execution date. It can first load the selected port
        // codes into R_S_FAST_CODE, then it runs one builder statement and returns that
        // statement's update count, or 0 if any step fails.
        int iResult = 0;
        PreparedStatement ps = null;
        try {
            // String.valueOf turns a missing or null LASTEST_INS into the text "null". Only an
            // explicit "0" selects the non-latest statement; any other value, including a missing
            // key, selects the latest one.
            String last = String.valueOf(paraMap.get("LASTEST_INS"));
            if (paraMap.containsKey("PORT_CODES")) {
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))) {
                    // The codes are inserted on the caller's connection before the main statement
                    // runs on that same connection. This method never commits or rolls back, so
                    // the caller owns the transaction outcome.
                    String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                    ps = conn.prepareStatement(tmpSql);
                    String portCodeStr = String.valueOf(paraMap.get("PORT_CODES"));
                    // PORT_CODES holds codes separated by |. The loop skips any piece that comes
                    // back null or empty, so only non-empty codes become batch rows.
                    List<String> portCodes = StringUtil.split(portCodeStr, "\\|");
                    for (String code : portCodes)
                    {
                        if (!StringUtil.IsNullOrEmpty(code)) {
                            ps.setString(1, code);
                            ps.addBatch();
                        }
                    }
                    // The whole batch is sent in one call. The statement is then closed here
                    // because ps is reused for the main statement, and the finally block only
                    // closes whatever ps holds last.
                    ps.executeBatch();
                    ps.clearBatch();
                    DbFun.closeStatementFinal(ps);
                }
            }
            // Both branches bind parameter 2 only when the matching process-code key is present
            // and not blank. The non-latest statement filters by the version-free code and the
            // latest statement by C_PROCESS_CODE. The builder's SQL must contain a second
            // placeholder under exactly the same condition.
            if ("0".equals(last)) {
                ps = conn
                    .prepareStatement(instanceManagerSqlBuilder.extractInstanceDataByParam(paraMap));
                if (paraMap.containsKey("C_PROCESS_CODE_NOVERSION")) {
                    if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE_NOVERSION")))) {
                        ps.setString(2, paraMap.get("C_PROCESS_CODE_NOVERSION").toString());
                    }
                }
            } else {
                ps = conn.prepareStatement(instanceManagerSqlBuilder
                    .extractInstanceDataByParamLatest(paraMap));
                if (paraMap.containsKey("C_PROCESS_CODE")) {
                    if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
                        ps.setString(2, paraMap.get("C_PROCESS_CODE").toString());
                    }
                }
            }
            // Parameter 1 is bound after parameter 2, which works because JDBC binds by index. A
            // missing EXE_DATE binds an empty string, not SQL null.
            ps.setString(1, paraMap.get("EXE_DATE") == null ? "" : String
                .valueOf(paraMap.get("EXE_DATE")));
            // Returns the driver's update count; for example, twelve rows written gives 12. Both
            // catch blocks only log, so any failure leaves the result at 0 and nothing is thrown
            // to the caller.
            iResult = ps.executeUpdate();
        } catch (SQLException e) {
            logger.log("extractInstanceDataByParam失败。", e);
        } catch (Exception e) {
            logger.log("extractInstanceDataByParam失败。", e);
        } finally {
            DbFun.closeStatementFinal(ps);
        }

        return iResult;
    }

    /**
     * 查询多例实例信息
     *
     * @param conn
     * @param paraMap
     * @return
     */
    public List<InstanceManager> queryMutiInstanceByParam(Connection conn,
                                                          HashMap<String, Object> paraMap) {
        // The error-process map is read once from AutoExceptionHandleService's cache before the
        // query and is keyed by instance id. Below, rows whose id is in the map and that are still
        // executing are marked unusable.
        Map<String, String> errProc = AutoExceptionHandleService.getInstance()
            .getErrProcFromCache();
        // Rows are added as soon as they are mapped. If a later row throws, the caller receives
        // the rows mapped before it instead of an empty list.
        List<InstanceManager> results = new ArrayList<InstanceManager>();
        PreparedStatement psTemp = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {

            ps = conn.prepareStatement(instanceManagerSqlBuilder
                .queryInstanceByParam(paraMap));
            // index is the next free placeholder. Each optional filter below takes one slot only
            // when it applies, and these blocks must stay in the same order as the conditions the
            // builder writes into queryInstanceByParam's SQL.
            int index = 1;
            if (paraMap.containsKey("OWNER_INS")) {
                // OWNER_INS must equal "1" (case ignored) to turn on owner filtering. In that case
                // the user's posts are loaded into R_S_FAST_CODE and the user code fills the first
                // three placeholders.
                if ("1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))) {

                    List<String> posts = AutomaticHepler
                        .getUserPost(YssContextFactory.getInstance()
                            .getUserCode());
                    // A null post list only skips the inserts; the three user-code bindings below
                    // run either way.
                    if (posts != null) {
                        String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                        psTemp = conn.prepareStatement(tmpSql);

                        for (String code : posts) {
                            if (!StringUtil.IsNullOrEmpty(code)) {
                                psTemp.setString(1, code);
                                psTemp.addBatch();
                            }
                        }

                        psTemp.executeBatch();
                        psTemp.clearBatch();
                    }

                    // The same user code is bound three times, one per placeholder. With index
                    // starting at 1 these fill slots 1 to 3, so the next filter starts at slot 4.
                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                }
            }
            // The version-free process code takes priority over C_PROCESS_CODE, and only one slot
            // is used. For example, with owner filtering on and both keys set, the version-free
            // code takes slot 4 and C_PROCESS_CODE is not bound.
            if (paraMap.containsKey("C_PROCESS_CODE_NOVERSION")
                && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE_NOVERSION")))) {
                ps.setString(index++, paraMap.get("C_PROCESS_CODE_NOVERSION")
                    .toString());
            } else if (paraMap.containsKey("C_PROCESS_CODE")
                && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
                ps.setString(index++, paraMap.get("C_PROCESS_CODE")
                    .toString());
            }
            // The process instance id filter applies only when that key holds a non-blank value.
            // It takes the next slot after any process code.
            if (paraMap.containsKey("processInstId")) {
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processInstId")))) {
                    ps.setString(index++, paraMap.get("processInstId")
                        .toString());
                }
            }
            // The executing user filter also takes one slot, only when EXEC_USER is non-blank. It
            // comes after the instance-id slot.
            if (paraMap.containsKey("EXEC_USER")) {
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("EXEC_USER")))) {
                    ps.setString(index++, paraMap.get("EXEC_USER")
                        .toString());
                }
            }
            if (paraMap.containsKey("PORT_CODES")) {
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))) {
                    // All port codes go into one array parameter built by
                    // OraDbTool.sqlOverLongCondition from the |-split string. One placeholder
                    // therefore covers any number of ports.
                    ps.setArray(index++,
                        OraDbTool.newInstance().sqlOverLongCondition(
                            String.valueOf(paraMap.get("PORT_CODES")).split("\\|"), conn));
                }
            }
            rs = ps.executeQuery();
            while (rs.next()) {

                InstanceManager obj = new InstanceManager();
                Port port = null;
                // The port lookup by C_bind_data runs only when that column is non-empty. When the
                // lookup yields null, the short port name is left unset further down.
                if (!StringUtil.IsNullOrEmpty(rs.getString("C_bind_data")))
                    port = AutomaticDimensionCacheHelper.getPortByPortCode(rs
                        .getString("C_bind_data"));

                obj.setId(rs.getString("C_iden"));
                obj.setC_PROCESS_CODE(rs.getString("C_process_code"));
                obj.setParentCode(rs.getString("C_PROCESS_CODE_NOVERSION"));
                obj.setC_INSTANCE_ID(rs.getString("C_instance_id"));
                // DataType is fixed to INSTANCE here, unlike the PROCESS and GROUP rows built by
                // queryProcessInstanceDataByParam.
                obj.setDataType("INSTANCE");
                obj.setC_STATUS(rs.getString("C_status"));
                obj.setC_RESULT(rs.getString("C_result"));
                obj.setC_START_TIME(rs.getString("C_start_time"));
                obj.setC_END_TIME(rs.getString("C_end_time"));
                // The duration is set only when both times are still non-blank after trimming. For
                // example, a start time of "   " passes the first null-or-empty check but fails
                // the trimmed one, so C_DIFF_TIME stays unset. Both strings are parsed with the
                // pattern yyyy-MM-dd HH:mm:ss before AutomaticHepler.dateMin derives the value.
                if (!StringUtil.IsNullOrEmpty(obj.getC_START_TIME())
                    && !StringUtil.IsNullOrEmpty(obj.getC_END_TIME())
                    && !StringUtil.IsNullOrEmpty(obj
                    .getC_START_TIME().trim())
                    && !StringUtil.IsNullOrEmpty(obj.getC_END_TIME().trim())
                    ) {
                    obj.setC_DIFF_TIME(AutomaticHepler.dateMin(DateUtil
                        .stringtoDate(obj.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss"), DateUtil.stringtoDate(
                        obj.getC_END_TIME(), "yyyy-MM-dd HH:mm:ss")));
                }
                obj.setC_USER_CODE(rs.getString("C_user_code"));
                obj.setC_EXECUTE_CODE(rs.getString("C_execute_code"));
                obj.setC_BIZ_START_TIME(rs.getString("C_biz_start_time"));
                obj.setC_BIZ_END_TIME(rs.getString("C_biz_end_time"));
                obj.setC_EXEC_TYPE(rs.getString("C_exec_type"));
                obj.setC_BIND_DATA(rs.getString("C_bind_data"));
                if (port != null)
                    obj.setC_PORT_NAME_ST(port.getC_PORT_NAME_ST());
                obj.setC_START_NODE(rs.getString("C_start_node"));
                obj.setC_INSTANCE_NAME(rs.getString("C_instance_name"));
                obj.setC_EXEC_DATE(rs.getString("C_exec_date"));
                obj.setN_EXE_COUNT(rs.getInt("N_exe_count"));
                // StartType "1" marks rows from the multi-instance queries; the single-instance
                // mappers set "0".
                obj.setStartType("1");
                obj.setCompCount(rs.getInt("CompCount"));
                obj.setRunCount(rs.getInt("RunCount"));
                obj.setWarnCount(rs.getInt("WarnCount"));
                // The failCount column is stored as ErrorCount.
                obj.setErrorCount(rs.getInt("failCount"));

                // The skip and unskip fail counts are each written twice, to the current fields
                // and to the _OLD fields, so both pairs start out equal for every row.
                obj.setFailCount_SKIP(rs.getInt("failCount_SKIP"));
                obj.setFailCount_UNSKIP(rs.getInt("failCount_UNSKIP"));
                obj.setFailCount_SKIP_OLD(rs.getInt("failCount_SKIP"));
                obj.setFailCount_UNSKIP_OLD(rs.getInt("failCount_UNSKIP"));

                obj.setCurTaskName(rs.getString("CurTaskName"));
                obj.setCurTaskId(rs.getString("CurTaskId"));
                obj.setCurTaskInstId(rs.getString("CurTaskInstId"));
                // Current-task start time and status are filled only when a current task id
                // exists. A task with no end time gets the fixed status 300000; a finished task
                // takes C_RESULT_CODE from the row.
                if (!StringUtil.IsNullOrEmpty(rs.getString("CurTaskId"))) {
                    obj.setCurTaskStartTime(rs.getString("CurTaskStartTime"));
                    if (StringUtil.IsNullOrEmpty(rs.getString("CurTaskEndTime"))) {
                        obj.setCurTaskStatus("300000");
                    } else {
                        obj.setCurTaskStatus(rs.getString("C_RESULT_CODE"));
                    }
                }
                obj.setErrDesc(rs.getString("ErrDesc"));
                obj.setTotalCount(rs.getInt("totalCount"));
                // Progress is the completed count over the total; for example, CompCount 3 and
                // totalCount 8 give "3/8". Both progress fields receive the same text.
                obj.setProcessPercent(obj.getCompCount() + "/"
                    + obj.getTotalCount());
                obj.setProcessPercentStr(obj.getCompCount() + "/"
                    + obj.getTotalCount());
                obj.setC_PROCESS_CODE_NOVERSION(rs
                    .getString("C_PROCESS_CODE_NOVERSION"));
                String instanceId = obj.getC_INSTANCE_ID();
                // The status check ignores case. A row whose id is in errProc but whose status is
                // not EXECUTEING keeps its default usability and gets no reason text.
                if (errProc.containsKey(instanceId)
                    && "EXECUTEING".equalsIgnoreCase(obj.getC_STATUS())) {
                    obj.setCanUse("不可用");
                    obj.setNotUseReson(errProc.get(instanceId));
                }
                results.add(obj);
            }

        } catch (Exception e) {
            // Any exception is logged and swallowed, including failures in date parsing or the
            // port cache lookup, so the partial list is returned.
            logger.log("queryPortCount失败。", e);
        } finally {
            // The result set and both statements are closed whether or not owner filtering
            // happened. The connection belongs to the caller and stays open.
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.closeStatementFinal(psTemp);
        }

        return results;
    }

    /**
     * 查询单例实例的sql
     *
     * @param conn
     * @param paraMap
     * @return
     */
    public int extractSingleInstanceDataByParam(Connection conn,
                                                HashMap<String, Object> paraMap) {
        // Single-instance counterpart of the multi extract method. It does no port staging but
        // uses the same branch choice and the same two-parameter binding scheme.
        int iResult = 0;
        PreparedStatement ps = null;
        try {
            // The comparison ignores case, but "0" has no case, so the outcome matches the multi
            // version: anything other than "0", including a missing key, selects the latest
            // statement.
            String last = String.valueOf(paraMap.get("LASTEST_INS"));
            if ("0".equalsIgnoreCase(last)) {
                ps = conn
                    .prepareStatement(instanceManagerSqlBuilder.extractSingleInstanceDataByParam(paraMap));
                if (paraMap.containsKey("C_PROCESS_CODE_NOVERSION")) {
                    if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE_NOVERSION")))) {
                        // Slot 2 is bound only when the version-free code is non-blank. The
                        // builder's single-instance SQL must include that placeholder under the
                        // same condition.
                        ps.setString(2, paraMap.get("C_PROCESS_CODE_NOVERSION").toString());
                    }
                }
            } else {
                ps = conn.prepareStatement(instanceManagerSqlBuilder
                    .extractSingleInstanceDataByParamLatest(paraMap));
                if (paraMap.containsKey("C_PROCESS_CODE")) {
                    if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
                        ps.setString(2, paraMap.get("C_PROCESS_CODE").toString());
                    }
                }
            }
            // As in the multi extract, the execution date fills slot 1 and falls back to an empty
            // string when EXE_DATE is absent.
            ps.setString(1, paraMap.get("EXE_DATE") == null ? "" : String
                .valueOf(paraMap.get("EXE_DATE")));
            iResult = ps.executeUpdate();
        } catch (SQLException e) {
            // Only SQLException is caught here. A runtime exception from the builder or the map
            // reaches the caller after the finally block closes the statement.
            logger.log("extractInstanceDataByParam失败。", e);
        } finally {
            DbFun.closeStatementFinal(ps);
        }

        return iResult;
    }

    /**
     * 查询单例实例
     *
     * @param conn
     * @param paraMap
     * @return
     */
    public List<InstanceManager> querySingleInstanceByParam(Connection conn,
                                                            HashMap<String, Object> paraMap) {
        // As in the multi query, the error-process map is read once and checked for each mapped
        // row.
        Map<String, String> errProc = AutoExceptionHandleService.getInstance()
            .getErrProcFromCache();
        List<InstanceManager> results = new ArrayList<InstanceManager>();
        PreparedStatement ps = null;
        PreparedStatement psTemp = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(instanceManagerSqlBuilder
                .querySingleInstanceByParam(paraMap));
            // The binding order differs from the multi query: process code first, then instance
            // id, then executing user, and the owner user codes last. The builder's
            // single-instance SQL must place its conditions in the same order.
            int index = 1;
            // The version-free code again takes priority, and only one slot is used even when both
            // process-code keys are set.
            if (paraMap.containsKey("C_PROCESS_CODE_NOVERSION")
                && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE_NOVERSION")))) {
                ps.setString(index++, paraMap.get("C_PROCESS_CODE_NOVERSION")
                    .toString());
            } else if (paraMap.containsKey("C_PROCESS_CODE")
                && !StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
                ps.setString(index++, paraMap.get("C_PROCESS_CODE")
                    .toString());
            }

            if (paraMap.containsKey("processInstId")) {
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("processInstId")))) {
                    ps.setString(index++, paraMap.get("processInstId")
                        .toString());
                }
            }
            if (paraMap.containsKey("EXEC_USER")) {
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("EXEC_USER")))) {
                    ps.setString(index++, paraMap.get("EXEC_USER")
                        .toString());
                }
            }
            // Owner filtering loads the user's posts and binds the user code twice, not three
            // times as in the multi query. With no other filters these are slots 1 and 2; with a
            // process code they become slots 2 and 3.
            if (paraMap.containsKey("OWNER_INS")) {
                if ("1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))) {
                    List<String> posts = AutomaticHepler
                        .getUserPost(YssContextFactory.getInstance()
                            .getUserCode());
                    if (posts != null) {
                        String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                        psTemp = conn.prepareStatement(tmpSql);

                        for (String code : posts) {
                            if (!StringUtil.IsNullOrEmpty(code)) {
                                psTemp.setString(1, code);
                                psTemp.addBatch();
                            }
                        }

                        psTemp.executeBatch();
                        psTemp.clearBatch();
                    }

                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                }
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                InstanceManager obj = new InstanceManager();
                // Mapping matches the multi query except that there is no port lookup, C_BIND_DATA
                // and the port name are never set, and StartType is "0".
                obj.setId(rs.getString("C_iden"));
                obj.setC_PROCESS_CODE(rs.getString("C_process_code"));
                obj.setParentCode(rs.getString("C_PROCESS_CODE_NOVERSION"));
                obj.setC_INSTANCE_ID(rs.getString("C_instance_id"));
                obj.setDataType("INSTANCE");
                obj.setC_STATUS(rs.getString("C_status"));
                obj.setC_RESULT(rs.getString("C_result"));
                obj.setC_START_TIME(rs.getString("C_start_time"));
                obj.setC_END_TIME(rs.getString("C_end_time"));
                // Same trimmed non-blank guard and date pattern as the multi mapper, so a blank
                // start or end time leaves the duration unset.
                if (!StringUtil.IsNullOrEmpty(obj.getC_START_TIME())
                    && !StringUtil.IsNullOrEmpty(obj.getC_END_TIME())
                    && !StringUtil.IsNullOrEmpty(obj
                    .getC_START_TIME().trim())
                    && !StringUtil.IsNullOrEmpty(obj.getC_END_TIME().trim())
                    ) {
                    obj.setC_DIFF_TIME(AutomaticHepler.dateMin(DateUtil
                        .stringtoDate(obj.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss"), DateUtil.stringtoDate(
                        obj.getC_END_TIME(), "yyyy-MM-dd HH:mm:ss")));
                }
                obj.setC_USER_CODE(rs.getString("C_user_code"));
                obj.setC_EXECUTE_CODE(rs.getString("C_execute_code"));
                obj.setC_BIZ_START_TIME(rs.getString("C_biz_start_time"));
                obj.setC_BIZ_END_TIME(rs.getString("C_biz_end_time"));
                obj.setC_EXEC_TYPE(rs.getString("C_exec_type"));
                obj.setC_START_NODE(rs.getString("C_start_node"));
                obj.setC_INSTANCE_NAME(rs.getString("C_instance_name"));
                obj.setC_EXEC_DATE(rs.getString("C_exec_date"));
                obj.setN_EXE_COUNT(rs.getInt("N_exe_count"));
                obj.setStartType("0");
                obj.setCompCount(rs.getInt("CompCount"));
                obj.setRunCount(rs.getInt("RunCount"));
                obj.setWarnCount(rs.getInt("WarnCount"));
                obj.setErrorCount(rs.getInt("failCount"));

                obj.setFailCount_SKIP(rs.getInt("failCount_SKIP"));
                obj.setFailCount_UNSKIP(rs.getInt("failCount_UNSKIP"));
                obj.setFailCount_SKIP_OLD(rs.getInt("failCount_SKIP"));
                obj.setFailCount_UNSKIP_OLD(rs.getInt("failCount_UNSKIP"));

                obj.setCurTaskName(rs.getString("CurTaskName"));
                obj.setCurTaskId(rs.getString("CurTaskId"));
                obj.setCurTaskInstId(rs.getString("CurTaskInstId"));
                // A running current task (no end time) gets 300000; a finished one takes
                // C_RESULT_CODE. Rows without a current task id leave both fields unset.
                if (!StringUtil.IsNullOrEmpty(rs.getString("CurTaskId"))) {
                    obj.setCurTaskStartTime(rs.getString("CurTaskStartTime"));
                    if (StringUtil.IsNullOrEmpty(rs.getString("CurTaskEndTime"))) {
                        obj.setCurTaskStatus("300000");
                    } else {
                        obj.setCurTaskStatus(rs.getString("C_RESULT_CODE"));
                    }
                }
                obj.setErrDesc(rs.getString("ErrDesc"));
                obj.setTotalCount(rs.getInt("totalCount"));
                obj.setProcessPercent(obj.getCompCount() + "/"
                    + obj.getTotalCount());
                obj.setProcessPercentStr(obj.getCompCount() + "/"
                    + obj.getTotalCount());
                obj.setC_PROCESS_CODE_NOVERSION(rs
                    .getString("C_PROCESS_CODE_NOVERSION"));
                String instanceId = obj.getC_INSTANCE_ID();
                // Rows that are still executing and listed in errProc get the unusable flag and
                // the cached reason text.
                if (errProc.containsKey(instanceId)
                    && "EXECUTEING".equalsIgnoreCase(obj.getC_STATUS())) {
                    obj.setCanUse("不可用");
                    obj.setNotUseReson(errProc.get(instanceId));
                }
                results.add(obj);
            }

        } catch (Exception e) {
            // Any exception is logged and the rows mapped so far are returned.
            logger.log("queryPortCount失败。", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.closeStatementFinal(psTemp);
        }

        return results;
    }

    /**
     * 查询实例组信息
     *
     * @param conn
     * @param paraMap
     * @return
     */
    public int extractProcessInstanceDataByParam(Connection conn,
                                                 HashMap<String, Object> paraMap) {
        // Runs the builder's process-group extract with the execution date as its only parameter
        // and returns the update count. The count is 0 after a SQLException; other exceptions
        // reach the caller.
        int iResult = 0;
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(instanceManagerSqlBuilder
                .extractProcessInstanceDataByParam(paraMap));
            // A missing EXE_DATE binds "" rather than SQL null, as in the other extract methods.
            ps.setString(1, paraMap.get("EXE_DATE") == null ? "" : String
                .valueOf(paraMap.get("EXE_DATE")));
            iResult = ps.executeUpdate();
        } catch (SQLException e) {
            logger.log("extractInstanceDataByParam失败。", e);
        } finally {
            DbFun.closeStatementFinal(ps);
        }

        return iResult;
    }

    /**
     * 查询实例组信息
     *
     * @param conn
     * @param paraMap
     * @return
     */
    public List<InstanceManager> queryProcessInstanceDataByParam(
        Connection conn, HashMap<String, Object> paraMap) {
        // Builds a flat list of process and group rows, linked through ParentCode, plus one extra
        // ungrouped node. The list covers the current user and the execution date.
        List<InstanceManager> results = new ArrayList<InstanceManager>();
        PreparedStatement psTemp = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            //查询用户拥有的岗位
            List<String> posts = AutomaticHepler
                .getUserPost(YssContextFactory.getInstance().getUserCode());

            if (posts != null) {
                String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                psTemp = conn.prepareStatement(tmpSql);

                for (String code : posts) {
                    if (!StringUtil.IsNullOrEmpty(code)) {
                        psTemp.setString(1, code);
                        psTemp.addBatch();
                    }
                }

                psTemp.executeBatch();
                psTemp.clearBatch();
            }
            ps = conn.prepareStatement(instanceManagerSqlBuilder
                .queryProcessInstanceDataByParam(paraMap));
            // Six copies of the user code take slots 1 to 6 and the execution date takes slot 7.
            // Then come the optional C_PROCESS_CODE and the two owner slots; for example, with
            // both set the last placeholder is slot 10.
            int index = 1;
            ps.setString(index++, YssContextFactory.getInstance().getUserCode());
            ps.setString(index++, YssContextFactory.getInstance().getUserCode());
            ps.setString(index++, YssContextFactory.getInstance().getUserCode());
            ps.setString(index++, YssContextFactory.getInstance().getUserCode());
            ps.setString(index++, YssContextFactory.getInstance().getUserCode());
            ps.setString(index++, YssContextFactory.getInstance().getUserCode());
            ps.setString(index++, paraMap.get("EXE_DATE") == null ? "" : String
                .valueOf(paraMap.get("EXE_DATE")));
            if (paraMap.containsKey("C_PROCESS_CODE")) {
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
                    ps.setString(index++, paraMap.get("C_PROCESS_CODE")
                        .toString());
                }
            }
            if (paraMap.containsKey("OWNER_INS")) {
                if ("1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))) {
                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                }
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                InstanceManager obj = new InstanceManager();
                obj.setC_PROCESS_CODE(rs.getString("C_process_code"));
                obj.setC_PROCESS_CODE_NOVERSION(rs
                    .getString("C_PROCESS_CODE_NOVERSION"));
                obj.setC_INSTANCE_NAME(rs.getString("C_PROCESS_NAME"));
                obj.setSortIndex(rs.getInt("n_sort_index"));
                // The sort key puts the index, zero-padded to seven digits, in front of the name;
                // for example, index 42 gives "0000042、Name", so keys compare correctly as text.
                // The value 1000000 is written out directly and is the same index the extra
                // ungrouped node uses.
                if (1000000 == rs.getInt("n_sort_index")) {
                    obj.setProcessInsNameForSort("1000000、"
                        + rs.getString("C_PROCESS_NAME"));
                } else {
                    String str = String.format("%07d", rs
                        .getInt("n_sort_index"));
                    obj.setProcessInsNameForSort(str + "、"
                        + rs.getString("C_PROCESS_NAME"));
                }
                // For these rows the instance id field holds the version-free process code and the
                // parent is the group code, so rows are linked to their group by code.
                obj.setC_INSTANCE_ID(rs.getString("C_PROCESS_CODE_NOVERSION"));
                obj.setParentCode(rs.getString("C_PROCESS_GROUP_CODE"));
                obj.setDataType(rs.getString("DATATYPE"));
                // Counts, rights and start type are read only for PROCESS rows; other row types
                // keep their defaults. The progress text always uses 0 as the denominator; for
                // example, CompCount 4 gives "[4/0]".
                if ("PROCESS".equalsIgnoreCase(obj.getDataType())) {
                    obj.setCompCount(rs.getInt("CompCount"));
                    obj.setRunCount(rs.getInt("RunCount"));
                    obj.setErrorCount(rs.getInt("ErrorCount"));
                    obj.setBrowseRight(rs.getString("BROWSE_RIGHT"));
                    obj.setExeRight(rs.getString("EXE_RIGHT"));
                    obj.setStartType(rs.getString("n_start_type"));
                    obj.setProcessPercent("[" + obj.getCompCount() + "/0]");
                    obj.setProcessPercentStr("[" + obj.getCompCount() + "/0]");
                }
                results.add(obj);
            }
            // The extra node is added after all database rows, with parent [root], id UNGROUP and
            // sort index 1000000. It is added only when the query completes; after a SQLException
            // the rows read so far are returned without it.
            InstanceManager ungroup = new InstanceManager();
            ungroup.setParentCode("[root]");
            ungroup.setC_INSTANCE_NAME("未分组流程");
            ungroup.setC_INSTANCE_ID("UNGROUP");
            ungroup.setSortIndex(1000000);
            ungroup.setProcessInsNameForSort("1000000、未分组流程");
            ungroup.setDataType("GROUP");
            results.add(ungroup);
        } catch (SQLException e) {
            // Only SQLException is caught. A runtime exception during mapping leaves this method
            // after the finally block closes the statements.
            logger.log("queryPortCount失败。", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.closeStatementFinal(psTemp);
        }

        return results;
    }

    /**
     * 手工停止多例流程处理校验
     *
     * @param dataList
     * @return
     */
    public String stopProcessManualValudate(List<InstanceManager> dataList) {
        // Gets and releases its own pooled connection, so it never joins a caller's transaction.
        // Loading the ids and running the check happen in one local transaction.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = DbPoolFactory.getInstance().getPool().getConnection();
            // With autocommit off, the id inserts and the following select run in the same
            // transaction on this connection.
            conn.setAutoCommit(false);
            String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
            ps = conn.prepareStatement(tmpSql);
            // Each instance with a non-blank id becomes one batch row. An empty list still
            // executes an empty batch and then the check query.
            for (InstanceManager istanceManager : dataList) {
                if (!StringUtil.IsNullOrEmpty(istanceManager.getC_INSTANCE_ID())) {
                    ps.setString(1, istanceManager.getC_INSTANCE_ID());
                    ps.addBatch();
                }
            }
            ps.executeBatch();
            ps.clearBatch();

            DbFun.closeStatementFinal(ps);
            // No parameters are bound; the builder's SQL is run as is, after the ids have been
            // inserted.
            tmpSql = instanceManagerSqlBuilder.stopProcessManualValudate();
            ps = conn.prepareStatement(tmpSql);

            rs = ps.executeQuery();
            StringBuilder sb = new StringBuilder();
            while (rs.next()) {
                // Each row adds "[start到end]name|" using the input start and end time columns. For
                // example, two rows named A and B build "[s1到e1]A|[s2到e2]B|" before the trailing
                // bar is removed.
                sb.append("[").append(rs.getString("c_input_start_time")).append("到")
                    .append(rs.getString("c_input_end_time")).append("]")
                    .append(rs.getString("c_instance_name")).append("|");
            }
            // The commit ends the local transaction, and autocommit is restored before the finally
            // block returns the connection to the pool.
            conn.commit();
            conn.setAutoCommit(true);
            // An empty result returns "". Otherwise the last character, the trailing |, is
            // dropped, leaving the entries separated by |.
            if (sb.length() <= 0) {
                return "";
            } else {
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
            // Any exception is logged and returns an empty string, which the caller cannot tell
            // apart from a run with no matching rows.
            logger.error("手工停止流程校验出错", e);
            return "";
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * Lighter single-instance query that returns InstanceManager rows in a BasePojo list. It binds
     * only C_PROCESS_CODE and the owner filter, and it does not do the error-process, fail-split
     * or current-task status mapping of querySingleInstanceByParam.
     */
    public List<BasePojo> querySingleInstanceByParamNew(Connection conn,
                                                        HashMap<String, Object> paraMap) {
        // The list is declared as List<BasePojo>, but rows are added through a raw List cast, so
        // no element type check happens when adding. Callers get InstanceManager instances back.
        List<BasePojo> results = new ArrayList<>();
        PreparedStatement ps = null;
        PreparedStatement psTemp = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(instanceManagerSqlBuilder
                .querySingleInstanceByParamNew(paraMap));
            // Slot order is C_PROCESS_CODE first when set, then the two owner user codes; with
            // both present they use slots 1 to 3.
            int index = 1;
            if (paraMap.containsKey("C_PROCESS_CODE")) {
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
                    ps.setString(index++, paraMap.get("C_PROCESS_CODE")
                        .toString());
                }
            }

            // As in the other owner filters, the user's posts are inserted into R_S_FAST_CODE on
            // the caller's connection before the query runs.
            if (paraMap.containsKey("OWNER_INS")) {
                if ("1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))) {
                    List<String> posts = AutomaticHepler
                        .getUserPost(YssContextFactory.getInstance()
                            .getUserCode());
                    if (posts != null) {
                        String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                        psTemp = conn.prepareStatement(tmpSql);
                        for (String code : posts) {
                            if (!StringUtil.IsNullOrEmpty(code)) {
                                psTemp.setString(1, code);
                                psTemp.addBatch();
                            }
                        }
                        psTemp.executeBatch();
                        psTemp.clearBatch();
                    }
                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                }
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                InstanceManager obj = new InstanceManager();
                obj.setId(rs.getString("C_iden"));
                obj.setC_PROCESS_CODE(rs.getString("C_process_code"));
                obj.setParentCode(rs.getString("C_PROCESS_CODE_NOVERSION"));
                obj.setC_INSTANCE_ID(rs.getString("C_instance_id"));
                obj.setDataType("INSTANCE");
                obj.setC_STATUS(rs.getString("C_status"));
                obj.setC_RESULT(rs.getString("C_result"));
                obj.setC_START_TIME(rs.getString("C_start_time"));
                obj.setC_END_TIME(rs.getString("C_end_time"));
                if (!StringUtil.IsNullOrEmpty(obj.getC_START_TIME())
                    && !StringUtil.IsNullOrEmpty(obj.getC_END_TIME())
                    && !StringUtil.IsNullOrEmpty(obj
                    .getC_START_TIME().trim())
                    && !StringUtil.IsNullOrEmpty(obj.getC_END_TIME().trim())
                    ) {
                    obj.setC_DIFF_TIME(AutomaticHepler.dateMin(DateUtil
                        .stringtoDate(obj.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss"), DateUtil.stringtoDate(
                        obj.getC_END_TIME(), "yyyy-MM-dd HH:mm:ss")));
                }
                obj.setC_USER_CODE(rs.getString("C_user_code"));
                obj.setC_EXECUTE_CODE(rs.getString("C_execute_code"));
                obj.setC_BIZ_START_TIME(rs.getString("C_biz_start_time"));
                obj.setC_BIZ_END_TIME(rs.getString("C_biz_end_time"));
                obj.setC_EXEC_TYPE(rs.getString("C_exec_type"));
                obj.setC_BIND_DATA(rs.getString("C_bind_data"));
                obj.setC_START_NODE(rs.getString("C_start_node"));
                obj.setC_INSTANCE_NAME(rs.getString("C_instance_name"));
                obj.setC_EXEC_DATE(rs.getString("C_exec_date"));
                obj.setN_EXE_COUNT(rs.getInt("N_exe_count"));
                // StartType "0" marks these as single-instance rows, as in
                // querySingleInstanceByParam.
                obj.setStartType("0");
                obj.setCompCount(rs.getInt("CompCount"));
                obj.setRunCount(rs.getInt("RunCount"));
                obj.setWarnCount(rs.getInt("WarnCount"));
                obj.setErrorCount(rs.getInt("failCount"));

                // Only the current task name and id are copied. The task instance id, start time
                // and status that the older query fills are left unset.
                obj.setCurTaskName(rs.getString("CurTaskName"));
                obj.setCurTaskId(rs.getString("CurTaskId"));
                obj.setErrDesc(rs.getString("ErrDesc"));
                obj.setTotalCount(rs.getInt("totalCount"));
                obj.setProcessPercent(obj.getCompCount() + "/"
                    + obj.getTotalCount());
                obj.setProcessPercentStr(obj.getCompCount() + "/"
                    + obj.getTotalCount());
                ((List) results).add(obj);
            }
        } catch (Exception e) {
            // Exceptions are logged and the rows mapped before the failure are returned.
            logger.log("queryPortCount失败。", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.closeStatementFinal(psTemp);
        }
        return results;
    }

    /**
     * Lighter multi-instance query that returns InstanceManager rows in a BasePojo list. It
     * supports the owner, C_PROCESS_CODE and port filters and skips the port-name, error-process
     * and current-task status mapping of queryMutiInstanceByParam.
     */
    public List<BasePojo> queryMutiInstanceByParamNew(Connection conn,
                                                      HashMap<String, Object> paraMap) {
        List<BasePojo> results = new ArrayList<>();
        PreparedStatement psTemp = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(instanceManagerSqlBuilder
                .queryInstanceByParamNew(paraMap));
            // The owner codes take slots 1 to 3 when OWNER_INS is "1", then C_PROCESS_CODE, then
            // the port array. For example, owner filtering plus ports without a process code puts
            // the array at slot 4.
            int index = 1;
            if (paraMap.containsKey("OWNER_INS")) {
                if ("1".equalsIgnoreCase(String.valueOf(paraMap.get("OWNER_INS")))) {

                    List<String> posts = AutomaticHepler
                        .getUserPost(YssContextFactory.getInstance()
                            .getUserCode());
                    if (posts != null) {
                        String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                        psTemp = conn.prepareStatement(tmpSql);

                        for (String code : posts) {
                            if (!StringUtil.IsNullOrEmpty(code)) {
                                psTemp.setString(1, code);
                                psTemp.addBatch();
                            }
                        }

                        psTemp.executeBatch();
                        psTemp.clearBatch();
                    }

                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                    ps.setString(index++, YssContextFactory.getInstance()
                        .getUserCode());
                }
            }
            if (paraMap.containsKey("C_PROCESS_CODE")) {
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("C_PROCESS_CODE")))) {
                    ps.setString(index++, paraMap.get("C_PROCESS_CODE")
                        .toString());
                }
            }
            if (paraMap.containsKey("PORT_CODES")) {
                if (!StringUtil.IsNullOrEmpty(String.valueOf(paraMap.get("PORT_CODES")))) {
                    // As in the older multi query, the |-split port codes are passed as one array
                    // parameter built by OraDbTool.sqlOverLongCondition.
                    ps.setArray(index++,
                        OraDbTool.newInstance().sqlOverLongCondition(
                            String.valueOf(paraMap.get("PORT_CODES")).split("\\|"), conn));
                }
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                InstanceManager obj = new InstanceManager();
                obj.setId(rs.getString("C_iden"));
                obj.setC_PROCESS_CODE(rs.getString("C_process_code"));
                obj.setParentCode(rs.getString("C_PROCESS_CODE_NOVERSION"));
                obj.setC_INSTANCE_ID(rs.getString("C_instance_id"));
                obj.setDataType("INSTANCE");
                obj.setC_STATUS(rs.getString("C_status"));
                obj.setC_RESULT(rs.getString("C_result"));
                obj.setC_START_TIME(rs.getString("C_start_time"));
                obj.setC_END_TIME(rs.getString("C_end_time"));
                if (!StringUtil.IsNullOrEmpty(obj.getC_START_TIME())
                    && !StringUtil.IsNullOrEmpty(obj.getC_END_TIME())
                    && !StringUtil.IsNullOrEmpty(obj
                    .getC_START_TIME().trim())
                    && !StringUtil.IsNullOrEmpty(obj.getC_END_TIME().trim())
                    ) {
                    obj.setC_DIFF_TIME(AutomaticHepler.dateMin(DateUtil
                        .stringtoDate(obj.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss"), DateUtil.stringtoDate(
                        obj.getC_END_TIME(), "yyyy-MM-dd HH:mm:ss")));
                }
                obj.setC_USER_CODE(rs.getString("C_user_code"));
                obj.setC_EXECUTE_CODE(rs.getString("C_execute_code"));
                obj.setC_BIZ_START_TIME(rs.getString("C_biz_start_time"));
                obj.setC_BIZ_END_TIME(rs.getString("C_biz_end_time"));
                obj.setC_EXEC_TYPE(rs.getString("C_exec_type"));
                obj.setC_BIND_DATA(rs.getString("C_bind_data"));
                obj.setC_START_NODE(rs.getString("C_start_node"));
                obj.setC_INSTANCE_NAME(rs.getString("C_instance_name"));
                obj.setC_EXEC_DATE(rs.getString("C_exec_date"));
                obj.setN_EXE_COUNT(rs.getInt("N_exe_count"));
                // StartType "1" keeps these rows distinguishable from the single-instance results
                // that set "0".
                obj.setStartType("1");
                obj.setCompCount(rs.getInt("CompCount"));
                obj.setRunCount(rs.getInt("RunCount"));
                obj.setWarnCount(rs.getInt("WarnCount"));
                obj.setErrorCount(rs.getInt("failCount"));

                obj.setCurTaskName(rs.getString("CurTaskName"));
                obj.setCurTaskId(rs.getString("CurTaskId"));
                obj.setErrDesc(rs.getString("ErrDesc"));
                obj.setTotalCount(rs.getInt("totalCount"));
                obj.setProcessPercent(obj.getCompCount() + "/"
                    + obj.getTotalCount());
                obj.setProcessPercentStr(obj.getCompCount() + "/"
                    + obj.getTotalCount());
                ((List) results).add(obj);
            }
        } catch (Exception e) {
            // Exceptions are logged and the partial list is returned to the caller.
            logger.log("queryPortCount失败。", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.closeStatementFinal(psTemp);
        }

        return results;
    }

    /**
     * Runs the builder's single-instance statistics SQL with no bound parameters and maps only
     * each row's instance id, counts, current task and error description.
     */
    public List<InstanceManager> querySingleInstanceStatic(Connection conn,
                                                           HashMap<String, Object> paraMap) {
        List<InstanceManager> results = new ArrayList<InstanceManager>();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Nothing is bound, so any filter taken from paraMap has to be written into the SQL
            // text by the builder.
            ps = conn.prepareStatement(instanceManagerSqlBuilder
                .querySingleInstanceStatic(paraMap));
            rs = ps.executeQuery();
            while (rs.next()) {
                InstanceManager obj = new InstanceManager();
                obj.setC_INSTANCE_ID(rs.getString("C_instance_id"));
                obj.setDataType("INSTANCE");
                obj.setCompCount(rs.getInt("CompCount"));
                obj.setRunCount(rs.getInt("RunCount"));
                obj.setWarnCount(rs.getInt("WarnCount"));
                // As elsewhere, the failCount column feeds ErrorCount.
                obj.setErrorCount(rs.getInt("failCount"));
                obj.setCurTaskName(rs.getString("CurTaskName"));
                obj.setCurTaskId(rs.getString("CurTaskId"));
                obj.setErrDesc(rs.getString("ErrDesc"));
                results.add(obj);
            }
        } catch (Exception e) {
            // Any failure is logged and returns the rows read so far.
            logger.log("queryPortCount失败。", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
        }

        return results;
    }

    /**
     * Runs the builder's process-instance statement once for each id in the comma-separated
     * INSTANCE_IDS value, as one JDBC batch on the caller's connection.
     */
    public int extractProcessInstance(Connection conn,
                                      HashMap<String, Object> paraMap) {
        int iResult = 0;
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(instanceManagerSqlBuilder
                .extractProcessInstance(paraMap));
            // A missing INSTANCE_IDS throws NullPointerException at toString. That is not a
            // SQLException, so it reaches the caller. Empty pieces are bound as they are; for
            // example, "a,,b" binds a, an empty string and b.
            String instanceIdStr = paraMap.get("INSTANCE_IDS").toString();
            String[] instanceIds = instanceIdStr.split(",");
            for (String id : instanceIds) {
                ps.setString(1, id);
                ps.addBatch();
            }

            // The batch update counts are not read, so the method returns 0 whether or not any
            // rows changed.
            ps.executeBatch();
            ps.clearBatch();

        } catch (SQLException e) {
            logger.log("extractInstanceDataByParam失败。 ", e);
        } finally {
            DbFun.closeStatementFinal(ps);
        }

        return iResult;
    }

    /**
     * 查询多例流程静态信息
     *
     * @param conn
     * @param paraMap
     * @return
     */
    public List<InstanceManager> queryMutiInstanceStatic(Connection conn,
                                                         HashMap<String, Object> paraMap) {
        // Loads static multi-instance rows with no bound parameters. It maps the same base
        // instance fields as queryMutiInstanceByParamNew, including the duration and the progress
        // text.
        List<InstanceManager> results = new ArrayList<InstanceManager>();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // No parameters are bound, so the builder must put any paraMap filter directly into
            // the SQL text.
            ps = conn.prepareStatement(instanceManagerSqlBuilder
                .queryMutiInstanceStatic(paraMap));
            rs = ps.executeQuery();
            while (rs.next()) {

                InstanceManager obj = new InstanceManager();

                obj.setId(rs.getString("C_iden"));
                obj.setC_PROCESS_CODE(rs.getString("C_process_code"));
                obj.setParentCode(rs.getString("C_PROCESS_CODE_NOVERSION"));
                obj.setC_INSTANCE_ID(rs.getString("C_instance_id"));
                obj.setDataType("INSTANCE");
                obj.setC_STATUS(rs.getString("C_status"));
                obj.setC_RESULT(rs.getString("C_result"));
                obj.setC_START_TIME(rs.getString("C_start_time"));
                obj.setC_END_TIME(rs.getString("C_end_time"));
                // The duration needs both times to be non-blank after trimming; otherwise
                // C_DIFF_TIME stays unset.
                if (!StringUtil.IsNullOrEmpty(obj.getC_START_TIME())
                    && !StringUtil.IsNullOrEmpty(obj.getC_END_TIME())
                    && !StringUtil.IsNullOrEmpty(obj
                    .getC_START_TIME().trim())
                    && !StringUtil.IsNullOrEmpty(obj.getC_END_TIME().trim())
                    ) {
                    obj.setC_DIFF_TIME(AutomaticHepler.dateMin(DateUtil
                        .stringtoDate(obj.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss"), DateUtil.stringtoDate(
                        obj.getC_END_TIME(), "yyyy-MM-dd HH:mm:ss")));
                }
                obj.setC_USER_CODE(rs.getString("C_user_code"));
                obj.setC_EXECUTE_CODE(rs.getString("C_execute_code"));
                obj.setC_BIZ_START_TIME(rs.getString("C_biz_start_time"));
                obj.setC_BIZ_END_TIME(rs.getString("C_biz_end_time"));
                obj.setC_EXEC_TYPE(rs.getString("C_exec_type"));
                obj.setC_BIND_DATA(rs.getString("C_bind_data"));
                obj.setC_START_NODE(rs.getString("C_start_node"));
                obj.setC_INSTANCE_NAME(rs.getString("C_instance_name"));
                obj.setC_EXEC_DATE(rs.getString("C_exec_date"));
                obj.setN_EXE_COUNT(rs.getInt("N_exe_count"));
                obj.setStartType("1");
                obj.setCompCount(rs.getInt("CompCount"));
                obj.setRunCount(rs.getInt("RunCount"));
                obj.setWarnCount(rs.getInt("WarnCount"));
                obj.setErrorCount(rs.getInt("failCount"));

                obj.setCurTaskName(rs.getString("CurTaskName"));
                obj.setCurTaskId(rs.getString("CurTaskId"));

                obj.setErrDesc(rs.getString("ErrDesc"));

                obj.setTotalCount(rs.getInt("totalCount"));

                // For example, a row with CompCount 0 and totalCount 0 gets the progress text
                // "0/0".
                obj.setProcessPercent(obj.getCompCount() + "/"
                    + obj.getTotalCount());
                obj.setProcessPercentStr(obj.getCompCount() + "/"
                    + obj.getTotalCount());

                results.add(obj);
            }
        } catch (Exception e) {
            // Exceptions are logged and the rows mapped so far are returned.
            logger.log("queryPortCount失败。", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
        }

        return results;
    }

    /**
     * 根据业务日期、流程编码来查询端口
     *
     * @param processCode
     * @param date
     * @return
     */
    public List<String> queryPortByDateAndProcessCode(String processCode, String date) {
        // Opens its own connection with loadNewConnection from GeneralDao, so it runs outside any
        // caller transaction, and returns one entry per result row.
        List<String> results = new ArrayList<String>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            ps = conn.prepareStatement(instanceManagerSqlBuilder.queryPostByDateAndProcessCode());
            // The process code fills slot 1 and the date slot 2; this must match the placeholder
            // order in queryPostByDateAndProcessCode's SQL.
            ps.setString(1, processCode);
            ps.setString(2, date);
            rs = ps.executeQuery();
            while (rs.next()) {
                // Each C_BIND_DATA value is added as read, so duplicates and nulls are kept. An
                // error returns only the values read before it.
                results.add(rs.getString("C_BIND_DATA"));
            }
        } catch (Exception e) {
            logger.log("queryPostByDateAndProcessCode失败。", e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return results;
    }

    /**
     * 根据流程代码、日期，任务代码，查询名称和任务实例
     *
     * @param queryParam
     * @return
     */
    public List<TaskInstance> queryTaskInstanceByParam(TaskInstance queryParam) {
        List<TaskInstance> results = new ArrayList<TaskInstance>();
        Connection conn = null;
        PreparedStatement ps = null;
        PreparedStatement psTemp = null;
        ResultSet rs = null;
        try {
            // A fresh connection with autocommit off puts the port-code inserts and the query in
            // one transaction. It is committed at the end or rolled back on failure.
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            // getPort() holds comma-separated port codes, and blank pieces are skipped. A null
            // port throws inside the try, which rolls back and returns an empty list.
            String[] posts = queryParam.getPort().split(",");
            if (posts != null && posts.length > 0) {
                String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                psTemp = conn.prepareStatement(tmpSql);

                for (String code : posts) {
                    if (!StringUtil.IsNullOrEmpty(code)) {
                        psTemp.setString(1, code);
                        psTemp.addBatch();
                    }
                }

                psTemp.executeBatch();
                psTemp.clearBatch();
            }
            ps = conn.prepareStatement(instanceManagerSqlBuilder.queryTaskInstanceByParam(queryParam));
            // Slot 1 is the process code, slot 2 the business date and slot 3 the task code. Any
            // change to the builder's placeholder order must be copied here.
            ps.setString(1, queryParam.getProcessCode());
            ps.setString(2, queryParam.getBizDate());
            ps.setString(3, queryParam.getTaskCode());
            rs = ps.executeQuery();
            while (rs.next()) {
                TaskInstance ojbTaskInstance = new TaskInstance();
                ojbTaskInstance.setProcessInstId(rs.getString("c_instance_id"));
                // The task instance id is read from the column task_insance_id, the name used in
                // the query's result.
                ojbTaskInstance.setTaskInstanceId(rs.getString("task_insance_id"));
                ojbTaskInstance.setPort(rs.getString("c_bind_data"));
                results.add(ojbTaskInstance);
            }
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            // On failure the port-code inserts are rolled back. A failure of the rollback itself
            // is ignored, so the original exception is still logged.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
            }
            logger.log("queryTaskInstanceByParam失败。", ex);
        } finally {
            // The result set, both statements and the connection opened here are released on every
            // path.
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            closeStatementFinal(psTemp);
            releaseConnection(conn);
        }
        return results;
    }

    /**
     * 查询最新一个正在处理中的任务日志
     *
     * @param procInstId
     * @return
     */
    public InstanceManager queryLaterstRunningTaskByProcInstId(String procInstId) {
        // Returns null when the process instance has no row in act_ru_task or when the lookup
        // fails.
        InstanceManager instInfo = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            // Rows are sorted by create_time_, newest first, and only the first row is read, so
            // when several tasks are open the most recently created one is returned.
            String sql = "select * from act_ru_task where proc_inst_id_=? order by create_time_ desc ";
            ps = conn.prepareStatement(sql);
            ps.setString(1, procInstId);
            rs = ps.executeQuery();
            if (rs.next()) {
                instInfo = new InstanceManager();
                instInfo.setC_INSTANCE_ID(procInstId);
                // task_def_key_ becomes the current task id, name_ its name and id_ the task
                // instance id; the other InstanceManager fields stay unset.
                instInfo.setCurTaskId(rs.getString("task_def_key_"));
                instInfo.setCurTaskName(rs.getString("name_"));
                instInfo.setCurTaskInstId(rs.getString("id_"));
            }
        } catch (Exception ex) {
            logger.log("queryLaterstRunningTaskByProcInstId失败。", ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return instInfo;
    }
}
