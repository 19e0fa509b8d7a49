/*
 * Builds Oracle SQL text for a schema upgrade: DDL to create, back up, rename, grant and alter
 * tables, and queries over the data dictionary views user_tab_columns, user_tables, user_tab_privs
 * and user_constraints. Each method only returns a string, so running it and binding any "?" is up
 * to the caller. The queries pair each base table named like T_USER with a log table built by
 * swapping the leading T for another letter (R in most queries) and appending _R, as in R_USER_R.
 * The comparison queries find log-table columns that are missing, narrower or surplus, the same
 * three changes that getAddColSql, updateAcc and getDropColSql write DDL for. filterTable supplies
 * the shared exclusion of backup and special tables.
 */
package com.brabelor.fast.db.upgrade.bulider.impl;

import com.brabelor.fast.db.upgrade.bulider.IBuilder;
import com.brabelor.fast.db.upgrade.util.Mode;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class TableBuilder implements IBuilder{
	@Override
	public String getCreateSql(String tableName,String subSql) {
		// A name longer than 30 characters after trimming produces an empty string instead of a
		// statement, and a null name throws NullPointerException.
		if (tableName.trim().length() > 30) {
			return "";
		}
		// subSql sits between the fixed ID_DATA_CODE key and the C_DEL_BY and C_DEL_TIME columns,
		// so it must end with a comma. For example ("T_A", "NAME VARCHAR2(10),") gives " CREATE
		// TABLE T_A (ID_DATA_CODE VARCHAR2(30), NAME VARCHAR2(10), C_DEL_BY   VARCHAR2(20),
		// C_DEL_TIME  VARCHAR2(20), PRIMARY KEY (ID_DATA_CODE))".
		StringBuffer sqlBuf = new StringBuffer(" CREATE TABLE ");
		sqlBuf.append(tableName);
		sqlBuf.append(" (ID_DATA_CODE VARCHAR2(30), ");
		sqlBuf.append(subSql);
		sqlBuf.append(" C_DEL_BY   VARCHAR2(20),");
		sqlBuf.append(" C_DEL_TIME  VARCHAR2(20),");
		sqlBuf.append(" PRIMARY KEY (ID_DATA_CODE))");	
		return sqlBuf.toString();
	}
	/**
	 * 更新表精度
	 */
	public String updateAcc(String tableName,String colStr) {
		// colStr is appended as is after MODIFY, so it carries the whole column definition. For
		// example ("T_A","NAME VARCHAR2(50)") gives " alter table T_A modify NAME VARCHAR2(50)".
		StringBuffer sqlBuf = new StringBuffer(" alter table ");
		sqlBuf.append(tableName).append(" modify ");
		sqlBuf.append(colStr);
		// The trailing newline, also used by the other DDL builders here, separates statements
		// when several results are joined, as getDropColSql does within one result.
		sqlBuf.append("\n");
		return sqlBuf.toString();
	}
	/**
	 * 获取表字段sql
	 */
	public String getColumSql(String tableName) {
		// The table name is compared as a string literal with no upper-casing, so it must match
		// the spelling stored in the dictionary.
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append(" select a.* from user_tab_columns a ");
		sqlBuf.append(" where a.table_name = '").append(tableName);
		sqlBuf.append("'");
		return sqlBuf.toString();
	}
	/**
	 * 获取创建备份表（表名_BAK）的SQL
	 * @param tableName
	 * @return
	 */	
	public String copyTable(String tableName) {
		// Both names are upper-cased, so "t_user" gives " CREATE TABLE T_USER_BAK AS SELECT * FROM
		// T_USER". The _BAK suffix is one that filterTable excludes, so backups never appear in
		// the queries that use it.
		StringBuffer sqlBuf=new StringBuffer();
		sqlBuf.append(" CREATE TABLE ");
		sqlBuf.append(tableName.toUpperCase() );
		sqlBuf.append("_BAK");
		sqlBuf.append(" AS SELECT * FROM ");
		sqlBuf.append(tableName.toUpperCase());
		sqlBuf.append("\n");
		return sqlBuf.toString();
	}
	public String delBakTableSql(String cObjName) {
		StringBuffer sqlBuf=new StringBuffer();
		// Drops the backup left by copyTable or getDelTableSql, so "T_USER" gives " DROP TABLE
		// T_USER_BAK".
		sqlBuf.append(" DROP TABLE ");
		sqlBuf.append(cObjName );
		sqlBuf.append("_BAK");
		sqlBuf.append("\n");		
		return sqlBuf.toString();
	}
	
	public String getDelTableSql(String cObjName) {
		StringBuffer sqlBuf=new StringBuffer();
		// Renames the table to name_BAK instead of dropping it, which is the same name a copyTable
		// backup gets. A name_BAK table must not already exist; queryBakTable can check for one
		// and delBakTableSql can remove it.
		sqlBuf.append(" alter table ");
		sqlBuf.append(cObjName );
		sqlBuf.append(" rename to ");
		sqlBuf.append(cObjName );
		sqlBuf.append("_BAK");
		sqlBuf.append("\n");
		return sqlBuf.toString();
	}
		
	@Override
	public String getGrantSql(String tableName, String owner) {
		StringBuffer sqlBuf=new StringBuffer("");
		// Grants four privileges. getSelectGrantSql and getQueryGrant treat a table with fewer
		// than four rows in user_tab_privs as not yet fully granted.
		sqlBuf.append(" GRANT SELECT,UPDATE,DELETE,INSERT ON ");
		sqlBuf.append(tableName);
		sqlBuf.append(" TO ");
		sqlBuf.append(owner);
		return sqlBuf.toString();
	}
		
	public String getDropConstraint(String tableName, String constraint_name) {
		// CASCADE also drops constraints that depend on this one, such as foreign keys that
		// reference a primary key.
		StringBuffer sqlBuf=new StringBuffer(" ALTER TABLE ");
		sqlBuf.append(tableName);
		sqlBuf.append(" DROP CONSTRAINT ");
		sqlBuf.append(constraint_name);
		sqlBuf.append(" CASCADE");
		sqlBuf.append("\n");
		return sqlBuf.toString();
	}
	
	public String checkAcc() {
		StringBuffer sqlBuf=new StringBuffer();
		// Returns base-table columns that exist in the paired log table but are smaller there. The
		// log table L pairs with a base table when 'T'||substr(L,2) equals the base name plus _R.
		// A row is returned only when the log column is not at least as long with scale and
		// precision at least as large, and does not have both null. For example T_USER.NAME with
		// length 50 against R_USER_R.NAME with length 30 fails 30 >= 50, so it is returned.
		sqlBuf.append(" select * from user_tab_columns a where ");
		// The doubled backslash in Java becomes T\_% with ESCAPE '\', which makes the underscore
		// literal, so only names starting with "T_" match.
		sqlBuf.append(" a.table_name like 'T\\_%' ESCAPE '\\' and ");
		sqlBuf.append(filterTable("a"));
		sqlBuf.append(" and not exists (select * from user_tab_columns where concat(a.table_name,'_R') = concat('T',substr(table_name,2)) and column_name = a.COLUMN_NAME ");
		sqlBuf.append(" and( data_length >= a.DATA_LENGTH  and ((nvl(a.DATA_SCALE,0) <= nvl(DATA_SCALE,0) and nvl(a.DATA_PRECISION,0) <= nvl(DATA_PRECISION,0)) ");
		sqlBuf.append(" or (DATA_SCALE is null and DATA_PRECISION is null )))");
		// This EXISTS leaves out columns the log table lacks entirely; getSelectColSql finds
		// those.
		sqlBuf.append(" ) and exists (select * from user_tab_columns where concat(a.table_name,'_R') = concat('T',substr(table_name,2)) and column_name = a.COLUMN_NAME ");
		sqlBuf.append(" )");
		return sqlBuf.toString();
	}
	public String checkAccWithFilter() {
		StringBuffer sqlBuf=new StringBuffer();
		sqlBuf.append(" select * from user_tab_columns a where ");
		sqlBuf.append(" a.table_name like 'T\\_%' ESCAPE '\\' and ");
		// The single ? must be bound to a collection of table names that TABLE() can unnest. Apart
		// from this the query is the same as checkAcc.
		sqlBuf.append(" a.table_name in (select * from table(?)) and ");
		sqlBuf.append(filterTable("a"));
		sqlBuf.append(" and not exists (select * from user_tab_columns where concat(a.table_name,'_R') = concat('T',substr(table_name,2)) and column_name = a.COLUMN_NAME ");
		sqlBuf.append(" and( data_length >= a.DATA_LENGTH  and ((nvl(a.DATA_SCALE,0) <= nvl(DATA_SCALE,0) and nvl(a.DATA_PRECISION,0) <= nvl(DATA_PRECISION,0)) ");
		sqlBuf.append(" or (DATA_SCALE is null and DATA_PRECISION is null )))");
		sqlBuf.append(" ) and exists (select * from user_tab_columns where concat(a.table_name,'_R') = concat('T',substr(table_name,2)) and column_name = a.COLUMN_NAME ");
		sqlBuf.append(" )");
		return sqlBuf.toString();
	}
	public String getSelectColSql() {
		StringBuffer sqlBuf=new StringBuffer();
		// Returns base-table columns missing from the paired log table, for base tables whose log
		// table exists in user_tables. For example T_USER.EMAIL is returned when R_USER_R exists
		// but has no EMAIL column.
		sqlBuf.append(" select a.* from user_tab_columns a where ");
		sqlBuf.append(filterTable("a"));
		sqlBuf.append(" and concat(a.table_name,'_R') in(select concat('T',SUBSTR(table_name,2)) from user_tables ");
		sqlBuf.append(" where table_name like 'R_%_R'");
		sqlBuf.append(") and not exists (SELECT * from user_tab_columns ");
		sqlBuf.append(" where table_name like 'R_%_R'");
		sqlBuf.append(" and concat('T',SUBSTR(table_name,2)) = concat(a.table_name,'_R') and column_name = a.column_name) and a.table_name like 'T_%'");		
		return sqlBuf.toString();
	}
	public String getSelectColSqlWithFilter() {
		StringBuffer sqlBuf=new StringBuffer();
		sqlBuf.append(" select a.* from user_tab_columns a where ");
		sqlBuf.append(filterTable("a"));
		sqlBuf.append(" and concat(a.table_name,'_R') in(select concat('T',SUBSTR(table_name,2)) from user_tables ");
		sqlBuf.append(" where table_name like 'R_%_R'");
		sqlBuf.append(") and not exists (SELECT * from user_tab_columns ");
		sqlBuf.append(" where table_name like 'R_%_R'");
		sqlBuf.append(" and concat('T',SUBSTR(table_name,2)) = concat(a.table_name,'_R') and column_name = a.column_name) and a.table_name like 'T_%'");
		// Same result as getSelectColSql, limited to the table names bound to the single ? as a
		// collection.
		sqlBuf.append(" AND a.TABLE_NAME IN (SELECT * FROM TABLE(?)) ");
		return sqlBuf.toString();
	}
	
	
	public String getAddColSql(String tableName, String col) {
		// A null or blank column definition produces an empty string rather than a statement.
		if (col == null || col.trim().length() == 0) { return ""; }
		// Only the exact lowercase text "not null" is removed, so the added column accepts nulls
		// in rows that already exist. For example "NAME VARCHAR2(10) not null" on T_A gives "
		// ALTER TABLE T_A ADD(NAME VARCHAR2(10) )" plus a newline.
		col= col.replace("not null", "");
		StringBuffer sqlBuf=new StringBuffer();
		sqlBuf.append(" ALTER TABLE ");
		sqlBuf.append(tableName);
		sqlBuf.append(" ADD(");
		sqlBuf.append(col);
		sqlBuf.append(")");
		sqlBuf.append("\n");
		return sqlBuf.toString();
	}
	
	public String getSelectGrantSql(String owner) {
		// Lists tables of the given owner that are in user_tables but have fewer than four
		// privilege rows, plus sequences with no privilege row at all. UNION also removes
		// duplicate names.
		StringBuffer sqlBuf = new StringBuffer(" select distinct table_name from user_tab_privs a ");
		sqlBuf.append(" where ");
		sqlBuf.append(" owner ='");
		sqlBuf.append(owner);
		sqlBuf.append("' and ");
		sqlBuf.append("(a.table_name in(select table_name from user_tables) and ");
		sqlBuf.append("(select count(*) as CNT from user_tab_privs where table_name = a.table_name)<4)");
		sqlBuf.append(" union select sequence_name from user_sequences s where ");
		sqlBuf.append("not exists (select * from user_tab_privs where table_name = s.sequence_name)");
		return sqlBuf.toString();
	}
	@Override
	public String getUpdateSql(String tableName, String owner) {
		return null;
	}
	@Override
	public String getSelectSql(List<String> paraNameList) {
		StringBuffer sqlBuf = new StringBuffer();	
		return sqlBuf.toString();
	}
	
	/**
	 * Appends one condition, ending in " and ", for each recognised name and skips names it does
	 * not know. Each condition holds exactly one ?, so values must be bound in the order of
	 * paraNameList. For example ["owner","status"] appends " a.owner = ? and  a.status = ? and ".
	 * The buffer passed in is changed and returned.
	 */
	public StringBuffer setWhereSql(StringBuffer whereBuf, List<String> paraNameList) {
		for (String para : paraNameList) {
			if (para.equals("object_type")) {
				whereBuf.append(" a.object_type = ? and ");
			} else if (para.equals("status")) {
				whereBuf.append(" a.status = ? and ");
			} else if (para.equals("owner")) {
				whereBuf.append(" a.owner = ? and ");
			}
			//在表xappaycolumn中存在，但是在表dba_tab_columns中不存在的字段加上
			else if (para.equals("APPAY_COLUMN")) {
				whereBuf.append(" not exists (SELECT * from dba_tab_columns  ");
				whereBuf.append(" where owner = ?");
				whereBuf.append(" and table_name = a.table_name and column_name = a.column_name) and ");
			}
			//在xappaycolumn中存在，但是在表dba_tables中不存在的表加上
			else if (para.equals("APPAY_TABLE_EXISTS")) {
				whereBuf.append(" NOT exists(select * from dba_tables where owner = ? and table_name = a.table_name) and ");
			}
		} 

		// The length test also counts any text the caller put in whereBuf beforehand, so it can be
		// true even when no name matched. The trailing " and " separator is passed to
		// delLastSplitMark.
		if (whereBuf.length() > 0) {
			StringUtil.delLastSplitMark(whereBuf, " and ");
		}
		return whereBuf;
	}
	
	public String getQueryConstraint(String constraintName) {
		// Finds the table that owns the named constraint. The name is compared as a literal, so
		// its case must match the dictionary.
		StringBuffer sqlBuf = new StringBuffer("select table_name from user_constraints"); 
		sqlBuf.append(" where CONSTRAINT_NAME ='");
		sqlBuf.append(constraintName); 
		sqlBuf.append("'");		
		return sqlBuf.toString();
	}
	public String checkLogTable(){
		// Lists base tables that have no paired log object, checking user_objects for any object
		// named like R%_R. For example T_USER is returned when no R_USER_R exists.
		StringBuffer sqlBuf = new StringBuffer("select table_name from user_tables a");
		sqlBuf.append(" where a.table_name like 'T_%' and ");
		sqlBuf.append(filterTable("a"));
		sqlBuf.append(" and not exists (select object_name from user_objects where object_name like 'R%_R'");
		sqlBuf.append(" and concat(a.table_name,'_R') = concat('T',SUBSTR(object_name,2)))");
		
		return sqlBuf.toString();
	}
	
	public String checkLogTableWithFilter(){
		StringBuffer sqlBuf = new StringBuffer("select table_name from user_tables a");
		sqlBuf.append(" where a.table_name like 'T_%' and ");
		sqlBuf.append(filterTable("a"));
		sqlBuf.append(" and not exists (select object_name from user_objects where object_name like 'R%_R'");
		sqlBuf.append(" and concat(a.table_name,'_R') = concat('T',SUBSTR(object_name,2)))");
		// Same as checkLogTable, limited to the names bound to ? as a collection.
		sqlBuf.append(" AND a.table_name in (select * from table(?)) ");
		return sqlBuf.toString();
	}
	
	public String getTable(){
		
		// Lists the base tables that filterTable does not exclude. getTableWithFilter adds the
		// restriction to the ? collection.
		StringBuffer sqlBuf = new StringBuffer("select distinct(table_name) from user_tables a");
		sqlBuf.append(" where  a.table_name like 'T_%'");
		sqlBuf.append(" and ");
		sqlBuf.append(filterTable("a"));
		return sqlBuf.toString();
	}
	
	public String getTableWithFilter(){
		StringBuffer sqlBuf = new StringBuffer("select distinct(table_name) from user_tables a");
		sqlBuf.append(" where  a.table_name like 'T_%'");
		sqlBuf.append(" and a.table_name in(select * from table(?)) ");
		sqlBuf.append(" and ");
		sqlBuf.append(filterTable("a"));
		return sqlBuf.toString();
	}
	
	public String getQueryConstraint(String tableName, String colName) {
		// colName must be a comma-separated list wrapped in one character on each side, such as
		// "(ID,CODE)". It must be at least two characters long or substring throws, and spaces
		// after commas stay part of the names.
		String[] cols=colName.substring(1, colName.length()-1).split(",");
		StringBuffer sqlBuf = new StringBuffer("select CONSTRAINT_NAME from user_cons_columns"); 
		sqlBuf.append(" where TABLE_NAME ='");
		sqlBuf.append(tableName); 
		sqlBuf.append("'");
		// One column gives a plain equality and several give an OR group. For "(ID,CODE)" the loop
		// writes " column_name = 'ID' or  column_name = 'CODE' or ", then the trailing " or " is
		// passed to delLastSplitMark before ")" closes the group.
		if(cols.length==1){
			sqlBuf.append(" and column_name = '");
			sqlBuf.append(cols[0]);
			sqlBuf.append("'");
		}else{
			sqlBuf.append(" and (");
			for (int i=0;i<cols.length;i++) {
				sqlBuf.append(" column_name = '");
				sqlBuf.append(cols[i]);
				sqlBuf.append("' or ");
			}
			StringUtil.delLastSplitMark(sqlBuf," or ");
			sqlBuf.append(" )");
		}
		return sqlBuf.toString();
	}
	
	public String getSelectDropColSql() {
		StringBuffer sqlBuf=new StringBuffer();
		// Returns log-table columns whose base table still exists but no longer has that column,
		// such as R_USER_R.OLD_COL when T_USER has no OLD_COL. ID_DATA_CODE, C_DEL_BY and
		// C_DEL_TIME, the fixed columns getCreateSql adds, are excluded.
		sqlBuf.append(" select a.* from user_tab_columns a where ");
		sqlBuf.append(" a.table_name in (select table_name from user_tables ");
		sqlBuf.append(" where table_name like 'R_%_R'");
		sqlBuf.append(" and concat('T',SUBSTR(table_name,2)) in (select concat(table_name,'_R') from user_tables )");
		sqlBuf.append(") and not exists (SELECT * from user_tab_columns ");		
		sqlBuf.append(" where table_name like 'T_%'");
		sqlBuf.append(" and concat(table_name,'_R') = concat('T',SUBSTR(a.table_name,2))");
		sqlBuf.append(" and column_name = a.column_name)");
		sqlBuf.append(" and a.column_name not in('C_DEL_BY','C_DEL_TIME','ID_DATA_CODE') ");
		return sqlBuf.toString();
	}
	/**
	 * Lists the non-system columns of the named tables, skipping _BAK tables. Each name is quoted
	 * as a literal into IN lists.
	 */
	public static String getLogColSql(List<String> tableNames){
		StringBuffer sqlBuf=new StringBuffer();		
		sqlBuf.append(" select a.* from user_tab_columns a where a.table_name not like '%_BAK' ");
		sqlBuf.append(" and a.column_name not in('C_DEL_BY','C_DEL_TIME','ID_DATA_CODE') ");		
		
		StringBuffer sb = new StringBuffer("");
		if (null != tableNames && tableNames.size() > 0) {
			sqlBuf.append(" and (a.table_name in(");
			int i=0;
			int length = tableNames.size();
			for (i = 0; i < length; i++) {
				// At i = 1000, 2000 and so on, the 1000 buffered names are written out and a new
				// IN list is opened, since Oracle allows at most 1000 expressions in one IN list.
				// For example 2500 names give in(1–1000) or a.table_name in (1001–2000) or
				// a.table_name in (2001–2500)).
				if (i > 0 && i % 1000 == 0) {
					//每满1000个，先把sb中的表名写入sql
					String ts = sb.toString().replaceFirst(",", "");
					sqlBuf.append(ts);
					//清空sb
					sb = new StringBuffer("");
					
					if (i < length) {
						sqlBuf.append(") or a.table_name in (");
					} else {
						sqlBuf.append(")");
					}
				}
				sb.append(",'").append(tableNames.get(i)).append("'");				
			}
			
			String ts = sb.toString().replaceFirst(",", "");			
			// Closes the last IN list and the outer group that was opened before the loop.
			sqlBuf.append(ts).append("))");
		}
		else{
			// A null or empty list appends a fixed in('') condition instead of a list of names.
			sqlBuf.append(" and a.table_name in('')");
		}
		return sqlBuf.toString();
	}
	
	public String getColSql(){
		StringBuffer sqlBuf=new StringBuffer();
		// Returns all non-system columns of base tables that filterTable does not exclude.
		// getColSqlWithFilter adds the restriction to the ? collection.
		sqlBuf.append(" select a.* from user_tab_columns a where a.table_name like 'T_%'");
		sqlBuf.append(" AND ").append(filterTable("a"));
		sqlBuf.append(" and a.column_name not in('C_DEL_BY','C_DEL_TIME','ID_DATA_CODE')");
		return sqlBuf.toString();
	}
	
	public String getColSqlWithFilter(){
		StringBuffer sqlBuf=new StringBuffer();
		sqlBuf.append(" select a.* from user_tab_columns a where a.table_name like 'T_%'");
		sqlBuf.append(" AND ").append(filterTable("a"));
		sqlBuf.append(" and a.column_name not in('C_DEL_BY','C_DEL_TIME','ID_DATA_CODE')");
		sqlBuf.append(" AND a.TABLE_NAME IN (SELECT * FROM TABLE(?)) ");
		return sqlBuf.toString();
	}
	
	public String getDropColSql(String tableName, String col) {
		// Null or blank input produces an empty string.
		if (col == null || col.trim().length() == 0) { return ""; }
		// col uses the same wrapped, comma-separated form as getQueryConstraint, and each name
		// gets its own newline-terminated statement. For example ("R_USER_R","(A,B)") gives "
		// ALTER TABLE R_USER_R DROP COLUMN A" and then the same for B.
		String[] cols=col.substring(1, col.length()-1).split(",");
		StringBuffer sqlBuf=new StringBuffer();
		for (int i=0;i<cols.length;i++) {
			sqlBuf.append(" ALTER TABLE ");
			sqlBuf.append(tableName);
			sqlBuf.append(" DROP COLUMN ");
			sqlBuf.append(cols[i]);
			sqlBuf.append("\n");
		}		
		return sqlBuf.toString();
	}
	
	public String getDelSeqSql(String tableName) {
		String seqName="";
		// When Mode.dbMode is false the name is treated as a log-table name: R_USER_R becomes
		// SEQ_T_USER_R, then loses its last two characters to give SEQ_T_USER. When it is true a
		// base name is used, so T_USER becomes SEQ_T_USER. replaceFirst changes the first R or T
		// in the name, so the name must start with that letter.
		if(!Mode.dbMode){
				seqName=tableName.replaceFirst("R", "SEQ_T");
				seqName=seqName.substring(0, seqName.length()-2);
		}else{
			seqName=tableName.replaceFirst("T", "SEQ_T");
		}
		StringBuffer sqlBuf=new StringBuffer();
		sqlBuf.append(" DROP SEQUENCE ");
		sqlBuf.append(seqName);
		sqlBuf.append("\n");
		return sqlBuf.toString();
	}
	
	public String getQueryGrant() {
		StringBuffer sqlBuf=new StringBuffer();
		// Lists log tables with fewer than four privilege rows. getQueryGrantWithFilter adds the
		// restriction to the ? collection.
		sqlBuf.append(" select distinct table_name from user_tab_privs a where table_name like 'R_%_R' and (select count(*) from user_tab_privs where table_name = a.table_name) < 4 ");
		return sqlBuf.toString();
	}	
	
	public String getQueryGrantWithFilter() {
		StringBuffer sqlBuf=new StringBuffer();
		sqlBuf.append(" select distinct table_name from user_tab_privs a where table_name like 'R_%_R' and (select count(*) from user_tab_privs where table_name = a.table_name) < 4 ");
		sqlBuf.append(" and table_name in (select * from table(?)) ");
		return sqlBuf.toString();
	}	
	
	public String queryBakTable(String tableName) {
		StringBuffer sqlBuf=new StringBuffer();
		// Returns one row if name_BAK exists and none if it does not. The name is compared as a
		// literal, so its case must match the dictionary.
		sqlBuf.append(" select table_name from user_tables where table_name = '");
		sqlBuf.append(tableName).append("_BAK'");
		return sqlBuf.toString();
	}
	/**
	 * 过滤备份表（_BAK结尾）、T_S_开头及T_D_OD开头的表
	 * @param fix
	 * @return
	 */
	public String filterTable(String fix) {
		// A non-blank fix is used as a table alias and gets a dot. For example "a" gives
		// "a.table_name not like '%_BAK' AND a.table_name not like 'T\_S\_%' ESCAPE '\' AND
		// a.table_name not like 'T_D_OD%' ". The result has no leading or trailing AND, so callers
		// add the joining keyword themselves.
		StringBuffer buf = new StringBuffer();
		if (fix != null && fix.trim().length() > 0) {
			fix += "."; 
		}
		buf.append(fix).append("table_name not like '%_BAK' AND ");
		buf.append(fix).append("table_name not like 'T\\_S\\_%' ESCAPE '\\' AND ");
		buf.append(fix).append("table_name not like 'T_D_OD%' ");
		return buf.toString();
	}
	/**
	 * 修改设置缺省值
	 * @param tableName
	 * @param colName
	 * @param colStr
	 * @return
	 */
	public String updateDefaultVal(String tableName,String colName,String colStr){
		// colStr is the default expression inserted as is, so a string default must carry its own
		// quotes. For example "'0'" gives " alter table T_A modify FLAG default '0'".
		StringBuffer buf = new StringBuffer(" alter table "+tableName+" modify "+colName+" default "+colStr);
		return buf.toString();
	}
}
