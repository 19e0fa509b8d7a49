/*
 * Produces Oracle SQL text for a database upgrade tool. It builds queries on the current user's
 * data dictionary views, and comparisons between those views and tool-side definition tables whose
 * names the caller passes in. It also builds DDL and DML from ColumnInfo, IndexInfo, ConsInfo,
 * PartitionInfo and SequenceInfo objects. The class holds no fields, so its methods depend only on
 * their arguments and may be called in any order. Query methods leave ? placeholders for the
 * caller to bind, while the DDL builders splice names, types, defaults and high values straight
 * into the text, with the private getAddType shared to render column type clauses.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraPartitionType;
import com.brabelor.fast.db.upgrade.updatedb.consoper.OraColumnType;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Collections;
import java.util.List;

/**
 * Table, column, index and constraint names passed as arguments are appended unquoted, so each
 * must already be a valid identifier, or a qualified name, in the form Oracle should see.
 */
public class CommonSqlBuilder implements SQLBuilder {

    /**
     * 判断表是否存在的SQL
     *
     * @return SQL
     */
    public String getCompareTableSQL() {
        // Returns one row holding 1 when the current user owns the table and no row otherwise.
        // upper(?) lets the caller bind the name in any case, since Oracle stores unquoted
        // identifiers in upper case.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select 1 from user_tables");
        sqlBuff.append(" where table_name = upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 查询临时表不存在的字段
     *
     * @return SQL
     */
    public String getLackColumnMapSQL(String columnTableName) {
        // Lists columns defined in the tool table that the database lacks. The left join keeps
        // every tool row, and a tool row with no matching user_tab_columns row gets a null
        // tscitemp.column_name, which the last filter keeps. Both ? expect a collection of
        // upper-case table names unnested by table(): the first limits the dictionary side, the
        // second the tool side.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select tsci.* from ");
        sqlBuff.append(columnTableName);
        sqlBuff.append(" tsci ");
        sqlBuff.append(" left join ");
        sqlBuff.append(" ( ");
        sqlBuff.append(" select utol.column_name,utol.table_name,utol.data_type,");
        sqlBuff.append(" utol.data_length,utol.data_precision,utol.data_scale,utol.nullable,utol.data_default");
        sqlBuff.append(" from user_tab_columns utol");
        sqlBuff.append(" where utol.table_name in (select * from table(?))");
        sqlBuff.append(" ) ");
        sqlBuff.append(" tscitemp ");
        sqlBuff.append(" on tsci.c_column_name = tscitemp.column_name");
        sqlBuff.append(" and tsci.c_table_name = tscitemp.table_name");
        sqlBuff.append(" where");
        sqlBuff.append(" ( ");
        sqlBuff.append(" upper(tsci.c_table_name) in (select * from table(?)) ");
        // Tool rows whose table name is the literal AllLOGTABLE pass this filter whatever the
        // bound list holds. They can join only to a dictionary table of exactly that name, so
        // unless that name is also in the bound list they are returned as lacking.
        sqlBuff.append(" or upper(tsci.c_table_name) = upper('AllLOGTABLE') ");
        sqlBuff.append(" ) ");
        sqlBuff.append(" and (tscitemp.column_name is null or tscitemp.column_name = '')");

        return sqlBuff.toString();
    }

    /**
     * 查询两表字段不一致的字段
     *
     * @return SQL
     */
    public String getDiffColumnMapSQL(String columnTableName) {
        // Returns tool rows whose column exists in the database but differs from it, adding the
        // database type as data_type_old and the database nullable flag. Type and nullability must
        // match exactly, while length, precision and scale count only when the tool value is
        // larger: a tool length of 50 against 100 in the database is not returned, but 200 against
        // 100 is.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select tsci.*,tscitemp.data_type data_type_old,tscitemp.nullable from ");
        sqlBuff.append(columnTableName);
        sqlBuff.append(" tsci ");
        sqlBuff.append(" left join ");
        sqlBuff.append(" ( ");
        sqlBuff.append(" select utol.column_name,utol.table_name,utol.data_type,");
        sqlBuff.append(" utol.data_length,utol.data_precision,utol.data_scale,utol.nullable,");
        sqlBuff.append(" utol.data_default,utol.default_length");
        sqlBuff.append(" from user_tab_columns utol");
        sqlBuff.append(" where utol.table_name in (select * from table(?))");
        sqlBuff.append(" ) ");
        sqlBuff.append(" tscitemp ");
        sqlBuff.append(" on tsci.c_column_name = tscitemp.column_name");
        sqlBuff.append(" and tsci.c_table_name = tscitemp.table_name");
        sqlBuff.append(" where ( upper(tsci.c_table_name) in (select * from table(?))");
        sqlBuff.append(" or upper(tsci.c_table_name) = upper('AllLOGTABLE') ) ");
        // Keeps only rows that found a dictionary match, because the left join leaves data_type
        // null for tool columns the database lacks.
        sqlBuff.append(" and (tscitemp.data_type != '' or tscitemp.data_type is not null) ");
        sqlBuff.append(" and ( tsci.c_datatype != tscitemp.data_type");
        sqlBuff.append(" or tsci.c_datalength > tscitemp.data_length");
        sqlBuff.append(" or tsci.c_data_precision > tscitemp.data_precision");
        sqlBuff.append(" or tsci.c_data_scale > tscitemp.data_scale");
        sqlBuff.append(" or tsci.c_nullable != tscitemp.nullable");
        sqlBuff.append(" ) ");

        return sqlBuff.toString();
    }

    /**
     * 查询默认值修改动作的字段的SQL语句
     *
     * @return SQL
     */
    public String queryDataDefaultColumnMapSQL(String colTbName) {
        // Pairs, for columns present in both places, the tool's type, nullability and default with
        // the database's length, precision, scale, type, nullability and default. The dictionary
        // length, precision and scale are aliased c_data_length, c_data_precision and
        // c_data_scale. The result therefore carries the database values under the tool-style
        // names, and the tool's own values of those three fields are not selected.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("select tsci.c_table_name,tsci.c_column_name,tsci.c_data_type,tsci.c_nullable,tsci.c_datadefault,tscitemp.c_data_length,tscitemp.c_data_precision,tscitemp.c_data_scale,");
        sqlBuff.append("tscitemp.data_type data_type_old,tscitemp.nullable,tscitemp.data_default from ");
        sqlBuff.append(colTbName);
        sqlBuff.append(" tsci ");
        sqlBuff.append(" left join ");
        sqlBuff.append(" ( ");
        sqlBuff.append(" select utol.column_name,utol.table_name,utol.data_type,");
        sqlBuff.append(" utol.data_length as c_data_length,utol.data_precision as c_data_precision,utol.data_scale as c_data_scale,utol.nullable,");
        sqlBuff.append(" utol.data_default,utol.default_length");
        sqlBuff.append(" from user_tab_columns utol");
        sqlBuff.append(" where utol.table_name in (select * from table(?))");
        sqlBuff.append(" ) ");
        sqlBuff.append(" tscitemp ");
        sqlBuff.append(" on tsci.c_column_name = tscitemp.column_name");
        sqlBuff.append(" and tsci.c_table_name = tscitemp.table_name");
        sqlBuff.append(" where ( upper(tsci.c_table_name) in (select * from table(?)) ");
        sqlBuff.append(" or upper(tsci.c_table_name) = upper('AllLOGTABLE'))");
        // 备注：“to_number(tscitemp.default_length)>0 ”只有新加字段的时候可能为空，这种情况下只能当作已经存在
        sqlBuff.append(" and (tsci.c_datadefault is not null or to_number(tscitemp.default_length)>0 )");
        //处理工具表该字段已经存在，与库中字段名不相等的情况。当作新字段处理
        sqlBuff.append(" and tscitemp.column_name is not null");
        return sqlBuff.toString();
    }

    /**
     * 查询分区表
     *
     * @return SQL
     */
    public String getLackPartiSQL(String partiTableName) {
        // Lists partitions that partiTableName defines for one table but user_tab_partitions
        // lacks, in ascending c_partition_pos order. Both ? take the same table name. The join
        // matches on partition name alone, which is enough here because the dictionary side is
        // already limited to that table.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select c_table_name,c_partition_name,c_high_value,c_tablespace_name,c_partition_pos");
        sqlBuff.append(" from ");
        sqlBuff.append(partiTableName);
        sqlBuff.append(" parti ");
        sqlBuff.append(" left join ");
        sqlBuff.append(" ( ");
        sqlBuff.append(" select table_name,partition_name");
        sqlBuff.append(" from ");
        sqlBuff.append(" user_tab_partitions ");
        sqlBuff.append(" where table_name = upper(?)");
        sqlBuff.append(" ) utps");
        sqlBuff.append(" on  parti.c_partition_name = utps.partition_name");
        sqlBuff.append(" where parti.c_table_name = upper(?)");
        sqlBuff.append(" and (utps.partition_name is null or utps.partition_name = '')");
        sqlBuff.append(" order by parti.c_partition_pos asc");

        return sqlBuff.toString();
    }

    /**
     * 查最大的分区名
     *
     * @return SQL
     */
    public String getMaxPartiName() {
        // Returns the partition with the highest partition_position of one table. The name is
        // bound twice, once for the max subquery and once for the outer filter, because positions
        // repeat across tables. A table without partitions gives no row.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select partition_name");
        sqlBuff.append(" from");
        sqlBuff.append(" user_tab_partitions");
        sqlBuff.append(" where partition_position =");
        sqlBuff.append(" ( ");
        sqlBuff.append(" select max(partition_position)");
        sqlBuff.append(" from");
        sqlBuff.append(" user_tab_partitions ");
        sqlBuff.append(" where table_name = upper(?)");
        sqlBuff.append(" ) ");
        sqlBuff.append(" and table_name = upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 获取删除索引的语句
     *
     * @return String 删除索引的语句
     */
    public String getDropIndexSQL() {
        // Lists the table's indexes except LOB indexes, which Oracle manages along with their LOB
        // columns.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select distinct index_name from ");
        sqlBuff.append(" user_indexes");
        sqlBuff.append(" where table_name = upper(?)");
        sqlBuff.append(" and index_type != 'LOB'");

        return sqlBuff.toString();
    }

    /**
     * 获取库表上所有的索引
     *
     * @return String
     */
    public String getAllIndexByTableSQL() {
        // Same filter as getDropIndexSQL without distinct: one row per non-LOB index of the bound
        // table.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select index_name from user_indexes where table_name = upper(?) and index_type != 'LOB'");

        return sqlBuff.toString();
    }

    /**
     * 获取索引对应的表字段的语句
     *
     * @return String
     */
    public String getColumnsByIndexSQL() {
        StringBuffer sqlBuff = new StringBuffer();
        // Returns one row per indexed column, each carrying the index type. Joining on index_name
        // alone works because index names are unique within the user's schema.
        sqlBuff.append(" select ui.index_type,uic.column_name ");
        sqlBuff.append(" from user_indexes ui ,user_ind_columns uic");
        sqlBuff.append(" where ui.index_name = uic.index_name");
        sqlBuff.append(" and ui.index_name =  upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 获取索引所属的表
     *
     * @return String
     */
    public String getTableNameByIndexSQL() {
        StringBuffer sqlBuff = new StringBuffer();
        // Resolves an index name to its table; no row comes back if the user owns no such index.
        sqlBuff.append(" select table_name from user_indexes");
        sqlBuff.append(" where index_name = upper(?) ");

        return sqlBuff.toString();
    }

    /**
     * 获取缺省表空间的语句
     *
     * @return String
     */
    public String getDefaultTableSpace() {
        StringBuffer sqlBuff = new StringBuffer();
        // Returns a single row with the current user's default tablespace.
        sqlBuff.append(" select  DEFAULT_TABLESPACE from   user_users");

        return sqlBuff.toString();
    }

    /**
     * 查询表的主键和唯一键字段的SQL
     *
     * @return String
     */
    public String getConsColumnsSQL() {
        StringBuffer sqlBuff = new StringBuffer();
        // Returns one row per column of the table's primary key and unique constraints, paired
        // with the constraint name. upper() on constraint_type accepts either case of the stored
        // letter.
        sqlBuff.append(" select uc.constraint_name,ucc.column_name from");
        sqlBuff.append(" user_constraints uc,user_cons_columns ucc");
        sqlBuff.append(" where uc.table_name = upper(?)");
        sqlBuff.append(" and uc.constraint_name = ucc.constraint_name");
        sqlBuff.append(" and ( upper(uc.constraint_type) = 'P' or upper(uc.constraint_type) = 'U')");

        return sqlBuff.toString();
    }

    /**
     * 查询表的约束
     *
     * @return String
     */
    public String getConstrByTableSQL(String consTableName) {
        StringBuffer sqlBuff = new StringBuffer();
        // Reads every tool-side constraint row for one table. Both sides are upper-cased, so the
        // bound name and the stored c_table_name may differ in case.
        sqlBuff.append(" select * from ");
        sqlBuff.append(consTableName);
        sqlBuff.append(" where upper(c_table_name) = upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 查询所有的约束
     *
     * @return String
     */
    public String getAllConstrSQL() {
        StringBuffer sqlBuff = new StringBuffer();
        // Returns names only, one per primary key or unique constraint on the bound table.
        sqlBuff.append(" select distinct constraint_name from ");
        sqlBuff.append(" user_constraints ");
        sqlBuff.append(" where table_name = upper(?)");
        sqlBuff.append(" and (constraint_type = 'P' or constraint_type = 'U')");

        return sqlBuff.toString();
    }

    /**
     * 更新版本信息语句
     *
     * @return String
     */
    public String getUpdateVersionSQL(String dbTableName) {
        // Binds, in order, the new version (stored upper-cased), the object name and the object
        // type. Every row matching that name and type, ignoring case, gets the version.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" update ");
        sqlBuff.append(dbTableName);
        sqlBuff.append(" set c_currentversion = upper(?)");
        sqlBuff.append(" where upper(c_object_name) = upper(?)");
        sqlBuff.append(" and upper(c_object_type) = upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 获取特定前缀序列的语句
     *
     * @return String
     */
    public String getSequenceByPrefixSQL(String prefix) {
        // 前缀直接拼入字符串字面量，单引号需转义
        String safePrefix = prefix == null ? null : prefix.replace("'", "''");
        // For prefix O'X the pattern becomes upper('O''X%'), matching sequences whose upper-case
        // names start with O'X. Percent and underscore inside the prefix still act as LIKE
        // wildcards unless preceded by a backslash, the escape character declared here. A null
        // prefix is concatenated as the text null.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select * from user_sequences");
        sqlBuff.append(" where sequence_name like upper('" + safePrefix + "%') ESCAPE '\\'");

        return sqlBuff.toString();
    }

    /**
     * 判断序列是否存在的语句
     *
     * @return String
     */
    public String getIsExistSequenceSQL() {
        StringBuffer sqlBuff = new StringBuffer();
        // One row holding 1 if the user owns the sequence, none otherwise.
        sqlBuff.append(" select 1 from user_sequences");
        sqlBuff.append(" where sequence_name = upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 判断同义词是否存在的语句
     *
     * @return String
     */
    public String getIsExistSynonymSQL() {
        StringBuffer sqlBuff = new StringBuffer();
        // Looks only at the current user's own synonyms, which is what user_synonyms lists; one
        // row holding 1 if found.
        sqlBuff.append(" select 1 from user_synonyms");
        sqlBuff.append(" where synonym_name = upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 查询未更新的数据库对象的SQL
     *
     * @return String
     */
    public String getUnUpdateObjectSQL(String dbTableName) {
        // Binds object type, then version. The is null branch is needed because != against a null
        // c_currentversion yields unknown, so objects never stamped with a version would otherwise
        // be skipped.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select c_object_name from ");
        sqlBuff.append(dbTableName);
        sqlBuff.append(" where upper(c_object_type) = upper(?)");
        sqlBuff.append(" and (upper(c_currentversion) != upper(?)");
        sqlBuff.append(" or c_currentversion is null)");

        return sqlBuff.toString();
    }

    /**
     * 获取插入升级记录
     *
     * @return String
     */
    public String getInsertUPDBLog() {
        // Takes five binds: content, version, state, app code and description. c_create_time is
        // filled by the database from sysdate, not bound. The column list matches the table built
        // by getCreateUPRecordTBSQL.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" insert into t_s_updb_log");
        sqlBuff.append(" (c_log_content,c_current_version,c_state,c_create_time,c_app_code,c_log_desc)");
        sqlBuff.append(" values(?,?,?,sysdate,?,?)");

        return sqlBuff.toString();
    }

    /**
     * 向脚本执行历史表中插入数据
     *
     * @return String
     */
    public String getInsertDBHIS() {
        StringBuffer bf = new StringBuffer();
        // Takes fourteen binds, filled in the order the columns are listed, from N_TYPE through
        // C_IDEN.
        bf.append(" INSERT INTO T_S_DB_UP_HIS (");
        bf.append(" N_TYPE,C_ID,C_VERSION,N_UPDATETYPE,C_SQL,N_ORDER");
        bf.append(",CRC32,C_IDEN_RELA,N_EXE_STATUS,C_DESC,C_OBJECT_TYPE,C_EXE_MILLS,D_BEGIN_TIME,C_IDEN) ");
        bf.append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");

        return bf.toString();
    }

    /**
     * 查询表字段信息的SQL
     *
     * @return String
     */
    public String getColumnInfoSQL() {
        StringBuffer sqlBuff = new StringBuffer();
        // Returns per-column dictionary metadata for one table, including default_length and
        // column_id, the column's position in the table.
        sqlBuff.append(" select utol.column_name,utol.table_name,utol.data_type,");
        sqlBuff.append(" utol.data_length,utol.data_precision,utol.data_scale,utol.nullable,");
        sqlBuff.append(" utol.data_default,utol.default_length,");
        sqlBuff.append(" utol.column_id");
        sqlBuff.append(" from user_tab_columns utol");
        sqlBuff.append(" where utol.table_name = upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 获取分区原始数据
     *
     * @return String
     */
    public String getPartiDataSQL() {
        // Returns partition attributes and storage parameters for one table, one row per
        // partition, with partition_position for ordering.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select utp.table_name,utp.partition_name,");
        sqlBuff.append(" utp.high_value,utp.tablespace_name,");
        sqlBuff.append(" utp.pct_free,utp.ini_trans,max_trans,");
        sqlBuff.append(" utp.initial_extent,utp.next_extent,");
        sqlBuff.append(" utp.max_extent,utp.min_extent,");
        sqlBuff.append(" utp.partition_position");
        sqlBuff.append(" from ");
        sqlBuff.append(" user_tab_partitions utp");
        sqlBuff.append(" where utp.table_name = upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 获取分区类型数据
     *
     * @return String
     */
    public String getPartiTypeDataSQL() {
        // Returns one row with the partitioning type for a partitioned table and no row for a
        // table that is not partitioned.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select upt.table_name,upt.partitioning_type");
        sqlBuff.append(" from ");
        sqlBuff.append(" user_part_tables upt");
        sqlBuff.append(" where upt.table_name = upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 获取分区表依赖的字段数据
     *
     * @return String
     */
    public String getPartiColDataSQL() {
        // Lists the partition key columns of the bound name; column_position orders the columns of
        // a multi-column key.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select upkc.name,upkc.column_name,upkc.column_position");
        sqlBuff.append(" from ");
        sqlBuff.append(" user_part_key_columns upkc");
        sqlBuff.append(" where upkc.name = upper(?)");

        return sqlBuff.toString();
    }

    /**
     * 创建记录升级记录的表
     *
     * @return String
     */
    public String getCreateUPRecordTBSQL() {
        // Creates the log table whose six columns getInsertUPDBLog fills. Running it when the
        // table already exists raises an Oracle error, so it belongs after an existence check such
        // as getCompareTableSQL.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" create table t_s_updb_log");
        sqlBuff.append(" ( ");
        sqlBuff.append(" c_log_content clob,");
        sqlBuff.append(" c_current_version varchar2(20),");
        sqlBuff.append(" c_state varchar2(20),");
        sqlBuff.append(" c_create_time date,");
        sqlBuff.append(" c_app_code varchar2(20),");
        sqlBuff.append(" c_log_desc varchar2(2000)");
        sqlBuff.append(" ) ");

        return sqlBuff.toString();
    }

    /**
     * 更新升级记录表数据中的主键字段
     *
     * @param tbName
     * @param seqName
     * @return String
     */
    public String getUpdateLogTablePKData(String tbName, String seqName) {
        // With no where clause every row of tbName is updated, and Oracle evaluates nextval once
        // per row, so each row gets its own sequence value.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" update ");
        sqlBuff.append(tbName);
        sqlBuff.append(" set ID_DATA_CODE = ");
        sqlBuff.append(seqName).append(".nextval");

        return sqlBuff.toString();
    }

    /**
     * Plain drop with no purge or cascade clause; the name is appended as given.
     */
    public String getDropTableSQL(String name) {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" drop table ").append(name);

        return sqlBuff.toString();
    }

    /**
     * This method and the other SQLBuilder methods after it return null. All SQL of this class
     * comes from its named methods.
     */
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
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
        return null;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList) throws Exception {
        return null;
    }

    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    /* (non-Javadoc)
     * <p>Description: 查询临时表不存在的字段的SQL语句</p>
     */

    public String queryLackColumnMapSQL(String colTbName) {
        // Multi-table form of getLackColumnMapSQL without the AllLOGTABLE case, ordered by
        // c_column_name so missing columns come back sorted by name. Both ? take the same
        // collection of upper-case table names.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select tsci.* from ");
        sqlBuff.append(colTbName);
        sqlBuff.append(" tsci left join ");
        sqlBuff.append(" ( ");
        sqlBuff.append(" select utol.column_name,utol.table_name,utol.data_type,");
        sqlBuff.append(" utol.data_length,utol.data_precision,utol.data_scale,utol.nullable,utol.data_default");
        sqlBuff.append(" from user_tab_columns utol");
        sqlBuff.append(" where utol.table_name in (select * from table(?))");
        sqlBuff.append(" ) ");
        sqlBuff.append(" tscitemp ");
        sqlBuff.append(" on tsci.c_column_name = tscitemp.column_name");
        sqlBuff.append(" and tsci.c_table_name = tscitemp.table_name");
        sqlBuff.append(" where");
        sqlBuff.append(" ( ");
        sqlBuff.append(" upper(tsci.c_table_name) in (select * from table(?)) ");
        sqlBuff.append(" ) ");
        sqlBuff.append(" and (tscitemp.column_name is null or tscitemp.column_name = '') order by c_column_name");

        return sqlBuff.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 查询两表字段不一致的字段的SQL语句 </p>
     */

    public String queryDiffColumnMapSQL(String colTbName) {
        // Unlike getDiffColumnMapSQL, any change in length, precision or scale is reported, not
        // only growth. The database's length, precision and scale come back with _old suffixes
        // next to data_type_old.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select tsci.*,tscitemp.data_type data_type_old,tscitemp.nullable,tscitemp.data_length data_length_old, tscitemp.data_precision data_precision_old, tscitemp.data_scale data_scale_old from ");
        sqlBuff.append(colTbName);
        sqlBuff.append(" tsci left join ");
        sqlBuff.append(" ( ");
        sqlBuff.append(" select utol.column_name,utol.table_name,utol.data_type,");
        sqlBuff.append(" utol.data_length,utol.data_precision,utol.data_scale,utol.nullable,");
        sqlBuff.append(" utol.data_default,utol.default_length");
        sqlBuff.append(" from user_tab_columns utol");
        sqlBuff.append(" where utol.table_name in (select * from table(?))");
        sqlBuff.append(" ) ");
        sqlBuff.append(" tscitemp ");
        sqlBuff.append(" on tsci.c_column_name = tscitemp.column_name");
        sqlBuff.append(" and tsci.c_table_name = tscitemp.table_name");
        sqlBuff.append(" where ( upper(tsci.c_table_name) in (select * from table(?))");
        sqlBuff.append(" ) ");
        sqlBuff.append(" and (tscitemp.data_type != '' or tscitemp.data_type is not null) ");
        // Concatenation binds before the comparison, so a tool type equal to the database type
        // plus _SECUREFILE counts as the same type. For example, CLOB_SECUREFILE in the tool
        // against CLOB in the database is not a type difference.
        sqlBuff.append(" and ( (tsci.c_data_type != tscitemp.data_type and tsci.c_data_type != tscitemp.data_type || '_SECUREFILE' )");
        sqlBuff.append(" or tsci.c_data_length != tscitemp.data_length");
        sqlBuff.append(" or tsci.c_data_precision != tscitemp.data_precision");
        sqlBuff.append(" or tsci.c_data_scale != tscitemp.data_scale");
        sqlBuff.append(" or tsci.c_nullable != tscitemp.nullable");
        sqlBuff.append(" ) ");

        return sqlBuff.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 查询索引的SQL </p>
     */
    public String queryIndexInfoByTablesSQL() {
        // Returns one row per indexed column across the listed tables, with the index's
        // uniqueness, status and partitioned flag. The left join keeps an index even if no column
        // row matches. Rows are unordered, so COLUMN_POSITION gives each column's place within its
        // index.
        StringBuffer buf = new StringBuffer();
        buf.append(" select a.index_name, ");
        buf.append("    a.table_name, ");
        buf.append("    a.index_type, ");
        buf.append("    a.uniqueness, ");
        buf.append("    a.status, ");
        buf.append("    a.PARTITIONED, ");
        buf.append("    b.column_name, ");
        buf.append("   b.COLUMN_POSITION ");
        buf.append("   from user_indexes a ");
        buf.append("   left join user_ind_columns b ");
        buf.append("     on a.table_name = b.table_name ");
        buf.append("    and a.index_name = b.INDEX_NAME ");
        buf.append("  where a.index_type != 'LOB' ");
        buf.append(" and a.table_name in (select * from table(?)) ");

        return buf.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 查询约束的SQL </p>
     */
    public String queryConsInfoByTablesSQL() {
        // Returns one row per column of each unique or primary key constraint on the listed
        // tables; position orders the columns within a constraint.
        StringBuffer buf = new StringBuffer();
        buf.append("select a.constraint_name,");
        buf.append("       a.constraint_type,");
        buf.append("       a.table_name,");
        buf.append("       b.column_name,");
        buf.append("       b.position");
        buf.append("  from user_constraints a");
        buf.append("  left join user_cons_columns b");
        buf.append("    on a.table_name = b.table_name");
        buf.append("   and a.constraint_name = b.constraint_name");
        buf.append(" where a.constraint_type in ('U', 'P')");
        buf.append("   and a.table_name in (select * from table(?))");

        return buf.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 查询库中缺少的分区的SQL </p>
     */

    public String queryLackPartiSQL(String partiTableName) {
        // Multi-table form of getLackPartiSQL. Here the join also matches on table name, because
        // the dictionary side spans several tables and partition names can repeat between them.
        // The tablespace column is not selected.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" select c_table_name,c_partition_name,c_high_value,c_partition_pos");
        sqlBuff.append(" from ");
        sqlBuff.append(partiTableName);
        sqlBuff.append(" parti ");
        sqlBuff.append(" left join ");
        sqlBuff.append(" ( ");
        sqlBuff.append(" select table_name,partition_name");
        sqlBuff.append(" from ");
        sqlBuff.append(" user_tab_partitions ");
        sqlBuff.append(" where table_name in (select * from table(?))");
        sqlBuff.append(" ) utps");
        sqlBuff.append(" on  parti.c_partition_name = utps.partition_name");
        sqlBuff.append(" and  parti.c_table_name = utps.table_name");
        sqlBuff.append(" where parti.c_table_name in (select * from table(?)) ");
        sqlBuff.append(" and (utps.partition_name is null or utps.partition_name = '')");
        sqlBuff.append(" order by parti.c_partition_pos asc");

        return sqlBuff.toString();
    }

    /**
     * 取得新增字段格式的statement
     *
     * @param columnInfo
     * @return
     */
    private String getAddType(ColumnInfo columnInfo) {
        // Renders a column's type clause through OraColumnType. The type is first upper-cased and
        // normalised: any TIMESTAMP variant such as TIMESTAMP(6) becomes TIMESTAMP, and
        // CLOB_SECUREFILE becomes CLOB.
        String dataLength = columnInfo.getDataLength();
        String dataPrecision = columnInfo.getDataPrecision();
        String dataScale = columnInfo.getDataScale();
        String dataType = columnInfo.getType().toUpperCase();
        if (dataType.startsWith("TIMESTAMP")) {
            dataType = "TIMESTAMP";
        } else if ("CLOB_SECUREFILE".equals(dataType)) {
            dataType = "CLOB";
        }
        // When the normalised type and the old database type are both CLOB, no type clause is
        // written, so alterColumnSQL leaves such a column's type untouched. A null old type makes
        // equalsIgnoreCase false and the clause is rendered.
        if (dataType.equalsIgnoreCase("CLOB") && dataType.equalsIgnoreCase(columnInfo.getC_DATATYPE_OLD())) {
            return "";
        }

        // valueOf throws IllegalArgumentException when no constant matches the normalised name.
        OraColumnType columnType = OraColumnType.valueOf(dataType);

        return columnType.getAddType(dataLength, dataPrecision, dataScale);
    }

    public String createIndexSQL(IndexInfo info, String tableSpace) {
        // Example: a unique, local index IDX on T over A,B with tablespace TS gives 'create
        // unique  index IDX on T(A,B) local  tablespace TS'. The columns text is inserted between
        // the parentheses as it stands.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("create ");
        if ("Unique".equalsIgnoreCase(info.getType())) {
            sqlBuff.append(" unique ");
        }
        sqlBuff.append(" index ").append(info.getName());
        sqlBuff.append(" on ").append(info.getTableName());
        sqlBuff.append("(");
        sqlBuff.append(info.getColumns());
        sqlBuff.append(")");

        if (info.isLocal()) {
            sqlBuff.append(" local ");
        }

        //判断是否建临时索引
        if (!StringUtil.IsNullOrEmpty(tableSpace) && !info.isTemp()) {
            sqlBuff.append(" tablespace ").append(tableSpace);
        }

        return sqlBuff.toString();
    }

    /**
     * 修改索引名称
     *
     * @param nameOld 旧索引名称
     * @param nameNew 新索引名称
     * @return
     */
    public String renameIndexSQL(String nameOld, String nameNew) {
        // Example: old name I_OLD and new name I_NEW give ' alter index I_OLD rename to I_NEW'.
        StringBuffer buf = new StringBuffer();
        buf.append(" alter index ");
        buf.append(nameOld);
        buf.append(" rename to ").append(nameNew);

        return buf.toString();
    }

    public String createConstrSQL(ConsInfo info, String tableSpace) {
        // Any type other than P, in any case, becomes a unique constraint. The tablespace goes
        // into a using index clause because it places the index Oracle builds for the constraint;
        // temporary constraints and an empty tableSpace omit it.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append("alter table ");
        sqlBuff.append(info.getTableName());
        sqlBuff.append(" add constraint ");
        sqlBuff.append(info.getName());

        if ("P".equalsIgnoreCase(info.getType())) {
            sqlBuff.append(" primary key ");
        } else {
            sqlBuff.append(" unique ");
        }

        sqlBuff.append("(");
        sqlBuff.append(info.getColumns());
        sqlBuff.append(") ");

        //判断是否建临时约束
        if (!StringUtil.IsNullOrEmpty(tableSpace) && !info.isTemp()) {
            sqlBuff.append("using index tablespace ").append(tableSpace);
        }

        return sqlBuff.toString();
    }

    public String renameConstrSQL(String tableName, String nameOld, String nameNew) {
        // Example: table T, OLD and NEW give ' alter table T rename constraint OLD to NEW'.
        StringBuffer buf = new StringBuffer();
        buf.append(" alter table ");
        buf.append(tableName).append(" rename constraint ");
        buf.append(nameOld);
        buf.append(" to ").append(nameNew);

        return buf.toString();
    }

    public String createTableSQL(String tableName, List<ColumnInfo> columnInfoList, boolean isTempTable, String tableSpace) {
        // Builds a create table statement, optionally as a global temporary table. Each column
        // gets its name, the getAddType clause, a default unless it is empty or the text null, and
        // not null only when the nullable flag is N in any case.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" create  ");
        if (isTempTable) {
            sqlBuff.append(" global temporary ");
        }

        sqlBuff.append(" table ");
        sqlBuff.append(tableName);
        sqlBuff.append(" ( ");

        // Sorts the caller's list in place into ColumnInfo's natural order, so the list order
        // outside this method changes too.
        Collections.sort(columnInfoList);
        int length = columnInfoList.size();
        StringBuffer secBuf = new StringBuffer();
        for (ColumnInfo columnInfo : columnInfoList) {
            // CLOB_SECUREFILE columns are written with type CLOB by getAddType. Their storage
            // clauses are collected separately because lob clauses must follow the closing
            // parenthesis of the column list.
            if ("CLOB_SECUREFILE".equals(columnInfo.getType())) {
                secBuf.append(" lob(").append(columnInfo.getName()).append(") store as securefile(COMPRESS HIGH) ");
            }
            sqlBuff.append(columnInfo.getName()).append(" ");
            sqlBuff.append(getAddType(columnInfo)).append(" ");

            String defaultValue = columnInfo.getDefaultValue();
            if (!StringUtil.IsNullOrEmpty(defaultValue) && !"null".equalsIgnoreCase(defaultValue)) {
                sqlBuff.append(" default ").append(columnInfo.getDefaultValue());
            }
            if ("N".equalsIgnoreCase(columnInfo.getNullale())) {
                sqlBuff.append(" not null ");
            }
            // length counts down from the list size, so a comma follows every column but the last.
            // With three columns the countdown gives 2, 1 and 0 and writes two commas.
            if (--length > 0) {
                sqlBuff.append(",");
            }
        }
        sqlBuff.append(" ) ");
        // The trailing space is dropped, and the LOB clauses follow the closing parenthesis.
        // Example: for columns A and B the result ends in ") lob(A) store as securefile(COMPRESS
        // HIGH)  lob(B) store as securefile(COMPRESS HIGH)".
        if (secBuf.length() > 0) {
            secBuf.deleteCharAt(secBuf.length() - 1);
            sqlBuff.append(secBuf);
        }
        // Temporary tables get on commit delete rows, so their rows last only until the
        // transaction ends, and take no tablespace clause. Permanent tables take tableSpace when
        // it is set.
        if (isTempTable) {
            sqlBuff.append(" on commit delete rows ");
        } else {
            // 配置项表空间不为空时
            if (!StringUtil.IsNullOrEmpty(tableSpace)) {
                sqlBuff.append(" tablespace ").append(tableSpace);
            }
        }

        return sqlBuff.toString();
    }

    public String addColumnSql(String tableName, ColumnInfo columnInfo) {
        // Uses the same column clause as createTableSQL inside alter table add. A default is
        // skipped when it is empty or the text null. A column whose flag is not N gets no
        // nullability clause at all.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" alter table ");
        sqlBuff.append(tableName);
        sqlBuff.append(" add ");
        sqlBuff.append(columnInfo.getName()).append(" ");
        sqlBuff.append(getAddType(columnInfo)).append(" ");
        String defaultValue = columnInfo.getDefaultValue();
        if (!StringUtil.IsNullOrEmpty(defaultValue) && !"null".equalsIgnoreCase(defaultValue)) {
            sqlBuff.append(" default ").append(columnInfo.getDefaultValue());
        }

        if ("N".equalsIgnoreCase(columnInfo.getNullale())) {
            sqlBuff.append(" not null ");
        }
        return sqlBuff.toString();
    }

    public String alterColumnSQL(String tableName, ColumnInfo columnInfo) {
        // Builds the modify clause for an existing column. The type clause may be empty when
        // getAddType sees a CLOB staying CLOB. A nullability clause is written only when
        // isSameNullable is false, because Oracle rejects modifying a column to the nullability it
        // already has.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" alter table ");
        sqlBuff.append(tableName);
        sqlBuff.append(" modify ");
        sqlBuff.append(columnInfo.getName()).append(" ");
        sqlBuff.append(getAddType(columnInfo)).append(" ");
        String defaultValue = columnInfo.getDefaultValue();
        if (!StringUtil.IsNullOrEmpty(defaultValue) && !"null".equalsIgnoreCase(defaultValue)) {
            sqlBuff.append(" default ").append(columnInfo.getDefaultValue());
        }
        if (!columnInfo.isSameNullable()) {
            if ("N".equalsIgnoreCase(columnInfo.getNullale())) {
                sqlBuff.append(" not null ");
            } else {
                sqlBuff.append(" null ");
            }
        }

        return sqlBuff.toString();
    }

    public String createPartiSQL(String partiName, List<ColumnInfo> lackColList, List<PartitionInfo> lackPartiList, String partColumns, String partiType, String defaultTablespace) {

        // Creates a partitioned table from lackColList and lackPartiList. Both lists are sorted in
        // place, and commas are placed by the same countdown as in createTableSQL.
        int length = lackColList.size();

        StringBuffer sqlBuff = new StringBuffer();

        sqlBuff.append(" create table ");
        sqlBuff.append(partiName);

        sqlBuff.append(" ( ");

        // 列排序
        Collections.sort(lackColList);

        for (ColumnInfo columnInfo : lackColList) {
            sqlBuff.append(columnInfo.getName()).append(" ");
            sqlBuff.append(getAddType(columnInfo)).append(" ");
            // Unlike createTableSQL, the only default skipped is the empty string; a null default
            // is written as default null.
            if (!"".equalsIgnoreCase(columnInfo.getDefaultValue())) {
                sqlBuff.append(" default ").append(columnInfo.getDefaultValue());
            }

            if ("N".equalsIgnoreCase(columnInfo.getNullale())) {
                sqlBuff.append(" not null ");
            }
            if (--length > 0) {
                sqlBuff.append(",");
            }
        }
        sqlBuff.append(" ) ").append("\n");
        sqlBuff.append(" PARTITION BY ");
        // partiType is upper-cased to name an OraPartitionType constant, whose toString text
        // follows PARTITION BY. An unknown type makes valueOf throw IllegalArgumentException.
        sqlBuff.append(OraPartitionType.valueOf(partiType.toUpperCase()).toString());
        sqlBuff.append(" ( ");
        sqlBuff.append(partColumns);
        sqlBuff.append(" ) ");

        sqlBuff.append(" ( ");
        length = lackPartiList.size();

        //分区排序
        Collections.sort(lackPartiList);
        for (PartitionInfo partiInfo : lackPartiList) {
            OraPartitionType orapt = OraPartitionType.valueOf(partiType.toUpperCase());
            String partitionName = partiInfo.getName();
            String highValue = partiInfo.getHigh_value();

            // Each partition's definition text comes from the partition type's addParti, given the
            // partition name, its high value and defaultTablespace.
            String addParti = orapt.addParti(partitionName, highValue, defaultTablespace);
            sqlBuff.append(addParti);

            if (--length > 0) {
                sqlBuff.append(",");
            }
        }
        sqlBuff.append(" ) ");

        return sqlBuff.toString();
    }

    public String createSequnceSQL(SequenceInfo info) {
        // Example: name S, min 1, max 999, start 1, increment 1, cache 20, cycle N and order N
        // give ' create sequence S minvalue 1 maxvalue 999 start with 1 increment by 1 cache 20'.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" create sequence ");
        sqlBuff.append(info.getName());
        sqlBuff.append(" minvalue ").append(info.getMinValue());
        sqlBuff.append(" maxvalue ").append(info.getMaxValue());
        sqlBuff.append(" start with ").append(info.getStartWith());
        sqlBuff.append(" increment by ").append(info.getIncrement());

        // Only the exact string 0 selects nocache; any other value, null included, is written
        // after cache.
        if ("0".equals(info.getCache())) {
            sqlBuff.append(" nocache ");
        } else {
            sqlBuff.append(" cache ").append(info.getCache());
        }
        // cycle and order are added for any flag other than N, including a null flag, since
        // equalsIgnoreCase(null) returns false.
        if (!"N".equalsIgnoreCase(info.getC_CYCLE())) {
            sqlBuff.append(" cycle ");
        }
        if (!"N".equalsIgnoreCase(info.getC_ORDER())) {
            sqlBuff.append(" order ");
        }

        return sqlBuff.toString();
    }

    public String queryCRC32MapByTypeSQL() {
        // Returns the distinct non-null CRC32 values recorded in the history table for one object
        // type, limited to rows whose N_EXE_STATUS is 2 or 4.
        StringBuffer buf = new StringBuffer();
        buf.append(" select distinct crc32 from  ");
        buf.append(" t_s_db_up_his ");
        buf.append(" where c_object_type = ? ");
        buf.append(" and (N_EXE_STATUS = 2 or  ");
        buf.append(" N_EXE_STATUS = 4) and crc32 is not null ");

        return buf.toString();
    }

    public String queryObjectMapByTypeSQL() {
        // Lists the user's objects of the bound type. The type is compared as given, so it must
        // match the upper-case form Oracle stores, such as TABLE or VIEW.
        StringBuffer buf = new StringBuffer();
        buf.append(" select object_name from user_objects where object_type = ?  ");

        return buf.toString();
    }

    /* (non-Javadoc)
     * <p>Description:更新分区信息的sql语句 </p>
     */

    public String upPartiInfoSQL(String tableName, PartitionInfo partiInfo, String maxPartiName) {
        // Splits partition maxPartiName at highValue into the new partition and a remainder that
        // keeps maxPartiName. Example: table T, max partition P_MAX, high value 100 and new
        // partition P1 give ' alter table T split  partition P_MAX at (100) into  (  partition P1
        // ,partition P_MAX ) '.
        String partitionName = partiInfo.getName();
        String highValue = partiInfo.getHigh_value();
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" alter table ");
        sqlBuff.append(tableName);
        sqlBuff.append(" split ");
        sqlBuff.append(" partition ");
        sqlBuff.append(maxPartiName);
        sqlBuff.append(" at ");
        sqlBuff.append("(");
        sqlBuff.append(highValue);
        sqlBuff.append(")");
        sqlBuff.append(" into ");
        sqlBuff.append(" ( ");
        sqlBuff.append(" partition ").append(partitionName);
        // A null or empty maxPartiName is replaced by maxvalue for the name of the second
        // partition in the into list.
        if (maxPartiName == null || "".equals(maxPartiName)) {
            maxPartiName = "maxvalue";
        }
        sqlBuff.append(" ,partition ").append(maxPartiName);
        sqlBuff.append(" ) ");

        return sqlBuff.toString();
    }

    public String dropConsSQL(String tableName, String consName) {
        // Drops a named constraint of the table; no cascade clause is added.
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" alter table ");
        sqlBuff.append(tableName);
        sqlBuff.append(" drop constraint ");
        sqlBuff.append(consName);

        return sqlBuff.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 查询表字段信息 </p>
     */
    public String queryColumnMapByTable() {
        // Returns column metadata for every table in the bound collection, one row per column,
        // with column_id giving its position.
        StringBuffer buf = new StringBuffer();
        buf.append(" select table_name,column_name,data_type,data_length, ");
        buf.append(" data_precision,data_scale,nullable,column_id,data_default ");
        buf.append(" from user_tab_columns ");
        buf.append(" where table_name in (select * from table(?)) ");

        return buf.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 创建表的SQL语句 </p>
     */

    public String createTableFromA(String nowTbName, String tableName, List<ColumnInfo> colListInDb) {
        // Builds a create table as select with where 1 = 0, which copies the column types of
        // tableName but no rows. Columns are sorted in place and listed by name only, each with
        // its default when set. Example: A with default 0 and B give 'create table NOW ( A default
        // 0,B) as select A,B from T where 1 = 0 '.
        StringBuffer buf = new StringBuffer();
        buf.append("create table ").append(nowTbName).append(" ( ");

        Collections.sort(colListInDb);
        int size = colListInDb.size();
        StringBuffer colNameBuf = new StringBuffer();

        for (ColumnInfo info : colListInDb) {
            buf.append(info.getName());
            colNameBuf.append(info.getName());
            if (!StringUtil.IsNullOrEmpty(info.getDefaultValue())) {
                buf.append(" default ").append(info.getDefaultValue());
            }
            if (--size > 0) {
                colNameBuf.append(",");
                buf.append(",");
            }
        }
        buf.append(") as select ").append(colNameBuf);
        buf.append(" from ").append(tableName).append(" where 1 = 0 ");

        return buf.toString();
    }

    /* (non-Javadoc)
     * <p>Description: B表插入A表数据 </p>
     */

    public String insertFromAtoB(String nowTbName, String tbName, List<ColumnInfo> colListInDb) {
        StringBuffer buf = new StringBuffer();
        // Copies every row of tbName into nowTbName over the sorted column list; the APPEND hint
        // asks Oracle for a direct-path insert. Example: columns A and B give an insert into NOW (
        // A,B) that selects A,B from T.
        buf.append("insert /*+APPEND*/ into ").append(nowTbName).append(" ( ");
        Collections.sort(colListInDb);
        int size = colListInDb.size();
        StringBuffer colNameBuf = new StringBuffer();

        for (ColumnInfo info : colListInDb) {
            colNameBuf.append(info.getName());
            if (--size > 0) {
                colNameBuf.append(",");
            }
        }
        buf.append(colNameBuf);
        buf.append(") select ").append(colNameBuf);
        buf.append(" from ").append(tbName).append("");

        return buf.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 查询表分区信息的SQL语句</p>
     */
    public String queryPartiInfoByTablesSQL() {
        StringBuffer buf = new StringBuffer();
        // Returns partition name, high value and position for every table in the bound collection.
        buf.append(" select table_name, partition_name, high_value, partition_position ");
        buf.append(" from user_tab_partitions ");
        buf.append(" where table_name in (select * from table(?)) ");

        return buf.toString();
    }

    /**
     * 查询表的所有列信息
     *
     * @return String
     */
    public String queryColumnListByTableSQL() {
        StringBuffer buf = new StringBuffer();
        // Single-table form of queryColumnMapByTable. The name is compared without upper(), so it
        // must be bound in the case the dictionary stores.
        buf.append(" select table_name,column_name,data_type,data_length, ");
        buf.append(" data_precision,data_scale,nullable,column_id,data_default ");
        buf.append(" from user_tab_columns ");
        buf.append(" where table_name = ? ");

        return buf.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 查询全部失效的对象
     */

    public String queryAllInvalidObjectSQL() {
        StringBuffer buf = new StringBuffer();
        // Returns invalid types, views, functions, procedures and packages whose names are in the
        // bound collection.
        buf.append(" SELECT OBJECT_NAME, OBJECT_TYPE FROM USER_OBJECTS ");
        buf.append(" WHERE OBJECT_TYPE IN ('TYPE','VIEW', 'FUNCTION','PROCEDURE','PACKAGE') AND OBJECT_NAME in (select * from table(?)) ");
        buf.append(" AND STATUS = 'INVALID' ");

        return buf.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 查询依赖关系的SQL语句</p>
     */

    public String queryDependencyMapSQL() {
        StringBuffer buf = new StringBuffer();
        // Returns all dependencies of the user's objects, dropping any reference that is owned by
        // SYS or named STANDARD.
        buf.append(" SELECT NAME, TYPE, REFERENCED_OWNER ,REFERENCED_TYPE,REFERENCED_NAME ");
        buf.append(" FROM user_dependencies ");
        buf.append(" WHERE REFERENCED_OWNER != 'SYS' AND REFERENCED_NAME != 'STANDARD' ");

        return buf.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 查询唯一索引信息</p>
     */
    public String queryUniqueIndexInfo() {
        StringBuffer buf = new StringBuffer();
        // Binds table name, then index name, both compared exactly. It returns one row per column
        // of that index, and only when the index is unique.
        buf.append(" select a.index_name, ");
        buf.append("    a.table_name, ");
        buf.append("    a.index_type, ");
        buf.append("    a.uniqueness, ");
        buf.append("    a.status, ");
        buf.append("    b.column_name, ");
        buf.append("   b.COLUMN_POSITION ");
        buf.append("   from user_indexes a ");
        buf.append("   left join user_ind_columns b ");
        buf.append("     on a.table_name = b.table_name ");
        buf.append("    and a.index_name = b.INDEX_NAME ");
        buf.append("  where a.index_type != 'LOB' ");
        buf.append(" and a.table_name = ? and a.uniqueness = 'UNIQUE' and a.index_name = ? ");

        return buf.toString();
    }

    /* (non-Javadoc)
     * <p>Description: 查询主键信息</p> 
     */
    public String queryPrimaryConsInfo() {
        StringBuffer buf = new StringBuffer();
        // Binds one exact table name. The constraint_type = 'P' filter leaves only primary key
        // rows, one per key column in position order given by position.
        buf.append("select a.constraint_name,");
        buf.append("       a.constraint_type,");
        buf.append("       a.table_name,");
        buf.append("       b.column_name,");
        buf.append("       b.position");
        buf.append("  from user_constraints a");
        buf.append("  left join user_cons_columns b");
        buf.append("    on a.table_name = b.table_name");
        buf.append("   and a.constraint_name = b.constraint_name");
        buf.append(" where a.constraint_type in ('U', 'P')");
        buf.append("   and a.table_name = ? and a.constraint_type = 'P' ");

        return buf.toString();
    }

}
