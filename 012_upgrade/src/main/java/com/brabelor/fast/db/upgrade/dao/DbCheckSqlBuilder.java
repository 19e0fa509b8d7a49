/*
 * Builds Oracle data-dictionary query strings that read user_objects, user_tab_columns and dba
 * views, or call DBMS_METADATA.GET_DDL to extract object definitions. Apart from
 * getQueryConditionSql, the SQLBuilder interface methods return null here; the work is done there
 * and in the extra public helpers. setWhereSql turns a list of keys into predicate fragments with
 * ? placeholders, and each query builder appends those fragments after its base clause. Callers
 * must therefore bind values in the order in which the placeholder-bearing keys appear in the
 * list.
 */
package com.brabelor.fast.db.upgrade.dao;

import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.WebResourceLoader;

import java.util.List;

public class DbCheckSqlBuilder implements SQLBuilder {


    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String s) {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> list) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> list) throws Exception {
        // The base query already has a WHERE clause, so the fragments are joined with " and "
        // rather than " where ". For example, keys ["object_type","status"] yield two ?
        // placeholders, bound as the type and then the status.
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(" SELECT object_name,object_type,status");
        sqlBuf.append(" FROM user_objects a where a.object_name not like '%_BAK'");
        StringBuffer whereBuf = new StringBuffer();
        whereBuf = this.setWhereSql(whereBuf, list);
        // An empty key list, or one with no recognised keys, leaves whereBuf empty, and the base
        // query is returned as it is.
        if (whereBuf.length() > 0) {
            sqlBuf.append(" and ");
            sqlBuf.append(whereBuf.toString());
        }
        return sqlBuf.toString();
    }
    
    public String getColumnConditionSql(List<String> list) throws Exception {
        StringBuffer sqlBuf = new StringBuffer();
        // Follows the same pattern against user_tab_columns, with the _BAK exclusion applied to
        // table_name.
        sqlBuf.append(" SELECT a.* from user_tab_columns a where table_name not like '%_BAK'");
        StringBuffer whereBuf = new StringBuffer();
        whereBuf = this.setWhereSql(whereBuf, list);
        if (whereBuf.length() > 0) {
            sqlBuf.append(" and ");
            sqlBuf.append(whereBuf.toString());
        }
        return sqlBuf.toString();
    }

    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * Appends to the buffer it receives and returns that same buffer, so callers pass a fresh one.
     * Keys outside the recognised set add nothing.
     */
    public StringBuffer setWhereSql(StringBuffer whereBuf, List<String> list) {
        for (String para : list) {
            if (para.equals("object_type")) {
                whereBuf.append(" a.object_type = ? and ");
            } else if (para.equals("status")) {
                whereBuf.append(" a.status = ? and ");
            } else if (para.equals("owner")) {
                whereBuf.append(" a.owner = ? and ");
            } else if (para.equals("APPAY_TABLE_EXISTS")) {
                // APPAY_TABLE_EXISTS and APPAY_OBJECT_EXISTS each add one owner placeholder, while
                // APPAY_COL_ID and USER_OBJECT_EXISTS add none, which shifts the positions of
                // later binds.
                whereBuf.append(" NOT exists(select * from dba_tables where owner = ? and table_name = a.object_name) and ");
            } else if (para.equals("APPAY_COL_ID")) {
                whereBuf.append(" (column_Name = 'C_IDEN' or column_Name like 'ID%') and ");
            } else if (para.equals("APPAY_OBJECT_EXISTS")) {
                whereBuf.append(" NOT exists( select * from dba_objects where owner = ? and object_name = a.object_name ) and ");
            } else if (para.equals("USER_OBJECT_EXISTS")) {
                whereBuf.append(" NOT exists( select * from dba_objects where object_name = a.object_name ) and ");
            } else if (para.equals("USER_OBJECT_EXISTS")) {
                whereBuf.append(" NOT exists( select * from user_objects where object_name = a.object_name ) and ");
            } else if (para.equals("T_TABLE")) {
                // The Java text 'T\\_%' becomes T\_% in SQL. With escape '\' the underscore is
                // literal, so only names starting with T_ match.
                whereBuf.append("  a.object_name like 'T\\_%' escape '\\' and a.object_name not like '%_BAK' and ");
            } else if (para.equals("object_name")) {
                // The placeholder sits inside TABLE(?), so it must be bound to an Oracle
                // collection of names rather than a single string.
                whereBuf.append(" a.object_name in (select * from table(?)) and ");
            }
        }
        // Every fragment ends in " and ", and that is the separator handed to delLastSplitMark
        // once anything has been appended.
        if (whereBuf.length() > 0) {
            StringUtil.delLastSplitMark(whereBuf, " and ");
        }
        return whereBuf;
    }

    public String getSqlByFile(String fileName) {
        String sql = "";
        // A failed read is logged and the empty string is returned instead of an exception, so
        // callers get "" on any error.
        try {
            sql = FileUtil.readFileByLines(WebResourceLoader.getResourcePath(fileName));
        } catch (Exception e) {
            Logger logger = LogManager.getLogger(this.getClass());
            logger.log("读取失败", e);
        }
        return sql;
    }

    public String getUserObjectSql(List<String> list) {
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(" SELECT object_name,object_type,status");
        // Unlike getQueryConditionSql, there is no base filter or WHERE clause here, so the first
        // fragment is introduced with " where ".
        sqlBuf.append(" FROM user_objects a ");
        StringBuffer whereBuf = new StringBuffer();
        whereBuf = this.setWhereSql(whereBuf, list);
        if (whereBuf.length() > 0) {
            sqlBuf.append(" where ");
            sqlBuf.append(whereBuf.toString());
        }
        return sqlBuf.toString();
    }

    public String getTableStructSql(String tableName) {

        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(" SELECT DBMS_METADATA.GET_DDL(U.OBJECT_TYPE, U.object_name)");
        sqlBuf.append(" FROM USER_OBJECTS U  ");
        sqlBuf.append(" where U.OBJECT_TYPE = 'TABLE' ");
        sqlBuf.append(" AND U.OBJECT_NAME = ");
        // The table name goes inside a quoted literal and is compared exactly with OBJECT_NAME, so
        // it must match the spelling stored in the dictionary.
        sqlBuf.append("'").append(tableName).append("'");
        return  sqlBuf.toString() ;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 通过传入类型，获得对应对象的结构SQL
     */
    public String getSelectDdlSql(String type) {
        // The type fills both the GET_DDL object-type argument and the OBJECT_TYPE filter. For
        // 'VIEW', it returns the DDL and name of each view whose name is in the bound collection.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT DBMS_METADATA.GET_DDL( ");
        buf.append("'").append(type).append("',");
        buf.append("U.OBJECT_NAME)");
        buf.append(",U.OBJECT_NAME");
        buf.append(" FROM (SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE = '").append(type).append("') U ");
        buf.append(" WHERE U.OBJECT_NAME IN (SELECT * FROM TABLE(?)) ");
        return   buf.toString() ;
    }

    /**
     * 通过传入类型，获得对应对象的结构SQL
     */
    public String getSelectDdlSqlWithType(String type) {
        // The type is also added as a constant third column named OBJECT_TYPE, so each returned
        // row carries its type.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT DBMS_METADATA.GET_DDL( ");
        buf.append("'").append(type).append("',");
        buf.append("U.OBJECT_NAME)");
        buf.append(",U.OBJECT_NAME,'").append(type).append("' AS OBJECT_TYPE ");
        buf.append(" FROM (SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE = '").append(type).append("') U ");
        buf.append(" WHERE U.OBJECT_NAME IN (SELECT * FROM TABLE(?)) ");
        return   buf.toString() ;
    }

    /**
     * 获得所有需要的对象（排除LOB、表分区、索引）
     */

    public String getAllNeededUserObject() {
        // Rows come back sorted by OBJECT_NAME.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT A.OBJECT_NAME,A.OBJECT_TYPE ");
        buf.append(" FROM ");
        buf.append(" USER_OBJECTS A WHERE A.OBJECT_TYPE NOT IN ('LOB','TABLE PARTITION','INDEX') ORDER BY A.OBJECT_NAME ");
        return  buf.toString();
    }

    /**
     * 查询指定表中非空且无默认值的字段（排除C_IDEN、ID_），表名列表通过参数传入
     */
    public String getCheckNullSql() {
        // There is one bind only, the collection of table names inside TABLE(?). Each result row
        // gives a table, a column and its data type.
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT table_name, column_name, data_type ");
        buf.append(" FROM USER_TAB_COLUMNS WHERE " );
		buf.append(" nullable = 'N' AND data_default IS NULL AND COLUMN_NAME not in ('C_IDEN','ID_') AND table_name in (select * from table(?))");
        return buf.toString();
    }
}
