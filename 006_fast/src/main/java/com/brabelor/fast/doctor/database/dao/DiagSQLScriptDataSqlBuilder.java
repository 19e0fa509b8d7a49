/*
 * Supplies hand-written SQL over T_FAST_S_PD_SQL_SCRIPT, along with name resolution through
 * DBNameResolver and DiagSQLScriptDataColumnName. DiagSQLScriptDataDao casts its builder to this
 * class to reach the extra build methods. All placeholders are positional, so callers must bind
 * values in the order they appear.
 */
package com.brabelor.fast.doctor.database.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DiagSQLScriptDataSqlBuilder implements SQLBuilder {


	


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
		return dbNameResolver.getTableName(DiagSQLScriptDataTableName.T_FAST_S_PD_SQL_SCRIPT);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		// The name must match a constant exactly: "n_EXEC_COUNT" resolves, while "N_EXEC_COUNT"
		// throws IllegalArgumentException.
		return dbNameResolver.getColumnName(DiagSQLScriptDataColumnName.valueOf(name));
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
		
		// Each recognised name appends one condition with one placeholder in list order; for
		// example, ["Q_START_TIME","Q_END_TIME"] yields "... where 1=1 and t.c_DIAG_TIME >= ? and
		// t.c_DIAG_TIME <= ?", and an empty list selects all rows.
		final StringBuilder sb = new StringBuilder();
		sb.append(" select t.* from T_FAST_S_PD_SQL_SCRIPT t where 1=1 ");
		
		for (String fieldName : paraNameList) {
			// Matching is exact and case-sensitive; unknown names add nothing, and a duplicate
			// name adds its condition twice.
			if (fieldName.equals("N_EXEC_COUNT")) {
				sb.append(" and t.n_EXEC_COUNT > ? ");
			} else if (fieldName.equals("N_COST_TIME")) {
				sb.append(" and t.n_COST_TIME > ? ");
			} else if (fieldName.equals("C_IS_STANDARD")) {
				sb.append(" and t.c_IS_STANDARD = ? ");
			} else if (fieldName.equals("Q_START_TIME")) { // 开始时间
				sb.append(" and t.c_DIAG_TIME >= ? ");
			} else if (fieldName.equals("Q_END_TIME")) { // 结束时间
				sb.append(" and t.c_DIAG_TIME <= ? ");
			} else if (fieldName.equals("C_DIAG_TIME")) { // 诊断时间
				sb.append(" and t.c_DIAG_TIME = ? ");
			}
		}
		
		return sb.toString();
	}


	@Override
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	
	
	public String buildMarkDataToStandardSql(){
		final StringBuilder sb = new StringBuilder();
		// There is one placeholder, the diagnosis time, and every row with that time is marked.
		sb.append(" update T_FAST_S_PD_SQL_SCRIPT set C_IS_STANDARD = 'Y' where C_DIAG_TIME = ?");
		return sb.toString();
	}
	
	
	
	
	public String buildQuerySpecSQLStandardSql(String startTime,String endTime){
		final StringBuilder sb = new StringBuilder();
		// to_char lets the stored script be compared as text against the bound string.
		sb.append(" select * from T_FAST_S_PD_SQL_SCRIPT where C_IS_STANDARD = 'Y' and  to_char(C_SQL_SCRIPT) = ? ");
		// Both times must be non-blank to add the range, which changes the placeholder count from
		// one to three.
		if(!StringUtils.isBlank(startTime) && !StringUtils.isBlank(endTime))
			sb.append(" and C_DIAG_TIME between ? and ? ");
		// Descending order puts the newest record first, which the DAO relies on by reading a
		// single row.
		sb.append(" order by C_DIAG_TIME desc ");
		return sb.toString();
	}
	
	
	public String buildQuerySQLStandardDiagSql(){
		final StringBuilder sb = new StringBuilder();
		// There are two placeholders, start and end, for an inclusive range on C_DIAG_TIME.
		sb.append("select * from T_FAST_S_PD_SQL_SCRIPT where C_IS_STANDARD = 'Y' and C_DIAG_TIME between ? and ? ");
		return sb.toString();
	}
	
	
	public String buildQueryDSStandardDiagSql(){
		final StringBuilder sb = new StringBuilder();
		sb.append("");
		return sb.toString();
	}
}
