/*
 * Builds SQL text for the T_S_RESOURCE table. The list and count queries pick a FROM source, then
 * buildWhereSql turns parameter names into conditions, one placeholder per recognised name in list
 * order. The caller must bind values in that same order. The name "fromDocument" switches the
 * source to a derived table that joins FILE resources with T_S_DATAENCLOSURE rows. Fixed-text
 * methods return single statements for moving a directory subtree and for path or function-code
 * lookups.
 */
package com.brabelor.fast.systemmanager.resource.mgr.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class ResourceMgrSqlBuilder implements SQLBuilder{

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}
	
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		// The enum constant's toString gives "T_S_RESOURCE", which the resolver maps to the actual
		// table name.
		return dbNameResolver.getTableName(ResourceMgrTableName.resourceMgr);
	}

	@SuppressWarnings("unused")
	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String property) {
		try {
			// If the lookup throws, for instance on a property with no matching name, the catch
			// returns an empty string.
			return dbNameResolver.getColumnName(ResourceMgrColumnName.valueOf(property));
		} catch (Exception e) {
			return "";
		}
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		String querySql = null;
		StringBuffer sqlBuffer = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		try {
			// Both sources are aliased A, so the same A-prefixed conditions from buildWhereSql
			// apply to either one.
			if(paraNameList.contains("fromDocument")){
				sqlBuffer.append("SELECT A.* FROM ");
				sqlBuffer.append(getDocumentInitSql());
			}else{
				sqlBuffer.append("SELECT A.* FROM T_S_RESOURCE A ");
			}
			buildWhereSql(buf, paraNameList);
			// An empty buffer means no conditions were built, so no WHERE keyword is written.
			if(buf.length()>0){
				sqlBuffer.append(" WHERE ").append(buf);
			}
			if(paraNameList.contains("fromDocument")){
				sqlBuffer.append(" ORDER BY A.C_FUN_CODE, A.C_DATA_ID, A.C_DOCUMENT_TYPE_CODE, A.C_UPDATE_TIME DESC");
			}else{
				sqlBuffer.append(" ORDER BY A.C_TYPE, A.C_NAME");
			}
			querySql = sqlBuffer.toString();
		}catch (Exception ex) {
			throw ex;
		}finally{
			// toString has already copied the text, so clearing the buffers here does not change
			// the returned string.
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(buf);
		}
		return querySql;
	}
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		String querySql = null;
		StringBuffer sqlBuffer = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		try {
			if(paraNameList.contains("fromDocument")){
				sqlBuffer.append("SELECT COUNT(1) FROM ");
				sqlBuffer.append(getDocumentInitSql());
			}else{
				sqlBuffer.append("SELECT COUNT(1) FROM T_S_RESOURCE A ");
			}
			buildWhereSql(buf, paraNameList);
			if(buf.length()>0){
				sqlBuffer.append(" WHERE ").append(buf);
			}
			querySql = sqlBuffer.toString();
		}catch (Exception ex) {
			throw ex;
		}finally{
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(buf);
		}
		return querySql;
	}

	/**
	 * Both branches of the UNION ALL list their columns in the same order. The attachment branch
	 * fills columns it lacks with '' and strips hyphens from C_DATETIME to produce C_UPDATE_TIME.
	 */
	private StringBuffer getDocumentInitSql(){
		StringBuffer buf = new StringBuffer();
		buf.append("(");
		buf.append(" SELECT B.C_IDEN, B.C_FUN_CODE, B.C_PORT_CODE, B.C_DATA_ID, B.C_DATA_TIME, ");
		buf.append(" \t\tB.C_LOCAL_PATH, B.C_PHYSICAL_PATH, B.C_GRIDFS_OBJECT_ID, B.C_VIRTUAL_CODE, B.C_VIRTUAL_PATH, B.C_NAME, ");
		buf.append(" \t\tB.C_DOCUMENT_TYPE_CODE, B.C_BUSINESS_TYPE, B.C_UPDATE_BY, B.C_UPDATE_TIME ");
		buf.append(" FROM T_S_RESOURCE B ");
		buf.append(" WHERE B.C_TYPE = 'FILE' AND B.C_FUN_CODE is not null ");
		buf.append(" UNION ALL ");
		buf.append(" SELECT C.C_IDEN, C.C_FUN_CODE, '' AS C_PORT_CODE, ");
		buf.append(" \t\tC.C_DATAID AS C_DATA_ID, '' AS C_DATA_TIME, ");
		buf.append(" \t\tC.C_FILENAME_L AS C_LOCAL_PATH, C.C_FILENAME_S AS C_PHYSICAL_PATH, '' AS C_GRIDFS_OBJECT_ID, ");
		buf.append(" \t\t'' AS C_VIRTUAL_CODE, C.C_FILENAME_S AS C_VIRTUAL_PATH, '' AS C_NAME, ");
		buf.append(" \t\t'' AS C_DOCUMENT_TYPE_CODE, '' AS C_BUSINESS_TYPE, ");
		buf.append(" \t\tC.C_OPERATOR AS C_UPDATE_BY, REPLACE(C.C_DATETIME, '-', '') AS C_UPDATE_TIME ");
		buf.append(" FROM T_S_DATAENCLOSURE C ");
		// An attachment row is kept only when it has no virtual code, its type is not DIR (a null
		// type counts as FILE), and C_FILE_TYPE is null.
		buf.append(" WHERE C.C_VIRTUAL_CODE is null AND NVL(C.C_TYPE, 'FILE') <> 'DIR' AND NVL2(C.C_FILE_TYPE, 'Y', 'N') = 'N' ");
		buf.append(") A");
		return buf;
	}
	
	private void buildWhereSql(StringBuffer buf,List<String> paraNameList) {
		// The check-state clause from SqlUtil goes first, ahead of the per-name conditions.
		buf.append(SqlUtil.getCheckStateClause(paraNameList, "A"));
		if (paraNameList != null && paraNameList.size()>0) {
			// Each recognised name appends one condition ending in " AND ". A name listed twice
			// appends its condition twice, and an unrecognised name appends nothing.
			for (String para : paraNameList) {
				if ("C_VIRTUAL_CODE".equalsIgnoreCase(para)){
					buf.append("A.C_VIRTUAL_CODE = ? AND ");
					continue;
				}
				if ("C_VIRTUAL_CODE_P".equalsIgnoreCase(para)){
					buf.append("A.C_VIRTUAL_CODE_P = ? AND ");
					continue;
				}
				if ("C_NAME".equalsIgnoreCase(para)){
					buf.append("A.C_NAME = ? AND ");
					continue;
				}
				if ("C_TYPE".equalsIgnoreCase(para)){
					buf.append("A.C_TYPE = ? AND ");
					continue;
				}
				if ("C_VIRTUAL_PATH".equalsIgnoreCase(para)){
					buf.append("A.C_VIRTUAL_PATH = ? AND ");
					continue;
				}
				if ("C_VIRTUAL_PATH_LIKE".equalsIgnoreCase(para)){
					buf.append("A.C_VIRTUAL_PATH LIKE ? AND ");
					continue;
				}
				if ("C_NAME_LIKE".equalsIgnoreCase(para)){
					buf.append("A.C_NAME LIKE ? AND ");
					continue;
				}
				if ("isQy".equalsIgnoreCase(para)){
					buf.append("NVL2(A.C_VIRTUAL_CODE, 'Y', 'N') = ? AND ");
					continue;
				}
				if ("fromDocument".equalsIgnoreCase(para)){
					// This condition compares a literal with its bound value. Any bound value
					// other than 'fromDocument' returns no rows.
					buf.append("'fromDocument' = ? AND ");
					continue;
				}
				if ("C_FUN_CODE".equalsIgnoreCase(para)){
					buf.append("A.C_FUN_CODE = ? AND ");
					continue;
				}
				if ("ARRAY_C_DATA_ID".equalsIgnoreCase(para)){
					// table(?) reads rows from a collection bound to the single placeholder, so a
					// whole set of values goes into one parameter.
					buf.append("A.C_DATA_ID IN (SELECT * FROM table(?)) AND ");
					continue;
				}
				if ("ARRAY_C_NAME".equalsIgnoreCase(para)){
					buf.append("A.C_NAME IN (SELECT * FROM table(?)) AND ");
					continue;
				}
				if ("ARRAY_C_FUN_CODE".equalsIgnoreCase(para)){
					buf.append("A.C_FUN_CODE IN (SELECT * FROM table(?)) AND ");
					continue;
				}
				if ("ARRAY_C_PORT_CODE".equalsIgnoreCase(para)){
					buf.append("A.C_PORT_CODE IN (SELECT * FROM table(?)) AND ");
					continue;
				}
				if ("ARRAY_C_DOCUMENT_TYPE_CODE".equalsIgnoreCase(para)){
					buf.append("A.C_DOCUMENT_TYPE_CODE IN (SELECT * FROM table(?)) AND ");
					continue;
				}
				if ("ARRAY_C_BUSINESS_TYPE".equalsIgnoreCase(para)){
					buf.append("A.C_BUSINESS_TYPE IN (SELECT * FROM table(?)) AND ");
					continue;
				}
				if ("C_UPDATE_BY".equalsIgnoreCase(para)){
					// This one uses LIKE even though the name has no _LIKE suffix, so the bound
					// value decides the wildcard matching.
					buf.append("A.C_UPDATE_BY LIKE ? AND ");
					continue;
				}
				if ("BEGIN_C_UPDATE_TIME".equalsIgnoreCase(para)){
					buf.append("A.C_UPDATE_TIME >= ? AND ");
					continue;
				}
				if ("END_C_UPDATE_TIME".equalsIgnoreCase(para)){
					buf.append("A.C_UPDATE_TIME <= ? AND ");
					continue;
				}
				if ("BEGIN_C_DATA_TIME".equalsIgnoreCase(para)){
					buf.append("A.C_DATA_TIME >= ? AND ");
					continue;
				}
				if ("END_C_DATA_TIME".equalsIgnoreCase(para)){
					buf.append("A.C_DATA_TIME <= ? AND ");
					continue;
				}
			}
		}
		if (buf.length() > 0) {
			// Strips the trailing separator, so "A.C_NAME = ? AND " becomes "A.C_NAME = ?".
			StringUtil.delLastSplitMark(buf, " AND ");
		}
	}

	/**
	 * Placeholders in order: a row whose parent code equals the first gets the second; replace()
	 * turns the leading occurrence of the third in the path into the fourth ('/a/b' with '/a','/x' gives
	 * '/x/b'); then update time, updater, and the starting virtual code. The walk includes that
	 * start row.
	 */
	public String getUpdateAllChildrenSql() {
		// The subquery reads each row's own values through B. A row whose parent code differs from
		// the first placeholder keeps its parent code. Prefixing chr(0) to both the path and the
		// search text means only a match at the start of the path is replaced.
		return " update T_S_RESOURCE A " + 
							"   set (A.c_virTual_code_p, A.c_Virtual_Path, A.c_Update_Time,A.c_update_by) = " + 
							"       (select case " + 
							"                 when b.c_virtual_code_p = ? then " + 
							"                  ?" + 
							"                 ELSE " + 
							"                   B.c_virtual_code_p " + 
							"               end c_virtual_code_p, " + 
							"               ltrim(replace(chr(0) || b.c_Virtual_Path, chr(0) || ?, ?), chr(0)) c_Virtual_Path, " + 
							"               ? , ?" + 
							"          from T_S_RESOURCE B " + 
							"         where A.C_IDEN = B.c_Iden) " + 
							" where exists (select 1 " + 
							"          from t_s_resource c " + 
							"         where A.C_IDEN = c.c_iden " + 
							"         start with c.C_VIRTUAL_CODE = ? " + 
							"        connect by prior c.C_VIRTUAL_CODE = c.C_VIRTUAL_CODE_P)";
	}

	/**
	 * Picks the deepest DIR whose path is a prefix of the given path. A '/' is appended to both
	 * sides, so '/a' matches '/a/b' but not '/ab'. The rows are ordered by path length descending
	 * before rownum = 1 is applied: given '/a/b/c' with dirs '/a' and '/a/b', it returns '/a/b'.
	 */
	public String getExistPathIndexSql() {
		return " select B.C_VIRTUAL_CODE, B.C_VIRTUAL_PATH " + 
							"   from (select A.C_VIRTUAL_CODE, A.C_VIRTUAL_PATH, length(A.C_VIRTUAL_PATH) PATH_LENGTH " + 
							"           from T_S_RESOURCE A " + 
							"          where A.C_TYPE = 'DIR' AND instr(? || '/', rtrim(A.C_VIRTUAL_PATH, '/') || '/') = 1 " + 
							"          order by PATH_LENGTH desc) B " + 
							"  where rownum = 1 ";
	}

	public String getResourceByVirtualPathSql() {
		// A FILE row is found only when both the directory path and the name match.
		return " select * from T_S_RESOURCE where c_type = 'FILE' and c_VIRTUAL_PATH = ? and c_name = ? ";
	}

	public String getDirVirtualCodeByPath() {
		// Returns only the code column of DIR rows whose path equals the bound value exactly, with
		// no prefix matching.
		return " select c_virtual_code from T_S_RESOURCE where c_type = 'DIR' and c_VIRTUAL_PATH = ?  ";
	}

	public String getResourceByFunCodeSql() {
		// Returns every FILE row tied to the bound function code, and may return several rows.
		return " select * from T_S_RESOURCE where c_type = 'FILE' and c_fun_code = ? ";
	}

}
