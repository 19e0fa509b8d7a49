/*
 * Reads and writes task execution result records for process instances, using SQL that it gets by
 * casting the inherited sqlbuilder to AutoTaskExeResultSqlBuilder. Each write takes a pooled
 * connection and turns auto-commit off. It runs private delete and insert helpers that throw
 * DataAccessException, then commits. Every public method except the constructor catches Exception
 * and only logs it, so a caller sees a failure only as a missing change or an empty, null or false
 * result. Each read opens its own connection, maps rows to AutoTaskExeResult through
 * ResultSetTools or by hand, and closes the result set, statement and connection in finally. The
 * two list-driven queries first batch-insert the given IDs into R_S_FAST_CODE in one transaction,
 * then read against that table.
 */
package com.brabelor.fast.task.automatic.exeResult.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 任务执行结果表
 */
public class AutoTaskExeResultDao extends GeneralDao {

  /**
   * @param dbPool
   * @param sqlbuilder
   */
  public AutoTaskExeResultDao(DbPool dbPool, SQLBuilder sqlbuilder) {
    // The builder must be an AutoTaskExeResultSqlBuilder, because every method casts it. Most
    // methods do the cast inside their try block, so a builder of another type makes them fail and
    // only log.
    super(dbPool, sqlbuilder);
  }

  /**
   * 保存任务执行结果，已存在的记录先删除再插入
   * @param info
   */
  public void saveAutoTaskExeResult(AutoTaskExeResult info) {
    // Both IDs are required because the existing-row lookup and the delete SQL take procInstId and
    // taskInstId as their two parameters. A null info or a blank ID is logged, and the method
    // returns without touching the database.
    if (info == null || StringUtil.IsNullOrEmpty(info.getProcInstId())
        || StringUtil.IsNullOrEmpty(info.getTaskInstId())) {
      logger.error("任务执行结果数据不符合规范");
      return;
    }
    // The cut is written back into the caller's object. For example, a 1500-character message
    // keeps its first 1000 characters, and one of 1000 or fewer is left unchanged.
    if (info.getResultMsg() != null && info.getResultMsg().length() > 1000){
      info.setResultMsg(info.getResultMsg().substring(0, 1000));
    }
    if (info.getErrorDesc() != null && info.getErrorDesc().length() > 1000){
      info.setErrorDesc(info.getErrorDesc().substring(0, 1000));
    }
    Connection c = null;
    // bTrans has two jobs. It is the argument to setAutoCommit, where false switches auto-commit
    // off and later true switches it back on. It is also true only between that switch-off and the
    // successful commit, so the finally block learns whether an exception left the transaction
    // open.
    boolean bTrans = false;
    boolean flag = false;
    // This lookup runs on its own connection before the transaction starts. When a row exists, its
    // id is copied onto info and flag records that the old row must be deleted first.
    AutoTaskExeResult tInfo = this.queryInfoByProcInstIdAndTaskInstId(info.getProcInstId(), info.getTaskInstId());
    if (tInfo != null) {
      flag = true;
      info.setId(tInfo.getId());
    }
    try {
      c = DbPoolFactory.getInstance().getPool().getConnection();
      c.setAutoCommit(bTrans);
      bTrans = true;
      // The delete and the insert share connection c, so both land in the same commit. The delete
      // matches on procInstId and taskInstId, not on id, and the insert draws a fresh sequence
      // value for its first column.
      if(flag){
        this.delete(info, c);
      }
      this.insert(info, c);
      c.commit();
      c.setAutoCommit(bTrans);
      bTrans = false;
    } catch (Exception ex) {
      logger.error("保存任务执行结果出错" + ex.getMessage());
    } finally {
      // endTransFinal receives true only when the commit was not reached. The connection is
      // released in every case.
      DbFun.endTransFinal(c, bTrans);
      DbFun.releaseConnection(c);
    }
  }

  /** 
   * 在独立事务中删除任务执行结果
   * @param info
   */
  public void delete(AutoTaskExeResult info) {
    // This uses the same validation as the save path, because the private delete binds both IDs.
    if (info == null || StringUtil.IsNullOrEmpty(info.getProcInstId())
        || StringUtil.IsNullOrEmpty(info.getTaskInstId())) {
      logger.error("任务执行结果数据不符合规范");
      return;
    }
    Connection c = null;
    boolean bTrans = false;
    try {
      c = DbPoolFactory.getInstance().getPool().getConnection();
      c.setAutoCommit(bTrans);
      bTrans = true;
      this.delete(info, c);
      c.commit();
      c.setAutoCommit(bTrans);
      bTrans = false;
    } catch (Exception ex) {
      logger.error("删除任务执行结果出错" + ex.getMessage());
    } finally {
      DbFun.endTransFinal(c, bTrans);
      DbFun.releaseConnection(c);
    }
  }
  
  @Deprecated
  private void insertOrUpdate(AutoTaskExeResult info, Connection c) {
    if (info == null) {
      return;
    }
    PreparedStatement pst = null;
    String sql = "";
    try {
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder).insertOrUpdate(dbNameResolver);
      pst = c.prepareStatement(sql);
      int index = 1;
      pst.setString(index++, this.getSequenceNextNumber(c, getSequanceName(sqlbuilder
          .getTableName(dbNameResolver))));
      pst.setString(index++, info.getProcInstId());
      pst.setString(index++, info.getTaskInstId());
      pst.setString(index++, info.getProcessCode());
      pst.setString(index++, info.getTaskId());
      pst.setString(index++, info.getUpdateDate());
      pst.setString(index++, info.getUpdateTime());
      pst.setString(index++, info.getResultCode());
      pst.setString(index++, info.getResultMsg());
      pst.setString(index++, info.getSkipFlag());
      pst.executeUpdate();

    } catch (Exception ex) {
      throw new DataAccessException("删除任务执行结果出错！", ex);
    } finally {
      closeStatementFinal(pst);
    }
  }

  /**
   * Works on the caller's connection and never commits, leaving the open transaction to the
   * caller. A null info does nothing. Any failure, including preparing the SQL, is rethrown as
   * DataAccessException.
   */
  private void delete(AutoTaskExeResult info, Connection c) {
    if (info == null) {
      return;
    }
    PreparedStatement pst = null;
    String sql = "";
    try {
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder).buildDeleteSql(dbNameResolver);
      pst = c.prepareStatement(sql);
      pst.setString(1, info.getProcInstId());
      pst.setString(2, info.getTaskInstId());
      pst.executeUpdate();

    } catch (Exception ex) {
      throw new DataAccessException("删除任务执行结果出错！", ex);
    } finally {
      closeStatementFinal(pst);
    }
  }
  
  /**
   * Runs on the caller's connection without committing. Placeholder positions must match the
   * column order of buildInsertSql: position 1 is the next value of the sequence whose name comes
   * from the table name, and positions 2 to 12 come from info.
   */
  private void insert(AutoTaskExeResult info, Connection c) {
    if (info == null) {
      return;
    }
    PreparedStatement pst = null;
    String sql = "";
    try {
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder).buildInsertSql(dbNameResolver);
      pst = c.prepareStatement(sql);
      // The sequence value is drawn on the same connection c as the insert itself.
      pst.setString(1, this.getSequenceNextNumber(c, getSequanceName(sqlbuilder
          .getTableName(dbNameResolver))));
      pst.setString(2, info.getProcInstId());
      pst.setString(3, info.getTaskInstId());
      pst.setString(4, info.getProcessCode());
      pst.setString(5, info.getTaskId());
      pst.setString(6, info.getUpdateDate());
      pst.setString(7, info.getUpdateTime());
      pst.setString(8, info.getResultCode());
      pst.setString(9, info.getResultMsg());
      pst.setString(10, info.getSkipFlag());
      pst.setString(11, info.getTaskFullPath());
      pst.setString(12, info.getProcMainInstId());
      pst.executeUpdate();

    } catch (Exception ex) {
      throw new DataAccessException("插入任务执行结果出错！", ex);
    } finally {
      closeStatementFinal(pst);
    }
  }
  
  
  /**
   * @param procInstId
   * @param taskInstId
   * @return
   */
  public AutoTaskExeResult queryInfoByProcInstIdAndTaskInstId(String procInstId, String taskInstId) {
    AutoTaskExeResult info = null;
    // Returns null for a blank ID, when no row matches, or when any exception occurs.
    if (StringUtil.IsNullOrEmpty(procInstId) || StringUtil.IsNullOrEmpty(taskInstId)) {
      return null;
    }
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ResultSetTools rsTools = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder)
              .buildSelectInfoByProcInstIdAndTaskInstId(dbNameResolver);
      pstmt = conn.prepareStatement(sql);

      pstmt.setString(1, procInstId);
      pstmt.setString(2, taskInstId);
      rs = pstmt.executeQuery();
      rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
      // Only the first row read is mapped, even if several rows match the two IDs.
      if (rs.next()) {
        info = rsTools.ResultToBean(rs, AutoTaskExeResult.class);
      }

    } catch (Exception ex) {
      info = null;
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return info;
  }
  
  /**
   * @param procInstId
   * @return
   */
  public List<AutoTaskExeResult> queryListByProcInstId(String procInstId) {
    List<AutoTaskExeResult> result = new ArrayList<AutoTaskExeResult>();
    // A blank procInstId returns the empty list without opening a connection. On an exception, the
    // rows mapped before the failure are still returned.
    if (StringUtil.IsNullOrEmpty(procInstId)) {
      return result;
    }
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ResultSetTools rsTools = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder)
              .buildSelectListByProcInstId(dbNameResolver);
      pstmt = conn.prepareStatement(sql);

      pstmt.setString(1, procInstId);
      rs = pstmt.executeQuery();
      rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
      while (rs.next()) {
        AutoTaskExeResult info = rsTools.ResultToBean(rs, AutoTaskExeResult.class);
        result.add(info);
      }

    } catch (Exception ex) {
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return result;
  }
  
  /**
   * @param procInstId
   * @return
   */
  public boolean checkProcInstHaveErrorTask(String procInstId) {
    boolean flag = false;
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder)
              .buildCheckProcInstHaveErrorTask();
      pstmt = conn.prepareStatement(sql);

      // procInstId is bound without a blank check.
      pstmt.setString(1, procInstId);
      rs = pstmt.executeQuery();
      // Each row's first column is read as an integer, and the result is true if any value is
      // above zero. For example, values 0 and 2 give true. A query failure is logged and reads as
      // false.
      while (rs.next()) {
        if (rs.getInt(1) > 0) {
          flag = true;
        }
      }

    } catch (Exception ex) {
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return flag;
  }
  
  /**
   * @param procInstId
   * @return
   */
  public boolean checkProcInstLastTaskHaveErrorTask(String procInstId) {
    boolean flag = false;
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder)
              .buildProcInstTaskInstGroup();
      pstmt = conn.prepareStatement(sql);

      // The same procInstId fills both placeholders of this SQL.
      pstmt.setString(1, procInstId);
      pstmt.setString(2, procInstId);
      
      rs = pstmt.executeQuery();
      // Only the presence of a row matters: one or more rows give true, and no rows or a failure
      // give false.
      if (rs.next()) {
         flag = true;
      }

    } catch (Exception ex) {
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return flag;
  }

  /**
   * @param procInstId
   * @return
   */
  public boolean checkProcInstLastTaskHaveSuspendTask(String procInstId) {
    boolean flag = false;
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder)
              .checkProcInstLastTaskHaveSuspendTask();
      pstmt = conn.prepareStatement(sql);

      pstmt.setString(1, procInstId);

      rs = pstmt.executeQuery();
      // As above, any returned row means true, and the row's contents are not read.
      if (rs.next()) {
         flag = true;
      }

    } catch (Exception ex) {
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return flag;
  }

  /**
   * 校验流程实例最后一步任务是否有用户任务未执行
   * @param procInstId
   * @param taskInstId
   * @return
   */
  public boolean checkProcInstLastTaskHaveUserTask(String procInstId, String taskInstId) {
    boolean flag = false;
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      // With a blank taskInstId, all matching user task keys of the instance are fetched.
      // Otherwise the variant that takes taskInstId as its second parameter is used.
      if (StringUtil.IsNullOrEmpty(taskInstId)) {
        sql =
            ((AutoTaskExeResultSqlBuilder) sqlbuilder).buildProcInstRunningUserTaskIds();
        pstmt = conn.prepareStatement(sql);

        pstmt.setString(1, procInstId);
      } else {
        sql =
            ((AutoTaskExeResultSqlBuilder) sqlbuilder)
                .buildProcInstRunningUserTaskIdsNotSelf();
        pstmt = conn.prepareStatement(sql);

        pstmt.setString(1, procInstId);
        pstmt.setString(2, taskInstId);
      }
      rs = pstmt.executeQuery();
      // The collected task_def_key_ values are used only for the size test, so any row means true.
      // The return inside try still runs the finally block, and flag's false is returned only
      // after an exception.
      List<String> runningTaskGroup = new ArrayList<String>();
      while (rs.next()) {
        runningTaskGroup.add(rs.getString("task_def_key_"));
      }

      if (runningTaskGroup.size() > 0) {
        return true;
      } else {
        return false;
      }

    } catch (Exception ex) {
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return flag;
  }
  
  /***
   * 根据流程编码，查询任务运行结果
   */
  public List<AutoTaskExeResult> queryListByProcessCode(String processCode) {
    List<AutoTaskExeResult> result = new ArrayList<AutoTaskExeResult>();
    // A blank processCode returns the empty list without opening a connection. A failure returns
    // whatever rows were mapped before it.
    if (StringUtil.IsNullOrEmpty(processCode)) {
      return result;
    }
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ResultSetTools rsTools = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder)
              .buildSelectListByProcessCode(dbNameResolver);
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1, processCode);
      rs = pstmt.executeQuery();
      rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
      while (rs.next()) {
        AutoTaskExeResult info = rsTools.ResultToBean(rs, AutoTaskExeResult.class);
        result.add(info);
      }
    } catch (Exception ex) {
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return result;
  }
  
  /***
   * 查询任务运行结果表全部数据
   */
  public List<AutoTaskExeResult> queryList() {
    // There is no filter and no parameter, so every row of the table is loaded into one in-memory
    // list.
    List<AutoTaskExeResult> result = new ArrayList<AutoTaskExeResult>();
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ResultSetTools rsTools = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder).buildSelectSql(dbNameResolver);
      pstmt = conn.prepareStatement(sql);
      rs = pstmt.executeQuery();
      rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
      while (rs.next()) {
        AutoTaskExeResult info = rsTools.ResultToBean(rs, AutoTaskExeResult.class);
        result.add(info);
      }
    } catch (Exception ex) {
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return result;
  }
  
  /**
   * 如果有互联的前置任务，单个任务节点执行时，需要校验互联的任务节点的执行结果
   * 
   * 根据前置任务的流程版本编码和任务ID，查询出互联的前置任务的执行结果；
   * 任务被跳过时返回SKIP_TASK
   */
  public String queryTaskResultInfoByProcessNoversionAndTaskIdAndBizdate(
      String relaProcessNoversionCode, String relaSingleTaskId, String relaExeDate, String portCode) {
		// Stays null for a blank process code, task ID or date, when no row is found, or on
		// failure.
		String resultCode = null;
    if (StringUtil.IsNullOrEmpty(relaProcessNoversionCode) || StringUtil.IsNullOrEmpty(relaSingleTaskId) || StringUtil.IsNullOrEmpty(relaExeDate)) {
      return null;
    }
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder).queryTaskResultInfoByProcessNoversionAndTaskIdAndBizdate(portCode);
      pstmt = conn.prepareStatement(sql);
      // Placeholder positions shift with portCode. With a port code, the order is process code,
      // port code, date, task ID (positions 1 to 4). Without one, it is process code, date, task
      // ID (positions 1 to 3). The SQL built from portCode must carry its placeholders in this
      // order.
      int i = 1;
      pstmt.setString(i++, relaProcessNoversionCode);
      if(!StringUtil.IsNullOrEmpty(portCode)){
        pstmt.setString(i++, portCode);
      }
      pstmt.setString(i++, relaExeDate);
      pstmt.setString(i++, relaSingleTaskId);

      rs = pstmt.executeQuery();
      // Only the first row counts. A skip flag equal to SKIP_TASK in any letter case replaces the
      // stored result code, so a row flagged skip_task returns SKIP_TASK whatever its result code
      // is.
      if (rs.next()) {
      	resultCode = rs.getString("c_result_code");
      	String skipFlag = rs.getString("c_skip_flag");
      	if("SKIP_TASK".equalsIgnoreCase(skipFlag)){
      		resultCode = "SKIP_TASK";
      	}
      }

    } catch (Exception ex) {
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return resultCode;
	}
	
	/**
   * 使用流程实例ID和任务ID查询任务运行结果
   */
  public AutoTaskExeResult queryInfoByProcessInstIdAndTaskId(String procInstId, String taskId) {
    AutoTaskExeResult info = null;
    // This looks up by task ID, not by task instance ID. It returns null for a blank argument,
    // when no row matches, or on failure, and otherwise maps only the first row.
    if (StringUtil.IsNullOrEmpty(procInstId) || StringUtil.IsNullOrEmpty(taskId)) {
      return null;
    }
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ResultSetTools rsTools = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      sql =
          ((AutoTaskExeResultSqlBuilder) sqlbuilder).buildSelectInfoByProcInstIdAndTaskId(dbNameResolver);
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1, procInstId);
      pstmt.setString(2, taskId);

      rs = pstmt.executeQuery();
      rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
      if (rs.next()) {
        info = rsTools.ResultToBean(rs, AutoTaskExeResult.class);
      }

    } catch (Exception ex) {
      info = null;
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return info;
  }
  
  /**
   * 根据主流程实例ID查询任务运行结果，按主流程实例ID分组
   * 
   * @return
   */
  public HashMap<String, List<AutoTaskExeResult>> queryInfoByProcessMainInstId(List<String> instanceIds) {
    AutoTaskExeResult info = null;
    HashMap<String, List<AutoTaskExeResult>> resMap = new HashMap<String, List<AutoTaskExeResult>>();
    if (instanceIds == null || instanceIds.isEmpty()) {
      return resMap;
    }
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ResultSetTools rsTools = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      // Auto-commit is switched off so the staged IDs and the join below run in one transaction.
      conn.setAutoCommit(false);
      String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
      pstmt = conn.prepareStatement(tmpSql);
      for (String code:instanceIds) {
        // Blank IDs are skipped, so they never reach the staging table.
        if (StringUtil.IsNullOrEmpty(code))
          continue;
        pstmt.setString(1, code);
        pstmt.addBatch();
      }
      pstmt.executeBatch();
      pstmt.clearBatch();
      pstmt.close();
      // Result rows are joined to the staged codes on the main process instance ID column.
      sql = " SELECT T.* FROM T_T_TASK_EXE_RESULT T,R_S_FAST_CODE R WHERE T.C_MIAN_PROC_INST_ID = R.C_CODE ";
      pstmt = conn.prepareStatement(sql);
      rs = pstmt.executeQuery();
      rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
      // Rows are grouped by main instance ID in result-set order. For example, for IDs A and B,
      // rows A1, B1, A2 arrive as {A=[A1, A2], B=[B1]}. An ID with no rows gets no key.
      while (rs.next()) {
        info = rsTools.ResultToBean(rs, AutoTaskExeResult.class);
        String key = info.getProcMainInstId();
        if (!resMap.containsKey(key)) {
          List<AutoTaskExeResult> list = new ArrayList<AutoTaskExeResult>();
          list.add(info);
          resMap.put(key, list);
        } else {
          List<AutoTaskExeResult> list = resMap.get(key);
          list.add(info);
        }
      }
      conn.commit();
      conn.setAutoCommit(true);
    } catch (Exception ex) {
      info = null;
      logger.error("查询失败：" + ex.getMessage());
      // After a failure, the returned map still holds the groups built so far, and endTransFinal
      // is told the transaction is open.
      DbFun.endTransFinal(conn, true);
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return resMap;
  }

  /**
   * 查询任务执行结果表历史数据
   */
  public List<AutoTaskExeResult> queryHisTaskResult(String dateNow, int taskNumber){
    // dateNow is bound as a string and taskNumber as an int. Only process code, instance ID, task
    // ID and task instance ID are filled in, and every other field keeps its default.
    List<AutoTaskExeResult> infoList = new ArrayList<AutoTaskExeResult>();
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    try{
      conn = this.loadNewConnection();
      sql = ((AutoTaskExeResultSqlBuilder) sqlbuilder).queryHisTaskResult();
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,dateNow);
      pstmt.setInt(2,taskNumber);
      rs = pstmt.executeQuery();
      while(rs.next()){
        AutoTaskExeResult info = new AutoTaskExeResult();
        info.setProcessCode(rs.getString("C_PROCESS_CODE"));
        info.setProcInstId(rs.getString("C_PROC_INST_ID"));
        info.setTaskId(rs.getString("C_TASK_ID"));
        info.setTaskInstId(rs.getString("C_TASK_INST_ID"));
        infoList.add(info);
      }
    }catch (Exception ex){
      logger.error("查询失败：" + ex.getMessage());
    }finally{
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return infoList;
  }
  
  /**
   * 根据instanceId和TaskNodeKey删除表中数据
   * @param procInstId 流程实例ID
   * @param deletedTaskNodeKeys 任务key
   * 
   */
  public void deleteByProcInstIdAndTaskNodeKey(String procInstId, List<String> deletedTaskNodeKeys) {
    // Null, an empty key list or a blank procInstId is logged and the method returns without
    // opening a connection.
    if (deletedTaskNodeKeys == null || StringUtil.IsNullOrEmpty(procInstId) || deletedTaskNodeKeys.size() == 0) {
      logger.error("任务执行结果数据不符合规范");
      return;
    }
    Connection c = null;
    PreparedStatement ps = null;
    boolean bTrans = false;
    try {
      String[] nodeKeysArray = deletedTaskNodeKeys.toArray(new String[0]);
      c = DbPoolFactory.getInstance().getPool().getConnection();
      c.setAutoCommit(bTrans);
      String sql = ((AutoTaskExeResultSqlBuilder) sqlbuilder).deleteByProcInstIdAndTaskNodeKey();
      bTrans = true;
      ps = c.prepareStatement(sql);
      int index = 1;
      ps.setString(index++, procInstId);
      // The whole key list is bound as a single array parameter that OraDbTool builds on the same
      // connection. The number of placeholders therefore does not depend on how many keys there
      // are.
      ps.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(nodeKeysArray, c));
      ps.executeUpdate();
      c.commit();
      c.setAutoCommit(bTrans);
      bTrans = false;
    } catch (Exception ex) {
      logger.error("删除任务执行结果出错" + ex.getMessage());
    } finally {
    	// The statement is closed before the transaction is ended and the connection released.
    	closeStatementFinal(ps);
      DbFun.endTransFinal(c, bTrans);
      DbFun.releaseConnection(c);
    }
  }
  
  /**
   * 根据instanceId删除表中数据
   * @param procInstId 流程实例ID
   * 
   */
  public void deleteByProcInstId(String procInstId) {
    // This follows the same bTrans pattern as the other deletes. A single statement removes every
    // row of the instance, and a failure is only logged.
    if (StringUtil.IsNullOrEmpty(procInstId)) {
      logger.error("任务执行结果数据不符合规范");
      return;
    }
    Connection c = null;
    PreparedStatement ps = null;
    boolean bTrans = false;
    try {
      c = DbPoolFactory.getInstance().getPool().getConnection();
      c.setAutoCommit(bTrans);
      String sql = ((AutoTaskExeResultSqlBuilder) sqlbuilder).deleteByProcInstId();
      bTrans = true;
      ps = c.prepareStatement(sql);
      int index = 1;
      ps.setString(index++, procInstId);
      ps.executeUpdate();
      c.commit();
      c.setAutoCommit(bTrans);
      bTrans = false;
    } catch (Exception ex) {
      logger.error("删除任务执行结果出错" + ex.getMessage());
    } finally {
    	closeStatementFinal(ps);
      DbFun.endTransFinal(c, bTrans);
      DbFun.releaseConnection(c);
    }
  }

  /**
   * 根据流程实例ID列表查询历史任务执行结果
   */
  public List<AutoTaskExeResult> queryHisTaskResult(List<String> procInstList, int taskNumber){
    // A null list throws inside the try block and is logged, which returns an empty list. As in
    // the main-instance query, blank IDs are skipped and staging and reading share one
    // transaction.
    List<AutoTaskExeResult> infoList = new ArrayList<AutoTaskExeResult>();
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    try{
      conn = this.loadNewConnection();
      conn.setAutoCommit(false);
      String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
      pstmt = conn.prepareStatement(tmpSql);
      for (String code:procInstList) {
        if (StringUtil.IsNullOrEmpty(code))
          continue;
        pstmt.setString(1, code);
        pstmt.addBatch();
      }
      pstmt.executeBatch();
      pstmt.clearBatch();
      pstmt.close();
      sql = ((AutoTaskExeResultSqlBuilder) sqlbuilder).queryHisTaskResultByProcInstId();
      pstmt = conn.prepareStatement(sql);
      rs = pstmt.executeQuery();
      // Rows are mapped by hand into the same four fields as the date-based overload.
      while(rs.next()){
        AutoTaskExeResult info = new AutoTaskExeResult();
        info.setProcessCode(rs.getString("C_PROCESS_CODE"));
        info.setProcInstId(rs.getString("C_PROC_INST_ID"));
        info.setTaskId(rs.getString("C_TASK_ID"));
        info.setTaskInstId(rs.getString("C_TASK_INST_ID"));
        infoList.add(info);
      }
      // Auto-commit is restored here on success; on failure the catch rolls back and restores it.
      conn.commit();
      conn.setAutoCommit(true);
    }catch (Exception ex){
      logger.error("查询失败：" + ex.getMessage());
      // After a failure, endTransFinal is told the transaction is open, and the rows read so far
      // are still returned.
      DbFun.endTransFinal(conn, true);
    }finally{
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return infoList;
  }
  
  /***
   * 使用流程定义编码，版本号，任务ID查询任务运行结果表，
   * 返回结果状态
   * @param relaProcessNoversionCode 流程编码+版本号
   * @param relaMutiTaskId 任务ID
   * @param relaExeDate 当前日期
   * @param portCode
   * @return 结果状态，无记录时为UNSTART；参数为空时返回null
   */
  public String queryProcInstResultInfoByProcessNoversionAndTaskIdAndBizdate(
      String relaProcessNoversionCode, String relaMutiTaskId, String relaExeDate, String portCode) {
		// Unlike the single-task lookup, the default here is UNSTART. No matching row, or a
		// failure after the argument check, returns UNSTART. Null comes only from a blank
		// argument, and portCode is required here too.
		String resultCode = "UNSTART";
    if (StringUtil.IsNullOrEmpty(relaProcessNoversionCode) || StringUtil.IsNullOrEmpty(relaMutiTaskId) || StringUtil.IsNullOrEmpty(relaExeDate) || StringUtil.IsNullOrEmpty(portCode)) {
      return null;
    }
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String sql = "";
    try {
      conn = this.loadNewConnection();
      sql = ((AutoTaskExeResultSqlBuilder) sqlbuilder).queryProcInstResultInfoByProcessNoversionAndTaskIdAndBizdate(portCode);
      pstmt = conn.prepareStatement(sql);
      // The order here is process code, date, then port code. This differs from the single-task
      // query, where the port code comes before the date.
      int i = 1;
      pstmt.setString(i++, relaProcessNoversionCode);
      pstmt.setString(i++, relaExeDate);
      if(!StringUtil.IsNullOrEmpty(portCode)){
        pstmt.setString(i++, portCode);
      }
      rs = pstmt.executeQuery();
      if (rs.next()) {
      	// A matching row whose c_status is null makes the method return null.
      	resultCode = rs.getString("c_status");
      }
    } catch (Exception ex) {
      logger.error("查询失败：" + ex.getMessage());
    } finally {
      closeResultSetFinal(rs);
      closeStatementFinal(pstmt);
      releaseConnection(conn);
    }
    return resultCode;
	}
  
}
