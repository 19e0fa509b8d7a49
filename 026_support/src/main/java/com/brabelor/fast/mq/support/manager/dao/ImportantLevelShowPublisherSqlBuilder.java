/*
 * Generates the filtered row query and row count over T_S_MG_IL_SH_PUB, and supplies
 * resolver-based table and column names to the MQBaseSQLBuilder contract. A caller passes a list
 * of field names, and setWhereSql turns each recognised one into a placeholder condition on alias
 * A. It then folds in the extend condition and order-by kept in the base class and clears both.
 * Compared with ImportantLevelShowDefaultSqlBuilder, it also recognises C_PUBLISHER_CODE and
 * C_MSG_TYPE_CODE. Insert, update, delete, select, recycle-table and log-sequence lookups return
 * null.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class ImportantLevelShowPublisherSqlBuilder extends MQBaseSQLBuilder {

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
		// Only this resolver path uses the ImportantLevelShowPublisherTableName constant; the SQL
		// strings below embed the table name.
		return dbNameResolver.getTableName(ImportantLevelShowPublisherTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		// The key is the constant name, such as 'id' rather than 'C_IDEN'; an unknown name throws
		// IllegalArgumentException.
		return dbNameResolver.getColumnName(ImportantLevelShowPublisherColumnName.valueOf(name));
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
	public String  getQueryConditionSql(List<String> paraNameList) throws Exception {

		StringBuffer sqlBuff = new StringBuffer();

		// The trailing space separates the alias from 'Where', which setWhereSql appends without a
		// leading space when field clauses exist.
		sqlBuff.append("Select A.* From T_S_MG_IL_SH_PUB A ");

		setWhereSql(sqlBuff, paraNameList);

		return sqlBuff.toString();
	}
	
	@Override
	public String  getQueryConditionCountSql(List<String> paraNameList) throws Exception {

		StringBuffer sqlBuff = new StringBuffer();

		sqlBuff.append("Select Count(1) From T_S_MG_IL_SH_PUB A ");

		// Given the same list as the row query, this yields the same placeholders in the same
		// order. The extend condition must be set again, though, because the earlier build cleared
		// it.
		setWhereSql(sqlBuff, paraNameList);

		return sqlBuff.toString();
	}
	
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
		// Field clauses are collected separately, so 'Where' is written only when at least one
		// name matched or an extend condition is present.
		StringBuffer valueFieldbuf = new StringBuffer();

		// Placeholder order follows list order, not the order of the checks below. For example,
		// [N_ORDER, C_PUBLISHER_CODE] gives ' A.N_ORDER = ? AND  A.C_PUBLISHER_CODE LIKE ? AND ',
		// so the N_ORDER value binds first. Unrecognised names are skipped without error.
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_PUBLISHER_CODE")) {
				valueFieldbuf.append(" A.C_PUBLISHER_CODE LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_IMPORTANT_LEVEL")) {
				valueFieldbuf.append(" A.C_IMPORTANT_LEVEL LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_NOTICE_STYLE")) {
				valueFieldbuf.append(" A.C_NOTICE_STYLE LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_NOTICE_POS")) {
				valueFieldbuf.append(" A.C_NOTICE_POS LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("N_TRANSPARENT")) {
				valueFieldbuf.append(" A.N_TRANSPARENT = ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_FONT_FAMILY")) {
				valueFieldbuf.append(" A.C_FONT_FAMILY LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("N_FONT_SIZE")) {
				valueFieldbuf.append(" A.N_FONT_SIZE = ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_FONT_TYPE")) {
				valueFieldbuf.append(" A.C_FONT_TYPE LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_FONT_COLOR")) {
				valueFieldbuf.append(" A.C_FONT_COLOR LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_CLOSE_MODE")) {
				valueFieldbuf.append(" A.C_CLOSE_MODE LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("N_SHOW_LENGTH")) {
				valueFieldbuf.append(" A.N_SHOW_LENGTH = ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_MSG_TYPE_CODE")) {
				// Like the other C_ columns, this one uses LIKE; with no '%' or '_' in the bound
				// value, it compares the whole value.
				valueFieldbuf.append(" A.C_MSG_TYPE_CODE LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("N_ORDER")) {
				valueFieldbuf.append(" A.N_ORDER = ? AND ");
			}
		}

		// The trailing separator goes through StringUtil.delLastSplitMark, the field clauses
		// follow 'Where', and any extend condition comes last after ' AND '.
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
				sqlBuff.append(" AND ");
				sqlBuff.append(this.getExtendQueryCondition());
			}
		} else if (!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition())) {
			sqlBuff.append(" Where ");
			sqlBuff.append(this.getExtendQueryCondition());
		}
		
		// Cleared on every build, so the count and row queries each need the condition set before
		// they are generated.
		this.setExtendQueryCondition(null);

		if (!StringUtil.IsNullOrEmptyT(this.getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(this.getOrderBy());
		}
		
		// The order-by is likewise single-use and is added even to the count statement.
		this.setOrderBy(null);
	}

}
