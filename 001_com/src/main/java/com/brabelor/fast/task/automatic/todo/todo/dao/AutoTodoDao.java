/*
 * Reads and deletes to-do records for users, process instances and task instances. Each query
 * method takes a connection, gets its SQL text from the AutoTodoSqlBuilder, binds its parameters,
 * copies each result row into a new AutoTodo (some also attach an AutoTodoMember), and closes the
 * result set, statement and connection in a finally block. Error handling differs by method: some
 * log and rethrow as a RuntimeException, while others log and return whatever rows were read
 * before the failure. The two delete methods get their SQL from the inherited sqlbuilder cast to
 * AutoTodoSqlBuilder, and one of them runs on a connection the caller supplies.
 */
package com.brabelor.fast.task.automatic.todo.todo.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodoMember;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class AutoTodoDao extends GeneralDao {
	
	/**
	 * The same builder object handed to the superclass, kept with its concrete type so
	 * builder-specific SQL methods can be called without a cast each time.
	 */
	private AutoTodoSqlBuilder autoTodoSqlBuilder;

	/**
	 * 构造函数
	 * @param pool 数据库连接池对象
	 * @param sqlBuilder 待办管理SQL创建器
	 */
	public AutoTodoDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// If sqlBuilder is not an AutoTodoSqlBuilder, this cast throws ClassCastException and the
		// DAO cannot be constructed.
		autoTodoSqlBuilder = (AutoTodoSqlBuilder) sqlBuilder;
	}

	/** 
	 *  根据用户及时间查询当前的待办事宜
	 * @param currentUser 当前登录用户信息
	 * @param date 当前时间
	 * @param status 当日任务的状态
	 * @return List<AutoTodo> 任务的集合。
	 */
	public List<AutoTodo> getTodoListByUserAndDateAndStatus(User currentUser,
			String date,String status) {

		// Collects one AutoTodo per result row for the user's to-dos on a single day, filtered by
		// status through the SQL the builder produces.
		List<AutoTodo> tasks = new ArrayList<AutoTodo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			// The builder receives the user, date and status, so the SQL text itself varies with
			// them. Three placeholders are bound below: the user code, then the start and end of
			// the day.
			String sql = autoTodoSqlBuilder.getTodoListByUserAndDateAndStatus(currentUser, date, status);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, currentUser.getC_USER_CODE());
			// The date is expected as yyyyMMdd. Appending 000000 and parsing with yyyyMMddHHmmss
			// gives midnight, which is then reformatted as "yyyy-MM-dd 00:00:00" for the query.
			pstmt.setString(2, DateUtil.dateToString(DateUtil.stringtoDate(
							date + "000000", "yyyyMMddHHmmss"),
							"yyyy-MM-dd HH:mm:ss"));
			// Appending 235959 gives the last second of the same day, formatted as "yyyy-MM-dd
			// 23:59:59", so the two bounds cover one calendar day.
			pstmt.setString(3, DateUtil.dateToString(DateUtil.stringtoDate(
							date + "235959", "yyyyMMddHHmmss"),
							"yyyy-MM-dd HH:mm:ss"));

			rs = pstmt.executeQuery();

			while (rs.next()) {
				AutoTodo autoTodo = new AutoTodo();
				autoTodo.setId(rs.getString("C_IDEN"));
				autoTodo.setC_NAME(rs.getString("C_NAME"));
				autoTodo.setC_DESC(rs.getString("C_DESC"));
				autoTodo.setC_START_TIME(rs.getString("C_START_TIME"));
				autoTodo.setC_END_TIME(rs.getString("C_END_TIME"));
				autoTodo.setC_INSTANCE_ID(rs.getString("C_INSTANCE_ID"));
				autoTodo.setC_TASK_INSTANCE_ID(rs
						.getString("C_TASK_INSTANCE_ID"));
				autoTodo.setC_STATE(rs.getString("C_STATE"));
				autoTodo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				autoTodo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
				autoTodo.setC_HANDLER(rs.getString("C_HANDLER"));
				autoTodo.setC_HANDLER_RESULT(rs.getString("C_HANDLER_RESULT"));
				// ResultSet.getInt returns 0 for a SQL NULL, so a missing N_TYPE reads as type 0.
				autoTodo.setN_TYPE(rs.getInt("N_TYPE"));
				autoTodo.setC_CREATE(rs.getString("C_CREATE"));

				// Member columns come from the same row, so each row yields its own AutoTodo with
				// exactly one member. Nothing is merged across rows.
				AutoTodoMember objAutoTodoMember = new AutoTodoMember();
				objAutoTodoMember.setC_POST_CODE(rs.getString("C_POST_CODE"));
				objAutoTodoMember.setC_RECEIVE_TIME(rs
						.getString("C_RECEIVE_TIME"));
				objAutoTodoMember.setC_USER_CODE(rs.getString("C_USER_CODE"));

				autoTodo.setMember(objAutoTodoMember);

				tasks.add(autoTodo);

			}
		} catch (Exception e) {
			// Unlike most sibling queries, this one rethrows after logging, so callers see a
			// failure instead of a partial or empty list.
			logger.error(e.getMessage());
			throw new RuntimeException("根据用户、日期及状态查询待办失败", e);
		}finally{
			// Resources are released in reverse order of acquisition (result set, statement,
			// connection), and this runs whether the query succeeds or throws.
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}	
		return tasks;
	}

	/**
	 * 根据用户及时间查询当前的待办事宜(根据DATE 查询所有的待办)
	 * @param user 当前登录用户信息
	 * @param date 当前时间
	 * @return List<AutoTodo> 任务的集合。
	 */

	public List<AutoTodo> getTodoListByUserAndDate(User user,String date) {	

		// Binds the same three parameters as the status-filtered query, but the SQL text is fixed.
		// It also reads c_bind_data into the to-do.
		List<AutoTodo> tasks = new ArrayList<AutoTodo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = autoTodoSqlBuilder.getTodoListByUserAndDate();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, user.getC_USER_CODE());
			pstmt.setString(2, DateUtil.dateToString(DateUtil.stringtoDate(
					date + "000000", "yyyyMMddHHmmss"),
					"yyyy-MM-dd HH:mm:ss"));
			pstmt.setString(3, DateUtil.dateToString(DateUtil.stringtoDate(
					date + "235959", "yyyyMMddHHmmss"),
					"yyyy-MM-dd HH:mm:ss"));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				AutoTodo autoTodo = new AutoTodo();
				autoTodo.setId(rs.getString("C_IDEN"));
				autoTodo.setC_NAME(rs.getString("C_NAME"));
				autoTodo.setC_DESC(rs.getString("C_DESC"));
				autoTodo.setC_START_TIME(rs.getString("C_START_TIME"));
				autoTodo.setC_END_TIME(rs.getString("C_END_TIME"));
				autoTodo.setC_INSTANCE_ID(rs.getString("C_INSTANCE_ID"));
				autoTodo.setC_TASK_INSTANCE_ID(rs
						.getString("C_TASK_INSTANCE_ID"));
				autoTodo.setC_STATE(rs.getString("C_STATE"));
				autoTodo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				autoTodo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
				autoTodo.setC_HANDLER(rs.getString("C_HANDLER"));
				autoTodo.setC_HANDLER_RESULT(rs.getString("C_HANDLER_RESULT"));
				autoTodo.setN_TYPE(rs.getInt("N_TYPE"));
				autoTodo.setC_CREATE(rs.getString("C_CREATE"));
				// Only this method and querTaskByDataAndPort fill bindData. The other queries
				// leave it unset.
				autoTodo.setBindData(rs.getString("c_bind_data"));
				AutoTodoMember objAutoTodoMember = new AutoTodoMember();
				objAutoTodoMember.setC_POST_CODE(rs.getString("C_POST_CODE"));
				objAutoTodoMember.setC_RECEIVE_TIME(rs
						.getString("C_RECEIVE_TIME"));
				objAutoTodoMember.setC_USER_CODE(rs.getString("C_USER_CODE"));
				autoTodo.setMember(objAutoTodoMember);
				tasks.add(autoTodo);
			}
		} catch (Exception e) {
			// The exception is only logged. The method returns the rows collected before the
			// failure, which is an empty list if the query never ran.
			logger.error(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return tasks;
	}

	/**
	 * 查询当天的前后多少日的任务(历史待办,)
	 * @param user 当前登录用户信息
	 * @param date 当前时间
	 * @param referenceDate 参考日期
	 * @param type 任务类型
	 * @return List<AutoTodo> 任务的集合。
	 */
	public List<AutoTodo> queryPreAndFutureTask(User user, String date,
			String referenceDate, String type) {

		// Here date and referenceDate are bound exactly as given, with no day-boundary conversion.
		// They must already be in the form the SQL compares against.
		List<AutoTodo> tasks = new ArrayList<AutoTodo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			// type only shapes the SQL text. It is not bound as a parameter.
			String sql = autoTodoSqlBuilder.queryPreAndFutureTask(type);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, user.getC_USER_CODE());
			pstmt.setString(2, date);
			pstmt.setString(3, referenceDate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				AutoTodo autoTodo = new AutoTodo();
				autoTodo.setId(rs.getString("C_IDEN"));
				autoTodo.setC_NAME(rs.getString("C_NAME"));
				autoTodo.setC_DESC(rs.getString("C_DESC"));
				autoTodo.setC_START_TIME(rs.getString("C_START_TIME"));
				autoTodo.setC_END_TIME(rs.getString("C_END_TIME"));
				autoTodo.setC_INSTANCE_ID(rs.getString("C_INSTANCE_ID"));
				autoTodo.setC_TASK_INSTANCE_ID(rs
						.getString("C_TASK_INSTANCE_ID"));
				autoTodo.setC_STATE(rs.getString("C_STATE"));
				autoTodo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				autoTodo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
				autoTodo.setC_HANDLER(rs.getString("C_HANDLER"));
				autoTodo.setC_HANDLER_RESULT(rs.getString("C_HANDLER_RESULT"));
				autoTodo.setN_TYPE(rs.getInt("N_TYPE"));
				autoTodo.setC_CREATE(rs.getString("C_CREATE"));

				AutoTodoMember objAutoTodoMember = new AutoTodoMember();
				objAutoTodoMember.setC_POST_CODE(rs.getString("C_POST_CODE"));
				objAutoTodoMember.setC_RECEIVE_TIME(rs
						.getString("C_RECEIVE_TIME"));
				objAutoTodoMember.setC_USER_CODE(rs.getString("C_USER_CODE"));

				autoTodo.setMember(objAutoTodoMember);
				tasks.add(autoTodo);
			}
		} catch (Exception e) {
			// Errors are logged and swallowed, so an empty list can mean either no rows or a
			// failed query.
			logger.error(e.getMessage());
		}finally{
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);		
		}

		return tasks;
	}

	/**
	 * 前n日历史未结和历史已结的任务
	 * @param user 当前登录用户信息
	 * @param date 当前时间
	 * @param status 当前任务的类型
	 * @param portCode 当前任务接口编码
	 * @return List<AutoTodo>
	 */
	public List<AutoTodo> querTaskByDataAndPort(User user, String date,
			String status, String portCode) {

		// Same day-window binding as getTodoListByUserAndDate, with SQL that varies by status and
		// portCode and an optional fourth parameter.
		List<AutoTodo> tasks = new ArrayList<AutoTodo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = autoTodoSqlBuilder.querTaskByDataAndPort(status,
					portCode);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, user.getC_USER_CODE());
			pstmt.setString(2, DateUtil.dateToString(DateUtil.stringtoDate(
					date + "000000", "yyyyMMddHHmmss"),
					"yyyy-MM-dd HH:mm:ss"));
			pstmt.setString(3, DateUtil.dateToString(DateUtil.stringtoDate(
					date + "235959", "yyyyMMddHHmmss"),
					"yyyy-MM-dd HH:mm:ss"));
			// The fourth placeholder is bound only when portCode is non-empty, so the SQL the
			// builder returns for that portCode must contain exactly that many placeholders. The
			// value is wrapped in % on both sides, for example "AB" becomes "%AB%".
			if (!StringUtil.IsNullOrEmpty(portCode)) {
				pstmt.setString(4, "%" + portCode + "%");
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				AutoTodo autoTodo = new AutoTodo();
				autoTodo.setId(rs.getString("C_IDEN"));
				autoTodo.setC_NAME(rs.getString("C_NAME"));
				autoTodo.setC_DESC(rs.getString("C_DESC"));
				autoTodo.setC_START_TIME(rs.getString("C_START_TIME"));
				autoTodo.setC_END_TIME(rs.getString("C_END_TIME"));
				autoTodo.setC_INSTANCE_ID(rs.getString("C_INSTANCE_ID"));
				autoTodo.setC_TASK_INSTANCE_ID(rs
						.getString("C_TASK_INSTANCE_ID"));
				autoTodo.setC_STATE(rs.getString("C_STATE"));
				autoTodo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				autoTodo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
				autoTodo.setC_HANDLER(rs.getString("C_HANDLER"));
				autoTodo.setC_HANDLER_RESULT(rs.getString("C_HANDLER_RESULT"));
				autoTodo.setN_TYPE(rs.getInt("N_TYPE"));
				autoTodo.setC_CREATE(rs.getString("C_CREATE"));
				autoTodo.setBindData(rs.getString("c_bind_data"));
				AutoTodoMember objAutoTodoMember = new AutoTodoMember();
				objAutoTodoMember.setC_POST_CODE(rs.getString("C_POST_CODE"));
				objAutoTodoMember.setC_RECEIVE_TIME(rs
						.getString("C_RECEIVE_TIME"));
				objAutoTodoMember.setC_USER_CODE(rs.getString("C_USER_CODE"));
				autoTodo.setMember(objAutoTodoMember);
				tasks.add(autoTodo);
			}
		} catch (Exception e) {
			// Logged and swallowed, like the other list queries without a rethrow.
			logger.error(e.getMessage());
		}finally{
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
			
		}

		return tasks;
	}
	
	/**
	 * 
	 * 描述：根据用户和任务ID 查询待办
	 *
	 * @param userCode
	 * @param taskInstId
	 */
	public List<AutoTodo> queryTodoByUserCodeAndTaskInstId(String userCode, String taskInstId)
	{
		// A blank userCode or taskInstId returns an empty list without opening a connection.
		List<AutoTodo> tasks = new ArrayList<AutoTodo>();
		if (StringUtil.IsNullOrEmpty(userCode) || StringUtil.IsNullOrEmpty(taskInstId))
		{
			return tasks;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			conn = loadNewConnection();
			String sql = autoTodoSqlBuilder.queryTodoByUserCodeAndTaskInstId();
			pstmt = conn.prepareStatement(sql);
			// The binding order is the reverse of the method's parameter order: the task instance
			// id goes first and the user code second, matching the builder's SQL.
			pstmt.setString(1, taskInstId);
			pstmt.setString(2, userCode);

			rs = pstmt.executeQuery();

			while (rs.next())
			{
				// Unlike the user/date queries, no AutoTodoMember is attached to these results.
				AutoTodo autoTodo = new AutoTodo();
				autoTodo.setId(rs.getString("C_IDEN"));
				autoTodo.setC_NAME(rs.getString("C_NAME"));
				autoTodo.setC_DESC(rs.getString("C_DESC"));
				autoTodo.setC_START_TIME(rs.getString("C_START_TIME"));
				autoTodo.setC_END_TIME(rs.getString("C_END_TIME"));
				autoTodo.setC_INSTANCE_ID(rs.getString("C_INSTANCE_ID"));
				autoTodo.setC_TASK_INSTANCE_ID(rs.getString("C_TASK_INSTANCE_ID"));
				autoTodo.setC_STATE(rs.getString("C_STATE"));
				autoTodo.setC_HANDLER_RESULT(rs.getString("C_HANDLER_RESULT"));
				autoTodo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				autoTodo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
				autoTodo.setC_HANDLER(rs.getString("C_HANDLER"));
				autoTodo.setN_TYPE(rs.getInt("N_TYPE"));
				autoTodo.setC_CREATE(rs.getString("C_CREATE"));

				tasks.add(autoTodo);
			}

		} catch (Exception e)
		{
			// Failures are logged only. The caller gets the rows read so far.
			logger.error(e.getMessage());

		}finally{
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}		

		return tasks;
	}
	
	/**
	 * 
	 * 描述：根据本步任务ID 查询待办
	 *
	 * @param taskInstId
	 */
	public List<AutoTodo> queryTodoByTaskInstId(String taskInstId)
	{
		// A blank taskInstId returns an empty list without touching the database.
		List<AutoTodo> tasks = new ArrayList<AutoTodo>();
		if (StringUtil.IsNullOrEmpty(taskInstId))
		{
			return tasks;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			conn = loadNewConnection();
			String sql = autoTodoSqlBuilder.queryTodoByTaskInstId();
			pstmt = conn.prepareStatement(sql);
			// The only placeholder is the task instance id. The result is not filtered by user.
			pstmt.setString(1, taskInstId);

			rs = pstmt.executeQuery();

			while (rs.next())
			{
				AutoTodo autoTodo = new AutoTodo();
				autoTodo.setId(rs.getString("C_IDEN"));
				autoTodo.setC_NAME(rs.getString("C_NAME"));
				autoTodo.setC_DESC(rs.getString("C_DESC"));
				autoTodo.setC_START_TIME(rs.getString("C_START_TIME"));
				autoTodo.setC_END_TIME(rs.getString("C_END_TIME"));
				autoTodo.setC_INSTANCE_ID(rs.getString("C_INSTANCE_ID"));
				autoTodo.setC_TASK_INSTANCE_ID(rs.getString("C_TASK_INSTANCE_ID"));
				autoTodo.setC_STATE(rs.getString("C_STATE"));
				autoTodo.setC_HANDLER_RESULT(rs.getString("C_HANDLER_RESULT"));
				autoTodo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				autoTodo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
				autoTodo.setC_HANDLER(rs.getString("C_HANDLER"));
				autoTodo.setN_TYPE(rs.getInt("N_TYPE"));
				autoTodo.setC_CREATE(rs.getString("C_CREATE"));

				tasks.add(autoTodo);
			}

		} catch (Exception e)
		{
			// Logged and swallowed, so an empty list is returned on error.
			logger.error(e.getMessage());
			
		}finally{
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}		

		return tasks;
	}

	
	/**
	 * 删除待办数据
	 * @param processCode 流程编码
	 * @param c Connection
	 */
	public void deleteByProcessCodeNoVersion(String processCode,Connection c)
		throws DataAccessException {
		// Runs on the caller's connection and closes only its own statement. Opening, committing
		// and releasing the connection are left to the caller.
		PreparedStatement pst = null;
		String sql = "";
		try {
			// Uses the inherited sqlbuilder with a cast rather than the autoTodoSqlBuilder field.
			// Both refer to the builder passed to the constructor.
			sql = ((AutoTodoSqlBuilder) this.sqlbuilder)
					.buildDeleteByProcessCodeNoVersionSql();
			pst = c.prepareStatement(sql);

			pst.setString(1, processCode);
			pst.executeUpdate();
		} catch (Exception ex) {
				// Any failure, including in SQL building, is wrapped in a DataAccessException for
				// the caller.
				throw new DataAccessException("删除流程数据出错！", ex);
		} finally {
			this.closeStatementFinal(pst);
		}
	}

	/**
	 * 根据实例id删除待办数据
	 * @param procInstId 实例ID
	 * @throws DataAccessException 
	 */
	public void deleteByProcInstId(String procInstId)
			throws DataAccessException {

		// A blank procInstId makes the delete a no-op, so no connection is opened.
		if (StringUtil.IsNullOrEmpty(procInstId)) {
			return;
		}
		String sql = "";
		PreparedStatement pst = null;
		Connection conn = null;
		try {
			// Unlike deleteByProcessCodeNoVersion, this method opens and releases its own
			// connection.
			conn = this.loadNewConnection();

			sql = ((AutoTodoSqlBuilder) this.sqlbuilder)
					.buildDeleteByProcInstId();

			pst = conn.prepareStatement(sql);
			pst.setString(1, procInstId);
			pst.executeUpdate();
			
		} catch (Exception e) {
			throw new DataAccessException("deleteByProcInstId根据实例删除待办数据失败", e);
		}finally{
			this.closeStatementFinal(pst);
			releaseConnection(conn);
		}
		
	}

	/**
	 * 
	 * 根据本步任务ID 查询自动任务
	 * 
	 */
	public List<AutoTodo> queryAutoTaskByTaskInstId(String taskInstId) {
		// A blank taskInstId returns an empty list. Otherwise rows are mapped as in the other task
		// queries, plus C_REASON.
		List<AutoTodo> tasks = new ArrayList<AutoTodo>();
		if (StringUtil.IsNullOrEmpty(taskInstId)) {
			return tasks;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = autoTodoSqlBuilder.queryAutoTaskByTaskInstId();			
			pstmt = conn.prepareStatement(sql);
			
			pstmt.setString(1, taskInstId);
			

			rs = pstmt.executeQuery();
			while (rs.next()) {

				AutoTodo autoTodo = new AutoTodo();
				autoTodo.setId(rs.getString("C_IDEN"));
				autoTodo.setC_NAME(rs.getString("C_NAME"));
				autoTodo.setC_DESC(rs.getString("C_DESC"));
				autoTodo.setC_START_TIME(rs.getString("C_START_TIME"));
				autoTodo.setC_END_TIME(rs.getString("C_END_TIME"));
				autoTodo.setC_INSTANCE_ID(rs.getString("C_INSTANCE_ID"));
				autoTodo.setC_TASK_INSTANCE_ID(rs
						.getString("C_TASK_INSTANCE_ID"));
				autoTodo.setC_STATE(rs.getString("C_STATE"));
				autoTodo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				autoTodo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
				autoTodo.setC_HANDLER(rs.getString("C_HANDLER"));
				autoTodo.setN_TYPE(rs.getInt("N_TYPE"));
				autoTodo.setC_CREATE(rs.getString("C_CREATE"));
				// C_REASON is read only here and in queryTodoByProcInstIdAndTaskInstId.
				autoTodo.setC_REASON(rs.getString("C_REASON"));
				autoTodo.setC_HANDLER_RESULT(rs.getString("C_HANDLER_RESULT"));
				

				tasks.add(autoTodo);
			}
		} catch (Exception e) {
			// Logged and swallowed, so the caller cannot tell an error from no results.
			logger.error(e.getMessage());
			
		}finally{
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}		
		return tasks;
	}

	/**
	 * 
	 * 描述：根据流程实例ID及其子流程的ID和用户编码查询待办
	 * 
	 * @param processInsIds
	 *            流程实例主键集合
	 * @param userCode
	 *            用户编码
	 */
	public List<String> queryTodoByInstanceIdAndUserCode(List<String> processInsIds, String userCode) {
		// Returns to-do ids (C_IDEN) only, not full records. A blank userCode or a null or empty
		// id list returns an empty list without a query.
		List<String> todoIds = new ArrayList<String>();
		if (StringUtil.IsNullOrEmpty(userCode) || processInsIds == null
				|| processInsIds.size() == 0) {
			return todoIds;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			
			// 将子流程实例加入到父流程中
			String allProcInstIdsWithSubProcSql = autoTodoSqlBuilder.getAllProcInstIdsWithSubProcSql(processInsIds);
			
			// This first statement has no bound parameters. The instance ids are part of the SQL
			// text the builder made from processInsIds.
			pstmt = conn.prepareStatement(allProcInstIdsWithSubProcSql);
			rs = pstmt.executeQuery();
			
			while (rs.next()) {
				String procInstid = rs.getString("C_INSTANCE_ID");
				// The contains check keeps the list free of duplicates. New ids are appended to
				// the caller's own list, so the caller sees the expanded list after this returns.
				// The sub-process query runs only once, so ids added here are not themselves
				// expanded further.
				if (!processInsIds.contains(procInstid)) {
					processInsIds.add(procInstid);
				}
			}
			
			// The first result set and statement are closed before their variables are reused. The
			// finally block closes only the second pair.
			pstmt.clearParameters();
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			
			// The SQL is built from the now-expanded id list, so the to-do lookup covers the
			// parent instances and those found by the first query.
			String sql = autoTodoSqlBuilder.getQueryAutoTaskByTaskInstIdSql(processInsIds);
			sql = PreventInjectionUtility.sqlInjection1(sql);
			pstmt = conn.prepareStatement(sql);
			
			// 设置用户编码参数
			pstmt.setString(1, userCode);

			rs = pstmt.executeQuery();

			while (rs.next()) {
				String todoId = rs.getString("C_IDEN");
				todoIds.add(todoId);
			}

		} catch (Exception e) {
			logger.error(e.getMessage());
			// Failures are rethrown after logging, so a partial id list is never returned.
			throw new RuntimeException("根据流程实例及用户查询待办失败", e);
			
		}finally{
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}		

		return todoIds;
	}
	
	/**
	 * 
	 * 描述：根据流程实例ID和任务ID查询待办
	 *
	 * @param procInstId
	 * @param taskInstId
	 */
	public AutoTodo queryTodoByProcInstIdAndTaskInstId(String procInstId, String taskInstId)
	{
		// The method returns null when either id is blank, when no row matches, or never reaches
		// the mapping.
		AutoTodo autoTodo =null;
		if (StringUtil.IsNullOrEmpty(procInstId) || StringUtil.IsNullOrEmpty(taskInstId))
		{
			return autoTodo;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			conn = loadNewConnection();
			String sql = autoTodoSqlBuilder.queryTodoByProcInstIdAndTaskInstId();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, procInstId);
			pstmt.setString(2, taskInstId);

			rs = pstmt.executeQuery();

			// Only the first row is read. Any further matching rows are ignored.
			if (rs.next())
			{
				autoTodo = new AutoTodo();
				autoTodo.setId(rs.getString("C_IDEN"));
				autoTodo.setC_NAME(rs.getString("C_NAME"));
				autoTodo.setC_DESC(rs.getString("C_DESC"));
				autoTodo.setC_START_TIME(rs.getString("C_START_TIME"));
				autoTodo.setC_END_TIME(rs.getString("C_END_TIME"));
				autoTodo.setC_INSTANCE_ID(rs.getString("C_INSTANCE_ID"));
				autoTodo.setC_TASK_INSTANCE_ID(rs.getString("C_TASK_INSTANCE_ID"));
				autoTodo.setC_STATE(rs.getString("C_STATE"));
				autoTodo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				autoTodo.setC_BELONG_MODULE(rs.getString("C_BELONG_MODULE"));
				autoTodo.setC_HANDLER(rs.getString("C_HANDLER"));
				autoTodo.setN_TYPE(rs.getInt("N_TYPE"));
				autoTodo.setC_CREATE(rs.getString("C_CREATE"));
				autoTodo.setC_REASON(rs.getString("C_REASON"));
				autoTodo.setC_HANDLER_RESULT(rs.getString("C_HANDLER_RESULT"));
			}

		} catch (Exception e)
		{
			logger.error(e.getMessage());
			// Failures are rethrown, so null here always means a blank argument or no matching
			// row.
			throw new RuntimeException("根据流程实例及任务查询待办失败", e);
		}
		finally{
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		
		return autoTodo;
	}
	
	
	/**
	 * 
	 * 根据待办ID 查询待办参与人员
	 * 
	 * @param todoId
	 */
	public List<String> queryTodoMemByTodoId(String todoId){
		List<String> todoIds = new ArrayList<String>();
		if(StringUtil.IsNullOrEmpty(todoId)) return todoIds;
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = autoTodoSqlBuilder.queryTodoMemByTodoId();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, todoId);

			rs = pstmt.executeQuery();

			while (rs.next()) {
				String userCode = rs.getString("c_user_code");
				
				todoIds.add(userCode);
			}

		} catch (Exception e) {
			// Errors are logged and swallowed, so the list may be empty or hold only the codes
			// read before the failure.
			logger.error(e.getMessage());
			
		}finally{
			this.closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return todoIds;
	}
	
}
