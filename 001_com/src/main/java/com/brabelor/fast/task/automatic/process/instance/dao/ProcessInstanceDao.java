/*
 * Reads and updates process-instance rows, plus related task-history, to-do and per-user
 * preference rows, over JDBC. Most methods follow one pattern. They take a pooled connection, get
 * SQL from the ProcessInstanceSqlBuilder held by the class, bind positional parameters and map
 * each row to a ProcessInstance through ResultSetTools and the bean's property descriptors. Any
 * failure is wrapped in DataAccessException, and the result set, statement and connection are
 * closed in finally. Methods that take lists first batch-insert the codes into R_S_FAST_CODE with
 * auto-commit off, then query on the same connection before committing, so staged rows and query
 * share one transaction. The restart and stop paths change instance status in several ordered
 * statements that are tied together by one end-time value.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Relies on GeneralDao for loadNewConnection, the close helpers, releaseConnection,
 * getSequenceNextNumber, the logger, dbNameResolver and the raw sqlbuilder field, none of which
 * are declared in this class.
 */
public class ProcessInstanceDao extends GeneralDao {

    /**
     * Same object as the inherited sqlbuilder, kept under its concrete type so each method can
     * call the builder's query-specific SQL methods without a cast.
     */
    private ProcessInstanceSqlBuilder processInstanceSqlBuilder;


    public ProcessInstanceDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast makes the constructor require a ProcessInstanceSqlBuilder; any other SQLBuilder
        // subtype fails here with ClassCastException instead of failing later inside a query.
        processInstanceSqlBuilder = (ProcessInstanceSqlBuilder) sqlBuilder;
    }


    /**
     * 根据流程实例id查询实例
     *
     * @param c_INSTANCE_ID
     * @return
     */
    public ProcessInstance queryDataByProcInstId(String c_INSTANCE_ID) {
        // Stays null when no row matches, so callers must null-check the result rather than expect
        // an exception for an unknown id.
        ProcessInstance processInstance = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            // Every call takes its own connection and gives it back in finally, so no connection
            // state is shared between methods of this DAO.
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryDataByProcInstId();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, c_INSTANCE_ID); // 拼接参数
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            // Property descriptors are read once from a throwaway instance and reused for each
            // row, sparing ResultSetTools a reflection lookup per row.
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            // Only the first row is mapped; if the id matched several rows, the rest are ignored.
            if (rs.next()) {
                processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
            }
        } catch (Exception ex) {
            // Every failure, whether SQL, mapping or a null argument, surfaces as
            // DataAccessException. That exception must be unchecked, because these methods throw
            // it without declaring it.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstance;
    }

    public List<ProcessInstance> queryProcessByDateAndProcessCode(String processCode, String execDate) {
        // Starts empty and is returned as is when nothing matches, so callers get an empty list,
        // never null.
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryProcessByDateAndProcessCode();
            pstmt = conn.prepareStatement(sql);
            // The bind order, process code then date, must match the placeholder order in the
            // builder's SQL; swapping them would silently match nothing.
            pstmt.setString(1, processCode);
            pstmt.setString(2, execDate);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    public List<ProcessInstance> queryProcessByProcessCodeAndParentProcessInstId(String processCode, String parentProcInstId) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryProcessByProcessCodeAndParentProcessId();
            pstmt = conn.prepareStatement(sql);
            // The second placeholder takes the parent instance id, so the result is the instances
            // of the given process code started under that parent.
            pstmt.setString(1, processCode);
            pstmt.setString(2, parentProcInstId);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    public List<ProcessInstance> queryProcessByBIZStartDateAndProcessCode
            (String processCode, String C_BIZ_START_DATE) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryProcessByBIZStartDateAndProcessCode();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            // The business start date is bound as a string, so it must use the same text format
            // the column stores; no date parsing happens here.
            pstmt.setString(2, C_BIZ_START_DATE);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }


    public List<ProcessInstance> queryProcessByProcessCode(String processCode, String data) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // The builder receives data so it can add or omit a second placeholder. For example,
            // data "P1" gives two placeholders with "P1" bound at index 2; null or "" gives one
            // placeholder and only the code is bound.
            sql = processInstanceSqlBuilder.queryProcessByProcessCodeNoDate(data);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            // This test must match the one the builder uses to decide on the extra placeholder;
            // otherwise the statement fails with a missing or surplus bind parameter.
            if (!StringUtil.IsNullOrEmpty(data))
                pstmt.setString(2, data);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    public List<ProcessInstance> queryRelaInstanceByCode(String processCode, String c_BIZ_START_DATE, String data) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // Same conditional shape as queryProcessByProcessCode, but with the optional value in
            // third position after code and business start date.
            sql = processInstanceSqlBuilder.queryRelaInstanceByCode(data);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, c_BIZ_START_DATE);
            if (!StringUtil.IsNullOrEmpty(data))
                pstmt.setString(3, data);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    public List<ProcessInstance> queryRelaInstanceByCode(String processCode) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // Overload without date or data: only the process code is bound, using the builder's
            // no-date variant of the related-instance query.
            sql = processInstanceSqlBuilder.queryRelaInstanceByCodeNoDate();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }


    public List<ProcessInstance> queryRunningProcessByDateAndProcessCode(String processCode, String execDate) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryRunningProcessByDateAndProcessCode();
            pstmt = conn.prepareStatement(sql);
            // A single placeholder is bound here, the process code.
            pstmt.setString(1, processCode);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }


    public List<ProcessInstance> queryRunningProcessByProcessCodeNoversion(List<String> processCodesNoVersion
            , List<String> portCodes) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // portCodes goes to the builder so it can decide whether the SQL has a second
            // collection placeholder; null means the port filter is left out.
            sql = processInstanceSqlBuilder.queryRunningProcessByProcessCodeNoversion(portCodes);
            // A null processCodesNoVersion fails here inside the try and so surfaces as
            // DataAccessException.
            String[] procArray = processCodesNoVersion.toArray(new String[0]);
            String[] portArray = null;
            if (null != portCodes)
                portArray = portCodes.toArray(new String[0]);
            pstmt = conn.prepareStatement(sql);
            // sqlOverLongCondition turns the String array into a JDBC Array bound to the one
            // placeholder, so the whole code list travels as a single parameter whatever its
            // length.
            pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(procArray, conn));
            // Same null test as in the builder call above, keeping the number of bound arrays in
            // step with the SQL. An empty but non-null list still binds an empty array.
            if (null != portCodes)
                pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(portArray, conn));
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }


    public String existRunningInstances(String processCodeNoVersion) {
        // Collects the C_BIZ_START_TIME of each matching row, with a comma after each.
        String result = "";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.existRunningInstances();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCodeNoVersion);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // A NULL column is appended as the text "null" by string concatenation.
                result += rs.getString("C_BIZ_START_TIME") + ",";
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        // No rows gives the sentinel "0" instead of an empty string, so callers can tell "none"
        // apart by that value.
        if (StringUtil.IsNullOrEmpty(result))
            return "0";
        // Safe to cut one character because a non-empty result always ends with the comma added
        // above; for example, rows A and B build "A,B," and return "A,B".
        return result.substring(0, result.length() - 1);
    }


    public List<ProcessInstance> queryProcessByDateAndProcessCodeAndUserCode(String bIZDate, String processCode, String inputUserCode) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryProcessByDateAndProcessCodeAndUserCode();
            pstmt = conn.prepareStatement(sql);
            // Unlike most queries here, the date comes first, then the process code, then the
            // input user code, matching the builder's placeholder order.
            pstmt.setString(1, bIZDate);
            pstmt.setString(2, processCode);
            pstmt.setString(3, inputUserCode);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    public List<TaskInstant> queryTaskInstantByProcessInstId(String processInstId) {
        // Rows are mapped by hand into TaskInstant instead of through ResultSetTools, because the
        // history columns carry their own names.
        List<TaskInstant> taskInstants = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryTaskInstantByProcessInstId();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processInstId);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            while (rs.next()) {
                TaskInstant obj = new TaskInstant();
                // A NULL end or start timestamp becomes an empty string. Otherwise it is formatted
                // as yyyy-MM-dd HH:mm:ss, so callers always get text and never null for the two
                // times.
                obj.setC_END_TIME(rs.getTimestamp("End_Time_") == null ? "" : DateUtil.dateToString(rs.getTimestamp("End_Time_"), "yyyy-MM-dd HH:mm:ss"));
                obj.setC_START_TIME(rs.getTimestamp("Start_Time_") == null ? "" : DateUtil.dateToString(rs.getTimestamp("Start_Time_"), "yyyy-MM-dd HH:mm:ss"));
                obj.setC_STATUS(rs.getString("C_STATUS"));
                // Column-to-field mapping: assignee_ becomes the execute user, task_def_key_ the
                // task id and id_ the task instance id.
                obj.setExecuteUser(rs.getString("assignee_"));
                obj.setTaskId(rs.getString("task_def_key_"));
                obj.setTaskInstId(rs.getString("id_"));
                taskInstants.add(obj);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return taskInstants;
    }

    /**
     * 判断是否存在流程实例，根据流程编码，执行日期，端口
     *
     * @param processCode
     * @param date        执行日期
     * @param bindData
     * @return
     */
    public List<ProcessInstance> queryProcessByDateAndProcessCodeAndPort(
            String processCode, String date, String bindData) {
        // Binds process code, date and bind data in that order; bindData is bound even when empty,
        // so an empty value is compared literally.
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryProcessByDateAndProcessCodeAndPort();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, date);
            pstmt.setString(3, bindData);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    /**
     * 查询最新的实例数据，用于依赖流程实例
     *
     * @param processInstance
     * @return
     */
    public List<ProcessInstance> queryLatestData(ProcessInstance processInstance) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // The builder sees the same instance and adds a placeholder only for each non-empty
            // field, which the conditional binds below must mirror.
            sql = processInstanceSqlBuilder.queryLatestData(processInstance);
            pstmt = conn.prepareStatement(sql);
            // The running index keeps positions packed. If the exec date is empty and the start
            // time is set, the start time goes to index 1; if both are set, they go to 1 and 2.
            int index = 1;
            if (!StringUtil.IsNullOrEmpty(processInstance.getC_EXEC_DATE())) {
                pstmt.setString(index++, processInstance.getC_EXEC_DATE());
            }
            if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIZ_START_TIME())) {
                pstmt.setString(index++, processInstance.getC_BIZ_START_TIME());
            }
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance objProcessInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(objProcessInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }


    /**
     * Works on the caller's connection and neither commits nor releases it, so the caller owns the
     * transaction and decides whether the delete sticks.
     */
    public void deleteByProcessCodeNoVersion(String dValue, Connection c) throws DataAccessException {
        PreparedStatement pst = null;
        String sql = "";
        try {
            // Casts the inherited sqlbuilder again; it is the same object held in
            // processInstanceSqlBuilder.
            sql = ((ProcessInstanceSqlBuilder) sqlbuilder).buildDeleteByProcessCodeNoVersionSql();

            pst = c.prepareStatement(sql);
            pst.setString(1, dValue);

            pst.executeUpdate();
        } catch (Exception ex) {
            // The message is fixed text; the SQL error itself is only carried as the cause.
            throw new DataAccessException("删除流程数据出错！", ex);
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * 查询是否有同一业务日期但已执行成功的流程实例
     *
     * @param processCode
     * @param bizDate
     * @return
     */
    public String queryExistingInstanceByDateAndProcessCode(String processCode, String bizDate) {
        String result = "";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryExistingInstanceByDateAndProcessCode();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, bizDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Each row overwrites the previous value, so the method returns the instance name
                // of the last row in the builder's order, or "" when nothing matches.
                result = rs.getString("C_INSTANCE_NAME");
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return result;
    }

    /**
     * 查询是否有同一业务日期但已执行成功的流程实例
     */
    public String queryExistingInstanceByDateAndProcessCodeAndPort(String processCode, String bizDate, List<String> ports) {
        String result = "";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // Auto-commit is switched off so the staged port codes and the query that follows run
            // in one transaction on this connection.
            conn.setAutoCommit(false);
            sql = processInstanceSqlBuilder.queryExistingInstanceByDateAndProcessCodeAndPort(ports);
            // With a null list no codes are staged; the builder gets the same null so it can shape
            // the SQL to match.
            if (ports != null) {
                //往临时表存放port的数据
                String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                pstmt = conn.prepareStatement(tmpSql);
                for (String code : ports) {
                    // Null or empty codes are skipped, so only real port codes reach the batch; an
                    // all-empty list runs an empty batch.
                    if (!StringUtil.IsNullOrEmpty(code)) {
                        pstmt.setString(1, code);
                        pstmt.addBatch();
                    }
                }
                pstmt.executeBatch();
                pstmt.clearBatch();
                // The insert statement is closed before pstmt is reused for the query, otherwise
                // it would stay open until the connection is released.
                closeStatementFinal(pstmt);
            }

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, bizDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Each instance name is followed by "|". The whole string then passes through
                // delLastSplitMark with that same mark before it is returned.
                result += rs.getString("C_INSTANCE_NAME") + "|";
            }
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            try {
                // A rollback failure is swallowed so that the original cause, not the rollback
                // error, is the one rethrown.
                conn.rollback();
            } catch (SQLException e) {
            }
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        result = StringUtil.delLastSplitMark(result, "|");
        return result;
    }


    /**
     * 查询不在运行状态的流程实例
     */
    public String queryUnRunningInstanceByDateAndProcessCodeAndPort(String processCode, String bizDate, List<String> ports) {
        // Collects at most one instance name per port, each followed by a comma.
        StringBuffer sb = new StringBuffer();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            sql = processInstanceSqlBuilder.queryUnRunningInstanceByDateAndProcessCodeAndPort();
            // One prepared statement is reused for all ports; all three parameters are rebound
            // each round.
            pstmt = conn.prepareStatement(sql);
            for (String port : ports) {
                pstmt.setString(1, processCode);
                pstmt.setString(2, bizDate);
                pstmt.setString(3, port);
                // Re-executing the statement implicitly closes the previous round's result set, as
                // JDBC requires, so only the last one is left for finally to close.
                rs = pstmt.executeQuery();
                // Only the first matching row per port counts. For ports P1 and P2, where only P2
                // matches with name N, the buffer ends as "N," before the mark is removed.
                if (rs.next()) {
                    sb.append(rs.getString("C_INSTANCE_NAME") + ",");
                }
                pstmt.clearParameters();
            }
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            try {
                conn.rollback();
            } catch (SQLException e) {
            }
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        // delLastSplitMark receives the buffer and the comma, and its result is turned into the
        // returned string.
        return StringUtil.delLastSplitMark(sb, ",").toString();
    }


    /**
     * 根据流程编码查询关联流程实例，不限制执行状态
     *
     * @param processCode
     * @param C_BIZ_START_DATE
     * @return
     */
    public List<ProcessInstance> queryRelaInstanceByCodeAllStatus(String processCode, String C_BIZ_START_DATE) {
        // Same binding as queryRelaInstanceByCode with date, code then date order, but uses the
        // builder's variant without a status restriction.
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryRelaInstanceByCodeAllStatus();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, C_BIZ_START_DATE);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    /**
     * 根据状态以及流程实例id集合查询流程实例对象
     */
    public List<ProcessInstance> queryProcInstanceByStatusAndprocInstIdList(String status, List<String> procInstIdList) {
        // Builds its SQL inline instead of using the builder, because the filters it needs depend
        // on which arguments are present.
        List<ProcessInstance> a = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            // Ids are staged only for a non-null, non-empty list, and blank ids are skipped inside
            // the loop.
            if (procInstIdList != null && !procInstIdList.isEmpty()) {
                //往临时表存放流程实例id
                String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                pstmt = conn.prepareStatement(tmpSql);
                for (String code : procInstIdList) {
                    if (!StringUtil.IsNullOrEmpty(code)) {
                        pstmt.setString(1, code);
                        pstmt.addBatch();
                    }
                }
                pstmt.executeBatch();
                pstmt.clearBatch();
            }
            StringBuilder sb = new StringBuilder();
            sb.append("select t.* from t_t_process_instance t where 1=1  ");
            // An empty status leaves out the status filter, and an empty id list leaves out the
            // EXISTS filter. With both empty the query returns every row of t_t_process_instance.
            if (!StringUtil.IsNullOrEmpty(status))
                sb.append(" and t.c_status=? ");
            if (procInstIdList != null && !procInstIdList.isEmpty())
                sb.append(" and exists (select 1 from R_S_FAST_CODE r where r.c_code=t.c_instance_id) ");

            pstmt = conn.prepareStatement(sb.toString());
            if (!StringUtil.IsNullOrEmpty(status))
                pstmt.setString(1, status);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                a.add(processInstance);
            }
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return a;
    }

    /**
     * 1 自动化处理中心发现存在有效的流程实例时校验 单例
     *
     * @param automaticProcess
     * @return
     */
    public String validateTimeSlotSingle(AutoProcess automaticProcess, String bizBeginDate, String bizEndDate) {
        // Bind order is begin date, end date, process code, matching the builder's SQL for this
        // overload.
        StringBuilder sb = new StringBuilder();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.validateTimeSlotSingle();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, bizBeginDate);
            pstmt.setString(2, bizEndDate);
            pstmt.setString(3, automaticProcess.getProcessCode());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Each start time is followed by "|" and the trailing separator is kept. An empty
                // string means no row matched.
                sb.append(rs.getString("c_biz_start_time")).append("|");
            }

        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return sb.toString();
    }

    public String validateTimeSlotMutil(AutoProcess automaticProcess, String bizBeginDate, String bizEndDate) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The connection comes straight from the DbPoolFactory pool rather than
            // loadNewConnection, and is returned through DbFun.releaseConnection in finally.
            conn = DbPoolFactory.getInstance().getPool().getConnection();
            conn.setAutoCommit(false);
            String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
            ps = conn.prepareStatement(tmpSql);
            //插数
            for (String code : (List<String>) (List) automaticProcess.getDataDimensionMap().get(ParamConstants.Datas.name())) {
                if (!StringUtil.IsNullOrEmpty(code)) {
                    ps.setString(1, code);
                    ps.addBatch();
                }
            }
            ps.executeBatch();
            ps.clearBatch();

            tmpSql = processInstanceSqlBuilder.validateTimeSlotMutil();
            // The insert statement is closed before ps is reassigned, so only the query statement
            // is left for finally.
            DbFun.closeStatementFinal(ps);
            ps = conn.prepareStatement(tmpSql);
            ps.setString(1, bizBeginDate);
            ps.setString(2, bizEndDate);
            ps.setString(3, automaticProcess.getProcessCode());
            rs = ps.executeQuery();
            StringBuilder sb = new StringBuilder();
            while (rs.next()) {
                // Reads the first column by position, whatever the builder's select names it.
                sb.append(rs.getString(1) + "|");
            }
            conn.commit();
            conn.setAutoCommit(true);
            // The return inside try still runs finally, so the result set, statement and
            // connection are released. For rows A and B the result is "A|B"; no rows gives "".
            if (sb.length() > 0)
                return sb.substring(0, sb.length() - 1);
            else
                return "";
        } catch (Exception e) {
            throw new DataAccessException("查询失败：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
    }


    /**
     * 1 自动化处理中心发现存在有效的流程实例时校验 单例
     *
     * @param automaticProcess
     * @return
     */
    public String validateTimeSlotSingle(AutoProcess automaticProcess, String bizBeginDate) {
        // Overload that checks a single day: the same begin date fills both range placeholders.
        StringBuilder sb = new StringBuilder();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.validateTimeSlotSingle2();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, bizBeginDate);
            pstmt.setString(2, bizBeginDate);
            pstmt.setString(3, automaticProcess.getProcessCode());
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Each match is rendered as "[start到end]name|". For start S, end E and name N the
                // piece is "[S到E]N|", and the trailing "|" is kept here.
                sb.append("[").append(rs.getString("c_input_start_time")).append("到").append(rs.getString("c_input_end_time"))
                        .append("]").append(rs.getString("c_instance_name")).append("|");
            }

        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return sb.toString();
    }

    public String validateTimeSlotMutil(AutoProcess automaticProcess, String bizBeginDate) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = DbPoolFactory.getInstance().getPool().getConnection();
            conn.setAutoCommit(false);
            String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
            ps = conn.prepareStatement(tmpSql);
            //插数
            if (null != automaticProcess.getDataDimensionMap().get(ParamConstants.Datas.name())) {
                for (String code : (List<String>) (List) automaticProcess.getDataDimensionMap().get(ParamConstants.Datas.name())) {
                    if (!StringUtil.IsNullOrEmpty(code)) {
                        ps.setString(1, code);
                        ps.addBatch();
                    }
                }
            } else if (null != automaticProcess.getDataDimensionMap().get(ParamConstants.Asset.name())) {
                //通过资产给我取出所有资产项下的套
                IAutomaticService automaticService = YssServiceFactory.getInstance().createService(IAutomaticService.class);
                // isCheckRight comes back as a string, and only a case-insensitive "true" turns on
                // the rights check in the port lookup.
                String isCheckRight = automaticService.isCheckRight();
                HashSet<String> tempPorts = new HashSet<>();
                List<Port> portListByAssetCode = AutomaticDimensionCacheHelper.getPortListByAssetCode("true".equalsIgnoreCase(isCheckRight), (List) automaticProcess.getDataDimensionMap().get(ParamConstants.Asset.name()));
                for (Port pojo : portListByAssetCode) {
                    // Keeps only entries with audit state 1 and data type PORT_TYPE. The HashSet
                    // drops duplicate port codes that several assets may share.
                    if (1 == pojo.getAuditState() && "PORT_TYPE".equalsIgnoreCase(pojo.getdATA_TYPE())) {
                        tempPorts.add(pojo.getC_PORT_CODE());
                    }
                }
                for (String code : tempPorts) {
                    if (!StringUtil.IsNullOrEmpty(code)) {
                        ps.setString(1, code);
                        ps.addBatch();
                    }
                }
            }
            // Runs even when nothing was added, in which case the batch is empty and the query
            // sees no staged codes.
            ps.executeBatch();
            ps.clearBatch();

            // Uses the builder's second variant, which takes the same three bindings as
            // validateTimeSlotSingle2: begin date twice, then process code.
            tmpSql = processInstanceSqlBuilder.validateTimeSlotMutil2();
            ps = conn.prepareStatement(tmpSql);
            ps.setString(1, bizBeginDate);
            ps.setString(2, bizBeginDate);
            ps.setString(3, automaticProcess.getProcessCode());

            rs = ps.executeQuery();
            StringBuilder sb = new StringBuilder();
            while (rs.next()) {
                sb.append("[").append(rs.getString("c_input_start_time")).append("到").append(rs.getString("c_input_end_time"))
                        .append("]").append(rs.getString("c_instance_name")).append("|");
            }
            conn.commit();
            conn.setAutoCommit(true);
            // The last "|" is removed, so two matches give "[S到E]N|[S2到E2]N2" and no matches give
            // "".
            if (sb.length() > 0)
                return sb.substring(0, sb.length() - 1);
            else {
                return "";
            }
        } catch (Exception e) {
            // Failures are logged and rethrown, so they are not taken for "no match".
            logger.error("ProcessInstanceDao#validateTimeSlotMutil出错", e);
            throw new DataAccessException("查询失败：" + e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
    }

    /**
     * 重启任务处理调用
     * 状态是执行中或者启动失败的 状态
     * 关联流程需要一起终止
     *
     * @return
     */
    public List<String> restartHandleProcInst(String serverCode) {
        // Result is the ids of every instance marked RESTARTSTOP in this call, read back after the
        // updates are committed.
        PreparedStatement pst = null;
        Connection conn = null;
        ResultSet rs = null;
        List<String> procInstList = new ArrayList<>();
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            // Step one takes instances in EXECUTEING or STARTERROR that belong to this server or
            // to no server, and marks both status and result RESTARTSTOP.
            String sql = " update t_t_process_instance set c_status='RESTARTSTOP', c_result='RESTARTSTOP', c_end_time=?  WHERE ( C_STATUS='EXECUTEING' or C_STATUS='STARTERROR' ) AND (C_REL_SERVER= ? or C_REL_SERVER is null) ";
            // One timestamp is taken once and reused in every statement; together with status
            // RESTARTSTOP it marks the rows this run touched.
            String endTime = DateUtil.getCurrent();
            pst = conn.prepareStatement(sql);
            pst.setString(1, endTime);
            pst.setString(2, serverCode);
            pst.executeUpdate();
            //相关流程实例
            String relaSql = " update t_t_process_instance set c_status='RESTARTSTOP', c_result='RESTARTSTOP', c_end_time=?  WHERE  ( C_STATUS='EXECUTEING' or C_STATUS='STARTERROR' )  and c_main_proc_inst_id in ( select distinct c_main_proc_inst_id from t_t_process_instance where c_end_time=? and c_status='RESTARTSTOP' ) ";
            closeStatementFinal(pst);
            pst = conn.prepareStatement(relaSql);
            pst.setString(1, endTime);
            pst.setString(2, endTime);
            pst.executeUpdate();
            //删除待办数据
            String todoSql = "delete t_t_auto_todo t where exists (select 1 from t_t_process_instance i where i.c_instance_id=t.c_instance_id and C_STATUS='RESTARTSTOP' AND c_end_time= ?  )";
            closeStatementFinal(pst);
            pst = conn.prepareStatement(todoSql);
            pst.setString(1, endTime);
            pst.executeUpdate();
            // The three changes commit together. A failure in any of them is rolled back in the
            // catch, leaving no half-stopped group.
            conn.commit();
            conn.setAutoCommit(true);
            // The read-back runs after commit, with auto-commit restored, and selects by the same
            // end-time stamp.
            String querySql = "select distinct c_instance_id from t_t_process_instance  where c_end_time=? and c_status='RESTARTSTOP' ";
            closeStatementFinal(pst);
            pst = conn.prepareStatement(querySql);
            pst.setString(1, endTime);
            rs = pst.executeQuery();
            while (rs.next()) {
                procInstList.add(rs.getString(1));
            }
        } catch (Exception ex) {
            try {
                conn.rollback();
                // Auto-commit is restored after rollback so the pooled connection is not handed
                // back in manual mode.
                conn.setAutoCommit(true);
            } catch (SQLException e) {
            }
            logger.error("重启处理在途流程实例出错出错", ex);
            throw new DataAccessException("重启处理在途流程实例出错", ex);
        } finally {
            DbFun.closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return procInstList;
    }

    /**
     * 批量终止传入的流程实例，并记录结束时间
     *
     * @param dataList
     */
    public void stopProcessInstance(List<InstanceManager> dataList) {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            //批量处理
            extractProcessInstance(conn, dataList);
            // Only the end time is bound, so which instances stop is decided by the builder's SQL
            // together with what extractProcessInstance staged.
            String endTime = DateUtil.getCurrent();
            ps = conn.prepareStatement(processInstanceSqlBuilder.stopProcessInstance());
            ps.setString(1, endTime);
            ps.executeUpdate();
            // Staging and stop commit together. A staging failure is only logged in
            // extractProcessInstance, so the stop still runs and commits with whatever rows were
            // staged.
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e1) {

            }
            throw new DataAccessException("体用实例失败。", e);
        } finally {
            closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
    }


    /**
     * 根据批次ID更新实例批次数量
     *
     * @param batchCount
     */
    public void updateBatchCountByBatchId(int batchCount, String batchId) {
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = loadNewConnection();
            ps = conn.prepareStatement(processInstanceSqlBuilder.updateProcessBatchCount());
            // The count is bound as an int first and the batch id second, matching the builder's
            // update SQL.
            ps.setInt(1, batchCount);
            ps.setString(2, batchId);
            ps.executeUpdate();
        } catch (Exception e) {
            throw new DataAccessException("更新实例批次数量失败。", e);
        } finally {
            closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

    }

    /**
     * 根据流程实例id批量写入待终止的实例，失败时只记录日志
     */
    private void extractProcessInstance(Connection conn, List<InstanceManager> dataList) {
        // Uses the caller's open connection and neither commits nor releases it, so it only makes
        // sense inside stopProcessInstance's transaction.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(processInstanceSqlBuilder.extractProcessInstance());
            for (InstanceManager instanceManager : dataList) {
                // Each id is bound as given; an empty dataList leads to an empty batch.
                ps.setString(1, instanceManager.getC_INSTANCE_ID());
                ps.addBatch();
            }
            ps.executeBatch();
            ps.clearBatch();
        } catch (SQLException e) {
            // SQLException is logged and not rethrown, so the caller goes on as if staging had
            // succeeded.
            logger.log("extractProcessInstance失败。 ", e);
        } finally {
            DbFun.closeStatementFinal(ps);
        }
    }

    /**
     * 根据批次ID查询流程实例表信息
     *
     * @param batchId
     * @return List
     */
    public List<ProcessInstance> queryProcessInstanceInfoByBatchId(String batchId) {
        // Returns every instance of the given batch in the builder's order, empty when the batch
        // id is unknown.
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryProcessInstanceInfoByBatchId();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, batchId);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    /**
     * 根据流程编码、执行日期、组合端口查询最后一条流程实例
     */
    public ProcessInstance queryLastInstByDateAndProcessCodeAndPort(
            String processCode, String currDate, String port) {
        ProcessInstance processInstance = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // The builder gets the port so it can add the third placeholder only when a port is
            // given, which the conditional bind below mirrors.
            sql = processInstanceSqlBuilder.queryLastInstByDateAndProcessCodeAndPort(port);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, currDate);
            if (!StringUtil.IsNullOrEmpty(port)) {
                pstmt.setString(3, port);
            }
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            // Each row overwrites the previous one, so the returned instance is the last row in
            // the builder's ordering, or null when none match.
            while (rs.next()) {
                processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstance;
    }

    /**
     * 根据上游任务实例id查询最后一条流程实例
     */
    public ProcessInstance queryLastInstByUpTaskInstId(String upTaskInstId) {
        ProcessInstance processInstance = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryLastInstByUpTaskInstId();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, upTaskInstId);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            // Takes only the first row, so which instance is "last" depends on the ordering in the
            // builder's SQL.
            if (rs.next())
                processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstance;
    }

    /**
     * 根据任务编码和执行日期查询流程实例信息
     */
    public List<ProcessInstance> queryInnstnceByPCodeAndDate(AutoProcess autoProcess, String bizBeginDate) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // The builder receives the whole AutoProcess so it can decide whether the SQL carries
            // a third, array placeholder.
            sql = processInstanceSqlBuilder.queryInnstnceByPCodeAndDate(autoProcess);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, autoProcess.getProcessCode());
            pstmt.setString(2, bizBeginDate);

            // Tests the literal key "Datas"; the third parameter is bound only when it is present,
            // and that must match the builder's own test.
            if (autoProcess.getDataDimensionMap() != null && autoProcess.getDataDimensionMap().containsKey("Datas")) {
                List<String> datas = (List) autoProcess.getDataDimensionMap().get("Datas");
                // The list becomes a JDBC Array through sqlOverLongCondition, so any number of
                // codes binds to one placeholder.
                pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(datas.toArray(new String[datas.size()]), conn));
            }

            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }


    /**
     * 根据流程编码(不含版本号)查询流程实例
     *
     * @param procNovesionCode
     * @return
     */
    public List<ProcessInstance> queryInnstnceByProcNoVCode(String procNovesionCode) {
        // Looks up instances by the process code without its version part, so instances of every
        // version of that process are returned.
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryInnstnceByProcNoVCode();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, procNovesionCode);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    /**
     * 根据流程编码、执行日期、组合端口查询最后一条流程实例，不限制状态
     *
     * @param processCode
     * @param currDate
     * @param port
     * @return
     */
    public ProcessInstance queryLastInstAllStatusByDateAndProcessCodeAndPort(
            String processCode, String currDate, String port) {
        // Unlike queryLastInstByDateAndProcessCodeAndPort, which keeps the last row, this keeps
        // the first row of the builder's ordering.
        ProcessInstance processInstance = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryLastInstAllStatusByDateAndProcessCodeAndPort(port);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, currDate);
            // Same rule as the sibling method: a blank port means the builder leaves out the port
            // placeholder and nothing is bound at 3.
            if (!StringUtil.IsNullOrEmpty(port)) {
                pstmt.setString(3, port);
            }
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            if (rs.next()) {
                processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstance;
    }

    /**
     * 依赖流程实例列表查询最新的某段时间依赖的流程实例
     *
     * @param relataInstMgr
     * @param bizBeginDate
     * @param bizEndDate
     * @return
     */
    public List<ProcessInstance> queryInnstnceByInstMgrListAndDateNew(InstanceManager relataInstMgr, String bizBeginDate, String bizEndDate) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // The builder sees the manager so it can add a bind-data placeholder, which is bound
            // at index 4 only when C_BIND_DATA is not empty.
            sql = processInstanceSqlBuilder.queryInnstnceByInstMgrListAndDate(relataInstMgr);
            pstmt = pareStatement(conn, sql);
            pstmt.setString(1, relataInstMgr.getC_PROCESS_CODE());
            // The date range is passed as two strings, begin then end, after the process code.
            pstmt.setString(2, bizBeginDate);
            pstmt.setString(3, bizEndDate);
            if (!StringUtil.IsNullOrEmpty(relataInstMgr.getC_BIND_DATA())) {
                pstmt.setString(4, relataInstMgr.getC_BIND_DATA());
            }
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    /**
     * Plain wrapper around prepareStatement with no extra behaviour; the statement still has to be
     * closed by the caller.
     */
    private PreparedStatement pareStatement(Connection conn, String sql) throws SQLException {
        PreparedStatement pstmt;
        pstmt = conn.prepareStatement(sql);
        return pstmt;
    }

    /**
     * 根据流程编码查询关联流程实例，处于运行中的流程实例
     *
     * @param processCode
     * @param C_BIZ_START_DATE
     * @return
     */
    public List<ProcessInstance> queryRelaInstanceByCodeInRunningStatus(String processCode, String C_BIZ_START_DATE) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryRelaInstanceByCodeInRunningStatus();
            pstmt = conn.prepareStatement(sql);
            // The bind order is reversed here, date first and process code second, matching this
            // builder query and unlike queryRelaInstanceByCodeAllStatus.
            pstmt.setString(1, C_BIZ_START_DATE);
            pstmt.setString(2, processCode);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    /**
     * 检查是否有未完成的代办任务的实例
     * 排除已经删除的
     *
     * @param c_INSTANCE_ID
     * @param taskId
     * @return
     */
    public String checkTaskIsRunning(String c_INSTANCE_ID, String taskId) {
        // Returns the id of an open task, meaning started, not ended and with no delete reason,
        // for the given instance and task key; "" when none exists.
        String taskInstId = "";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = "select f.id_ from ACT_HI_TASKINST f " +
                    " where f.proc_inst_id_ = ? " +
                    " and f.task_def_key_ = ? " +
                    " and f.start_time_ is not null " +
                    " and f.end_time_ is null " +
                    " and f.delete_reason_ is null";

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, c_INSTANCE_ID);
            pstmt.setString(2, taskId);
            rs = pstmt.executeQuery();

            // Only the first open task instance is reported, even if several match.
            if (rs.next()) {
                taskInstId = rs.getString("id_");
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return taskInstId;
    }


    /**
     * 检查执行中执行过的
     * 分为3种
     * unStart 表示未执行
     * running 表示执行中
     * 空串 表示执行过已完成的
     *
     * @param c_INSTANCE_ID
     * @param taskId
     * @return
     */
    public String checkTaskActStatus(String c_INSTANCE_ID, String taskId) {
        // Works in two queries on one connection. An empty result means the second check found a
        // row.
        String res = "";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = "select f.id_ " +
                    " from ACT_HI_TASKINST f " +
                    " where f.proc_inst_id_ = ? " +
                    " and f.task_def_key_ = ? ";

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, c_INSTANCE_ID);
            pstmt.setString(2, taskId);
            rs = pstmt.executeQuery();
            // No history row at all for the instance and task key gives "unStart".
            if (!rs.next()) {
                res = "unStart";
            }
            pstmt.clearParameters();
            StringBuilder sb = new StringBuilder();
            sb.append(" select f.id_ from ACT_HI_TASKINST f , t_t_task_exe_result b ");
            // Joins each task instance to its execution result row by task instance id. The first
            // union arm needs an open task whose result code is '100000'.
            sb.append(" where f.id_(+) = b.c_task_inst_id and f.proc_inst_id_ = ? ");
            sb.append(" and f.task_def_key_ = ? " +
                    " and f.start_time_ is not null " +
                    " and f.end_time_ is null " +
                    " and f.delete_reason_ is null and b.c_result_code = '100000' ");
            // The second union arm accepts a task that has ended and carries a delete reason, with
            // no result row needed.
            sb.append(" union select f.id_ from ACT_HI_TASKINST f  ");
            sb.append("  where f.proc_inst_id_ = ? " +
                    " and f.task_def_key_ = ? " +
                    " and f.start_time_ is not null " +
                    " and f.end_time_ is not null " +
                    " and f.delete_reason_ is not null ");
            sql = sb.toString();
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            // The positional bindings repeat instance id and task key, once for each union arm.
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, c_INSTANCE_ID);
            pstmt.setString(2, taskId);
            pstmt.setString(3, c_INSTANCE_ID);
            pstmt.setString(4, taskId);

            rs = pstmt.executeQuery();
            // A task with history but no match in either arm gives "running", for example an open
            // task whose result row lacks code '100000'. If any arm matches, res stays "", and
            // "unStart" is never overwritten.
            if (!rs.next() && !"unStart".equals(res)) {
                res = "running";
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return res;
    }


    /**
     * 根据流程编码(不用传版本号)、执行日期查询流程实例
     */
    public List<ProcessInstance> queryProcessByDateAndProcessCodeNoversion(String processCodeNoversion, String date) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // Matches on the process code without its version and the date, so instances of every
            // version run that day are returned.
            sql = processInstanceSqlBuilder.queryProcessByDateAndProcessCodeNoversion();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCodeNoversion);
            pstmt.setString(2, date);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    /**
     * 根据流程编码(不用传版本号)、执行日期、端口查询流程实例
     */
    public List<ProcessInstance> queryProcessByDateAndProcessCodeNoversionAndPort(String processCodeNoversion, String date, String port) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryProcessByDateAndProcessCodeNoversionAndPort();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCodeNoversion);
            pstmt.setString(2, date);
            // The port is bound unconditionally, so the builder's SQL always carries this third
            // placeholder.
            pstmt.setString(3, port);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }


    /**
     * 根据流程编码(不用传版本号)列表、执行日期查询流程实例 获得当天所有的实例  全部状态
     */
    public HashMap<String, List<ProcessInstance>> queryLastProcessInstanceByDate(List<String> processCodeNoversionList, String date) {
        // Groups the day's instances by versionless process code, each list keeping the row order
        // from the query.
        HashMap<String, List<ProcessInstance>> resMap = new HashMap<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            //1.往临时表放数
            if (processCodeNoversionList != null && !processCodeNoversionList.isEmpty()) {
                //往临时表存放流程编码
                String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                pstmt = conn.prepareStatement(tmpSql);
                for (String code : processCodeNoversionList) {
                    if (!StringUtil.IsNullOrEmpty(code)) {
                        pstmt.setString(1, code);
                        pstmt.addBatch();
                    }
                }
                pstmt.executeBatch();
                pstmt.clearBatch();
            }

            //2.查处数据
            String sql = processInstanceSqlBuilder.queryLastProcessInstanceByDate();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, date);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                String key = processInstance.getC_PROCESS_CODE_NOVERSION();
                // First sight of a key creates its list, later rows append. Rows for codes A, A
                // and B give {A:[r1,r2], B:[r3]}; a null code is a valid HashMap key.
                if (!resMap.containsKey(key)) {
                    //不包含
                    List<ProcessInstance> list = new ArrayList<>();
                    list.add(processInstance);
                    resMap.put(key, list);
                } else {
                    //包含了
                    List<ProcessInstance> list = resMap.get(key);
                    list.add(processInstance);
                }
            }
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            try {
                conn.rollback();
            } catch (SQLException e) {
            }
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resMap;
    }

    /**
     * 根据流程编码  执行日期 查询唯一的流程实例id
     */
    public String querySingleLastProcInstIdByProcCodeAndExeDate(String processCode, String date) {
        String res = "";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            conn = loadNewConnection();
            String sql = processInstanceSqlBuilder.queryLastProcessInstanceByProcCodeAndDate();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, date);
            rs = pstmt.executeQuery();
            // Only the first row's id is returned, "" when none; uniqueness depends on the
            // builder's SQL and ordering.
            if (rs.next()) {
                res = rs.getString("c_instance_id");
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return res;
    }


    /**
     * 检查实例组合 是否 和端口组合重复
     *
     * @param processCode
     * @param bizBeginDate
     * @param ports
     * @return
     */
    public List<String> queryExistingInstancePortsByDateAndProcessCodeAndPort(String processCode, String bizBeginDate, List<String> ports) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        List<String> resList = new ArrayList<String>();
        // Runs before the try, so a null ports list throws NullPointerException directly instead
        // of DataAccessException.
        String[] portArray = ports.toArray(new String[]{});
        try {
            conn = loadNewConnection();
            // table(?) unnests the bound array so the IN test compares each instance's bind data
            // with every supplied port, limited to EXECUTEING instances.
            sql = "  select a.c_bind_data from t_t_process_instance a where a.c_process_code = ? and a.c_biz_start_time = ? and a.c_bind_data in " +
                    "(select * from table(?)) " +
                    " and a.c_status = 'EXECUTEING' ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, bizBeginDate);
            pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(portArray, conn));
            rs = pstmt.executeQuery();

            while (rs.next()) {
                // Returns the bind data of each running instance that already uses one of the
                // ports. Duplicates are kept when several instances share a port.
                resList.add(rs.getString("c_bind_data"));
            }

        } catch (Exception ex) {
            throw new DataAccessException("查询实例组合数据失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resList;
    }

    /**
     * 根据父级任务实例查询子流程实例
     *
     * @param parentTaskInstId
     * @param parentProcInstId
     * @return
     */
    public ProcessInstance queryDataByParentInstId(String parentTaskInstId, String parentProcInstId) {
        ProcessInstance processInstance = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryDataByParentInstId();
            pstmt = conn.prepareStatement(sql);
            // Child lookup by both parent task instance id and parent process instance id; only
            // the first matching child is returned.
            pstmt.setString(1, parentTaskInstId); // 拼接参数
            pstmt.setString(2, parentProcInstId); // 拼接参数
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            if (rs.next()) {
                processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstance;
    }

    /**
     * 用户权限数据展示层级存储
     *
     * @param userCode
     * @param funCode
     * @param value
     * @return
     */
    public String updateUserGrade(String userCode, String funCode, int value) {
        // Upsert by user and function code: a select decides between insert and update, all on one
        // connection.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String result = "success";
        try {
            conn = loadNewConnection();
            String sql1 = " select * from t_t_auto_user_grade a where a.c_user_code = ? and a.c_fun_code = ? ";
            String sql2 = " insert into t_t_auto_user_grade values(?,?,?,?) ";
            String sql3 = " update t_t_auto_user_grade a set a.n_grade_level = ? where a.c_user_code = ? and a.c_fun_code = ? ";
            pstmt = conn.prepareStatement(sql1);
            pstmt.setString(1, userCode);
            pstmt.setString(2, funCode);
            rs = pstmt.executeQuery();
            if (!rs.next()) {
                // The lookup result set and statement are closed before the variable is reused, so
                // no cursor stays open while the insert runs.
                pstmt.clearParameters();
                closeResultSetFinal(rs);
                closeStatementFinal(pstmt);
                pstmt = conn.prepareStatement(sql2);
                // The new row id comes from the sequence on the same connection. The insert lists
                // no columns, so the values must follow the table's column order: id, user,
                // function, level.
                pstmt.setString(1, getSequenceNextNumber(conn, "SEQU_T_PROC_INST_OPER"));
                pstmt.setString(2, userCode);
                pstmt.setString(3, funCode);
                pstmt.setInt(4, value);
                pstmt.execute();
            } else {
                pstmt.clearParameters();
                closeResultSetFinal(rs);
                closeStatementFinal(pstmt);
                pstmt = conn.prepareStatement(sql3);
                // Only the level changes; user and function code stay as the key of the existing
                // row.
                pstmt.setInt(1, value);
                pstmt.setString(2, userCode);
                pstmt.setString(3, funCode);
                pstmt.executeUpdate();
            }
        } catch (Exception ex) {
            result = "fail";
            throw new DataAccessException("更新用户界面数据展示层级失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        // Success returns "success"; any failure is thrown, so the "fail" value set in the catch
        // does not reach the caller.
        return result;
    }

    /**
     * 查看用户权限数据展示层级存储
     */
    public String queryGradeByUserCodeAndFunCode(String userCode, String funCode) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = " select N_GRADE_LEVEL from t_t_auto_user_grade a where a.c_user_code = ? and a.c_fun_code = ? ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, funCode);
            rs = pstmt.executeQuery();
            // A missing row reads as level "0". A SQL NULL level also comes back as 0, because
            // getInt returns 0 for NULL.
            if (!rs.next()) {
                return "0";
            } else {
                int res = rs.getInt("N_GRADE_LEVEL");
                // The int is turned into text for the caller. The return in try still lets finally
                // close everything.
                return res + "";
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询用户界面数据展示层级失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 用户界面默认备件选择存储
     *
     * @param userCode
     * @param funCode
     * @param toolCode
     * @param values
     * @param type
     * @return
     */
    public String updateUserClientDefaultParams(String userCode, String funCode, String toolCode, String values, String type) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String result = "success";
        try {
            conn = loadNewConnection();
            //删除旧的
            String deleteSql = " delete from T_T_AUTO_USER_DEFAULT c where c.c_user_code = ? and c.c_fun_code = ? and c.c_tool_code = ? and c.c_type = ?";
            pstmt = conn.prepareStatement(deleteSql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, funCode);
            pstmt.setString(3, toolCode);
            pstmt.setString(4, type);
            pstmt.executeUpdate();
            pstmt.clearParameters();
            // The delete statement is closed before pstmt is reassigned to the insert.
            closeStatementFinal(pstmt);
            //插入新的
            String insertSql = "  insert into T_T_AUTO_USER_DEFAULT (c_iden,c_user_code,c_fun_code,c_tool_code,c_value,c_type) values (?,?,?,?,?,?) ";
            pstmt = conn.prepareStatement(insertSql);
            pstmt.setString(1, getSequenceNextNumber(conn, "SEQU_T_PROC_INST_OPER"));
            pstmt.setString(2, userCode);
            pstmt.setString(3, funCode);
            pstmt.setString(4, toolCode);
            pstmt.setString(5, values);
            pstmt.setString(6, type);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            result = "fail";
            throw new DataAccessException("更新用户界面数据展示层级失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return result;
    }

    /**
     * 查询用户界面默认备件选择
     *
     * @param userCode
     * @param funCode
     * @param toolCode
     * @param type
     * @return
     */
    public String queryUserClientDefaultParamsByUserCodeFunCodeToolCode(String userCode, String funCode, String toolCode, String type) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        StringBuffer sb = new StringBuffer();
        try {
            conn = loadNewConnection();
            sql = "  select c.c_value from T_T_AUTO_USER_DEFAULT c where c.c_user_code = ? and c.c_fun_code = ? and c.c_tool_code = ? and c.c_type = ? ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, funCode);
            pstmt.setString(3, toolCode);
            pstmt.setString(4, type);
            rs = pstmt.executeQuery();
            // Only the first row's value is used. A NULL c_value is appended by StringBuffer as
            // the text "null", and no row gives "".
            if (rs.next()) {
                sb.append(rs.getString("c_value"));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询用户界面数据展示层级失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return sb.toString();
    }

    /**
     * 用户界面默认备件选择存储
     *
     * @param userCode
     * @param funCode
     * @param toolCode
     * @param values
     * @return
     */
    public String updateUserClientDefaultParams(String userCode, String funCode, String toolCode, String values) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String result = "success";
        try {
            conn = loadNewConnection();
            //删除旧的
            String deleteSql = " delete from T_T_AUTO_USER_DEFAULT c where c.c_user_code = ? and c.c_fun_code = ? and c.c_tool_code = ?";
            pstmt = conn.prepareStatement(deleteSql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, funCode);
            pstmt.setString(3, toolCode);
            pstmt.executeUpdate();
            pstmt.clearParameters();
            //插入新的
            String insertSql = "  insert into T_T_AUTO_USER_DEFAULT (c_iden,c_user_code,c_fun_code,c_tool_code,c_value) values (?,?,?,?,?) ";
            pstmt = conn.prepareStatement(insertSql);
            pstmt.setString(1, getSequenceNextNumber(conn, "SEQU_T_PROC_INST_OPER"));
            pstmt.setString(2, userCode);
            pstmt.setString(3, funCode);
            pstmt.setString(4, toolCode);
            pstmt.setString(5, values);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            result = "fail";
            throw new DataAccessException("更新用户界面数据展示层级失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return result;
    }


    /**
     * 查询用户界面默认备件选择
     *
     * @param userCode
     * @param funCode
     * @param toolCode
     * @return
     */
    public String queryUserClientDefaultParamsByUserCodeFunCodeToolCode(String userCode, String funCode, String toolCode) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        StringBuffer sb = new StringBuffer();
        try {
            conn = loadNewConnection();
            // Without a type filter, several typed rows may match; only the first row's value is
            // returned.
            sql = "  select c.c_value from T_T_AUTO_USER_DEFAULT c where c.c_user_code = ? and c.c_fun_code = ? and c.c_tool_code = ? ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, funCode);
            pstmt.setString(3, toolCode);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                sb.append(rs.getString("c_value"));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询用户界面数据展示层级失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return sb.toString();
    }

    /**
     * 根据父流程实例以及子流程模型编码查询子实例
     *
     * @param procInstId
     * @param fullProcCode
     * @return
     */
    public ProcessInstance queryInstByParentInstIdAndFullProcCode(String procInstId, String fullProcCode) {
        ProcessInstance processInstance = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // Finds a child instance by its parent instance id and full process model code,
            // returning the first match or null.
            sql = processInstanceSqlBuilder.queryInstByParentInstIdAndFullProcCode();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, procInstId); // 拼接参数
            pstmt.setString(2, fullProcCode); // 拼接参数
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            if (rs.next()) {
                processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstance;
    }

    /**
     * 根据流程编码、业务日期、端口查询处于运行中的流程实例，返回实例id
     */
    public List<String> queryRunningInstanceByDateAndProcessCodeAndPorts(String procCode, String bizDate, List<String> ports) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        List<String> resList = new ArrayList<String>();
        // Same shape as queryExistingInstancePortsByDateAndProcessCodeAndPort: a null list fails
        // before the try, and only EXECUTEING instances are matched through table(?).
        String[] portArray = ports.toArray(new String[]{});
        try {
            conn = loadNewConnection();
            sql = "  select a.c_instance_id from t_t_process_instance a where a.c_process_code = ? and a.c_biz_start_time = ? and a.c_bind_data in " +
                    "(select * from table(?)) " +
                    " and a.c_status = 'EXECUTEING' ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, procCode);
            pstmt.setString(2, bizDate);
            pstmt.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(portArray, conn));
            rs = pstmt.executeQuery();

            while (rs.next()) {
                // Returns instance ids rather than bind data, one per running instance on any
                // listed port.
                resList.add(rs.getString("c_instance_id"));
            }

        } catch (Exception ex) {
            throw new DataAccessException("查询实例组合数据失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resList;
    }

    /**
     * 获取流程实例信息用于KJDP历史日志初始化
     */
    public List<ProcessInstance> queryProcInstByBizDateForKJDPHisLog(String bizDate) {
        List<ProcessInstance> resList = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            conn = loadNewConnection();
            // Auto-commit is turned off around this single read and restored after commit, with a
            // rollback on failure.
            conn.setAutoCommit(false);
            String sql = processInstanceSqlBuilder.queryProcInstByBizDateForKJDPHisLog();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, bizDate);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils
                    .getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                // Rows for which ResultSetTools gives back null are skipped rather than added to
                // the list.
                if (null != processInstance) {
                    resList.add(processInstance);
                }
            }
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            try {
                conn.rollback();
            } catch (SQLException e) {
            }
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resList;
    }

    /**
     * 获取当前日期所有未处理的重启表实例list
     *
     * @param currentDate 当前日期(格式：yyyy-mm-dd)
     * @return
     */
    public List<ProcessInstance> queryUnHandledRestartStopInstsCurrentDate(String currentDate) {
        List<ProcessInstance> processInstanceList = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryUnHandledRestartStopInstsCurrentDate();
            pstmt = conn.prepareStatement(sql);
            // The date is bound as text; the caller must pass it in the format the builder's SQL
            // compares against.
            pstmt.setString(1, currentDate);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs,
                        ProcessInstance.class, props);
                processInstanceList.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstanceList;
    }

    /**
     * 根据实例id更新实例的重启处理标志位(表示已处理)
     *
     * @param processInstanceList
     * @return
     */
    public String updateProcInstRedoMark(List<InstanceManager> processInstanceList) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String result = "success";
        try {
            // Ids are collected first; a null list fails here inside the try and surfaces as
            // DataAccessException.
            List<String> instanceIds = new ArrayList<>();
            for (InstanceManager instanceManager : processInstanceList) {
                instanceIds.add(instanceManager.getC_INSTANCE_ID());
            }
            conn = loadNewConnection();
            String sql = processInstanceSqlBuilder.updateProcInstRedoMark();
            pstmt = conn.prepareStatement(sql);
            //批量执行
            for (String instId : instanceIds) {
                // One batched update per id sets the redo mark; an empty list runs an empty batch
                // and changes nothing.
                pstmt.setString(1, instId);
                pstmt.addBatch();
            }
            pstmt.executeBatch();
        } catch (Exception ex) {
            result = "fail";
            throw new DataAccessException("更新实例重启处理标志失败！：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return result;
    }

    /**
     * 根据任务实例id查询开始时间
     */
    public String queryTaskStartTimeByTaskInstId(String taskInstId) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        StringBuffer sb = new StringBuffer();
        try {
            conn = loadNewConnection();
            // The start time is formatted by the database with to_char, so the result is already
            // text in the form yyyy-mm-dd hh24:mi:ss; "" when the task id is unknown.
            sql = " select to_char(a.start_time_,'yyyy-mm-dd hh24:mi:ss') st from act_hi_taskinst a where a.id_ = ? ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskInstId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                sb.append(rs.getString("st"));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询用户界面数据展示层级失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return sb.toString();
    }

    /**
     * 根据主流程实例id集合查询 当前正在执行的任务
     */
    public HashMap<String, String> queryCurrentTaskByMainProcInstId(List<String> mainInstanceIds) {
        // A null or empty id list returns null, not an empty map, so callers must check for null.
        if (mainInstanceIds != null && !mainInstanceIds.isEmpty()) {
            Connection conn = null;
            PreparedStatement pstmt = null;
            PreparedStatement psTemp = null;
            ResultSet rs = null;
            String sql = "";
            HashMap<String, String> resMap = new HashMap<>();
            try {
                conn = loadNewConnection();
                conn.setAutoCommit(false);
                //往临时表存数
                String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                psTemp = conn.prepareStatement(tmpSql);
                for (String mainInstanceId : mainInstanceIds) {
                    // Every id is staged as given, including blank ones, unlike the other staging
                    // loops here.
                    psTemp.setString(1, mainInstanceId);
                    psTemp.addBatch();
                }
                psTemp.executeBatch();
                psTemp.clearBatch();
                //取数
                sql = processInstanceSqlBuilder.queryCurrentTaskByMainProcInstId();
                pstmt = conn.prepareStatement(sql);
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    String mainInstaceId = rs.getString("C_MAIN_PROC_INST_ID");
                    // The first row for each main instance id wins, so the builder's ordering
                    // decides which task is reported as current.
                    if (resMap.containsKey(mainInstaceId)) {
                        continue;
                    }
                    //存储格式为  task_def_key_$$name_
                    resMap.put(mainInstaceId, rs.getString("task_def_key_").concat("$$").concat(rs.getString("name_")));
                }
                conn.commit();
                conn.setAutoCommit(true);
            } catch (Exception ex) {
                throw new DataAccessException("查询实例组合数据失败：" + ex.getMessage(), ex);
            } finally {
                closeResultSetFinal(rs);
                closeStatementFinal(pstmt);
                // The staging statement has its own variable so both statements can be closed
                // separately in finally.
                closeStatementFinal(psTemp);
                releaseConnection(conn);
            }
            return resMap;
        }
        return null;
    }

    /**
     * 根据上级流程实例id查询流程实例信息
     *
     * @param parentProcInstId
     * @return List
     */
    public List<ProcessInstance> queryProcessByParentProcessInstId(String parentProcInstId) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryProcessByParentProcessInstId();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, parentProcInstId);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
            // Returns every child instance under the given parent instance, mapped with the shared
            // property descriptors.
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(new ProcessInstance());
            while (rs.next()) {
                ProcessInstance processInstance = (ProcessInstance) rsTools.ResultToBeanWithProps(rs, ProcessInstance.class, props);
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    /**
     * 根据流程实例信息获取对应的子流程实例
     *
     * @param c_MAIN_PROC_INST_ID, c_FULL_PROC_CODE
     * @return List
     */
    public List<ProcessInstance> queryProcInstByMainInstIdAndFullProcCode(String c_MAIN_PROC_INST_ID, String c_FULL_PROC_CODE) {
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        ProcessInstance processInstance = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = processInstanceSqlBuilder.queryProcInstByMainInstIdAndFullProcCode();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, c_MAIN_PROC_INST_ID);
            pstmt.setString(2, c_FULL_PROC_CODE);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Mapped by hand: only the process code and instance id are filled, and every
                // other field of each ProcessInstance stays at its default.
                processInstance = new ProcessInstance();
                processInstance.setC_PROCESS_CODE(rs.getString("c_process_code"));
                processInstance.setC_INSTANCE_ID(rs.getString("c_instance_id"));
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

}
