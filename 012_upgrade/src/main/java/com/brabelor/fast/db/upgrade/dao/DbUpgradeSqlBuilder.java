/*
 * Builds the SQL strings for the upgrade tables and for Oracle's dictionary views. T_S_DB_UP_STATE
 * holds one row per application code with begin/end dates and a state. T_S_DB_UP_HIS logs executed
 * statements with CRC32, version and execution status. USER_OBJECTS, USER_CONSTRAINTS and
 * USER_SEQUENCES are read to inspect the schema. Each call builds a new string, and no state is
 * shared between calls. Values go into positional ? placeholders that the caller binds in the
 * order the columns or conditions appear.
 */
package com.brabelor.fast.db.upgrade.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class DbUpgradeSqlBuilder implements SQLBuilder {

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
     * Seven placeholders bind in column order: C_IDEN, C_APP_CODE, C_BEGIN_DATE, C_END_DATE,
     * N_STATE, C_UP_DESC, N_RECORD_STATE. The caller supplies the identifier itself.
     */
    public String getInsertStateSql(){
        StringBuffer buf = new StringBuffer();
        buf.append(" INSERT INTO T_S_DB_UP_STATE ");
        buf.append(" (C_IDEN,C_APP_CODE,C_BEGIN_DATE,C_END_DATE,N_STATE,C_UP_DESC,N_RECORD_STATE) ");
        buf.append(" VALUES ");
        buf.append(" (?,?,?,?,?,?,?) ");    
        return buf.toString();
    }
    
    /**
     * The five SET values bind first and the row key C_IDEN binds sixth. N_RECORD_STATE is not in
     * the SET list, so it keeps whatever the insert wrote.
     */
    public String getUpdateByIdSql(){
        StringBuffer buf = new StringBuffer();
        buf.append(" UPDATE T_S_DB_UP_STATE SET  ");
        buf.append(" C_APP_CODE = ? , ");
        buf.append(" C_BEGIN_DATE = ?, ");
        buf.append(" C_END_DATE = ?,  ");
        buf.append(" N_STATE = ?,  ");
        buf.append(" C_UP_DESC = ? ");
        buf.append(" WHERE C_IDEN = ? ");    
        return buf.toString();
    }
    
    /**
     * Reads every state row for one application code, newest C_BEGIN_DATE first with C_END_DATE
     * breaking ties, so the first row returned has the latest begin date.
     */
    public String getUpdateStateByAppcodeSql(){
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT * FROM T_S_DB_UP_STATE A WHERE A.C_APP_CODE = ? ORDER BY A.C_BEGIN_DATE desc ,A.C_END_DATE desc");
        return buf.toString();
    }
    
    /**
     * Names in paraNameList are matched case-insensitively. Unknown names add nothing, an empty
     * list gives no WHERE, and a name listed twice adds its condition twice. Conditions follow
     * list order, so binds must too: ["C_VERSION", "c_sql"] puts the version condition before the
     * LIKE one, and the version value is bound first.
     */
    public String queryUpdateHistoryByStateSql(List<String> paraNameList){
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT a.C_IDEN_RELA,a.C_ID,a.N_TYPE,a.N_UPDATETYPE,a.C_VERSION,a.CRC32,a.C_SQL,a.N_EXE_STATUS,a.C_DESC FROM T_S_DB_UP_HIS a ");
        StringBuffer whereBuf = new StringBuffer();
        for(String paraName : paraNameList){
            if(paraName.equalsIgnoreCase("C_IDEN_RELA")){
                whereBuf.append(" a.C_IDEN_RELA = ? AND ");
            }
            if(paraName.equalsIgnoreCase("C_SQL")){
                whereBuf.append(" a.C_SQL LIKE ? AND ");    //模糊查询
            }
            if(paraName.equalsIgnoreCase("C_VERSION")){
                whereBuf.append(" a.C_VERSION = ? AND ");
            }
            if(paraName.equalsIgnoreCase("C_ID")){
                whereBuf.append(" a.C_ID = ? AND ");
            }
            if(paraName.equalsIgnoreCase("CRC32")){
                whereBuf.append(" a.CRC32 = ? AND ");
            }
            if(paraName.equalsIgnoreCase("N_EXE_STATUS")){
                // A single placeholder takes a whole collection, unnested by Oracle's TABLE
                // operator, so several statuses are matched with one bind.
                whereBuf.append(" a.N_EXE_STATUS IN (select * from table(?)) AND ");
            }
        }
        // Every fragment ends with " AND ", and that mark is passed to StringUtil.delLastSplitMark
        // before the conditions are joined to the select.
        if(whereBuf.length() > 0){
            buf.append(" WHERE ");
            StringUtil.delLastSplitMark(whereBuf, " AND ");
            buf.append(whereBuf);
        }
        return buf.toString();
    }
    
    /**
     * Counts under the same conditions as queryUpdateHistoryByStateSql. The two condition blocks
     * are copies, so a column added to one must be added to the other or counts and rows will
     * disagree.
     */
    public String queryUpdateHistoryByStateCountSql(List<String> paraNameList){
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT COUNT(1) FROM T_S_DB_UP_HIS a ");
        StringBuffer whereBuf = new StringBuffer();
        for(String paraName : paraNameList){
            if(paraName.equalsIgnoreCase("C_IDEN_RELA")){
                whereBuf.append(" a.C_IDEN_RELA = ? AND ");
            }
            if(paraName.equalsIgnoreCase("C_SQL")){
                whereBuf.append(" a.C_SQL LIKE ? AND ");    //模糊查询
            }
            if(paraName.equalsIgnoreCase("C_VERSION")){
                whereBuf.append(" a.C_VERSION = ? AND ");
            }
            if(paraName.equalsIgnoreCase("C_ID")){
                whereBuf.append(" a.C_ID = ? AND ");
            }
            if(paraName.equalsIgnoreCase("CRC32")){
                whereBuf.append(" a.CRC32 = ? AND ");
            }
            if(paraName.equalsIgnoreCase("N_EXE_STATUS")){
                whereBuf.append(" a.N_EXE_STATUS IN (select * from table(?)) AND ");
            }
        }
        if(whereBuf.length() > 0){
            buf.append(" WHERE ");
            StringUtil.delLastSplitMark(whereBuf, " AND ");
            buf.append(whereBuf);
        }
        return buf.toString();
    }
    
    /**
     * Sixteen columns with sixteen placeholders, C_IDEN included and bound by the caller.
     * getInsertDBHIS writes the same table but takes C_IDEN from a sequence and binds C_EXE_MILLS
     * before D_BEGIN_TIME, so the two bind lists are not interchangeable.
     */
    public String getRecordExecuteLogSql() {
        StringBuffer bf = new StringBuffer();
        bf.append(" INSERT INTO T_S_DB_UP_HIS (");
        bf.append(" N_TYPE,C_ID,C_VERSION,N_UPDATETYPE,C_SQL,N_ORDER,CRC32,C_IDEN_RELA,N_EXE_STATUS,C_DESC,c_object_type,D_BEGIN_TIME,C_EXE_MILLS,C_SQL_CLASS_NAME,C_SQL_METHOD,C_IDEN)");
        bf.append(" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");
        return bf.toString();
    }
    
    /**
     * 删除失败记录
     * @return
     */
    public String deleteHisEverFailSQL() {
    	StringBuffer bf = new StringBuffer();
    	// Rows match on a composite key built as CRC32 + '@@' + C_ID, so each element of the bound
    	// collection must have that form: CRC32 123 with id A1 is "123@@A1". Only rows whose
    	// n_exe_status is 1 are deleted.
    	bf.append(" delete from t_s_db_up_his where crc32 || '@@' || c_id ");
    	bf.append(" in (select * from table(?)) and n_exe_status = 1 ");
    	return bf.toString();
    }
    
    /**
     * Lists schema objects other than LOBs, table partitions and indexes, sorted by name.
     * getAllNeededUserObjectCount repeats this filter without the ordering, and the two filters
     * must stay identical for the counts to match.
     */
    public String getAllNeededUserObject() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT A.OBJECT_NAME,A.OBJECT_TYPE ");
        buf.append(" FROM ");
        buf.append(" USER_OBJECTS A WHERE A.OBJECT_TYPE NOT IN ('LOB','TABLE PARTITION','INDEX') ORDER BY A.OBJECT_NAME ");
        return buf.toString();
    }
    
    public String getAllNeededUserObjectCount() {
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT COUNT(1) ");
        buf.append(" FROM ");
        buf.append(" USER_OBJECTS A WHERE A.OBJECT_TYPE NOT IN ('LOB','TABLE PARTITION','INDEX') ");
        return buf.toString();
    }
    
    public String getObjectByTypeSql(){
        StringBuffer buf = new StringBuffer();
        buf.append(" SELECT A.OBJECT_NAME, A.OBJECT_TYPE ");
        buf.append(" FROM USER_OBJECTS A ");
        // One bound value, compared exactly with USER_OBJECTS.OBJECT_TYPE.
        buf.append(" WHERE A.OBJECT_TYPE = ? ");
        buf.append(" ORDER BY A.OBJECT_NAME ");
        return buf.toString();
    }
    
    /**
     * [获取表名与对应的主键字段及SEQU序列名]
     * @return String
     */
    public String getTableNameSql(){
        // Pairs each primary-key column of tables named T%, other than T_D_OD_%, with a sequence
        // named 'SEQU' plus the table name from its second character. For T_S_DB_UP_HIS, SUBSTR
        // gives '_S_DB_UP_HIS', so it looks for SEQU_S_DB_UP_HIS. The IS NOT NULL filter drops
        // tables without such a sequence, and a composite key yields one row per column.
        StringBuffer bf = new StringBuffer();
        bf.append(" SELECT A.TABLE_NAME, A.COLUMN_NAME, B.SEQUENCE_NAME ");
        bf.append(" FROM (SELECT COLUMN_NAME, TABLE_NAME ");
        bf.append(" FROM USER_CONS_COLUMNS ");
        bf.append(" WHERE CONSTRAINT_NAME IN ");
        bf.append(" (SELECT CONSTRAINT_NAME ");
        bf.append(" FROM USER_CONSTRAINTS ");
        bf.append(" WHERE CONSTRAINT_TYPE = 'P' ");
        bf.append(" AND TABLE_NAME LIKE 'T%' ");
        bf.append(" AND TABLE_NAME NOT LIKE 'T_D_OD_%' )) A ");
        bf.append(" LEFT JOIN USER_SEQUENCES B ");
        bf.append(" ON 'SEQU' || SUBSTR(A.TABLE_NAME, 2) = B.SEQUENCE_NAME ");
        bf.append(" WHERE B.SEQUENCE_NAME IS NOT NULL ");
        return bf.toString();
    }
    
    
    /**
     * [根据表获取Max字段值的Sql语句]
     * @param  tableid 表的字段ID
     * @param  tablename 表  
     */
    public String queryMaxId(String tableid,String tablename){
    	StringBuffer bf = new StringBuffer();
        // The identifiers are concatenated because they cannot be placeholders. TO_NUMBER makes
        // MAX compare numbers rather than strings, so every non-null value in the column must
        // convert or the query fails.
        bf.append(" SELECT MAX(TO_NUMBER("+ tableid + ")) FROM " + tablename );
        return bf.toString();
    }
    
    /**
     * [根据序列名称获取下一个序列值]
     * @param  sequname 序列名称
     */
    public String queryMaxSequValSql(String sequname) {
    	StringBuffer bf = new StringBuffer();
        // Each execution advances the sequence, so the returned value is consumed whether or not
        // the caller uses it.
        bf.append(" SELECT " + sequname + ".NEXTVAL FROM DUAL");
        return bf.toString();
    }

    
}
