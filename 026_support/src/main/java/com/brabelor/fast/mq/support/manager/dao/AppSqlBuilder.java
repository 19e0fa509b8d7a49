/*
 * Builds select and count queries on the view V_S_MG_APP from a list of filter names, adding any
 * pending extra condition and ordering. Table and column names resolve through AppTableName and
 * AppColumnName. The insert, update, delete, select, recycle-table and sequence builders return
 * null.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class AppSqlBuilder extends MQBaseSQLBuilder {

	@Override
	public String buildInsertSql(DBNameResolver _resolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver _resolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver _resolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver _resolver) {
		return null;
	}
	
	@Override
	public String getTableName(DBNameResolver _resolver) {
		return _resolver.getTableName(AppTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver _resolver, String _property) {
		// valueOf needs the exact enum constant name, such as "c_CODE"; any other spelling throws
		// IllegalArgumentException.
		return _resolver.getColumnName(AppColumnName.valueOf(_property));
	}
	
	@Override
	public String getRecycleTableName(DBNameResolver _resolver) {
		return null;
	}
	
	@Override
	public String getLogSequenceName(DBNameResolver _resolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select A.* From V_S_MG_APP A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From V_S_MG_APP A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}
	
	/**
	 * paraNameList must not be null or hold nulls, since each entry is compared directly.
	 */
	private void setWhereSql(StringBuffer sqlBuff, List<String> paraNameList){
		StringBuffer valueFieldbuf = new StringBuffer();
		for (String fieldedName : paraNameList) {
			// Names match case-insensitively and unknown names are skipped; each match adds one
			// placeholder, so values bind in list order, e.g. ["c_name","x","c_code"] gives two
			// LIKE placeholders for C_NAME then C_CODE.
			if (fieldedName.equalsIgnoreCase("C_IDEN")) {
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
				continue;
			}
			if (fieldedName.equalsIgnoreCase("C_CODE")) {
				valueFieldbuf.append(" A.C_CODE LIKE ? AND ");
				continue;
			}
			if (fieldedName.equalsIgnoreCase("C_NAME")) {
				valueFieldbuf.append(" A.C_NAME LIKE ? AND ");
				continue;
			}
			if (fieldedName.equalsIgnoreCase("C_APPCODE")) {
				valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
				continue;
			}
		}

		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			// No space is needed after Where because every fragment begins with one.
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
				sqlBuff.append(" AND ");
				sqlBuff.append(getExtendQueryCondition());
			}
		} else if (!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())) {
			sqlBuff.append(" Where ");
			sqlBuff.append(getExtendQueryCondition());
		}
		// The extra condition and ordering are reset after each build, so a count query built
		// after a select needs them set again.
		setExtendQueryCondition(null);

		if (!StringUtil.IsNullOrEmptyT(getOrderBy())) {
			sqlBuff.append(" Order By ");
			sqlBuff.append(getOrderBy());
		}
		setOrderBy(null);
	}
}
