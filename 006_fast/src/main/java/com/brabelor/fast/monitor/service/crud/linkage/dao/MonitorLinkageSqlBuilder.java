/*
 * Builds the SQL the linkage DAO runs against T_S_MT_INDEX_DB, the index-to-dashboard link table,
 * and T_S_MT_INDEX_DB_PARA, its per-link parameter table. These are joined to T_S_MT_INDEX and
 * T_S_MT_DASHBOARD for names. Most statements use ? placeholders that the caller binds in order.
 * The id-list statements instead embed the ids as quoted literals through toInList. Parameter rows
 * point to links through C_LINK_ID = C_IDEN.
 */
package com.brabelor.fast.monitor.service.crud.linkage.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;


import java.util.List;

public class MonitorLinkageSqlBuilder implements SQLBuilder {
	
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

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(MonitorLinkageTableName.Linkage);
	}

	/**
	 * name must be exactly one of the MonitorLinkageColumnName constant names, such as
	 * c_INDEX_CODE. Any other spelling makes valueOf throw IllegalArgumentException.
	 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		return dbNameResolver.getColumnName(MonitorLinkageColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(MonitorLinkageTableName.Linkage);
	}


	/**
	 * 按条件查询关联记录
	 * @param paraNameList
	 * @return
	 * @throws Exception
	 */
	public String  getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuilder sqlBuilder = new StringBuilder();
		// WHERE 1=1 lets setWhereSql begin every condition with AND, whether or not any condition
		// follows.
		sqlBuilder.append(" SELECT ")
		.append("C_IDEN,C_DASHBOARD_CODE,C_INDEX_CODE,C_INDEX_ALIAS,N_COLS,N_ORDER")
		.append(" FROM ").append("T_S_MT_INDEX_DB")
		.append(" WHERE 1=1 ");
		setWhereSql(sqlBuilder,paraNameList);
		return sqlBuilder.toString();
	}
	
	/**
	 * Uses the same filters as getQueryConditionSql but returns a single count, so the same bind
	 * values fit both statements.
	 */
	public String  getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" SELECT COUNT(1)")
		.append(" FROM ").append("T_S_MT_INDEX_DB")
		.append(" WHERE 1=1 ");
		setWhereSql(sqlBuilder,paraNameList);
		return sqlBuilder.toString();
	}
	
	
	/**
	 * Appends one placeholder clause per recognised name, compared without case and in list order,
	 * so values are bound in that same order. A null list adds no condition. C_INDEX_NAME filters
	 * through a subquery on T_S_MT_INDEX. For example, [C_INDEX_NAME, C_DASHBOARD_CODE] binds the
	 * name first and then the board code.
	 */
	private void setWhereSql(StringBuilder sqlBuilder,List<String> paraNameList) {
		if(null != paraNameList) {
			for(String paramName:paraNameList) {
				if("C_DASHBOARD_CODE".equalsIgnoreCase(paramName)) {
					sqlBuilder.append(" AND C_DASHBOARD_CODE = ? ");
				}
				if("C_INDEX_CODE".equalsIgnoreCase(paramName)) {
					sqlBuilder.append(" AND C_INDEX_CODE = ? "); 
				}
				if("C_INDEX_NAME".equalsIgnoreCase(paramName)) {
					sqlBuilder.append(" AND C_INDEX_CODE IN (SELECT C_INDEX_CODE FROM T_S_MT_INDEX WHERE C_INDEX_NAME = ?) "); 
				}
			}
		}
	}
	
	
	/** 
	 * 根据看板ID删除对应关系
	 */
	public String getDeleteLinkageByBoardCodeSQl(){
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" DELETE FROM ").append("T_S_MT_INDEX_DB")
		.append(" WHERE ").append("C_DASHBOARD_CODE")
		.append(" = ? ");
		return sqlBuilder.toString();
	}
	
	/** 
	 * 根据看板ID删除指标参数值
	 */
	public String getDeleteParamByBoardCodeSQl() {
		// Finds the links through the board code, so it has to run before
		// getDeleteLinkageByBoardCodeSQl removes those links; otherwise no parameter rows match.
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" DELETE FROM ")
		.append("T_S_MT_INDEX_DB_PARA")
		.append(" WHERE ").append("C_LINK_ID")
		.append(" IN (")
		.append("SELECT ").append("C_IDEN")
		.append(" FROM ").append("T_S_MT_INDEX_DB")
		.append(" NA")
		.append(" WHERE ").append("NA.")
		.append("C_DASHBOARD_CODE")
		.append(" = ?) ");
		return sqlBuilder.toString();
	}
	
	
	 /** 
	  * 保存指标页面
	  */
	public String getSaveLinkedIndexSQl(){
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" INSERT INTO ").append("T_S_MT_INDEX_DB")
		.append("(").append("C_IDEN,").append("C_DASHBOARD_CODE,").append("C_INDEX_CODE,").append("C_INDEX_ALIAS,").append("N_COLS,").append("N_ORDER")
		.append(") values ").append("(?,?,?,?,?,?)");
		return sqlBuilder.toString();
	}
	
	/** 
	 * 保存指标参数
	 */
	public String getSaveLinkedIndexParamSql() {
		// C_IDEN comes from the sequence, leaving eight placeholders that start at C_LINK_ID. By
		// contrast, getInsertLinkageParamsValueSql has the caller bind C_IDEN as the first of
		// nine.
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" INSERT INTO ").append("T_S_MT_INDEX_DB_PARA")
		.append("(").append("C_IDEN,").append("C_LINK_ID,").append("C_INDEX_CODE,").append("C_CODE,").append("C_NAME,").append("C_OPERATION,").append("C_VALUE,").append("C_MODIFY_BY,").append("C_MODIFY_TIME")
		.append(") values ").append("(SEQU_S_MT_INDEX_DB_PARA.nextval,?,?,?,?,?,?,?,?)");
		return sqlBuilder.toString();
	}
	
	/**
	 * Because of the inner joins, a link appears once per parameter row. A link with no parameter
	 * row or no matching index is left out.
	 */
	public String getQueryLinkedIndexSQl() {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" SELECT A.C_IDEN,")
		.append("        A.C_DASHBOARD_CODE,")
		.append("        A.C_INDEX_CODE,")
		.append("        A.C_INDEX_ALIAS,")
		.append("        A.N_COLS,")
		.append("        A.N_ORDER,")
		.append("        B.C_INDEX_NAME,")
		.append("        B.C_VIEW_TYPE, ")
		.append("\t\tD.C_NAME, ")
		.append("\t\tD.C_OPERATION, ")
		.append("\t\tD.C_VALUE ")
		.append("  FROM T_S_MT_INDEX_DB A ")
		.append("  JOIN T_S_MT_INDEX B ")
		.append("    ON A.C_INDEX_CODE = B.C_INDEX_CODE ")
		.append("   JOIN T_S_MT_INDEX_DB_PARA D ")
		.append(" \tON D.C_LINK_ID = A.C_IDEN ")
		.append(" WHERE A.C_DASHBOARD_CODE = ? ");
		return sqlBuilder.toString();
	}
	
	
	/**
	 * This query is keyed by index code rather than by board. The DASHBOARDNAME and PARAMNAME
	 * aliases keep the dashboard and parameter C_NAME columns apart.
	 */
	public String getBindedDashboardSQl() {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" SELECT A.C_IDEN,")
		.append("        A.C_DASHBOARD_CODE,")
		.append("        C.C_NAME DASHBOARDNAME,")
		.append("        A.C_INDEX_CODE,")
		.append("        A.C_INDEX_ALIAS,")
		.append("        A.N_COLS,")
		.append("        A.N_ORDER,")
		.append("        B.C_INDEX_NAME,")
		.append("        B.C_VIEW_TYPE, ")
		.append("\t\tD.C_NAME PARAMNAME, ")
		.append("\t\tD.C_OPERATION, ")
		.append("\t\tD.C_VALUE ")
		.append("  FROM T_S_MT_INDEX_DB A ")
		.append("  JOIN T_S_MT_INDEX B ")
		.append("    ON A.C_INDEX_CODE = B.C_INDEX_CODE ")
		.append("   JOIN T_S_MT_DASHBOARD C ")
		.append("    ON C.C_CODE = A.C_DASHBOARD_CODE ")
		.append("   JOIN T_S_MT_INDEX_DB_PARA D ")
		.append(" \tON D.C_LINK_ID = A.C_IDEN ")
		.append(" WHERE A.C_INDEX_CODE = ? ");
		return sqlBuilder.toString();
	}
	
	/** 
	 * 根据指标id删除指标连接表关联关系
	 */
	public String getDeleteLinkageByIndexCodeSQl() {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" DELETE FROM ").append("T_S_MT_INDEX_DB")
		.append(" WHERE ").append("C_INDEX_CODE").append(" = ? ");
		return sqlBuilder.toString();
	}
	
	/** 
	 * 根据指标删除参数数据
	 */
	public String getDeleteLinkageParamByIndexCodeSql() {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" DELETE FROM T_S_MT_INDEX_DB_PARA")
		.append(" WHERE ").append("C_INDEX_CODE").append(" = ? ");
		return sqlBuilder.toString();
	}
	
	/**
	 * 删除连接参数值
	 */
	public String getDeleteLinkageParamsValueByLinkIdSql(){
		return "DELETE FROM T_S_MT_INDEX_DB_PARA WHERE C_LINK_ID=?";
	}
	
	
	//保存视图关联指标的连接参数默认值，C_LINK_ID 为视图关联表主键ID
	public String getInsertLinkageParamsValueSql() {
		String sql = "";
		sql += "INSERT INTO T_S_MT_INDEX_DB_PARA (C_IDEN,C_LINK_ID,C_INDEX_CODE,C_CODE,C_NAME,C_OPERATION,C_VALUE,C_MODIFY_BY,C_MODIFY_TIME) ";
		sql += "VALUES (?,?,?,?,?,?,?,?,?)";
		return sql;
	}
	
	/** 
	 * 根据看板Code获取对应指标Code
	 */
	public String getQueryLinkageIndexCodeByBoardCodeSQl() {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" SELECT ").append("C_INDEX_CODE")
		.append(" FROM ").append("T_S_MT_INDEX_DB")
		.append(" WHERE ").append("C_DASHBOARD_CODE")
		.append(" = ? ");
		return sqlBuilder.toString();
		
	}
	
	/** 
	 * 根据关联ID获取对应关联指标Code
	 * @param linkIdLists
	 */
	public String getQueryLinkageIndexCodeByIdsSql(List<String> linkIdLists) {
	    // The ids are written into the SQL as literals rather than bound; for example, ["a",
	    // "b'c"] yields in ('a','b''c').
	    StringBuilder sqlBuilder = new StringBuilder();
	    sqlBuilder.append(" SELECT ").append("C_INDEX_CODE")
	    .append(" FROM ").append("T_S_MT_INDEX_DB")
	    .append(" WHERE ").append("C_IDEN")
	    .append("  in ('").append(toInList(linkIdLists)).append("')");
	    return sqlBuilder.toString();
	}

	/**
	 * Joins the values with ',' and doubles each single quote, leaving the outer quotes to the
	 * caller. A null list gives an empty string, and String.valueOf turns a null element into the
	 * text null.
	 */
	private String toInList(List<String> values) {
		StringBuilder sb = new StringBuilder();
		if (values == null) {
			return sb.toString();
		}
		for (int i = 0; i < values.size(); i++) {
			if (i > 0) {
				sb.append("','");
			}
			sb.append(String.valueOf(values.get(i)).replace("'", "''"));
		}
		return sb.toString();
	}

	/** 
	 * 根据指标关联表ID删除指标详细信息
	 * @param linkIdLists
	 */
	public String getDeleteLinkageByIdsSql(List<String> linkIdLists) {
		StringBuilder sqlBuilder = new StringBuilder();
	    sqlBuilder.append(" DELETE FROM ").append("T_S_MT_INDEX_DB")
	    .append(" WHERE ").append("C_IDEN")
	    .append("  in ('").append(toInList(linkIdLists)).append("')");
		return sqlBuilder.toString();
	}

	/** 
	 * 更新关联指标表Table
	 */
	public String getUpdateLinkageInfoSql() {
		// Bind order is alias, column count, order, then the row id.
		return " UPDATE T_S_MT_INDEX_DB SET C_INDEX_ALIAS =? ,N_COLS = ?, N_ORDER= ? where C_IDEN = ? ";
	}

	/**	
	 * 获取指标别名最新序列号
	 */
	public String getAliasNameOrderSql() {
		// Written in Oracle SQL, this returns the largest trailing number among aliases on one
		// board that match the bound prefix followed by an underscore and digits. Example with
		// prefix Sales and aliases Sales_3 and Sales_12: REGEXP_INSTR locates the trailing digits,
		// SUBSTR gives 3 and 12, the inner query sorts them descending, and ROWNUM = 1 keeps 12.
		// With no matching alias, no row comes back. Bind the prefix first, then the board code.
		return "SELECT ALIAS_COUNT FROM (" +
			   " SELECT TO_NUMBER(SUBSTR(C_INDEX_ALIAS,  REGEXP_INSTR(C_INDEX_ALIAS, '[[:digit:]]*$')))" +
			   " ALIAS_COUNT FROM T_S_MT_INDEX_DB " +
			   " WHERE REGEXP_LIKE(C_INDEX_ALIAS, ? || '_[[:digit:]]*$') " +
			   " AND C_DASHBOARD_CODE = ? " +
			   "ORDER BY ALIAS_COUNT DESC )" +
			   " WHERE ROWNUM = 1";
	}

	/** 
	 * 根据指标关联ID删除指标参数值
	 * @param linkIdLists
	 */
	public String getDeleteLinkageParamByIdsSql(List<String> linkIdLists) {
		// This delete goes by C_LINK_ID directly, so unlike the board-code version it still
		// matches after the link rows are gone.
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append(" DELETE FROM ").append("T_S_MT_INDEX_DB_PARA")
	    .append(" WHERE ").append("C_LINK_ID")
	    .append("  in ('").append(toInList(linkIdLists)).append("')");
		return sqlBuilder.toString();
	}


}
