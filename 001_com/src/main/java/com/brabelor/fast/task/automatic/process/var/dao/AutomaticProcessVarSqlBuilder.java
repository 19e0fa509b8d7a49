/*
 * Supplies the SQL text used by AutomaticProcessVarDao: a delete and a select keyed by process
 * code, and a usage query keyed by variable code. Of the SQLBuilder methods, only getTableName and
 * getColumnNameByProperty return values; the others return null.
 */
package com.brabelor.fast.task.automatic.process.var.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutomaticProcessVarSqlBuilder implements SQLBuilder {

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

		return AutomaticProcessVarTable.T_T_AUTO_PROCESS_VAR.toString();
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String name) {
		try {
			// valueOf needs the exact constant name, such as c_VAR_CODE; an unknown name or a
			// failing resolver is caught and yields an empty string.
			return dbNameResolver
					.getColumnName(AutomaticProcessVarColumnName
							.valueOf(name));
		} catch (Exception ex) {
		}
		return "";
	}
	
	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}
	@Override
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		return null;
	}

	public String deleteVarByProcessCode() {
			return " delete from T_T_AUTO_PROCESS_VAR where c_process_code = ? ";
	}

	public String queryVarByProcessCode() {
			return " select  C_IDEN,C_PROCESS_CODE, C_VAR_CODE  from T_T_AUTO_PROCESS_VAR where c_process_code = ? ";
	}

	/**
	 * 获取使用参数的流程单元(含执行单元)
	 *
	 * @return string
	 */
	public String queryUsageParamLineSql(){
		// DISTINCT folds repeated uses of the variable on the same process line into one row, and
		// the N_LATERST_FLAG = 0 test drops rows with no matching process, because a null flag
		// never equals 0.
		return " SELECT DISTINCT 				" +
								"   T1.C_PROCESS_NAME,			"+
								" 	T1.C_PROCESS_CODE,			" +
								"	T1.C_SUBPROC_FLAG,			"+
								"	T.C_LINE_CODE,				 	" +
								"	T.C_LINE_NAME					" +
								" FROM T_T_AUTO_PROCESS_VAR T	    	" +
								" LEFT JOIN T_T_AUTO_PROCESS T1		 	" +
								" ON T.C_PROCESS_CODE = T1.C_PROCESS_CODE	" +
								" WHERE T.C_VAR_CODE = ?" +
								" AND T1.N_LATERST_FLAG = 0 " ;
	}
}
