package com.brabelor.fast.task.workspace.service.dao;

import com.brabelor.fast.task.workspace.service.KjdpRemindMsgWrapper;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.task.pojo.task.KjdpRemindMsg;
import com.brabelor.framework.api.task.pojo.task.PopupRemindMsgPojo;
import com.brabelor.framework.api.task.pojo.task.TaskRelation;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.DateUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 定时任务数据访问.
 */
public class ScheduleTaskDao extends GeneralDao {

    /**
     * Marker value compared against WSTaskInfo.getN_CYCLE_TASK(); only a task whose flag equals 1
     * gets a trigger row on insert and has it deleted on removal, and it also decides whether a
     * popup task receives a default relation.
     */
    private static final int isCycleTask = 1;

    /**
     * Passes the pool and SQL builder to GeneralDao; the methods that cast sqlbuilder to
     * ScheduleTaskSqlBuilder throw ClassCastException inside their try blocks if a different
     * builder is supplied, so they log the error and return their fallback value.
     */
    public ScheduleTaskDao(DbPool connectionFactory, SQLBuilder sqlbuilder) {
        super(connectionFactory,sqlbuilder);
    }

    /**
     * 
     * @Description: TODO(查询配置的工作流功能与任务关系表，是否存在某功能=》某某工作流任务在某个新增或编辑时，流转的任务（即，存在这个配置）) 
     * 
     * @param @param wsTaskInfo
     * @param @return 
     */
    public boolean queryWSTaskInfoByFunAndOper(WSTaskInfo wsTaskInfo){    	
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Stays 0 when the query returns no row or fails, which turns into a false result below.
        int count=0;
        try {

            conn = loadNewConnection();
            
            // The SQL text lives in the builder; the two bound values must follow its placeholder
            // order, function code first and operation type second.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).queryWSTaskInfoByFunAndOper();
            
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, wsTaskInfo.getC_FUN_CODE());
            pstmt.setString(2, wsTaskInfo.getC_OPER_TYPE());
            rs = pstmt.executeQuery();
            // If several rows come back, only the last row's first column is kept; a single count
            // row is the shape this loop expects.
            while (rs.next()) {
            	count = rs.getInt(1);
            }
        } catch (Exception e) {
        	// Any failure, including a connection or cast error, is only logged, so the caller
        	// cannot tell "no configuration" from "query failed".
        	logger.error(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        // A count of 0 gives false, and any positive count, such as 3, gives true.
        return count>0;
    }
    
    public List<WSTaskInfo> queryWSTaskInfosAndReTaskByDate(WSTaskInfo wsTaskInfo, Date currentDate) {

    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // The list is created before the try, so the caller gets an empty list rather than null
        // when the query fails or matches nothing.
        List<WSTaskInfo> tasks = new ArrayList<WSTaskInfo>();
        WSTaskInfo taskInfo;
        try {

            conn = loadNewConnection();
            
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).queryWSTaskInfosAndReTaskByDate();
            
            pstmt = conn.prepareStatement(sql);
            // The builder's SQL takes the task id and the timestamp twice each, in the order id,
            // time, id, time; the time is formatted as a fourteen-digit yyyyMMddHHmmss string, so
            // it compares against text columns rather than date values.
            pstmt.setString(1, wsTaskInfo.getId());
            pstmt.setString(2, DateUtil.dateToString(currentDate,"yyyyMMddHHmmss"));
            pstmt.setString(3, wsTaskInfo.getId());
            pstmt.setString(4, DateUtil.dateToString(currentDate,"yyyyMMddHHmmss"));

            rs = pstmt.executeQuery();
            while (rs.next()) {
            	// Only C_TASK_ID is copied into each result; every other field of the returned
            	// WSTaskInfo objects keeps its default value.
            	taskInfo = new WSTaskInfo();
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
 * 
 * @Description: TODO(完成任务) 
 * 
 * @param @param taskId 
 */
    public void completeWSTask(String taskId) {

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).completeWSTaskSql();
            
            // DateUtil.getCurrent supplies the completion time as a string, bound as the first
            // parameter ahead of the task id; the format is whatever that utility returns.
            String currDate = DateUtil.getCurrent();
             
            pstmt = conn.prepareStatement(sql);
            
            pstmt.setString(1, currDate);
            pstmt.setString(2, taskId);

            // The statement is executed on a connection from loadNewConnection with no explicit
            // commit here, so persistence relies on how that connection is configured.
            pstmt.execute();

        } catch (Exception e) {
        	logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

public KjdpRemindMsgWrapper getTaskMetaInfoByTaskId(String taskId) {

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {

            // Builds a KjdpRemindMsgWrapper for one task by joining the task, extension, member
            // and reminder-message tables on the task id.
            conn = loadNewConnection();
            
            StringBuilder sb = new StringBuilder();
            // D_RECEIVE_TIME in the result is the reminder table's D_READ_TIME renamed, not the
            // member table's receive time, so the wrapper's receive time is when the message was
            // read.
            sb.append("SELECT T1.C_NAME,T1.C_TASK_ID,T1.C_DESC,T3.C_POST_CODE,T3.C_USER_CODE,T4.D_READ_TIME D_RECEIVE_TIME,T2.C_FUN_CODE");
            sb.append(" FROM T_T_TASK T1 ,T_T_TASK_EXT T2, T_T_TASK_MEMBER T3 ,T_T_AUTO_KJDP_REMIND_MSG t4");
            sb.append(" WHERE T1.C_TASK_ID = T2.C_TASK_ID AND T2.C_TASK_ID = T3.C_TASK_ID ");
            sb.append(" AND T1.C_TASK_ID = T4.C_TASK_ID ");
            sb.append(" AND T1.C_TASK_ID = ? ");
            
            String sql = sb.toString();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskId);            
            rs = pstmt.executeQuery();
            
            // Returns null when no row matches; if the join yields several rows, for example
            // several member rows, only the first one is used.
            if(!rs.next()){
               return null;
            }
            
            KjdpRemindMsgWrapper pojo = new KjdpRemindMsgWrapper();
            pojo.setPostCode(rs.getString("C_POST_CODE"));
            pojo.setTaskId(taskId);
            pojo.setTaskName(rs.getString("C_NAME"));
            // A null read time makes getTime throw inside the try; the exception is logged and the
            // method falls through to return null.
            pojo.setTaskReceiveTime(new Date(rs.getTimestamp("D_RECEIVE_TIME").getTime()));
            pojo.setTaskDesc(rs.getString("C_DESC"));
            String userCodeStr = rs.getString("C_USER_CODE");
            // C_USER_CODE holds pipe-separated codes, so "u1|u2" becomes the list [u1, u2]; a null
            // or empty value leaves the user-code list unset.
            if(!StringUtil.IsNullOrEmptyT(userCodeStr)){
	            String[] usrs = userCodeStr.split("\\|");
	            pojo.setUserCodes(Arrays.asList(usrs));
            }
            // Reaching this line means a row was read; any exception before it is caught below and
            // the final return null is used instead.
            pojo.setFunCode(rs.getString("C_FUN_CODE"));
            return pojo;

        } catch (Exception e) {
        	logger.error(e.getMessage());
        } finally {
        	closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return null;
    }
    
    
    /**
     * 
     * @Description: TODO(通过任务ID，获取与其相关的定时任务的ID) 
     * 
     * @param @param taskId
     * @param @return 
     */
    public String getRelatedSchedulerIdByTaskId(String taskId){
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {

            conn = loadNewConnection();
            
            // Looks up the relation row whose C_TASK_ID is the given task and returns its
            // C_RE_TASK_ID; insertTaskRelation sets C_RE_TASK_ID to the id of the task it is
            // inserting.
            String sql = "select t.c_re_task_id from T_T_RELATION t where t.c_task_id=?";

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskId);            
            rs = pstmt.executeQuery();
            
            // Null signals no relation row; with several matching rows the first one the database
            // returns is used, and no ORDER BY fixes which that is.
            if(!rs.next()){
               return null;
            }
            return rs.getString("c_re_task_id");

        } catch (Exception e) {
        	logger.error(e.getMessage());
        } finally {
        	closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return null;
    }

    /**
     * @Description: 根据任务ID获取任务信息
     * @param taskId
     * @return 任务信息
     */
    public WSTaskInfo getWSTaskInfosById(String taskId){
        // Created up front so the method never returns null; when no row matches or the query
        // fails, the caller gets a WSTaskInfo whose id is still unset.
        WSTaskInfo taskInfo = new WSTaskInfo();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            conn = loadNewConnection();
            
            // The builder's SQL must expose every column read below, including D_RECEIVE_TIME and
            // N_CYCLE_FLAG; a missing column throws inside the loop and leaves a partly filled
            // object.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).getWSTaskInfosSqlById();
            
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, taskId);

            rs = pstmt.executeQuery();
            // Each row overwrites the same object, so with several rows for one task, such as two
            // member rows, the values from the last row win.
            while (rs.next()) {
            	
            	//日志系统TASK的基本属性
            	taskInfo.setId(rs.getString("C_TASK_ID"));
                taskInfo.setName(rs.getString("C_NAME"));
                // N_TYPE is mapped back through TaskType.valueOf(int); insertTTask stores 4 to 7
                // or 88 for the known types, so the reverse mapping has to accept those numbers.
                taskInfo.setType(TaskType.valueOf(rs.getInt("N_TYPE")));
                taskInfo.setState(rs.getString("C_STATE"));
                taskInfo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
                taskInfo.setCreator(rs.getString("C_CREATOR"));
                // getDate yields a java.sql.Date for the creation time here, while the list
                // queries read the same column with getTimestamp.
                taskInfo.setD_CREATE_TIME(rs.getDate("D_CREATE_TIME"));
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
                
                taskInfo.setN_CYCLE_FLAG(rs.getInt("N_CYCLE_FLAG"));
             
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
     * 
     * @Description: 新增任务及其扩展、成员、触发器、关联和参数记录
     * 
     * @param @param taskInfo
     * @param @return 
     */
    public String insertTTaskAll(WSTaskInfo taskInfo){
    	
        Connection conn = null;
        PreparedStatement pstmt = null;
        // Holds the new id; it stays null only if the sequence call fails, and in that case the
        // catch below throws before it is used.
        String cTaskId = null;

        try {

            conn = loadNewConnection();
             		
            //添加到T_T_TASK
            cTaskId = getSequenceNextNumber(conn, getSequanceName("T_T_TASK"));

        } catch (Exception e) {
        	// Unlike the insert steps, a failure here is wrapped in DataAccessException and
        	// rethrown, so the caller sees it and no rows are written.
        	throw new DataAccessException("获取任务序列号失败：" + e.getMessage(), e);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        
        //将cTaskId TaskInfo的ID设为一致的
        taskInfo.setId(cTaskId);

        // Order matters. T_T_TASK must exist before the rows that carry its id, and
        // insertTaskRelation and insertTaskParams read the id set just above. If the sequence call
        // fails, it is rethrown as DataAccessException and nothing is inserted.
        insertTTask(taskInfo);
        
        //添加到T_T_TASK_EXT
        insertTTaskExt(taskInfo);
        
        //添加到T_T_TASK_MEMBER
        insertTTaskMember(taskInfo);
        
        //添加到T_T_TRIGGER,当且仅当当前任务为周期性任务时，才添加。
        insertTTigger(taskInfo);
        
        //添加任务关联关系
        insertTaskRelation(taskInfo);
        
        //添加任务参数
        insertTaskParams(taskInfo);

        // The returned id equals taskInfo.getId() at this point; insertTTask, insertTTaskExt,
        // insertTTaskMember, insertTTigger and insertTaskRelation log their own errors and carry
        // on, while only insertTaskParams rethrows, so earlier rows can already exist when an
        // exception reaches the caller.
        return cTaskId;
    }
    
    public String deleteTTaskAll(WSTaskInfo taskInfo){

        // All deletes key on this id, which the caller must set; a null id is bound as SQL NULL
        // and matches no rows in the usual equality predicates.
        String taskId = taskInfo.getId() ;       
        
        //删除T_T_TASK
        this.deleteTTask(taskId);
        //删除T_T_TASK_EXT
        this.deleteTTaskExt(taskId);
        // Each delete step runs on its own connection and logs its own failure, so later steps
        // still run when an earlier one fails.
        this.deleteTTaskMember(taskId);        
        //删除T_T_TRIGGER,当且仅当当前任务为周期性任务时，才删除。
        if(ScheduleTaskDao.isCycleTask == taskInfo.getN_CYCLE_TASK()){
        	this.deleteTTigger(taskId);
        }
        //删除任务参数
        deleteTaskParams(taskId);
        // Returns the same id it was given, whether or not the individual deletes succeeded.
        return taskId;
    }
    //删除任务参数
    private void deleteTaskParams(String taskId){

        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = loadNewConnection();
            // Removes parameter rows by task id; a failure is logged only, matching the other
            // delete helpers rather than insertTaskParams, which throws.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).deleteTaskParams();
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
     * 
     * @Description: 删除T_T_TASK_EXT表
     * 
     * @param @param taskID 
     */
    public void deleteTTaskExt(String taskID){

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            // Deletes the extension row or rows for the id; a delete that matches nothing
            // completes normally under JDBC, so an unknown id is not reported.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).deleteWSTaskExtSql();
            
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
     * 
     * @Description: 删除T_T_TASK_MEMBER表
     * 
     * @param @param taskID 
     */    
    public void deleteTTaskMember(String taskID){

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            // Uses the builder's member-delete SQL with the task id as its only parameter; all
            // member rows for that id are affected as that SQL defines.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).deleteWSTaskMemberql();
            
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
     * 
     * @Description: 删除T_T_TRIGGER表记录
     * 
     * @param @param taskID 
     */    
      public void deleteTTigger(String taskID){

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            // deleteTTaskAll calls this only for cycle tasks, but the method itself does no such
            // check and deletes by id whenever it is called.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).deleteWSTaskTriggersql();
            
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
     * 
     * @Description: 删除T_T_TASK表记录
     * 
     * @param @param taskID 
     */
    public void deleteTTask(String taskID){

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            // Deletes the main task row; deleteTTaskAll calls this first, before the extension and
            // member rows, each on a separate connection.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).deleteWSTaskSql();
            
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
    
    public void executeWSAllTask(String taskId){
        
        // Marks the task itself first, then the member row for the user taken from the current
        // framework context; the two updates use separate connections and neither failure stops
        // the other.
        this.executeWSTask(taskId);
        // ContextFactory.getContext() must hold a logged-in user here, since its user code is
        // written as the member who executed the task.
        this.executeWSMemberTask(ContextFactory.getContext().getUserCode(), taskId);
    }
    
    public String doSendKjdpMessage(String taskId) {

        Connection conn = null;

        // Starts as "success" and is switched to "failed" only when an exception is caught.
        String result = "success";
        try {

            conn = loadNewConnection();
            // Auto-commit is turned off so the status update and the message insert share one
            // transaction and become visible only together at the commit below.
            conn.setAutoCommit(false);
            
            // 更新本地任务为已完成          
            doUpdateKjdpTaskStatus(conn, taskId);
            
            //插入消息
            doInsertKjdpTaskMessage(conn, taskId);
            // If either helper throws, this commit is skipped and the catch below sets "failed";
            // no rollback call appears in this method.
            conn.commit();
            
        } catch (Exception e) {
        	result = "failed";
            logger.error(e.getMessage());
        } finally {
            // The connection is released here with whatever auto-commit setting was applied above.
            releaseConnection(conn);
        }
        return result;
    }
    
    void doInsertKjdpTaskMessage(Connection conn, String taskId)throws Exception{
        
        PreparedStatement pstmt = null;
        try {        
        
        // Package-private helper that runs on the caller's connection and does not commit, so
        // doSendKjdpMessage decides when the insert becomes permanent.
        String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).buildDoInsertKjdpRemindSql();
        
        pstmt = conn.prepareStatement(sql);

        pstmt.setString(1, taskId);
        // Read status 0 is the unread value: history queries filter on N_READ_STATUS = 0 and
        // updateKjdpMsgRead sets 1 when messages are read.
        pstmt.setInt(2, 0);
        // The third parameter is set to the moment of insertion in milliseconds; exceptions are
        // not caught here and propagate to the caller.
        pstmt.setTimestamp(3,new Timestamp(new Date().getTime()));

        pstmt.execute();
        }
        finally{
            closeStatementFinal(pstmt);
        }
    }
    
    void doUpdateKjdpTaskStatus(Connection conn, String taskId)throws Exception{
        PreparedStatement pstmt = null;
        try {
            // Uses the builder's status SQL with the current time string first and the task id
            // second; the caller supplies the connection and the commit.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).doUpdateKjdpTaskStatus();            
            String currDate = DateUtil.getCurrent();            
            pstmt = conn.prepareStatement(sql);           
            pstmt.setString(1, currDate);
            pstmt.setString(2, taskId);       
            pstmt.execute();           
        } finally{
            closeStatementFinal(pstmt);
        }
        
    }
    
    /**
     * Same member update as executeWSMemberTask but on a connection the caller owns: nothing is
     * committed or released here, and exceptions propagate so the caller can roll back or abort.
     */
    public void executeWSMemberTask2(Connection conn,String userCode, String taskId) throws Exception {
 
        PreparedStatement pstmt = null;

        try {
            
            // The bind order is user code then task id, identical to executeWSMemberTask, because
            // both use the same builder SQL.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).executeWSTaskMemberSql();
                  
            pstmt = conn.prepareStatement(sql);
            
            pstmt.setString(1, userCode);
            pstmt.setString(2, taskId);

            pstmt.execute();
        }
        finally {
            closeStatementFinal(pstmt);
        }
       
        }
    public void executeWSMemberTask(String userCode, String taskId) {

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            // Standalone version: opens and releases its own connection and only logs failures, so
            // callers get no signal when the update fails.
            conn = loadNewConnection();
            
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).executeWSTaskMemberSql();
                  
            pstmt = conn.prepareStatement(sql);
            
            // The user code is bound as given; executeWSAllTask passes the context user here.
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
    
    public void executeWSTask(String taskId) {

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            // The task-level execute SQL takes the current time string and the task id, in that
            // order.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).executeWSTaskSql();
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
    
    public void cancelWSTask(String taskId) {

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            // Cancels one task by id on its own connection; a failure is logged and nothing is
            // returned, so the caller cannot detect it.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).cancelWSTaskSql();
            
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
    
    public String cancelWSTaskBatch(String taskIds) {

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            // The builder's batch SQL has a single placeholder that receives all task ids at once.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).cancelWSTaskSqlBatch();
            
            pstmt = conn.prepareStatement(sql);
           
            // OraDbTool.sqlOverLongCondition turns the id string into a JDBC Array on this
            // connection, so the id list is passed as one bound value instead of being spelled out
            // in the SQL text.
            pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(taskIds,conn));
            
            pstmt.execute();

        } catch (Exception e) {
        	logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    
        // The empty string is returned whether the cancel succeeded or was logged as failed.
        return "";
    }
    
    
    /**
     * 
     * @Description: 根据日期获取这一时间段的所有任务
     * 
     * @param @param date
     * @param @param currentUserCode	当前用户
     * @param @param currentUserPostCodes	该用户所拥有的岗位
     * @param @return 
     */
    public List<WSTaskInfo> getWSTaskInfosByDate(String date, String currentUserCode,String currentUserPostCodes) {
       // The list is created before the try, so a failed query still yields an empty list rather
       // than null.
       List<WSTaskInfo> tasks = new ArrayList<WSTaskInfo>();
       Connection conn = null;
       PreparedStatement pstmt = null;
       ResultSet rs = null;
        try {

            conn = loadNewConnection();
            
            // The builder's SQL has seven placeholders, bound below in the order date, user
            // pattern, user code, post pattern twice, date, user pattern; changing the SQL
            // requires the same order here.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).getWSTaskInfosSql();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, date);
            
            //格式为：|a|  防止a匹配上aa
            pstmt.setString(2, "|"+currentUserCode+"|");
            // The bare user code is bound here without pipes, unlike the pipe-wrapped pattern in
            // the parameter before it.
            pstmt.setString(3, currentUserCode);
            
            //前后加逗号，防止岗位代码部分匹配
            pstmt.setString(4, ","+currentUserPostCodes+",");
            // A post list "p1,p2" is bound as ",p1,p2,", so every code in it is enclosed by
            // commas, including the first and the last.
            pstmt.setString(5, ","+currentUserPostCodes+",");          
            
            // The date string is bound a second time for the later part of the same SQL.
            pstmt.setString(6, date);  
            pstmt.setString(7, "|"+currentUserCode+"|");  
            rs = pstmt.executeQuery();

            // Runs only after executeQuery returns, so a query that throws is reported through the
            // catch below and not here.
            logger.log("query WFTaskInfo sql script:{}", sql);
            while (rs.next()) {
            	//工作流任务信息
                WSTaskInfo taskInfo = new WSTaskInfo();
                
            	//日志系统TASK的基本属性
            	taskInfo.setId(rs.getString("C_TASK_ID"));
                taskInfo.setName(rs.getString("C_NAME"));
                taskInfo.setType(TaskType.valueOf(rs.getInt("N_TYPE")));               
                //根据N_TYPE获得的前台树表显示内容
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
                taskInfo.setC_EXECUTE_Rule(rs.getString("C_EXECUTE_RULE"));
                taskInfo.setN_CYCLE_FLAG(rs.getInt("N_CYCLE_FLAG"));
                taskInfo.setC_Port_Code(rs.getString("C_PORT_CODE"));
                // C_TRIGGER_STRATEGY is read here, matching the twelfth parameter that
                // insertTTaskExt writes.
                taskInfo.setTriggerStrategy(rs.getString("C_TRIGGER_STRATEGY"));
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
    
    public List<WSTaskInfo> getAllUnSendedKjdpTask(String date, String currentUserCode,String currentUserPostCodes) {
        List<WSTaskInfo> tasks = new ArrayList<WSTaskInfo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
         try {

             conn = loadNewConnection();
             
             // The same row mapping as getWSTaskInfosByDate, but the builder's SQL takes no date,
             // so the date parameter received by this method is never bound.
             String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).getAllUnSendedKjdpTaskSql();

             pstmt = conn.prepareStatement(sql);
             // Five placeholders: pipe-wrapped user, bare user, comma-wrapped posts twice,
             // pipe-wrapped user again; for user u1 and posts p1,p2 these are "|u1|", "u1",
             // ",p1,p2,", ",p1,p2,", "|u1|".
             pstmt.setString(1, "|"+currentUserCode+"|");
             pstmt.setString(2, currentUserCode);
            
             //前后加逗号，防止岗位代码部分匹配
             pstmt.setString(3, ","+currentUserPostCodes+",");
             pstmt.setString(4, ","+currentUserPostCodes+","); 
             pstmt.setString(5, "|"+currentUserCode+"|");  
             rs = pstmt.executeQuery();

             logger.log("query WFTaskInfo sql script:{}", sql);
             
             while (rs.next()) {
            	 //工作流任务信息
                 WSTaskInfo taskInfo = new WSTaskInfo();
                 
             	//日志系统TASK的基本属性
             	taskInfo.setId(rs.getString("C_TASK_ID"));
                 taskInfo.setName(rs.getString("C_NAME"));
                 taskInfo.setType(TaskType.valueOf(rs.getInt("N_TYPE")));               
                 //根据N_TYPE获得的前台树表显示内容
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
                 taskInfo.setC_EXECUTE_Rule(rs.getString("C_EXECUTE_RULE"));
                 taskInfo.setN_CYCLE_FLAG(rs.getInt("N_CYCLE_FLAG"));
                 taskInfo.setC_Port_Code(rs.getString("C_PORT_CODE"));
                 taskInfo.setTriggerStrategy(rs.getString("C_TRIGGER_STRATEGY"));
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
     * 
     * @Description: 根据日期获取这一时间段的所有任务
     * 
     * @param @param date
     * @param @param currentUserCode	当前用户
     * @param @param currentUserPostCodes	该用户所拥有的岗位
     * @param @param referenceDate	前一个日期
     * @param @param type
     * @param @return 
     */
    public List<WSTaskInfo> getWSTaskInfosByDate(String date, String currentUserCode,String currentUserPostCodes,String referenceDate,String type) {
       List<WSTaskInfo> tasks = new ArrayList<WSTaskInfo>();
       Connection conn = null;
       PreparedStatement pstmt = null;
       ResultSet rs = null;
        try {

            conn = loadNewConnection();
            
            // The SQL text varies with type, but whatever the builder returns must keep the nine
            // placeholders bound below in this order.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).getWSTaskInfosSql(type);

            pstmt = conn.prepareStatement(sql);
            
            // referenceDate comes before date in both date pairs, at positions one and two and
            // again at seven and eight, so the SQL is expected to use them as a start and end
            // pair.
            pstmt.setString(1, referenceDate);
            
            pstmt.setString(2, date);
            
            //格式为：|a|  防止a匹配上aa
            pstmt.setString(3, "|"+currentUserCode+"|");
            pstmt.setString(4, currentUserCode);
            
            //前后加逗号，防止岗位代码部分匹配
            pstmt.setString(5, ","+currentUserPostCodes+",");
            pstmt.setString(6, ","+currentUserPostCodes+",");          
            // The second date pair and the trailing pipe-wrapped user mirror the first three
            // bindings for the second half of the query.
            pstmt.setString(7, referenceDate);  
            pstmt.setString(8, date);  
            pstmt.setString(9,"|"+currentUserCode+"|");  
            
            rs = pstmt.executeQuery();

            logger.log("query WFTaskInfo sql script:{}", sql);
            while (rs.next()) {
            	//工作流任务信息
                WSTaskInfo taskInfo = new WSTaskInfo();
                
            	//日志系统TASK的基本属性
            	taskInfo.setId(rs.getString("C_TASK_ID"));
                taskInfo.setName(rs.getString("C_NAME"));
                taskInfo.setType(TaskType.valueOf(rs.getInt("N_TYPE")));               
                //根据N_TYPE获得的前台树表显示内容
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
                taskInfo.setC_EXECUTE_Rule(rs.getString("C_EXECUTE_RULE"));
                taskInfo.setN_CYCLE_FLAG(rs.getInt("N_CYCLE_FLAG"));
                taskInfo.setC_Port_Code(rs.getString("C_PORT_CODE"));
                taskInfo.setDesc(rs.getString("C_DESC"));
                taskInfo.setTriggerStrategy(rs.getString("C_TRIGGER_STRATEGY"));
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
    
    public List<WSTaskInfo> queryTimeWSTaskInfos() {
        List<WSTaskInfo> tasks = new ArrayList<WSTaskInfo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
         try {

             conn = loadNewConnection();
            
          // Selects tasks due relative to the current moment; the only bound value is the present
          // time as a Timestamp.
          String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).queryTimeWSTaskInfos();
          
             pstmt = conn.prepareStatement(sql);
            
             // System.currentTimeMillis is read once, so every row is compared against the same
             // instant.
             pstmt.setTimestamp(1,new Timestamp(System.currentTimeMillis()));
             
             rs = pstmt.executeQuery();

             logger.log("query WFTaskInfo sql script:{}", sql);

             while (rs.next()) {
            	//工作流任务信息
                 WSTaskInfo taskInfo = new WSTaskInfo();
                                   
                 //日志系统TASK的基本属性
                 taskInfo.setId(rs.getString("C_TASK_ID"));
                 taskInfo.setName(rs.getString("C_NAME"));
                 // Unlike the date queries, this mapping reads C_USER_ID and N_COUNT, and it
                 // leaves the post, user-code and receive-time fields unset.
                 taskInfo.setUserId(rs.getString("C_USER_ID"));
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
                 // N_COUNT must be an int-compatible column in the builder's select; a missing
                 // column throws inside the loop and ends the whole read with the rows gathered so
                 // far.
                 taskInfo.setN_COUNT(rs.getInt("N_COUNT"));
                
                 taskInfo.setN_CYCLE_FLAG(rs.getInt("N_CYCLE_FLAG"));
                 taskInfo.setC_EXECUTE_Rule(rs.getString("C_EXECUTE_RULE"));
                 taskInfo.setTriggerStrategy(rs.getString("C_TRIGGER_STRATEGY"));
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
     * 
     * @Description: 新增WSTask到数据库中的T_T_TASK_EXT表中
     * 
     * @param @param taskInfo 
     */
    public void insertTTaskExt(WSTaskInfo taskInfo){
    	
    	// The task id must already be set, normally by insertTTaskAll; a null id is bound as SQL
    	// NULL.
    	String taskId = taskInfo.getId();
    	
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();   	
            
            // getD_CREATE_TIME must be set: a null creation time makes getTime throw inside the
            // try, so the exception is logged and no extension row is written.
            Date dCreateTime = taskInfo.getD_CREATE_TIME();
            int nDIRECTIONAL = taskInfo.getN_DIRECTIONAL();
            String cBelongModule = taskInfo.getC_BELONG_MODULE();
            int nExecType = taskInfo.getN_EXECU_TYPE();
            String cRemark = taskInfo.getC_REMARK();
            String cFunCode = taskInfo.getC_FUN_CODE();
            String cTaskUrls = taskInfo.getC_TASK_URLS();
     
            // Fourteen placeholders are bound in the column order of the builder's insert SQL;
            // adding a column means updating both places.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).insertWSTaskExtSql();
            pstmt = conn.prepareStatement(sql);
            
            pstmt.setString(1, taskId);
            pstmt.setTimestamp(2, new Timestamp(dCreateTime.getTime()));
            pstmt.setInt(3, nDIRECTIONAL);
            //EXT表的所属模块为非空字段,为空时以一个空格' '来缺省
            pstmt.setString(4, StringUtil.IsNullOrEmptyT(cBelongModule)?" ":cBelongModule);
            pstmt.setInt(5, nExecType);
            pstmt.setString(6, cRemark);
            pstmt.setString(7, cFunCode);   
            pstmt.setString(8, cTaskUrls);   
            // The cycle flag, operation type, port code, trigger strategy, creator and description
            // information are copied as given, with no defaults applied.
            pstmt.setInt(9, taskInfo.getN_CYCLE_FLAG());
            pstmt.setString(10, taskInfo.getC_OPER_TYPE());
            pstmt.setString(11, taskInfo.getC_Port_Code());
            pstmt.setString(12, taskInfo.getTriggerStrategy());
            pstmt.setString(13, taskInfo.getCreator());  
            pstmt.setString(14, taskInfo.getC_DES_INFO());
           
            // No commit is issued here, so persistence depends on the connection returned by
            // loadNewConnection.
            pstmt.execute();

        } catch (Exception e) {
        	logger.error(e.getMessage());
        	
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }
    
    
    /**
     * 
     * @Description: 新增WSTask到数据库中的T_T_TASK_MEMBER表中
     * 
     * @param @param taskInfo 
     */
    public void insertTTaskMember(WSTaskInfo taskInfo){
    	
    	String taskId = taskInfo.getId();

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();

            // The member row's C_IDEN reuses the task id, so each task gets one member row keyed
            // by its own id.
            String cIden =  taskId;
            String cPostCode = taskInfo.getC_POST_CODE();
            String cUserCode = taskInfo.getC_USER_CODE();
            // Every member row is inserted with operation flag 1.
            int nOperFlag = 1;
            Date dReceiveTime = null;
            
            // Both branches read getD_RECEIVE_TIME, so the cycle flag does not change the value
            // bound below.
            if(isCycleTask == taskInfo.getN_CYCLE_TASK()){
            	dReceiveTime = taskInfo.getD_RECEIVE_TIME();
            }else{
            	dReceiveTime = taskInfo.getD_RECEIVE_TIME();
            }
            
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).insertWSTaskMemberSql();

            pstmt = conn.prepareStatement(sql);
            
            pstmt.setString(1, cIden);
            pstmt.setString(2, taskId);
            pstmt.setString(3, cPostCode);
            pstmt.setString(4, cUserCode);
            pstmt.setInt(5, nOperFlag);
            // A null receive time throws here inside the try; the exception is logged, no member
            // row is written and insertTTaskAll still proceeds to the next step.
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
     * 
     * @Description: 新增WSTask到数据库中的T_T_TRIGGER表中
     * 
     * @param @param taskInfo 
     */
    public void insertTTigger(WSTaskInfo taskInfo){
    	
    	//仅周期性任务需要触发器
    	if(ScheduleTaskDao.isCycleTask != taskInfo.getN_CYCLE_TASK()){
    		return;
    	}
    	
    	// The cycle check above has already passed, so only tasks flagged 1 reach this point and
    	// consume a trigger sequence number.
    	String taskId = taskInfo.getId();
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            // The trigger id comes from the T_T_TRIGGER sequence on this method's own connection,
            // separate from the task id.
            String cTriggerId  = this.getSequenceNextNumber(conn,this.getSequanceName("T_T_TRIGGER"));
            int nType = taskInfo.getN_TRIGGER_TYPE();
            int nRepeat = taskInfo.getN_REPEAT();
            String cRepeat = taskInfo.getC_REPEAT();
            
            Date dStart = taskInfo.getD_START();
            int nEndType = taskInfo.getN_ENDTYPE();
            String cEnd = taskInfo.getC_END();
            String cExexuteRule = taskInfo.getC_EXECUTE_Rule();
            
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).insertTriggerSql();
            
            pstmt = conn.prepareStatement(sql);
            
            pstmt.setString(1, cTriggerId);
            pstmt.setString(2, taskId);
            pstmt.setInt(3, nType);
            pstmt.setInt(4, nRepeat);
            pstmt.setString(5, cRepeat);
            // A missing start date is stored as NULL instead of throwing, unlike the creation and
            // receive times in the extension and member inserts.
            pstmt.setTimestamp(6, (dStart==null?null:new Timestamp(dStart.getTime()) ));
            pstmt.setInt(7, nEndType);
            pstmt.setString(8, cEnd);
            // The execute rule comes from getC_EXECUTE_Rule and is the last of the nine bound
            // values.
            pstmt.setString(9, cExexuteRule);

            pstmt.execute();
           
        } catch (Exception e) {
        	logger.error(e.getMessage());
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }
    
  public void insertTTask(WSTaskInfo taskInfo){
    	
        // The task id is written both as the primary id and as C_CODE, so the two columns hold the
        // same value for tasks created here.
        String taskId = taskInfo.getId();
      
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            //日志系统TASK的基本属性            
            String cCode = taskId;
            String cName = taskInfo.getName();
            // Maps the enum to its stored number: NORMAL 4, NOTICE 5, BACKEND 6, FLOW 7, POPUPMSG
            // 88; any other type, or a null type, is stored as 0.
            int nType = 0;
            if (taskInfo.getType()==TaskType.NORMAL)//定期任务
            {
        		nType = 4;
            }else if (taskInfo.getType()==TaskType.NOTICE)//通知任务
            {
            	nType = 5;
            }else if (taskInfo.getType()==TaskType.BACKEND)//后台任务
            {
            	nType = 6;
            }else if (taskInfo.getType()==TaskType.FLOW)//工作流任务
            {
            	nType = 7;
            }
            else if (taskInfo.getType() == TaskType.POPUPMSG)//弹出消息通知
            {
            	nType = 88;
            }
            // The stored flag is the inverse of isEnable(): an enabled task writes 0 and a
            // disabled one writes 1.
            int nEnble = 0;
            if (taskInfo.isEnable() ) {
            	nEnble = 0;
            }else{
            	nEnble = 1;
            }
            String cUserId = taskInfo.getUserId();
            String cDesc = taskInfo.getDesc();
            String cCreator = taskInfo.getCreator();
            String cState = taskInfo.getState();
            String cSysId = taskInfo.getSysCode();

            // StringUtils.isEmpty treats both null and "" as missing, so either case stores the
            // default system code.
            if (StringUtils.isEmpty(taskInfo.getSysCode())) {
                //未指定系统编码时使用默认值
                cSysId = "com.brabelor.fast.task";
            }
            
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).insertWSTaskSql();

            pstmt = conn.prepareStatement(sql);
            
            pstmt.setString(1, taskId);
            // C_CODE is bound from cCode, which is the task id itself.
            pstmt.setString(2, cCode);
            pstmt.setString(3, cName);
            pstmt.setInt(4, nType);
            pstmt.setInt(5, nEnble);
            pstmt.setString(6, cUserId);
            pstmt.setString(7, cDesc);
            pstmt.setString(8, cCreator);
            // State is stored as given; a null state is bound as SQL NULL.
            pstmt.setString(9,cState);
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
   * 保存任务参数
   * @param taskInfo
   */
  private void insertTaskParams(WSTaskInfo taskInfo) {
	  // A null or empty parameter string skips the insert entirely and opens no connection.
	  String taskParam = taskInfo.getTaskParam();
	  if(taskParam==null||taskParam.isEmpty()){
		  return;
	  }
	  String cTaskId = taskInfo.getId();
	  String c_ITEM_ID=taskInfo.getC_ITEM_ID();
	  if(c_ITEM_ID==null||c_ITEM_ID.isEmpty()){
		  // A missing item id is stored as a single space instead of NULL or an empty string.
		  c_ITEM_ID = " ";
	  }
	  Connection conn = null;
      PreparedStatement pstmt = null;
      try {
    	conn = loadNewConnection();
       	// Each call draws a new id from the T_T_PARAMS sequence, so calling it twice for one task
       	// writes two parameter rows.
       	String cParamId = this.getSequenceNextNumber(conn,this.getSequanceName("T_T_PARAMS"));
  	    String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).insertTaskParams();
  	    pstmt = conn.prepareStatement(sql);
        pstmt.setString(1, cParamId);
        pstmt.setString(2, cTaskId);
        pstmt.setString(3, c_ITEM_ID);
        // The parameter kind is fixed to WS_PARAM for every row written here.
        pstmt.setString(4, "WS_PARAM");
        pstmt.setString(5, taskParam);
        pstmt.execute();
      }
      catch (Exception e) {
    	  // Unlike the other insert helpers, a failure is rethrown as DataAccessException, which
    	  // makes it the step of insertTTaskAll whose errors reach the caller.
    	  throw new DataAccessException("保存任务参数失败："+e.getMessage(),e);
      } 
      finally {
          closeStatementFinal(pstmt);
          releaseConnection(conn);
      }
	  
  }

/**
 * 方法描述： 新增任务关联关系
 * 
 * @param taskInfo
 */
private void insertTaskRelation(WSTaskInfo taskInfo) {
	// A relation supplied by the caller is used as is, apart from the id and re-task id set below.
	TaskRelation objTaskRelation = taskInfo.getTaskRelation();
	if (objTaskRelation == null){
		// A null relation is skipped for cycle tasks and for any type other than POPUPMSG; only a
		// non-cycle popup task reaches the default relation below.
		if(isCycleTask == taskInfo.getN_CYCLE_TASK() ||
				taskInfo.getType() != TaskType.POPUPMSG)
			return;
		//弹出类型消息，非周期性任务，任务关联信息改为默认
		objTaskRelation = new TaskRelation();
		objTaskRelation.setC_TASK_ID(taskInfo.getId());
		// The default relation points at the task itself with type 1, and it is stored back on
		// taskInfo so the caller sees the relation that was written.
		objTaskRelation.setN_TYPE(1);
		taskInfo.setTaskRelation(objTaskRelation);
	}
			
	Connection conn = null;
    PreparedStatement pstmt = null;

    try{
    	conn = loadNewConnection();
    	// Draws the relation id from the T_T_RELATION sequence on this connection, then overwrites
    	// any relation id the caller may have set.
    	String crelationId = this.getSequenceNextNumber(conn,this.getSequanceName("T_T_RELATION"));
    	objTaskRelation.setC_RELATION_ID(crelationId);
    	// C_RE_TASK_ID is always the new task's id, even for a caller-supplied relation;
    	// getRelatedSchedulerIdByTaskId and getAllUnFinishedKjdpTaskById search on this pair of
    	// columns.
    	objTaskRelation.setC_RE_TASK_ID(taskInfo.getId());
        String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).insertTaskRelation();
        
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1, objTaskRelation.getC_RELATION_ID());
        pstmt.setString(2, objTaskRelation.getC_RE_TASK_ID());
        pstmt.setString(3, objTaskRelation.getC_TASK_ID());
        pstmt.setInt(4, objTaskRelation.getN_TYPE());
        
        pstmt.execute();
    }catch(Exception e){
    	// A failure is logged only, so insertTTaskAll goes on to insertTaskParams even when no
    	// relation row was written.
    	logger.error(e.getMessage());
    }finally{
    	 closeStatementFinal(pstmt);
         releaseConnection(conn);
    }
}
    
    /**
     * 
     * @Description: 根据日期和状态获取这一时间段的任务
     * 
     * @param @param date
     * @param @param currentUserCode	当前用户
     * @param @param currentUserPostCodes	该用户所拥有的岗位
     * @param @param status
     * @param @return 
     */
    public List<WSTaskInfo> getWSTaskInfosByDateAndStatus(String date, String currentUserCode,String currentUserPostCodes, String status) {
       List<WSTaskInfo> tasks = new ArrayList<WSTaskInfo>();
       Connection conn = null;
       PreparedStatement pstmt = null;
       ResultSet rs = null;
        try {

            conn = loadNewConnection();
            
            // The status is folded into the SQL text by the builder rather than bound, while the
            // other seven values are bound in the same order as getWSTaskInfosByDate.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).getWSTaskInfobyDataAndStatusSql(status);

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, date);
            
            //格式为：|a|  防止a匹配上aa
            pstmt.setString(2, "|"+currentUserCode+"|");
            pstmt.setString(3, currentUserCode);
            
            //前后加逗号，防止岗位代码部分匹配
            pstmt.setString(4, ","+currentUserPostCodes+",");
            pstmt.setString(5, ","+currentUserPostCodes+",");          
            
            // The date and the pipe-wrapped user are bound again for the second half of the query,
            // as in the plain date query.
            pstmt.setString(6, date);  
            pstmt.setString(7, "|"+currentUserCode+"|");  
            rs = pstmt.executeQuery();

            logger.log("query WFTaskInfo sql script:{}", sql);
            
            while (rs.next()) {
            	//工作流任务信息
                WSTaskInfo taskInfo = new WSTaskInfo();
                
            	//日志系统TASK的基本属性
            	taskInfo.setId(rs.getString("C_TASK_ID"));
                taskInfo.setName(rs.getString("C_NAME"));
                taskInfo.setType(TaskType.valueOf(rs.getInt("N_TYPE")));               
                //根据N_TYPE获得的前台树表显示内容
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
                taskInfo.setC_EXECUTE_Rule(rs.getString("C_EXECUTE_RULE"));
                taskInfo.setN_CYCLE_FLAG(rs.getInt("N_CYCLE_FLAG"));
                taskInfo.setC_Port_Code(rs.getString("C_PORT_CODE"));
                taskInfo.setDesc(rs.getString("C_DESC"));
                // Unlike the date query, this mapping does not read C_TRIGGER_STRATEGY, so that
                // field stays unset on the results.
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
     * 
     * @Description: 根据组合代码获取任务信息
     * 
     * @param @param date
     * @param @param currentUserCode	当前用户
     * @param @param currentUserPostCodes	该用户所拥有的岗位
     * @param @param status
     * @param @param portCode
     * @param @return 
     * @return List<WSTaskInfo> 任务信息 
     */
    public List<WSTaskInfo> getWSTaskInfosByDateAndPort(String date, String currentUserCode,String currentUserPostCodes, String status,String portCode) {
       List<WSTaskInfo> tasks = new ArrayList<WSTaskInfo>();
       Connection conn = null;
       PreparedStatement pstmt = null;
       ResultSet rs = null;
        try {

            conn = loadNewConnection();
            
            // Both status and portCode shape the SQL text, and portCode is also bound below, so
            // the builder's placeholder count must stay at nine.
            String sql = ((ScheduleTaskSqlBuilder) this.sqlbuilder).getWSTaskInfobyDataAndPortSql(status,portCode);

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, date);
            
            //格式为：|a|  防止a匹配上aa
            pstmt.setString(2, "|"+currentUserCode+"|");
            pstmt.setString(3, currentUserCode);
            
            //前后加逗号，防止岗位代码部分匹配
            pstmt.setString(4, ","+currentUserPostCodes+",");
            pstmt.setString(5, ","+currentUserPostCodes+",");    
            // StringUtil.IsNullOrEmpty covers null and "", and either case binds an empty string;
            // the builder's SQL, which also receives portCode, decides what an empty value
            // matches.
            if(StringUtil.IsNullOrEmpty(portCode)){
            	pstmt.setString(6, "");
            }else{
            	// A port code is wrapped in the SQL wildcard, so P01 becomes %P01% and matches
            	// that text anywhere in the compared value.
            	pstmt.setString(6, "%"+portCode+"%");
            }
           
            pstmt.setString(7, date);  
            pstmt.setString(8, "|"+currentUserCode+"|");
            // The same empty-or-wildcard choice is made for the ninth parameter so both halves of
            // the query filter on the port alike.
            if(StringUtil.IsNullOrEmpty(portCode)){
            	pstmt.setString(9, "");
            }else{
            	pstmt.setString(9, "%"+portCode+"%");
            }
            rs = pstmt.executeQuery();

            logger.log("query WFTaskInfo sql script:{}", sql);
            
            while (rs.next()) {
            	//工作流任务信息
                WSTaskInfo taskInfo = new WSTaskInfo();
                
            	//日志系统TASK的基本属性
            	taskInfo.setId(rs.getString("C_TASK_ID"));
                taskInfo.setName(rs.getString("C_NAME"));
                taskInfo.setType(TaskType.valueOf(rs.getInt("N_TYPE")));               
                //根据N_TYPE获得的前台树表显示内容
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
                taskInfo.setC_EXECUTE_Rule(rs.getString("C_EXECUTE_RULE"));
                taskInfo.setN_CYCLE_FLAG(rs.getInt("N_CYCLE_FLAG"));
                taskInfo.setC_Port_Code(rs.getString("C_PORT_CODE"));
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
     * 
     * @Description: 判断是否存在任务名相同的导入任务，定时任务模板导入
     * 
     * @param @param taskName
     * @param @return 
     */
    public boolean isExistSameNameTask(String taskName){
    	
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	ResultSet resultSet = null;
    	boolean exist = false;
    	try{
    		
    		conn = loadNewConnection();
    		// Compares the name exactly; DISTINCT makes no difference here because only the
    		// existence of a row is tested.
    		String sql = " SELECT DISTINCT C_NAME FROM T_T_TASK WHERE C_NAME= ? ";
    		
    		pstmt = conn.prepareStatement(sql);
    		pstmt.setString(1, taskName);	
    		
    		resultSet = pstmt .executeQuery();
    		
    		// One row is enough to report true; a query error leaves exist false, so a failed
    		// check looks like "name is free".
    		if(resultSet.next()){
    			exist = true;
    		}
    	}catch(Exception e){
        	logger.error(e.getMessage());
        }finally{
	    	this.closeResultSetFinal(resultSet);
	    	this.closeStatementFinal(pstmt);
	    	this.releaseConnection(conn);
    	}
    	
    	return exist;
    }
    
    /**
     * 
     * @Description: 按任务名及触发时间写入执行锁，写入失败说明已被锁定
     * 
     * @param @param taskName
     * @param @param triggerDate
     * @param @return 
     */
    public boolean isTaskWithUniqueTriggerTime(String taskName, Date triggerDate){
    	
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	
    	// Starts true, meaning the lock row was written; only an exception during connect, prepare
    	// or insert turns it false.
    	boolean locked = true;
    	try{
    		
    		conn = loadNewConnection();
    		// The task name and trigger time form the lock row; two callers holding the same pair
    		// meet at this table.
    		String sql = "INSERT INTO T_T_TASK_CALENDER_LOCK(C_TASK_NAME, D_TRIGGER_TIME) VALUES(?,?)";
    		
    		pstmt = conn.prepareStatement(sql);
    		pstmt.setString(1, taskName);
    		// The trigger time is bound as a full Timestamp with milliseconds, so
    		// releaseTriggerLock must be given the identical Date to find this row.
    		pstmt.setTimestamp(2, new Timestamp(triggerDate.getTime()));
    		pstmt .execute();
    	}catch(Exception e){
 	    	// The exception is not logged: any insert failure is read as the lock being already
 	    	// held, which also covers errors that are unrelated to an existing row.
 	    	locked = false;
        }finally{
	    	this.closeStatementFinal(pstmt);
	    	this.releaseConnection(conn);
    	}
    	
    	return locked;
    }
    

    /**
     * 
     * @Description: 根据名称及触发时间释放执行锁
     * 
     * @param @param taskName
     * @param @param triggerDate
     * @param @return 
     */
    public String releaseTriggerLock(String taskName, Date triggerDate){
    	
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	
    	try{
    		
    		conn = loadNewConnection();
    		// Deletes by the exact name and trigger time written by isTaskWithUniqueTriggerTime; a
    		// Date differing by even one millisecond matches nothing.
    		String sql = "DELETE FROM T_T_TASK_CALENDER_LOCK WHERE C_TASK_NAME = ? AND D_TRIGGER_TIME = ?";
    		
    		pstmt = conn.prepareStatement(sql);
    		pstmt.setString(1, taskName);
    		pstmt.setTimestamp(2, new Timestamp(triggerDate.getTime()));
    		pstmt .execute();
    	}catch(Exception e){
        }finally{
	    	this.closeStatementFinal(pstmt);
	    	this.releaseConnection(conn);
    	}
    	
    	// Any exception is swallowed without logging, and the method returns an empty string
    	// whenever it returns.
    	return "";
    }
    
    public  List<KjdpRemindMsg>  getKjdpCurrentRemindMsgs(){
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;        
        List<KjdpRemindMsg> msgList = new ArrayList<KjdpRemindMsg>();        
        try{        
        	conn = loadNewConnection();
        	// The user comes from the login info of ContextFactory's context, so a thread without
        	// a logged-in user fails here and receives an empty list.
        	LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
        	String currentUserCoded = loggingInfo.getLoggingUserCode();
        	StringBuilder sb = new StringBuilder();
	    	// decode returns the reminder's read time when it is set, otherwise the member's
	    	// receive time, so unread messages show when they arrived and read ones show when they
	    	// were read.
	    	sb.append(" SELECT T1.C_NAME,T1.C_TASK_ID,T1.C_DESC,T3.C_POST_CODE,T3.C_USER_CODE,decode(T4.D_READ_TIME, null, T3.D_RECEIVE_TIME, T4.D_READ_TIME) D_RECEIVE_TIME, bb.n_read_status,bb.c_user_code curUserCode, T2.C_FUN_CODE, T2.C_DES_INFO ");
	    	sb.append(" FROM T_T_TASK T1,T_T_TASK_EXT T2,T_T_TASK_MEMBER T3, T_T_AUTO_KJDP_REMIND_MSG t4, T_T_AUTO_KJDP_REMIND_RELA bb ");
	    	// Only messages received today are returned, by comparing TO_CHAR of the receive time
	    	// with an eight-digit yyyyMMdd string, and only for the current user's row in the RELA
	    	// table.
	    	sb.append(" WHERE T1.C_TASK_ID = T2.C_TASK_ID AND T2.C_TASK_ID = T3.C_TASK_ID AND T1.C_TASK_ID = T4.C_TASK_ID AND TO_CHAR(T3.D_RECEIVE_TIME, 'YYYYMMDD') = ? AND t4.c_task_id = bb.c_task_id AND bb.c_user_code = ? ");
	    	// Rows are ordered by the reminder table's read status ascending, so status 0 comes
	    	// before 1, and then newest first by receive time.
	    	sb.append(" ORDER BY T4.N_READ_STATUS ASC ,T3.D_RECEIVE_TIME DESC ");
	    	
	    	String sql = sb.toString(); 
	    	pstmt = conn.prepareStatement(sql);
	    	// The date is formatted to match the 'YYYYMMDD' pattern on the SQL side, so both sides
	    	// are eight-digit strings.
	    	pstmt.setString(1, DateUtil.dateToString(new Date(),"yyyyMMdd"));
	    	pstmt.setString(2, currentUserCoded);
	    	rs = pstmt.executeQuery();
	    	while(rs.next()){
	    		KjdpRemindMsg pojo = new KjdpRemindMsg();
	    		pojo.setPostCode(rs.getString("C_POST_CODE"));
	    		pojo.setTaskId(rs.getString("C_TASK_ID"));
	    		rs.getString("C_DES_INFO");
	    		pojo.setTaskName(rs.getString("C_NAME"));
	    		pojo.setTaskReceiveTime(new Date(rs.getTimestamp("D_RECEIVE_TIME").getTime()));
	    		pojo.setTaskDesc(rs.getString("C_DESC"));  
	    		// N_READ_STATUS in this select is bb.n_read_status, the current user's own status
	    		// from the RELA table, turned into a string such as "0" or "1".
	    		pojo.setReadStatus(String.valueOf(rs.getInt("N_READ_STATUS")));
	    		pojo.setFunCode(rs.getString("C_FUN_CODE"));
		        String userCodeStr = rs.getString("C_USER_CODE");	        
		        if(!StringUtil.IsNullOrEmptyT(userCodeStr)){
			            // Splits the pipe-separated member codes, so "u1|u2" becomes [u1, u2]; a
			            // null or empty value leaves userCodes unset.
			            String[] usrs = userCodeStr.split("\\|");
			            pojo.setUserCodes(Arrays.asList(usrs));
		         }
		        msgList.add(pojo);
	    	}
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
        finally{
        	closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return msgList;
    }
    
    public  List<KjdpRemindMsg>  getKjdpHistoyRemindMsgs(){
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;        
        List<KjdpRemindMsg> msgList = new ArrayList<KjdpRemindMsg>();        
        try{
        	LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
        	// The user is read before the connection is opened; a missing context fails here and
        	// no connection is taken.
        	String currentUserCoded = loggingInfo.getLoggingUserCode();
            conn = loadNewConnection();        
            StringBuilder sb = new StringBuilder();
	    	sb.append("SELECT T1.C_NAME,T1.C_TASK_ID,T1.C_DESC,T3.C_POST_CODE,T3.C_USER_CODE,T3.D_RECEIVE_TIME,T4.N_READ_STATUS,T2.C_DES_INFO FROM T_T_TASK T1 ,T_T_TASK_EXT T2, T_T_TASK_MEMBER T3 ,T_T_AUTO_KJDP_REMIND_RELA t4");
	    	sb.append(" WHERE T1.C_TASK_ID = T2.C_TASK_ID AND T2.C_TASK_ID = T3.C_TASK_ID ");
	    	sb.append(" AND T1.C_TASK_ID = T4.C_TASK_ID ");
	        // History is limited to rows still unread for this user in the RELA table.
	        sb.append(" AND T4.N_READ_STATUS = 0 ");
	        sb.append(" AND T4.C_USER_CODE = ? ");
	        // Eight-digit yyyyMMdd strings sort in the same order as the dates they encode, so the
	        // < comparison keeps messages received before today.
	        sb.append(" AND TO_CHAR(T3.D_RECEIVE_TIME, 'YYYYMMDD') < ? ");
	    	sb.append(" ORDER BY T4.N_READ_STATUS ASC ,T3.D_RECEIVE_TIME DESC ");
	    	
	    	String sql = sb.toString();
	    	
	    	pstmt = conn.prepareStatement(sql);
	    	pstmt.setString(1, currentUserCoded);
	    	// The binding order is user first and date second, the reverse of
	    	// getKjdpCurrentRemindMsgs, matching the order of the placeholders in this SQL.
	    	pstmt.setString(2, DateUtil.dateToString(new Date(),"yyyyMMdd"));
	    	
	    	rs = pstmt.executeQuery();
	    	
	    	while(rs.next()){
	    		KjdpRemindMsg pojo = new KjdpRemindMsg();
	    		pojo.setPostCode(rs.getString("C_POST_CODE"));
	    		pojo.setTaskId(rs.getString("C_TASK_ID"));
	    		rs.getString("C_DES_INFO");
	    		pojo.setTaskName(rs.getString("C_NAME"));
	    		// This select returns the member's raw receive time, without the read-time
	    		// substitution used for today's messages.
	    		pojo.setTaskReceiveTime(new Date(rs.getTimestamp("D_RECEIVE_TIME").getTime()));
	    		pojo.setTaskDesc(rs.getString("C_DESC"));
	    		pojo.setReadStatus(String.valueOf(rs.getInt("N_READ_STATUS")));
		        
		        String userCodeStr = rs.getString("C_USER_CODE");	        
		        if(!StringUtil.IsNullOrEmptyT(userCodeStr)){
			            String[] usrs = userCodeStr.split("\\|");
			            pojo.setUserCodes(Arrays.asList(usrs));
		         }
		       msgList.add(pojo);
	    	}
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
        finally{
        	closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return msgList;
    }
      
    public String updateKjdpMsgRead(String taskIds){

        Connection conn = null;
        PreparedStatement pstmt = null;

        try {

            conn = loadNewConnection();
            
            StringBuilder sb = new StringBuilder();
            // TABLE(?) unnests the bound collection into rows, so all ids given in taskIds are
            // marked in one statement.
            sb.append(" UPDATE T_T_AUTO_KJDP_REMIND_MSG T SET T.N_READ_STATUS=? , T.D_READ_TIME=? WHERE T.C_TASK_ID IN (SELECT * FROM TABLE(?)) ");
            
            String sql = sb.toString();
           
            pstmt = conn.prepareStatement(sql);
            // Sets the reminder-level status to 1 together with the current time; this changes
            // T_T_AUTO_KJDP_REMIND_MSG, not the per-user RELA rows.
            pstmt.setInt(1, 1);
            pstmt.setTimestamp(2, new Timestamp(new Date().getTime()));
            // sqlOverLongCondition converts the id string into an Array on this connection; its
            // own parsing rules decide how the string is split.
            pstmt.setArray(3,OraDbTool.newInstance().sqlOverLongCondition(taskIds,conn));
            pstmt.executeUpdate();
        } catch (Exception e) {
        	logger.error(e.getMessage());
            // Returning inside catch still runs the finally block, so the statement and connection
            // are released before "failed" is returned.
            return "failed";
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return "success";
    }
    
    public List<WSTaskInfo> getAllUnFinishedKjdpTaskById(String taskId) {
        List<WSTaskInfo> tasks = new ArrayList<WSTaskInfo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
         try {
             conn = loadNewConnection();             
             // Lists relation rows whose C_RE_TASK_ID is the given task and returns their
             // C_TASK_ID values, the reverse direction of getRelatedSchedulerIdByTaskId.
             String sql = "select t2.c_task_id from t_t_Task t1, t_t_Relation t2 where t1.c_task_id  = t2.c_re_task_id and t1.c_task_id = ?";
             
             pstmt = conn.prepareStatement(sql);             
             pstmt.setString(1, taskId);
             rs = pstmt.executeQuery();

             logger.log("getAllUnFinishedKjdpTaskById sql script:{}", sql);

             while (rs.next()) {
            	 // Only the id is filled on each result; the join to t_t_Task checks that the
            	 // given task exists but copies none of its columns.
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
     * 
     * @Description: 弹出消息中，先关闭消息增加接收人。
     * 
     * @param @param taksId
     * @param @param userCode
     * @param @param userName
     * @param @return 
     */
    public String addMsgReadRelaInfo(String taksId,String userCode,String userName){
    	Connection conn = null;
        PreparedStatement pstmt = null;
        try {            
        	conn = loadNewConnection();       	
            // The row id comes from the SEQU_T_AUTO_KJDP_REMIND_MSG sequence inside the SQL, and
            // every new receiver row starts unread with status 0.
            String sql =" insert into T_T_AUTO_KJDP_REMIND_RELA(C_IDEN, C_TASK_ID, C_USER_CODE, C_USER_NAME, N_READ_STATUS)"+
					    " values (SEQU_T_AUTO_KJDP_REMIND_MSG.Nextval,?,?,?,0) ";
            pstmt = conn.prepareStatement(sql);            
            pstmt.setString(1, taksId);
            pstmt.setString(2, userCode);
            pstmt.setString(3 , userName);            
            pstmt.execute();            
            // Commits explicitly after the insert, so this method does not depend on the
            // connection's auto-commit setting to persist the row.
            conn.commit();
        } catch (Exception e) {
        	 logger.error(e.getMessage());
            return "failed";
        }finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return "success";
    }
    
    
    /**
     * 
     * @Description: 消息通知进行关闭修改,将消息未读变为已读(弹出消息中)。
     * 
     * @param @param taksId
     * @param @param userCode
     * @param @return 
     */
    public String updateMsgReadRelaInfo(String taksId,List<String> userCode){
    	Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            
        	conn = loadNewConnection(); 
           
            // Marks read only the rows for this task whose user code is in the list; other users'
            // rows for the task keep their status.
            String sql = "update T_T_AUTO_KJDP_REMIND_RELA a set a.n_read_status = 1 where a.c_task_id = ? and a.c_user_code in (select * from table(?)) ";
            
            pstmt = conn.prepareStatement(sql);          
            pstmt.setString(1, taksId);
            // The list is copied to an array and bound as one collection for TABLE(?); a null list
            // throws inside the try and returns "failed".
            pstmt.setArray(2,OraDbTool.newInstance().sqlOverLongCondition(userCode.toArray(new String[userCode.size()]), conn));            
            pstmt.executeUpdate();
            
            conn.commit();
        }  catch (Exception e) {
        	logger.error(e.getMessage());
        	return "failed";
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return "success";
    }
    
    
    /**
     * 
     * @Description: 查找指定的弹出消息阅读状态。
     * 
     * @param @param taksId
     * @param @param readState
     * @param @return 
     */
    public List<String> queryStateMsgReadRelaInfo(String taksId,int readState){
    	List<String> userCodeAndeName = new ArrayList<String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {            
            conn = loadNewConnection();
            // readState is compared as given; the rest of this class writes 0 for unread and 1 for
            // read.
            String sql = " select a.c_user_code,a.c_user_name from T_T_AUTO_KJDP_REMIND_RELA a where a.c_task_id = ? and a.n_read_status = ?";
            pstmt = conn.prepareStatement(sql);            
            pstmt.setString(1, taksId);
            pstmt.setInt(2 , readState);
            rs = pstmt.executeQuery();
            while (rs.next()){
            	String userCode = rs.getString("C_USER_CODE");
            	String userName = rs.getString("C_USER_NAME");
            	// Each entry joins code and name with a comma, for example "u01,name"; a null
            	// column becomes the text "null" in the entry.
            	userCodeAndeName.add(userCode+","+userName);
            }
        }catch (Exception e) {
        	logger.error(e.getMessage());
        } finally {
        	closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return userCodeAndeName;
    }
    
    
    /**
     * 
     * @Description: 弹出消息，点击全部已读后，需要更新阅读状态，并关闭页面。
     * 
     * @param @param taksIds
     * @param @param userCode
     * @param @return 
     */
    public String updateMsgReadRelaInfo(String taksIds,String userCode){
    	Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            
        	conn = loadNewConnection(); 
            // The comma-separated id string is split by StringUtil.split before binding, unlike
            // updateKjdpMsgRead, which hands the raw string to sqlOverLongCondition.
            List<String> taskIdList = StringUtil.split(taksIds,",");
            // Sets status 1 only for this user's rows across the listed tasks, leaving other
            // receivers unchanged.
            String sql = "update T_T_AUTO_KJDP_REMIND_RELA a set a.n_read_status = 1 where a.c_user_code = ? and a.c_task_id in (select * from table(?)) ";           
            pstmt = conn.prepareStatement(sql);          
            pstmt.setString(1, userCode);
            pstmt.setArray(2,OraDbTool.newInstance().sqlOverLongCondition(taskIdList.toArray(new String[taskIdList.size()]), conn));            
            pstmt.executeUpdate();            
            conn.commit();
        }  catch (Exception e) {
        	logger.error(e.getMessage());
        	return "failed";
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return "success";
    }
    
    
    /**
     * 
     * @Description: 查询 当前登录人 之前的必读弹出消息信息
     * 
     * @return List<PopupRemindMsgPojo> 弹出消息信息 
     */
    public List<PopupRemindMsgPojo> queryPopupMustReadInfo(){
    	
    	List<PopupRemindMsgPojo> resList = new ArrayList<PopupRemindMsgPojo>();
    	
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	
    	PopupRemindMsgPojo tempResPojo = null;
    	
    	try {
    		
    		conn = loadNewConnection();
    		
            // The builder's SQL receives the current user code first and today's date as an
            // eight-digit yyyyMMdd string second.
            String sql = ((ScheduleTaskSqlBuilder) sqlbuilder).getQueryPopupMustReadInfoSql();
            
            pstmt = conn.prepareStatement(sql);
            
            // The user here comes from YssContextFactory, while the reminder list queries take it
            // from ContextFactory's login info.
            pstmt.setString(1, YssContextFactory.getInstance().getUserCode());
            pstmt.setString(2, DateUtil.dateToString(new Date(),"yyyyMMdd"));
            
            rs = pstmt.executeQuery();
            
            while(rs.next()){
            	
            	tempResPojo = new PopupRemindMsgPojo();
            	
            	tempResPojo.setC_FUN_NAME(rs.getString("c_fun_name"));
            	tempResPojo.setC_FUN_CODE(rs.getString("c_fun_code"));
            	// Status 0 becomes the unread label; any other value, such as 1, becomes an empty
            	// string, so the UI sees text only for unread items.
            	tempResPojo.setC_READ_STATUS((rs.getInt("n_read_status") == 0)?"有未读消息":"");
            	
            	resList.add(tempResPojo);
            	
            }
		} catch (Exception e) {
			logger.error(e.getMessage());
		} finally{
    		this.closeResultSetFinal(rs);
    		this.closeStatementFinal(pstmt);
	    	this.releaseConnection(conn);
    	}
    	
    	return resList;
    }
    
    
    public  List<KjdpRemindMsg>  getKjdpCurrentRemindMsgs(String funCode){
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;        
        List<KjdpRemindMsg> msgList = new ArrayList<KjdpRemindMsg>();        
        try{        
        	conn = loadNewConnection();
        	LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
        	String currentUserCoded = loggingInfo.getLoggingUserCode();
        	StringBuilder sb = new StringBuilder();
	    	sb.append(" SELECT T1.C_NAME,T1.C_TASK_ID,T1.C_DESC,T3.C_POST_CODE,T3.C_USER_CODE,decode(T4.D_READ_TIME, null, T3.D_RECEIVE_TIME, T4.D_READ_TIME) D_RECEIVE_TIME, bb.n_read_status,bb.c_user_code curUserCode,T2.C_DES_INFO ");
	    	sb.append(" FROM T_T_TASK T1,T_T_TASK_EXT T2,T_T_TASK_MEMBER T3, T_T_AUTO_KJDP_REMIND_MSG t4, T_T_AUTO_KJDP_REMIND_RELA bb ");
	    	sb.append(" WHERE T1.C_TASK_ID = T2.C_TASK_ID AND T2.C_TASK_ID = T3.C_TASK_ID AND T1.C_TASK_ID = T4.C_TASK_ID AND TO_CHAR(T3.D_RECEIVE_TIME, 'YYYYMMDD') = ? AND t4.c_task_id = bb.c_task_id AND bb.c_user_code = ? ");
	    	// Same as the no-argument version plus a function-code filter on the extension row; a
	    	// null funCode binds SQL NULL, and an equality test against NULL matches no rows.
	    	sb.append(" and T2.C_FUN_CODE = ? ");
	    	sb.append(" ORDER BY T4.N_READ_STATUS ASC ,T3.D_RECEIVE_TIME DESC ");
	    	
	    	String sql = sb.toString(); 
	    	pstmt = conn.prepareStatement(sql);
	    	// Parameter order is date, user, function code, matching the order of the placeholders
	    	// in the SQL built above.
	    	pstmt.setString(1, DateUtil.dateToString(new Date(),"yyyyMMdd"));
	    	pstmt.setString(2, currentUserCoded);
	    	pstmt.setString(3, funCode);
	    	rs = pstmt.executeQuery();
	    	while(rs.next()){
	    		KjdpRemindMsg pojo = new KjdpRemindMsg();
	    		pojo.setPostCode(rs.getString("C_POST_CODE"));
	    		pojo.setTaskId(rs.getString("C_TASK_ID"));
	    		rs.getString("C_DES_INFO");
	    		pojo.setTaskName(rs.getString("C_NAME"));
	    		pojo.setTaskReceiveTime(new Date(rs.getTimestamp("D_RECEIVE_TIME").getTime()));
	    		pojo.setTaskDesc(rs.getString("C_DESC"));  
	    		pojo.setReadStatus(String.valueOf(rs.getInt("N_READ_STATUS")));
		        String userCodeStr = rs.getString("C_USER_CODE");	        
		        if(!StringUtil.IsNullOrEmptyT(userCodeStr)){
			        String[] usrs = userCodeStr.split("\\|");
			        pojo.setUserCodes(Arrays.asList(usrs));
		         }
		        msgList.add(pojo);
	    	}
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
        finally{
        	closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return msgList;
    }
    
    public  List<KjdpRemindMsg>  getKjdpHistoyRemindMsgs(String funCode){
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;        
        List<KjdpRemindMsg> msgList = new ArrayList<KjdpRemindMsg>();        
        try{
        	LoggingInfo loggingInfo = ContextFactory.getContext().getLogInfo();
        	String currentUserCoded = loggingInfo.getLoggingUserCode();
            conn = loadNewConnection();        
            StringBuilder sb = new StringBuilder();
	    	sb.append("SELECT T1.C_NAME,T1.C_TASK_ID,T1.C_DESC,T3.C_POST_CODE,T3.C_USER_CODE,T3.D_RECEIVE_TIME,T4.N_READ_STATUS,T2.C_DES_INFO FROM T_T_TASK T1 ,T_T_TASK_EXT T2, T_T_TASK_MEMBER T3 ,T_T_AUTO_KJDP_REMIND_RELA t4");
	    	sb.append(" WHERE T1.C_TASK_ID = T2.C_TASK_ID AND T2.C_TASK_ID = T3.C_TASK_ID ");
	    	sb.append(" AND T1.C_TASK_ID = T4.C_TASK_ID ");
	        sb.append(" AND T4.N_READ_STATUS = 0 ");
	        // The date filter precedes the function-code and user filters here, so the binding
	        // order is date, function code, user.
	        sb.append(" AND TO_CHAR(T3.D_RECEIVE_TIME, 'YYYYMMDD') < ? ");
	        sb.append(" and T2.C_FUN_CODE = ? ");
	        sb.append(" AND t4.c_user_code = ? ");
	    	sb.append(" ORDER BY T4.N_READ_STATUS ASC ,T3.D_RECEIVE_TIME DESC ");
	    	
	    	String sql = sb.toString();
	    	
	    	pstmt = conn.prepareStatement(sql);
	    	// The date is the eight-digit yyyyMMdd form that the TO_CHAR pattern on the SQL side
	    	// produces.
	    	pstmt.setString(1, DateUtil.dateToString(new Date(),"yyyyMMdd"));
	    	pstmt.setString(2, funCode);
	    	pstmt.setString(3, currentUserCoded);
	    	
	    	rs = pstmt.executeQuery();
	    	
	    	while(rs.next()){
	    		KjdpRemindMsg pojo = new KjdpRemindMsg();
	    		pojo.setPostCode(rs.getString("C_POST_CODE"));
	    		pojo.setTaskId(rs.getString("C_TASK_ID"));
	    		rs.getString("C_DES_INFO");
	    		pojo.setTaskName(rs.getString("C_NAME"));
	    		pojo.setTaskReceiveTime(new Date(rs.getTimestamp("D_RECEIVE_TIME").getTime()));
	    		pojo.setTaskDesc(rs.getString("C_DESC"));
	    		pojo.setReadStatus(String.valueOf(rs.getInt("N_READ_STATUS")));
		        
		        String userCodeStr = rs.getString("C_USER_CODE");	        
		        if(!StringUtil.IsNullOrEmptyT(userCodeStr)){
			        String[] usrs = userCodeStr.split("\\|");
			        pojo.setUserCodes(Arrays.asList(usrs));
		        }
		       msgList.add(pojo);
	    	}
        }
        catch (Exception e) {
        	logger.error(e.getMessage());
        }
        finally{
        	closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return msgList;
    }
    
    /**
     * 
     * @Description: 将弹出消息的接收时间更新为当前时间。
     * 
     * @param @param taksId
     * @param @return 
     */
     public String updatePopupMsgReceiveTime(String taksId){

         Connection conn = null;
         PreparedStatement pstmt = null;

         try {
        	 
        	 conn = loadNewConnection();         	 
        	 
        	 StringBuilder sb = new StringBuilder();
        	 
        	 // Updates every member row for the task to the same timestamp, so all receivers of
        	 // the popup share one receive time.
        	 sb.append(" update t_t_task_member t1 set t1.d_receive_time = ? where t1.c_task_id = ? ");
        	 
        	 String sql = sb.toString();            
        	 
        	 pstmt = conn.prepareStatement(sql);
        	 // The time is taken when the statement is bound, not when the message was originally
        	 // created.
        	 pstmt.setTimestamp(1,new Timestamp(new Date().getTime()));
        	 pstmt.setString(2, taksId);
        	 
        	 pstmt.executeUpdate();
        	 
         } catch (Exception e) {
        	 logger.error(e.getMessage());
        	 return "failed";
         } finally {
             closeStatementFinal(pstmt);
             releaseConnection(conn);
         }
         return "success";
     }

     /**
      * 根据taskId查询所有接收该任务的岗位
     */
     
     public List<String> getPostInRela(String taskId){

         List<String> resList = new ArrayList<String>();
         
         Connection conn = null;
         PreparedStatement pstmt = null;
         ResultSet rs = null;
         try {

             conn = loadNewConnection(); 
                 
             // Returns one post code per row from the builder's SQL; the list is empty when
             // nothing matches or the query fails.
             String sql = ((ScheduleTaskSqlBuilder) sqlbuilder).getPostInRela();
             
             pstmt = conn.prepareStatement(sql);
             
             pstmt.setString(1, taskId);
             
             rs = pstmt.executeQuery();
             
             while(rs.next()){
            	 resList.add(rs.getString("C_POST_CODE"));
             }
          
         }catch (Exception e) {
        	 // This catch logs the whole exception with a fixed text instead of only its message.
        	 logger.error("getPostInRela出错！",e);
         } finally {
             closeResultSetFinal(rs);
             closeStatementFinal(pstmt);
             releaseConnection(conn);
         }
         return resList;
     }
     
     public String savePostToRela(List<String> postList, String taskId){
    	
         Connection conn = null;
         PreparedStatement pstmt = null;

         try {
        	 
        	 conn = loadNewConnection();         	 
        	 
        	 StringBuilder sb = new StringBuilder();
        	 
        	 // Writes one (task, post) row for each entry in postList; duplicates in the list are
        	 // sent as separate rows.
        	 sb.append(" insert into t_t_task_post_rela (c_task_id,c_post_code) values (?,?) ");
        	 
        	 String sql = sb.toString();            
        	 
        	 pstmt = conn.prepareStatement(sql);
        	 // An empty list adds nothing, so the batch below runs empty; a null list throws
        	 // inside the try and returns "failed".
        	 for(String post : postList){
        		 pstmt.setString(1, taskId);
        		 pstmt.setString(2, post);
        		 pstmt.addBatch();
    		 }
        	 // All rows are sent in a single batch round trip and then committed together.
        	 pstmt.executeBatch();
        	 conn.commit();
        	 // Clearing the batch after the commit only empties the statement's buffer before
        	 // finally closes it.
        	 pstmt.clearBatch();
        	 
         } catch (Exception e) {
        	 logger.error("savePostToRela出错！",e);
        	 return "failed";
         } finally {
             closeStatementFinal(pstmt);
             releaseConnection(conn);
         }
         
         return "success";
     }
}
