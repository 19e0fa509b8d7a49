/*
 * Stores task descriptions (TaskMeta) in the database and loads them back, together with their
 * parameters, triggers, reminder and task item. Each write method opens its own connection with
 * auto-commit off and runs the main-row statement and the child-table statements on that one
 * connection, committing once at the end. Any exception is wrapped in DataAccessException. Read
 * methods first map the main rows, then call the private select helpers (selectTaskItem,
 * selectTaskParam, selectTriggerDesc, selectReminder) on the same connection to fill each
 * TaskMeta. Several queries come in pairs: a public method that obtains and releases a connection,
 * and an overload taking a Connection that does the work.
 */
package com.brabelor.framework.task.taskdesc.dao;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidDataException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.DefaultDBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.task.Reminder;
import com.brabelor.framework.api.task.pojo.task.ReminderUnit;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.task.TaskParam;
import com.brabelor.framework.api.task.pojo.trigger.EndType;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.pojo.trigger.TriggerType;
import com.brabelor.framework.api.task.xmlPojo.Param;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.task.remidr.dao.RemIdrColumnName;
import com.brabelor.framework.task.remidr.dao.RemIdrDao;
import com.brabelor.framework.task.remidr.dao.RemIdrSqlBuilder;
import com.brabelor.framework.task.taskitem.dao.TaskItemColumnName;
import com.brabelor.framework.task.taskitem.dao.TaskItemDao;
import com.brabelor.framework.task.taskitem.dao.TaskItemSqlBuilder;
import com.brabelor.framework.task.taskparam.dao.TaskParamColumn;
import com.brabelor.framework.task.taskparam.dao.TaskParamDao;
import com.brabelor.framework.task.taskparam.dao.TaskParamSqlBuilder;
import com.brabelor.framework.task.trigger.dao.TriggerColumnName;
import com.brabelor.framework.task.trigger.dao.TriggerDao;
import com.brabelor.framework.task.trigger.dao.TriggerSqlBuilder;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.IDGenerator;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A data-access object built on GeneralDao, whose inherited pool, sqlbuilder, dbNameResolver and
 * logger are used throughout. The task-specific SQL comes from a TaskDescSqlBuilder passed in as
 * the general SQLBuilder.
 */
public class TaskDescDao extends GeneralDao
{
	/**
	 * The same object as the inherited sqlbuilder, cast once so task-specific builders such as
	 * buildSelectBySysIdAndCode can be called; passing any other SQLBuilder type to a constructor
	 * fails with ClassCastException.
	 */
	private TaskDescSqlBuilder taskSqlbuilder = null;

	/**
	 * Hands pool, builder and resolver to GeneralDao, then keeps the typed view of the builder;
	 * the cast has to follow super, since the builder is only stored after the parent is set up.
	 */
	public TaskDescDao(DbPool pool, SQLBuilder builder, DBNameResolver dbNameResolver)
	{
		super(pool, builder, dbNameResolver);
		taskSqlbuilder = (TaskDescSqlBuilder) builder;
	}

	/**
	 * Same as the three-argument constructor, but without an explicit name resolver; the cast of
	 * sqlBuilder applies here too.
	 */
	public TaskDescDao(DbPool pool, SQLBuilder sqlBuilder)
	{
		super(pool, sqlBuilder);
		taskSqlbuilder = (TaskDescSqlBuilder) sqlBuilder;
	}

	/**
	 * Inserts the main task row, then its parameters, triggers and reminder on the same
	 * connection, so they are committed together by the single commit at the end. The twelve bind
	 * positions must match the column order produced by buildInsertSql. The task object is changed
	 * in place: its id, and the child objects' task references and reminder id, are set before
	 * they are written.
	 */
	public void insert(TaskMeta task) throws DataAccessException
	{

		Connection conn = null;// 数据库连接
		boolean trans = false;// 事务

		PreparedStatement st = null;// 执行语句

		try
		{
			// Auto-commit is switched off here so that every child insert below joins one
			// transaction instead of committing row by row.
			conn = loadNewConnection();// 获取链接
			conn.setAutoCommit(trans);// 自动提交事物

			String sql = sqlbuilder.buildInsertSql(dbNameResolver);// 获取插入语句

			st = conn.prepareStatement(sql);// 绑定sql
			logger.log("任务调度ID:" + task.getId());
			// 获取ID
			String id = task.getId();
			if (StringUtil.IsNullOrEmpty(id))
			{
				id = getSequenceNextNumber(conn,
						dbNameResolver.getSequenceName(TaskDescTable.TaskDesc));
			}
			// The id is written back to the task before the child rows are built, because params,
			// triggers and reminder all take their task reference from task.getId(); the caller
			// also sees the generated id afterwards.
			task.setId(id);
			// 设置值
			st.setString(1, task.getId());
			st.setString(2, StringUtil.IsNullOrEmpty(task.getCode()) ? task.getId()
					: task.getCode());
			st.setString(3, task.getName());
			st.setInt(4, task.getType().value());

			// 如果是系统任务 设置ITEMID
			if (task.getType() == TaskType.SYSTEM)
			{
				st.setString(5, task.getTaskItem().getId());
			} else
			{
				if (task.getC_ITEM_ID() != null)
				{
					st.setString(5, task.getC_ITEM_ID());
				} else
				{
					st.setString(5, "");
				}
			}

			// The enable flag is stored as 1 or 0. Readers treat any nonzero value as enabled.
			st.setInt(6, task.isEnable() ? 1 : 0);
			st.setString(7, task.getUserId());
			// A null system code is stored as a single space rather than SQL NULL; update()
			// follows the same rule.
			st.setString(8, task.getSysCode() == null ? " " : task.getSysCode());
			st.setString(9, task.getState());
			// A java.util.Date start date is converted to a Timestamp, keeping milliseconds; a
			// null date binds SQL NULL.
			if (task.getStartDate() != null)
				st.setTimestamp(10, new java.sql.Timestamp(task.getStartDate().getTime()));
			else
				st.setTimestamp(10, null);
			st.setString(11, task.getCreator());
			st.setString(12, task.getDesc());
			// 执行插入
			st.executeUpdate();

			// 保存自定义参数

			List<TaskParam> paramList = new ArrayList<TaskParam>();
			// Only the map values are written. Each TaskParam gets this task's id, and the whole
			// list goes to TaskParamDao.insert with this connection so it joins the open
			// transaction. A null or empty map inserts nothing.
			Map<String, TaskParam> paramMap = task.getParams();
			if (paramMap != null && paramMap.size() > 0)
			{
				TaskParamDao tp = new TaskParamDao(DbPoolFactory.getInstance().getPool(),
						new TaskParamSqlBuilder());
				Iterator<Map.Entry<String, TaskParam>> it = paramMap.entrySet().iterator();

				while (it.hasNext())
				{
					Map.Entry<String, TaskParam> entry = it.next();
					TaskParam param = entry.getValue();
					param.setTaskID(task.getId());
					paramList.add(param);
				}
				tp.insert(paramList, conn);
			}
			// 保存trigger
			List<TriggerDesc> tgdesclist = task.getTriggerDesc();

			// Each trigger is stamped with the task id before the batch insert through TriggerDao,
			// again on the shared connection.
			if (tgdesclist != null && tgdesclist.size() > 0)
			{
				TriggerDao tggdao = new TriggerDao(DbPoolFactory.getInstance().getPool(),
						new TriggerSqlBuilder());
				for (TriggerDesc tdes : tgdesclist)
				{
					tdes.setTaskDesc(task.getId());
				}

				tggdao.insert(tgdesclist, conn);
			}
			// 保存提醒
			Reminder reminder = task.getReminder();
			// The reminder gets a fresh id from IDGenerator and a back-reference to the task
			// before RemIdrDao inserts it; a null reminder is skipped.
			if (reminder != null)
			{
				reminder.setId(IDGenerator.generatorID());
				reminder.setDesc(task);
				RemIdrDao rd = new RemIdrDao(DbPoolFactory.getInstance().getPool(),
						new RemIdrSqlBuilder());
				rd.insert(reminder, conn);
			}
			// Commit first, then restore auto-commit. The trans flag is true only while
			// setAutoCommit(true) runs and is back to false before the finally block, unless that
			// call itself throws.
			conn.commit();// 提交事务
			trans = true;
			conn.setAutoCommit(trans);// 设置自动提交
			trans = false;
		} catch (Exception ex)
		{
			// Every failure, from SQLException to a NullPointerException on a missing field, is
			// rethrown as DataAccessException with the cause's message appended.
			throw new DataAccessException("保存任务描述失败：" + ex.getMessage(), ex);
		} finally
		{
			// Cleanup order is statement, then transaction end with the trans flag, then
			// connection release. st only holds the main insert statement, because the child DAOs
			// manage their own statements.
			closeStatementFinal(st);
			endTransFinal(conn, trans);
			releaseConnection(conn);

		}
	}

	/**
	 * Deletes each task and its params, triggers and reminder rows by task id, with one commit
	 * after the loop. The list is cast to List<TaskMeta>, so elements of any other BaseBean type
	 * fail with ClassCastException on first access. An empty list prepares nothing and only
	 * commits.
	 */
	public <S extends BaseBean> void delete(List<S> list) throws DataAccessException
	{

		Connection conn = null;// 数据库连接
		boolean trans = false;// 事务

		PreparedStatement st = null;// 执行语句
		String sql = "";
		try
		{
			conn = loadNewConnection();// 获取链接
			conn.setAutoCommit(trans);// 自动提交事物
			for (TaskMeta task : (List<TaskMeta>) list)
			{

				// The delete statement takes the task id as its only parameter. It is rebuilt and
				// re-prepared for every task.
				sql = sqlbuilder.buildDeleteSql(dbNameResolver);

				st = conn.prepareStatement(sql);// 绑定sql
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);

				// 删除任务参数
				sql = new TaskParamSqlBuilder().buildDeleteSqlByTaskID(dbNameResolver);
				st = conn.prepareStatement(sql);
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);

				// 删除触发器
				sql = new TriggerSqlBuilder().buildDeleteSqlByTaskID(dbNameResolver);
				st = conn.prepareStatement(sql);
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);

				// 删除提醒
				sql = new RemIdrSqlBuilder().buildDeleteSqlByTaskID(dbNameResolver);
				st = conn.prepareStatement(sql);
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);
				closeStatementFinal(st);
			}
			conn.commit();// 提交事务
			trans = true;
			conn.setAutoCommit(trans);// 设置自动提交
			trans = false;

		} catch (Exception ex)
		{
			throw new DataAccessException("删除任务描述失败：" + ex.getMessage(), ex);
		} finally
		{
			closeStatementFinal(st);
			endTransFinal(conn, trans);
			releaseConnection(conn);
		}
	}

	/**
	 * Looks up a task by bean.getCode() and, when one is found, deletes it and its params,
	 * triggers and reminder rows in one transaction. Only the first matching row is used. If no
	 * row matches, nothing is deleted, bean's id is left unchanged, and the empty transaction is
	 * still committed.
	 */
	public <S extends BaseBean> void deleteByCode(TaskMeta bean) throws DataAccessException
	{
		Connection conn = null;// 数据库连接
		boolean trans = false;// 事务
		PreparedStatement st = null;// 执行语句
		ResultSet rs = null;
		TaskMeta task = null;
		String sql = "";
		try
		{
			conn = loadNewConnection();// 获取链接
			conn.setAutoCommit(trans);// 自动提交事物

			// Uses the typed builder field; only one placeholder, the code, is bound, so the built
			// SQL must take exactly that one parameter.
			sql = taskSqlbuilder.buildSelectBySysIdAndCode(dbNameResolver);
			st = conn.prepareStatement(sql);// 绑定sql
			st.setString(1, bean.getCode());
			rs = st.executeQuery();
			if (rs.next())
			{
				task = new TaskMeta();
				task.setCode(rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.code)));
				task.setEnable(
						rs.getInt(dbNameResolver.getColumnName(TaskDescColumnName.enable)) == 1);
				task.setId(rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.id)));
				// The found id is copied into the caller's bean so the caller can tell which task
				// was removed.
				bean.setId(task.getId());
				task.setName(rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.name)));
				task.setUserId(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.userId)));
				task.setType(TaskType
						.valueOf(rs.getInt(dbNameResolver.getColumnName(TaskDescColumnName.type))));
				task.setDesc(rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.desc)));
			}
			// The lookup result set and statement are closed here because st is reused for the
			// delete statements below.
			closeResultSetFinal(rs);
			closeStatementFinal(st);

			if (task != null)
			{
				// Same four deletes, in the same order, as delete(List).
				sql = sqlbuilder.buildDeleteSql(dbNameResolver);

				st = conn.prepareStatement(sql);// 绑定sql
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);

				// 删除任务参数
				sql = new TaskParamSqlBuilder().buildDeleteSqlByTaskID(dbNameResolver);
				st = conn.prepareStatement(sql);
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);

				// 删除触发器
				sql = new TriggerSqlBuilder().buildDeleteSqlByTaskID(dbNameResolver);
				st = conn.prepareStatement(sql);
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);

				// 删除提醒
				sql = new RemIdrSqlBuilder().buildDeleteSqlByTaskID(dbNameResolver);
				st = conn.prepareStatement(sql);
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);
				closeStatementFinal(st);
			}

			conn.commit();// 提交事务
			trans = true;
			conn.setAutoCommit(trans);// 设置自动提交
			trans = false;
		} catch (Exception ex)
		{
			throw new DataAccessException("删除任务描述失败：" + ex.getMessage(), ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			endTransFinal(conn, trans);
			releaseConnection(conn);

		}
	}

	/**
	 * Runs the four update steps in a fixed order on one connection: main row, params, reminder,
	 * triggers. The single commit covers all four; each helper wraps its own failure in
	 * DataAccessException, which is wrapped again here.
	 */
	public void update(TaskMeta task) throws DataAccessException
	{
		Connection conn = null;
		boolean trans = false;
		try
		{
			conn = loadNewConnection();
			conn.setAutoCommit(trans);
			update(task, conn);
			updateParams(task, conn);

			updateReminder(task, conn);
			updateTriggers(task, conn);
			conn.commit();// 提交事务
			trans = true;
			conn.setAutoCommit(trans);// 设置自动提交
			trans = false;
		} catch (Exception ex)
		{
			throw new DataAccessException("更新任务描述失败：" + ex.getMessage(), ex);
		} finally
		{
			endTransFinal(conn, trans);
			releaseConnection(conn);
		}
	}

	/**
	 * Replaces the task's triggers: it deletes every trigger row for the task and re-inserts the
	 * current list as a batch. It uses a fresh DefaultDBNameResolver instead of this DAO's
	 * resolver. A null list leaves the task with no triggers; an empty list runs an empty batch.
	 */
	private void updateTriggers(TaskMeta task, Connection conn) throws DataAccessException
	{
		PreparedStatement st = null;
		try
		{
			TriggerSqlBuilder builder = new TriggerSqlBuilder();
			DefaultDBNameResolver resolver = new DefaultDBNameResolver();
			String sql = builder.buildDeleteSqlByTaskID(resolver);

			st = conn.prepareStatement(sql);
			st.setString(1, task.getId());
			st.execute();
			closeStatementFinal(st);
			List<TriggerDesc> list = task.getTriggerDesc();
			if (list != null)
			{
				sql = builder.buildInsertSql(resolver);
				st = conn.prepareStatement(sql);
				for (int i = 0; i < list.size(); i++)
				{
					TriggerDesc trigger = list.get(i);

					// Each trigger gets a new id on every update, and the object is changed too,
					// so ids held by callers from an earlier load no longer match the stored rows.
					trigger.setId(IDGenerator.generatorID());
					st.setString(1, trigger.getId());
					st.setString(2, task.getId());
					st.setInt(3, trigger.getType().value());
					st.setInt(4, trigger.getRepeatEvery());
					// The repeat days are stored as a comma-joined string built by buildDays.
					st.setString(5, buildDays(trigger));
					// A null start time binds SQL NULL. getType() and getEndType() must be
					// non-null, or the call throws NullPointerException.
					st.setTimestamp(6, trigger.getStartOn() == null ? null
							: new java.sql.Timestamp(trigger.getStartOn().getTime()));
					st.setInt(7, trigger.getEndType().value());
					st.setString(8, trigger.getEndOn());
					st.addBatch();
				}
				st.executeBatch();
				st.clearBatch();
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("更新任务参数出错:" + ex.getMessage(), ex);
		} finally
		{
			closeStatementFinal(st);
		}
	}

	/**
	 * Joins repeatOn into a comma list that parseDays can split back, for example {1,3,5} ->
	 * "1,3," -> trimmed to "1,3,5". An empty array leaves the buffer at length 0, so the result is
	 * "". A null array yields a single space, which parseDays reads back as an empty array.
	 */
	private String buildDays(TriggerDesc trigger)
	{
		if (trigger.getRepeatOn() != null)
		{
			StringBuffer buf = new StringBuffer();
			for (int i : trigger.getRepeatOn())
			{

				buf.append(i).append(",");
			}
			if (buf.length() > 1)
			{
				buf.setLength(buf.length() - 1);
			}
			return buf.toString();
		}
		return " ";
	}

	/**
	 * Always deletes the task's existing reminder rows. When the task has a reminder, one row is
	 * inserted with a newly generated id; that id is not set on the Reminder object, unlike in
	 * insert(). A null reminder therefore removes any stored reminder.
	 */
	private void updateReminder(TaskMeta task, Connection conn) throws DataAccessException
	{
		PreparedStatement st = null;
		try
		{
			RemIdrSqlBuilder builder = new RemIdrSqlBuilder();
			DefaultDBNameResolver resolver = new DefaultDBNameResolver();
			Reminder reminder = task.getReminder();
			if (reminder != null)
			{
				String sql = builder.buildDeleteSqlByTaskID(resolver);
				st = conn.prepareStatement(sql);
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);

				sql = builder.buildInsertSql(resolver);

				st = conn.prepareStatement(sql);
				st.setString(1, IDGenerator.generatorID());
				st.setString(2, task.getId());
				st.setInt(3, reminder.getValue());
				// The unit is stored as its value() string; selectReminder turns it back with
				// ReminderUnit.ValueOf. A null unit throws NullPointerException.
				st.setString(4, reminder.getUnit().value());
				st.setString(5, reminder.getC_AUTO_EXECUTE());
				st.execute();
				closeStatementFinal(st);
			} else
			{
				String sql = builder.buildDeleteSqlByTaskID(resolver);
				st = conn.prepareStatement(sql);
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("更新任务提醒出错:" + ex.getMessage(), ex);
		} finally
		{
			closeStatementFinal(st);
		}

	}

	/**
	 * Replaces the stored parameters only when the task has a non-empty map. A null or empty map
	 * leaves the existing parameter rows untouched, unlike triggers and reminder, which are
	 * cleared in that case. Each reinserted row gets a new id.
	 */
	private void updateParams(TaskMeta task, Connection conn) throws DataAccessException
	{
		PreparedStatement st = null;
		try
		{
			Map<String, TaskParam> map = task.getParams();
			if (map != null && map.size() > 0)
			{
				Iterator<Map.Entry<String, TaskParam>> it = map.entrySet().iterator();
				TaskParamSqlBuilder builder = new TaskParamSqlBuilder();
				DefaultDBNameResolver resolver = new DefaultDBNameResolver();

				String sql = builder.buildDeleteSqlByTaskID(resolver);
				st = conn.prepareStatement(sql);
				st.setString(1, task.getId());
				st.execute();
				closeStatementFinal(st);

				sql = builder.buildInsertSql(resolver);
				st = conn.prepareStatement(sql);
				while (it.hasNext())
				{
					Map.Entry<String, TaskParam> entry = it.next();
					TaskParam tparam = entry.getValue();
					st.setString(1, IDGenerator.generatorID());
					st.setString(2, task.getId());
					st.setString(3, tparam.getItemParamID());
					st.setString(4, tparam.getCode());
					// The value list is stored as JSON text. selectTaskParam reads it back with
					// JsonUtil.toList and treats the text "null" as having no values.
					st.setString(5, JsonUtil.toString(tparam.getValues()));
					st.addBatch();
				}
				st.executeBatch();
				st.clearBatch();
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("更新任务参数出错:" + ex.getMessage(), ex);
		} finally
		{
			closeStatementFinal(st);
		}

	}

	/**
	 * Updates the main task row. Positions 1 to 11 carry the column values, and position 12 binds
	 * the id that selects the row, so the order must match buildUpdateSql. Code falls back to the
	 * id when empty, as in insert.
	 */
	private void update(TaskMeta task, Connection conn) throws DataAccessException
	{
		PreparedStatement st = null;
		String sql = "";
		try
		{
			sql = sqlbuilder.buildUpdateSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, StringUtil.IsNullOrEmpty(task.getCode()) ? task.getId() : task.getCode());
			st.setString(2, task.getName());
			st.setInt(3, task.getType().value());

			// Unlike insert, the item id is taken from the TaskItem whenever one is attached,
			// whatever the task type. Otherwise C_ITEM_ID is used, and an empty string when that
			// is null too.
			if (task.getTaskItem() != null)
			{
				st.setString(4, task.getTaskItem().getId());
			} else
			{
				if (task.getC_ITEM_ID() != null)
				{
					st.setString(4, task.getC_ITEM_ID());
				} else
				{
					st.setString(4, "");
				}
			}
			st.setInt(5, task.isEnable() ? 1 : 0);
			st.setString(6, task.getUserId());

			st.setString(7, task.getSysCode() == null ? " " : task.getSysCode());
			st.setString(8, task.getState());
			if (task.getStartDate() != null)
				st.setTimestamp(9, new java.sql.Timestamp(task.getStartDate().getTime()));
			else
				st.setTimestamp(9, null);
			st.setString(10, task.getCreator());
			st.setString(11, task.getDesc());

			st.setString(12, task.getId());

			st.executeUpdate();
		} catch (Exception ex)
		{
			throw new DataAccessException("更新任务描述失败：" + ex.getMessage(), ex);
		} finally
		{
			closeStatementFinal(st);
		}
	}

	/**
	 * Finds the task that owns the given trigger id. Only main-row fields are filled, with no
	 * params, triggers, reminder or item. The loop overwrites on each row, so with several rows
	 * the last one wins; no row returns null.
	 */
	public <S extends BaseBean> TaskMeta selectByTrigger(TriggerDesc trigger)
			throws DataAccessException
	{

		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		TaskMeta taskDesc = null;
		try
		{
			conn = loadNewConnection();// 获取链接
			// The start date is read as a string and parsed with the "yyyy-MM-dd HH:mm:ss"
			// pattern, so the column text must follow that format for DateUtil to produce a date.
			String sql = ((TaskDescSqlBuilder) sqlbuilder).buildSelectSqlByTriggerId(dbNameResolver);
			st = conn.prepareStatement(sql);// 绑定sql
			st.setString(1, trigger.getId());

			rs = st.executeQuery();// 执行

			while (rs.next())
			{
				taskDesc = new TaskMeta();
				taskDesc.setCode(rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.code)));
				taskDesc.setEnable(
						rs.getInt(dbNameResolver.getColumnName(TaskDescColumnName.enable)) == 1);
				taskDesc.setId(rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.id)));
				taskDesc.setName(rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.name)));
				taskDesc.setUserId(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.userId)));
				taskDesc.setType(TaskType
						.valueOf(rs.getInt(dbNameResolver.getColumnName(TaskDescColumnName.type))));
				taskDesc.setState(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.state)));
				taskDesc.setStartDate(DateUtil.stringtoDate(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.startDate)),
						"yyyy-MM-dd HH:mm:ss"));
				taskDesc.setCreator(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.creator)));
				taskDesc.setDesc(rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.desc)));
			}
		} catch (Exception e)
		{
			throw new DataAccessException("查询任务参数出错", e);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return taskDesc;
	}

	/**
	 * Loads every task row, then for each one fills item, params, triggers and reminder through
	 * the private helpers on the same connection. An empty table returns an empty list. Commit is
	 * called although only reads are done.
	 */
	public List<TaskMeta> selectAll() throws DataAccessException
	{
		Connection conn = null;// 数据库连接
		boolean trans = false;// 事务
		List<TaskMeta> list = new ArrayList<TaskMeta>();
		try
		{
			conn = loadNewConnection();// 获取链接
			conn.setAutoCommit(trans);// 自动提交事物

			list = selectTaskDesc(conn);
			if (list != null)
			{
				for (int i = 0; i < list.size(); i++)
				{
					TaskMeta desc = list.get(i);
					// The TaskItem set by selectTaskDesc carries only an id; selectTaskItem
					// replaces it with a full item when a matching row exists.
					selectTaskItem(desc, conn);
					selectTaskParam(desc, conn);
					selectTriggerDesc(desc, conn);
					selectReminder(desc, conn);
				}
			}
			conn.commit();// 提交事务
			trans = true;
			conn.setAutoCommit(trans);// 设置自动提交
		} catch (Exception ex)
		{
			throw new DataAccessException("获取任务描述信息失败：" + ex.getMessage(), ex);
		} finally
		{
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Loads at most one reminder for the task by appending "WHERE <desc column>=?" to the reminder
	 * select. With no row the task's existing reminder is left as it was, not set to null; with
	 * several rows only the first is read.
	 */
	private void selectReminder(TaskMeta desc, Connection conn) throws DataAccessException
	{
		ResultSet rs = null;
		PreparedStatement pst = null;
		StringBuilder sql = null;
		Reminder remin = null;
		try
		{
			RemIdrSqlBuilder tempSqlBuilder = new RemIdrSqlBuilder();
			DBNameResolver tempDbNameResolver = new DefaultDBNameResolver();
			sql = new StringBuilder(tempSqlBuilder.buildSelectSql(tempDbNameResolver));
			sql.append(" WHERE ");
			sql.append(tempDbNameResolver.getColumnName(RemIdrColumnName.desc)).append("=?");
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, desc.getId());
			rs = pst.executeQuery();
			if (rs.next())
			{
				remin = new Reminder();
				remin.setId(rs.getString(tempDbNameResolver.getColumnName(RemIdrColumnName.id)));
				remin.setValue(rs.getInt(tempDbNameResolver.getColumnName(RemIdrColumnName.value)));
				// The stored unit string is turned back into ReminderUnit, the inverse of
				// reminder.getUnit().value() used when writing.
				remin.setUnit(ReminderUnit.ValueOf(
						rs.getString(tempDbNameResolver.getColumnName(RemIdrColumnName.unit))));
				remin.setC_AUTO_EXECUTE(rs.getString(
						tempDbNameResolver.getColumnName(RemIdrColumnName.c_AUTO_EXECUTE)));
			}
			if (remin != null)
				desc.setReminder(remin);
		} catch (Exception e)
		{
			throw new DataAccessException("查询任务提醒信息失败", e);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
		}

	}

	/**
	 * Loads all trigger rows whose task-desc column equals the task id. The list is attached only
	 * when at least one row is found, so zero rows leaves any triggers already on the TaskMeta
	 * untouched.
	 */
	private void selectTriggerDesc(TaskMeta desc, Connection conn) throws DataAccessException
	{
		ArrayList<TriggerDesc> list = new ArrayList<TriggerDesc>();
		ResultSet rs = null;
		PreparedStatement pst = null;
		StringBuilder sql = null;
		try
		{
			TriggerSqlBuilder tempSqlBuilder = new TriggerSqlBuilder();
			DBNameResolver tempDbNameResolver = new DefaultDBNameResolver();
			sql = new StringBuilder(tempSqlBuilder.buildSelectSql(tempDbNameResolver));
			sql.append(" WHERE ");
			sql.append(tempDbNameResolver.getColumnName(TriggerColumnName.taskDesc)).append("=?");
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, desc.getId());
			rs = pst.executeQuery();
			while (rs.next())
			{
				TriggerDesc trigger = new TriggerDesc();
				trigger.setId(rs.getString(tempDbNameResolver.getColumnName(TriggerColumnName.id)));
				trigger.setEndOn(
						rs.getString(tempDbNameResolver.getColumnName(TriggerColumnName.endOn)));
				trigger.setEndType(EndType.valueOf(
						rs.getInt(tempDbNameResolver.getColumnName(TriggerColumnName.endType))));
				trigger.setRepeatEvery(rs
						.getInt(tempDbNameResolver.getColumnName(TriggerColumnName.repeatEvery)));
				// Repeat days are rebuilt from the comma string; see parseDays for how blank and
				// malformed values behave.
				trigger.setRepeatOn(parseDays(
						rs.getString(tempDbNameResolver.getColumnName(TriggerColumnName.repeatOn))));
				// The timestamp is copied into a plain java.util.Date; a NULL column leaves
				// startOn unset.
				java.sql.Timestamp cStart = rs
						.getTimestamp(tempDbNameResolver.getColumnName(TriggerColumnName.startOn));
				if (cStart != null)
				{
					trigger.setStartOn(new java.util.Date(cStart.getTime()));
				}
				trigger.setType(TriggerType.valueOf(
						rs.getInt(tempDbNameResolver.getColumnName(TriggerColumnName.type))));
				list.add(trigger);
			}
			if (list.size() > 0)
				desc.setTriggerDesc(list);
		} catch (Exception e)
		{
			throw new DataAccessException("查询触发器信息出错", e);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
		}

	}

	/**
	 * Splits a comma list into ints, for example "2,4" -> [2, 4]. Null, empty or all-blank input
	 * gives an empty array. Pieces are not trimmed, so "2, 4" or "2,,4" throws
	 * NumberFormatException, which the caller wraps in DataAccessException.
	 */
	private int[] parseDays(String s)
	{
		int[] array = new int[0];
		if (s != null && !s.trim().isEmpty() && s.length() > 0)
		{
			String[] arr = s.split(",");
			array = new int[arr.length];
			for (int i = 0; i < arr.length; i++)
			{
				array[i] = Integer.parseInt(arr[i]);
			}
		}
		return array;
	}

	/**
	 * Builds a map keyed by parameter code from the task's parameter rows. If two rows share a
	 * code, the later row replaces the earlier one. The map is attached only when non-empty, so a
	 * task without rows keeps whatever params it already had.
	 */
	private void selectTaskParam(TaskMeta desc, Connection conn) throws DataAccessException
	{
		Map<String, TaskParam> paramMap = new HashMap<String, TaskParam>();
		ResultSet rs = null;
		PreparedStatement pst = null;
		StringBuilder sql = null;

		try
		{
			TaskParamSqlBuilder tempSqlBuilder = new TaskParamSqlBuilder();
			DBNameResolver tempDbNameResolver = new DefaultDBNameResolver();
			sql = new StringBuilder(tempSqlBuilder.buildSelectSqlByTaskId(tempDbNameResolver));
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, desc.getId());
			rs = pst.executeQuery();
			while (rs.next())
			{
				TaskParam param = new TaskParam();
				param.setId(rs.getString(tempDbNameResolver.getColumnName(TaskParamColumn.id)));
				param.setCode(rs.getString(tempDbNameResolver.getColumnName(TaskParamColumn.code)));
				param.setItemParamID(rs.getString(
						tempDbNameResolver.getColumnName(TaskParamColumn.itemParamID)));
				param.setTaskID(
						rs.getString(tempDbNameResolver.getColumnName(TaskParamColumn.taskID)));
				String c_Value = rs
						.getString(tempDbNameResolver.getColumnName(TaskParamColumn.values));
				// A SQL NULL or the literal text "null" (any case) leaves values unset; anything
				// else must be a JSON array that JsonUtil can read as strings.
				if (c_Value != null && !"null".equalsIgnoreCase(c_Value))
					param.setValues(JsonUtil.toList(c_Value, String.class));
				paramMap.put(param.getCode(), param);
			}
			if (paramMap.size() > 0)
				desc.setParams(paramMap);
		} catch (Exception e)
		{
			throw new DataAccessException("查询参数信息出错", e);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
		}
	}

	/**
	 * Finds the task item linked to the task through an EXISTS subquery. The item id column name
	 * is used on both sides of the join, so the task table must have a column with that same name.
	 * Only the first item found is attached; none leaves the existing item in place.
	 */
	private void selectTaskItem(TaskMeta desc, Connection conn) throws DataAccessException
	{
		ResultSet rs = null;
		PreparedStatement st = null;
		List<TaskItem> taskItems = new ArrayList<TaskItem>();
		try
		{
			TaskItemSqlBuilder tempSqlBuilder = new TaskItemSqlBuilder();
			DBNameResolver tempDbNameResolver = new DefaultDBNameResolver();
			String sql = tempSqlBuilder.buildSelectSql(tempDbNameResolver);

			// The SQL grows to "<item select> a WHERE EXISTS (SELECT '1' FROM <task table> b WHERE
			// a.<id> = b.<id> AND b.C_TASK_ID = ?)", with names from the resolver except the fixed
			// task-id column.
			sql += " a WHERE EXISTS (SELECT '1' FROM ";

			sql += tempDbNameResolver.getTableName(TaskDescTable.TaskDesc);
			sql += " b WHERE ";

			sql += "a.";
			sql += tempDbNameResolver.getColumnName(TaskItemColumnName.id);
			sql += " = b.";
			sql += tempDbNameResolver.getColumnName(TaskItemColumnName.id);
			sql += " AND b.C_TASK_ID = ?)";

			st = conn.prepareStatement(sql);// 绑定sql
			st.setString(1, desc.getId());
			rs = st.executeQuery();// 执行

			while (rs.next())
			{
				TaskItem taskItem = new TaskItem();
				taskItem.setClazz(
						rs.getString(tempDbNameResolver.getColumnName(TaskItemColumnName.clazz)));
				taskItem.setCode(
						rs.getString(tempDbNameResolver.getColumnName(TaskItemColumnName.code)));
				taskItem.setId(
						rs.getString(tempDbNameResolver.getColumnName(TaskItemColumnName.id)));
				taskItem.setDesc(
						rs.getString(tempDbNameResolver.getColumnName(TaskItemColumnName.desc)));
				taskItem.setName(
						rs.getString(tempDbNameResolver.getColumnName(TaskItemColumnName.name)));
				taskItem.setSysCode(
						rs.getString(tempDbNameResolver.getColumnName(TaskItemColumnName.systemId)));
				// paraMeta is stored as JSON and parsed into a list of Param objects.
				taskItem.setParaMeta(JsonUtil.toList(
						rs.getString(
								tempDbNameResolver.getColumnName(TaskItemColumnName.paraMeta)),
						Param.class));
				taskItems.add(taskItem);
			}
			if (taskItems.size() > 0)
				desc.setTaskItem(taskItems.get(0));
		} catch (Exception ex)
		{
			throw new DataAccessException("查询任务项信息失败！", ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
		}
	}

	/**
	 * Reads every task row with a plain Statement, since there are no parameters. Columns are
	 * taken by position, 1 to 9, 11 and 12, so the select from buildSelectSql must keep that
	 * column order. The start date alone is read by its resolved column name, as a string.
	 */
	private List<TaskMeta> selectTaskDesc(Connection conn) throws DataAccessException
	{
		Statement st = null;
		ResultSet rs = null;
		List<TaskMeta> list = new ArrayList<TaskMeta>();
		try
		{
			String sql = sqlbuilder.buildSelectSql(dbNameResolver);// 获取SQl语句
			st = conn.createStatement();// 创建状态
			rs = st.executeQuery(sql);// 执行

			while (rs.next())
			{
				TaskMeta desc = new TaskMeta();
				// 获取任务ID
				desc.setId(rs.getString(1));
				// 获取编码
				desc.setCode(rs.getString(2));
				// 获取名称
				desc.setName(rs.getString(3));
				// 获取类型
				desc.setType(TaskType.valueOf(rs.getInt(4)));
				// 获取任务项
				TaskItem item = new TaskItem();
				// The item holds only the id from column 5; callers needing the full item run
				// selectTaskItem afterwards.
				item.setId(rs.getString(5));
				desc.setTaskItem(item);
				// 获取enable
				boolean b = rs.getInt(6) == 0 ? false : true;
				desc.setEnable(b);
				// 获取用户ID
				desc.setUserId(rs.getString(7));
				// 收集系统ID
				desc.setSysCode(rs.getString(8));
				// 获取状态
				desc.setState(rs.getString(9));
				// 获取执行任务的时间
				desc.setStartDate(DateUtil.stringtoDate(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.startDate)),
						"yyyy-MM-dd HH:mm:ss"));

				desc.setCreator(rs.getString(11));
				desc.setDesc(rs.getString(12));
				list.add(desc);
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("查询任务描述信息失败！", ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
		}
		return list;
	}

	/**
	 * Reads the tasks whose system id matches des.getSysCode(), mapped by position like
	 * selectTaskDesc. The system code is copied from the argument rather than read from column 8,
	 * and the item id is filled only for SYSTEM tasks.
	 */
	private List<TaskMeta> selectTaskDescBysysid(TaskMeta des, Connection conn)
			throws DataAccessException
	{
		PreparedStatement st = null;
		ResultSet rs = null;
		List<TaskMeta> list = new ArrayList<TaskMeta>();
		try
		{

			TaskDescSqlBuilder taskbuilder = new TaskDescSqlBuilder();
			String sql = taskbuilder.buildSelectBySysID(dbNameResolver);// 获取SQl语句
			st = conn.prepareStatement(sql);
			st.setString(1, des.getSysCode());
			rs = st.executeQuery();// 执行

			while (rs.next())
			{
				TaskMeta desc = new TaskMeta();
				// 获取任务ID
				desc.setId(rs.getString(1));
				// 获取编码
				desc.setCode(rs.getString(2));
				// 获取名称
				desc.setName(rs.getString(3));
				// 获取类型
				desc.setType(TaskType.valueOf(rs.getInt(4)));
				// 获取任务项
				TaskItem item = new TaskItem();
				if (desc.getType() == TaskType.SYSTEM)
				{
					item.setId(rs.getString(5));
				}
				desc.setTaskItem(item);
				// 获取enable
				boolean b = rs.getInt(6) == 0 ? false : true;
				desc.setEnable(b);
				// 获取用户ID
				desc.setUserId(rs.getString(7));
				// 收集系统ID
				desc.setSysCode(des.getSysCode());

				// 获取状态
				desc.setState(rs.getString(9));
				// 获取执行任务的时间
				desc.setStartDate(DateUtil.stringtoDate(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.startDate)),
						"yyyy-MM-dd HH:mm:ss"));
				desc.setCreator(rs.getString(11));
				desc.setDesc(rs.getString(12));
				list.add(desc);
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("查询任务描述信息失败！", ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
		}
		return list;
	}

	/**
	 * Takes a connection straight from the pool, leaves auto-commit as it is and delegates to the
	 * overload, releasing the connection afterwards.
	 */
	public List<TaskMeta> selectByDesc(TaskMeta taskDesc) throws DataAccessException
	{

		Connection conn = null;
		List<TaskMeta> list = new ArrayList<TaskMeta>();

		try
		{
			conn = pool.getConnection();
			list = selectByDesc(taskDesc, conn);
		} catch (Exception ex)
		{
			throw new DataAccessException(ex);
		} finally
		{
			releaseConnection(conn);
		}

		return list;
	}

	/**
	 * An empty or null id selects by system code and may return many tasks; otherwise it selects
	 * by id and returns at most one. Child data is then loaded through separate DAO instances
	 * built on the factory pool; these calls are not given conn.
	 */
	public List<TaskMeta> selectByDesc(TaskMeta taskDesc, Connection conn)
			throws DataAccessException
	{
		List<TaskMeta> list = new ArrayList<TaskMeta>();

		try
		{
			if (taskDesc.getId() == null || taskDesc.getId().equalsIgnoreCase(""))
			{
				list = selectTaskDescBysysid(taskDesc, conn);
			} else
			{
				list = selectTaskDescById(taskDesc, conn);
			}

			TriggerDao triggerdao = new TriggerDao(DbPoolFactory.getInstance().getPool(),
					new TriggerSqlBuilder());
			TaskItemDao taskItemdao = new TaskItemDao(DbPoolFactory.getInstance().getPool(),
					new TaskItemSqlBuilder());
			RemIdrDao rd = new RemIdrDao(DbPoolFactory.getInstance().getPool(),
					new RemIdrSqlBuilder());
			TaskParamDao taskParameDao = new TaskParamDao(DbPoolFactory.getInstance().getPool(),
					new TaskParamSqlBuilder());
			for (int i = 0; i < list.size(); i++)
			{
				TaskMeta desc = list.get(i);
				// The trigger list is always replaced, even by an empty result; the item is loaded
				// only for SYSTEM tasks, and only when the item query returns something.
				desc.setTriggerDesc(triggerdao.selectByID(desc.getId()));
				if (desc.getType() == TaskType.SYSTEM)
				{
					List<TaskItem> itemlist = taskItemdao.selectByID(desc.getId());
					if (itemlist.size() > 0)
					{
						desc.setTaskItem(itemlist.get(0));
					}
				}
				// The reminder is overwritten with whatever selectByTask returns.
				Reminder reminder = rd.selectByTask(desc);
				desc.setReminder(reminder);
				List<TaskParam> params = taskParameDao.selectByTaskId(desc.getId());
				Map<String, TaskParam> map = new HashMap<String, TaskParam>();
				for (int j = 0; j < params.size(); j++)
				{
					TaskParam param = params.get(j);
					map.put(param.getCode(), param);
				}
				// Inside the loop the list has at least one element, so the params map is always
				// set, as an empty map when the task has no parameters.
				if (list.size() > 0)
				{
					desc.setParams(map);
				}

			}
		} catch (Exception ex)
		{
			throw new DataAccessException("获取任务描述信息失败：" + ex.getMessage(), ex);
		}
		return list;
	}

	/**
	 * Reads the single task with taskDesc's id, positionally like the other mappers. An unknown id
	 * returns an empty list; a second row, if any, is ignored.
	 */
	public List<TaskMeta> selectTaskDescById(TaskMeta taskDesc, Connection conn)
			throws DataAccessException
	{
		PreparedStatement st = null;
		ResultSet rs = null;
		List<TaskMeta> list = new ArrayList<TaskMeta>();
		try
		{

			TaskDescSqlBuilder taskbuilder = new TaskDescSqlBuilder();
			String sql = taskbuilder.buildSelectByID(dbNameResolver);// 获取SQl语句
			st = conn.prepareStatement(sql);
			st.setString(1, taskDesc.getId());
			rs = st.executeQuery();// 执行

			if (rs.next())
			{
				TaskMeta desc = new TaskMeta();
				// 获取任务ID
				desc.setId(rs.getString(1));
				// 获取编码
				desc.setCode(rs.getString(2));
				// 获取名称
				desc.setName(rs.getString(3));
				// 获取类型
				desc.setType(TaskType.valueOf(rs.getInt(4)));
				// 获取任务项
				TaskItem item = new TaskItem();
				if (desc.getType() == TaskType.SYSTEM)
				{
					item.setId(rs.getString(5));
				}
				desc.setTaskItem(item);
				// 获取enable
				boolean b = rs.getInt(6) == 0 ? false : true;
				desc.setEnable(b);
				// 获取用户ID
				desc.setUserId(rs.getString(7));
				// 收集系统ID
				desc.setSysCode(rs.getString(8));
				// 获取状态
				desc.setState(rs.getString(9));
				// 获取执行任务的时间
				desc.setStartDate(DateUtil.stringtoDate(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.startDate)),
						"yyyy-MM-dd HH:mm:ss"));
				desc.setCreator(rs.getString(11));
				desc.setDesc(rs.getString(12));
				list.add(desc);
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("查询任务描述信息失败！", ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
		}
		return list;
	}

	/**
	 * Fetches a pool connection, delegates to the overload and commits before release; any failure
	 * becomes DataAccessException.
	 */
	public List<TaskMeta> selectByItem(TaskItem taskItem)
	{
		Connection conn = null;
		List<TaskMeta> taskDescs = new ArrayList<TaskMeta>();
		try
		{
			conn = pool.getConnection();
			taskDescs = selectByItem(taskItem, conn);
			conn.commit();
		} catch (Exception ex)
		{
			throw new DataAccessException(ex);
		} finally
		{
			releaseConnection(conn);
		}
		return taskDescs;
	}

	/**
	 * Returns every task referring to the given item id, each filled with item, params, triggers
	 * and reminder. The helper queries run on the same connection while the outer result set is
	 * still open, so the driver must allow several open statements per connection.
	 */
	public List<TaskMeta> selectByItem(TaskItem taskItem, Connection conn)
	{
		PreparedStatement st = null;
		ResultSet rs = null;
		List<TaskMeta> list = new ArrayList<TaskMeta>();
		try
		{
			TaskDescSqlBuilder taskbuilder = new TaskDescSqlBuilder();
			String sql = taskbuilder.buildSelectByItemId(dbNameResolver);// 获取SQl语句
			st = conn.prepareStatement(sql);
			st.setString(1, taskItem.getId());
			rs = st.executeQuery();// 执行
			while (rs.next())
			{
				TaskMeta desc = new TaskMeta();
				// 获取任务ID
				desc.setId(rs.getString(1));
				// 获取编码
				desc.setCode(rs.getString(2));
				// 获取名称
				desc.setName(rs.getString(3));
				// 获取类型
				desc.setType(TaskType.valueOf(rs.getInt(4)));
				// 获取任务项
				TaskItem item = new TaskItem();
				if (desc.getType() == TaskType.SYSTEM)
				{
					item.setId(rs.getString(5));
				}
				desc.setTaskItem(item);
				// 获取enable
				boolean b = rs.getInt(6) == 0 ? false : true;
				desc.setEnable(b);
				// 获取用户ID
				desc.setUserId(rs.getString(7));
				// 收集系统ID
				desc.setSysCode(rs.getString(8));
				// 获取状态
				desc.setState(rs.getString(9));
				// 获取执行任务的时间
				desc.setStartDate(DateUtil.stringtoDate(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.startDate)),
						"yyyy-MM-dd HH:mm:ss"));
				desc.setCreator(rs.getString(11));
				desc.setDesc(rs.getString(12));
				selectTaskItem(desc, conn);
				selectTaskParam(desc, conn);
				selectTriggerDesc(desc, conn);
				selectReminder(desc, conn);
				list.add(desc);
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("查询任务描述信息失败！", ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
		}
		return list;
	}

	public List<TaskMeta> selectByAppCode(String appCode)
	{
		return null;
	}

	/**
	 * Wrapper that fetches a pool connection for the TaskItem overload and always releases it.
	 */
	public List<TaskMeta> selectByType(TaskItem taskItem)
	{
		Connection conn = null;
		List<TaskMeta> taskMetas = new ArrayList<TaskMeta>();
		try
		{
			conn = pool.getConnection();
			taskMetas = selectByType(taskItem, conn);
		} catch (Exception ex)
		{
			throw new DataAccessException(ex);
		} finally
		{
			releaseConnection(conn);
		}
		return taskMetas;
	}

	/**
	 * Selects the tasks whose type equals taskItem.getType().value() and fills each one's children
	 * like selectByItem; a null type on the item throws NullPointerException.
	 */
	public List<TaskMeta> selectByType(TaskItem taskItem, Connection conn)
	{
		PreparedStatement st = null;
		ResultSet rs = null;
		List<TaskMeta> list = new ArrayList<TaskMeta>();
		try
		{
			TaskDescSqlBuilder taskbuilder = new TaskDescSqlBuilder();
			String sql = taskbuilder.buildSelectByType(dbNameResolver);// 获取SQl语句
			st = conn.prepareStatement(sql);
			st.setInt(1, taskItem.getType().value());
			rs = st.executeQuery();// 执行
			while (rs.next())
			{
				TaskMeta desc = new TaskMeta();
				// 获取任务ID
				desc.setId(rs.getString(1));
				// 获取编码
				desc.setCode(rs.getString(2));
				// 获取名称
				desc.setName(rs.getString(3));
				// 获取类型
				desc.setType(TaskType.valueOf(rs.getInt(4)));
				// 获取任务项
				TaskItem item = new TaskItem();
				if (desc.getType() == TaskType.SYSTEM)
				{
					item.setId(rs.getString(5));
				}
				desc.setTaskItem(item);
				// 获取enable
				boolean b = rs.getInt(6) == 0 ? false : true;
				desc.setEnable(b);
				// 获取用户ID
				desc.setUserId(rs.getString(7));
				// 收集系统ID
				desc.setSysCode(rs.getString(8));
				// 获取状态
				desc.setState(rs.getString(9));
				// 获取执行任务的时间
				desc.setStartDate(DateUtil.stringtoDate(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.startDate)),
						"yyyy-MM-dd HH:mm:ss"));
				desc.setCreator(rs.getString(11));
				desc.setDesc(rs.getString(12));
				selectTaskItem(desc, conn);
				selectTaskParam(desc, conn);
				selectTriggerDesc(desc, conn);
				selectReminder(desc, conn);
				list.add(desc);
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("查询任务描述信息失败！", ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
		}
		return list;
	}

	/**
	 * Same query as selectByType(TaskItem, Connection), but the type comes from a TaskMeta. Java
	 * picks the overload by the declared argument type.
	 */
	public List<TaskMeta> selectByType(TaskMeta task)
	{
		Connection conn = null;
		List<TaskMeta> taskMetas = new ArrayList<TaskMeta>();
		try
		{
			conn = pool.getConnection();
			taskMetas = selectByType(task, conn);
		} catch (Exception ex)
		{
			throw new DataAccessException(ex);
		} finally
		{
			releaseConnection(conn);
		}
		return taskMetas;
	}

	/**
	 * Private counterpart keyed by task.getType(); its mapping and child loading are the same as
	 * in the TaskItem variant.
	 */
	private List<TaskMeta> selectByType(TaskMeta task, Connection conn)
	{
		PreparedStatement st = null;
		ResultSet rs = null;
		List<TaskMeta> list = new ArrayList<TaskMeta>();
		try
		{
			TaskDescSqlBuilder taskbuilder = new TaskDescSqlBuilder();
			String sql = taskbuilder.buildSelectByType(dbNameResolver);// 获取SQl语句
			st = conn.prepareStatement(sql);
			st.setInt(1, task.getType().value());
			rs = st.executeQuery();// 执行
			while (rs.next())
			{
				TaskMeta desc = new TaskMeta();
				// 获取任务ID
				desc.setId(rs.getString(1));
				// 获取编码
				desc.setCode(rs.getString(2));
				// 获取名称
				desc.setName(rs.getString(3));
				// 获取类型
				desc.setType(TaskType.valueOf(rs.getInt(4)));
				// 获取任务项
				TaskItem item = new TaskItem();
				if (desc.getType() == TaskType.SYSTEM)
				{
					item.setId(rs.getString(5));
				}
				desc.setTaskItem(item);
				// 获取enable
				boolean b = rs.getInt(6) == 0 ? false : true;
				desc.setEnable(b);
				// 获取用户ID
				desc.setUserId(rs.getString(7));
				// 收集系统ID
				desc.setSysCode(rs.getString(8));
				// 获取状态
				desc.setState(rs.getString(9));
				// 获取执行任务的时间
				desc.setStartDate(DateUtil.stringtoDate(
						rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.startDate)),
						"yyyy-MM-dd HH:mm:ss"));
				desc.setCreator(rs.getString(11));
				desc.setDesc(rs.getString(12));
				selectTaskItem(desc, conn);
				selectTaskParam(desc, conn);
				selectTriggerDesc(desc, conn);
				selectReminder(desc, conn);
				list.add(desc);
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("查询任务描述信息失败！", ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
		}
		return list;
	}

	/**
	 * Ignores the property descriptors and uses the fixed column-name mapping below.
	 */
	@Override
	public BasePojo setResultSet(ResultSetTools rsTools, ResultSet rs, Class clazz,
			PropertyDescriptor[] props) throws Exception
	{
		return setResultSet(rsTools, rs, clazz);
	}

	/**
	 * Maps a row by fixed column names rather than by bean properties; rsTools and clazz are not
	 * read, so callers pass null. C_ITEM_ID goes to the c_ITEM_ID field, not to a TaskItem, and
	 * only the start date is read through the name resolver. Params, triggers and reminder are not
	 * loaded.
	 */
	@Override
	public BasePojo setResultSet(ResultSetTools rsTools, ResultSet rs, Class clazz)
			throws Exception
	{
		TaskMeta task = new TaskMeta();
		// 获取任务ID
		task.setId(rs.getString("C_TASK_ID"));
		// 获取编码
		task.setCode(rs.getString("C_CODE"));
		task.setDesc(rs.getString("C_DESC"));
		// 是否启用
		task.setEnable(rs.getInt("N_ENABLE") != 0);
		// 获取名称
		task.setName(rs.getString("C_NAME"));
		// 获取任务类型
		task.setType(TaskType.valueOf(rs.getInt("N_TYPE")));
		// 获取任务实现用户ID
		task.setUserId(rs.getString("C_USER_ID"));

		task.setC_ITEM_ID(rs.getString("C_ITEM_ID"));

		task.setSysCode(rs.getString("C_SYS_ID"));
		task.setState(rs.getString("C_STATE"));
		task.setStartDate(DateUtil.stringtoDate(
				rs.getString(dbNameResolver.getColumnName(TaskDescColumnName.startDate)),
				"yyyy-MM-dd HH:mm:ss"));
		task.setCreator(rs.getString("C_CREATOR"));

		return task;
	}

	/**
	 * Runs GeneralDao's condition query, paged when page is non-null, then opens a connection to
	 * attach triggers and reminder to every result. Items and params are not loaded here. Each
	 * result is cast to TaskMeta, so the query must return TaskMeta rows.
	 */
	public <T> List<T> queryByCondition(HashMap<String, Object> paraMap, PageInation page,
			Class<T> clazz)
	{
		List<BasePojo> pojos = null;

		if (page == null)
		{
			pojos = super.queryByCondition(paraMap, clazz);
		} else
		{
			pojos = super.queryByConditionPage(paraMap, page, clazz);
		}

		Connection conn = null;
		try
		{
			conn = loadNewConnection();// 获取链接
			conn.setAutoCommit(false);
			if (pojos != null)
			{
				for (int i = 0; i < pojos.size(); i++)
				{
					TaskMeta desc = (TaskMeta) pojos.get(i);
					selectTriggerDesc(desc, conn);
					selectReminder(desc, conn);
				}
			}

			conn.commit();// 提交事务
			conn.setAutoCommit(true);
		} catch (Exception ex)
		{
			throw new DataAccessException("获取任务描述信息失败：" + ex.getMessage(), ex);
		} finally
		{

			releaseConnection(conn);
		}

		return (List<T>) pojos;
	}

	/**
	 * Selects the tasks whose C_TASK_ID is in ids. The column list comes from the bean properties
	 * of a fresh clazz instance. ids is turned into a database array by OraDbTool and bound to
	 * "table(?)", so the id list is passed as one bound value rather than spliced into the SQL.
	 * Each row is mapped by setResultSet and then filled with item, params, triggers and reminder.
	 */
	public <K extends BasePojo> List<K> queryByIds(String ids, Class<?> clazz)
	{
		List<K> dataList = new ArrayList<K>();
		K pojo = null;
		PreparedStatement ptmt = null;
		Connection conn = null;
		String sql = "";
		ResultSet rs = null;

		try
		{
			// clazz needs an accessible no-argument constructor; the instance is used for its
			// property descriptors and for the error message.
			pojo = (K) clazz.newInstance();

			StringBuffer fieldNames = new StringBuffer();
			PropertyDescriptor[] proDescriptors = getPropertyDescriptors(pojo);
			conn = loadNewConnection();
			for (PropertyDescriptor prop : proDescriptors)
			{
				// isAssignableFrom(Class.class) holds for Class and for its supertypes such as
				// Object, so properties of those types are skipped along with the one named
				// c_USER_PWD.
				if (prop.getPropertyType().isAssignableFrom(Class.class)
						|| "c_USER_PWD".equalsIgnoreCase(prop.getName()))// 过滤密码字段
				{
					continue;
				}
				buildFieldByCommaQuery(fieldNames, prop, pojo);
			}

			StringBuffer sqlBuffer = new StringBuffer();
			if (fieldNames.length() > 0)
			{
				// Strips the trailing comma left by buildFieldByCommaQuery; if no property
				// produced a column, the query cannot be built and InvalidDataException is thrown.
				StringUtil.delLastSplitMark(fieldNames, ",");
			}
			if (fieldNames.length() <= 0)
			{
				throw new InvalidDataException(pojo.getClass().toString() + "的实例没有属性值");
			}
			sqlBuffer.append(" SELECT ");
			sqlBuffer.append(fieldNames);
			sqlBuffer.append(" FROM ");
			sqlBuffer.append(sqlbuilder.getTableName(dbNameResolver));
			sqlBuffer.append(" WHERE ");
			sqlBuffer.append(" C_TASK_ID IN (SELECT * FROM table(?)) ");
			sql = sqlBuffer.toString();
			ptmt = openPreparedStatement(sql, conn);
			ptmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(ids), conn));
			rs = ptmt.executeQuery();
			while (rs.next())
			{
				TaskMeta desc = (TaskMeta) setResultSet(null, rs, null);
				selectTaskItem(desc, conn);
				selectTaskParam(desc, conn);
				selectTriggerDesc(desc, conn);
				selectReminder(desc, conn);
				dataList.add((K) desc);
			}

		} catch (Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}

		return dataList;
	}

	/**
	 * Returns the task with the given code that has a relation row in T_S_WF_RELA where userId is
	 * both the executing and the viewing user. Because the WHERE tests columns of the joined
	 * table, tasks without such a row drop out despite the left join. With no match an empty
	 * TaskMeta is returned, not null, and only the first row is read.
	 */
	public TaskMeta queryTaskByCodeAndUser(String code, String userId)
	{
		TaskMeta pojo = new TaskMeta();
		PreparedStatement ptmt = null;
		Connection conn = null;
		String sql = "";
		ResultSet rs = null;
		try
		{
			StringBuffer fieldNames = new StringBuffer();
			PropertyDescriptor[] proDescriptors = getPropertyDescriptors(pojo);
			conn = loadNewConnection();
			for (PropertyDescriptor prop : proDescriptors)
			{
				if (prop.getPropertyType().isAssignableFrom(Class.class)
						|| "c_USER_PWD".equalsIgnoreCase(prop.getName()))// 过滤密码字段
				{
					continue;
				}
				buildFieldByCommaQuery(fieldNames, prop, pojo);
			}

			StringBuffer sqlBuffer = new StringBuffer();
			if (fieldNames.length() > 0)
			{
				StringUtil.delLastSplitMark(fieldNames, ",");
			}
			if (fieldNames.length() <= 0)
			{
				throw new InvalidDataException(pojo.getClass().toString() + "的实例没有属性值");
			}
			sqlBuffer.append(" SELECT ");
			sqlBuffer.append(fieldNames);
			sqlBuffer.append(" FROM ");
			sqlBuffer.append("(");
			sqlBuffer.append("select t.* from T_T_TASK t left join T_S_WF_RELA c on t.c_code = c.c_plan_code");
			sqlBuffer.append(" WHERE ");
			sqlBuffer.append("t.c_code = ? and c.c_exe_user = ? and c.c_view_user = ?");
			sqlBuffer.append(")");
			sql = sqlBuffer.toString();
			ptmt = openPreparedStatement(sql, conn);
			ptmt.setString(1, code);
			ptmt.setString(2, userId);
			ptmt.setString(3, userId);
			rs = ptmt.executeQuery();
			if (rs.next())
			{
				pojo = (TaskMeta) setResultSet(null, rs, null);
			}

		} catch (Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}
		return pojo;
	}
	
	/**
	 * Returns the first task row whose C_CODE equals code, with children not loaded. When none
	 * matches, the result is a blank TaskMeta rather than null, so callers check its fields, for
	 * example the id.
	 */
	public TaskMeta queryTaskByCode(String code)
	{
		TaskMeta pojo = new TaskMeta();
		PreparedStatement ptmt = null;
		Connection conn = null;
		String sql = "";
		ResultSet rs = null;
		try
		{
			StringBuffer fieldNames = new StringBuffer();
			PropertyDescriptor[] proDescriptors = getPropertyDescriptors(pojo);
			conn = loadNewConnection();
			for (PropertyDescriptor prop : proDescriptors)
			{
				if (prop.getPropertyType().isAssignableFrom(Class.class)
						|| "c_USER_PWD".equalsIgnoreCase(prop.getName()))// 过滤密码字段
				{
					continue;
				}
				buildFieldByCommaQuery(fieldNames, prop, pojo);
			}

			StringBuffer sqlBuffer = new StringBuffer();
			if (fieldNames.length() > 0)
			{
				StringUtil.delLastSplitMark(fieldNames, ",");
			}
			// A TaskMeta with no mappable properties leaves fieldNames empty, which is reported as
			// InvalidDataException and then wrapped as DataAccessException.
			if (fieldNames.length() <= 0)
			{
				throw new InvalidDataException(pojo.getClass().toString() + "的实例没有属性值");
			}
			sqlBuffer.append(" SELECT ");
			sqlBuffer.append(fieldNames);
			sqlBuffer.append(" FROM ");
			sqlBuffer.append(sqlbuilder.getTableName(dbNameResolver));
			sqlBuffer.append(" WHERE ");
			sqlBuffer.append(" C_CODE = ? ");
			sql = sqlBuffer.toString();
			ptmt = openPreparedStatement(sql, conn);
			ptmt.setString(1, code);
			rs = ptmt.executeQuery();
			if (rs.next())
			{
				pojo = (TaskMeta) setResultSet(null, rs, null);
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}
		return pojo;
	}

	/**
	 * Returns the distinct executing users recorded for one plan code and function code, or an
	 * empty list when there are none. funCode is bound first and planCode second to match the
	 * placeholders, the reverse of the parameter order. A NULL user value is added to the list as
	 * null.
	 */
	public List<String> queryExecutorsByPlanCodeAndFunCode(String planCode, String funCode)
	{
		List<String> executors = new ArrayList<String>();
		PreparedStatement ptmt = null;
		Connection conn = null;
		String sql = "";
		ResultSet rs = null;
		try
		{
			conn = loadNewConnection();
			sql = "select distinct t.c_exe_user from T_S_WF_RELA t where t.c_fun_code = ? and t.c_plan_code = ?";
			ptmt = openPreparedStatement(sql, conn);
			ptmt.setString(1, funCode);
			ptmt.setString(2, planCode);
			rs = ptmt.executeQuery();
			while (rs.next())
			{
				String executor = rs.getString("c_exe_user");
				executors.add(executor);
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(ptmt);
			releaseConnection(conn);
		}
		return executors;
	}

}
