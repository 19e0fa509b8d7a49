/*
 * Reads batch handler task rows for a process instance and turns them into BatchHanderTask objects
 * keyed by port code (the C_SELECT_VALUE column), either one object per key or a list per key.
 * Each public query opens its own connection, takes its SQL from the typed builder kept in the
 * field, binds parameters by position, and closes the result set, statement and connection in
 * finally. Any failure is rethrown as DataAccessException. queryByParam first writes the requested
 * port codes into R_S_FAST_CODE on the same connection, so the query that follows can use them.
 */
package com.brabelor.fast.task.automatic.batchtask.dao;

import com.brabelor.fast.task.support.automatic.pojo.BatchHanderTask;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AutomaticBatchHanderTaskDao extends GeneralDao {

	private AutomaticBatchHanderTaskSqlBuilder batchHanderTaskSqlBuilder;

	public AutomaticBatchHanderTaskDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast requires the builder passed in to be an AutomaticBatchHanderTaskSqlBuilder; any
		// other SQLBuilder fails here with a ClassCastException at construction time.
		this.batchHanderTaskSqlBuilder = (AutomaticBatchHanderTaskSqlBuilder) sqlBuilder;
	}

	public HashMap<String, BatchHanderTask> queryBatchTask(String processCode, String taskid, String fullTaskPrex,
			String taskStatus, String taskOperStatus, InstanceManager mainInstance) {
		HashMap<String, BatchHanderTask> batchHanderTasks = new HashMap<>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// The builder is given the same status strings, so the placeholders it emits must line
			// up with the values bound below: first the three fixed ones, then every non-empty
			// task status, then every non-empty operation status.
			sql = batchHanderTaskSqlBuilder.queryBatchTask(taskStatus, taskOperStatus);
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			pstmt.setString(index++, mainInstance.getC_INSTANCE_ID());
			pstmt.setString(index++, fullTaskPrex);
			pstmt.setString(index++, taskid);
			if (!StringUtil.IsNullOrEmpty(taskStatus)) {
				// Statuses are pipe-separated and empty pieces are skipped, so "A||B" splits into
				// A, "" and B, and only A and B are bound, at positions 4 and 5.
				String[] status = taskStatus.split("\\|");
				for (String str : status) {
					if (!StringUtil.IsNullOrEmpty(str)) {
						pstmt.setString(index++, str);
					}
				}
			}
			if (!StringUtil.IsNullOrEmpty(taskOperStatus)) {
				String[] status = taskOperStatus.split("\\|");
				for (String str : status) {
					if (!StringUtil.IsNullOrEmpty(str)) {
						pstmt.setString(index++, str);
					}
				}
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				BatchHanderTask objBatchHanderTask = new BatchHanderTask();
				objBatchHanderTask.setC_PORT_CODE(rs.getString("C_SELECT_VALUE"));
				objBatchHanderTask.setTaskId(rs.getString("C_NODE_CODE"));
				objBatchHanderTask.setTaskName(rs.getString("C_NODE_NAME"));
				objBatchHanderTask.setTaskStatus(rs.getString("C_TASK_STATUS"));
				objBatchHanderTask.setOperStatus(rs.getString("C_OPER_STATUS"));
				objBatchHanderTask.setInstanceId(rs.getString("C_INSTANCE_ID"));
				objBatchHanderTask.setTaskInstanceId(rs.getString("TASK_INSTANCE_ID"));
				// In this method the tree code is just the port code, unlike queryByParam, which
				// appends the task instance id.
				objBatchHanderTask.setC_TREE_CODE(objBatchHanderTask.getC_PORT_CODE());
				// Rows sharing a C_SELECT_VALUE overwrite each other, so the map keeps the last
				// such row returned.
				batchHanderTasks.put(objBatchHanderTask.getC_PORT_CODE(), objBatchHanderTask);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return batchHanderTasks;
	}
	
	public HashMap<String, BatchHanderTask> queryBatchTask(String processCode, String taskid, String fullTaskPrex,
			InstanceManager mainInstance,String varName,String varValue) {
		HashMap<String, BatchHanderTask> batchHanderTasks = new HashMap<>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// This overload takes no status filters, so only the three fixed values are bound.
			sql = batchHanderTaskSqlBuilder.queryBatchGlobalTask();
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			pstmt.setString(index++, mainInstance.getC_INSTANCE_ID());
			pstmt.setString(index++, fullTaskPrex);
			pstmt.setString(index++, taskid);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Several rows may share a port code; they are merged into one task instead of
				// overwriting it.
				if(batchHanderTasks.containsKey(rs.getString("C_SELECT_VALUE"))) {
					BatchHanderTask batchHanderTask = batchHanderTasks.get(rs.getString("C_SELECT_VALUE"));
					Date date_new = DateUtil.stringtoDate(rs.getString("C_UPDATE_TIME"), "yyyy-MM-dd HH:mm:ss");
					Date date_old = DateUtil.stringtoDate(batchHanderTask.getOperTime(), "yyyy-MM-dd HH:mm:ss");
					// Only a strictly newer C_UPDATE_TIME replaces the operation details. A row at
					// 10:00 followed by one at 09:00 keeps the 10:00 data, and equal times keep
					// the row seen first.
					if(date_new.getTime()>date_old.getTime()) {
						batchHanderTask.setOperTime(rs.getString("C_UPDATE_TIME"));
						// With no C_OPER_NAME on the row, the variable name and value come from
						// the caller's varName and varValue instead of the database.
						if(StringUtil.IsNullOrEmpty(rs.getString("C_OPER_NAME"))) {
							batchHanderTask.setVarName(varName);
							batchHanderTask.setVarValue(varValue);
							batchHanderTask.setOperDesc(rs.getString("C_REASON"));
							batchHanderTask.setOperExplain(rs.getString("C_OPER"));
							batchHanderTask.setOperUser(rs.getString("C_UPDATE_BY"));
						}else {
							batchHanderTask.setVarName(rs.getString("C_OPER_NAME"));
							batchHanderTask.setVarValue(rs.getString("C_OPER_VALUE"));
							batchHanderTask.setOperDesc(rs.getString("C_REASON"));
							batchHanderTask.setOperExplain(rs.getString("C_OPER"));
							batchHanderTask.setOperUser(rs.getString("C_UPDATE_BY"));
						}
					}
				}else {
					// The first row for a port code fixes the task id, name and instance id; later
					// rows for that key change only the operation fields and variables.
					BatchHanderTask objBatchHanderTask = new BatchHanderTask();
					objBatchHanderTask.setC_PORT_CODE(rs.getString("C_SELECT_VALUE"));
					objBatchHanderTask.setTaskId(rs.getString("C_NODE_CODE"));
					objBatchHanderTask.setTaskName(rs.getString("C_NODE_NAME"));
					objBatchHanderTask.setInstanceId(rs.getString("C_INSTANCE_ID"));
					objBatchHanderTask.setC_TREE_CODE(objBatchHanderTask.getC_PORT_CODE());
					objBatchHanderTask.setOperDesc(rs.getString("C_REASON"));
					objBatchHanderTask.setOperExplain(rs.getString("C_OPER"));
					objBatchHanderTask.setOperUser(rs.getString("C_UPDATE_BY"));
					objBatchHanderTask.setOperTime(rs.getString("C_UPDATE_TIME"));
					if(StringUtil.IsNullOrEmpty(rs.getString("C_OPER_NAME"))) {//没有配置全局参数取页面参数值
						objBatchHanderTask.setVarName(varName);
						objBatchHanderTask.setVarValue(varValue);
					}else {
						objBatchHanderTask.setVarName(rs.getString("C_OPER_NAME"));
						objBatchHanderTask.setVarValue(rs.getString("C_OPER_VALUE"));
					}
					batchHanderTasks.put(objBatchHanderTask.getC_PORT_CODE(), objBatchHanderTask);
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return batchHanderTasks;
	}

	public HashMap<String, List<BatchHanderTask>> queryByParam(HashMap<String, String> paraMap, String processCodes) {
		HashMap<String, List<BatchHanderTask>> batchHanderTasks = new HashMap<>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// Auto-commit is switched off before the port codes are inserted, so those rows stay
			// in the open transaction on this connection.
			conn.setAutoCommit(false);
			// This must run before the query executes, because the query reads the codes written
			// to R_S_FAST_CODE through this same connection.
			extractPort(paraMap, conn);
			// N_START_TYPE "0" picks the single-start query and, in the loop below, groups every
			// row under one shared key.
			if (paraMap.containsKey("N_START_TYPE") && "0".equalsIgnoreCase(paraMap.get("N_START_TYPE"))) {
				sql = batchHanderTaskSqlBuilder.querySingleByParam(paraMap);
			} else {
				sql = batchHanderTaskSqlBuilder.queryByParam(paraMap);
			}
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			// The execution date and process codes are the only bound values. The status filters
			// are applied in Java after the rows are read, not in SQL.
			pstmt.setString(index++, paraMap.get("EXE_DATE"));
			pstmt.setString(index++, processCodes);
			String taskStatus = "";
			if (paraMap.containsKey("taskStatus") && !StringUtil.IsNullOrEmpty(paraMap.get("taskStatus"))) {
				taskStatus = paraMap.get("taskStatus");
			}
			String taskOperStatus = "";
			if (paraMap.containsKey("taskOperStatus") && !StringUtil.IsNullOrEmpty(paraMap.get("taskOperStatus"))) {
				taskOperStatus = paraMap.get("taskOperStatus");
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				BatchHanderTask objBatchHanderTask = new BatchHanderTask();
				String taskId = rs.getString("C_NODE_CODE");
				if(StringUtil.IsNullOrEmpty(taskId)) {//过滤taskj_base中没有的节点
					continue;
				}
				if (paraMap.containsKey("N_START_TYPE") && "0".equalsIgnoreCase(paraMap.get("N_START_TYPE"))) {
					// In single-start mode every row lands under the key "ALL_SINGLE". Nodes whose
					// id starts with userTask get the status USERTASK, so status filters compare
					// against that value instead of the stored one.
					objBatchHanderTask.setC_PORT_CODE("ALL_SINGLE");
					if(!StringUtil.IsNullOrEmpty(taskId) && taskId.startsWith("userTask")) {//人工节点保留查询参数
						objBatchHanderTask.setTaskStatus("USERTASK");
					}else {
						objBatchHanderTask.setTaskStatus(rs.getString("C_TASK_STATUS"));
					}
				} else {
					objBatchHanderTask.setC_PORT_CODE(rs.getString("C_SELECT_VALUE"));
					objBatchHanderTask.setTaskStatus(rs.getString("C_TASK_STATUS"));
				}
				objBatchHanderTask.setOperStatus(rs.getString("C_OPER_STATUS"));
				// The filter is a substring test on the raw pipe-separated string. With taskStatus
				// "X|Y" a row with status X is kept, but a status that is only part of one entry
				// also passes.
				if ((!StringUtil.IsNullOrEmpty(taskStatus) && !taskStatus.contains(objBatchHanderTask.getTaskStatus())) 
						|| (!StringUtil.IsNullOrEmpty(taskOperStatus) && !taskOperStatus.contains(objBatchHanderTask.getOperStatus()))) {
					continue;
				  }
				objBatchHanderTask.setTaskId(taskId);
				objBatchHanderTask.setTaskName(rs.getString("C_NODE_NAME"));
				objBatchHanderTask.setInstanceId(rs.getString("C_INSTANCE_ID"));
				objBatchHanderTask.setTaskInstanceId(rs.getString("TASK_INSTANCE_ID"));
				objBatchHanderTask.setProcessName(rs.getString("c_process_name"));
				objBatchHanderTask.setRootProcessName(rs.getString("root_process_name"));
				// The tree code joins port code and task instance id, so port P1 with instance T9
				// gives "P1T9".
				objBatchHanderTask.setC_TREE_CODE(
						objBatchHanderTask.getC_PORT_CODE() + objBatchHanderTask.getTaskInstanceId());
				// Tasks are grouped by port code, and each list keeps the order in which the query
				// returned the rows.
				if (!batchHanderTasks.containsKey(objBatchHanderTask.getC_PORT_CODE())) {
					batchHanderTasks.put(objBatchHanderTask.getC_PORT_CODE(), new ArrayList<BatchHanderTask>());
				}
				batchHanderTasks.get(objBatchHanderTask.getC_PORT_CODE()).add(objBatchHanderTask);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return batchHanderTasks;
	}

	/**
	 * 将通过参数设置的组合组合信息插入临时表以供查询使用
	 * 
	 * @param paraMap
	 * @param conn
	 * @throws SQLException
	 */
	private void extractPort(HashMap<String, String> paraMap, Connection conn) throws SQLException {
		// Nothing is inserted unless PORT_CODES is present. The value is pipe-separated, like the
		// status filters.
		if (paraMap.containsKey("PORT_CODES")) {
			String[] posts = paraMap.get("PORT_CODES").toString().split("\\|");
			if (posts != null && posts.length > 0) {
				String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
				PreparedStatement psTemp = conn.prepareStatement(tmpSql);
				try {
					for (String code : posts) {
						// Empty pieces are skipped, so "P1||P2" inserts two rows.
						if (!StringUtil.IsNullOrEmpty(code)) {
							psTemp.setString(1, code);
							psTemp.addBatch();
						}
					}
					psTemp.executeBatch();
					psTemp.clearBatch();
				} finally {
					// The statement is closed even if the batch fails. The SQLException then
					// reaches queryByParam, which wraps it in DataAccessException.
					this.closeStatementFinal(psTemp);
				}
			}
		}
	}
}
