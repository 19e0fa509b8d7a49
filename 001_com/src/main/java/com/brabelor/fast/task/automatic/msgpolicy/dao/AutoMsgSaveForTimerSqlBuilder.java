/*
 * Supplies Oracle-style SQL text for the timed-message staging tables: inserts, date-bounded
 * queries and deletes on the message table and its detail table. Of the SQLBuilder methods only
 * getTableName returns a value; the rest return null, and the DAO calls the specific methods below
 * instead. C_CREATE_TIME is compared through to_date in 'yyyy-mm-dd hh24:mi:ss' form, so stored
 * values must follow that pattern. Several statements add an optional process filter whose
 * trailing placeholder exists only when the process code is non-empty and not "global", so the
 * caller must bind that extra value only in that case.
 */
package com.brabelor.fast.task.automatic.msgpolicy.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * 入库到临时表sql builder
 *
 */
public class AutoMsgSaveForTimerSqlBuilder implements SQLBuilder {
   public String buildInsertSql(DBNameResolver dbNameResolver) {
      return null;
   }

   public String buildUpdateSql(DBNameResolver dbNameResolver) {
      return null;
   }

   public String buildDeleteSql(DBNameResolver dbNameResolver) {
      return null;
   }

   public String buildSelectSql(DBNameResolver dbNameResolver) {
      return null;
   }

   public String getTableName(DBNameResolver dbNameResolver) {
      return "T_T_AUTO_MSG";
   }

   public String getColumnNameByProperty(DBNameResolver dbNameResolver,
      String name) {
      return null;
   }

   public String getRecycleTableName(DBNameResolver dbNameResolver) {
      return null;
   }

   public String getLogSequenceName(DBNameResolver dbNameResolver) {
      return null;
   }

   public String getQueryConditionSql(List<String> paraNameList) throws Exception {
      return null;
   }

   public String getQueryConditionCountSql(List<String> paraNameList)
      throws Exception {
      return null;
   }

   /**
    * insertContentSql
    *
    * @return String
    */
   public String insertContentSql() {
      // C_IDEN comes from sequence sequ_t_auto_msg.nextval, which leaves ten placeholders bound by
      // position, from process code through batch id.
      return " insert into T_T_AUTO_MSG (C_IDEN, C_PROCESS_CODE, C_MSG_CODE, C_MSG_NAME, "
         + "C_MSG_POLICY, C_MSG_SEND_TYPE, C_MSG_TO_EMAIL, C_MSG_TO_USER, C_MSG_CONTENT, "
         + "C_CREATE_TIME, C_BATCH_ID) values "
         + "(sequ_t_auto_msg.nextval, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
   }

   /**
    * insertContentDetailSql
    *
    * @return String
    */
   public String insertContentDetailSql() {
      // Detail rows take their key from their own sequence and bind batch id, instance name,
      // policy and creation time in that order.
      return " insert into T_T_AUTO_MSG_CONTENT (C_IDEN, C_BATCH_ID, C_INSTANCE_NAME, "
         + "C_MSG_POLICY, C_CREATE_TIME) values "
         + "(sequ_t_auto_msg_content.nextval, ?, ?, ?, ?) ";
   }

   /**
    * deleteContentSql
    *
    * @param processCode
    *            String
    * @return String
    */
   public String deleteContentSql(String processCode) {
      // Removes messages of one policy that were created strictly before the given time.
      StringBuilder builder = new StringBuilder();
      builder
         .append(" delete from t_t_auto_msg where to_date(C_CREATE_TIME,'yyyy-mm-dd hh24:mi:ss') < ")
         .append("to_date(?, 'yyyy-mm-dd hh24:mi:ss') and C_MSG_POLICY = ? ");
      if (!StringUtil.IsNullOrEmpty(processCode)
         && !"global".equalsIgnoreCase(processCode)) {
         // The subquery widens one process code to every code that shares its
         // c_process_code_noversion, so all versions of the process match; the inner select must
         // return at most one row for the = comparison to work.
         builder
            .append(" and c_process_code in ")
            .append(
               " (select p1.c_process_code from t_t_auto_process p1 where p1.c_process_code_noversion = ")
            .append(
               " (select p2.c_process_code_noversion from t_t_auto_process p2 where p2.c_process_code = ?)) ");
      }
      return builder.toString();
   }

   /**
    * deleteContentDetailSql
    *
    * @return String
    */
   public String deleteContentDetailSql() {
      return " delete from t_t_auto_msg_content where c_batch_id = ? ";
   }

   /**
    * queryMsgContentSql
    *
    * @param isDailyFalg
    *            boolean
    * @return String
    */
   public String queryMsgContentSql(boolean isDailyFalg) {
      // The daily form matches rows created on the same calendar day as the given time, whether
      // earlier or later. The other form matches only rows created strictly before it. With a
      // given time of 10:30, a row from 17:00 that day matches only the daily form.
      if (isDailyFalg) {
         return " select C_BATCH_ID, C_INSTANCE_NAME,C_MSG_POLICY,C_CREATE_TIME from T_T_AUTO_MSG_CONTENT "
            + "where to_char(to_date(C_CREATE_TIME, 'yyyy-MM-dd hh24:mi:ss'), 'yyyy-mm-dd') = to_char(to_date(?, 'yyyy-MM-dd hh24:mi:ss'), "
            + "'yyyy-mm-dd') AND C_MSG_POLICY = ? ";
      }
      return " select C_BATCH_ID, C_INSTANCE_NAME,C_MSG_POLICY,C_CREATE_TIME from T_T_AUTO_MSG_CONTENT where "
         + "to_date(C_CREATE_TIME, 'yyyy-MM-dd hh24:mi:ss') < to_date(?, 'yyyy-MM-dd hh24:mi:ss') AND C_MSG_POLICY = ? ";
   }

   /**
    * queryAutoMsgSql
    *
    * @param processCode
    *            String
    * @param isDailyFalg
    *            boolean
    * @return String
    */
   public String queryAutoMsgSql(String processCode, boolean isDailyFalg) {
      StringBuilder builder = new StringBuilder();
      if (isDailyFalg) {
         builder
            .append(" select * from T_T_AUTO_MSG where to_char(to_date(C_CREATE_TIME, 'yyyy-MM-dd hh24:mi:ss'), 'yyyy-mm-dd') = to_char(to_date(?, 'yyyy-MM-dd  hh24:mi:ss'),'yyyy-mm-dd') AND C_MSG_POLICY = ? ");
      } else {
         builder
            .append(" select * from T_T_AUTO_MSG where to_date(C_CREATE_TIME, 'yyyy-MM-dd hh24:mi:ss') < to_date(?, 'yyyy-MM-dd hh24:mi:ss') AND C_MSG_POLICY = ? ");
      }

      // Unlike the delete and batch-id statements, this filter compares C_PROCESS_CODE directly,
      // so only that exact process code is selected.
      if (!StringUtil.IsNullOrEmpty(processCode)
         && !"global".equalsIgnoreCase(processCode)) {
         builder.append(" and C_PROCESS_CODE = ? ");
      }
      return builder.toString();
   }

   /**
    * queryAutoMsgBatchIdSql
    *
    * @param processCode
    *            String
    * @return String
    */
   public String queryAutoMsgBatchIdSql(String processCode) {
      StringBuilder builder = new StringBuilder();
      // The time and policy condition is the same as in deleteContentSql, so the ids returned
      // belong to the rows that delete removes.
      builder
         .append(" select c_batch_id from T_T_AUTO_MSG where to_date(C_CREATE_TIME, 'yyyy-MM-dd hh24:mi:ss') < ")
         .append("to_date(?, 'yyyy-MM-dd hh24:mi:ss') AND C_MSG_POLICY = ? ");
      if (!StringUtil.IsNullOrEmpty(processCode)
         && !"global".equalsIgnoreCase(processCode)) {
         builder
            .append(" and c_process_code in ")
            .append(
               " (select p1.c_process_code from t_t_auto_process p1 where p1.c_process_code_noversion = ")
            .append(
               " (select p2.c_process_code_noversion from t_t_auto_process p2 where p2.c_process_code = ?)) ");
      }
      return builder.toString();
   }

   /**
    * deleteAllContentSql
    *
    * @param procCode
    *            String
    * @return String
    */
   public String deleteAllContentSql(String procCode) {
      StringBuilder builder = new StringBuilder();
      // "1 = 1" lets the optional condition begin with "and"; without a usable process code the
      // statement empties the whole table.
      builder.append(" delete from t_t_auto_msg where 1 = 1 ");
      if (!StringUtil.IsNullOrEmpty(procCode)
         && !"global".equalsIgnoreCase(procCode)) {
         builder
            .append(" and c_process_code in ")
            .append(
               " (select p1.c_process_code from t_t_auto_process p1 where p1.c_process_code_noversion = ")
            .append(
               " (select p2.c_process_code_noversion from t_t_auto_process p2 where p2.c_process_code = ?)) ");
      }
      return builder.toString();
   }

   /**
    * deleteAllContentDetailSql
    *
    * @param batchIds List<String>
    * @return String
    */
   public String deleteAllContentDetailSql(List<String> batchIds) {
      StringBuilder builder = new StringBuilder();
      builder.append(" delete from t_t_auto_msg_content ");
      // A null list yields an unfiltered delete of every detail row; otherwise the caller binds
      // the single c_batch_id placeholder once per execution.
      if (null != batchIds) {
         builder.append(" where c_batch_id = ? ");
      }
      return builder.toString();
   }

   /**
    * getAllAutoMsgBatchIdsByprocCodeSql
    *
    * @return String
    */
   public String getAllAutoMsgBatchIdsByprocCodeSql() {
      // The process-family filter is always present, so exactly one process code must be bound.
      StringBuilder builder = new StringBuilder();
      builder
         .append(" select c_batch_id from T_T_AUTO_MSG where ")
         .append(" c_process_code in ")
         .append(
            " (select p1.c_process_code from t_t_auto_process p1 where p1.c_process_code_noversion = ")
         .append(
            " (select p2.c_process_code_noversion from t_t_auto_process p2 where p2.c_process_code = ?)) ");
      return builder.toString();
   }
}
