/*
 * Supplies table and column name lookups and the fixed SQL text for the linkage queries and
 * deletes that the DAO binds and runs. The generic insert, update, delete, select, recycle,
 * sequence and condition methods of SQLBuilder return null here. Table and column names resolve
 * through DBNameResolver with the IndexBoardLinkTableName and IndexBoardLinkColumnName constants.
 * Each getter returns a constant string, and the DAO's setString calls must follow its placeholder
 * order.
 */
package com.brabelor.fast.monitor.linkage.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 
 * @ClassName: IndexBoardLinkSqlBuilder 
 * @Description: 指标大盘关联数据库操作
 */
public class IndexBoardLinkSqlBuilder implements SQLBuilder {

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		// Resolves the linkage constant through the resolver instead of returning a literal, so
		// the name mapping stays with DBNameResolver.
		return dbNameResolver.getTableName(IndexBoardLinkTableName.linkage);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
		// The bean property name goes straight to IndexBoardLinkColumnName.valueOf, so property
		// names and that type's names must match exactly, including case.
		return dbNameResolver.getColumnName(IndexBoardLinkColumnName.valueOf(propertyName));
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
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
	 * 
	 * @Title: getQuerylinkedIndexByCodeSQl 
	 * @Description: 根据大盘代码获取已经关联的指标数据sql 
	 * @param @return
	 * @return String    返回类型 
	 * @throws
	 */
	public String getQuerylinkedIndexByCodeSQl(){
		// Inner joins on both code and app name, so a link is left out if its index or board row
		// is missing or its app name differs from the index's. Placeholders are board code then
		// name fragment. BOARDNAME and INDEXNAME alias the two C_NAME columns.
		return "SELECT LINK.C_IDEN, "
				+ "      LINK.C_DASHBOARDCODE, "
				+ "      BOARD.C_NAME BOARDNAME , "
				+ "      LINK.C_INDEX_CODE, "
				+ "      IDX.C_NAME INDEXNAME, "
				+ "      IDX.C_TYPE, "
				+ "      IDX.C_APPNAME, "
				+ "      LINK.N_COLS, "
				+ "      LINK.N_ORDER, "
				+ "      LINK.C_CHART_TYPE "
				+ " FROM T_M_INDEX_DASHBOARD LINK "
				+ " JOIN T_M_INDEX_NEW IDX "
				+ "   ON IDX.C_CODE = LINK.C_INDEX_CODE "
				+ "   AND IDX.C_APPNAME = LINK.C_APPNAME "
				+ " JOIN T_M_DASHBOARD BOARD "
				+ "   ON BOARD.C_CODE = LINK.C_DASHBOARDCODE"
				+" WHERE LINK.C_DASHBOARDCODE = ? AND IDX.C_NAME LIKE '%'|| ? ||'%'";
	}
	
	/**
	 * 
	 * @Title: getDeleteLinkageByBoardCodeSQl 
	 * @Description: 根据大盘编码删除大盘关联指标数据的sql
	 * @param @return
	 * @return String    返回类型 
	 * @throws
	 */
	public String getDeleteLinkageByBoardCodeSQl(){
		// Matches on board code only, so the board's links in every app are removed.
		return " DELETE FROM T_M_INDEX_DASHBOARD WHERE C_DASHBOARDCODE = ? ";
	}
	
	/**
	 * 
	 * @Title: getQueryLinkByDashboardAndIndexSQl 
	 * @Description: 根据大盘代码和指标代码获取联动数据
	 * @param @return
	 * @return String    返回类型 
	 * @throws
	 */
	public String getQueryLinkByDashboardAndIndexSQl(){
		// Placeholders are board code then index code. App name only takes part in the join and is
		// not filtered.
		return "SELECT LINK.C_IDEN, "
				+ "LINK.C_DASHBOARDCODE,"
				+ "BOARD.C_NAME BOARDNAME,"
				+ "LINK.C_INDEX_CODE, "
				+ "IDX.C_NAME INDEXNAME,"
				+ "IDX.C_APPNAME,"
				+ "IDX.C_TYPE,"
				+ "LINK.N_COLS,"
				+ "LINK.N_ORDER,"
				+ "LINK.C_CHART_TYPE   " 
				+ "FROM T_M_INDEX_DASHBOARD LINK "
				+ " JOIN T_M_INDEX_NEW IDX "
				+ " ON IDX.C_CODE = LINK.C_INDEX_CODE AND IDX.C_APPNAME = LINK.C_APPNAME "
				+ " JOIN T_M_DASHBOARD BOARD ON BOARD.C_CODE = LINK.C_DASHBOARDCODE "
				+ " WHERE C_DASHBOARDCODE = ? AND C_INDEX_CODE = ? ";
	}
	
	/**
	 * 
	 * @Title: getQuerylinkedBoardbyCodeAndBoardNameSQl 
	 * @Description: 根据指标代码和应用名获取已经关联的大盘
	 * 				（根据大盘名称搜索）
	 * @param @return
	 * @return String    返回类型 
	 * @throws
	 */
	public String getQuerylinkedBoardbyCodeAndBoardNameSQl(){
		// Placeholders run index code, app name, name fragment, and the DAO binds them in that
		// order.
		return "SELECT LINK.C_IDEN, "
				+ "      LINK.C_DASHBOARDCODE, "
				+ "      BOARD.C_NAME BOARDNAME , "
				+ "      LINK.C_INDEX_CODE, "
				+ "      IDX.C_NAME INDEXNAME, "
				+ "      IDX.C_APPNAME, "
				+ "      IDX.C_TYPE, "
				+ "      LINK.N_COLS, "
				+ "      LINK.N_ORDER, "
				+ "      LINK.C_CHART_TYPE "
				+ " FROM T_M_INDEX_DASHBOARD LINK "
				+ " JOIN T_M_INDEX_NEW IDX "
				+ "   ON IDX.C_CODE = LINK.C_INDEX_CODE "
				+ "   AND IDX.C_APPNAME = LINK.C_APPNAME "
				+ " JOIN T_M_DASHBOARD BOARD "
				+ "   ON BOARD.C_CODE = LINK.C_DASHBOARDCODE"
				+" WHERE LINK.C_INDEX_CODE = ? AND LINK.C_APPNAME = ? AND BOARD.C_NAME LIKE '%'|| ? ||'%'";
	}
	
	/**
	 * 
	 * @Title: getDeleteLinkageByIndexCodeSQl 
	 * @Description: 根据指标代码删除与之关联大盘数据的sql
	 * @param @return
	 * @return String    返回类型 
	 * @throws
	 */
	public String getDeleteLinkageByIndexCodeSQl(){
		// Removes the index code's links for all boards and all app names.
		return " DELETE FROM T_M_INDEX_DASHBOARD WHERE C_INDEX_CODE = ? ";
	}
	
}
