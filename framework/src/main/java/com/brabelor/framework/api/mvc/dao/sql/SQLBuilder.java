package com.brabelor.framework.api.mvc.dao.sql;

import java.util.List;

/** The SQL of one table's DAO; a build method that returns null lets the DAO generate the SQL. */
public interface SQLBuilder {

	String buildInsertSql(DBNameResolver resolver);

	String buildUpdateSql(DBNameResolver resolver);

	String buildDeleteSql(DBNameResolver resolver);

	String buildSelectSql(DBNameResolver resolver);

	String getTableName(DBNameResolver resolver);

	/** The column of a pojo property; throws IllegalArgumentException where the property has none. */
	String getColumnNameByProperty(DBNameResolver resolver, String property);

	String getRecycleTableName(DBNameResolver resolver);

	String getLogSequenceName(DBNameResolver resolver);

	/** A full SELECT whose ? placeholders follow paraNames. */
	String getQueryConditionSql(List<String> paraNames) throws Exception;

	/** SELECT COUNT(*) AS CNT ... for the same condition. */
	String getQueryConditionCountSql(List<String> paraNames) throws Exception;

	/** A SELECT of the rows of a tree view (id, code, name, parent code); null where the table has none. */
	default String getTreeViewQuerySql(List<String> paraNames) throws Exception {
		return null;
	}
}
