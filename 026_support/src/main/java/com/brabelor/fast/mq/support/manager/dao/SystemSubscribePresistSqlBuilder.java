/*
 * Builds the filtered list and count queries over table T_S_MG_SYS_SUB_PST, and maps names through
 * SystemSubscribePresistTableName and SystemSubscribePresistColumnName. The two query methods
 * differ only in their Select head and both call setWhereSql. That method adds a LIKE placeholder
 * for each recognised field name, then the inherited extend condition and order-by. It clears both
 * inherited values after use, so they must be set before each build.
 */
package com.brabelor.fast.mq.support.manager.dao;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseSQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class SystemSubscribePresistSqlBuilder extends MQBaseSQLBuilder {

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
		return dbNameResolver.getTableName(SystemSubscribePresistTableName.tableInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		// valueOf compares constant names exactly, so "id" resolves to C_IDEN while "c_appcode"
		// throws IllegalArgumentException.
		return dbNameResolver.getColumnName(SystemSubscribePresistColumnName.valueOf(name));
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
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		// Literal table name, not read from getTableName, so renaming needs both changed.
		sqlBuff.append("Select A.* From T_S_MG_SYS_SUB_PST A ");
		setWhereSql(sqlBuff,paraNameList);
		return sqlBuff.toString();
	}

	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append("Select Count(1) From T_S_MG_SYS_SUB_PST A ");
		setWhereSql(sqlBuff,paraNameList);
		return sqlBuff.toString();
	}
	
	private void setWhereSql(StringBuffer sqlBuff,List<String> paraNameList)
	{
		StringBuffer valueFieldbuf = new StringBuffer();
		for(String fieldedName : paraNameList)
		{
			// Unmatched names are ignored without error; [C_APPCODE, c_appcode] gives two
			// identical clauses " A.C_APPCODE LIKE ? AND " because matching ignores case.
			if(fieldedName.equalsIgnoreCase("C_IDEN"))
			{
				valueFieldbuf.append(" A.C_IDEN LIKE ? AND ");
			}
			else if(fieldedName.equalsIgnoreCase("C_SUBSCRIBER_CODE"))
			{
				valueFieldbuf.append(" A.C_SUBSCRIBER_CODE LIKE ? AND ");
			}
			else if(fieldedName.equalsIgnoreCase("C_MSG_TYPE_CODE"))
			{
				valueFieldbuf.append(" A.C_MSG_TYPE_CODE LIKE ? AND ");
			}
			else if(fieldedName.equalsIgnoreCase("C_APPCODE"))
			{
				valueFieldbuf.append(" A.C_APPCODE LIKE ? AND ");
			}
		}
		if(valueFieldbuf.length() > 0)
		{
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
			// No space follows "Where", since each clause starts with one.
			sqlBuff.append("Where");
			sqlBuff.append(valueFieldbuf);
			if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition()))
			{
				sqlBuff.append(" AND ");
				sqlBuff.append(getExtendQueryCondition());
			}
		}
		else
		{
			if(!StringUtil.IsNullOrEmptyT(getExtendQueryCondition()))
			{
				sqlBuff.append(" Where ");
				sqlBuff.append(getExtendQueryCondition());
			}
		}
		setExtendQueryCondition(null);
		// The order-by goes after all conditions and is cleared below, like the extend condition.
		if(!StringUtil.IsNullOrEmptyT(getOrderBy()))
        {
        	sqlBuff.append(" Order By ");
        	sqlBuff.append(getOrderBy());
        }
		setOrderBy(null);
	}

}
