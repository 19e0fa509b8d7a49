/*
 * Builds the row query and row count over the V_S_MG_FNT_TYP view, and maps table and property
 * names to database names through a DBNameResolver. Both query methods start from a fixed SELECT
 * and pass the buffer to setWhereSql. setWhereSql turns the given field names into AND-joined
 * placeholder conditions, then appends the extend condition and order-by held by the
 * MQBaseSQLBuilder base and clears both. The insert, update, delete, select, recycle-table and
 * log-sequence builders return null.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class FontTypeSqlBuilder  extends MQBaseSQLBuilder {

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
		// Goes through the resolver with the FontTypeTableName constant, while the two query
		// methods below write the view name literally.
		return dbNameResolver.getTableName(FontTypeTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		// The property name is passed to FontTypeColumnName.valueOf, so it must spell one of that
		// type's names.
		return dbNameResolver.getColumnName(FontTypeColumnName.valueOf(name));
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

		// The trailing space keeps the alias A apart from any Where or Order By text that
		// setWhereSql appends.
		sqlBuff.append("Select A.* From V_S_MG_FNT_TYP A ");

		setWhereSql(sqlBuff, paraNameList);

		return sqlBuff.toString();
	}
	
	@Override
	public String  getQueryConditionCountSql(List<String> paraNameList) throws Exception {

		StringBuffer sqlBuff = new StringBuffer();

		sqlBuff.append("Select Count(1) From V_S_MG_FNT_TYP A ");

		// setWhereSql clears the extend condition and order-by, so a caller who wants them in both
		// this and the row query must set them again before each build.
		setWhereSql(sqlBuff, paraNameList);

		return sqlBuff.toString();
	}
	
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList) {
		StringBuffer valueFieldbuf = new StringBuffer();

		// Each recognised name adds one clause with one placeholder, in list order, so values must
		// be bound in that order. Matching ignores case, names not listed below add nothing, and a
		// null list or null entry throws NullPointerException. Example: [c_dv_code, N_ORDER] gives
		// ' A.C_DV_CODE LIKE ? AND  A.N_ORDER = ? AND '.
		for (String fieldedName : paraNameList) {
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				// Text columns use LIKE with no wildcard added here, so any pattern has to come in
				// the bound value.
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_DV_CODE")) {
				valueFieldbuf.append(" A.C_DV_CODE LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_DV_NAME")) {
				valueFieldbuf.append(" A.C_DV_NAME LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_DV_TYPE")) {
				valueFieldbuf.append(" A.C_DV_TYPE LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_DESC")) {
				valueFieldbuf.append(" A.C_DESC LIKE ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("N_ORDER")) {
				// N_ORDER is the only field in this list compared with equality.
				valueFieldbuf.append(" A.N_ORDER = ? AND ");
				continue;
			}
			
			if (fieldedName.equalsIgnoreCase("C_DV_STATE")) {
				valueFieldbuf.append(" A.C_DV_STATE LIKE ? AND ");
			}
		}

		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			// 'Where' needs no trailing space because every fragment starts with one.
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
		
		// Cleared whether or not it was used, so a condition applies to this one statement only.
		this.setExtendQueryCondition(null);

		if (!StringUtil.IsNullOrEmptyT(this.getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(this.getOrderBy());
		}
		
		// Also reset after one use; the count statement gets the Order By too if one was set.
		this.setOrderBy(null);
	}

}
