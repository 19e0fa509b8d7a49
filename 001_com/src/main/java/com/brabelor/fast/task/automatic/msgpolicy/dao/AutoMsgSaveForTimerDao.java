/*
 * Persists timed messages and their per-instance detail rows into two staging tables, reads them
 * back grouped for sending, and removes them once handled. Every method takes a fresh connection
 * from the pool and gets its SQL text from the AutoMsgSaveForTimerSqlBuilder held by the parent
 * class. It binds parameters by position and releases result sets, statements and the connection
 * in finally. The write methods turn auto-commit off so that message rows and detail rows are
 * inserted or deleted in a single commit. Query methods return null rather than an empty
 * collection when nothing matches, and any failure is rethrown as DataAccessException carrying the
 * cause message.
 */
package com.brabelor.fast.task.automatic.msgpolicy.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoMsg;
import com.brabelor.fast.task.support.automatic.pojo.AutoMsgContent;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入库到临时表dao
 *
 */
public class AutoMsgSaveForTimerDao extends GeneralDao {

   /**
    * 构造方法
    *
    * @param pool
    *            DbPool DataSource
    * @param sqlBuilder
    *            AutoMsgSaveForTimerSqlBuilder
    */
   public AutoMsgSaveForTimerDao(DbPool pool, SQLBuilder sqlBuilder) {
      super(pool, sqlBuilder);
      // The cast checks at construction that the supplied builder is an
      // AutoMsgSaveForTimerSqlBuilder, so a wrong builder fails here with ClassCastException
      // instead of inside a later call; every method below relies on that type.
      this.sqlbuilder = (AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder;
   }

   /**
    * 保存数据的实现方法
    *
    * @param resultList
    *            List<AutoMsg>
    * @return String
    */
   public String saveDate(List<AutoMsg> resultList) {

      // Inserts each AutoMsg as one message row plus one detail row per entry of its content
      // detail list, using two JDBC batches on one connection; nothing is committed until both
      // batches have run, and an empty string is returned on success.
      Connection conn = null;
      PreparedStatement pst = null;
      PreparedStatement pstmt = null;
      String sql = "";
      try {
         conn = this.loadNewConnection();
         // Auto-commit is off so the message and detail batches commit together; it is switched
         // back on before the connection is released.
         conn.setAutoCommit(false);
         sql = ((AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder)
            .insertContentSql();
         pst = conn.prepareStatement(sql);
         sql = ((AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder)
            .insertContentDetailSql();
         pstmt = conn.prepareStatement(sql);
         int index = 1;
         for (AutoMsg autoMsg : resultList) {
            // The parameter index restarts at 1 for every message; the ten values follow the
            // placeholder order of insertContentSql, and C_IDEN is filled from the sequence.
            index = 1;
            pst.setString(index++, autoMsg.getC_PROCESS_CODE());
            pst.setString(index++, autoMsg.getC_MSG_CODE());
            pst.setString(index++, autoMsg.getC_MSG_NAME());
            pst.setString(index++, autoMsg.getC_MSG_POLICY());
            pst.setString(index++, autoMsg.getC_MSG_SEND_TYPE());
            pst.setString(index++, autoMsg.getC_MSG_TO_EMAIL());
            pst.setString(index++, autoMsg.getC_MSG_TO_USER());
            pst.setString(index++, autoMsg.getC_MSG_CONTENT());
            pst.setString(index++, autoMsg.getC_CREATE_TIME());
            pst.setString(index++, autoMsg.getC_BATCH_ID());
            pst.addBatch();
            // A null or empty detail list adds no detail rows; each detail row binds its own batch
            // id rather than taking the parent message's.
            if (autoMsg.getContentDetail() != null
               && autoMsg.getContentDetail().size() > 0) {
               for (AutoMsgContent autoMsgContent : autoMsg.getContentDetail()) {
                  pstmt.setString(1, autoMsgContent.getC_BATCH_ID());
                  pstmt.setString(2, autoMsgContent.getC_INSTANCE_NAME());
                  pstmt.setString(3, autoMsgContent.getC_MSG_POLICY());
                  pstmt.setString(4, autoMsgContent.getC_CREATE_TIME());
                  pstmt.addBatch();
               }
            }
         }
         // The message batch runs before the detail batch, and the commit comes only after both
         // succeed.
         pst.executeBatch();
         pst.clearBatch();
         pstmt.executeBatch();
         pstmt.clearBatch();
         conn.commit();
         conn.setAutoCommit(true);
      } catch (Exception ex) {
         throw new DataAccessException("定时发送消息插入失败" + ex.getMessage(), ex);
      } finally {
         closeStatementFinal(pst, pstmt);
         this.releaseConnection(conn);
      }
      return "";
   }

   /**
    * 事务处理: 删除消息定时发送记录及其详情
    *
    * @param currentTime
    *            String
    * @param msgPolicy
    *            String
    * @param processCode
    *            String
    * @param autoMsgBatchIds
    *            List<String>
    * @return String
    */
   public String deleteData(String currentTime, String msgPolicy,
      String processCode, List<String> autoMsgBatchIds) {

      // Deletes messages created before currentTime under msgPolicy, optionally limited to one
      // process family, then deletes the detail rows for each given batch id, all in one commit.
      Connection conn = null;
      PreparedStatement pst = null;
      PreparedStatement psmt = null;
      String sql = "";
      try {
         conn = this.loadNewConnection();
         conn.setAutoCommit(false);
         // 0、 delete消息定时发送记录
         sql = ((AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder)
            .deleteContentSql(processCode);
         pst = conn.prepareStatement(sql);
         pst.setString(1, currentTime);
         pst.setString(2, msgPolicy);
         // The third value is bound under exactly the test the builder uses to append its process
         // subquery, so the bound values match the placeholders; a null, empty or "global" process
         // code removes the filter.
         if (!StringUtil.IsNullOrEmpty(processCode)
            && !"global".equalsIgnoreCase(processCode)) {
            pst.setString(3, processCode);
         }
         pst.executeUpdate();
         // 1、 delete消息定时发送记录详情
         if (autoMsgBatchIds != null) {
            sql = ((AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder)
               .deleteContentDetailSql();
            psmt = conn.prepareStatement(sql);
            for (String batchId : autoMsgBatchIds) {
               psmt.setString(1, batchId);
               psmt.addBatch();
            }
            psmt.executeBatch();
            psmt.clearBatch();
         }
         conn.commit();
         conn.setAutoCommit(true);
      } catch (Exception ex) {
         throw new DataAccessException("定时发送消息删除失败" + ex.getMessage(), ex);
      } finally {
         closeStatementFinal(pst, psmt);
         this.releaseConnection(conn);
      }
      return "";
   }

   /**
    * 查询消息定时发送记录详情
    *
    * @param currentTime
    *            String
    * @param msgPolicy
    *            String
    * @param isDailyFalg
    *            boolean
    * @return Map<String,List<String>>
    */
   public Map<String, List<String>> queryMsgContent(String currentTime,
      String msgPolicy, boolean isDailyFalg) {

      // Reads detail rows created on the same day as currentTime or before it, depending on
      // isDailyFalg, and groups instance names by batch id. For example, rows (B1,a), (B1,b) and
      // (B2,c) give {B1:[a,b], B2:[c]}.
      Connection conn = null;
      PreparedStatement pst = null;
      ResultSet rs = null;
      String sql = "";
      Map<String, List<String>> rootMap = null;
      try {
         conn = this.loadNewConnection();
         sql = ((AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder)
            .queryMsgContentSql(isDailyFalg);
         pst = conn.prepareStatement(sql);
         pst.setString(1, currentTime);
         pst.setString(2, msgPolicy);
         rs = pst.executeQuery();
         while (rs.next()) {
            // The map is created only when the first row arrives, so the caller receives null, not
            // an empty map, when no row matches.
            if (rootMap == null) {
               rootMap = new HashMap<String, List<String>>();
            }
            this.tryPutValueIntoMapAsList(rootMap, rs.getString("C_BATCH_ID"),
               rs.getString("C_INSTANCE_NAME"));
         }
      } catch (Exception ex) {
         throw new DataAccessException("定时发送消息查询失败" + ex.getMessage(), ex);
      } finally {
         closeResultSetFinal(rs);
         closeStatementFinal(pst);
         this.releaseConnection(conn);
      }
      return rootMap;
   }

   /**
    * 查询待发送的消息内容
    *
    * @param currentTime
    *            String
    * @param msgPolicy
    *            String
    * @param processCode
    *            String
    * @param isDailyFalg
    *            boolean
    * @return Map<String,Map<String,List<AutoMsg>>>
    */
   public Map<String, Map<String, List<AutoMsg>>> queryAutoMsg(
      String currentTime, String msgPolicy, String processCode,
      boolean isDailyFalg) {

      // Builds a two-level grouping of pending messages: first by recipient email, then by message
      // code within each email.
      Connection conn = null;
      PreparedStatement pst = null;
      ResultSet rs = null;
      String sql = "";
      Map<String, Map<String, List<AutoMsg>>> resultMap = null;
      Map<String, List<AutoMsg>> rootMap = new HashMap<String, List<AutoMsg>>();
      try {
         conn = this.loadNewConnection();
         sql = ((AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder)
            .queryAutoMsgSql(processCode, isDailyFalg);
         pst = conn.prepareStatement(sql);
         pst.setString(1, currentTime);
         pst.setString(2, msgPolicy);
         // The third value is bound only when queryAutoMsgSql appended its process-code condition,
         // which uses the same test.
         if (!StringUtil.IsNullOrEmpty(processCode)
            && !"global".equalsIgnoreCase(processCode)) {
            pst.setString(3, processCode);
         }
         rs = pst.executeQuery();
         while (rs.next()) {
            AutoMsg autoMsg = new AutoMsg();
            autoMsg.setC_IDEN(rs.getString("C_IDEN"));
            autoMsg.setC_BATCH_ID(rs.getString("C_BATCH_ID"));
            autoMsg.setC_CREATE_TIME(rs.getString("C_CREATE_TIME"));
            autoMsg.setC_MSG_CODE(rs.getString("C_MSG_CODE"));
            autoMsg.setC_MSG_NAME(rs.getString("C_MSG_NAME"));
            autoMsg.setC_MSG_CONTENT(rs.getString("C_MSG_CONTENT"));
            autoMsg.setC_MSG_POLICY(rs.getString("C_MSG_POLICY"));
            autoMsg.setC_MSG_SEND_TYPE(rs.getString("C_MSG_SEND_TYPE"));
            autoMsg.setC_MSG_TO_EMAIL(rs.getString("C_MSG_TO_EMAIL"));
            autoMsg.setC_PROCESS_CODE(rs.getString("C_PROCESS_CODE"));
            autoMsg.setC_MSG_TO_USER(rs.getString("C_MSG_TO_USER"));
            // The first pass groups by C_MSG_TO_EMAIL; rows that share an email keep result-set
            // order within their list.
            this.tryPutValueIntoMapAsList(rootMap,
               rs.getString("C_MSG_TO_EMAIL"), autoMsg);
         }
         // The second pass regroups each email's list by message code. For example, email E with
         // messages of codes M1, M1 and M2 becomes {E: {M1:[2 messages], M2:[1 message]}}.
         // resultMap stays null when the query returned no rows.
         if (rootMap.size() > 0) {
            resultMap = new HashMap<String, Map<String, List<AutoMsg>>>();
            for (Map.Entry<String, List<AutoMsg>> entry : rootMap.entrySet()) {
               Map<String, List<AutoMsg>> tempMap = new HashMap<String, List<AutoMsg>>();
               for (AutoMsg autoMsg : entry.getValue()) {
                  this.tryPutValueIntoMapAsList(tempMap,
                     autoMsg.getC_MSG_CODE(), autoMsg);
               }
               resultMap.put(entry.getKey(), tempMap);
            }
         }
      } catch (Exception ex) {
         throw new DataAccessException("定时发送消息查询失败" + ex.getMessage(), ex);
      } finally {
         closeResultSetFinal(rs);
         closeStatementFinal(pst);
         this.releaseConnection(conn);
      }
      return resultMap;
   }

   /**
    * 查询指定条件下待发送消息的批次id
    *
    * @param currentTime
    *            String
    * @param msgPolicy
    *            String
    * @param processCode
    *            String
    * @return List
    * @see List
    */
   public List<String> queryAutoMsgBatchId(String currentTime,
      String msgPolicy, String processCode) {

      // Lists the batch ids of messages created before currentTime under msgPolicy, using the same
      // optional process-family filter as the message delete in deleteData.
      Connection conn = null;
      PreparedStatement pst = null;
      ResultSet rs = null;
      String sql = "";
      List<String> rootList = null;
      try {
         conn = this.loadNewConnection();
         sql = ((AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder)
            .queryAutoMsgBatchIdSql(processCode);
         pst = conn.prepareStatement(sql);
         pst.setString(1, currentTime);
         pst.setString(2, msgPolicy);
         if (!StringUtil.IsNullOrEmpty(processCode)
            && !"global".equalsIgnoreCase(processCode)) {
            pst.setString(3, processCode);
         }
         rs = pst.executeQuery();
         while (rs.next()) {
            // The list is created only on the first row, so null is returned when no id matches.
            if (rootList == null) {
               rootList = new ArrayList<String>();
            }
            rootList.add(rs.getString("c_batch_id"));
         }
      } catch (Exception ex) {
         throw new DataAccessException("定时发送消息查询失败" + ex.getMessage(), ex);
      } finally {
         closeResultSetFinal(rs);
         closeStatementFinal(pst);
         this.releaseConnection(conn);
      }
      return rootList;
   }

   /**
    * tryPutValueIntoMapAsList
    *
    * @param rootMap
    *            Map<String,List<V>>
    * @param key
    *            String
    * @param value
    *            V
    */
   private <V> void tryPutValueIntoMapAsList(Map<String, List<V>> rootMap,
      String key, V value) {

      // Appends the value to the list under key, creating a one-element list the first time the
      // key is seen; values keep call order and duplicates are kept.
      if (!rootMap.containsKey(key)) {
         List<V> list = new ArrayList<V>();
         list.add(value);
         rootMap.put(key, list);
      } else {
         List<V> list = rootMap.get(key);
         list.add(value);
      }
   }

   /**
    * deleteAllData
    *
    * @param procCode
    *            String
    * @return String
    */
   public String deleteAllData(String procCode) {
      // Deletes messages and their detail rows in one commit. With a procCode it removes every
      // process sharing that code's version-less code; with a null or empty procCode it clears
      // both tables.
      Connection conn = null;
      PreparedStatement pst = null;
      PreparedStatement psmt = null;
      ResultSet rs = null;
      String sql = "";
      try {
         conn = this.loadNewConnection();
         conn.setAutoCommit(false);
         List<String> autoMsgBatchIds = null;
         // Batch ids are collected before the messages they come from are deleted; with no
         // procCode the list stays null.
         if (!StringUtil.IsNullOrEmpty(procCode)) {
            sql = ((AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder)
               .getAllAutoMsgBatchIdsByprocCodeSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, procCode);
            rs = pst.executeQuery();
            while (rs.next()) {
               if (autoMsgBatchIds == null) {
                  autoMsgBatchIds = new ArrayList<String>();
               }
               autoMsgBatchIds.add(rs.getString("c_batch_id"));
            }
            // Closed here because pst is reassigned below, and finally would close only the second
            // statement.
            pst.close();
         }
         sql = ((AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder)
            .deleteAllContentSql(procCode);
         pst = conn.prepareStatement(sql);
         if (!StringUtil.IsNullOrEmpty(procCode)) {
            pst.setString(1, procCode);
         }
         pst.executeUpdate();
         sql = ((AutoMsgSaveForTimerSqlBuilder) this.sqlbuilder)
            .deleteAllContentDetailSql(autoMsgBatchIds);
         psmt = conn.prepareStatement(sql);
         // With a procCode, one detail delete runs per collected batch id. If no message matched,
         // the SQL was built without a where clause and is not executed. Without a procCode, the
         // unfiltered statement clears the whole detail table.
         if (!StringUtil.IsNullOrEmpty(procCode)) {
            if (null != autoMsgBatchIds) {
               for (String batchId : autoMsgBatchIds) {
                  psmt.setString(1, batchId);
                  psmt.addBatch();
               }
               psmt.executeBatch();
               psmt.clearBatch();
            }
         } else {
            psmt.executeUpdate();
         }
         conn.commit();
         conn.setAutoCommit(true);
      } catch (Exception ex) {
         throw new DataAccessException("deleteAllData定时发送消息删除失败"
            + ex.getMessage(), ex);
      } finally {
         closeResultSetFinal(rs);
         closeStatementFinal(pst, psmt);
         this.releaseConnection(conn);
      }
      return "success";
   }
}
