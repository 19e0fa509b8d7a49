/*
 * Builds Oracle SQL text against the data dictionary (user_objects, user_tab_columns,
 * DBMS_METADATA.GET_DDL) for checking schema objects, and can also read SQL from a resource file.
 * The condition builders share setWhereSql, which turns a list of parameter names into a fragment
 * with "?" placeholders. Callers must bind values in the same order as that list. The SQLBuilder
 * methods inherited from the interface all return null here, so only the public query methods
 * below produce SQL.
 */
package com.brabelor.fast.systemmanager.dbcheck.dao;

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
	public String buildDeleteSql(DBNameResolver arg0) {
		return null;
	}

	@Override
	public String buildInsertSql(DBNameResolver arg0) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver arg0) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver arg0) {
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver arg0, String arg1) {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> arg0) throws Exception {
		return null;
	}

	/**
	 * With an empty list the result is just the base query, which already excludes any object
	 * whose name ends in _BAK.
	 */
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append(" SELECT object_name,object_type,status");
		// In Java the pattern '%\\_BAK' becomes '%\_BAK' in SQL, and escape '\' makes the
		// underscore literal; without it, _ would match any single character.
		sqlBuf.append(" FROM user_objects a where a.object_name not like '%\\_BAK' escape '\\'");

		StringBuffer whereBuf = new StringBuffer();
		whereBuf = setWhereSql(whereBuf, paraNameList);

		if (whereBuf.length() > 0) {
			// The base query already has a WHERE clause, so the extra conditions are joined with "
			// and " rather than opening a new WHERE.
			sqlBuf.append(" and "); 
			sqlBuf.append(whereBuf.toString());
		}

		return sqlBuf.toString();
	}

	public String getColumnConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append(" SELECT a.* from user_tab_columns a where table_name not like '%\\_BAK' escape '\\'");

		StringBuffer whereBuf = new StringBuffer();
		whereBuf = setWhereSql(whereBuf, paraNameList);

		if (whereBuf.length() > 0) {
			sqlBuf.append(" and ");
			sqlBuf.append(whereBuf.toString());
		}

		return sqlBuf.toString();
	}

	@Override
	public String getRecycleTableName(DBNameResolver arg0) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver arg0) {
		return null;
	}

	/**
	 * Appends one condition per recognised name, matched case-insensitively, and silently ignores
	 * names it does not recognise. Only object_type, status, owner, APPAY_TABLE_EXISTS,
	 * APPAY_OBJECT_EXISTS and object_name add a "?". For example, ["object_type","status"] gives "
	 * a.object_type = ? and  a.status = ? and " before the tail is trimmed, and needs two bound
	 * values in that order.
	 */
	public StringBuffer setWhereSql(StringBuffer whereBuf, List<String> paraNameList) {
		for (String para : paraNameList) {
			if (para.equalsIgnoreCase(DbObjectColumnName.c_Obj_Type.toString())) {
				whereBuf.append(" a.object_type = ? and ");
			} else if (para.equalsIgnoreCase(DbObjectColumnName.c_Desc_Code.toString())) {
				whereBuf.append(" a.status = ? and ");
			} else if (para.equalsIgnoreCase(DbObjectColumnName.c_Owner.toString())) {
				whereBuf.append(" a.owner = ? and ");
			} else if (para.equalsIgnoreCase("APPAY_TABLE_EXISTS")) {
				whereBuf.append(" NOT exists(select * from dba_tables where owner = ? and table_name = a.object_name) and ");
			} else if (para.equalsIgnoreCase("APPAY_COL_ID")) {
				whereBuf.append(" (column_Name = 'C_IDEN' or column_Name like 'ID%') and ");
			} else if (para.equalsIgnoreCase("APPAY_OBJECT_EXISTS")) {
				whereBuf.append(" NOT exists( select * from dba_objects where owner = ? and object_name = a.object_name ) and ");
			} else if (para.equalsIgnoreCase("USER_OBJECT_EXISTS")) {
				whereBuf.append(" NOT exists( select * from user_objects where object_name = a.object_name ) and ");
			} else if (para.equalsIgnoreCase("USER_OBJECT_EXISTS")) {
				whereBuf.append(" NOT exists( select * from user_objects where object_name = a.object_name ) and ");
			} else if (para.equalsIgnoreCase("T_TABLE")) {
				whereBuf.append("  a.object_name like 'T\\_%' escape '\\' and a.object_name not like '%\\_BAK' escape '\\' and ");
			} else if (para.equalsIgnoreCase("object_name")) {
				// The single "?" here is bound to a collection, which table() unnests into rows,
				// so one parameter carries a whole list of names.
				whereBuf.append(" a.object_name in (select * from table(?)) and ");
			}
		}

		if (whereBuf.length() > 0) {
			// Every branch ends its fragment with " and ", which is why the tail is handed to
			// StringUtil.delLastSplitMark before the fragment is returned.
			StringUtil.delLastSplitMark(whereBuf, " and ");
		}
		return whereBuf;
	}

	/**
	 * 读取资源文件中的sql
	 * @param filePath
	 * @return
	 */
	public String getSqlByFile(String filePath) {
		// Starting with an empty string means a read failure returns "" after logging, rather than
		// null or an exception.
		String sql = "";
		try {
			sql = FileUtil.readFileByLines(WebResourceLoader.getResourcePath(filePath));
		} catch (Exception ex) {
			Logger logger = LogManager.getLogger(this.getClass());
			logger.log("读取失败", ex);
		}
		return sql;
	}

	/**
	 * 查询出所有的对象信息和对象类型，状态信息等
	 * @param paraNameList
	 * @return
	 */
	public String getUserObjectSql(List<String> paraNameList) {
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append(" SELECT object_name,object_type,status");
		sqlBuf.append(" FROM user_objects a ");

		StringBuffer whereBuf = new StringBuffer();
		whereBuf = setWhereSql(whereBuf, paraNameList);

		if (whereBuf.length() > 0) {
			// Unlike getQueryConditionSql, this base query has no WHERE, so the fragment must open
			// one.
			sqlBuf.append(" where ");
			sqlBuf.append(whereBuf.toString());
		}

		return sqlBuf.toString();
	}

	/**
	 * 查询出tablename的结构
	 * @param tableName
	 * @return
	 */
	public String getTableStructSql(String tableName) {
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append(" SELECT DBMS_METADATA.GET_DDL(U.OBJECT_TYPE, U.object_name)");
		sqlBuf.append(" FROM USER_OBJECTS U  ");
		sqlBuf.append(" where U.OBJECT_TYPE = 'TABLE' ");
		// tableName goes inside a quoted literal rather than a placeholder, so it must match
		// USER_OBJECTS.OBJECT_NAME exactly, including case.
		sqlBuf.append(" AND U.OBJECT_NAME = '");
		sqlBuf.append(tableName).append("'");

		return sqlBuf.toString();
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getSelectDdlSql(String type) {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT DBMS_METADATA.GET_DDL( ");
		// GET_DDL receives the type with spaces turned into underscores, while the USER_OBJECTS
		// filter below keeps the original. For example, "PACKAGE BODY" is passed as 'PACKAGE_BODY'
		// but filtered as 'PACKAGE BODY'.
		buf.append("'").append(type.replace(" ", "_")).append("',");
		buf.append("U.OBJECT_NAME)");
		buf.append(",U.OBJECT_NAME");
		buf.append(" FROM (SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE = '").append(type).append("') U ");
		buf.append(" WHERE U.OBJECT_NAME IN (SELECT * FROM table(?)) ");
		return buf.toString();
	}

	/**
	 * Same as getSelectDdlSql but without the space replacement, and it also returns the type as
	 * an OBJECT_TYPE column so mixed-type results can be told apart.
	 */
	public String getSelectDdlSqlWithType(String type) {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT DBMS_METADATA.GET_DDL( ");
		buf.append("'").append(type).append("',");
		buf.append("U.OBJECT_NAME)");
		buf.append(",U.OBJECT_NAME,'").append(type).append("' AS OBJECT_TYPE ");
		buf.append(" FROM (SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE = '").append(type).append("') U ");
		buf.append(" WHERE U.OBJECT_NAME IN (SELECT * FROM table(?)) ");
		return buf.toString();
	}

	public String getAllNeededUserObject() {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT A.OBJECT_NAME,A.OBJECT_TYPE ");
		buf.append(" FROM ");
		// Limits the listing to seven object types and sorts by name, so results come back in a
		// stable order.
		buf.append(" USER_OBJECTS A WHERE A.OBJECT_TYPE IN ('TABLE','VIEW','FUNCTION','PROCEDURE', 'PACKAGE', 'TRIGGER', 'SEQUENCE') ORDER BY A.OBJECT_NAME ");
		return buf.toString();
	}

	public String getCheckNullSql() {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT table_name, column_name, data_type ");
		buf.append(" FROM USER_TAB_COLUMNS WHERE ");
		// Finds NOT NULL columns without a default, leaving out C_IDEN and ID_, for the tables in
		// the bound collection.
		buf.append(" nullable = 'N' AND data_default IS NULL AND COLUMN_NAME not in ('C_IDEN','ID_') AND table_name in (select * from table(?))");
		return buf.toString();
	}

}
