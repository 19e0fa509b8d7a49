/*
 * Supplies SQL for the workspace table, mostly as fixed Oracle-style strings (CONNECT BY,
 * nextval/CURRVAL, dual, table(?)) that bypass the resolver. Table, recycle-table and log-sequence
 * names are resolved from WorkSpaceTableName.userInfo. The four generic build methods return null.
 * insertWorkSpaceSql reads the sequence's CURRVAL, which Oracle only allows after nextval has run
 * in the same session, as updateWorkSpaceSequenceSql does.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class WorkSpaceSqlBuilder implements SQLBuilder {

	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String propertyName) {
		return dbNameResolver.getColumnName(WorkSpaceColumnName.valueOf(propertyName));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		// The recycle name is resolved through getLogTableName on the userInfo constant.
		return dbNameResolver.getLogTableName(WorkSpaceTableName.userInfo);
	}

	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(WorkSpaceTableName.userInfo);
	}

	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		StringBuffer buf = new StringBuffer();
		// Hierarchical query: it starts at rows whose parent code is '[root]' and walks down
		// through child codes, and nocycle stops on loops. paraNameList is not used.
		buf.append(" select * from T_S_WORKSPACE start with C_PARENT_CODE='[root]' connect by nocycle prior C_WK_CODE " +
				" =  C_PARENT_CODE ");
		return buf.toString();
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(WorkSpaceTableName.userInfo);
	}
	
	public String getAllWorkSpaceListSql(){
		String sql="";
		StringBuffer buf = new StringBuffer();
		buf.append("select * from T_S_WORKSPACE ");
		sql=buf.toString();
		return sql;
	}
	
	public String getWorkSpaceByWscodeSql(){
		String sql="";
		StringBuffer buf = new StringBuffer();
		buf.append("select * from T_S_WORKSPACE where C_WK_CODE=? ");
		sql=buf.toString();
		return sql;
	}
	
	public String updateWorkSpaceSequenceSql(){
		String sql="";
		StringBuffer buf = new StringBuffer();
		buf.append(" select Sequ_s_Workspace.nextval from dual ");
		sql=buf.toString();
		return sql;
	}
	
	public String insertWorkSpaceSql(){
		String sql="";
		StringBuffer buf = new StringBuffer();
		buf.append("insert into t_s_Workspace (C_IDEN, C_WK_CODE, C_WK_NAME, C_APP_CODE, C_WK_DLL, C_WK_CLASS, C_DESC, C_PARENT_CODE) ");
		// CURRVAL reuses the id most recently drawn by nextval in this session, so the sequence
		// query must run first on the same connection.
		buf.append(" values (Sequ_s_Workspace.CURRVAL,?,?,?,?,?,?,?) ");
		sql=buf.toString();
		return sql;
	}
	
	public String updateWorkSpaceSql(){
		String sql="";
		StringBuffer buf = new StringBuffer();
		buf.append("update T_S_WORKSPACE set c_wk_name = ?, c_app_code = ?, c_wk_dll = ? , c_wk_class = ? , c_desc = ? , c_parent_code = ? where c_wk_code = ?");
		sql=buf.toString();
		return sql;
	}
	
	/**
	 * The first parameter binds the user code, and the next size parameters bind post codes.
	 */
	public String getLoginUserWorkSpaceSql(int size){
		StringBuilder sb = new StringBuilder();
		sb.append("select * from t_s_workspace where c_wk_code in (select distinct c_wk_code from t_s_ws_right where c_right_user=? or c_right_post in (");
		// For size 3 the loop emits "?  , ?  , ? ", giving "c_right_post in (?  , ?  , ? ))".
		while(size>0){
			sb.append("? ");
			size--;
			if(size>0){
				sb.append(" , ");
			}
		}
		sb.append("))");
		return sb.toString();
	}
	
	//根据面板code集合查询面板
	public String getWorkSpaceByCodesSql(){
		String sql="";
		StringBuffer buf = new StringBuffer();
		// One parameter binds an entire collection, and table() expands it into rows for the IN
		// list.
		buf.append("select * from T_S_WORKSPACE where c_wk_code in (select * from table(?))");
		sql=buf.toString();
		return sql;
	}
	
}
