/*
 * Builds search and count SQL for table T_S_MG_USR_RL_MT under alias A. Both query methods go
 * through setWhereSql, which turns parameter names into LIKE placeholders and then appends the
 * base class's extended condition and order by. It clears both afterwards, so set them before each
 * build. Table and column names resolve through the resolver and the matching enums.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class UserRoleMsgTypeSqlBuilder extends MQBaseSQLBuilder {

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
		return dbNameResolver.getTableName(UserRoleMsgTypeTableName.tableInfo);
	}

	/**
	 * valueOf matches the constant name exactly and throws IllegalArgumentException for anything
	 * else; for example "id" maps to C_IDEN.
	 */
	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		return dbNameResolver.getColumnName(UserRoleMsgTypeColumnName.valueOf(name));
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
		sqlBuff.append("Select A.* From T_S_MG_USR_RL_MT A ");
		setWhereSql(sqlBuff, paraNameList);
		return sqlBuff.toString();
	}
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_MG_USR_RL_MT A ");
		setWhereSql(sqlBuff,paraNameList);
		return sqlBuff.toString();
	}
	
	/**
	 * Emits " A.<column> LIKE ? AND " per recognized name, in list order; for example [c_appcode,
	 * C_ROLE_CODE] gives " A.C_APPCODE LIKE ? AND  A.C_ROLE_CODE LIKE ? AND " before the trailing
	 * separator is handled.
	 */
	private void setWhereSql(StringBuffer sqlBuff,List<String> paraNameList)
	{
		StringBuffer valueFieldbuf = new StringBuffer();
		
		// Names are compared ignoring case. Names outside the five columns are dropped, repeats
		// add more placeholders, and a null list throws NullPointerException.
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
			if(fieldedName.equalsIgnoreCase("C_APPCODE"))
			{
				valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
				continue;
			}
		}
		if(valueFieldbuf.length()>0)
		{
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			// "Where" needs no spaces of its own, since the select text ends in one and the
			// fragment begins with one.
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
