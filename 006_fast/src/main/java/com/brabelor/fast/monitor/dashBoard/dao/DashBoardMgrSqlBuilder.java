/*
 * Gives the framework the dashboard table name and a property-to-column lookup through the two
 * enums. It also builds the list and count SQL, with an optional name filter, whose placeholders
 * the caller binds in the same order as the parameter names.
 */
package com.brabelor.fast.monitor.dashBoard.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 大盘表sql工作类
 */
public class DashBoardMgrSqlBuilder implements SQLBuilder
{
    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver)
    {
        return null;
    }
    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver)
    {
        return null;
    }
    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver)
    {
        return null;
    }
    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver)
    {
        return null;
    }
    @Override
    public String getTableName(DBNameResolver dbNameResolver)
    {
        return dbNameResolver.getTableName(DashBoardMgrTableName.dashBoard);
    }
    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String propertyName)
    {
        // Only property names that are constants of DashBoardMgrColumnName resolve. For example,
        // code gives C_CODE, but a name such as processNo makes valueOf throw
        // IllegalArgumentException.
        return dbNameResolver.getColumnName(DashBoardMgrColumnName.valueOf(propertyName));
    }
    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver)
    {
        return null;
    }
    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver)
    {
        return null;
    }
    
    @Override
    public String getQueryConditionSql(List<String> params) throws Exception
    {
    	// Starting with WHERE 1=1 lets every filter be appended with a leading AND, whether or not
    	// other filters came before it.
    	StringBuffer sql = new StringBuffer(" select * from T_M_DASHBOARD A WHERE 1=1 ");
    	for(String param:params)
    	{
    		// Only "name" adds a clause, and other parameter names are ignored. With params
    		// ["name"] there is one placeholder, and the concatenation turns a bound value x into
    		// a match on %x% (contains). A repeated "name" adds a second placeholder.
    		if(("name").equals(param))
    		{
    			sql.append(" AND C_NAME like '%'|| ? ||'%' ");
    		}
    	}
    	sql.append(" ORDER BY  C_CODE,C_IDEN ");
    	return sql.toString();
    }

	@Override
    public String getQueryConditionCountSql(List<String> paraNames) throws Exception {
        // The count query applies the same name filter, so its total matches the rows of
        // getQueryConditionSql. It has no ORDER BY.
        StringBuffer sql = new StringBuffer("  select count(*) from T_M_DASHBOARD WHERE 1=1 ");
        for(String param:paraNames)
        {
            if(("name").equals(param))
            {
                sql.append(" AND C_NAME like '%'|| ? ||'%' ");
            }
        }
        return sql.toString();
    }
}
