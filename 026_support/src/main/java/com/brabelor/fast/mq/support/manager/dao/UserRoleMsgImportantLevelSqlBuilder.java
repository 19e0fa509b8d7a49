/*
 * Builds the search and count SQL for table T_S_MG_USR_RL_IL under alias A. Both query methods
 * share setWhereSql, which turns parameter names into LIKE placeholders and adds the extended
 * condition and order by kept in the base class. It then clears both, so set them again before
 * each call, including before a count that follows a search. Property names map to columns through
 * the resolver and the matching enums.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class UserRoleMsgImportantLevelSqlBuilder extends MQBaseSQLBuilder {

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
		return dbNameResolver.getTableName(UserRoleMsgImportantLevelTableName.tableInfo);
	}

	/**
	 * Enum.valueOf is case-sensitive and throws IllegalArgumentException for an unknown name, so
	 * pass the constant name; for example "id" resolves to the C_IDEN column.
	 */
	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		return dbNameResolver.getColumnName(UserRoleMsgImportantLevelColumnName.valueOf(name));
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
		sqlBuff.append("Select A.* From T_S_MG_USR_RL_IL A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_MG_USR_RL_IL A ");
		setWhereSql(sqlBuff,paraNameList);
		return sqlBuff.toString();
	}
	
	/**
	 * Appends one " A.<column> LIKE ? AND " per recognized name, in list order, so bind values
	 * must follow that order; for example [c_role_code, C_APPCODE] gives " A.C_ROLE_CODE LIKE ?
	 * AND  A.C_APPCODE LIKE ? AND " before the trailing separator is handled.
	 */
	private void setWhereSql(StringBuffer sqlBuff,List<String> paraNameList)
	{
		StringBuffer valueFieldbuf = new StringBuffer();
		
		// Matching ignores case. A name outside the six columns is skipped with no placeholder, a
		// repeated name adds a second one, and a null list throws NullPointerException.
		for(String fieldedName:paraNameList){
			if(fieldedName.equalsIgnoreCase("C_IDEN"))
			{
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
				continue;
			}
			if(fieldedName.equalsIgnoreCase("C_ROLE_CODE"))
			{
				valueFieldbuf.append(" A.C_ROLE_CODE LIKE ? AND ");
				continue;
			}
			if(fieldedName.equalsIgnoreCase("C_ROLE_NAME"))
			{
				valueFieldbuf.append(" A.C_ROLE_NAME LIKE ? AND ");
				continue;
			}
			if(fieldedName.equalsIgnoreCase("C_MSG_TYPE_CODE"))
			{
				valueFieldbuf.append(" A.C_MSG_TYPE_CODE LIKE ? AND ");
				continue;
			}
			if(fieldedName.equalsIgnoreCase("C_IMPORTANT_LEVEL"))
			{
				valueFieldbuf.append(" A.C_IMPORTANT_LEVEL LIKE ? AND ");
				continue;
			}
			if(fieldedName.equalsIgnoreCase("C_APPCODE"))
			{
				valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
				continue;
			}
		}
		if(valueFieldbuf.length()>0)
		{
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			// No leading space is needed because the select text ends in a space and each fragment
			// starts with one.
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if(!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition()))
			{
				sqlBuff.append(" AND ");
				sqlBuff.append(this.getExtendQueryCondition());
			}
		}else
		{
			if(!StringUtil.IsNullOrEmptyT(this.getExtendQueryCondition()))
			{
				sqlBuff.append(" Where ");
				sqlBuff.append(this.getExtendQueryCondition());
			}
		}
		this.setExtendQueryCondition(null);
		if(!StringUtil.IsNullOrEmptyT(this.getOrderBy()))
		{
			sqlBuff.append(" Order By ");
			sqlBuff.append(this.getOrderBy());
		}
		this.setOrderBy(null);
	}
	

}
