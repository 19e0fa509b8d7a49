/*
 * Supplies SQL text for AutomaticProcessAssistDao. The generic statement and table-name methods of
 * SQLBuilder return null here. The work is done by three hand-written Oracle queries whose
 * placeholder order the DAO must follow.
 */
package com.brabelor.fast.task.automatic.assist.dao;

import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceColumnName;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class AutomaticProcessAssistSqlBuilder implements SQLBuilder {
	
	@Override
	public String buildInsertSql(DBNameResolver nameResolver) {
		return null;
	}

	@Override
	public String buildUpdateSql(DBNameResolver nameResolver) {
		return null;
	}

	@Override
	public String buildDeleteSql(DBNameResolver nameResolver) {
		return null;
	}

	@Override
	public String buildSelectSql(DBNameResolver nameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver nameResolver) {
		return null;
	}

	/**
	 * Maps a property name to a ProcessInstanceColumnName constant and resolves its column. An
	 * unknown name makes valueOf throw IllegalArgumentException, and a null one throws
	 * NullPointerException; both are caught and give "".
	 */
	public String getColumnNameByProperty(DBNameResolver nameResolver, String propertyName) {
		try
		{
			return nameResolver.getColumnName(ProcessInstanceColumnName.valueOf(propertyName));			
		}
		catch(Exception ex)
		{		
			return "";		
		}
	}

	public String getRecycleTableName(DBNameResolver nameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver nameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paramList) throws Exception {
		return null;
	}

	public String getQueryConditionCountSql(List<String> paramList) throws Exception {
		return null;
	}
	
	/**
	 * 根据执行日期和流程代码查询流程实例
	 * @return
	 */
	public String queryProcessByDateAndProcessCode() {
		// Two placeholders, process code then execution date. The trailing space lets the DAO
		// append " and C_STATUS = ? " directly.
		return "select c_IDEN,c_PROCESS_CODE,c_INSTANCE_ID,c_STATUS,c_RESULT,c_START_TIME,c_END_TIME,c_USER_CODE,c_EXECUTE_CODE,c_REMARK,c_BIZ_START_TIME,c_BIZ_END_TIME,c_EXEC_TYPE,c_BIND_DATA,c_START_NODE,c_EXEC_DATE, c_instance_name,c_BATCH_ID,n_BATCH_COUNT,n_EXE_COUNT,C_PROCESS_CODE_NOVERSION,C_INPUT_START_TIME,C_INPUT_END_TIME from  T_T_PROCESS_INSTANCE where C_PROCESS_CODE = ? and C_EXEC_DATE = ? ";
	}

	/**
	 * 根据流程名称查询流程code
	 * @return
	 */
	public String queryProcessCodeByProcessName() {
		// The ordering sits in the subquery because Oracle assigns rownum before ORDER BY at the
		// same level. Filtering rownum = 1 outside keeps the row with the latest d_update_time.
		return "select C_PROCESS_CODE from (select C_PROCESS_CODE from t_t_auto_process a where a.c_process_name = ? order by a.d_update_time desc) b where rownum = 1 ";
	}
	
	public String getFlowPortSql() {
		// Returns each matching code once, since group by removes duplicates. The single array
		// parameter is unpacked by table(?) inside the IN list.
		return " select c_select_value from  t_t_auto_process_dimension where c_select_value in(select * from table(?)) group by c_select_value ";
	}
	
}
