/*
 * Supplies SQL for the log-configuration list. The listing and count queries both read
 * T_S_SAFE_SYSTEM restricted to rows whose C_DV_SASYS_TYPE is 'LOG' and ignore the conditions
 * argument, so the count matches the listed rows. The insert, update, delete, select,
 * recycle-table and sequence methods return null. Table and column names otherwise come from the
 * DBNameResolver through the SafeSys name enums.
 */
package com.brabelor.fast.systemmanager.logconfig.dao;

import com.brabelor.fast.systemmanager.safesys.dao.SafeSysColumnName;
import com.brabelor.fast.systemmanager.safesys.dao.SafeSysTableName;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class LogConfigSqlBuilder implements SQLBuilder{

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
	public String getTableName(DBNameResolver dbnameresolver) {
		return dbnameresolver.getTableName(SafeSysTableName.userInfo);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbnameresolver,String value) {
		 // valueOf throws IllegalArgumentException when value is not the name of a
		 // SafeSysColumnName constant.
		 return dbnameresolver.getColumnName(SafeSysColumnName.valueOf(value));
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
	public String getQueryConditionSql(List<String> conditions) throws Exception {
		String querySql = null;
		StringBuffer sqlBuffer = new StringBuffer();
		try{
			sqlBuffer.append("SELECT A.C_IDEN,A.C_SAFE_SYS_CODE,A.C_SAFE_SYS_NAME,A.C_VALUE,A.C_DV_UNIT_TYPE,A.C_DV_SASYS_TYPE,");
			// DECODE turns state 'ENAB' into 1 and 'DISB' into 0 as N_CHECK_STATE, and any other
			// state gives null; the update and check columns are filled with a single space.
			sqlBuffer.append("A.C_DV_FT_CODE,A.C_DV_STATE,DECODE(A.C_DV_STATE,'ENAB',1,'DISB',0) AS N_CHECK_STATE,' ' AS C_UPDATE_BY,' ' AS C_UPDATE_TIME,");
			sqlBuffer.append(" ' ' AS C_CHECK_BY,' ' AS C_CHECK_TIME,A.C_DV_VALUE_DEF FROM T_S_SAFE_SYSTEM A  ");
			sqlBuffer.append(" WHERE A.C_DV_SASYS_TYPE = 'LOG' ");
			sqlBuffer.append("  ORDER BY A.C_SAFE_SYS_CODE ASC  ");
			querySql = sqlBuffer.toString();
		}catch(Exception ex){
			throw ex;
		}finally{
			 // The buffer is cleared only after toString has copied its content, so the returned
			 // string is unaffected.
			 StringUtil.clearStringBuffer(sqlBuffer);
		}
		return querySql;
	}

	@Override
	public String getQueryConditionCountSql(List<String> conditions) throws Exception {
		String queryCountSql = "";
		StringBuffer buf = new StringBuffer();
		try{
			buf.append("SELECT COUNT(*) AS CNT FROM T_S_SAFE_SYSTEM A WHERE A.C_DV_SASYS_TYPE = 'LOG'");
			queryCountSql = buf.toString();
		}catch(Exception ex){
			throw ex;
		}finally{
			StringUtil.clearStringBuffer(buf);
		}
		return queryCountSql;
	}

}
