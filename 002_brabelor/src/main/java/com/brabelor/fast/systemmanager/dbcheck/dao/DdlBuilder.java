/*
 * Builds Oracle DDL strings by concatenating the given table and owner names. It produces a PL/SQL
 * block that creates a table from another owner's column list plus fixed bookkeeping columns, and
 * a GRANT of four DML privileges.
 */
package com.brabelor.fast.systemmanager.dbcheck.dao;

public class DdlBuilder {

	/**
	 * The block starts with ID_DATA_CODE and appends each source column from dba_tab_columns in
	 * column_id order, giving VARCHAR2 its length and NUMBER its precision and scale. Each column
	 * ends with a comma, so C_DEL_BY, C_DEL_TIME and the primary key on ID_DATA_CODE follow
	 * directly.
	 */
	public String getCreateTableSql(String tableName, String owner) {
		StringBuffer sqlBuf = new StringBuffer(" DECLARE v_sql VARCHAR2(32767) := 'CREATE TABLE ");
		sqlBuf.append(tableName);
		sqlBuf.append(" (ID_DATA_CODE  VARCHAR2(30), '; BEGIN ");
		sqlBuf.append(" for cur_col in ");
		sqlBuf.append(" (select Column_Name, Data_Type, Data_Length,");
		sqlBuf.append(" Data_Precision, Data_Scale from dba_tab_columns ");
		sqlBuf.append(" where owner = '");
		sqlBuf.append(owner);
		sqlBuf.append("' and table_name = '");
		sqlBuf.append(tableName);
		sqlBuf.append("' order by column_id)");
		sqlBuf.append(" loop ");
		sqlBuf.append(" v_sql := v_sql || cur_col.Column_Name || ' ' ");
		sqlBuf.append(" || cur_col.Data_Type || case when");
		sqlBuf.append(" cur_col.data_type = 'VARCHAR2'");
		sqlBuf.append(" then '(' || cur_col.Data_Length || ')'");
		sqlBuf.append(" when ");
		sqlBuf.append(" cur_col.data_type = 'NUMBER' and cur_col.Data_Precision is not null");
		sqlBuf.append(" then '(' || cur_col.Data_Precision || ',' || cur_col.Data_Scale || ')'");
		sqlBuf.append(" else '' end || ' ,';");
		sqlBuf.append(" end loop;");
		sqlBuf.append(" EXECUTE IMMEDIATE v_sql || ' C_DEL_BY   VARCHAR2(20),"); // 是否删除人员编码
		sqlBuf.append(" C_DEL_TIME  VARCHAR2(20),"); // 删除时间
		sqlBuf.append(" CONSTRAINT PK_");
		// Drops the first two characters of the name, so T_S_USER gives PK_S_USER_R. A name
		// shorter than two characters throws StringIndexOutOfBoundsException.
		sqlBuf.append(tableName.substring(2));
		sqlBuf.append("_R PRIMARY KEY (ID_DATA_CODE) )'; END;");
		return sqlBuf.toString();
	}

	/**
	 * Grants SELECT, UPDATE, DELETE and INSERT on the table to the user passed as owner.
	 */
	public String getGrantSql(String tableName, String owner) {
		StringBuffer sqlBuf = new StringBuffer(" GRANT SELECT,UPDATE,DELETE,INSERT ON ");
		sqlBuf.append(tableName);
		sqlBuf.append(" TO ");
		sqlBuf.append(owner);
		return sqlBuf.toString();
	}

	/**
	 * Both column methods return an empty string, and getCreateViewSql returns null.
	 */
	public String getAddColSql() {
		return "";
	}

	public String getUpdateColSql() {
		return "";
	}

	public String getCreateViewSql(String cObjName, String cOwner) {
		return null;
	}
}
