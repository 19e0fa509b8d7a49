/*
 * Loads the posts and users assigned to one task. queryMember takes a fresh pooled connection and
 * runs the select from TaskMemberSqlBuilder with the task ID bound. It turns each row into a
 * TaskMember holding only the post and user codes, and wraps any failure in DataAccessException.
 */
package com.brabelor.framework.task.taskmember.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.pojo.task.TaskMember;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务人员持久层
 */
public class TaskMemberDao extends GeneralDao {

	public TaskMemberDao(DbPool pool, SQLBuilder sqlbuilder) {
		super(pool, sqlbuilder);
	}

	/**
	 * 查询任务的人员（岗位、用户）
	 */
	public List<TaskMember> queryMember(String taskId) {
		List<TaskMember> list = new ArrayList<TaskMember>();
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			// The cast requires this DAO to be built with a TaskMemberSqlBuilder; any other
			// builder throws ClassCastException, which is reported as DataAccessException.
			st = conn.prepareStatement(((TaskMemberSqlBuilder) this.sqlbuilder).buildSelectSqlByTaskId(this.dbNameResolver));
			st.setString(1, taskId);
			rs = st.executeQuery();
			while (rs.next()) {
				TaskMember member = new TaskMember();
				member.setC_POST_CODE(rs.getString(this.dbNameResolver.getColumnName(TaskMemberColumn.c_POST_CODE)));
				member.setC_USER_CODE(rs.getString(this.dbNameResolver.getColumnName(TaskMemberColumn.c_USER_CODE)));
				list.add(member);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询任务人员失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(st);
			this.releaseConnection(conn);
		}
		// A task with no member rows yields an empty list, not null.
		return list;
	}
}
