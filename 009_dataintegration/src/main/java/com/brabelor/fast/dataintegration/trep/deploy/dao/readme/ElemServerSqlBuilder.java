/*
 * Maps ElemServer names to the database through a DBNameResolver: the table, its recycle table and
 * its columns come from the ElemServerTableName and ElemServerColumnName enums.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.readme;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class ElemServerSqlBuilder implements SQLBuilder{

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
		// Hands the ElemServer constant to the resolver, which returns the table name.
		return dbNameResolver.getTableName(ElemServerTableName.ElemServer);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// The name must equal an ElemServerColumnName constant, case included. valueOf throws
		// IllegalArgumentException for any other name and NullPointerException for null.
		return dbNameResolver.getColumnName(ElemServerColumnName.valueOf(name));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		// Resolves the recycle constant of the same table-name enum.
		return dbNameResolver.getTableName(ElemServerTableName.recycle);
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

}
