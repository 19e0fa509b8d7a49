/*
 * Produces synonym and grant SQL plus dictionary queries for synonyms, tables, sequences and
 * under-granted names, executing nothing. The create and grant strings end in a semicolon and
 * newline, unlike the queries, and only getSelectGrantSql escapes its argument.
 */
package com.brabelor.fast.db.upgrade.bulider.impl;

import com.brabelor.fast.db.upgrade.bulider.IBuilder;

import java.util.List;

public class SynonymBuilder implements IBuilder{
   public SynonymBuilder() {
   }

   @Override
   public String getCreateSql(String synName, String logTableName) {
      // CREATE OR REPLACE lets the same script run again over an existing synonym without failing.
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" CREATE OR REPLACE SYNONYM  ");
      sqlBuf.append(synName);
      sqlBuf.append(" FOR ");
      sqlBuf.append(logTableName);
      sqlBuf.append(";\n");
      return sqlBuf.toString();
   }

   @Override
   public String getGrantSql(String tableName, String owner) {
      StringBuffer sqlBuf = new StringBuffer("");
      // Any name starting with SEQ is treated as a sequence and gets SELECT only, e.g. SEQ_ORDER
      // gives GRANT SELECT ON SEQ_ORDER TO owner; every other name gets all four table privileges.
      if (tableName.startsWith("SEQ")) {
         sqlBuf.append(" GRANT SELECT ON ");
      } else {
         sqlBuf.append(" GRANT SELECT,UPDATE,DELETE,INSERT ON ");
      }
      sqlBuf.append(tableName);
      sqlBuf.append(" TO ");
      sqlBuf.append(owner);
      sqlBuf.append(";\n");
      return sqlBuf.toString();
   }

   public String getSelectGrantSql(String owner){
      StringBuffer sqlBuf = new StringBuffer(" select distinct table_name from user_tab_privs a ");
      sqlBuf.append(" where ");
      // Keeps synonyms of this schema that point at its own tables and have fewer than four rows
      // in user_tab_privs, counted across all grantees, i.e. fewer than getGrantSql grants on a
      // table.
      sqlBuf.append(" a.table_name in(select synonym_name from user_synonyms ");
      sqlBuf.append(" where table_name in (select table_name from user_tables) ");
      sqlBuf.append(" ) and ");
      sqlBuf.append(" a.owner ='");
      // 转义单引号，防止拼接出错误的 SQL
      sqlBuf.append(owner == null ? null : owner.replace("'", "''"));
      sqlBuf.append("' and ");
      sqlBuf.append("(select count(*) as CNT from user_tab_privs where table_name = a.table_name)<4");
      return sqlBuf.toString();
   }

   @Override
   public String getSelectSql(List<String> paraNameList) {
      // paraNameList is ignored and an empty string is returned.
      StringBuffer sqlBuf = new StringBuffer();
      return sqlBuf.toString();
   }

   // 查找当前同义词
   public String findSynonym() {
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" select synonym_name from user_synonyms");
      return sqlBuf.toString();
   }

   // 查找表
   public String findLogTables() {
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" select table_name from user_tables a where  ");
      sqlBuf.append(" table_name not like '%_BAK' and table_name like 'T_%'");
      return sqlBuf.toString();
   }

   // 查找序列
   public String findLogSeq() {
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" select sequence_name from user_sequences where sequence_name like 'SEQ_%'");
      return sqlBuf.toString();
   }

   // 查找对象（表、序列）
   public String findLogObject() {
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" select object_name,object_type from user_objects a where object_type in ");
      sqlBuf.append(" ('TABLE', 'SEQUENCE') ");
      sqlBuf.append(" and a.object_name not like '%_BAK'");
      return sqlBuf.toString();
   }

   @Override
   public String getUpdateSql(String tableName, String owner) {
      return null;
   }

}
