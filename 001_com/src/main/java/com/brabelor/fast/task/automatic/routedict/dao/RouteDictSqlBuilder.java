/*
 * Builds the SQL text that RouteDictDao runs against the route dictionary table. Column names come
 * from the DBNameResolver passed to each call, and the table name comes from RouteDictTable. The
 * select, insert and select-by-type statements share one column list in a fixed order.
 */
package com.brabelor.fast.task.automatic.routedict.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class RouteDictSqlBuilder implements SQLBuilder {

	public RouteDictSqlBuilder() {

	}
	
	private String getRouteDictTable() {
		return RouteDictTable.RouteDict.toString();
	}
	 
	private String getRouteDictSelectSql(DBNameResolver dbNameResolver) {
        // The column order is id, data type, name, value, and it is shared by the select and the
        // insert, so the insert's four placeholders bind in that order.
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(dbNameResolver.getColumnName(RouteDictColumnName.id)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(RouteDictColumnName.dataType)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(RouteDictColumnName.dataName)).append(",");
        sqlBuilder.append(dbNameResolver.getColumnName(RouteDictColumnName.dataValue));
        
        return sqlBuilder.toString();
	} 

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
        StringBuilder sqlBuilder = new StringBuilder("INSERT INTO ");
        sqlBuilder.append(getRouteDictTable()).append(" (");
        sqlBuilder.append(getRouteDictSelectSql(dbNameResolver)).append(") VALUES(?,?,?,?)"); 
        return sqlBuilder.toString();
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
        StringBuilder sqlBuilder = new StringBuilder("SELECT ");
        sqlBuilder.append(getRouteDictSelectSql(dbNameResolver));
        sqlBuilder.append(" FROM " ).append(getRouteDictTable());

        return sqlBuilder.toString();
	}
	
	public String buildSelectByDataTypeSql(DBNameResolver dbNameResolver){
		StringBuilder sb = new StringBuilder();
		
		// Appends the filter to the full select, giving SELECT <cols> FROM T_T_AUTO_ROUTE_DICT
		// where <data type column> = ?, with one parameter for the type.
		sb.append(buildSelectSql(dbNameResolver)).append(" where ");
		sb.append(dbNameResolver.getColumnName(RouteDictColumnName.dataType)).append(" = ?");
		
		return sb.toString();
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return getRouteDictTable();
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
		try {
			// valueOf must match an enum constant name exactly, such as "dataType". An unknown or
			// null property throws, and any exception yields an empty string.
			return dbNameResolver.getColumnName(RouteDictColumnName.valueOf(property));
		} catch (Exception ex) {
			return "";
		}
	}
	
	public String deleteByType(DBNameResolver dbNameResolver){
		// Unlike the other statements, this text uses fixed table and column names instead of the
		// resolver. It expects one array parameter, which table(?) expands into rows for the IN
		// list.
		return "delete from T_T_AUTO_ROUTE_DICT where C_DATA_TYPE in (select * from table(?))";
	}

}
