/*
 * Builds Oracle SQL for synonyms and their grants, each statement ending in a semicolon and
 * newline. It also builds data dictionary queries that list synonyms, T_ tables, SEQ_ sequences,
 * and tables or sequences not ending in _BAK.
 */
package com.brabelor.fast.systemmanager.dbcheck.dao;

import java.util.List;

public class SynonymBuilder implements IBuilder {
    public SynonymBuilder() {
    }

    /**
     * A name starting with SEQ gets SELECT only; any other name gets SELECT, UPDATE, DELETE and
     * INSERT.
     */
    public String getGrantSql(String synonymName,String owner){
        StringBuffer sqlBuf = new StringBuffer("");
        if (synonymName.startsWith("SEQ")){
            sqlBuf.append(" GRANT SELECT ON ");
        }else{
            sqlBuf.append(" GRANT SELECT,UPDATE,DELETE,INSERT ON ");
        }
            sqlBuf.append(synonymName);
        
        sqlBuf.append(" TO ");
        sqlBuf.append(owner);
        sqlBuf.append(";\n");
        return sqlBuf.toString();
    }
    
    /**
     * The second argument is the synonym's target, not an owner; an existing synonym of the same
     * name is replaced.
     */
    public String getCreateSql(String synonymName,String logTableName){
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(" CREATE OR REPLACE SYNONYM  ");
        sqlBuf.append(synonymName);
        sqlBuf.append(" FOR ");
        sqlBuf.append(logTableName);
        sqlBuf.append(";\n");
        return sqlBuf.toString();
    }
    
    public String getUpdateSql(String para1,String owner){
        return null;
    }

    /**
     * Lists synonyms over the user's own tables whose privilege rows have the given owner, keeping
     * names with fewer than four rows; a full grant from getGrantSql gives four, while a
     * SELECT-only grant gives one and is listed.
     */
    public String getSelectGrantSql (String owner){
        StringBuffer sqlBuf = new StringBuffer(" select distinct table_name from user_tab_privs a ");
        sqlBuf.append(" where ");
        sqlBuf.append(
        " a.table_name in(select synonym_name from user_synonyms ");
        sqlBuf.append(" where table_name in (select table_name from user_tables) ");
        sqlBuf.append(" ) and ");
        sqlBuf.append (" a.owner ='");
        sqlBuf.append (owner);
        sqlBuf.append (
        "' and ");
        sqlBuf.append("(select count(*) as CNT from user_tab_privs where table_name = a.table_name)<4");
        return sqlBuf.toString();
    }

    /**
     * Returns an empty string, not null, for any list.
     */
    public String getSelectSql(List<String> List){
        StringBuffer sqlBuf = new StringBuffer();
        return sqlBuf.toString();
    }
   
    public String findSynonym(){
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(" select synonym_name from user_synonyms");
        return  sqlBuf.toString();
    }
    
    public String findLogTables(){
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(" select table_name from user_tables a where  ");
        sqlBuf.append(" table_name not like '%_BAK' and table_name like 'T_%'");
        return sqlBuf.toString();
    }
    
    public String findLogSeq(){
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(" select sequence_name from user_sequences where sequence_name like 'SEQ_%'");
        return sqlBuf.toString();
    }
    
    /**
     * Each row pairs an object name with its type, TABLE or SEQUENCE.
     */
    public String findLogObject(){
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(" select object_name,object_type from user_objects a where object_type in ");
        sqlBuf.append(" ('TABLE', 'SEQUENCE') ");
        sqlBuf.append(" and a.object_name not like '%_BAK'");
        return sqlBuf.toString();
    }
}
