/*
 * Builds SQL text for the T_S_DOCUMENT_TYPE table under the framework's SQLBuilder contract; only
 * the table and column name lookups and the query builders return text, while the other contract
 * methods return null. The paged condition query and its count share buildWhereSql, so both carry
 * the same WHERE text and the same placeholder order. The three document type lookups share
 * getCommonQuerySqlBuf, which always limits rows to N_CHECK_STATE > 0 and sorts by type name.
 */
package com.brabelor.fast.document.config.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class DocumentTypeSqlBuilder implements SQLBuilder {
	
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
		return dbNameResolver.getTableName(DocumentTypeTableName.documentType);
	}

	/**
	 * An unknown property name makes valueOf throw, and so does a null one; any such exception is
	 * caught and turned into an empty column name rather than passed to the caller.
	 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		try{
			return dbNameResolver.getColumnName(DocumentTypeColumnName.valueOf(name));
		} catch (Exception e){
			return "";
		}
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * Returns the count form of getQueryConditionSql with no ORDER BY, so both queries take the
	 * same parameter values in the same order.
	 */
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		String querySql = null;
		StringBuffer sqlBuffer = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		try {
			sqlBuffer.append("SELECT COUNT(*) FROM T_S_DOCUMENT_TYPE A ");
			
			buildWhereSql(buf,paraNameList);
			// If buildWhereSql adds nothing, no WHERE keyword is written, so the query counts
			// every row.
			if(buf.length() > 0){
				sqlBuffer.append(" WHERE ").append(buf);
			}
			
			querySql = sqlBuffer.toString();
		} catch(Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(buf);
		}
		
		return querySql;
	}

	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		String querySql = null;
		StringBuffer sqlBuffer = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		try {
			sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_TYPE A ");
			
			buildWhereSql(buf,paraNameList);
			if(buf.length()>0){
				sqlBuffer.append(" WHERE ").append(buf);
			}
			
			// Rows are ordered by check state and then update time, both ascending.
			sqlBuffer.append(" ORDER BY A.N_CHECK_STATE ASC, A.C_UPDATE_TIME ASC ");
			
			querySql = sqlBuffer.toString();
		} catch(Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(buf);
		}

		return querySql;
	}
	
	/**
	 * Appends the check-state clause from SqlUtil, then one "A.<column> = ? AND " for each list
	 * entry that matches one of three column names, ignoring case. For ["C_IDEN",
	 * "c_document_type_name"] the loop adds "A.C_IDEN = ? AND A.C_DOCUMENT_TYPE_NAME = ? AND ", so
	 * values must be bound in list order. Other names add nothing in the loop, and a repeated name
	 * adds its condition twice.
	 */
	private void buildWhereSql(StringBuffer buf, List<String> paraNameList) {
		buf.append(SqlUtil.getCheckStateClause(paraNameList, "A"));
		if(paraNameList != null && paraNameList.size() > 0){
			for (String para : paraNameList) {
				if("C_IDEN".equalsIgnoreCase(para)){
					buf.append("A.C_IDEN = ? AND ");
				}
				if("C_DOCUMENT_TYPE_CODE".equalsIgnoreCase(para)){
					buf.append("A.C_DOCUMENT_TYPE_CODE = ? AND ");
				}
				if("C_DOCUMENT_TYPE_NAME".equalsIgnoreCase(para)){
					buf.append("A.C_DOCUMENT_TYPE_NAME = ? AND ");
				}
			}
		}
		// Passes the buffer to delLastSplitMark with the " AND " separator to trim the joiner left
		// after the last condition; an empty buffer is skipped.
		if(buf.length() > 0){
			StringUtil.delLastSplitMark(buf, " AND ");
		}
	}
	
	/**
	 * Takes one parameter, the document type code, bound to the single "= ?" placeholder.
	 */
	public String getDocumentTypeDataByCodeSql() {
		String sql = null;
		StringBuffer buf = new StringBuffer();
		getCommonQuerySqlBuf(buf, null, "code");
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	public String getAllDocumentTypeDataSql() {
		String sql = null;
		StringBuffer buf = new StringBuffer();
		getCommonQuerySqlBuf(buf, null, null);
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}

	/**
	 * Takes one parameter, bound to the table(?) placeholder, so the caller supplies a collection
	 * of codes rather than a single string.
	 */
	public String getAllDocumentTypeDataByCodesSql() {
		String sql = null;
		StringBuffer buf = new StringBuffer();
		getCommonQuerySqlBuf(buf, "codes", null);
		sql = buf.toString();
		StringUtil.clearStringBuffer(buf);
		return sql;
	}
	
	/**
	* <p>Discription:非空的codes/code参数只作为标记，决定是否追加对应的查询条件</p>
	*/
	private void getCommonQuerySqlBuf(StringBuffer buf, String codes, String code) {
		buf.append("SELECT A.* FROM T_S_DOCUMENT_TYPE A ");
		buf.append("WHERE A.N_CHECK_STATE > 0 ");
		// When both flags are set, both conditions are added and the table(?) placeholder comes
		// first in bind order.
		if(!StringUtil.IsNullOrEmpty(codes)){
			buf.append("AND A.C_DOCUMENT_TYPE_CODE in (SELECT * FROM table(?)) ");
		}
		if(!StringUtil.IsNullOrEmpty(code)){
			buf.append("AND A.C_DOCUMENT_TYPE_CODE = ? ");
		}
		buf.append("ORDER BY A.C_DOCUMENT_TYPE_NAME ASC ");
	}

}
