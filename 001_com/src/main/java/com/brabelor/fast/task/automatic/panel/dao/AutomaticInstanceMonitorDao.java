/*
 * Copies the newest process-instance rows into the snapshot table r_automatic_inst_monitor and
 * answers dashboard queries from it. The queries return counts of ports, monitor points,
 * executing, failing and warning instances, per-monitor-point result statistics and per-instance
 * details. The count, statistic and detail queries read whatever has been inserted into
 * r_automatic_inst_monitor, such as by the extract methods here, so their answers depend on an
 * earlier extract. Most methods work on a caller's Connection and close only their own statements
 * and result sets. queryMonitorPorint, queryProcessByDateAndProcessCode and
 * judgeIfProcessTaskIsMonitor open and release a connection of their own.
 */
package com.brabelor.fast.task.automatic.panel.dao;

import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.StatisticsPojo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 监控任务日志Dao
 */
public class AutomaticInstanceMonitorDao extends GeneralDao {

    /**
     * 传入参数
     *
     * @param pool       dbpool
     * @param sqlBuilder sqlBuilder
     */
    public AutomaticInstanceMonitorDao(DbPool pool, SQLBuilder sqlBuilder) {
        // Hands the pool and SQL builder to GeneralDao; the connection, logger and close helpers
        // used below are inherited members.
        super(pool, sqlBuilder);
    }

    /**
     * Inserts into r_automatic_inst_monitor the newest non-STOP instance for each
     * (C_PROCESS_CODE_NOVERSION, c_bind_data) pair of the given process, limited by whichever date
     * filters are given. Returns the number of inserted rows, or 0 when both dates are empty or
     * the statement fails.
     */
    public int extractInstanceDataByProcessCodeAndDate(Connection conn, String processCode, String bizDate, String exeDate) {
        int iResult = 0;
        // At least one date filter is required. Without this guard the query would copy the latest
        // instance from the whole history of the process.
        if (StringUtil.IsNullOrEmpty(exeDate) && StringUtil.IsNullOrEmpty(bizDate)) {
            return iResult;
        }
        PreparedStatement ps = null;
        // The inner select numbers the rows of each (process, bind data) group newest first by
        // c_start_time, and that number is written to the id column. The outer filter id = 1 keeps
        // only the newest row. Example: bind data X started at 09:00 and at 10:00 gives 10:00 → 1
        // and 09:00 → 2, so only the 10:00 row is copied and every inserted id is 1.
        StringBuilder sql = new StringBuilder(
                " insert into r_automatic_inst_monitor (" +
                        "c_iden," +
                        "c_process_code," +
                        "c_instance_name," +
                        "c_instance_id," +
                        "c_status," +
                        "c_result," +
                        "c_start_time," +
                        "c_end_time," +
                        "c_user_code," +
                        "c_execute_code," +
                        "c_remark," +
                        "c_biz_start_time," +
                        "c_biz_end_time," +
                        "c_exec_type," +
                        "c_bind_data," +
                        "c_start_node," +
                        "id," +
                        "c_EXEC_DATE," +
                        "c_BATCH_ID," +
                        "n_BATCH_COUNT," +
                        "n_EXE_COUNT," +
                        "C_PROCESS_CODE_NOVERSION) " +
                        "select " +
                        "c_iden," +
                        "c_process_code," +
                        "c_instance_name," +
                        "c_instance_id," +
                        "c_status," +
                        "c_result," +
                        "c_start_time," +
                        "c_end_time," +
                        "c_user_code," +
                        "c_execute_code," +
                        "c_remark," +
                        "c_biz_start_time," +
                        "c_biz_end_time," +
                        "c_exec_type," +
                        "c_bind_data," +
                        "c_start_node," +
                        "id," +
                        "c_EXEC_DATE," +
                        "c_BATCH_ID," +
                        "n_BATCH_COUNT," +
                        "n_EXE_COUNT," +
                        "C_PROCESS_CODE_NOVERSION from ( " +
                        " select t.*,row_number() over (partition by C_PROCESS_CODE_NOVERSION, c_bind_data order by c_start_time desc ) id from t_t_process_instance t where t.C_PROCESS_CODE_NOVERSION = ? "
        );
        // bizDate is compared with c_exec_date and exeDate with C_biz_start_time. The placeholders
        // are appended in this order, so the binding block below must test the same conditions in
        // the same order.
        if (!StringUtil.IsNullOrEmpty(bizDate)) {
            sql.append(" and c_exec_date = ? ");
        }
        if (!StringUtil.IsNullOrEmpty(exeDate)) {
            sql.append(" and C_biz_start_time = ? ");
        }
        // STOP rows are removed inside the subquery, before numbering. A newer stopped instance
        // therefore does not take number 1 and hide the older running one.
        sql.append(" and  c_status <> 'STOP' ");
        sql.append(
                " ) b where b.id  = 1 "
        );
        try {
            ps = conn.prepareStatement(sql.toString());
            // index moves only when a value is bound, keeping positions aligned with the appended
            // placeholders. Example: only exeDate given → processCode at 1, exeDate at 2.
            int index = 1;
            ps.setString(index++, processCode);
            if (!StringUtil.IsNullOrEmpty(bizDate)) {
                ps.setString(index++, bizDate);
            }
            if (!StringUtil.IsNullOrEmpty(exeDate)) {
                ps.setString(index++, exeDate);
            }
            iResult = ps.executeUpdate();
        } catch (SQLException e) {
            // The exception is only logged and iResult stays 0, so the caller sees the same result
            // for a failure and for no matching rows.
            logger.log("extractInstanceData失败。", e);
        } finally {
            // Only the statement is closed; the connection belongs to the caller and stays open.
            closeStatementFinal(ps);
        }
        return iResult;
    }

    /**
     * 查询运行端口数量
     */
    public int queryPortCount(Connection conn, String processCode) {
        // Counts distinct bind-data values from two sources. The first is every c_bind_data in
        // r_automatic_inst_monitor. The second is the port values of the given process taken from
        // T, restricted to rows with N_LATERST_FLAG = 0. T unites dimension rows with c_data_type
        // '1' and all rows of R_AUTOMATIC_INST_PORT_MONITOR. The UNION and DISTINCT mean a value
        // present in both sources counts once.
        int iResult = 0;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String sql = " with  t AS (" +
                "select " +
                " dime.c_process_code," +
                " dime.c_select_value c_bind_data," +
                " dime.c_select_value," +
                " dime.c_data_type " +
                " from  T_T_AUTO_PROCESS_DIMENSION dime " +
                "where dime.c_data_type = '1' " +
                "union " +
                "select c_process_code,c_bind_data,c_select_value,c_data_type " +
                "from R_AUTOMATIC_INST_PORT_MONITOR" +

                ") select count(1) from (select distinct c_bind_data from  (" +
                "select   c_bind_data from r_automatic_inst_monitor " +
                " union " +
                " select c_select_value c_bind_data from t,t_t_auto_process b where t.c_process_code = b.c_process_code and " +
                "b.C_PROCESS_CODE_NOVERSION = ? and N_LATERST_FLAG = 0 " +
                ") ) ";
        try {
            ps = conn.prepareStatement(sql);
            ps.setString(1, processCode);
            rs = ps.executeQuery();
            // count(1) yields exactly one row; the loop just reads it, and 0 remains if the query
            // fails.
            while (rs.next()) {
                iResult = rs.getInt(1);
            }
        } catch (SQLException e) {
            logger.log("queryPortCount失败。", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
        }
        return iResult;
    }


    /***
     * 监控点数量
     */
    public int queryMonitorPointCount(Connection conn, String processCode) {
        // Counts node-detail rows flagged IsMonitor = '1' for process rows whose
        // C_PROCESS_CODE_NOVERSION matches and whose N_LATERST_FLAG is 0. Each matching process
        // row contributes its own monitor nodes.
        int iResult = 0;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String sql =
                " select " +
                        " count(1) " +
                        "  from t_t_auto_process a, t_s_wf_node_details t where a.c_process_code = t.c_process_code and a.C_PROCESS_CODE_NOVERSION = ? and  a.N_LATERST_FLAG = 0 and  c_node_key = 'IsMonitor' and c_node_value = '1'   ";

        try {
            ps = conn.prepareStatement(sql);
            ps.setString(1, processCode);
            rs = ps.executeQuery();
            while (rs.next()) {
                iResult = rs.getInt(1);
            }
        } catch (SQLException e) {
            logger.log("queryMonitorPointCount失败。", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
        }
        return iResult;
    }

    /***
     * 任务数量
     */
    public int queryTaskCount(Connection conn, String processCode) {
        return 0;
    }

    /***
     * 查询监控点统计结果
     */
    public List<StatisticsPojo> queryStatic(Connection conn, String processCode, String bizDate, String exeDate) {
        // Builds one StatisticsPojo per monitor-point node of the process, holding fail, warn and
        // success counts from task results of snapshot instances. The list is empty when both
        // dates are empty or the query fails.
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<StatisticsPojo> results = new ArrayList<StatisticsPojo>();
        if (StringUtil.IsNullOrEmpty(exeDate) && StringUtil.IsNullOrEmptyT(bizDate)) {
            return results;
        }

        // Every monitor node of the process is listed through the inner joins. Task results of
        // matching snapshot instances are left-joined, then rows are grouped by (result code,
        // node, node name). A node with no result still yields one row with a null result code, so
        // it appears with no counts set.
        StringBuilder sql = new StringBuilder(
                " select e.c_result_code, b.c_node_code, c.c_node_name, count(1) totalCount " +
                        "  from t_t_auto_process a " +
                        " inner join t_s_wf_node_details b " +
                        " on a.c_process_code = b.c_process_code " +
                        "  join t_s_wf_node_info c " +
                        "    on b.c_process_code = c.c_process_code " +
                        "   and b.c_node_code = c.c_node_code " +
                        "  left join (select a.c_process_code, c_result_code, a.c_task_id " +
                        "               from t_t_task_exe_result a, r_automatic_inst_monitor d " +
                        "              where a.c_proc_inst_id = d.c_instance_id " +
                        "                and a.c_process_code = d.c_process_code " +
                        "                and d.C_PROCESS_CODE_NOVERSION = ?   "
        );
        // These optional filters apply only to the snapshot rows inside the joined subquery, not
        // to the node list. As in the extract, bizDate matches c_exec_date and exeDate matches
        // C_biz_start_time.
        if (!StringUtil.IsNullOrEmpty(bizDate)) {
            sql.append(
                    "   and d.c_exec_date = ? " +
                            " "
            );
        }
        if (!StringUtil.IsNullOrEmpty(exeDate)) {
            sql.append(
                    "   and d.C_biz_start_time =  ? "
            );
        }
        sql.append(
                "  ) e " +
                        "    on e.c_process_code = b.c_process_code " +
                        "   and e.c_task_id = b.c_node_code " +
                        " where c_node_key = 'IsMonitor' " +
                        "   and c_node_value = '1' " +
                        "   and a.C_PROCESS_CODE_NOVERSION = ? and a.N_LATERST_FLAG = 0 " +
                        "group by e.c_result_code, b.c_node_code, c.c_node_name"
        );
        try {
            ps = conn.prepareStatement(sql.toString());
            int index = 1;
            ps.setString(index++, processCode);
            if (!StringUtil.IsNullOrEmpty(bizDate)) {
                ps.setString(index++, bizDate);
            }
            if (!StringUtil.IsNullOrEmpty(exeDate)) {
                ps.setString(index++, exeDate);
            }
            // processCode is bound a second time for the outer where clause, after any date values
            // of the subquery.
            ps.setString(index++, processCode);
            rs = ps.executeQuery();
            while (rs.next()) {
                // A node arrives once per distinct result code, so rows are merged by a
                // case-insensitive linear search on taskId. Example: node N1 with rows ("100000",
                // 2), ("000000", 5) and (null, 1) becomes one pojo with fail 2 and success 5. The
                // null row only creates and names the pojo.
                String taskId = rs.getString("c_node_code");
                StatisticsPojo objStatisticsPojo = null;
                for (int i = 0; i < results.size(); i++) {
                    if (results.get(i).getTaskId().equalsIgnoreCase(taskId)) {
                        objStatisticsPojo = results.get(i);
                        break;
                    }
                }
                if (objStatisticsPojo == null) {
                    objStatisticsPojo = new StatisticsPojo();
                    objStatisticsPojo.setExecutingCount(0);
                    results.add(objStatisticsPojo);
                }
                // Each new pojo gets its taskId here before the next row is read, so the search
                // above always compares against a set value.
                objStatisticsPojo.setTaskId(taskId);
                objStatisticsPojo.setMonitorPointName(rs.getString("c_node_name"));
                String result = rs.getString("c_result_code");
                // Result codes other than these three leave the counts untouched. Each setter
                // overwrites rather than adds, so a second row with the same node and code would
                // replace the first count.
                if ("100000".equals(result)) {
                    objStatisticsPojo.setFailCount(rs.getInt("totalCount"));
                } else if ("200000".equals(result)) {
                    objStatisticsPojo.setWarnCount(rs.getInt("totalCount"));
                } else if ("000000".equals(result)) {
                    objStatisticsPojo.setSuccessCount(rs.getInt("totalCount"));
                }
            }
        } catch (SQLException e) {
            logger.log("queryStatic失败。", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
        }
        return results;
    }

    /***
     * 正在执行监控数据
     */
    public int queryExecutingInstanceCount(Connection conn) {
        // Counts snapshot rows of all processes whose status is exactly 'EXECUTEING'; the literal
        // must match the stored value character for character.
        int iResult = 0;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String sql = "select " +
                "count(1) " +
                "from r_automatic_inst_monitor where  c_status= 'EXECUTEING' " +
                " ";
        try {
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            while (rs.next()) {
                iResult = rs.getInt(1);
            }
        } catch (SQLException e) {
            logger.log("queryExecutingInstanceCount失败。", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
        }
        return iResult;
    }

    /***
     * 异常实例数量
     */
    public int queryExistFailInstanceCount(Connection conn) {
        // Counts snapshot rows that are both in status 'EXECUTEING' and have c_result 'FAIL',
        // across all processes.
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iResult = 0;
        String sql = " select count(1) from r_automatic_inst_monitor where  c_status= 'EXECUTEING' " +
                " and c_result = 'FAIL' " +
                "  ";
        try {
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            while (rs.next()) {
                iResult = rs.getInt(1);
            }
        } catch (SQLException e) {
            logger.log("queryExistFailInstanceCount失败。", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
        }
        return iResult;
    }

    /***
     * 有警告的实例数量
     */
    public int queryCompleteWarnInstanceCount(Connection conn) {
        // Counts COMPLETE snapshot rows that have at least one task result with code '200000'.
        // Because EXISTS is used, an instance with several such results is still counted once.
        int iResult = 0;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String sql = "select count(1) from r_automatic_inst_monitor a where exists (select 1 from t_t_task_exe_result b where  a.c_instance_id =b.c_proc_inst_id " +
                "  and b.c_result_code = '200000') and  c_status in ( 'COMPLETE' )  ";
        try {
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            while (rs.next()) {
                iResult = rs.getInt(1);
            }
        } catch (SQLException e) {
            logger.log("queryCompleteWarnInstanceCount失败。", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
        }
        return iResult;
    }

    /***
     * 查询日志数据
     */
    public List<ProcessInstance> queryExecInstance(Connection conn) {
        // Returns every snapshot row with only bind data and status filled; all other
        // ProcessInstance fields stay unset.
        List<ProcessInstance> result = new ArrayList<ProcessInstance>();
        PreparedStatement ps = null;
        ResultSet rs = null;
        String sql = "select * from r_automatic_inst_monitor    ";
        try {
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            while (rs.next()) {
                ProcessInstance objProcessInstance = new ProcessInstance();
                objProcessInstance.setC_BIND_DATA(rs.getString("C_BIND_DATA"));
                objProcessInstance.setC_STATUS(rs.getString("C_STATUS"));
                result.add(objProcessInstance);
            }
        } catch (SQLException e) {
            logger.log("queryExecInstance失败。", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
        }
        return result;
    }

    /**
     * Maps node code to node name for every monitor-point node of process rows with the given
     * C_PROCESS_CODE_NOVERSION and N_LATERST_FLAG = 0. A code returned more than once keeps the
     * name put last.
     */
    public HashMap<String, String> queryMonitorPorint(String processCode) {
        HashMap<String, String> results = new HashMap<String, String>();
        String sql = "select " +
                " a.c_node_code " +
                ",a.c_node_name " +
                " from " +
                " t_s_wf_node_info a, " +
                "t_s_wf_node_details b " +
                ",t_t_auto_process c " +
                "where a.c_process_code = b.c_process_code " +
                "and  a.c_process_code = c.c_process_code " +
                "  and b.c_node_code = a.c_node_code " +
                "and  " +
                " b.c_node_key = 'IsMonitor' " +
                "and b.c_node_value = '1'   " +
                "and c.C_PROCESS_CODE_NOVERSION = ? and  c.N_LATERST_FLAG = 0 ";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // This method takes no connection, so it opens its own and releases it in the finally
            // block, even after an exception.
            conn = this.loadNewConnection();
            ps = conn.prepareStatement(sql);
            ps.setString(1, processCode);
            rs = ps.executeQuery();
            while (rs.next()) {
                results.put(rs.getString("c_node_code"), rs.getString("c_node_name"));
            }
        } catch (SQLException e) {
            logger.log("查询监控点失败。", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return results;
    }

    /***
     * 查询监控点详情
     */
    public List<InstanceMonitorDetailPojo> queryDetail(Connection conn, String processCode, String instanceId, String taskId) {
        // Returns one detail row per (instance, monitor node), each with result code, formatted
        // start and end times, and duration in seconds. Nodes of instances or ports that have no
        // execution result come back with those fields empty.
        List<InstanceMonitorDetailPojo> results = new ArrayList<InstanceMonitorDetailPojo>();
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuffer sql = new StringBuffer();
        // A unites snapshot instance names with names made up for each port value of T. For port
        // value P and process name Q the made-up name is "[P]Q实例", or "Q实例" when the value is
        // null. Each entry of A is paired with every monitor node of its process, and results are
        // matched on process code, bind data and node code.
        sql.append(
                // 端口 begin
                " with T AS (" +
                        "select  dime.c_process_code," +
                        " dime.c_select_value c_bind_data," +
                        " dime.c_select_value," +
                        " dime.c_data_type " +
                        " from  T_T_AUTO_PROCESS_DIMENSION dime " +
                        "where dime.c_data_type = '1' " +
                        "union " +
                        "select c_process_code,c_bind_data,c_select_value,c_data_type " +

                        "from R_AUTOMATIC_INST_PORT_MONITOR) " +
                        // 端口 end
                        "SELECT " +
                        "D.C_INSTANCE_ID, " +
                        " A.C_INSTANCE_NAME," +
                        "B.C_NODE_CODE," +
                        "B.C_NODE_NAME," +
                        "D.C_RESULT_CODE," +
                        "D.START_TIME_," +
                        "D.END_TIME_ " +
                        "  FROM " +
                        // 端口 begin
                        "(SELECT C_PROCESS_CODE,C_INSTANCE_NAME, C_BIND_DATA " +
                        "  FROM R_AUTOMATIC_INST_MONITOR " +
                        "UNION " +
                        "SELECT B.C_PROCESS_CODE, " +
                        "CASE WHEN C_SELECT_VALUE IS NULL THEN C_PROCESS_NAME || '实例' " +
                        "ELSE '[' || C_SELECT_VALUE || ']' || C_PROCESS_NAME || '实例' END C_INSTANCE_NAME," +
                        " C_SELECT_VALUE C_BIND_DATA" +
                        " FROM  T, T_T_AUTO_PROCESS B " +
                        "WHERE T.C_PROCESS_CODE = B.C_PROCESS_CODE" +
                        " AND B.C_PROCESS_CODE_NOVERSION = ? AND N_LATERST_FLAG = 0) A" +
                        // 端口 end
                        "   join t_s_wf_node_info b " +
                        "   on a.c_process_code = b.c_process_code " +
                        "  join t_s_wf_node_details c " +
                        "    on c.c_process_code = a.c_process_code " +
                        "   and c.c_node_code = b.c_node_code " +
                        "   and c.c_node_key = 'IsMonitor' " +
                        "   and c.c_node_value = '1' " +
                        "  left join (select e.c_process_code, " +
                        "                    c_task_id, " +
                        "                    c_instance_id, " +
                        "                    c_instance_name, " +
                        "                    c_result_code, " +
                        "                    start_time_, " +
                        "                    end_time_, " +
                        "   \t\t\t\t c_bind_data," +
                        "                    e.c_proc_inst_id, " +
                        "                    e.c_task_inst_id " +
                        "               from t_t_task_exe_result      e, " +
                        "                    r_automatic_inst_monitor f, " +
                        "                    act_hi_taskinst          g " +
                        "              where e.c_proc_inst_id = f.c_instance_id " +
                        "                and e.c_process_code = f.c_process_code " +
                        "                and f.c_instance_id = g.proc_inst_id_ " +
                        "                and e.c_task_id = g.task_def_key_ " +
                        "                and f.C_PROCESS_CODE_NOVERSION = ? ) d " +
                        "    on d.c_process_code = a.c_process_code " +
                        "    and d.c_bind_data = a.C_BIND_DATA " +
                        "   and b.c_node_code = d.c_task_id " +
                        "  where 1=1 "
        );
        // instanceId and taskId may hold several values separated by '|', and each value gets its
        // own placeholder. Example: "I1|I2" appends "in (?,?)". Rows with no result have a null
        // D.C_INSTANCE_ID, so an instance filter drops them.
        String[] instanceIds = null;
        String[] taskIds = null;
        if (!StringUtil.IsNullOrEmpty(instanceId)) {
            instanceIds = splitInValues(instanceId);
            sql.append("and D.C_INSTANCE_ID  in (" + buildPlaceholders(instanceIds.length) + ")");
        }
        if (!StringUtil.IsNullOrEmpty(taskId)) {
            taskIds = splitInValues(taskId);
            sql.append("and B.C_NODE_CODE  in (" + buildPlaceholders(taskIds.length) + ")");
        }
        sql.append(" order by d.c_proc_inst_id, d.c_task_inst_id ");

        try {
            ps = conn.prepareStatement(sql.toString());
            int index = 1;
            // The first processCode binds the port branch of A and the second binds the result
            // subquery d. Both must precede the IN values because those placeholders come later in
            // the SQL.
            ps.setString(index++, processCode);
            ps.setString(index++, processCode);
            if (instanceIds != null) {
                for (String value : instanceIds) {
                    ps.setString(index++, value);
                }
            }
            if (taskIds != null) {
                for (String value : taskIds) {
                    ps.setString(index++, value);
                }
            }

            rs = ps.executeQuery();
            while (rs.next()) {
                InstanceMonitorDetailPojo objInstanceMonitorDetailPojo = new InstanceMonitorDetailPojo();
                objInstanceMonitorDetailPojo.setC_instance_name(rs.getString("c_instance_name"));
                objInstanceMonitorDetailPojo.setC_instance_id(rs.getString("c_instance_id"));
                objInstanceMonitorDetailPojo.setC_node_code(rs.getString("c_node_code"));
                objInstanceMonitorDetailPojo.setC_node_name(rs.getString("c_node_name"));
                objInstanceMonitorDetailPojo.setC_result_code(rs.getString("c_result_code"));
                Timestamp startTime = rs.getTimestamp("start_time_");
                if (startTime != null) {
                    objInstanceMonitorDetailPojo.setStart_time(DateUtil.dateToString(startTime, "yyyy-MM-dd HH:mm:ss"));
                }
                Timestamp endTime = rs.getTimestamp("end_time_");
                if (endTime != null) {
                    objInstanceMonitorDetailPojo.setEnd_time(DateUtil.dateToString(endTime, "yyyy-MM-dd HH:mm:ss"));
                }
                // Duration is whole seconds, truncated by long division. Example: start
                // 10:00:00.900 and end 10:00:02.100 give 1200 ms, which becomes 1.
                if ((startTime != null) && (endTime != null)) {
                    objInstanceMonitorDetailPojo.setDuring(((endTime.getTime() - startTime.getTime()) / 1000L));
                }
                results.add(objInstanceMonitorDetailPojo);
            }
        } catch (SQLException e) {
            logger.log("queryStatic失败。", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
        }
        return results;
    }

    /**
     * String.split drops trailing empty strings, so "a|b|" gives ["a","b"] and "|" gives an empty
     * array. The empty array is replaced by one empty string so the IN list always has at least
     * one placeholder.
     */
    private static String[] splitInValues(String value) {
        String[] values = value.split("\\|");
        return values.length == 0 ? new String[]{""} : values;
    }

    /**
     * Example: count 3 gives "?,?,?"; count 0 gives "", which splitInValues prevents by never
     * returning an empty array.
     */
    private static String buildPlaceholders(int count) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < count; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        return placeholders.toString();
    }

    /**
     * Inserts into r_automatic_inst_monitor, for every process at once, the newest non-STOP
     * instance per (C_PROCESS_CODE_NOVERSION, c_bind_data) whose c_biz_start_time equals date. It
     * returns the inserted row count, or 0 on failure.
     */
    public int extractInstanceDataByDate(Connection conn, String date, String exeDate) {
        int iResult = 0;
        String sql = "insert into r_automatic_inst_monitor (" +
                "c_iden," +
                "c_process_code," +
                "c_instance_name," +
                "c_instance_id," +
                "c_status," +
                "c_result," +
                "c_start_time," +
                "c_end_time," +
                "c_user_code," +
                "c_execute_code," +
                "c_remark," +
                "c_biz_start_time," +
                "c_biz_end_time," +
                "c_exec_type," +
                "c_bind_data," +
                "c_start_node," +
                "id," +
                "c_EXEC_DATE," +
                "c_BATCH_ID," +
                "n_BATCH_COUNT," +
                "n_EXE_COUNT," +
                "C_PROCESS_CODE_NOVERSION) " +
                "select " +
                "c_iden," +
                "c_process_code," +
                "c_instance_name," +
                "c_instance_id," +
                "c_status," +
                "c_result," +
                "c_start_time," +
                "c_end_time," +
                "c_user_code," +
                "c_execute_code," +
                "c_remark," +
                "c_biz_start_time," +
                "c_biz_end_time," +
                "c_exec_type," +
                "c_bind_data," +
                "c_start_node," +
                "id," +
                "c_EXEC_DATE," +
                "c_BATCH_ID," +
                "n_BATCH_COUNT," +
                "n_EXE_COUNT," +
                "C_PROCESS_CODE_NOVERSION from ( " +
                " select t.*,row_number() over (partition by C_PROCESS_CODE_NOVERSION, c_bind_data order by c_start_time desc) id from t_t_process_instance t where " +
                "  c_biz_start_time = ? " +
                " and  c_status <> 'STOP' " +
                " ) b where b.id  = 1 ";
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(sql);
            // date fills the only placeholder, the c_biz_start_time comparison.
            ps.setString(1, date);
            iResult = ps.executeUpdate();
        } catch (SQLException e) {
            logger.log("extractInstanceData失败。", e);
        } finally {
            closeStatementFinal(ps);
        }
        return iResult;
    }


    /**
     * 按流程号和日期查询每个绑定数据最新的流程实例
     *
     * @param processCode 流程号
     * @param bizDate     业务日期
     * @param exeDate     运行日期
     * @return 查询结果
     */
    public List<ProcessInstance> queryProcessByDateAndProcessCode(String processCode, String bizDate, String exeDate) {
        // Unlike the extract methods, this matches the versioned t.c_process_code and numbers rows
        // per c_bind_data only, so it returns the newest non-STOP instance of each bind data for
        // that exact process code. Only instance id and name are filled.
        List<ProcessInstance> processInstances = new ArrayList<ProcessInstance>();
        // With both dates empty it returns an empty list without opening a connection.
        if (StringUtil.IsNullOrEmpty(exeDate) && StringUtil.IsNullOrEmpty(bizDate)) {
            return processInstances;
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection conn = null;
        try {
            conn = this.loadNewConnection();
            StringBuilder sql = new StringBuilder(
                    "select " +
                            "c_iden," +
                            "c_process_code," +
                            "c_instance_name," +
                            "c_instance_id" +
                            " from (  select t.*,row_number() over (partition by  c_bind_data order by c_start_time desc) id from t_t_process_instance t where t.c_process_code = ? "
            );
            if (!StringUtil.IsNullOrEmpty(bizDate)) {
                sql.append(" and c_exec_date = ?  ");
            }
            if (!StringUtil.IsNullOrEmpty(exeDate)) {
                sql.append(" and C_biz_start_time = ? ");
            }
            sql.append(
                    " and  c_status <> 'STOP' " +
                            ") b where b.id  = 1 ");

            pstmt = conn.prepareStatement(sql.toString());
            int index = 1;
            pstmt.setString(index++, processCode);
            if (!StringUtil.IsNullOrEmpty(bizDate)) {
                pstmt.setString(index++, bizDate);
            }
            if (!StringUtil.IsNullOrEmpty(exeDate)) {
                pstmt.setString(index++, exeDate);
            }
            rs = pstmt.executeQuery();
            while (rs.next()) {
                ProcessInstance processInstance = new ProcessInstance();
                processInstance.setC_INSTANCE_ID(rs.getString("c_instance_id"));
                processInstance.setC_INSTANCE_NAME(rs.getString("c_instance_name"));
                processInstances.add(processInstance);
            }
        } catch (Exception ex) {
            // Any exception, not only SQLException, is wrapped in DataAccessException with the
            // original message. Unlike most methods here, the caller sees the failure instead of
            // an empty list.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return processInstances;
    }

    /**
     * 判断流程任务是否为监控点
     *
     * @param processCode 流程号
     * @param taskId      任务
     * @return 是否
     */
    public boolean judgeIfProcessTaskIsMonitor(String processCode, String taskId) {
        // Returns true when at least one detail row marks this node as a monitor point of the
        // exact versioned process code. On a SQL error it logs and returns false.
        String sql = "select * from t_s_wf_node_details where c_process_code=? and c_node_code=? and c_node_key='IsMonitor' and c_node_value='1'";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processCode);
            pstmt.setString(2, taskId);
            rs = pstmt.executeQuery();
            // Returning inside try still runs the finally block, so the result set, statement and
            // connection are released on both outcomes.
            if (rs.next()) {
                return true;
            }else{
                return false;
            }
        } catch (SQLException e) {
            logger.log("judgeIfProcessTaskIsMonitor失败。", e);
        }finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return false;
    }

    /**
     * Map-driven variant of the process extract. It reads the keys "processCode", "bizStartDate"
     * and "bizEndDate", whose values are cast to String. It matches the versioned t.c_process_code
     * and skips instances whose name starts with "[跳过]". It numbers rows per process, bind data
     * and c_exec_date, so one newest instance per bind data is copied for each execution date.
     */
    public int extractInstanceDataByProcessCodeAndDate(Connection conn, HashMap<String,Object> paraMap) {
        int iResult = 0;
        // A null or empty map inserts nothing and returns 0 without touching the connection.
        if(paraMap==null||paraMap.size()==0){
            return iResult;
        }
        PreparedStatement ps = null;
        StringBuilder sql = new StringBuilder(
                " insert into r_automatic_inst_monitor (" +
                        "c_iden," +
                        "c_process_code," +
                        "c_instance_name," +
                        "c_instance_id," +
                        "c_status," +
                        "c_result," +
                        "c_start_time," +
                        "c_end_time," +
                        "c_user_code," +
                        "c_execute_code," +
                        "c_remark," +
                        "c_biz_start_time," +
                        "c_biz_end_time," +
                        "c_exec_type," +
                        "c_bind_data," +
                        "c_start_node," +
                        "id," +
                        "c_EXEC_DATE," +
                        "c_BATCH_ID," +
                        "n_BATCH_COUNT," +
                        "n_EXE_COUNT," +
                        "C_PROCESS_CODE_NOVERSION) " +
                        "select " +
                        "c_iden," +
                        "c_process_code," +
                        "c_instance_name," +
                        "c_instance_id," +
                        "c_status," +
                        "c_result," +
                        "c_start_time," +
                        "c_end_time," +
                        "c_user_code," +
                        "c_execute_code," +
                        "c_remark," +
                        "c_biz_start_time," +
                        "c_biz_end_time," +
                        "c_exec_type," +
                        "c_bind_data," +
                        "c_start_node," +
                        "id," +
                        "c_EXEC_DATE," +
                        "c_BATCH_ID," +
                        "n_BATCH_COUNT," +
                        "n_EXE_COUNT," +
                        "C_PROCESS_CODE_NOVERSION from ( " +
                        " select t.*,row_number() over (partition by C_PROCESS_CODE_NOVERSION, c_bind_data,c_exec_date order by c_start_time desc ) id from t_t_process_instance t where t.c_process_code = ? " +
                        "and t.c_instance_name not like '[跳过]%'"
        );
        // The conditions follow key presence, not value. A key mapped to null still adds its
        // condition and binds SQL NULL, which matches no row. Both bounds are inclusive:
        // bizStartDate "2" and bizEndDate "5" keep c_exec_date values from "2" through "5" as the
        // database compares them.
        if(paraMap.containsKey("bizStartDate")){
            sql.append(" and c_exec_date >= ? ");
        }
        if(paraMap.containsKey("bizEndDate")){
            sql.append(" and c_exec_date <= ? ");
        }
        sql.append(" and  c_status <> 'STOP' ");
        sql.append(
                " ) b where b.id  = 1 "
        );
        try {
            ps = conn.prepareStatement(sql.toString());
            int index = 1;
            // processCode is always bound at position 1, even if the map lacks that key, in which
            // case get returns null and NULL is bound.
            ps.setString(index++, (String) paraMap.get("processCode"));
            if(paraMap.containsKey("bizStartDate")){
                ps.setString(index++, (String) paraMap.get("bizStartDate"));
            }
            if(paraMap.containsKey("bizEndDate")){
                ps.setString(index++, (String) paraMap.get("bizEndDate"));
            }
            iResult = ps.executeUpdate();
        } catch (SQLException e) {
            logger.log("extractInstanceData失败。", e);
        } finally {
            closeStatementFinal(ps);
        }
        return iResult;
    }
}
