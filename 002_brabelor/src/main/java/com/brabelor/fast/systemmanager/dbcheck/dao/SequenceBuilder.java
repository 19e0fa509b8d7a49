/*
 * Builds Oracle SQL text for creating sequences and for checking how they fit the tables with ID_
 * or C_IDEN columns. The query methods read USER_TAB_COLUMNS, user_sequences and user_views to
 * find tables that lack a matching sequence, have one, or hold IDs beyond its last_number. Tables
 * and sequences are paired by replacing a name prefix, and several methods leave placeholders for
 * the caller to bind.
 */
package com.brabelor.fast.systemmanager.dbcheck.dao;

import java.util.List;

public class SequenceBuilder implements IBuilder{
    public SequenceBuilder() {
    }

    /**
     * The second argument is the MINVALUE and START WITH value, not an owner; a null or blank
     * value becomes 1.
     */
    public String getCreateSql(String seqName,String minValue){
        if (minValue == null || minValue.trim().length() == 0){
            minValue = "1";
        }
        int len = 0;
        String seqName1 = seqName.trim();
        
        String Chinese = "[\u4e00-\u9fa5]";    //中文字正则匹配   
      	  
      	// 中文字符按2个长度计算，超过30则不生成
      	for (int i = 0;i < seqName1.length();i++){
      		String temp = seqName1.substring(i,i+1);
      		if (temp.matches(Chinese)){
      			len+= 2;
      		}else {
      			len+= 1;
      		}
      	}
      	// Example: 26 ASCII characters plus two characters from U+4E00 to U+9FA5 count as 30 and
      	// still build; one more ASCII character makes 31 and yields an empty string.
      	if (len > 30){
      		return "";
      	}
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(" CREATE SEQUENCE ").append(seqName);
        sqlBuf.append(" MINVALUE ");
        sqlBuf.append(minValue);
        sqlBuf.append(" MAXVALUE 9999999999999999999999999999 INCREMENT BY 1 START WITH ");
        sqlBuf.append(minValue);
        sqlBuf.append(" CACHE 10");
        sqlBuf.append("\n");
        return sqlBuf.toString();
    }
    
    /**
     * Emits a DROP line followed by getCreateSql's output; if the name is over the length limit
     * the create part is empty, so only the DROP remains.
     */
    public String getUpdateSql(String seqName,String minValue){
        StringBuffer sqlBuf = new StringBuffer(" DROP SEQUENCE ");
        sqlBuf.append(seqName).append("\n");
        sqlBuf.append(getCreateSql(seqName,minValue));
        return sqlBuf.toString();
    }
    
    public String getSelectSql(List<String> List){
        StringBuffer sqlBuf = new StringBuffer();
        // Lists non-view tables not ending in _BAK, with an ID_ or C_IDEN column, whose name is no
        // sequence name with SEQU replaced by T; for example, sequence SEQU_ORDER covers table
        // T_ORDER.
        sqlBuf.append(" select distinct a.table_name from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
        sqlBuf.append(" and a.table_name not in(select view_name from user_views)");
        sqlBuf.append(
                " and a.table_name not in (select view_name from user_views UNION ALL select REPLACE(sequence_name,'SEQU','T') from user_sequences)");
        sqlBuf.append(" and a.table_name not like '%_BAK'");
        return sqlBuf.toString();
    }

    /**
     * Only sequences starting SEQU_ are read, and pre plus an underscore is replaced by T_; with
     * pre SEQU, sequence SEQU_ORDER maps to T_ORDER, so T_ORDER is left out.
     */
    public String getNotExistsSql(String pre) {
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(
                " select distinct a.table_name from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
        sqlBuf.append(" and a.table_name not like '%_BAK'");
        sqlBuf.append(
                " and a.table_name not in (select REPLACE(sequence_name,'");
        sqlBuf.append(pre + "_");
        sqlBuf.append(
                "','T_') from user_sequences where sequence_name like 'SEQU\\_%' ESCAPE '\\')");
        return sqlBuf.toString();
    }
    
    /**
     * Only tables starting T_ are checked, and pre plus an underscore is removed from SEQ_
     * sequences; with pre SEQ, sequence SEQ_T_ORDER matches table T_ORDER.
     */
    public String getNotExistsSqlForLog(String pre) {
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(
                " select distinct a.table_name from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
        sqlBuf.append(" and a.table_name not like '%_BAK'");
        sqlBuf.append(" and a.table_name like 'T\\_%' ESCAPE '\\'" ); 
        sqlBuf.append(
                " and a.table_name not in (select REPLACE(sequence_name,'");
        sqlBuf.append(pre + "_");
        sqlBuf.append(
                "','') from user_sequences where sequence_name like 'SEQ\\_%' ESCAPE '\\')");
        return sqlBuf.toString();
    }

    /**
     * Returns table and ID column pairs for tables that do have a sequence, with pre replaced by a
     * bare T and every sequence read.
     */
    public String getExistsSql(String pre) {
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(
                " select distinct a.table_name , COLUMN_NAME from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
        sqlBuf.append(" and a.table_name not like '%_BAK'");
        sqlBuf.append(
                " and a.table_name in (select REPLACE(sequence_name,'");
        sqlBuf.append(pre);
        sqlBuf.append("','T') from user_sequences)");
        return sqlBuf.toString();
    }
    
    /**
     * The one placeholder takes a collection of table names that TABLE() unnests, limiting the
     * result to those tables.
     */
    public String getSeqTable() {
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(
                " select distinct a.table_name , COLUMN_NAME from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
        sqlBuf.append(" and a.table_name not like '%_BAK'");
        sqlBuf.append(" and a.table_name in (select * from table(?)) ");
        return sqlBuf.toString();
    }
    
    public String getExistsSqlWithFilter(String pre){
    	StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(
                " select distinct a.table_name , COLUMN_NAME from USER_TAB_COLUMNS a where (a.COLUMN_NAME LIKE 'ID_%' OR a.COLUMN_NAME ='C_IDEN')");
        sqlBuf.append(" and a.table_name not like '%_BAK'");
        sqlBuf.append(
                " and a.table_name in (select REPLACE(sequence_name,'");
        sqlBuf.append(pre);
        sqlBuf.append("','T') from user_sequences)");
        sqlBuf.append(" and a.table_name in (select * from table(?)) ");
        return sqlBuf.toString();
    }

    /**
     * Gives Max(idCol)+1 over rows whose ID exceeds the sequence's last_number; for example,
     * last_number 100 with IDs up to 150 gives 151, and no ID above 100 gives NULL.
     */
    public String getErrID(String tableNames, String idCol, String seqName) {
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(" select Max(").append(idCol).append(")+1 from ").append(tableNames);
        sqlBuf.append(" where ").append(idCol).append(" is not null and ").append(idCol);
        sqlBuf.append(" > (select last_number from user_sequences where sequence_name='");
        sqlBuf.append(seqName).append("')");
        sqlBuf.append(" and ");
        sqlBuf.append("length(").append(idCol).append(") > 0 ");
        return sqlBuf.toString();
    }
    
    /**
     * Binds four placeholders in order: ID column, table collection, ID column again, then
     * sequence name.
     */
    public String getErrID(){
    	 StringBuffer sqlBuf = new StringBuffer();
         sqlBuf.append(" select Max(to_number(?)) from table(?)");
         sqlBuf.append(" where to_number(?)");
         sqlBuf.append(" > (select last_number from user_sequences where sequence_name= ?");
         sqlBuf.append(")");
        return sqlBuf.toString();
    }

	@Override
	public String getGrantSql(String para1, String owner) {
		return null;
	}

}
