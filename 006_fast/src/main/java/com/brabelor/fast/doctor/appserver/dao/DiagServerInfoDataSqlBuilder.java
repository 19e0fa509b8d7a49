/*
 * Implements the SQLBuilder contract for server info data by returning null from every method,
 * whatever resolver, property name or header list is passed in.
 */
package com.brabelor.fast.doctor.appserver.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class DiagServerInfoDataSqlBuilder implements SQLBuilder {

	/**
	 * No insert, update, delete or select statement is produced here; each of these four builders
	 * returns null without reading the resolver.
	 */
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
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propName) {
		return null;
	}

	@Override
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	/**
	 * Declared to throw Exception, but it returns null without touching listHead, so a caller gets
	 * neither SQL nor an exception.
	 */
	@Override
	public String getQueryConditionSql(List<String> listHead) throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> listHead) throws Exception {
		return null;
	}
	

}
