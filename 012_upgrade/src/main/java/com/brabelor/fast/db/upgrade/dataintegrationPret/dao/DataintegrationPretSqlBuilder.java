/*
 * Produces Oracle SQL that inspects and reshapes a schema. Parameterized queries read USER_TABLES,
 * USER_TAB_COLUMNS, USER_INDEXES, USER_IND_COLUMNS, USER_CONSTRAINTS, USER_CONS_COLUMNS and
 * USER_SEQUENCES to report which tables, columns, indexes, constraints and sequences exist.
 * Builders splice caller-given names and definitions into ALTER TABLE, CREATE, ALTER and DROP
 * INDEX statements, which carry no placeholders. getInsertDBHIS gives the insert into
 * T_S_DB_UP_HIS. Each call builds a new string, and nothing is held between calls.
 */
package com.brabelor.fast.db.upgrade.dataintegrationPret.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class DataintegrationPretSqlBuilder implements SQLBuilder {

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
        return null;
    }

    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
        return null;
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    /**
     * [获取检测字段是否存在]
     * @return String 
     */
    public String getCheckTableField() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT COLUMN_NAME ");
        buf.append(" FROM USER_TAB_COLUMNS ");
        buf.append(" WHERE TABLE_NAME = ? ");        
        // The second placeholder takes a collection unnested by TABLE(), so the result lists only
        // those requested columns that exist in the table. Names compare exactly, and Oracle
        // stores unquoted names in upper case.
        buf.append(" AND COLUMN_NAME IN (SELECT * FROM table(?)) ");
        return buf.toString();
    }
    
    /**
     * [获取检测临时表是否存在]
     * @return String 
     */
    public String getCheckTempTable() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT TABLE_NAME ");
        buf.append(" FROM USER_TABLES ");
        // Returns one row when the table exists in the current schema and none otherwise.
        buf.append(" WHERE TABLE_NAME = ? ");        
        return buf.toString();
    }
    
    /**
     * [检测临时表字段是否存在]
     * @return String 
     */
    public String checkTempTableField() {
        StringBuffer buf = new StringBuffer();
        // The first placeholder names the table whose columns are listed and the second the table
        // they are checked against, so the rows are columns of the first that the second lacks.
        // Swapping the binds reverses the comparison.
        buf.append(" SELECT * FROM USER_TAB_COLUMNS A ");
        buf.append(" WHERE TABLE_NAME = ? ");       
        buf.append(" AND NOT EXISTS (SELECT * ");
        buf.append(" FROM USER_TAB_COLUMNS B WHERE B.TABLE_NAME = ? ");
        buf.append(" AND B.COLUMN_NAME = A.COLUMN_NAME) ");
        return buf.toString();
    }
    /**
     * [构建新增字段的sql]
     * @param fieldName 字段名称
     * @param fieldDefine 字段定义
     */
    public String buildAddTabField(String tableName, String fieldName, String fieldDefine) {
        StringBuffer buf = new StringBuffer();
        
        // Parts are joined with single spaces: (T_A, C_X, "VARCHAR2(20) DEFAULT 0") gives "ALTER
        // TABLE T_A ADD C_X VARCHAR2(20) DEFAULT 0".
        buf.append("ALTER TABLE ");
        buf.append(tableName);
        buf.append(" ADD ");
        buf.append(fieldName);
        buf.append(" ");
        buf.append(fieldDefine);
        
        
        return buf.toString();
    }
    
    /**
     * [获取字段详细信息]
     * @return String 
     */
    public String getTableFieldDetail(boolean hasColumn) {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT COLUMN_NAME, DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE, DATA_DEFAULT ");
        buf.append(" FROM USER_TAB_COLUMNS ");
        buf.append(" WHERE TABLE_NAME = ? ");
        // With hasColumn the query needs a second bind, the column name; without it every column
        // of the table is returned. The number of bound values must therefore follow the flag.
        if(hasColumn){
            buf.append(" AND COLUMN_NAME = ? ");
        }
        return buf.toString();
    }
    
     
    /**
     * [修改字段的sql]
     * @param fieldName 字段名称
     * @param fieldDefine 字段定义
     */
    public String buildModifyTabField(String tableName, String fieldName, String fieldDefine) {
        StringBuffer buf = new StringBuffer();
        
        // Same layout as buildAddTabField but with MODIFY, so fieldDefine carries the whole new
        // type and options.
        buf.append("ALTER TABLE ");
        buf.append(tableName);
        buf.append(" MODIFY ");
        buf.append(fieldName);
        buf.append(" ");
        buf.append(fieldDefine);
        
        return buf.toString();
    }
    
    /**
     * [构建增加约束sql]
     * @param tableName 表名称
     * @param fieldDefine 定义sql
     */
    public String buildConstraintSql(String tableName, String fieldDefine) {
        StringBuffer buf = new StringBuffer();
        
        // fieldDefine is appended after the table name as given, so it must be the whole clause,
        // such as "ADD CONSTRAINT PK_T_A PRIMARY KEY (C_ID)".
        buf.append("ALTER TABLE ");
        buf.append(tableName);
        buf.append(" ");
        buf.append(fieldDefine);
        
        return buf.toString();
    }
    
    /**
     * [构建索引定义的sql]
     * @param indexName 索引名称
     * @param tableName 表名称
     * @param fieldDefine 索引字段
     */
    public String buildIndexSql(String indexName, String tableName,  String fieldDefine) {
        StringBuffer buf = new StringBuffer();
        
        // fieldDefine goes inside the parentheses unchanged, so a multi-column index is passed as
        // "C_A, C_B".
        buf.append("CREATE INDEX ");
        buf.append(indexName);
        buf.append(" ON ");
        buf.append(tableName);
        buf.append(" (");
        buf.append(fieldDefine);
        buf.append(")");
        
        return buf.toString();
    }
    
    /**
     * [传递一个索引名称，获得索引所在表名称]
     */
    public String getTableNameByIndex() {
        StringBuffer buf = new StringBuffer();
        
        buf.append(" SELECT TABLE_NAME ");
        buf.append(" FROM USER_INDEXES ");
        buf.append(" WHERE INDEX_NAME = ? ");
        return buf.toString();
    }
    
    /**
     * [根据表名称获得当前表的索引或索引字段的说明]
     * @return String 
     */
    public String getIndexDetailByTable() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT INDEX_NAME, COLUMN_NAME, COLUMN_POSITION ");
        buf.append(" FROM USER_IND_COLUMNS ");
        buf.append(" WHERE TABLE_NAME = ? ");
        // Ordering is by position only, so columns of different indexes on the same table
        // interleave. Grouping by INDEX_NAME then gives each index's columns in key order.
        buf.append(" ORDER BY COLUMN_POSITION ASC ");
        return buf.toString();
    }
    
    
    /**
     * [根据表名称和索引名称获得索引字段的说明]
     * @return String 
     */
    public String getIndexDetailByTableAndIndexName() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT INDEX_NAME, COLUMN_NAME, COLUMN_POSITION ");
        buf.append(" FROM USER_IND_COLUMNS ");
        buf.append(" WHERE TABLE_NAME = ? AND  INDEX_NAME = ? ");
        buf.append(" ORDER BY COLUMN_POSITION ASC ");
        return buf.toString();
    }
    
    public String buildRenameIndexSql(String newIndexName, String oldIndexName) {
        // The new name is the first argument but comes last in the statement: ("IDX_NEW",
        // "IDX_OLD") gives "ALTER INDEX IDX_OLD RENAME TO IDX_NEW".
        StringBuffer buf = new StringBuffer();
        buf.append(" ALTER INDEX ");
        buf.append(oldIndexName);
        buf.append(" RENAME TO ");
        buf.append(newIndexName);
        return buf.toString();
    }
    
    
    /**
     * [根据约束获取表名称]
     * @return String 
     */
    public String getTableNameByConstraint() {
        StringBuffer buf = new StringBuffer();
        // USER_CONS_COLUMNS has one row per constrained column, so a multi-column constraint
        // returns its table name once per column.
        buf.append(" SELECT TABLE_NAME ");
        buf.append(" FROM USER_CONS_COLUMNS ");
        buf.append(" WHERE CONSTRAINT_NAME = ? ");
        return buf.toString();
    }
    
    /**
     *根据表名，查询约束说明
     * @return
     */
    public String getConstraintDetailByTableName() {
        StringBuffer buf = new StringBuffer();
        // The left join keeps constraints with no column rows, giving null COLUMN_NAME and
        // POSITION. Ordering is only by POSITION, so constraints interleave, and Oracle's
        // ascending sort puts the null positions last.
        buf.append(" SELECT A.CONSTRAINT_NAME, A.TABLE_NAME, A.CONSTRAINT_TYPE, B.COLUMN_NAME, B.POSITION ");
        buf.append(" FROM (SELECT CONSTRAINT_NAME, TABLE_NAME, CONSTRAINT_TYPE FROM USER_CONSTRAINTS WHERE TABLE_NAME= ? )A ");
        buf.append(" LEFT JOIN USER_CONS_COLUMNS B ");
        buf.append(" ON A.CONSTRAINT_NAME = B.CONSTRAINT_NAME ");
        buf.append(" ORDER BY B.POSITION ASC ");
        return buf.toString();
    }
    
    /**
     * 重命名约束
     * @return
     */
    public String buildRenameConstraintSql(String tableName, String newConstraintName, String oldConstraintName) {
        // As with buildRenameIndexSql, the new name is passed first but follows TO in the
        // statement.
        StringBuffer buf = new StringBuffer();
        buf.append(" ALTER TABLE ");
        buf.append(tableName);
        buf.append(" RENAME CONSTRAINT ");
        buf.append(oldConstraintName);
        buf.append(" TO ");
        buf.append(newConstraintName);
        return buf.toString();
    }
    
    
    /**
     * 获取检查表是否存在的sql
     * @return
     */
    public String getCheckTable() {
        StringBuffer buf = new StringBuffer();
        // COUNT(1) always yields exactly one row, 0 or 1 for an exact name, so the number is read
        // rather than tested for rows.
        buf.append(" SELECT COUNT(1) ");
        buf.append(" FROM USER_TABLES ");
        buf.append(" WHERE TABLE_NAME = ? ");
        return buf.toString();
    }
    
    
    /**
     * [获取检查序列名称，及其最大最小值]
     * @return String 
     */
    public String getCheckSequence(String sequenceName) {
        StringBuffer buf = new StringBuffer();
        // The name is bound through the placeholder, and the sequence's MIN_VALUE and MAX_VALUE
        // come back with it.
        buf.append(" SELECT SEQUENCE_NAME, MIN_VALUE, MAX_VALUE ");
        buf.append(" FROM USER_SEQUENCES ");
        buf.append(" WHERE SEQUENCE_NAME = ? ");
        return buf.toString();
    }
    
    /**
     * 通过表名获取当前表的索引
     * @return String 
     */
    public String queryIndexInfoByTableSQL() {
        StringBuffer buf = new StringBuffer();
        
        // One row per index column for the bound table, with LOB indexes skipped. The left join
        // keeps an index even when it has no column rows. With no ORDER BY, rows must be grouped
        // by index name and sorted by COLUMN_POSITION after reading.
        buf.append(" select a.index_name, ");
        buf.append("    a.table_name, ");
        buf.append("    a.index_type, ");
        buf.append("    a.uniqueness, ");
        buf.append("    b.column_name, ");
        buf.append("   b.COLUMN_POSITION ");
        buf.append("   from user_indexes a ");
        buf.append("   left join user_ind_columns b ");
        buf.append("     on a.table_name = b.table_name ");
        buf.append("    and a.index_name = b.INDEX_NAME ");
        buf.append("  where a.index_type != 'LOB' ");
        buf.append(" and a.table_name = ?  ");
        
        return buf.toString();
    }
      
    /**
     * [删除某索引]
     * @param stdIdxName 索引名称
     */
    public String buildDeleteIndexSql(String stdIdxName) {
        StringBuffer buf = new StringBuffer();
        // DROP INDEX needs only the index name, so no table is given.
        buf.append(" DROP INDEX ").append(stdIdxName);
        return buf.toString();
    }
    
    public String getInsertDBHIS() {
        // Fourteen columns but thirteen placeholders, because C_IDEN comes from
        // SEQU_S_DB_UP_HIS.NEXTVAL. C_EXE_MILLS binds before D_BEGIN_TIME, the reverse of
        // getRecordExecuteLogSql.
        StringBuffer bf = new StringBuffer();
        bf.append(" INSERT INTO T_S_DB_UP_HIS (");
        bf.append(" N_TYPE,C_ID,C_VERSION,N_UPDATETYPE,C_SQL,N_ORDER");
        bf.append(",CRC32,C_IDEN_RELA,N_EXE_STATUS,C_DESC,C_OBJECT_TYPE,C_EXE_MILLS,D_BEGIN_TIME,C_IDEN) ");
        bf.append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,SEQU_S_DB_UP_HIS.NEXTVAL) ");
        return bf.toString();
    }
}
