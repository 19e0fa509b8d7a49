/*
 * Reads and writes automation process definitions, their triggers and related workflow rows
 * through JDBC, on top of the GeneralDao connection and statement helpers. Almost every method
 * takes its SQL from the builder injected at construction, cast to AutoProcessSqlBuilder, binds
 * parameters by position and maps each row into AutoProcess or another pojo. Query methods open
 * their own connection and release it in finally, while insert, update and delete methods run on a
 * caller-supplied connection and never commit, so the caller owns the transaction. Two queries
 * first batch-insert the user's post codes into R_S_FAST_CODE on the same connection with
 * auto-commit off, then run the main query in that transaction and commit. Failures are rethrown
 * as DataAccessException with the cause attached.
 */
package com.brabelor.fast.task.automatic.process.dao;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceConfigBasePojo;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProcessTaskInfo;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 自动化流程的数据库操作
 */

public class AutoProcessDao extends GeneralDao {
	/**
	 * Hands the pool and builder to GeneralDao. Each method later casts sqlbuilder to
	 * AutoProcessSqlBuilder inside its try block, so a builder of another type fails every call
	 * with a DataAccessException wrapping the ClassCastException.
	 */
	public AutoProcessDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/**
	 * Lists the processes the logged-in user can see, with their latest instance data, filtered by
	 * the optional keys processStatus, bizEndTime, instStatus and bizStartTime. The user's post
	 * codes are staged in R_S_FAST_CODE before the query runs, and each row becomes an AutoProcess
	 * that is returned as a BasePojo.
	 */
	@Override
	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
		// 查询数据
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String sql = "";
		AutoProcess autoProcess = null;
		try {
			// getParaName turns the map into the list of names the builder uses to decide which
			// filter clauses, and so which placeholders, the SQL contains.
			List<String> paraNameList = getParaName(paraMap);
			conn = loadNewConnection();

			// 根据岗位来查询
			LoggingInfo loginInfo = ContextFactory.getContext().getLogInfo();
			// The logged-in user code fills six placeholders: four before the optional filters and
			// two after them.
			String viewUserCode = loginInfo.getLoggingUserCode();
			List<String> posts = AutomaticHepler.getUserPost(viewUserCode);
			// Auto-commit is switched off so the staged post rows and the main query share one
			// transaction, which is committed after all rows are read.
			conn.setAutoCommit(false);
			// A null post list stages nothing. Empty or null codes are skipped, so a list of only
			// blank codes runs an empty batch.
			if (posts != null) {
				// 将查询条件保存进临时表
				String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
				ps = conn.prepareStatement(tmpSql);
				for (String code : posts) {
					if (!StringUtil.IsNullOrEmpty(code)) {
						ps.setString(1, code);
						ps.addBatch();
					}
				}
				ps.executeBatch();

				// The batch is cleared once it has run. The statement stays open until finally
				// closes it.
				ps.clearBatch();
			}

			// The generated SQL depends on which keys paraMap holds, so the binding order below
			// must match the placeholder order the builder emits for those same keys.
			sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.getQueryConditionSql(paraNameList);
			pstmt = conn.prepareStatement(sql);
			logger.debug(sql);
			// size tracks the last bound position. With processStatus and bizStartTime present,
			// positions 1 to 4 get the user, 5 and 6 get the status, 7 gets the start time, and 8
			// and 9 get the user again.
			int size = 0;
			pstmt.setString(++size, viewUserCode);
			pstmt.setString(++size, viewUserCode);
			pstmt.setString(++size, viewUserCode);
			pstmt.setString(++size, viewUserCode);

			// The value is parsed with Integer.parseInt, so a non-numeric status throws
			// NumberFormatException, which surfaces as a DataAccessException.
			if (paraMap.containsKey("processStatus")) {
				size = size + 1;
				pstmt.setInt(size,
						Integer.parseInt(paraMap.get("processStatus")
								.toString()));
			}
			if (paraMap.containsKey("bizEndTime")) {
				size = size + 1;
				pstmt.setString(size,
						String.valueOf(paraMap.get("bizEndTime")));
			}
			// processStatus is bound a second time here, so the SQL must contain a status
			// placeholder both before and after the bizEndTime slot.
			if (paraMap.containsKey("processStatus")) {
				size = size + 1;
				pstmt.setInt(size,
						Integer.parseInt(paraMap.get("processStatus")
								.toString()));
			}
			if (paraMap.containsKey("instStatus")) {
				size = size + 1;
				pstmt.setString(size,
						String.valueOf(paraMap.get("instStatus")));
			}
			if (paraMap.containsKey("bizStartTime")) {
				size = size + 1;
				pstmt.setString(size,
						String.valueOf(paraMap.get("bizStartTime")));
			}

			// These two trailing user-code placeholders always follow whatever optional filters
			// were bound.
			size = size + 1;
			pstmt.setString(size, viewUserCode);
			size = size + 1;
			pstmt.setString(size, viewUserCode);

			rs = pstmt.executeQuery();

			while (rs.next()) {
				autoProcess = new AutoProcess();
				// A null DATA_COUNT becomes an empty string instead of null.
				autoProcess
						.setDataCount(rs.getObject("DATA_COUNT") != null ? rs
								.getObject("DATA_COUNT").toString() : "");
				autoProcess.setInstanceType(rs.getInt("N_INSTANCE_TYPE"));
				autoProcess.setMsgTriggerFlag(rs
						.getString("c_msg_trigger_flag"));
				autoProcess.setId(rs.getString(dbNameResolver
						.getColumnName(AutoProcessColumnName.id)));
				String processName = rs.getString(dbNameResolver
						.getColumnName(AutoProcessColumnName.processName));
				autoProcess.setExeUserListStr(rs.getString(dbNameResolver
						.getColumnName(AutoProcessColumnName.exeUser)));
				autoProcess.setProcessName(processName);
				String processCode = rs.getString(dbNameResolver
						.getColumnName(AutoProcessColumnName.processCode));
				autoProcess.setProcessCode(processCode);
				autoProcess.setProcessInstId(rs.getString("C_INSTANCE_ID"));
				autoProcess.setDataType(rs.getString(dbNameResolver
						.getColumnName(AutoProcessColumnName.dataType)));
				String procInstId = rs.getString("C_INSTANCE_ID");
				autoProcess.setEditRight(rs.getString("EDIT_RIGHT"));
				autoProcess.setExeRight(rs.getString("EXE_RIGHT"));
				autoProcess.setPortLevel(rs.getString("port_level"));
				// 流程编辑状态
				autoProcess.setC_STATUS(rs.getString(dbNameResolver
						.getColumnName(AutoProcessColumnName.c_STATUS)));
				autoProcess.setC_PLAN_CODE(rs.getString(dbNameResolver
						.getColumnName(AutoProcessColumnName.c_PLAN_CODE)));
				// A row with an instance id takes its name, times and status from the instance
				// columns, and its process name becomes the instance name. A row without one uses
				// its unversioned process code as the instance id and "[root]" as its unversioned
				// code.
				if (!StringUtil.IsNullOrEmpty(procInstId)) {
					String procInstStartTime = rs.getString("C_START_TIME");
					String procInstEndTime = rs.getString("C_END_TIME");
					String processInstName = rs.getString("C_PROCESS_NAME");
					autoProcess.setProcessInstName(processInstName);
					autoProcess.setProcessInstStartTime(procInstStartTime);
					autoProcess.setProcessInstEndTime(procInstEndTime);
					autoProcess.setC_STATUS(rs.getString("C_STATUS"));
					autoProcess.setProcessName(processInstName);
					autoProcess.setC_PROCESS_CODE_NOVERSION(rs
							.getString("C_PROCESS_CODE_NOVERSION"));
				} else {
					autoProcess.setProcessInstId(rs
							.getString("C_PROCESS_CODE_NOVERSION"));
					autoProcess.setC_PROCESS_CODE_NOVERSION("[root]");
				}
				autoProcess.setStartType(rs.getInt("N_START_TYPE"));
				pojoList.add(autoProcess);
			}
			// Commit ends the transaction that staged the post codes. Auto-commit is then restored
			// before the connection goes back to the pool.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			// Any failure, including a bad status number, is rethrown with the driver message
			// appended.
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			// Both statements are closed here: pstmt for the query and ps for the staging batch.
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * Inserts one process row on the caller's connection without committing, and does nothing for
	 * null input. It also writes defaults back into p: hdaycode "CN" and sortIndex 1000000.
	 */
	public void insert(AutoProcess p, Connection c)
			throws DataAccessException {
		if (p == null) {
			return;
		}
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildInsertSql(dbNameResolver);
			pst = c.prepareStatement(sql);
			// The id comes from the sequence whose name getSequanceName derives from the builder's
			// table name, drawn on the same connection.
			pst.setString(
					1,
					getSequenceNextNumber(c, getSequanceName(sqlbuilder
							.getTableName(dbNameResolver))));
			pst.setString(2, p.getProcessCode());
			pst.setString(3, p.getProcessName());
			// A null or empty holiday code is stored as "CN", and p keeps that value afterwards.
			if (StringUtil.IsNullOrEmpty(p.getHdaycode())) {
				p.setHdaycode("CN");
			}
			pst.setString(4, p.getHdaycode());
			pst.setInt(5, p.getDaysOffset());
			pst.setString(6, p.getUserCode());
			// getUpdateTime must not be null, or the NullPointerException aborts the insert as a
			// DataAccessException.
			pst.setTimestamp(7, new Timestamp(p.getUpdateTime()
					.getTime()));
			pst.setInt(8, p.getStartType());
			pst.setInt(9, p.getInstanceType());
			pst.setString(10, p.getDataType());
			// Columns 11 and 12 always receive the fixed values "" and "0", whatever is in p.
			pst.setString(11, "");
			pst.setString(12, "0");
			pst.setInt(13, p.getN_SCHEDULE_ENABLE());
			pst.setString(14, p.getMsgTriggerFlag());
			pst.setString(15, p.getIsDealHdayBusi());
			pst.setInt(16, p.getN_LATERST_FLAG());
			pst.setString(17, p.getC_PROCESS_CODE_NOVERSION());
			pst.setString(18, p.getMonitor());
			pst.setString(19, p.getProcessGroupCode());
			pst.setString(20, p.getOtDayCode());
			// 保存流程时初始化其排序字段
			if (0 == p.getSortIndex()) {
				// For example, a sort index of 0 is stored as 1000000, while 5 stays 5.
				p.setSortIndex(1000000);
			}
			pst.setInt(21, p.getSortIndex());
			// Only the exact value "1" is kept. Null or any other flag is stored as "0".
			pst.setString(22, "1".equals(p.getSubProcFlag()) ? p
					.getSubProcFlag() : "0");
			// An empty global-parameter flag defaults to "0", as in updateForProcTabModify.
			pst.setString(23,
					StringUtil.IsNullOrEmpty(p.getC_IS_SET_GLOAB_PARAM()) ? "0"
							: p.getC_IS_SET_GLOAB_PARAM());
			pst.setString(24, p.getPortLevel());
			pst.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("插入流程数据出错：", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}

	/**
	 * Updates the editable settings of one process, keyed by process code, on the caller's
	 * connection without committing. Null input is a no-op, and unlike insert no holiday-code
	 * default is applied.
	 */
	public void updateForProcTabModify(AutoProcess p, Connection c)
			throws DataAccessException {
		if (p == null) {
			return;
		}
		PreparedStatement pst = null;
		String sql = "";
		try {

			sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildUpdateForProcTabModifySql(dbNameResolver);
			pst = c.prepareStatement(sql);

			// i advances after each bind, so the thirteen values fill positions 1 to 13 in this
			// order. The process code used as the key takes position 13.
			int i = 1;

			pst.setInt(i++, p.getDaysOffset());
			pst.setString(i++, p.getHdaycode());
			pst.setString(i++, p.getOtDayCode());
			pst.setString(i++, p.getMsgTriggerFlag());
			pst.setInt(i++, p.getN_SCHEDULE_ENABLE());
			pst.setInt(i++, p.getStartType());
			pst.setString(i++, p.getDataType());
			pst.setString(i++, p.getPortLevel());
			pst.setInt(i++, p.getInstanceType());
			pst.setString(i++,
					StringUtil.IsNullOrEmpty(p.getC_IS_SET_GLOAB_PARAM()) ? "0"
							: p.getC_IS_SET_GLOAB_PARAM());
			pst.setString(i++, p.getProcessGroupCode());
			// Like insert, this needs a non-null update time.
			pst.setTimestamp(i++, new Timestamp(p.getUpdateTime()
					.getTime()));
			pst.setString(i++, p.getProcessCode());

			pst.executeUpdate();

		} catch (Exception ex) {
			throw new DataAccessException("更新流程数据出错：", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}

	/**
	 * Deletes by the versioned process code on the caller's connection. The caller commits.
	 */
	public void deleteByProcessCode(String processCode, Connection c)
			throws DataAccessException {
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildDeleteSql(dbNameResolver);
			pst = c.prepareStatement(sql);
			pst.setString(1, processCode);
			pst.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除流程数据出错！", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}

	/**
	 * Same as deleteByProcessCode but keyed by the unversioned code, so it may affect every
	 * version sharing that code.
	 */
	public void deleteByProcessCodeNoVersion(String processCode, Connection c)
			throws DataAccessException {
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildDeleteSqlNoVersion(dbNameResolver);
			pst = c.prepareStatement(sql);
			pst.setString(1, processCode);
			pst.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除流程数据出错！", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}

	public List<AutoProcess> queryAllProcess() {
		// Returns every row from the builder's select SQL, mapped by setRs, or an empty list when
		// there are none.
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildSelectSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess t = setRs(rs);
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException("queryAllProcess查询所有流程数据出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	public List<AutoProcess> queryProcessListByUserCode(String userCode) {
		// Lists the processes visible to the given user, staging their post codes in R_S_FAST_CODE
		// first, the same way queryByCondition does.
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		// 如果userCode为空，则不执行数据库查询并返回空集合
		if (StringUtil.IsNullOrEmpty(userCode)) {
			return list;
		}
		ResultSet rs = null;
		PreparedStatement st = null;
		PreparedStatement ps = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			// 根据岗位来查询
			List<String> posts = AutomaticHepler.getUserPost(userCode);
			// Auto-commit is turned off so the staged codes stay in the transaction that the query
			// below runs in. The commit comes after the rows are read.
			conn.setAutoCommit(false);
			if (posts != null) {
				// 将查询条件保存进临时表
				String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
				ps = conn.prepareStatement(tmpSql);
				for (String code : posts) {
					if (!StringUtil.IsNullOrEmpty(code)) {
						ps.setString(1, code);
						ps.addBatch();
					}
				}
				ps.executeBatch();
				ps.clearBatch();
			}
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryProcessListByUserCodesql();
			st = conn.prepareStatement(sql);
			// The user code fills both placeholders of the builder's query.
			st.setString(1, userCode);
			st.setString(2, userCode);
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess t = setRs(rs);
				list.add(t);
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			throw new DataAccessException("queryProcessListByUserCode根据用户查询流程出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			closeStatementFinal(ps);
			releaseConnection(conn);
		}
		return list;
	}

	// 查询所有有效流程（即已经发布的流程）
	public List<AutoProcess> queryAllEffectProcess() {
		// The builder's SQL for effective processes takes no parameters. Rows are mapped by setRs.
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryAllEffectProcessSql();
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess t = setRs(rs);
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryAllEffectProcess查询所有启用的自动化流程列表出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	// 按流程编码查询有效流程（即已经发布的流程）
	public List<AutoProcess> queryEffectProcessByProcCodes(
			List<String> targetProcessCodes) {
		// Matches processes by a list of codes passed as one array parameter built by OraDbTool,
		// so any number of codes uses a single placeholder.
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryEffectProcessByProcCodes();
			st = conn.prepareStatement(sql);
			// A null list fails on toArray and is reported as a DataAccessException. An empty list
			// passes an empty array.
			st.setArray(
					1,
					OraDbTool.newInstance().sqlOverLongCondition(
							targetProcessCodes
									.toArray(new String[targetProcessCodes
											.size()]), conn));
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess t = setRs(rs);
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryAllEffectProcess查询所有启用的自动化流程列表出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	// 查询所有有效流程（即已经发布的流程），带过滤条件
	public List<AutoProcess> queryAllEffectProcess(String panelCode,
			String userCode) {
		// Filters effective processes by panel code (position 1) and user code (position 2).
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryAllEffectProcessByPanelCodeSql();
			st = conn.prepareStatement(sql);
			st.setString(1, panelCode);
			st.setString(2, userCode);
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess t = setRs(rs);
				// Each result's process code is replaced by its unversioned code, so callers of
				// this overload see unversioned codes in processCode.
				t.setProcessCode(t.getC_PROCESS_CODE_NOVERSION());
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryAllEffectProcess查询所有启用的自动化流程列表出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	// 根据流程编码查询流程信息
	public AutoProcess queryProcessByProcessCode(String processCode) {
		// Loads one process with its permission columns through setAutoProcessRightRs. Returns
		// null when no row matches, and the last row read when several match.
		AutoProcess info = null;
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildSelectByProcessCodeSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			rs = st.executeQuery();
			while (rs.next()) {
				info = setAutoProcessRightRs(rs);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryProcessByProcessCode根据流程码查流程信息出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return info;
	}

	/**
	 * Maps the shared process columns into a new AutoProcess. It expects a non-null update time,
	 * because getTimestamp(...).getTime() throws on null.
	 */
	private AutoProcess setRs(ResultSet rs) throws Exception {
		AutoProcess item = new AutoProcess();
		item.setId(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.id)));
		item.setProcessCode(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.processCode)));
		item.setProcessName(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.processName)));
		item.setHdaycode(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.hdayCode)));
		item.setDaysOffset(rs.getInt(dbNameResolver
				.getColumnName(AutoProcessColumnName.daysOffset)));
		item.setUserCode(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.userCode)));
		item.setUpdateTime(new Date(rs.getTimestamp(
				dbNameResolver.getColumnName(AutoProcessColumnName.updateTime))
				.getTime()));
		item.setStartType(rs.getInt(dbNameResolver
				.getColumnName(AutoProcessColumnName.startType)));
		item.setInstanceType(rs.getInt(dbNameResolver
				.getColumnName(AutoProcessColumnName.instanceType)));
		item.setDataType(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.dataType)));
		item.setExeUserListStr(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.exeUser)));
		item.setC_STATUS(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.c_STATUS)));
		item.setN_SCHEDULE_ENABLE(rs.getInt(dbNameResolver
				.getColumnName(AutoProcessColumnName.n_SCHEDULE_ENABLE)));
		item.setIsDealHdayBusi(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.isDealHdayBusi)));
		item.setMsgTriggerFlag(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.msgTriggerFlag)));
		item.setMonitor(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.monitor)));
		item.setN_LATERST_FLAG(rs.getInt(dbNameResolver
				.getColumnName(AutoProcessColumnName.n_LATERST_FLAG)));
		item.setC_PROCESS_CODE_NOVERSION(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.c_PROCESS_CODE_NOVERSION)));
		item.setProcessGroupCode(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.processGroupCode)));
		item.setOtDayCode(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.otDayCode)));
		// The sub-process flag and port level are read by the enum constant's toString rather than
		// through dbNameResolver, so the SQL must alias those columns with exactly those names.
		item.setSubProcFlag(rs.getString(AutoProcessColumnName.subProcFlag
				.toString()));
		item.setPortLevel(rs.getString(AutoProcessColumnName.port_Level
				.toString()));
		return item;
	}

	/**
	 * Builds on the columns setRs reads and adds sort index, global-parameter flag and four
	 * permission groups. It requires a query that returns the EXE, AUTOEXE, EDIT and BROWSE value,
	 * type and display columns.
	 */
	private AutoProcess setAutoProcessRightRs(ResultSet rs) throws Exception {
		AutoProcess item = new AutoProcess();
		item.setId(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.id)));
		item.setProcessCode(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.processCode)));
		item.setProcessName(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.processName)));
		item.setHdaycode(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.hdayCode)));
		item.setDaysOffset(rs.getInt(dbNameResolver
				.getColumnName(AutoProcessColumnName.daysOffset)));
		item.setUserCode(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.userCode)));
		item.setUpdateTime(new Date(rs.getTimestamp(
				dbNameResolver.getColumnName(AutoProcessColumnName.updateTime))
				.getTime()));
		item.setStartType(rs.getInt(dbNameResolver
				.getColumnName(AutoProcessColumnName.startType)));
		item.setInstanceType(rs.getInt(dbNameResolver
				.getColumnName(AutoProcessColumnName.instanceType)));
		item.setDataType(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.dataType)));
		// Each permission group reads three aliases: VALUE holds the list string, TYPE the kind
		// and DISPLAY the label.
		item.setExeUserListStr(rs.getString("EXE_VALUE"));
		item.setExeUserType(rs.getString("EXE_TYPE"));
		item.setExeUserDisplay(rs.getString("EXE_DISPLAY"));
		item.setAutoExeUserListStr(rs.getString("AUTOEXE_VALUE"));
		item.setAutoExeUserType(rs.getString("AUTOEXE_TYPE"));
		item.setAutoExeUserDisplay(rs.getString("AUTOEXE_DISPLAY"));
		item.setEditUserListStr(rs.getString("EDIT_VALUE"));
		item.setEditUserType(rs.getString("EDIT_TYPE"));
		item.setEditUserDisplay(rs.getString("EDIT_DISPLAY"));
		item.setViewUserListStr(rs.getString("BROWSE_VALUE"));
		item.setViewUserType(rs.getString("BROWSE_TYPE"));
		item.setViewUserDisplay(rs.getString("BROWSE_DISPLAY"));
		item.setC_STATUS(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.c_STATUS)));
		item.setN_SCHEDULE_ENABLE(rs.getInt(dbNameResolver
				.getColumnName(AutoProcessColumnName.n_SCHEDULE_ENABLE)));
		item.setIsDealHdayBusi(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.isDealHdayBusi)));
		item.setMsgTriggerFlag(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.msgTriggerFlag)));
		item.setMonitor(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.monitor)));
		item.setN_LATERST_FLAG(rs.getInt(dbNameResolver
				.getColumnName(AutoProcessColumnName.n_LATERST_FLAG)));
		item.setC_PROCESS_CODE_NOVERSION(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.c_PROCESS_CODE_NOVERSION)));
		item.setProcessGroupCode(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.processGroupCode)));
		item.setOtDayCode(rs.getString(dbNameResolver
				.getColumnName(AutoProcessColumnName.otDayCode)));
		// 卡片排序号，用于前端排序
		item.setSortIndex(rs.getInt("N_SORT_INDEX"));
		// 是否子流程标志
		item.setSubProcFlag(rs.getString(AutoProcessColumnName.subProcFlag
				.toString()));
		item.setC_IS_SET_GLOAB_PARAM(rs
				.getString(AutoProcessColumnName.c_IS_SET_GLOAB_PARAM
						.toString()));
		item.setPortLevel(rs.getString(AutoProcessColumnName.port_Level
				.toString()));
		return item;
	}

	/**
	 * 更新流程触发器
	 * 
	 * @param autoProcess
	 */
	public void updateTriggerToProcess(AutoProcess autoProcess) {
		// Replaces a process's trigger in one transaction on a fresh connection: it deletes the
		// old trigger, updates the schedule-enable flag, then runs the trigger SQL with code, type
		// and rule.
		int scheduleEnable = autoProcess.getN_SCHEDULE_ENABLE();
		String processCode = autoProcess.getProcessCode();

		PreparedStatement st = null;
		Connection conn = null;

		try {
			conn = loadNewConnection();
			// The three statements run with auto-commit off, so a failure in any step leaves all
			// three uncommitted.
			conn.setAutoCommit(false);
			// 删除流程原有触发器
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildDeleteProcessTriggerSql();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			st.execute();
			// Each statement is closed before st is reassigned. Otherwise only the last one would
			// be closed in finally.
			closeStatementFinal(st);

			// 更新调度启用标志
			sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildUpdateScheduleEnableSql();
			st = conn.prepareStatement(sql);
			// The flag goes to position 1 and the key to position 2, an order that differs from
			// the trigger statements.
			st.setInt(1, scheduleEnable);
			st.setString(2, processCode);
			st.executeUpdate();
			closeStatementFinal(st);

			sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildUpdateProcessTriggerSql();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			String triggerType = autoProcess.getC_TRIGGER_TYPE();
			st.setString(2, triggerType);
			String triggerRule = autoProcess.getC_SCHEDULE_RULE();
			st.setString(3, triggerRule);
			st.execute();
			// Commit covers all three steps. Auto-commit is restored before release.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			throw new DataAccessException("更新流程触发器失败", e);
		} finally {
			closeStatementFinal(st);
			releaseConnection(conn);
		}
	}

	/**
	 * 获取流程触发器信息
	 * 
	 * @param processCode
	 * @return
	 */
	public AutoProcess queryAutoProcessTrigger(String processCode) {
		// Reads the trigger settings of one process from the first matching row only. Returns null
		// when none is found.
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		AutoProcess autoProcess = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryAutoProcessTrigger();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			rs = st.executeQuery();
			if (rs.next()) {
				autoProcess = new AutoProcess();
				autoProcess.setMsgTriggerFlag(rs
						.getString("C_MSG_TRIGGER_FLAG"));
				autoProcess.setProcessCode(processCode);
				autoProcess.setHdaycode(rs.getString("C_HDAY_CODE"));
				// An empty holiday code is reported as "CN", matching the default insert applies.
				if (StringUtil.IsNullOrEmpty(autoProcess.getHdaycode())) {
					autoProcess.setHdaycode("CN");
				}
				autoProcess.setC_TRIGGER_TYPE(rs.getString("C_TRIGGER_TYPE"));
				autoProcess
						.setC_SCHEDULE_RULE(rs.getString("C_SCHEDULE_RULE"));
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryProcessByProcessCode根据流程码查流程信息出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return autoProcess;
	}

	/**
	 * 停用流程
	 * 
	 * @param processCode
	 * @return
	 */
	public String disableAutoProcess(String processCode) {
		// Runs the disable SQL for one process code, auto-committed on a fresh connection. The
		// result string is returned only on success, since a failure throws.
		PreparedStatement st = null;
		Connection conn = null;
		String result = "成功";
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildDisableAutoProcessSql();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			st.executeUpdate();
		} catch (Exception e) {
			result = "失败";
			throw new DataAccessException("删除自动化流程失败", e);
		} finally {
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return result;

	}

	/**
	 * 根据流程编码查询关联的流程
	 */
	public List<AutoProcess> queryRelaProcessByCode(String processCode) {
		// Returns related processes for a code using the builder's SQL, mapped by setRs. An empty
		// list means none.
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		List<AutoProcess> autoProcesses = new ArrayList<AutoProcess>();
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.queryRelaProcessByCode();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess autoProcess = setRs(rs);
				autoProcesses.add(autoProcess);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryRelaProcessByCode根据流程码查流程信息出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return autoProcesses;
	}

	/*
	 * 根据流程编码查询关联的流程，不过滤发布状态
	 */
	public List<AutoProcess> queryRelaProcessByCodeIgnoreDeployState(
			String processCode) {
		// Same as queryRelaProcessByCode but with the builder's variant that does not filter by
		// deploy state.
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		List<AutoProcess> autoProcesses = new ArrayList<AutoProcess>();
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.queryRelaProcessByCodeIgnoreDeployState();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess autoProcess = setRs(rs);
				autoProcesses.add(autoProcess);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryRelaProcessByCode根据流程码查流程信息出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return autoProcesses;
	}

	/**
	 * Returns null for every code, so callers must handle a null map.
	 */
	public Map<String, List<String>> queryBindedDataDimension(String processCode) {
		return null;
	}

	public List<AutoProcess> queryDataimpTriggerProcess(int dayOffset,
			Set<String> intSet) {
		// A null or empty interface set returns an empty list without touching the database.
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		if (intSet == null || intSet.isEmpty()) {
			return list;
		}
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.queryDataimpTriggerProcess(intSet.size());
			st = conn.prepareStatement(sql);
			// Elements are bound in the set's iteration order, and dayOffset takes the next
			// position. A set of three fills positions 1 to 3, with the offset at 4.
			int index = 1;
			for (String intfaceInfo : intSet) {
				st.setString(index++, intfaceInfo);
			}
			st.setInt(index, dayOffset);
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess t = setRs(rs);
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException("queryDataimpTriggerProcess查询数据导入触发流程出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 根据机器人编码查询要触发的流程
	 */
	public List<AutoProcess> queryRobotTriggerProcess(List<String> grpIntList) {
		// A null or empty list returns an empty list with no query.
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		if (grpIntList == null || grpIntList.isEmpty()) {
			return list;
		}
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			// The group and interface list is passed as one array parameter, as in
			// queryEffectProcessByProcCodes.
			String[] conds = grpIntList.toArray(new String[grpIntList.size()]);
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.queryRobotTriggerProcessByGrpIntListAndDate();
			st = conn.prepareStatement(sql);
			st.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(conds,
					conn));
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess t = setRs(rs);
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException("queryRobotTriggerProcess查询机器人触发流程出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	// 根据消息类型查询正在执行的消息监控任务
	public List<ProcessInstanceTaskNode> queryRunningMsgMonitorTaskByMsgType(
			String msgType) {
		// Reads running task nodes for one message type. The SQL must alias its columns as
		// executionId, taskId, taskInstId and procInstId.
		List<ProcessInstanceTaskNode> list = new ArrayList<ProcessInstanceTaskNode>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.queryRunningMsgMonitorTaskByMsgType();
			st = conn.prepareStatement(sql);
			st.setString(1, msgType);
			rs = st.executeQuery();
			while (rs.next()) {
				ProcessInstanceTaskNode info = new ProcessInstanceTaskNode();
				info.setExecutionId(rs.getString("executionId"));
				info.setTaskId(rs.getString("taskId"));
				info.setTaskInstId(rs.getString("taskInstId"));
				info.setProcInstId(rs.getString("procInstId"));
				list.add(info);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryRunningMsgMonitorTaskByMsgType根据消息类型查询正在执行的任务出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	public List<BasePojo> queryAllData() {
		// Reuses the available-process SQL but maps rows into workspace config items: the
		// unversioned code becomes the item code and the versioned code its display code.
		List<BasePojo> list = new ArrayList<BasePojo>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;

		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryAvailableProcessesSql();
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()) {
				WorkSpaceConfigBasePojo t = new WorkSpaceConfigBasePojo();
				t.setC_Code(rs.getString(dbNameResolver
						.getColumnName(AutoProcessColumnName.c_PROCESS_CODE_NOVERSION)));
				t.setC_DisplayCode(rs.getString(dbNameResolver
						.getColumnName(AutoProcessColumnName.processCode)));
				t.setC_DisplayName(rs.getString(dbNameResolver
						.getColumnName(AutoProcessColumnName.processName)));
				// Every item hangs under the "[root]" parent and carries the parameter code
				// "Process".
				t.setC_Parent_Code("[root]");
				t.setC_PARAMCODE("Process");
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException("queryAllData查询所有流程数据出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	public int updateProcessLatestFlag(String c_PROCESS_CODE_NOVERSION,
			Connection c) {

		// Runs the latest-flag update for every row with the given unversioned code on the
		// caller's connection, and returns the affected row count.
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.updateProcessLatestFlag(dbNameResolver);
			pst = c.prepareStatement(sql);
			pst.setString(1, c_PROCESS_CODE_NOVERSION);

			return pst.executeUpdate();

		} catch (Exception ex) {
			throw new DataAccessException("updateProcessLatestFlag出错！", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}

	// 根据流程编码查看流程的详细信息
	public AutoProcess queryProcessByProcessCodeNoverson(String depandProcess) {
		// Returns the first row matching the unversioned code, mapped by setRs, or null when none
		// is found.
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		AutoProcess autoProcess = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.queryProcessByProcessCodeNoverson(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, depandProcess);
			rs = st.executeQuery();
			if (rs.next()) {
				autoProcess = setRs(rs);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryProcessByProcessCode根据流程码查流程信息出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return autoProcess;

	}

	// 查询所有有效流程（即已经发布的流程）
	public List<AutoProcess> queryAvailableProcesses() {
		// Same SQL as queryAllData, but each row is mapped to a full AutoProcess by setRs.
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryAvailableProcessesSql();
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess t = setRs(rs);
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryAvailableProcesses查询所有启用的自动化流程列表出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	public List<AutoProcess> queryRobotTriggerProcess() {
		// Parameterless overload that returns every process the builder's robot-trigger SQL
		// selects.
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.queryRobotTriggerProcess();
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess t = setRs(rs);
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException("queryRobotTriggerProcess查询机器人触发流程出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}
	
	// 查询所有有效流程（即已经发布的流程）及其节点，带过滤条件
	public List<ProcessTaskInfo> queryAllEffectProcessWithTask(String panelCode,
			String userCode) {
		// Returns a flat tree for a panel and user: one TASK entry per row with a task code, and
		// one PROCESS entry per distinct process code under "[root]".
		List<ProcessTaskInfo> list = new ArrayList<ProcessTaskInfo>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		Map<String,ProcessTaskInfo> processMap = new HashMap<String, ProcessTaskInfo>();
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryAllEffectProcessWithTaskSql();
			st = conn.prepareStatement(sql);
			st.setString(1, panelCode);
			st.setString(2, userCode);
			rs = st.executeQuery();
			while (rs.next()) {
				ProcessTaskInfo t = new ProcessTaskInfo();
				t.setProcessCode(rs.getString("C_PROCESS_CODE"));
				t.setProcessName(rs.getString("C_PROCESS_NAME"));
				t.setTaskId(rs.getString("C_TASK_ID"));
				t.setTaskCode(rs.getString("C_TASK_CODE"));
				t.setTaskName(rs.getString("C_TASK_NAME"));
				t.setDataType("TASK");
				// Rows without a task code, such as a process with no nodes, add no TASK entry but
				// still produce their PROCESS entry.
				if(!StringUtil.IsNullOrEmpty(t.getTaskCode())){
					list.add(t);
				}
				// The first row for a process code creates its PROCESS entry and supplies its task
				// id. The entry's taskCode is the process code, which a TASK entry's processCode
				// points to.
				if (!processMap.containsKey(t.getProcessCode())) {
					ProcessTaskInfo p = new ProcessTaskInfo();
					p.setProcessCode("[root]");
					p.setProcessName(t.getProcessName());
					p.setTaskId(t.getTaskId());
					p.setTaskCode(t.getProcessCode());
					p.setTaskName(t.getProcessName());
					p.setDataType("PROCESS");
					processMap.put(p.getTaskCode(),p);
				}
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryAllEffectProcessWithTask查询所有启用的自动化流程以及节点列表出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		// PROCESS entries are appended after all TASK entries, in HashMap order. For rows (P1,T1),
		// (P1,T2) and (P2,no task), the result is T1 and T2, then P1 and P2.
		list.addAll(processMap.values());
		return list;
	}

	/**
	 * Deletes the triggers of every version sharing an unversioned code, on the caller's
	 * connection and without committing.
	 */
	public void deleteTriggerByByProcessCodeNoVersion(String processCodeNoVersion, Connection conn) {
		PreparedStatement st = null;
		try {
			// 删除流程触发器
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.deleteTriggerByByProcessCodeNoVersion();
			st = conn.prepareStatement(sql);
			st.setString(1, processCodeNoVersion);
			st.execute();
		} catch (Exception e) {
			throw new DataAccessException("删除流程触发器失败", e);
		} finally {
			closeStatementFinal(st);
		}
	}
	
	public List<AutoProcess> queryProcessesByProcessCodeNoverson(String processCodeNoVersion) {
		// Lists every row sharing the unversioned code, mapped by setRs. An empty list means no
		// match.
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.queryProcessesByProcessCodeNoverson(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, processCodeNoVersion);
			rs = st.executeQuery();
			while (rs.next()) {
				AutoProcess t = setRs(rs);
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException("queryRobotTriggerProcess查询机器人触发流程出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Deletes the triggers of one versioned process code on the caller's connection. The caller
	 * commits.
	 */
	public void deleteTriggerByByProcess(String processCode, Connection conn) {
		PreparedStatement st = null;
		try {
			// 删除流程触发器
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.deleteTriggerByByProcessCode();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			st.execute();
		} catch (Exception e) {
			throw new DataAccessException("删除流程触发器失败", e);
		} finally {
			closeStatementFinal(st);
		}
	}

	// 查询所有启用的自动化流程列表（包含未分组节点）
	public List<AutoProcess> queryAvailableProcessesWithGroup() {
		List<AutoProcess> list = new ArrayList<AutoProcess>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryAvailableProcessesWithGroupSql();
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			while (rs.next()) {
				// Only the code, name, group and sub-process flag are filled. The unversioned code
				// comes from the C_PROCESS_CODE alias.
				AutoProcess t = new AutoProcess();
				t.setC_PROCESS_CODE_NOVERSION(rs.getString("C_PROCESS_CODE"));
				t.setProcessName(rs.getString("C_PROCESS_NAME"));
				t.setProcessGroupCode(rs.getString("C_PROCESS_GROUP_CODE"));
				t.setSubProcFlag(rs.getString("c_Subproc_Flag"));
				list.add(t);
			}
			// A synthetic "UNGROUP" node under "[root]" is always appended last, even when the
			// query returns no rows.
			AutoProcess ungroup = new AutoProcess();
			ungroup.setC_PROCESS_CODE_NOVERSION("UNGROUP");
			ungroup.setProcessName("未分组流程");
			ungroup.setProcessGroupCode("[root]");
			list.add(ungroup);
		} catch (Exception e) {
			throw new DataAccessException(
					"queryAvailableProcessesWithGroup查询所有启用的自动化流程列表出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	public String queryProcessDeployStautsByProcessCode(String processCode) {
		// Defaults to "0" when no row matches. With several rows the last value read wins, and a
		// null column yields null.
		String resultStr = "0";
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryProcessDeployStautsByProcessCodeSql();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			rs = st.executeQuery();
			while (rs.next()) {
				resultStr = rs.getString("N_DEPLOY_STATE");
			}
		} catch (Exception e) {
			throw new DataAccessException(
					"queryProcessDeployStautsByProcessCode查询流程模板是否启用出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return resultStr;
	}

	// 查询所有启用的子流程及其所属分组
	public List<TaskItem> queryEffectSubProcessAndTheirGroup(String allFlag) {
		// Builds a tree of deployed sub-processes and the groups above them for a picker. Every
		// item gets class "SUB", its parent code in productCode, and "G" or "P" in taskType.
		List<TaskItem> list = new ArrayList<TaskItem>();
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			StringBuilder sb = new StringBuilder();
			// In gp, top-level groups are re-parented from "[root]" to the synthetic "GROUP-SUB"
			// node, and both "UNGROUP" and "GROUP-SUB" are added as rows.
			sb.append(" with gp as (select c_group_code,c_group_name, decode(c_group_code_p,'[root]','GROUP-SUB',c_group_code_p) as c_group_code_p,'G' as dataType from t_t_auto_process_group ");
			sb.append(" union select 'UNGROUP' as c_group_code, '未分组流程' as c_group_name, 'GROUP-SUB' as c_group_code_p, 'G' as dataType from dual "
					+ " union select 'GROUP-SUB' as c_group_code, '子流程' as c_group_name, '[root]' as c_group_code_p, 'G' as dataType from dual), ");
			// In p, processes must be deployed, have latest flag 0 and sub-process flag '1'. A
			// process without a group is put under "UNGROUP".
			sb.append(" p as (select t.c_process_code_noversion as c_group_code, t.c_process_name as c_group_name, nvl(t.c_process_group_code,'UNGROUP') as c_group_code_p, 'P' as dataType from t_t_auto_process t, t_s_wf_process_info wf ");
			sb.append(" where wf.c_process_code=t.c_process_code and wf.n_deploy_state=1 and n_laterst_flag=0 and c_subproc_flag='1' ");
			// When allFlag is "0", processes with an entry in the task distribution config table
			// are excluded. Any other value, including null, keeps them.
			if("0".equals(allFlag)){
				sb.append(" and not exists (select 1 from T_T_AUTO_TASK_DIS_CONFIG config where config.c_task_code=t.c_process_code_noversion )");
			}
			sb.append(" ) ");
			// The connect-by walks upward from each process's group to its ancestors, so only
			// groups on a path to some process appear. The processes themselves are then added by
			// the union.
			sb.append(" select distinct gp.c_group_code,gp.c_group_name, gp.c_group_code_p,gp.datatype from gp,p start with gp.c_group_code=p.c_group_code_p connect by gp.c_group_code=prior gp.c_group_code_p "
					+ " union select * from p ");
			st = conn.prepareStatement(sb.toString());
			rs = st.executeQuery();
			while (rs.next()) {
				TaskItem t = new TaskItem();
				t.setTaskCode(rs.getString("c_group_code"));
				t.setProductCode(rs.getString("c_group_code_p"));
				t.setClazz("SUB");
				t.setName(rs.getString("c_group_name"));
				t.setTaskType(rs.getString("dataType"));
				list.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException("queryEffectSubProcessAndTheirGroup", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Checks whether any top-level process that directly or transitively uses the given
	 * sub-process has an instance whose result is FAIL, EXECUTEING, USERTASK or SUSPEND.
	 */
	public String queryIsHasRunningProcessInstanceBySubProcCode(String procCode) {
		String res = "";
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			StringBuilder sb = new StringBuilder();
			sb.append(" with a as (select a.c_process_code, a.c_process_name,  a.c_process_code_noversion,  b.c_task_code ");
			sb.append(" from t_t_auto_process a, t_t_auto_process_task b ");
			sb.append(" where b.c_process_code = a.c_process_code and a.n_laterst_flag = 0), ");
			// Starting at rows whose task is the given code, each step climbs to processes whose
			// task is the previous row's unversioned process code. isleaf = 1 keeps only the top
			// of each chain.
			sb.append(" b as (select distinct a.*, connect_by_isleaf isleaf  from a ");
			sb.append(" start with a.c_task_code = ? ");
			sb.append(" connect by a.c_task_code = prior a.c_process_code_noversion) ");
			sb.append(" select *  from T_T_PROCESS_INSTANCE tt, b ");
			sb.append(" where tt.c_process_code = b.c_process_code   and b.isleaf = 1 ");
			sb.append(" and (tt.c_result = 'FAIL' or tt.c_result = 'EXECUTEING' or tt.c_result = 'USERTASK' or tt.c_result = 'SUSPEND') ");
			st = conn.prepareStatement(sb.toString());
			st.setString(1, procCode);
			rs = st.executeQuery();
			while (rs.next()) {
				// Only the first matching instance is reported, as instance name, a dash and exec
				// date. An empty string means none was found.
				res +=rs.getString("C_INSTANCE_NAME") + "-"+ rs.getString("C_EXEC_DATE");
				break;
			}
		} catch (Exception e) {
			throw new DataAccessException("queryHasRunningProcessInstanceBySubProcCode", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		return res;
	}

	public List<AutoProcess> queryProcesseByParamMap(
			HashMap<String, String> paramMap) {
		// Returns null rather than an empty list when no rows match, because the list is created
		// on the first row.
		List<AutoProcess> resultList = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildQueryProcesseByParamMap(paramMap);
			pst = conn.prepareStatement(sql);
			int index = 1;
			// Keys are bound in the fixed order LATERST_FLAG, START_TYPE, SUBPROC_FLAG, skipping
			// absent ones. With only the first and last present they take positions 1 and 2,
			// matching the builder's clauses.
			if (paramMap != null && paramMap.containsKey("LATERST_FLAG")) {
				pst.setString(index++,
						String.valueOf(paramMap.get("LATERST_FLAG")));
			}
			if (paramMap != null && paramMap.containsKey("START_TYPE")) {
				pst.setString(index++,
						String.valueOf(paramMap.get("START_TYPE")));
			}
			if (paramMap != null && paramMap.containsKey("SUBPROC_FLAG")) {
				pst.setString(index++,
						String.valueOf(paramMap.get("SUBPROC_FLAG")));
			}
			rs = pst.executeQuery();
			while (rs.next()) {
				if (resultList == null) {
					resultList = new ArrayList<AutoProcess>();
				}
				AutoProcess t = setRs(rs);
				resultList.add(t);
			}
		} catch (Exception e) {
			throw new DataAccessException("queryProcesseByParamMap查询流程信息出错",
					e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resultList;
	}

	/**
	 * Same three steps as the single-argument version, but on the caller's connection and without
	 * commit or auto-commit changes, so the caller controls the transaction.
	 */
	public void updateTriggerToProcess(AutoProcess autoProcess, Connection conn) {
		int scheduleEnable = autoProcess.getN_SCHEDULE_ENABLE();
		String processCode = autoProcess.getProcessCode();

		PreparedStatement st = null;
		try {
			// 删除流程原有触发器
			String sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildDeleteProcessTriggerSql();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			st.execute();
			closeStatementFinal(st);

			// 更新调度启用标志
			sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildUpdateScheduleEnableSql();
			st = conn.prepareStatement(sql);
			st.setInt(1, scheduleEnable);
			st.setString(2, processCode);
			st.executeUpdate();
			closeStatementFinal(st);

			sql = ((AutoProcessSqlBuilder) sqlbuilder)
					.buildUpdateProcessTriggerSql();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			String triggerType = autoProcess.getC_TRIGGER_TYPE();
			st.setString(2, triggerType);
			String triggerRule = autoProcess.getC_SCHEDULE_RULE();
			st.setString(3, triggerRule);
			st.execute();
		} catch (Exception e) {
			throw new DataAccessException("更新流程触发器失败", e);
		} finally {
			closeStatementFinal(st);
		}
	}
}
