/*
 * Supplies SQL text and name lookups for FTP configuration data in T_DI_FTP_CFG. The select and
 * query methods write the column list and the table name literally. Table, recycle-table,
 * log-sequence and column names are resolved through the DBNameResolver from FtpCfgTableName and
 * FtpCfgColumnName. The row query and the count query share buildWhereSql, so they filter alike.
 * The delete, insert and update builders return null.
 */
package com.brabelor.fast.systemmanager.resource.ftp.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

/**
 * sql辅助类
 * 
 */
public class FtpCfgSqlBuilder implements SQLBuilder
{
	@Override
	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}
    
	public String buildInsertSql(DBNameResolver dbNameResolver)
	{
		return null;
	}

	/**
	 * Both full selects list the same twelve columns in the same order and sort by N_CHECK_STATE.
	 * A change to the column list here needs the same change in getQueryConditionSql.
	 */
	public String buildSelectSql(DBNameResolver dbNameResolver)
	{
		String querySql = null;
		StringBuffer sqlBuffer = new StringBuffer();	
		sqlBuffer.append("select ");
	    sqlBuffer.append("a.C_IDEN, ");
	    sqlBuffer.append("a.C_FTP_NAME, ");
	    sqlBuffer.append("a.C_FTP_CODE, ");
	    sqlBuffer.append("a.C_IP, ");
	    sqlBuffer.append("a.C_PORT, ");
	    sqlBuffer.append("a.C_USER, ");
	    sqlBuffer.append("a.C_PWD, ");
	    sqlBuffer.append("a.N_CHECK_STATE, ");       
	    sqlBuffer.append("a.C_UPDATE_BY, ");
	    sqlBuffer.append("a.C_UPDATE_TIME, ");	 
	    sqlBuffer.append("a.C_CHECK_BY, ");	 
	    sqlBuffer.append("a.C_CHECK_TIME ");
	    sqlBuffer.append(" from T_DI_FTP_CFG a  ");		
	    sqlBuffer.append(" order by a.N_CHECK_STATE");
	    querySql = sqlBuffer.toString();
		return querySql;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver)
	{
		return null;
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,String propertyName)
	{
		// valueOf throws IllegalArgumentException when no FtpCfgColumnName constant matches the
		// property. It throws NullPointerException for a null name.
		return dbNameResolver.getColumnName(FtpCfgColumnName.valueOf(propertyName));
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver){
		return dbNameResolver.getTableName(FtpCfgTableName.recycle);
	}
	
	@Override
	public String getTableName(DBNameResolver dbNameResolver)
	{
		return dbNameResolver.getTableName(FtpCfgTableName.FtpCfg);
	}	

	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception
	{
		
		String queryCountSql = "";	
		StringBuffer buf = new StringBuffer();
		StringBuffer fieldValueBuf = new StringBuffer();
		try
		{
			// This query has no ORDER BY and reuses the where clause of getQueryConditionSql, so
			// the count matches the rows that method selects.
			buf.append("SELECT COUNT(*) AS CNT from T_DI_FTP_CFG a ");
			buildWhereSql(fieldValueBuf, paraNameList);
			if(fieldValueBuf.length() > 0)
			{
				buf.append(" WHERE ").append(fieldValueBuf);
			}			
			queryCountSql = buf.toString();
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			// The buffer is cleared only after toString, so the returned string is unaffected.
			StringUtil.clearStringBuffer(buf);
		}		
		return queryCountSql;
	}
	
	/**
	 * Appends SqlUtil's check-state clause for alias a. Then, for each parameter name equal to
	 * C_FTP_CODE ignoring case, it appends a.C_FTP_CODE=?; other names add nothing. Finally,
	 * delLastSplitMark removes any trailing " AND ". For example, ["C_FTP_CODE"] leaves the buffer
	 * ending in " a.C_FTP_CODE=? ".
	 */
	private void buildWhereSql(StringBuffer buf, List<String> paraNameList){
		buf.append(SqlUtil.getCheckStateClause(paraNameList, "a"));
		for(String paramName: paraNameList)
		{
			if ("C_FTP_CODE".equalsIgnoreCase(paramName))
			{
				buf.append(" a.C_FTP_CODE=? ");
			}						
		}
		if(buf.length() > 0)
		{
			StringUtil.delLastSplitMark(buf, " AND ");
		}			
	}
	
	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception
	{
		String querySql = null;
		StringBuffer sqlBuffer = new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer();
		try
		{
			sqlBuffer.append("select ");
		    sqlBuffer.append("a.C_IDEN, ");
		    sqlBuffer.append("a.C_FTP_NAME, ");
		    sqlBuffer.append("a.C_FTP_CODE, ");
		    sqlBuffer.append("a.C_IP, ");
		    sqlBuffer.append("a.C_PORT, ");
		    sqlBuffer.append("a.C_USER, ");
		    sqlBuffer.append("a.C_PWD, ");
		    sqlBuffer.append("a.N_CHECK_STATE, ");       
		    sqlBuffer.append("a.C_UPDATE_BY, ");
		    sqlBuffer.append("a.C_UPDATE_TIME, ");	 
		    sqlBuffer.append("a.C_CHECK_BY, ");	 
		    sqlBuffer.append("a.C_CHECK_TIME ");
		    sqlBuffer.append(" from T_DI_FTP_CFG a  ");	
		    buildWhereSql(valueFieldbuf, paraNameList);
		    // An empty buffer means no conditions, so the query has no WHERE and selects every
		    // row.
		    if(valueFieldbuf.length() > 0)
			{
		    	sqlBuffer.append(" WHERE ").append(valueFieldbuf);
			}			
			sqlBuffer.append(" order by a.N_CHECK_STATE");
			querySql = sqlBuffer.toString();
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}		
		return querySql;
	}
	

	public String getLogSequenceName(DBNameResolver dbNameResolver){
        return dbNameResolver.getLogSequenceName(FtpCfgTableName.FtpCfg);
    }
}
