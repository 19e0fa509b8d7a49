/*
 * Writes one task description history row in its own transaction. A new connection is opened with
 * auto-commit off, and the insert text comes from the builder held in the field. The thirteen
 * parameters are bound in the same order as that builder's column list, then the row is executed
 * and committed. Every exception is wrapped in DataAccessException.
 */
package com.brabelor.framework.task.taskdesc.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.task.TaskMetaHis;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

public class TaskDescHisDao extends GeneralDao {

	private TaskDescHisSqlBuilder taskDescHisSqlBuilder = null;

	public TaskDescHisDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast requires the given builder to be a TaskDescHisSqlBuilder; any other SQLBuilder
		// fails here with a ClassCastException.
		this.taskDescHisSqlBuilder = (TaskDescHisSqlBuilder) sqlBuilder;
	}

	public void insertByManual(TaskMetaHis task) throws DataAccessException {
		Connection conn = null;
		boolean trans = false;
		PreparedStatement st = null;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(trans);
			String sql = this.taskDescHisSqlBuilder
					.buildInsertSql(this.dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, task.getId());
			// A null code falls back to the id, so the code column is never bound to null.
			st.setString(2, task.getCode() == null ? task.getId() : task
					.getCode());
			st.setString(3, task.getName());
			st.setInt(4, task.getType().value());
			// SYSTEM tasks take the id of their task item; other types use C_ITEM_ID, or an empty
			// string when that is null.
			if (task.getType() == TaskType.SYSTEM) {
				st.setString(5, task.getTaskItem().getId());
			} else if (task.getC_ITEM_ID() !=null) {
				st.setString(5, task.getC_ITEM_ID());
			} else {
				st.setString(5,"");
			}
			st.setInt(6, task.isEnable() ? 1 : 0);
			st.setString(7, task.getUserId());
			// A null system code is stored as a single space rather than null.
			st.setString(8, task.getSysCode() == null ? " " : task.getSysCode());
			st.setString(9, task.getState());
			if(task.getStartDate()!=null){
				// The start date keeps its millisecond value as a SQL Timestamp; a missing date is
				// bound as null.
				st.setTimestamp(10, new Timestamp(task.getStartDate().getTime()));	
			}else{
				st.setTimestamp(10, null);	
			}	
			
			st.setString(11, task.getCreator());
			st.setString(12, task.getDesc());
			st.setString(13, task.getExeOperCode());

			st.executeUpdate();
			conn.commit();
			trans = true;
			// Once the commit succeeds, auto-commit is switched back on for the connection.
			conn.setAutoCommit(trans);
			trans = false;
		} catch (Exception ex) {
			throw new DataAccessException("保存任务描述失败：" + ex.getMessage(), ex);
		} finally {
			// Cleanup runs in this order even after a failure: statement, then transaction end,
			// then connection release.
			this.closeStatementFinal(st);
			this.endTransFinal(conn, trans);
			this.releaseConnection(conn);
		}
	}

}
