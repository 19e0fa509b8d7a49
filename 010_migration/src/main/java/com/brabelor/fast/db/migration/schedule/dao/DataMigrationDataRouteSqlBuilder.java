package com.brabelor.fast.db.migration.schedule.dao;

import java.util.List;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

/** A data route table (T_S_DM_DATA_ROUTE or its history): rows by column conditions, and the history's clean status. */
public class DataMigrationDataRouteSqlBuilder implements SQLBuilder {

	private final String tableName;

	public DataMigrationDataRouteSqlBuilder(String tableName) {
		this.tableName = tableName;
	}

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
		return tableName;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName) {
		return DataMigrationDataRouteColumnName.valueOf(propertyName).toString();
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> uniquePropertyNames) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> queryFielElement) throws Exception {
		return null;
	}

	/** The history rows of one run's archive of a table and port up to a date become cleaned. */
	public String buildUpdateCleanStatus() {
		return " UPDATE T_S_DM_DATA_ROUTE_HIS SET N_CLEAN_STATUS = 1 WHERE C_EXECUTE_OPER_CODE = ? AND C_PORT_CODE = ? AND C_LATEST_BAK_DATE = ? AND C_TABLE_NAME = ? ";
	}

	public String buildUpdateCleanStatusById() {
		return " UPDATE T_S_DM_DATA_ROUTE_HIS SET N_CLEAN_STATUS = 1 WHERE C_IDEN = ? ";
	}

	/** Archived but not cleaned: history rows of a backup still at status 0, with the task of their run. */
	public String buildQueryUnCleanRoutes() {
		return " SELECT R.C_IDEN, H.C_DM_TASK_CODE, R.C_PRODUCT_DATASOURCE, R.C_BACKUP_DATASOURCE, R.C_LATEST_BAK_DATE, R.C_OPERATE_TYPE, "
				+ " R.C_EXECUTE_OPER_CODE, R.C_PORT_CODE, R.C_TABLE_NAME FROM T_S_DM_DATA_ROUTE_HIS R LEFT JOIN T_S_DM_SCHEME_HIS H "
				+ " ON H.C_EXECUTE_ID = R.C_EXECUTE_OPER_CODE AND H.C_DM_TASK_CODE IS NOT NULL "
				+ " WHERE R.N_CLEAN_STATUS = 0 AND R.C_OPERATE_TYPE = 'bakup' ORDER BY R.C_IDEN ";
	}

	/** Route rows of a port written by runs of a task. */
	public String buildQueryRoutesByTaskAndPort() {
		return " SELECT * FROM T_S_DM_DATA_ROUTE WHERE C_PORT_CODE = ? AND C_EXECUTE_OPER_CODE IN "
				+ " (SELECT C_EXECUTE_ID FROM T_S_DM_SCHEME_HIS WHERE C_DM_TASK_CODE = ?) ";
	}
}
