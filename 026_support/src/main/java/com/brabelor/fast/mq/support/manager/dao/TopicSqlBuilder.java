/*
 * Builds SQL for querying V_S_MG_TP: a filtered row query and a matching row count, both built by
 * one shared WHERE and ORDER BY step. Table names and column names go through DBNameResolver, with
 * columns picked by TopicColumnName.valueOf. The two query methods write the table name directly.
 * The extended condition and order-by stored on the builder are read while a query is built and
 * then set to null, so they must be set again before each query that needs them.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class TopicSqlBuilder extends MQBaseSQLBuilder {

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
		return dbNameResolver.getTableName(TopicTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		// Enum.valueOf matches the constant name exactly and is case-sensitive; any other name
		// throws IllegalArgumentException.
		return dbNameResolver.getColumnName(TopicColumnName.valueOf(name));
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
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select A.* From V_S_MG_TP A ");
		setWhereSql(sqlBuff,paraNameList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From V_S_MG_TP A ");
		setWhereSql(sqlBuff,paraNameList);
		return sqlBuff.toString();
	}

	private void setWhereSql(StringBuffer sqlBuff,List<String> paraNameList){
		StringBuffer valueFieldbuf = new StringBuffer();
		// Names are compared ignoring case, and each matched name adds one LIKE ? placeholder in
		// list order. Unknown names add nothing, and a duplicate adds its filter twice. Example:
		// [c_code, X, C_NAME] gives two placeholders, for C_CODE then C_NAME, so the bound values
		// must follow that order. A null list throws NullPointerException.
		for (String fieldedName : paraNameList) {
			if(fieldedName.equalsIgnoreCase("C_IDEN")){
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_CODE")){
				valueFieldbuf.append(" A.C_CODE LIKE ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_NAME")){
				valueFieldbuf.append(" A.C_NAME LIKE ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_PARENT_CODE")){
				valueFieldbuf.append(" A.C_PARENT_CODE LIKE ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_PARENT_NAME")){
				valueFieldbuf.append(" A.C_PARENT_NAME LIKE ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_APPCODE")){
				valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
			}
		}
		if(valueFieldbuf.length()>0){
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			// No space follows Where because each fragment starts with one.
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())){
				sqlBuff.append(" AND ");
				sqlBuff.append(getExtendQueryCondition());
			}
		}else{
			if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition())){
				sqlBuff.append(" Where ");
				sqlBuff.append(getExtendQueryCondition());
			}
		}
		setExtendQueryCondition(null);
		if(!StringUtil.IsNullOrEmptyT(getOrderBy())){
			sqlBuff.append(" Order By ");
			sqlBuff.append(getOrderBy());
		}
		setOrderBy(null);
	}
}
