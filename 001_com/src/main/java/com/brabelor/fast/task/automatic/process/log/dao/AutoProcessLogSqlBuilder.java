/*
 * Supplies the Oracle SQL text that AutoProcessLogDao uses for T_T_AUTO_PROCESS_LOG: a batch
 * insert whose key comes from a sequence, a grouped summary query, and a detail query assembled
 * from recognised parameter names. The detail builder emits placeholders in parameter-list order
 * and may remove C_PORT from the caller's list, which the DAO relies on when binding. The other
 * SQLBuilder operations return null.
 */
package com.brabelor.fast.task.automatic.process.log.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

public class AutoProcessLogSqlBuilder implements SQLBuilder {
	public AutoProcessLogSqlBuilder(){

	}

	@Override
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildInsertBatchSql(){
		StringBuilder sb = new StringBuilder();
		sb.append("insert into T_T_AUTO_PROCESS_LOG (" +
				"C_IDEN, " +
				"C_PROCESS_CODE_NOVERSION, " +
				"C_PROCESS_CODE, " +
				"C_INSTANCE_CODE, " +
				"C_TASK_CODE, " +
				"C_NAME, " +
				"C_OPER, " +
				"C_OPER_TIME, " +
				"C_USER_CODE, " +
				"C_PARAM, " +
				"C_LOG_TYPE, " +
				"C_IP, " +
				"C_RESULT, " +
				"C_SUBNAME," +
				"C_END_TIME," +
				"C_PORT)");
		// C_IDEN takes SEQU_T_AUTO_PROCESS_LOG.Nextval, which leaves fifteen placeholders for the
		// remaining columns in the order listed.
		sb.append(" values (SEQU_T_AUTO_PROCESS_LOG.Nextval,?,?,?,?,?,?,?,?,?,?, ?, ?, ?,?,?)");
		return sb.toString();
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
		return null;
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		return null;
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		StringBuilder sb = new StringBuilder();
		// DECODE shows C_NAME for log type '0' and C_SUBNAME for any other type.
		sb.append(" SELECT B.C_PROCESS_CODE_NOVERSION,B.C_INSTANCE_CODE,DECODE(B.C_LOG_TYPE,'0',B.C_NAME,B.C_SUBNAME) C_NAME,B.C_LOG_TYPE,B.C_PORT");
		// ROW_NUMBER numbers the rows within each process code, port and log type group, and RN=1
		// keeps one row per group. Only log types '0' and '1' with no task code are included.
		sb.append(" FROM (SELECT ROW_NUMBER() OVER (PARTITION BY C_PROCESS_CODE_NOVERSION,C_PORT,C_LOG_TYPE ORDER BY C_PROCESS_CODE_NOVERSION) RN , A.* FROM T_T_AUTO_PROCESS_LOG A WHERE A.C_LOG_TYPE IN ('0','1') AND A.c_Task_Code IS NULL) B WHERE B.RN=1");
		return sb.toString();
	}

	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception {
		return null;
	}

	/**
	 * 获取条件sql
	 * @param paraNameList 参数名称
	 * @param paraMap 参数
	 * @return sql
	 * @throws Exception 异常
	 */
	public String getQueryDetailConditionSql(List<String> paraNameList, HashMap<String, Object> paraMap) throws Exception {
		StringBuilder sb = new StringBuilder();
		// WHERE 1=1 lets every condition begin with AND, whether or not any condition precedes it.
		sb.append("SELECT * FROM T_T_AUTO_PROCESS_LOG WHERE 1=1 ");
		// 不存在的话 不添加
		// 置空标记
		boolean removeFlag = false;
		if (paraNameList != null && !paraNameList.isEmpty()) {
			for (String param : paraNameList) {
				if ("endTime".equalsIgnoreCase(param)) {
					// Dates are 'yyyy-MM-dd' strings that convert to midnight, so the bound is the
					// following midnight to include the whole endTime day.
					sb.append(" AND C_OPER_TIME < to_date(?,'yyyy-MM-dd') + 1");
				} else if ("startTime".equalsIgnoreCase(param)) {
					sb.append(" AND C_OPER_TIME >= to_date(?,'yyyy-MM-dd')");
				} else if ("C_PROCESS_CODE_NOVERSION".equalsIgnoreCase(param)) {
					// Matches the requested process code and also rows stored under '0'.
					sb.append(" AND C_PROCESS_CODE_NOVERSION IN( ? ,'0') ");
				} else if ("C_LOG_TYPE".equalsIgnoreCase(param)) {
					// Keeps the given log type and every type above it; for example, '1' also
					// returns types '2' and '3'.
					sb.append(" AND C_LOG_TYPE >= ? ");
				} else if ("userCode".equalsIgnoreCase(param)) {
					sb.append(" AND C_USER_CODE= ?");
				} else if ("opType".equalsIgnoreCase(param)) {
					sb.append(" AND C_OPER= ?");
				} else if("C_PORT".equalsIgnoreCase(param)) {
					// A null port needs IS NULL, which has no placeholder, so the name is flagged
					// for removal to keep the bind count equal to the placeholder count. For
					// example, [startTime, C_PORT] with no port gives one placeholder and leaves
					// [startTime].
					if(paraMap.get("C_PORT") == null) {
						removeFlag = true;
						sb.append(" AND C_PORT IS NULL ");
					}else {
						// Rows of log type '3' that have no port are returned for any requested
						// port.
						sb.append(" AND (C_PORT= ? OR (C_LOG_TYPE = '3' AND C_PORT IS NULL))");
					}
				}
			}
		}
		// Removal happens after the loop, so the list is not changed while it is being iterated.
		if(removeFlag) {
			paraNameList.remove("C_PORT");
		}
		return sb.toString();
	}
}
