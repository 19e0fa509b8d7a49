/*
 * Builds Oracle sequence DDL and data-dictionary queries as strings, executing nothing.
 * getCreateSql weighs the name's length before emitting CREATE SEQUENCE, getUpdateSql puts a DROP
 * in front of that output, and getAdjustSequencesSql emits a script that jumps a sequence forward.
 * The query builders find tables with an ID_ or C_IDEN column and match them to sequences by
 * rewriting sequence names with REPLACE; the prefix goes through escapeLiteral, while object and
 * column names are inserted as given.
 */
package com.brabelor.fast.db.upgrade.bulider.impl;

import com.brabelor.fast.db.upgrade.bulider.IBuilder;

import java.util.List;

/**
 * <p>Description: 序列sql构造器 </p>
 */
public class SequenceBuilder implements IBuilder{
   public SequenceBuilder() {
   }

   // 转义 SQL 字符串字面量中的单引号
   private static String escapeLiteral(String value) {
      // A null value stays null; otherwise each quote is doubled, so AB'C becomes AB''C.
      return value == null ? null : value.replace("'", "''");
   }

   @Override
   public String getCreateSql(String seqName, String minVal) {
      // seqName must be non-null because it is trimmed below; a missing or blank minVal becomes 1
      // and serves as both MINVALUE and START WITH.
      if (minVal == null || minVal.trim().length() == 0) {
         minVal = "1";
      }
      // 判断长度，超过30不允许创建
      String seqNameTrim = seqName.trim();
      // Each character in this range counts two and any other counts one, on the trimmed name,
      // e.g. SEQ_订单 weighs 4 + 2×2 = 8; above 30 the method returns an empty string.
      String chinese = "[\u4e00-\u9fa5]";
      int length = 0;
      for (int i = 0; i < seqNameTrim.length(); i++) {
         String temp = seqNameTrim.substring(i, i + 1);
         if (temp.matches(chinese)) {
            length += 2;
         } else {
            length++;
         }
      }
      if (length > 30) {
         return "";
      }
      // The untrimmed name is appended, and the statement ends in a newline with no semicolon.
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" CREATE SEQUENCE ").append(seqName);
      sqlBuf.append(" MINVALUE ");
      sqlBuf.append(minVal);
      sqlBuf.append(" MAXVALUE 9999999999999999999999999999 INCREMENT BY 1 START WITH ");
      sqlBuf.append(minVal);
      sqlBuf.append(" CACHE 10");
      sqlBuf.append("\n");
      return sqlBuf.toString();
   }

   @Override
   public String getGrantSql(String tableName, String owner) {
      return null;
   }

   @Override
   public String getSelectSql(List<String> paraNameList) {
      // paraNameList is not read; tables are excluded when they are views or when some sequence
      // name with SEQU replaced by T equals them.
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" select distinct a.table_name from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
      sqlBuf.append(" and a.table_name not in(select view_name from user_views)");
      sqlBuf.append(" and a.table_name not in (select view_name from user_views UNION ALL select REPLACE(sequence_name,'SEQU','T') from user_sequences)");
      sqlBuf.append(" and a.table_name not like '%_BAK'");
      return sqlBuf.toString();
   }

   public String getNotExistsSql(String pre) {
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" select distinct a.table_name from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
      sqlBuf.append(" and a.table_name not like '%_BAK'");
      // Prefix plus underscore is swapped for T_, e.g. pre SEQU maps SEQU_ORDER to T_ORDER,
      // excluding that table; the escape makes the LIKE underscore literal.
      sqlBuf.append(" and a.table_name not in (select REPLACE(sequence_name,'");
      sqlBuf.append(escapeLiteral(pre) + "_");
      sqlBuf.append("','T_') from user_sequences where sequence_name like 'SEQU\\_%' ESCAPE '\\')");
      return sqlBuf.toString();
   }

   public String getNotExistsSqlForLog(String pre) {
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" select distinct a.table_name from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
      sqlBuf.append(" and a.table_name not like '%_BAK'");
      sqlBuf.append(" and a.table_name like 'T\\_%' ESCAPE '\\'");
      // Here prefix plus underscore is removed outright, e.g. pre SEQ maps SEQ_T_LOG to T_LOG.
      sqlBuf.append(" and a.table_name not in (select REPLACE(sequence_name,'");
      sqlBuf.append(escapeLiteral(pre) + "_");
      sqlBuf.append("','') from user_sequences where sequence_name like 'SEQ\\_%' ESCAPE '\\')");
      return sqlBuf.toString();
   }


   public String getExistsSql(String pre) {
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" select distinct a.table_name , COLUMN_NAME from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
      sqlBuf.append(" and a.table_name not like '%_BAK'");
      // The bare prefix becomes T across all sequences, e.g. pre SEQU gives T_ORDER from
      // SEQU_ORDER; rows carry the id column too.
      sqlBuf.append(" and a.table_name in (select REPLACE(sequence_name,'");
      sqlBuf.append(escapeLiteral(pre));
      sqlBuf.append("','T') from user_sequences)");
      return sqlBuf.toString();
   }

   public String getSeqTable() {
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" select distinct a.table_name , COLUMN_NAME from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
      sqlBuf.append(" and a.table_name not like '%_BAK'");
      // The placeholder must be bound to a collection of table names that TABLE() can unnest.
      sqlBuf.append(" and a.table_name in (select * from table(?)) ");
      return sqlBuf.toString();
   }

   public String getExistsSqlWithFilter(String pre) {
      StringBuffer sqlBuf = new StringBuffer();
      sqlBuf.append(" select distinct a.table_name , COLUMN_NAME from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
      sqlBuf.append(" and a.table_name not like '%_BAK'");
      sqlBuf.append(" and a.table_name in (select REPLACE(sequence_name,'");
      sqlBuf.append(escapeLiteral(pre));
      sqlBuf.append("','T') from user_sequences)");
      sqlBuf.append(" and a.table_name in (select * from table(?)) ");
      return sqlBuf.toString();
   }

   public String getErrID(String tableName, String idCol, String seqName) {
      StringBuffer sqlBuf = new StringBuffer();
      // Yields MAX(idCol)+1 over ids above the sequence's last_number, or NULL when none exceed
      // it.
      sqlBuf.append(" select Max(").append(idCol).append(")+1 from ").append(tableName);
      sqlBuf.append(" where ").append(idCol).append(" is not null and ").append(idCol);
      sqlBuf.append(" > (select last_number from user_sequences where sequence_name='");
      sqlBuf.append(escapeLiteral(seqName)).append("')");
      sqlBuf.append(" and ");
      sqlBuf.append("length(").append(idCol).append(") > 0 ");
      return sqlBuf.toString();
   }

   @Override
   public String getUpdateSql(String seqName, String minVal) {
      // When the name weighs over 30, getCreateSql returns empty and only the DROP line remains.
      StringBuffer sqlBuf = new StringBuffer(" DROP SEQUENCE ");
      sqlBuf.append(seqName).append("\n");
      sqlBuf.append(this.getCreateSql(seqName, minVal));
      return sqlBuf.toString();
   }

   public String getErrID() {
      StringBuffer sqlBuf = new StringBuffer();
      // Four positional binds in order: the to_number value, the TABLE() collection, that value
      // again, the sequence name.
      sqlBuf.append(" select Max(to_number(?)) from TABLE(?)");
      sqlBuf.append(" where to_number(?)");
      sqlBuf.append(" > (select last_number from user_sequences where sequence_name= ?");
      sqlBuf.append(")");
      return sqlBuf.toString();
   }

    /**
    * 调整序列值
    * @param sName String
    * @param format String
    * @return String
    */
   public String getAdjustSequencesSql(String sName, String format){
      // Three statements on separate lines: increment by format, one NEXTVAL to jump that far,
      // then back to increment 1 with CACHE 20; format 500 moves the sequence forward by 500.
      StringBuffer sb = new StringBuffer();
      sb.append(" ALTER SEQUENCE " + sName + " INCREMENT BY " + format + " NOCACHE;");
      sb.append("\n");
      sb.append(" SELECT " + sName + ".NEXTVAL FROM DUAL; ");
      sb.append("\n");
      sb.append(" ALTER SEQUENCE " + sName + " INCREMENT BY 1 CACHE 20; ");
      return sb.toString();
   }
}
