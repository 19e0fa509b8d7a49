/*
 * Builds Oracle SQL text as plain strings for the structure-upgrade DAOs. It covers existence
 * checks against user_tables, DDL that creates or drops scratch tables for columns, constraints
 * and partitions, and the matching parameterised inserts for those tables. It also covers inserts
 * and updates on the fixed t_s_dbup_* bookkeeping tables. The class holds no state, so each method
 * returns a new string and calls can come in any order. Table names passed in are appended
 * verbatim, while row values are left as ? placeholders that the caller binds in the order of each
 * statement's column list.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

/**
 * SQL 构建器<br>
 */
public class StructOperSqlBuilder {

	/**
	 * Takes one placeholder, the table name. Only the bound value is upper-cased, so binding 't_x'
	 * finds T_X, but a table whose dictionary name holds lower-case letters is not matched.
	 */
	public String getCheckTableSQL() {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select 1 from user_tables ");
		sqlBuff.append(" where table_name = upper(?)");
		return sqlBuff.toString();
	}

	/**
	 * The name is concatenated with no existence check, so dropping a table that is not there
	 * fails when executed; getCheckTableSQL can test for it first.
	 */
	public String getDropTableSQL(String tableName) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" drop table ");
		sqlBuff.append(tableName);
		return sqlBuff.toString();
	}

	/**
	 * Declares ten columns that getInsColumnDataSQL fills in this same declared order.
	 * c_datadefault uses Oracle's LONG type, unlike the VARCHAR2 columns around it.
	 */
	public String getCreateColumnTableSQL(String tableName) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" create table ");
		sqlBuff.append(tableName);
		sqlBuff.append(" (");
		sqlBuff.append(" c_column_name varchar2(64) not null,");
		sqlBuff.append(" c_table_name varchar2(64) not null,");
		sqlBuff.append(" c_datatype varchar(32) not null,");
		sqlBuff.append(" c_datalength varchar(8) not null,");
		sqlBuff.append(" c_data_precision varchar(8),");
		sqlBuff.append(" c_data_scale varchar(8),");
		sqlBuff.append(" c_nullable varchar2(1) not null,");
		sqlBuff.append(" c_datadefault long,");
		sqlBuff.append(" c_default_length varchar(4000),");
		sqlBuff.append(" c_column_id varchar(4)");
		sqlBuff.append(" )");
		return sqlBuff.toString();
	}

	/**
	 * Pairs with getInsConsDataSQL, which fills these five columns in the same order.
	 */
	public String getCreateConstrTableSQL(String conTableName) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" create table ");
		sqlBuff.append(conTableName);
		sqlBuff.append(" (");
		sqlBuff.append(" c_constraint_name varchar2(50) not null,");
		sqlBuff.append(" c_table_name varchar2(30),");
		sqlBuff.append(" c_column_name varchar2(30),");
		sqlBuff.append(" c_constraint_type varchar2(2),");
		sqlBuff.append(" c_column_position varchar2(2)");
		sqlBuff.append(" )");
		return sqlBuff.toString();
	}

	/**
	 * Pairs with getInsPartiDataSQL, whose column list starts with c_table_name rather than
	 * c_HIGH_VALUE, so values must be bound in the insert's order, not in this declaration order.
	 */
	public String getCreatePartiTableSQL(String partiTableName) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" create table ");
		sqlBuff.append(partiTableName);
		sqlBuff.append("(");
		sqlBuff.append(" c_HIGH_VALUE varchar(4000) not null,");
		sqlBuff.append(" c_PARTITION_NAME varchar(32) not null,");
		sqlBuff.append(" c_TABLE_NAME varchar(32) not null,");
		sqlBuff.append(" c_PARTITION_POS varchar(8) not null");
		sqlBuff.append(")");
		return sqlBuff.toString();
	}

	public String getInsColumnDataSQL(String colTableName) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" insert into ");
		sqlBuff.append(colTableName);
		sqlBuff.append(" (c_column_name,c_table_name,c_datatype,c_datalength,c_data_precision,c_data_scale,c_nullable,c_datadefault,c_default_length,c_column_id)");
		sqlBuff.append(" values ");
		// Ten placeholders, one per listed column, bound from c_column_name first to c_column_id
		// last.
		sqlBuff.append("(?,?,?,?,?,?,?,?,?,?)");
		return sqlBuff.toString();
	}

	/**
	 *
	 * @param conTableName String 临时表名称
	 * @return String
	 */
	public String getInsConsDataSQL(String conTableName) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" insert into ");
		sqlBuff.append(conTableName);
		sqlBuff
				.append(" (c_constraint_name,c_table_name,c_column_name,c_constraint_type,c_column_position)");
		sqlBuff.append(" values ");
		sqlBuff.append(" (?,?,?,?,?)");
		return sqlBuff.toString();
	}

	public String getInsPartiDataSQL(String partiTableName) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" insert into ");
		sqlBuff.append(partiTableName);
		sqlBuff
				.append(" (c_table_name,c_PARTITION_NAME,c_HIGH_VALUE,c_PARTITION_POS) ");
		sqlBuff.append(" values ");
		sqlBuff.append(" (?,?,?,?)");
		return sqlBuff.toString();
	}

	/**
	 * 创建升级表升级情况表的SQL
	 *
	 * @param tableName
	 *            String
	 * @return String
	 */
	public String getCreateDBDicTableSQL(String tableName) {
		// c_object_name is the primary key, so inserting a second row with the same object name
		// fails even if its type or app code differ.
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" create table ");
		sqlBuff.append(tableName);
		sqlBuff.append(" ( ");
		sqlBuff.append(" c_object_name varchar2(64) not null,");
		sqlBuff.append(" c_object_type varchar2(64) not null,");
		sqlBuff.append(" c_desc varchar2(32),");
		sqlBuff.append(" c_app_code varchar2(20) not null,");
		sqlBuff.append(" c_currentversion varchar2(20),");
		sqlBuff.append(" primary key(c_object_name)");
		sqlBuff.append(" ) ");
		return sqlBuff.toString();
	}

	/**
	 * Both the stored version and the bound value are upper-cased, so the match ignores case. Any
	 * returned row means that version is already recorded.
	 */
	public String getIsUpdatedDBDicTableSQL(String appDicTable) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select 1 from ");
		sqlBuff.append(appDicTable);
		sqlBuff.append(" where upper(C_CURRENTVERSION) = upper(?)");
		return sqlBuff.toString();
	}

	/**
	 * There is no where clause, so any row in the table yields a result; this only tells whether
	 * the table holds data at all.
	 */
	public String getIsInsertedDBDicDataSQL(String appDicTable) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select 1 from ");
		sqlBuff.append(appDicTable);

		return sqlBuff.toString();
	}

	public String getInsertDBDicDataSQL(String appDicTable) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" insert into ");
		sqlBuff.append(appDicTable);
		sqlBuff.append(" ( ");
		sqlBuff.append(" c_object_name,c_object_type,c_desc ,c_app_code,c_currentversion");
		sqlBuff.append(" ) ");
		sqlBuff.append(" values ");
		// Callers bind four values. c_currentversion takes the literal written into the SQL rather
		// than a placeholder.
		sqlBuff.append(" (?,?,?,?,'')");
		return sqlBuff.toString();
	}

	/**
	 * Targets the fixed table t_s_dbup_cols with twelve placeholders. getInsertLogDbColsSQL builds
	 * the same column list and order for t_s_dbup_log_cols.
	 */
	public String getInsertDbColsSQL() {
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into t_s_dbup_cols ");
		buf.append(" ( ");
		buf.append(" c_table_name,c_column_name,c_data_type ");
		buf.append(" ,c_data_length,c_data_precision,c_data_scale ");
		buf.append(" ,c_nullable,c_datadefault,c_version,n_update_type,c_update_id,c_appcode ");
		buf.append(" ) ");
		buf.append(" values ");
		buf.append(" (?,?,?,?,?,?,?,?,?,?,?,?) ");
		return buf.toString();
	}

	public String getInsertLogDbColsSQL() {
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into t_s_dbup_log_cols ");
		buf.append(" ( ");
		buf.append(" c_table_name,c_column_name,c_data_type ");
		buf.append(" ,c_data_length,c_data_precision,c_data_scale ");
		buf.append(" ,c_nullable,c_datadefault,c_version,n_update_type,c_update_id,c_appcode ");
		buf.append(" ) ");
		buf.append(" values ");
		buf.append(" (?,?,?,?,?,?,?,?,?,?,?,?) ");
		return buf.toString();
	}

	/**
	 * 获得插入升级数据表DBUP_TABLES行数据的SQL
	 * @return String
	 */
	public String getInsertDbTablesSQL() {
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into t_s_dbup_tables ");
		buf.append(" ( ");
		buf.append(" c_table_name,C_TEMPORARY,C_DURATION,C_PARTITIONED,C_APPCODE ");
		buf.append(" ) ");
		buf.append(" values ");
		buf.append(" (?,?,?,?,?) ");
		return buf.toString();
	}

	/**
	 * 获得插入升级数据表DBUP_OBJECTS行数据的SQL
	 * @return String
	 */
	public String getInsertDbObjectsSQL() {
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into t_s_dbup_objects ");
		buf.append(" ( ");
		buf.append(" c_object_name,c_object_type,d_modify_time,c_appcode");
		buf.append(" ) ");
		buf.append(" values ");
		// Only three placeholders. d_modify_time gets the fixed date literal on insert, and
		// getUpdateDbObjectsSQL later sets it to the database clock.
		buf.append(" (?,?,to_date('1900-01-01','yyyy-mm-dd'),?) ");
		return buf.toString();
	}

	public String getUpdateDbObjectsSQL() {
		StringBuffer buf = new StringBuffer();
		buf.append(" update t_s_dbup_objects ");
		buf.append(" set d_modify_time = sysdate ");
		// Matches the row on name, type and app code together, the same three values that
		// getInsertDbObjectsSQL binds.
		buf.append(" where c_object_name = ? and c_object_type = ? and c_appcode = ? ");
		return buf.toString();
	}

	/**
	 * Declares nine columns that getInsertColsTablesSQL fills in the same order. Every column here
	 * is nullable, unlike the table from getCreateColumnTableSQL.
	 */
	public String getColsCreateTablesSQL(String tableName) {
		StringBuffer buf = new StringBuffer();
		buf.append(" create table ");
		buf.append(tableName);
		buf.append(" ( ");
		buf.append("   c_table_name     VARCHAR2(64), ");
		buf.append("   c_column_name    VARCHAR2(64), ");
		buf.append("   c_data_type      VARCHAR2(32), ");
		buf.append("   c_data_length    VARCHAR2(16), ");
		buf.append("   c_data_precision VARCHAR2(16), ");
		buf.append("   c_data_scale     VARCHAR2(16), ");
		buf.append("   c_nullable       VARCHAR2(1), ");
		buf.append("   c_datadefault    VARCHAR2(64), ");
		buf.append("   c_column_id varchar(4) ");
		buf.append(" ) ");
		return buf.toString();
	}

	public String getInsertColsTablesSQL(String tableName) {
		StringBuffer buf = new StringBuffer();
		buf.append(" insert into ");
		buf.append(tableName);
		buf.append(" ( ");
		buf.append(" c_table_name,c_column_name,c_data_type ");
		buf.append(" ,c_data_length,c_data_precision,c_data_scale ");
		buf.append(" ,c_nullable,c_datadefault,c_column_id ");
		buf.append(" ) ");
		buf.append(" values ");
		buf.append(" (?,?,?,?,?,?,?,?,?) ");
		return buf.toString();
	}

}
