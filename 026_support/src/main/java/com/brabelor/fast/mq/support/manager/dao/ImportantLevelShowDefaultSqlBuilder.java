/*
 * Produces select and count statements over the T_S_MG_IL_SH_DFT table, filtered by the field
 * names a caller passes, and resolves table and column names for the DAO layer through a
 * DBNameResolver. getQueryConditionSql and getQueryConditionCountSql share setWhereSql, which
 * reads and then resets the extend condition and order-by stored in the MQBaseSQLBuilder base.
 * Those two values must therefore be set right before each statement is built. The CRUD,
 * recycle-table and log-sequence builders here return null.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class ImportantLevelShowDefaultSqlBuilder extends MQBaseSQLBuilder {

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
		// Uses the resolver with the enum constant, whereas the two query methods name the table
		// literally.
		return dbNameResolver.getTableName(ImportantLevelShowDefaultTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		// valueOf needs the exact constant name: 'n_FONT_SIZE' resolves, 'N_FONT_SIZE' throws
		// IllegalArgumentException, and null throws NullPointerException. setWhereSql, by
		// contrast, ignores case.
		return dbNameResolver.getColumnName(ImportantLevelShowDefaultColumnName.valueOf(name));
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

		// Selects every column under alias A, which all the generated conditions refer to.
		sqlBuff.append("Select A.* From T_S_MG_IL_SH_DFT A ");

		setWhereSql(sqlBuff, paraNameList);

		return sqlBuff.toString();
	}
	
	@Override
	public String  getQueryConditionCountSql(List<String> paraNameList) throws Exception {

		StringBuffer sqlBuff = new StringBuffer();

		// Count(1) returns one row, yet setWhereSql still appends any pending order-by.
		sqlBuff.append("Select Count(1) From T_S_MG_IL_SH_DFT A ");

		setWhereSql(sqlBuff, paraNameList);

		return sqlBuff.toString();
	}
	
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
		StringBuffer valueFieldbuf = new StringBuffer();

		// Each name is tested against the checks in turn with equalsIgnoreCase; the first match
		// appends its fragment and continue skips the rest. A name that appears twice in the list
		// yields its clause twice, each with its own placeholder.
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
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
			
			// The N_ columns (N_TRANSPARENT, N_FONT_SIZE, N_SHOW_LENGTH, N_ORDER) use equality,
			// and every C_ column uses LIKE.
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
			
			if (fieldedName.equalsIgnoreCase("N_ORDER")) {
				valueFieldbuf.append(" A.N_ORDER = ? AND ");
			}
		}

		// The trailing ' AND ' separator goes through StringUtil.delLastSplitMark before the
		// clauses follow 'Where', and an extend condition is then joined with AND.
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
		
		// Reset even when unused, so a condition never carries over into the next statement.
		this.setExtendQueryCondition(null);

		if (!StringUtil.IsNullOrEmptyT(this.getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(this.getOrderBy());
		}
		
		// Reset likewise; the order-by text is appended verbatim and applies to this statement
		// only.
		this.setOrderBy(null);
	}

}
