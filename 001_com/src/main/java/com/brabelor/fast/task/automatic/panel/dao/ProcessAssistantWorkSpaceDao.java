/*
 * Loads workflow task rows for a process assistant view and turns them into display pojos with
 * bracketed names and status text. The SQL text comes from a ProcessAssistantWorkSpaceSqlBuilder,
 * keyed on operType, handleResult and currentUser. This class only binds parameters and maps
 * columns, so the placeholder count and the selected column names must match what that builder
 * produces. Each query opens its own connection, wraps any failure in DataAccessException and
 * closes its resources in finally. The second method adds approval status and handler details to
 * the fields the first one fills.
 */
package com.brabelor.fast.task.automatic.panel.dao;

import com.brabelor.fast.task.support.automatic.panel.pojo.ProcessAssistant;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ProcessAssistantWorkSpaceDao extends GeneralDao {

    private ProcessAssistantWorkSpaceSqlBuilder processAssistantSqlBuilder = null;

    /**
     * The cast requires the builder passed in to be a ProcessAssistantWorkSpaceSqlBuilder; any
     * other SQLBuilder fails here with ClassCastException before the field is set.
     */
    public ProcessAssistantWorkSpaceDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        processAssistantSqlBuilder = (ProcessAssistantWorkSpaceSqlBuilder)sqlBuilder;
    }

    /**
     * 获取环节中的任务数据
     * @param operType
     * @param handleResult
     * @param currentUser
     * @return
     */
    public List<BasePojo> queryProcessAssistantUserTaskData(String operType, String handleResult, String currentUser,String exeDate){
        List<BasePojo> result = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try{
            conn = loadNewConnection();
            sql = processAssistantSqlBuilder.queryProcessAssistantUserTaskData(operType, handleResult, currentUser);
            pstmt = conn.prepareStatement(sql);
            // exeDate is always parameter 1; currentUser is bound as parameter 2 only for operType
            // 'userTask' (case ignored), so for other types the built SQL must have exactly one
            // placeholder.
            pstmt.setString(1, exeDate);
            if("userTask".equalsIgnoreCase(operType)){
                pstmt.setString(2, currentUser);
            }
            rs = pstmt.executeQuery();
            while(rs.next()){
                ProcessAssistant pojo = new ProcessAssistant();
                // The pojo is added before its fields are set; the list holds the same reference,
                // so the setters below still show in the result.
                result.add(pojo);
                // A null root_process_name is concatenated as the text null inside the brackets.
                pojo.setRootProcessName("所属实例【" + rs.getString("root_process_name") + "】");
                // Null or empty port code and process name are shown as '-'.
                pojo.setPortCode(StringUtil.IsNullOrEmpty(rs.getString("c_select_value")) ? "-" : rs.getString("c_select_value"));
                pojo.setProcessName(StringUtil.IsNullOrEmpty(rs.getString("c_process_name")) ? "-" : rs.getString("c_process_name"));
                pojo.setRootProcessCode(rs.getString("c_process_code"));
                pojo.setInstanceId(rs.getString("c_instance_id"));
                pojo.setTaskInstanceId(rs.getString("task_instance_id"));
                pojo.setRunTime(rs.getString("create_time_"));
                pojo.setTaskStatus(rs.getString("c_task_status"));   //获取任务处理状态
                pojo.setTaskCode(rs.getString("c_node_code"));
                pojo.setBelongModule(rs.getString("c_fun_code"));
                // Only error tasks read c_create and c_reason, so the error query must select
                // those columns while the other queries need not.
                if("errorTask".equalsIgnoreCase(operType)){
                    pojo.setOperUser(rs.getString("c_create"));
                    pojo.setOperReason(rs.getString("c_reason"));
                    pojo.setTaskName("异常任务【" + rs.getString("c_node_name") + "】");
                }else{
                    pojo.setTaskName("任务【" + rs.getString("c_node_name") + "】");
                }

            }
        }catch(Exception ex){
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }finally{
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return result;
    }

    /**
     * Maps approval records the same way as the user-task query, but both exeDate and currentUser
     * are bound for every operType, and the run time comes from start_time_ rather than
     * create_time_.
     */
    public List<BasePojo> queryProcessAssistantTaskData(String operType, String handleResult, String currentUser,String exeDate){
        List<BasePojo> result = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try{
            conn = loadNewConnection();
            sql = processAssistantSqlBuilder.queryProcessAssistantTaskData(operType, handleResult, currentUser);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, exeDate);
            pstmt.setString(2, currentUser);
            rs = pstmt.executeQuery();
            while(rs.next()){
                ProcessAssistant pojo = new ProcessAssistant();
                result.add(pojo);
                pojo.setRootProcessName("所属实例【" + rs.getString("root_process_name") + "】");
                pojo.setPortCode(StringUtil.IsNullOrEmpty(rs.getString("c_select_value")) ? "-" : rs.getString("c_select_value"));
                pojo.setProcessName(StringUtil.IsNullOrEmpty(rs.getString("c_process_name")) ? "-" : rs.getString("c_process_name"));
                pojo.setRootProcessCode(rs.getString("c_process_code"));
                pojo.setInstanceId(rs.getString("c_instance_id"));
                pojo.setTaskInstanceId(rs.getString("task_instance_id"));
                pojo.setRunTime(rs.getString("start_time_"));
                // Status text depends only on handleResult, not on the row: '0' gives pending
                // approval, and any other value, null included, gives approved.
                if("0".equalsIgnoreCase(handleResult)){
                    pojo.setTaskStatus("待审批");
                }else{
                    pojo.setTaskStatus("已审批");
                }
                pojo.setOperUser(rs.getString("c_create"));
                // Example: a null c_reason with c_handler_reason 'ok' gives operReason 'ok'; a
                // non-empty c_reason is used as is.
                pojo.setOperReason(StringUtil.IsNullOrEmpty(rs.getString("c_reason")) ? rs.getString("c_handler_reason") : rs.getString("c_reason"));
                pojo.setApplyUser(rs.getString("c_handler"));
                pojo.setApplyReason(rs.getString("c_handler_reason"));
                pojo.setBelongModule(rs.getString("c_fun_code"));
                pojo.setTaskCode(rs.getString("c_node_code"));
                if("errorTask".equalsIgnoreCase(operType)){
                    pojo.setTaskName("异常任务【" + rs.getString("c_node_name") + "】");
                    // For error tasks with handleResult 'Z' (case ignored) and row
                    // c_handler_result '12', the handler reason replaces the operator reason, and
                    // the apply user and reason become empty strings instead of the handler's
                    // values.
                    if("Z".equalsIgnoreCase(handleResult)){
                        if("12".equalsIgnoreCase(rs.getString("c_handler_result"))){
                            pojo.setOperUser(rs.getString("c_create"));
                            pojo.setOperReason(rs.getString("c_handler_reason"));
                            pojo.setApplyUser("");
                            pojo.setApplyReason("");
                        }
                    }
                }else{
                    pojo.setTaskName("任务【" + rs.getString("c_node_name") + "】");
                }

            }
        }catch(Exception ex){
            // Any exception, including a missing column, reaches the caller as DataAccessException
            // carrying the original message and cause.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        }finally{
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return result;
    }
}
