/*
 * Data access for dispatch plans: plan and node rows in T_S_WF_DISPATCH, their user relations, the
 * data-dimension rows in T_S_WF_RELA_PARAM, per-node task parameters in T_T_PARAMS and
 * plan-to-event links. Most SQL comes from the DispatchSqlBuilder held in sqlbuilder; a few
 * statements are written inline. Methods that take no Connection open their own with
 * loadNewConnection and release it in finally; the writing ones turn off auto-commit and commit
 * once at the end, so their steps land together. Methods that take a Connection only run
 * statements on it and leave commit to the caller. Failures are wrapped in ServiceException or
 * DataAccessException.
 */
package com.brabelor.fast.task.schedulingscheme.dao;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchItem;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.task.pojo.TaskEvent;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 调度方案Schema管理
 *
 */
public class DispatchDao extends GeneralDao {
	/**
	 * Same object as the SQLBuilder given to the super constructor, kept with its concrete type so
	 * the plan-specific SQL getters can be called.
	 */
	private DispatchSqlBuilder sqlbuilder;

	/**
	 * The cast below throws ClassCastException unless the builder passed in is a
	 * DispatchSqlBuilder, so that is a precondition of construction.
	 */
	public DispatchDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		sqlbuilder = (DispatchSqlBuilder) sqlBuilder;
	}

	/**
	 * 用户调度方案维度授权
	 *  @param dimDatas
	 *            维度数据
	 *  @param planCode
	 *            方案代码
	 */
	public String savePlanDataDimDatas(HashMap<String, String> dimDatas,String planCode) {
		// Replaces a plan's data dimensions in one transaction: delete the old relation rows, set
		// the plan's apply-port mode to 'select', then insert one row per dimension value. rs and
		// pst are never assigned and are closed only as null.
		Connection conn = null; 
		ResultSet rs = null;
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst_param = null;//处理参数部 
		PreparedStatement pst_UpdatePortMode = null;//更新数据维度策略
		String sql = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			//删除维度参数
			sql = sqlbuilder.getDelPlanRelaParamSql();
			pst_param = conn.prepareStatement(sql);
			// The delete is keyed on planCode alone, so every existing dimension row of the plan
			// is dropped before the new ones are written.
			pst_param.setString(1, planCode);
			pst_param.executeUpdate();
			

			//更新方案的数据维度策略为select
			sql="UPDATE T_S_WF_DISPATCH SET C_APPLY_PORT='select' WHERE C_PLAN_CODE=?";
			pst_UpdatePortMode = conn.prepareStatement(sql);
			pst_UpdatePortMode.setString(1, planCode);
			pst_UpdatePortMode.executeUpdate();
			
			
			//新增
			sql = sqlbuilder.savePortRelaN();
			pst1 = conn.prepareStatement(sql);

			// Each map key is a dimension type and its value a '|'-joined list of codes; for
			// example {"0":"P1|P2","1":"G1"} inserts (plan,P1,0), (plan,P2,0) and (plan,G1,1).
			// Values are not de-duplicated here.
			Iterator<Map.Entry<String, String>> it = dimDatas.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				String dimension = entry.getKey();
				String datas = entry.getValue();
				// The value must not be null or split throws; an empty value still yields one
				// empty code, because String.split on "" returns a single empty element.
				String[] dataArr = datas.split("\\|");
				for (String port : dataArr) {
					pst1.setString(1, planCode);//方案代码
					pst1.setString(2, port);//维度代码
					pst1.setString(3, dimension);//维度
					pst1.addBatch();
				}
				// The batch is run and cleared once per dimension, so rows go to the database
				// dimension by dimension inside the same open transaction.
				pst1.executeBatch();
				pst1.clearBatch();
			}
			// Auto-commit is restored only on success; on failure the exception leaves the
			// connection in manual mode before it is released.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst_param);
			closeStatementFinal(pst_UpdatePortMode);
			closeStatementFinal(pst,pst1);
			releaseConnection(conn);
		}
		return "";
	}
	/**
	 * Removes a plan's dispatch rows, its user relations and its data-dimension rows, all by plan
	 * code, on the caller's connection; committing or rolling back is the caller's job.
	 */
	public void delete(String planCode, Connection conn)
			throws ServiceException {
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		String sql = "";
		try {
			// 删除调度方案
			sql = sqlbuilder.getDelPlanSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			pst.executeUpdate();

			// 删除调度方案关联用户信息
			sql = sqlbuilder.getDelPlanRelaSql();
			pst1 = conn.prepareStatement(sql);
			pst1.setString(1, planCode);
			pst1.executeUpdate();
			//删除方案与端口关联信息
			sql = sqlbuilder.getDelPlanRelaParamSql();
			pst2 = conn.prepareStatement(sql);
			pst2.setString(1, planCode);
			pst2.executeUpdate();
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeStatementFinal(pst2);
			closeStatementFinal(pst,pst1);
		}
	}

	/**
	 * 删除调度方案以及关联的调度方案节点，依赖关系
	 * 
	 * @param basePojo
	 *            数据实例，必须是调度数据
	 * @param conn
	 * @throws DataAccessException
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends BasePojo> void deleteById(T basePojo, Connection conn)
			throws DataAccessException {
		// The pojo must be a DispatchManager or the cast throws; only its plan code is used.
		DispatchManager pojo = (DispatchManager) basePojo;
		delete(pojo.getC_PLAN_CODE(), conn);
	}

	/**
	 * 删除调度方案以及关联的调度方案节点，依赖关系
	 * 
	 * @param pojoList
	 *            数据实例，必须是调度数据
	 * @throws DataAccessException
	 */
	@SuppressWarnings("unchecked")
	public <T extends BasePojo> void deleteById(List<T> pojoList)
			throws DataAccessException {
		// Opens its own connection and runs delete() for the plan code of the first list element
		// inside one transaction; later elements are not read.
		Connection conn = null;
		boolean bTrans = false;
		try {
			// Null or empty input is rejected before any connection is taken; the
			// InvalidParametersException is then caught and rethrown as a DataAccessException.
			if (pojoList == null || pojoList.size() == 0) {
				throw new InvalidParametersException("baseBean数据实例不能为空");
			}
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			// bTrans turns true once auto-commit is off and back to false only after commit, so
			// endTransFinal learns whether the transaction ended without reaching commit.
			bTrans = true;
			DispatchManager pojo = (DispatchManager) pojoList.get(0);
			delete(pojo.getC_PLAN_CODE(), conn);
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
		} finally {
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/**
	 * 审核调度方案
	 * 
	 * @param planCode
	 * @param nCheckState
	 *            审核状态 0/1
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public void update(String planCode, int nCheckState) throws ServiceException {
		// Sets the audit state of a plan and stamps the current user code and the current time as
		// the auditor, in its own transaction.
		Connection conn = null;
		PreparedStatement pst = null;
		String sql = "";
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			sql = sqlbuilder.getUpdatePlanSql();
			pst = conn.prepareStatement(sql);
			// Binding order follows the builder's SQL: state, user code, formatted time, plan
			// code; reordering these breaks the update silently.
			pst.setInt(1, nCheckState);
			pst.setString(2, ContextFactory.getContext().getUserCode());
			pst.setString(3, YssFun.formatDatetime(new Date()));
			pst.setString(4, planCode);
			pst.executeUpdate();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeStatementFinal(pst);
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/**
	 * 修改执行方式
	 * 
	 * @param sExecute
	 *            执行方式
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public void updateAutoExecute(String planCode, String sExecute, int nEnable)
			throws ServiceException {
		// Writes a plan's enable flag and execution mode in its own transaction, using the same
		// bTrans handshake with endTransFinal as update().
		Connection conn = null;
		PreparedStatement pst = null;
		String sql = "";
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			sql = sqlbuilder.getUpdatePlanAutoExecuteSql();
			pst = conn.prepareStatement(sql);
			// Order is enable flag, execution mode, plan code, matching the placeholders of
			// getUpdatePlanAutoExecuteSql.
			pst.setInt(1, nEnable);
			pst.setString(2, sExecute);
			pst.setString(3, planCode);
			pst.executeUpdate();
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeStatementFinal(pst);
			endTransFinal(conn, bTrans);
			releaseConnection(conn);
		}
	}

	/**
	 * 获取所有调度方案名称，用于方案列表展示
	 * 
	 * @return
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public List<BasePojo> getAllPlan(HashMap<String, Object> paraMap)
			throws ServiceException {
		// Lists every plan row from getPlanSql as a DispatchItem built by setPojo; paraMap is not
		// read.
		List<BasePojo> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getPlanSql();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while (rs.next()) {
				DispatchItem dispatch = new DispatchItem();
				setPojo(rs, dispatch);
				list.add(dispatch);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Copies one plan row into a DispatchItem and derives its display key from the parent code.
	 */
	private void setPojo(ResultSet rs, DispatchItem dispatch)
			throws SQLException {
		dispatch.setC_BizItem_Code(rs.getString(DispatchColumnName.c_PLAN_CODE
				.toString()));
		dispatch.setN_Plan_Order(rs.getInt(DispatchColumnName.n_Plan_Order
				.toString()));
		dispatch.setC_BizItem_Name(rs.getString(DispatchColumnName.c_ITEM_NAME
				.toString()));
		dispatch.setC_BizItem_Code_P(rs
				.getString(DispatchColumnName.c_PLAN_CODE_P.toString()));
		dispatch.setN_Order(rs.getInt(DispatchColumnName.n_Order.toString()));
		dispatch.setN_DAYS_OFFSET(rs.getInt(DispatchColumnName.n_DAYS_OFFSET
				.toString()));
		dispatch.setC_HDAY_CODE(rs.getString(DispatchColumnName.c_HDAY_CODE
				.toString()));
		dispatch.setC_APPLY_PORT(rs.getString(DispatchColumnName.c_APPLY_PORT
				.toString()));

		// A root plan shows its own code, any other shows parent_code; for parent "P0" and code
		// "A1" the key is "P0_A1". A null parent code would throw here.
		if (dispatch.getC_BizItem_Code_P().equalsIgnoreCase("[root]")) {
			dispatch.setC_SHOW_ITEM(rs
					.getString(DispatchColumnName.c_PLAN_CODE.toString()));
		} else {
			dispatch.setC_SHOW_ITEM(rs
					.getString(DispatchColumnName.c_PLAN_CODE_P.toString())
					+ "_"
					+ rs.getString(DispatchColumnName.c_PLAN_CODE.toString()));
		}
	}

	/**
	 * 获取有权限，且是可用的调度方案名称，用于方案列表展示
	 * 
	 * @return 可用的调度方案名称
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public List<BasePojo> getAllEnablePlan(HashMap<String, Object> paraMap)
			throws ServiceException {
		// Lists plans visible to one user, binding the user code as the single parameter of
		// getAllEnablePlan.
		List<BasePojo> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getAllEnablePlan();
			pst = conn.prepareStatement(sql);
			// A "userCode" entry in paraMap overrides the logged-in user from AppContext; the map
			// itself must not be null.
			if (paraMap.get("userCode") != null) {
				pst.setString(1, paraMap.get("userCode").toString());
			} else {
				pst.setString(1, AppContext.getInstance().getUserCode());
			}
			rs = pst.executeQuery();
			while (rs.next()) {
				DispatchManager dispatch = new DispatchManager();
				dispatch.setId(rs.getString(DispatchColumnName.id.toString()));
				dispatch.setC_PLAN_CODE(rs
						.getString(DispatchColumnName.c_PLAN_CODE.toString()));
				dispatch.setC_PLAN_NAME(rs
						.getString(DispatchColumnName.c_PLAN_NAME.toString()));
				dispatch.setN_Plan_Order(rs
						.getInt(DispatchColumnName.n_Plan_Order.toString()));
				dispatch.setC_PLAN_CODE_P(rs
						.getString(DispatchColumnName.c_PLAN_CODE_P.toString()));
				dispatch.setAuditState(rs
						.getInt(DispatchColumnName.auditState.toString()));
				dispatch.setModifier(rs
						.getString(DispatchColumnName.modifier.toString()));
				dispatch.setC_HDAY_CODE(rs.getString(DispatchColumnName.c_HDAY_CODE.toString()));
				dispatch.setN_DAYS_OFFSET(rs.getInt(DispatchColumnName.n_DAYS_OFFSET.toString()));
				dispatch.setC_APPLY_PORT(rs.getString(DispatchColumnName.c_APPLY_PORT.toString()));
				list.add(dispatch);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 获取指定方案代码的调度方案数据
	 * 
	 * @param planCode
	 *            方案代码
	 * @return 调度方案数据
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public DispatchManager getDispatchPlan(String planCode) throws ServiceException {
		// Looks up one plan by scanning all plans returned for the current user and comparing
		// codes case-insensitively in Java rather than in SQL.
		DispatchManager dispatch = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getEnablePlanSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, AppContext.getInstance().getUserCode());
			rs = pst.executeQuery();
			while (rs.next()) {
				// Every matching row overwrites dispatch, so when several rows share the code the
				// last one read is returned; null is returned when none match.
				if (rs.getString(DispatchColumnName.c_PLAN_CODE.toString())
						.equalsIgnoreCase(planCode)) {
					dispatch = new DispatchManager();
					dispatch.setId(rs.getString(DispatchColumnName.id
							.toString()));
					dispatch.setC_PLAN_CODE(rs
							.getString(DispatchColumnName.c_PLAN_CODE
									.toString()));
					dispatch.setC_PLAN_NAME(rs
							.getString(DispatchColumnName.c_PLAN_NAME
									.toString()));
					dispatch.setN_Plan_Order(rs
							.getInt(DispatchColumnName.n_Plan_Order.toString()));
					dispatch.setC_PLAN_CODE_P(rs
							.getString(DispatchColumnName.c_PLAN_CODE_P
									.toString()));
					dispatch.setAuditState(rs
							.getInt(DispatchColumnName.auditState.toString()));
					dispatch.setModifier(rs
							.getString(DispatchColumnName.modifier.toString()));
					dispatch.setN_Shared(rs
							.getInt(DispatchColumnName.n_Shared.toString()));
					dispatch.setC_HDAY_CODE(rs.getString(DispatchColumnName.c_HDAY_CODE.toString()));
					dispatch.setN_DAYS_OFFSET(rs.getInt(DispatchColumnName.n_DAYS_OFFSET.toString()));
					dispatch.setC_APPLY_PORT(rs.getString(DispatchColumnName.c_APPLY_PORT.toString()));
				}
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return dispatch;
	}

	/**
	 * 获取调度方案详细信息
	 * 
	 * @param planCode
	 * @return
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public List<BasePojo> getPlanSubItems(String planCode)
			throws ServiceException {
		// Lists the sub items of a plan and, for each, runs a second query to collect its execute
		// users into '|'-joined strings.
		List<BasePojo> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;

		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getSubPlanItem();
			pst = conn.prepareStatement(sql);
			// sqlOverLongCondition turns the plan code into the array value this query binds as
			// its first parameter.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(planCode, conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				DispatchItem item = new DispatchItem();
				item.setC_BizItem_Code(rs.getString("C_ITEM_CODE"));
				item.setC_BizItem_Code_P(rs.getString("C_ITEM_CODE_P"));
				item.setC_BizItem_Name(rs.getString("C_ITEM_NAME"));
				item.setC_Fun_Code(rs.getString("C_FUN_CODE"));
				item.setC_DATA_IDF(rs.getString("C_DATA_IDF"));
				item.setN_Order(rs.getInt("N_ORDER"));
				item.setN_Shared(rs.getInt("N_SHARED"));
				item.setC_Progress(rs.getString("C_DESC") == null ? " " : rs
						.getString("C_DESC"));
				item.setC_HDAY_CODE(rs.getString("C_HDAY_CODE"));
				item.setN_DAYS_OFFSET(rs.getInt("N_DAYS_OFFSET"));
				item.setC_APPLY_PORT(rs.getString("C_APPLY_PORT"));
				item.setC_Task_Category(rs.getString("C_TASK_CATEGORY"));
				// The per-row query is prepared and closed inside the loop, once per item, on the
				// same connection that still holds rs open.
				sql = sqlbuilder.getNotHandDispathItem();
				pst1 = conn.prepareStatement(sql);
				pst1.setString(1, planCode);
				pst1.setString(2, rs.getString("C_FUN_CODE"));
				pst1.setInt(3, rs.getInt("N_SHARED"));
				rs1 = pst1.executeQuery();// 这里一定不要使用前一个ResultSet rs，execute之后previous ResultSet就会close了
				// 执行用户拼接字串
				String cExeUser = "";
				String cExeUserName = "";
				// Users are joined with a trailing '|': rows u1 and u2 give "u1|u2|" before
				// trimming, which yields "u1|u2".
				while (rs1.next()) {
					cExeUser += rs1.getString("c_exe_user") + "|";
					cExeUserName += rs1.getString("c_user_name") + "|";
				}
				// When no row was found the string is empty and stays "", so substring never runs
				// on a zero-length value.
				cExeUser = StringUtil.IsNullOrEmptyT(cExeUser) ? "" :cExeUser.substring(0,
						cExeUser.length() - 1);
				cExeUserName = StringUtil.IsNullOrEmptyT(cExeUserName) ? "" :cExeUserName.substring(0,
						cExeUserName.length() - 1);
				item.setC_EXE_USER(cExeUser);
				// The joined user names are stored in C_SHOW_ITEM, the display field, beside the
				// codes in C_EXE_USER.
				item.setC_SHOW_ITEM(cExeUserName);

				// Closing these per item keeps one statement open at a time; the finally block
				// closes them again in case an exception left them open.
				closeResultSetFinal(rs1);
				closeStatementFinal(pst1);

				list.add(item);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeResultSetFinal(rs1);
			closeResultSetFinal(rs2);
			closeStatementFinal(pst1);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 判断方案是否存在
	 * 
	 * @param planCode
	 *            方案代码
	 * @return 查询结果
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public String checkPlanExist(String planCode) throws ServiceException {
		// Returns the first column of the first row of getCheckPlanSql, or a single space when no
		// row exists; callers must test for " " rather than null or "".
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		String res = " ";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getCheckPlanSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			if (rs.next()) {
				res = rs.getString(1);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return res;
	}

	/**
	 * 获取方案信息
	 * 
	 * @param planCode
	 *            方案编码
	 * @return 方案数据
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public DispatchManager getPlanInfo(String planCode) throws ServiceException {
		// Loads one plan's header fields; when no row matches, an empty DispatchManager is
		// returned instead of null.
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		DispatchManager dispatchMgr = new DispatchManager();
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getPlanInfo();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			// Only the first row is read, even if the query yields more.
			if (rs.next()) {
				dispatchMgr.setC_PLAN_CODE(rs.getString("C_PLAN_CODE"));
				dispatchMgr.setC_PLAN_NAME(rs.getString("C_PLAN_NAME"));
				dispatchMgr.setC_PLAN_CODE_P(rs.getString("C_PLAN_CODE_P"));
				dispatchMgr.setC_AUTO_EXECUTE(rs.getString("C_AUTO_EXECUTE"));
				dispatchMgr.setN_Plan_Order(rs.getInt("N_PLAN_ORDER"));
				dispatchMgr.setN_ENABLE(rs.getInt("N_ENABLE"));
				dispatchMgr.setAuditState(rs.getInt("N_CHECK_STATE"));
				dispatchMgr.setModifier(rs.getString("C_UPDATE_BY"));
				dispatchMgr.setOperator(rs.getString("C_CHECK_BY"));
				dispatchMgr.setN_Shared(rs.getInt("N_SHARED"));
				dispatchMgr.setC_Enable_Monitor(rs.getString("C_ENABLE_MONITOR"));
				dispatchMgr.setC_HDAY_CODE(rs.getString("C_HDAY_CODE"));
				dispatchMgr.setN_DAYS_OFFSET(rs.getInt("N_DAYS_OFFSET"));
				dispatchMgr.setC_APPLY_PORT(rs.getString("C_APPLY_PORT"));
				dispatchMgr.setC_Port_State(rs.getString("C_PORT_STATE"));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return dispatchMgr;
	}

	/**
	 * 获取方案详情信息
	 * 
	 * @param planCode
	 *            方案编码
	 * @return 方案数据
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public List<DispatchItem> getPlanItemInfo(String planCode)
			throws ServiceException {
		// Returns the plan's relation rows (users, identity relation and function code) as
		// DispatchItems, one per row, in query order.
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		List<DispatchItem> list = new ArrayList<>();
		DispatchItem item = null;
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getPlanItemInfo();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				item = new DispatchItem();
				item.setC_PLAN_CODE(rs.getString("c_Plan_Code"));
				item.setC_EXE_USER(rs.getString("c_exe_user"));
				item.setC_VIEW_USER(rs.getString("c_view_user"));
				item.setC_IDEN_RELA(rs.getString("c_iden_rela"));
				item.setC_Fun_Code(rs.getString("c_fun_code"));
				list.add(item);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}
	/**
	 * 保存数据维度
	 * 
	 * @param portList
	 *            数据维度用户列表
	 * @param itemList
	 *            方案列表
	 * @return
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public String savePortRela(List<String> portList,
			List<DispatchItem> itemList,String planCode) 
					throws ServiceException {
		// Replaces a plan's data-dimension rows with the given port codes, all of one type, in one
		// transaction.
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst_param = null;//处理参数部 
		String sql = "";
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			//删除维度参数
			sql = sqlbuilder.getDelPlanRelaParamSql();
			pst_param = conn.prepareStatement(sql);
			pst_param.setString(1, planCode);
			pst_param.executeUpdate();
			
			
			//新增
			sql = sqlbuilder.savePortRelaN();
			pst1 = conn.prepareStatement(sql);
			// An empty portList still runs the delete, so the plan ends with no dimension rows;
			// executing the empty batch inserts nothing.
			for (String port : portList) {

				pst1.setString(1, planCode);
				pst1.setString(2, port);
				// The type comes from the first element of itemList for every row, so itemList
				// must hold at least one item.
				pst1.setString(3, itemList.get(0).getC_TYPE());//填新增的维度类型
				pst1.addBatch();
			}
			pst1.executeBatch();
			pst1.clearBatch();

			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst_param);
			closeStatementFinal(pst,pst1);
			releaseConnection(conn);
		}
		return "";
	}

	/**
	 * 保存方案节点信息
	 * 
	 * @param map
	 *            节点代码与节点名称
	 * @param item
	 *            方案信息
	 * @return
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public String saveDetailItems(HashMap<String, String> map, DispatchItem item)
			throws ServiceException {
		// Rewrites the nodes of one plan function: reads the existing auto-execute settings,
		// deletes the old nodes, stamps the plan as updated, inserts one node per map entry and,
		// when given, replaces the task parameters, all in one transaction.
		Connection conn = null;
		ResultSet rs = null;
		ResultSet rs0 = null;// 自动执行属性
		PreparedStatement pst0 = null;
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		PreparedStatement pst3 = null;
		PreparedStatement pst4 = null; // 更新方案更新人及更新时间
		String sql = "";
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			// 自动执行属性
			sql = sqlbuilder.getAutoExecuteSql1();
			pst0 = conn.prepareStatement(sql);
			String c_PLAN_CODE = item.getC_PLAN_CODE();
			pst0.setString(1, c_PLAN_CODE);
			String c_Fun_Code = item.getC_Fun_Code();
			pst0.setString(2, c_Fun_Code);
			pst0.setInt(3, item.getN_Shared());
			rs0 = pst0.executeQuery();
			String C_AUTO_EXECUTE = null;
			int enable = 0;
			// Only the first matching row is used; with no row the mode is "" and enable is 0.
			if (rs0.next()) {
				C_AUTO_EXECUTE = rs0.getString("C_AUTO_EXECUTE");
				enable = rs0.getInt("N_ENABLE");
			}
			C_AUTO_EXECUTE = (C_AUTO_EXECUTE == null ? "" : C_AUTO_EXECUTE);

			logger.log("删除方案代码：" + c_PLAN_CODE + " 功能代码：" + c_Fun_Code);
			// 先删除方案节点数据
			if (StringUtil.IsNullOrEmptyT(item.getC_Task_Category())) {
				sql = sqlbuilder.getDelDetailItemSql();
			} else {
				sql = sqlbuilder.getDelDetailItemSqlByCategory();
			}
			pst = conn.prepareStatement(sql);
			pst.setString(1, c_PLAN_CODE);
			pst.setString(2, c_Fun_Code);
			pst.setInt(3, item.getN_Shared());
			// This check must stay in step with the SQL choice above, or the statement has a
			// placeholder left unbound or one too few.
			if (!StringUtil.IsNullOrEmptyT(item.getC_Task_Category())) {
				pst.setString(4, item.getC_Task_Category());
			}
			pst.executeUpdate();

			logger.info("在方案列表界面修改项目时修改方案更新时间");
			// The WHERE matches C_FUN_CODE against item.getC_BizItem_Code(), not against
			// c_Fun_Code, so the update hits only rows whose function code equals that item code.
			sql = "UPDATE T_S_WF_DISPATCH T SET T.C_UPDATE_BY = ?, T.C_UPDATE_TIME = ? WHERE C_PLAN_CODE = ? AND C_FUN_CODE = ? ";
			pst4 = conn.prepareStatement(sql);
			LoggingInfo logInfo = YssContextFactory.getInstance()
					.getLogInfo();
			pst4.setString(1, logInfo.getLoggingUserCode());
			pst4.setString(2, YssFun.formatDate(new java.util.Date(),
					"yyyyMMdd HH:mm:ss"));
			pst4.setString(3, item.getC_PLAN_CODE());
			pst4.setString(4, item.getC_BizItem_Code());
			pst4.executeUpdate();

			logger.log("保存方案：" + c_PLAN_CODE);

			// 批量保存方案节点信息
			if (StringUtil.IsNullOrEmptyT(item.getC_Task_Category())) {
				sql = sqlbuilder.insertDetailItems();
			} else {
				sql = sqlbuilder.insertDetailItemsWithCategory();
			}
			pst1 = conn.prepareStatement(sql);

			// Each entry becomes one node: key as node code, value as node name; the other columns
			// are shared by all nodes and come from item or fixed defaults.
			for (Map.Entry<String, String> pojo : map.entrySet()) {
				// Placeholders run 1 to 22, plus 23 when a category is set; index++ keeps the
				// count, so adding a column means changing the builder's insert SQL in the same
				// order.
				int index = 1;
				pst1.setString(index++, c_PLAN_CODE);
				pst1.setString(index++, item.getC_Plan_Name());
				pst1.setString(index++, c_Fun_Code);
				pst1.setString(index++, pojo.getKey());// 节点代码
				pst1.setString(index++, pojo.getValue());// 节点名称
				pst1.setString(index++, " ");// 日志工作目录
				// enable and C_AUTO_EXECUTE are the values read before the delete, so re-saving
				// nodes keeps the function's enable flag and execution mode.
				pst1.setInt(index++, enable);
				pst1.setInt(index++, item.getN_Order());
				pst1.setInt(index++, item.getN_Plan_Order());
				pst1.setString(index++, C_AUTO_EXECUTE);
				pst1.setString(index++, item.getC_DATA_IDF());
				pst1.setString(index++, "");// 上一个执行节点
				pst1.setInt(index++, 1);// 是否基金共享
				// The current user code from AppContext is written twice, at positions 14 and 16,
				// with single-space placeholders beside them.
				pst1.setString(index++, AppContext.getInstance().getUserCode());
				pst1.setString(index++, " ");// 上次执行时间
				pst1.setString(index++, AppContext.getInstance().getUserCode());
				pst1.setString(index++, " ");// 上次完成时间
				pst1.setInt(index++, item.getN_Shared());
				pst1.setString(index++, item.getC_HDAY_CODE());
				pst1.setInt(index++, item.getN_DAYS_OFFSET());
				pst1.setString(index++, item.getC_APPLY_PORT());
				pst1.setString(index++, item.getC_Port_State());
				if (!StringUtil.IsNullOrEmptyT(item.getC_Task_Category())) {
					pst1.setString(index++, item.getC_Task_Category());
				}
				pst1.addBatch();
			}
			pst1.executeBatch();
			pst1.clearBatch();
			
			//处理参数部分
			HashMap<String, String> paramMap=item.getTaskDynamicParams();
			// With an empty parameter map the existing T_T_PARAMS rows of this item are left as
			// they are; a null map would throw.
			if(!paramMap.isEmpty()){
				//删除当前项目相关的任务参数
				StringBuilder sb=new StringBuilder();
				// Parameters are keyed by plan code as C_TASK_ID and item code as c_ITEM_ID, and
				// narrowed by category when one is set.
				sb.append("delete from T_T_PARAMS where C_TASK_ID = ? and c_ITEM_ID=?");
				if (!StringUtil.IsNullOrEmptyT(item.getC_Task_Category())) {
					sb.append(" and C_TASK_CATEGORY=?");
				}
				pst2=conn.prepareStatement(sb.toString());
				pst2.setString(1, item.getC_PLAN_CODE());
				pst2.setString(2, item.getC_BizItem_Code());
				if (!StringUtil.IsNullOrEmptyT(item.getC_Task_Category())) {
					pst2.setString(3, item.getC_Task_Category());
				}
				pst2.execute();
				
				//重新插入；
				Set<Map.Entry<String, String>> set = paramMap.entrySet();
				Iterator<Map.Entry<String, String>> it =set.iterator();
				StringBuilder sb3=new StringBuilder();
				// Column list and placeholder list both gain the category only when it is
				// non-blank, giving five or six values per row.
				sb3.append("insert into  T_T_PARAMS(C_PARAM_ID,C_TASK_ID,c_ITEM_ID,C_CODE,C_VALUE");
                if (!StringUtil.IsNullOrEmptyT(item.getC_Task_Category())) {
                    sb3.append(", C_TASK_CATEGORY");
                }
                sb3.append(")");
				sb3.append(" values(?,?,?,?,?");
                if (!StringUtil.IsNullOrEmptyT(item.getC_Task_Category())) {
                    sb3.append(",?");
                }
                sb3.append(")");
				pst3=conn.prepareStatement(sb3.toString());
				while (it.hasNext()) {
					Map.Entry<String, String> entry = it.next();
					// Each parameter row takes a fresh id from the sequence named for T_T_PARAMS,
					// one call per entry on the open connection.
					pst3.setString(1, super.getSequenceNextNumber(conn, getSequanceName("T_T_PARAMS")));
					pst3.setString(2, item.getC_PLAN_CODE());
					pst3.setString(3, item.getC_BizItem_Code());
					pst3.setString(4, entry.getKey());
					pst3.setString(5, entry.getValue());
                    if (!StringUtil.IsNullOrEmptyT(item.getC_Task_Category())) {
                        pst3.setString(6, item.getC_Task_Category());
                    }
					pst3.addBatch();
				}
				
				pst3.executeBatch();
			}
			
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs0);
			closeStatementFinal(pst0);
			closeStatementFinal(pst2);
			closeStatementFinal(pst3);
			closeStatementFinal(pst4);
			closeResultSetFinal(rs);
			closeStatementFinal(pst, pst1);
			releaseConnection(conn);
		}
		return "";
	}

	/**
	 * 取调度方案Key-Value,用于树结构combobox的展示
	 * 
	 * @return 调度方案Key-Value
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public HashMap<String, String> getPlanKeyValue() throws ServiceException {
		// Builds a code-to-name map of all plans from getPlanSql; a repeated plan code keeps the
		// name of the last row read.
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		HashMap<String, String> hmKV = new HashMap<>();
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getPlanSql();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while (rs.next()) {
				hmKV.put(
						rs.getString(DispatchColumnName.c_PLAN_CODE.toString()),
						rs.getString(DispatchColumnName.c_PLAN_NAME.toString()));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return hmKV;
	}

	/**
	 * 取调度方案Key-Value,用于树结构combobox的展示
	 * 
	 * @param listKeys
	 *            调度方案主键字符串列表
	 * @return 按照字符串数组获取的调度方案Key-Value
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public HashMap<String, String> getPlanKeyValue(List<String> listKeys)
			throws ServiceException {
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		HashMap<String, String> hmKV = new HashMap<>();
		// The list is copied to an array because sqlOverLongCondition is called with an array
		// here, turning the keys into the single array parameter of getPlanByCodesSql.
		String[] keys = new String[listKeys.size()];
		keys = listKeys.toArray(keys);
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getPlanByCodesSql();
			pst = conn.prepareStatement(sql);
			pst.setArray(1,OraDbTool.newInstance().sqlOverLongCondition(keys, conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				hmKV.put(
						rs.getString(DispatchColumnName.c_PLAN_CODE.toString()),
						rs.getString(DispatchColumnName.c_PLAN_NAME.toString()));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return hmKV;
	}

	/**
	 * 获取方案节点信息(根据任务类型)
	 * 
	 * @param planCode
	 *            方案代码
	 * @param funCode
	 *            功能代码
	 * @param taskCategory
	 *            任务类型
	 * @return 节点数据集合
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public List<BasePojo> getPlanSubDetailItems(String planCode,
			String funCode, int index, String taskCategory)
			throws ServiceException {
		// Lists the nodes of one plan function limited to a task category; funCode goes both into
		// the SQL builder and into parameter 2. index is not used.
		List<BasePojo> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getPlanSubDetailItemsByCategory(funCode);
			pst = conn.prepareStatement(sql);
			pst.setArray(1,
					OraDbTool.newInstance().sqlOverLongCondition(planCode, conn));
			pst.setString(2, funCode);
			pst.setString(3, taskCategory);
			rs = pst.executeQuery();
			while (rs.next()) {
				DispatchItem item = new DispatchItem();
				item.setC_BizItem_Code(rs.getString("C_ITEM_CODE"));
				// C_SHOW_ITEM is filled with the raw item code here, unlike setPojo which prefixes
				// the parent code.
				item.setC_SHOW_ITEM(rs.getString("C_ITEM_CODE"));
				item.setC_BizItem_Code_P(rs.getString("C_ITEM_CODE_P"));
				item.setC_BizItem_Name(rs.getString("C_ITEM_NAME"));
				item.setC_Fun_Code(rs.getString("C_FUN_CODE"));
				item.setC_DATA_IDF(rs.getString("C_DATA_IDF"));
				item.setN_Order(rs.getInt("N_ORDER"));
				item.setC_HDAY_CODE(rs.getString("C_HDAY_CODE"));
				item.setN_DAYS_OFFSET(rs.getInt("N_DAYS_OFFSET"));
				item.setC_APPLY_PORT(rs.getString("C_APPLY_PORT"));
				list.add(item);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}
	/**
	 * 获取方案节点信息
	 * 
	 * @param planCode
	 *            方案代码
	 * @param funCode
	 *            功能代码
	 * @return 节点数据集合
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public List<BasePojo> getPlanSubDetailItems(String planCode,
			String funCode, int index)
					throws ServiceException {
		// Same as the category overload above minus the category filter: parameter 1 is the plan
		// array, parameter 2 the function code.
		List<BasePojo> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getPlanSubDetailItems(funCode);
			pst = conn.prepareStatement(sql);
			pst.setArray(1,
					OraDbTool.newInstance().sqlOverLongCondition(planCode, conn));
			pst.setString(2, funCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				DispatchItem item = new DispatchItem();
				item.setC_BizItem_Code(rs.getString("C_ITEM_CODE"));
				item.setC_SHOW_ITEM(rs.getString("C_ITEM_CODE"));
				item.setC_BizItem_Code_P(rs.getString("C_ITEM_CODE_P"));
				item.setC_BizItem_Name(rs.getString("C_ITEM_NAME"));
				item.setC_Fun_Code(rs.getString("C_FUN_CODE"));
				item.setC_DATA_IDF(rs.getString("C_DATA_IDF"));
				item.setN_Order(rs.getInt("N_ORDER"));
				item.setC_HDAY_CODE(rs.getString("C_HDAY_CODE"));
				item.setN_DAYS_OFFSET(rs.getInt("N_DAYS_OFFSET"));
				item.setC_APPLY_PORT(rs.getString("C_APPLY_PORT"));
				list.add(item);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 获取方案节点信息
	 *
	 * @param planCode
	 *            方案代码
	 * @param funCode
	 *            功能代码
	 * @return 节点数据集合
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public List<BasePojo> getSubItems(String planCode, String funCode, int index)
			throws ServiceException {
		// Lists nodes of a plan function from getSubItems, whose SQL takes the same three values
		// twice.
		List<BasePojo> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getSubItems();
			pst = conn.prepareStatement(sql);
			// Parameters 1-3 and 4-6 repeat index, plan array and function code in the same order;
			// each half gets its own array from sqlOverLongCondition.
			pst.setInt(1, index);
			pst.setArray(2,
					OraDbTool.newInstance().sqlOverLongCondition(planCode,
							conn));
			pst.setString(3, funCode);
			pst.setInt(4, index);
			pst.setArray(5,
					OraDbTool.newInstance().sqlOverLongCondition(planCode,
							conn));
			pst.setString(6, funCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				DispatchItem item = new DispatchItem();
				item.setC_BizItem_Code(rs.getString("C_ITEM_CODE"));
				item.setC_SHOW_ITEM(rs.getString("C_ITEM_CODE"));
				item.setC_BizItem_Code_P(rs.getString("C_ITEM_CODE_P"));
				item.setC_BizItem_Name(rs.getString("C_ITEM_NAME"));
				item.setC_Fun_Code(rs.getString("C_FUN_CODE"));
				item.setC_DATA_IDF(rs.getString("C_DATA_IDF"));
				item.setN_Order(rs.getInt("N_ORDER"));
				item.setC_HDAY_CODE(rs.getString("C_HDAY_CODE"));
				item.setN_DAYS_OFFSET(rs.getInt("N_DAYS_OFFSET"));
				item.setC_APPLY_PORT(rs.getString("C_APPLY_PORT"));
				list.add(item);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 取方案的功能代码
	 * 
	 * @param planCode
	 *            方案代码
	 * @return 功能代码及名称
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public List<DispatchManager> getFunCodeByPlan(String planCode)
			throws ServiceException {
		// Returns the distinct functions of a plan as DispatchManager objects holding code and
		// name, in order of first appearance.
		HashMap<String, String> map = new HashMap<>();
		List<DispatchManager> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		DispatchManager pojo = null;
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getFunCodeByPlan();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				// map serves only as a seen-set; a function code already seen is skipped, so its
				// first name read is kept.
				if (!map.containsKey(rs.getString("C_FUN_CODE"))) {
					pojo = new DispatchManager();
					pojo.setC_ITEM_CODE(rs.getString("C_FUN_CODE"));
					pojo.setC_ITEM_NAME(rs.getString("C_FUN_NAME"));
					list.add(pojo);

					map.put(rs.getString("C_FUN_CODE"),
							rs.getString("C_FUN_CODE"));
				}
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}
	/**
	 * 获取所有起用的方案
	 * 
	 * @return 方案节点集合
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public List<DispatchItem> getAllEnablePlanInfo()
	{
		// Returns every node of every enabled plan visible to the current user as flat
		// DispatchItems, one per row.
		List<DispatchItem> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		DispatchItem pojo = null;
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getAllEnablePlanInfo();
			pst = conn.prepareStatement(sql);
			pst.setString(1, AppContext.getInstance().getUserCode());
			rs = pst.executeQuery();
			while (rs.next()) {
				pojo = new DispatchItem();
				pojo.setC_PLAN_CODE(rs.getString("C_PLAN_CODE"));
				pojo.setC_Plan_Name(rs.getString("C_PLAN_NAME"));
				pojo.setC_Fun_Code(rs.getString("C_FUN_CODE"));
				pojo.setN_Plan_Order(rs.getInt("N_PLAN_ORDER"));
				pojo.setN_Order(rs.getInt("N_ORDER"));
				pojo.setC_DATA_IDF(rs.getString("C_DATA_IDF"));
				pojo.setC_BizItem_Code(rs.getString("C_ITEM_CODE"));
				pojo.setC_BizItem_Name(rs.getString("C_ITEM_NAME"));
				pojo.setC_VIEW_USER(rs.getString("C_VIEW_USER"));
				pojo.setN_Shared(rs.getInt("N_SHARED"));
				pojo.setN_Enable(rs.getInt("N_ENABLE"));
				pojo.setC_HDAY_CODE(rs.getString("C_HDAY_CODE"));
				pojo.setN_DAYS_OFFSET(rs.getInt("N_DAYS_OFFSET"));
				pojo.setC_Enable_Monitor(rs.getString("C_ENABLE_MONITOR"));
				pojo.setC_APPLY_PORT(rs.getString("C_APPLY_PORT"));
				pojo.setC_Task_Category(rs.getString("C_TASK_CATEGORY"));
				pojo.setModifier(rs.getString("C_UPDATE_BY"));
				pojo.setModifyDate(rs.getString("C_UPDATE_TIME"));
				list.add(pojo);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 判断方案是否正在使用
	 * 
	 * @param planCode
	 *            方案代码
	 * @return
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public boolean checkPlanEnable(String planCode) throws ServiceException {
		// True when getUsedPlanSql yields at least one row for the plan, false otherwise.
		Connection conn = null;
		boolean bCheck = false;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getUsedPlanSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			if (rs.next()) {
				bCheck = true;
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return bCheck;
	}

	/**
	 * 获取自动执行任务
	 * 
	 * @param planCode
	 *            方案代码
	 * @return 节点名称
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public LinkedHashMap<String, List<String>> getAutoExecuteItems(
			String planCode) throws ServiceException {
		// Groups auto-execute node codes by FUN_CODE_N_SHARED, keeping groups in order of first
		// appearance.
		Connection conn = null;
		LinkedHashMap<String, List<String>> listMap = new LinkedHashMap<>();
		List<String> list = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getAutoExecuteSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				// N_SHARED is read as a string to build the key; rows (F,0,A), (F,0,B) and (G,1,C)
				// give {"F_0":[A,B], "G_1":[C]}.
				if (listMap.containsKey(rs.getString("C_FUN_CODE") + "_" + rs.getString("N_SHARED"))) {
					list = listMap.get(rs.getString("C_FUN_CODE") + "_" + rs.getString("N_SHARED"));
				} else {
					list = new ArrayList<>();
					listMap.put(rs.getString("C_FUN_CODE") + "_" + rs.getString("N_SHARED"), list);
				}
				list.add(rs.getString("C_ITEM_CODE"));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return listMap;
	}   

	/**
	 * 添加任务节点参数
	 * 
	 * @param dispatch
	 *            方案节点数据
	 * @param conn
	 *            JDBC连接
	 * @throws ServiceException
	 *             处理过程中的异常
	 */
	public void insertTaskItemParam(DispatchManager dispatch,Connection conn) {
		// Replaces the dynamic parameters of one node on the caller's connection; nothing is
		// committed here.
		PreparedStatement pst2=null,pst3=null;
		HashMap<String, String> paramMap=dispatch.getTaskDynamicParams();
		try{
		// With an empty map nothing is deleted or inserted; a null map from getTaskDynamicParams
		// would throw before the try.
		if(!paramMap.isEmpty()){
			//删除当前项目相关的任务参数
			StringBuilder sb=new StringBuilder();
			sb.append("delete from T_T_PARAMS where C_TASK_ID = ? and C_ITEM_ID = ? ");
			if (!StringUtil.IsNullOrEmptyT(dispatch.getC_Task_Category())) {
			     sb.append(" AND C_TASK_CATEGORY = ? ");
			 }
			pst2=conn.prepareStatement(sb.toString());
			pst2.setString(1, dispatch.getC_PLAN_CODE());
			// The node is identified by plan code and getC_ITEM_CODE(), not by a business item
			// code as in saveDetailItems.
			pst2.setString(2, dispatch.getC_ITEM_CODE());
			if (!StringUtil.IsNullOrEmptyT(dispatch.getC_Task_Category())) {
			     pst2.setString(3, dispatch.getC_Task_Category());
			 }
			
			pst2.execute();

				// 重新插入；
				Set<Map.Entry<String, String>> set = paramMap.entrySet();
				Iterator<Map.Entry<String, String>> it = set.iterator();
				StringBuilder sb2 = new StringBuilder();
				sb2.append("insert into  T_T_PARAMS(C_PARAM_ID,C_TASK_ID,C_ITEM_ID,C_CODE,C_VALUE ");
				if (!StringUtil.IsNullOrEmptyT(dispatch.getC_Task_Category())) {
				     sb2.append(",C_TASK_CATEGORY ");
				 }
				sb2.append(")");
				sb2.append(" values(?,?,?,?,?");
				if (!StringUtil.IsNullOrEmptyT(dispatch.getC_Task_Category())) {
				     sb2.append(",? ");
				 }
				sb2.append(")");
				pst3 = conn.prepareStatement(sb2.toString());
				while (it.hasNext()) {
					Map.Entry<String, String> entry = it.next();
					pst3.setString(1, super.getSequenceNextNumber(conn, getSequanceName("T_T_PARAMS")));
					pst3.setString(2, dispatch.getC_PLAN_CODE());
					pst3.setString(3, dispatch.getC_ITEM_CODE());
					pst3.setString(4, entry.getKey());
					// A null or empty value is stored as a single space; the key is stored
					// unchanged.
					pst3.setString(5, StringUtil.IsNullOrEmpty(entry.getValue())?" ":entry.getValue());
					if (!StringUtil.IsNullOrEmptyT(dispatch.getC_Task_Category())) {
					     pst3.setString(6, dispatch.getC_Task_Category());
					 }
					pst3.addBatch();
				}

				pst3.executeBatch();
			}         
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeStatementFinal(pst2);
			closeStatementFinal(pst3);
		}
	}

	/**
	 * 这是插入节点和用户的相关信息
	 * @param viewUsers 查看用户主键拼接的字串
	 * @param executeUser 执行用户拼接的字串
	 * @param funCode	功能代码
	 * @param idRela	变更用户主键
	 * @param planCode	方案代码
	 * @param bizItemRela	节点关联字段
	 * @param conn	JDBC连接
	 */
	public void insertDipacthRelaN2(String viewUsers,
			String executeUser, String funCode, String idRela, String planCode,
			String bizItemRela,Connection conn) {
		// Builds one relation item per pair of view user and execute user, then inserts them
		// through insertDipacthRelaN on the caller's connection.
		String[] viewUserArr=viewUsers.split("\\|");
		// Both strings are '|'-joined lists; "a|b" and "x|y" give four items. An empty string
		// splits to one empty element, so it still produces rows.
		String[] exeUserAgg=executeUser.split("\\|");
		List<DispatchItem> itemList = new ArrayList<>();
		for(String viewUser:viewUserArr){
			for(String execUser:exeUserAgg){
				DispatchItem item = new DispatchItem();
				item.setC_EXE_USER(execUser);
				item.setC_IDEN_RELA(idRela);
				item.setC_PLAN_CODE(planCode);
				item.setC_BizItem_Rela(bizItemRela);
				item.setC_Fun_Code(funCode);
				// The function code fills both the function and the business item code of each
				// generated item.
				item.setC_BizItem_Code(funCode);
				item.setC_VIEW_USER(viewUser);
				itemList.add(item);
			}
		}
		insertDipacthRelaN(itemList, conn);
	}

	// 插入节点和用户的相关信息
	public void insertDipacthRelaN(List<DispatchItem> itemList,Connection conn) {
		// Inserts user-relation rows on the caller's connection after collapsing duplicates;
		// commit is left to the caller.
		PreparedStatement pst = null;
		PreparedStatement pst_param=null,pst_param_del=null;

		String sql = "";
		try {
			sql = sqlbuilder.insertDipacthRelaN();
			pst = conn.prepareStatement(sql);

            // Items are copied into DispatchUserObj so that List.contains uses its equals, which
            // compares all six fields ignoring case.
            List<DispatchUserObj> userObjList = new ArrayList<>();
            for (DispatchItem item : itemList) {
                DispatchUserObj obj = new DispatchUserObj();
                obj.setC_BIZITEM_RELA(item.getC_BizItem_Rela());
                obj.setC_EXE_USER(item.getC_EXE_USER());
                obj.setC_FUN_CODE(item.getC_Fun_Code());
                obj.setC_IDEN_RELA(item.getC_IDEN_RELA());
                obj.setC_VIEW_USER(item.getC_VIEW_USER());
                obj.setC_PLAN_CODE(item.getC_PLAN_CODE());
                // contains is a linear scan, so de-duplication costs grows with the square of the
                // item count.
                if (!userObjList.contains(obj)) {
                    userObjList.add(obj);
                }

            }
			for (DispatchUserObj item : userObjList) {
				int index = 1;
				// Order follows insertDipacthRelaN SQL: identity relation, plan, function, execute
				// user, view user, item relation.
				pst.setString(index++, item.getC_IDEN_RELA());
				pst.setString(index++, item.getC_PLAN_CODE());
				pst.setString(index++, item.getC_FUN_CODE());
				pst.setString(index++, item.getC_EXE_USER());
				pst.setString(index++, item.getC_VIEW_USER());
				pst.setString(index++, item.getC_BIZITEM_RELA());
				pst.addBatch();
			}
			pst.executeBatch();
			pst.clearBatch();
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeStatementFinal(pst);
			closeStatementFinal(pst_param_del);
			closeStatementFinal(pst_param);
		}
	}
	/**
	 * Key of one user-relation row, used only to drop duplicates before the batch insert.
	 */
	static class DispatchUserObj
	{
		String c_IDEN_RELA;
		String c_PLAN_CODE;
		String c_FUN_CODE;
		String c_BIZITEM_RELA;
		String c_EXE_USER;
		String c_VIEW_USER;

		public String getC_IDEN_RELA() {
			return c_IDEN_RELA;
		}

		public void setC_IDEN_RELA(String c_IDEN_RELA) {
			this.c_IDEN_RELA = c_IDEN_RELA;
		}

		public String getC_PLAN_CODE() {
			return c_PLAN_CODE;
		}

		public void setC_PLAN_CODE(String c_PLAN_CODE) {
			this.c_PLAN_CODE = c_PLAN_CODE;
		}

		public String getC_FUN_CODE() {
			return c_FUN_CODE;
		}

		public void setC_FUN_CODE(String c_FUN_CODE) {
			this.c_FUN_CODE = c_FUN_CODE;
		}

		public String getC_BIZITEM_RELA() {
			return c_BIZITEM_RELA;
		}

		public void setC_BIZITEM_RELA(String c_BIZITEM_RELA) {
			this.c_BIZITEM_RELA = c_BIZITEM_RELA;
		}

		public String getC_EXE_USER() {
			return c_EXE_USER;
		}

		public void setC_EXE_USER(String c_EXE_USER) {
			this.c_EXE_USER = c_EXE_USER;
		}

		public String getC_VIEW_USER() {
			return c_VIEW_USER;
		}

		public void setC_VIEW_USER(String c_VIEW_USER) {
			this.c_VIEW_USER = c_VIEW_USER;
		}

		// 重写equals hashcode方法，确保不重复
		@Override
		public int hashCode() {
			// Combines the six fields with the usual multiply-by-31 scheme, null counted as 0.
			final int prime = 31;
			int result = 1;
			result = prime
					* result
					+ ((c_BIZITEM_RELA == null) ? 0 : c_BIZITEM_RELA.hashCode());
			result = prime * result
					+ ((c_EXE_USER == null) ? 0 : c_EXE_USER.hashCode());
			result = prime * result
					+ ((c_FUN_CODE == null) ? 0 : c_FUN_CODE.hashCode());
			result = prime * result
					+ ((c_IDEN_RELA == null) ? 0 : c_IDEN_RELA.hashCode());
			result = prime * result
					+ ((c_PLAN_CODE == null) ? 0 : c_PLAN_CODE.hashCode());
			result = prime * result
					+ ((c_VIEW_USER == null) ? 0 : c_VIEW_USER.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			// Two objects are equal when each of the six fields is null on both sides or equal
			// ignoring case; for example plan "p1" and "P1" match.
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			DispatchUserObj other = (DispatchUserObj) obj;
			if (c_BIZITEM_RELA == null) {
				if (other.c_BIZITEM_RELA != null)
					return false;
			} else if (!c_BIZITEM_RELA.equalsIgnoreCase(other.c_BIZITEM_RELA))
				return false;
			if (c_EXE_USER == null) {
				if (other.c_EXE_USER != null)
					return false;
			} else if (!c_EXE_USER.equalsIgnoreCase(other.c_EXE_USER))
				return false;
			if (c_FUN_CODE == null) {
				if (other.c_FUN_CODE != null)
					return false;
			} else if (!c_FUN_CODE.equalsIgnoreCase(other.c_FUN_CODE))
				return false;
			if (c_IDEN_RELA == null) {
				if (other.c_IDEN_RELA != null)
					return false;
			} else if (!c_IDEN_RELA.equalsIgnoreCase(other.c_IDEN_RELA))
				return false;
			if (c_PLAN_CODE == null) {
				if (other.c_PLAN_CODE != null)
					return false;
			} else if (!c_PLAN_CODE.equalsIgnoreCase(other.c_PLAN_CODE))
				return false;
			if (c_VIEW_USER == null) {
				if (other.c_VIEW_USER != null)
					return false;
			} else if (!c_VIEW_USER.equalsIgnoreCase(other.c_VIEW_USER))
				return false;
			return true;
		}
	}

	/**
	 * Runs insertPlanDataDimension in a transaction on a new connection and commits it.
	 */
	public void dynamicInsertDataDimension(String planCode,
			Map<String, String> planDataDimension) {
		Connection conn = null; 
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			insertPlanDataDimension(planCode, planDataDimension, conn);
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			releaseConnection(conn);
		}
	}
	
	/**
	 * Deletes all data-dimension rows of the plan on the caller's connection, without committing.
	 */
	public void deletePlanDataDimension(String planCode, Connection conn)
    {
		PreparedStatement pst_param_del = null;
		 String delParamSql = sqlbuilder.getDelPlanRelaParamSql();
			try {
				pst_param_del = conn.prepareStatement(delParamSql);
				pst_param_del.setString(1, planCode);
				pst_param_del.execute();
			} catch (Exception e) {
				throw new ServiceException(e);
			}finally{
				closeStatementFinal(pst_param_del);
			}
    }
	
	/**
	 * Replaces every dimension row of the plan with the given values, de-duplicated, on the
	 * caller's connection.
	 */
	public void insertPlanDataDimension(String planCode,
			Map<String, String> planDataDimension,Connection conn) {
		PreparedStatement pst_param=null,pst_param_del=null;
		List<ParamObj> objList=new ArrayList<>();
		Set<Map.Entry<String, String>> entrySet = planDataDimension.entrySet();
		Iterator<Map.Entry<String, String>> it = entrySet.iterator();
		while(it.hasNext()){
			Map.Entry<String, String> entry = it.next();
			String cType = entry.getKey();
			String dataStr = entry.getValue();
			// A blank value skips its type entirely, so that type contributes no rows.
			if (StringUtil.IsNullOrEmptyT(dataStr))
				continue;
			String[] dataArr = dataStr.split("\\|");
			for(String data:dataArr){
				ParamObj obj = new ParamObj();
				obj.setC_PLAN_CODE(planCode);
				obj.setC_PORT_CODE(data);
				// De-duplication ignores case, so {"0":"P1|P2|p1"} yields only P1 and P2; the
				// first spelling seen is the one stored.
				obj.setC_TYPE(cType);
				if (!objList.contains(obj))
					objList.add(obj);
			}
		}
		
		try {
		    String delParamSql = sqlbuilder.getDelPlanRelaParamSql();
			pst_param_del = conn.prepareStatement(delParamSql);
		    pst_param_del.setString(1, planCode);
		    // The delete always runs, so a map whose values are all blank leaves the plan with no
		    // dimension rows at all.
		    pst_param_del.execute();
		    if (objList.size() > 0) {
			    String paramSql = "insert into T_S_WF_RELA_PARAM (C_PORT_CODE,C_PLAN_CODE,C_TYPE) values(?,?,?)";
				pst_param = conn.prepareStatement(paramSql);
				for (ParamObj param : objList) {
					pst_param.setString(1, param.getC_PORT_CODE());
					pst_param.setString(2, param.getC_PLAN_CODE());
					pst_param.setString(3, param.getC_TYPE());
					pst_param.addBatch();
				}
				pst_param.executeBatch();
				pst_param.clearBatch();
			}
		} catch (Exception e) {
			throw new ServiceException(e);
		}finally{
			closeStatementFinal(pst_param_del);
			closeStatementFinal(pst_param);
		}
	}

	/**
	 * Key of one T_S_WF_RELA_PARAM row: plan, code and type, compared case-insensitively in
	 * equals.
	 */
	static class ParamObj {
		String c_PLAN_CODE;
		String c_PORT_CODE;
		String c_TYPE;

		public String getC_PLAN_CODE() {
			return c_PLAN_CODE;
		}

		public void setC_PLAN_CODE(String c_PLAN_CODE) {
			this.c_PLAN_CODE = c_PLAN_CODE;
		}

		public String getC_PORT_CODE() {
			return c_PORT_CODE;
		}

		public void setC_PORT_CODE(String c_PORT_CODE) {
			this.c_PORT_CODE = c_PORT_CODE;
		}
		
		public String getC_TYPE() {
			return c_TYPE;
		}

		public void setC_TYPE(String c_TYPE) {
			this.c_TYPE = c_TYPE;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((c_PLAN_CODE == null) ? 0 : c_PLAN_CODE.hashCode());
			result = prime * result
					+ ((c_PORT_CODE == null) ? 0 : c_PORT_CODE.hashCode());
			result = prime * result
					+ ((c_TYPE == null) ? 0 : c_TYPE.hashCode());
			return result;
		}

		/**
		 * Equal when plan code, port code and type each match ignoring case or are both null.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ParamObj other = (ParamObj) obj;
			if (c_PLAN_CODE == null) {
				if (other.c_PLAN_CODE != null)
					return false;
			} else if (!c_PLAN_CODE.equalsIgnoreCase(other.c_PLAN_CODE))
				return false;
			if (c_PORT_CODE == null) {
				if (other.c_PORT_CODE != null)
					return false;
			} else if (!c_PORT_CODE.equalsIgnoreCase(other.c_PORT_CODE))
				return false;
			if (c_TYPE == null) {
				if (other.c_TYPE != null)
					return false;
			} else if (!c_TYPE.equalsIgnoreCase(other.c_TYPE))
				return false;
			return true;
		}

	}
	/**
	 * Inserts one relation row per item as given, including its port code, with no de-duplication;
	 * runs on the caller's connection.
	 */
	public void insertDipacthRela(List<DispatchItem> itemList,Connection conn) {
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = sqlbuilder.insertDipacthRela();
			pst = conn.prepareStatement(sql);

			for (DispatchItem item : itemList) {
				int index = 1;
				pst.setString(index++, item.getC_IDEN_RELA());
				pst.setString(index++, item.getC_PORT_CODE());
				pst.setString(index++, item.getC_PLAN_CODE());
				pst.setString(index++, item.getC_Fun_Code());
				pst.setString(index++, item.getC_EXE_USER());
				pst.setString(index++, item.getC_VIEW_USER());
				pst.setString(index++, item.getC_BizItem_Rela());
				pst.addBatch();
			}
			pst.executeBatch();
			pst.clearBatch();
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeStatementFinal(pst);
		}
	}

    /**
     * Returns the C_PORT_CODE column of every row produced by buildGetAllPortCodesByPlanCode, in
     * query order.
     */
    public List<String> getAllPortCodesByPlanCode(String planCode) {
        List<String> portCodes = new ArrayList<>();
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = sqlbuilder.buildGetAllPortCodesByPlanCode();
            pst = conn.prepareStatement(sql);
            pst.setString(1, planCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                portCodes.add(rs.getString("C_PORT_CODE"));
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return portCodes;
    }

	/**
	 * 获取方案根节点的端口状态
	 * 
	 * @param planCode
	 * @return
	 */
	public String getPlanPortState(String planCode) {
		// Reads the distinct port states of the plan's root rows; if several exist the last one
		// read is returned, and "" when there is none.
		String portState = "";
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = "select distinct t.c_port_state from t_s_wf_dispatch t where t.c_plan_code = ? and t.c_item_code_p = '[root]'";
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				portState = rs.getString("C_PORT_STATE");
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return portState;
	}

	/**
	 * 获取方案应用的数据维度数据(mvc版)
	 * 
	 * @param planCode
	 *            方案代码
	 * @return 方案应用的数据维度
	 */
	public HashMap<String, String> getPortCodeByPlanForMVC(String planCode) {
		// Maps each dimension code of the plan to its name; a repeated code keeps the last name
		// read.
		HashMap<String, String> list = new HashMap<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getPortCodeByPlan();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				list.put(rs.getString("C_PORT_CODE"),rs.getString("C_PORT_NAME"));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 获取方案的查看用户
	 * 
	 * @param planCode
	 *            方案代码
	 * @return 方案的查看用户
	 */
	public HashMap<String, String> getViewUserByPlan(String planCode) {
		// Maps each view user code to the user name; repeated users collapse to one entry.
		HashMap<String, String> list = new HashMap<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = sqlbuilder.getViewUserByPlan();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				list.put(rs.getString("C_VIEW_USER"), rs.getString("C_USER_NAME"));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst); 
			releaseConnection(conn);
		}
		return list;
	}

	public List<String> getExeUserStr(DispatchItem item) {
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		List<String> exeUserList = new ArrayList<>();

		try {
			conn = this.loadNewConnection();
			sql = sqlbuilder.getExeUserStr();
			pst = conn.prepareStatement(sql);
			// Order is plan code, shared flag, function code, which differs from
			// getExeUserByPlanAndFun, so the builder's SQL must list them in this order.
			pst.setString(1, item.getC_PLAN_CODE());
			pst.setInt(2, item.getN_Shared());
			pst.setString(3, item.getC_Fun_Code());
			rs = pst.executeQuery();
			while (rs.next()) {
				exeUserList.add(rs.getString("c_exe_user"));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return exeUserList; 
	}
	
    /**
     * Returns execute user codes for one plan and function, one per row, duplicates kept if the
     * query yields them.
     */
    public List<String> getExeUserByPlanAndFun(String planCode, String funCode) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        String sql = "";
        List<String> exeUserList = new ArrayList<>();
        try {
            conn = this.loadNewConnection();
            sql = sqlbuilder.getExeUserByPlanAndFun();
            pst = conn.prepareStatement(sql);
            pst.setString(1, planCode);
            pst.setString(2, funCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                exeUserList.add(rs.getString("c_exe_user"));
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return exeUserList; 
    }

	public Map<String, List<DispatchManager>> getAllDispatchManagerWithoutNavi() {
		// Groups node rows of all plans by plan code; each plan's list keeps the row order of the
		// query.
		Map<String, List<DispatchManager>> resultMap = new HashMap<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql=sqlbuilder.getAllPlanWithoutNavi();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()){
				String planCode = rs.getString("C_PLAN_CODE");
				if (!resultMap.containsKey(planCode)) {
					resultMap.put(planCode, new ArrayList<DispatchManager>());
				}
				DispatchManager pojo = new DispatchManager();
				pojo.setC_PLAN_CODE(planCode);
				pojo.setC_PLAN_NAME(rs.getString("C_PLAN_NAME"));
				pojo.setC_ITEM_CODE(rs.getString("C_ITEM_CODE"));
				pojo.setC_ITEM_NAME(rs.getString("C_ITEM_NAME"));
				pojo.setModifier(rs.getString("C_UPDATE_BY"));			
				pojo.setC_Task_Category(rs.getString("C_TASK_CATEGORY"));

				resultMap.get(planCode).add(pojo);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resultMap;
	}
	
	//通过方案编码获取项目
	public Map<String, List<DispatchManager>> getAllDispatchManagerWithoutNavi(String planCode) {
		// Same mapping as the overload above for one plan; every row is filed under the passed
		// planCode, and with no rows the map stays empty.
		Map<String, List<DispatchManager>> resultMap = new HashMap<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql=sqlbuilder.getSpecPlanWithoutNavi();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while(rs.next()){
				if (!resultMap.containsKey(planCode)) {
					resultMap.put(planCode, new ArrayList<DispatchManager>());
				}
				DispatchManager pojo = new DispatchManager();
				pojo.setC_PLAN_CODE(planCode);
				pojo.setC_PLAN_NAME(rs.getString("C_PLAN_NAME"));
				pojo.setC_ITEM_CODE(rs.getString("C_ITEM_CODE"));
				pojo.setC_ITEM_NAME(rs.getString("C_ITEM_NAME"));
				pojo.setModifier(rs.getString("C_UPDATE_BY"));			
				pojo.setC_Task_Category(rs.getString("C_TASK_CATEGORY"));

				resultMap.get(planCode).add(pojo);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resultMap;
	}
    
    /**
     * 加载定时任务的任务及方案
     * @return
     */
    public List<DispatchManager> initTimedTask(){
        // Loads timed-task entries; C_CODE fills the plan code and C_USER_ID the modifier, so
        // these columns carry different meanings than in the other queries.
        List<DispatchManager> list=new ArrayList<>();
        Connection conn=null;
        ResultSet rs=null;
        PreparedStatement pst =null;
        String sql="";
        try {
            conn=loadNewConnection();
            sql=sqlbuilder.initTimedTask();
            pst=conn.prepareStatement(sql);
            rs=pst.executeQuery();
            while(rs.next()){
            	DispatchManager pojo=new DispatchManager();
            	pojo.setC_AUTO_EXECUTE(rs.getString("C_AUTO_EXECUTE"));
            	pojo.setC_PLAN_CODE(rs.getString("C_CODE"));
            	pojo.setC_PLAN_NAME(rs.getString("C_NAME"));
            	pojo.setN_ENABLE(rs.getInt("N_ENABLE"));
            	pojo.setC_HDAY_CODE(rs.getString("C_HDAY_CODE"));
            	pojo.setModifier(rs.getString("C_USER_ID"));
            	list.add(pojo);
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    	return list;
    }
    
    /**
     * 通过方案代码获取方案项目信息
     * @param planCode
     * @return
     */
    public List<BasePojo> getDispatchManagerByPlanCode(String planCode){
        Connection conn=null;
        ResultSet rs=null;
        PreparedStatement pst =null;
        String sql="";
        List<BasePojo> result=new ArrayList<BasePojo>();
        ResultSetTools rsTools = null;
        try {
        	// ResultSetTools is built per call and handed to setResultSet, which maps each row
        	// onto a new DispatchManager by column.
        	rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn=loadNewConnection();
            sql=sqlbuilder.getDispatchItemByPlanCode();
            pst=conn.prepareStatement(sql);
            pst.setString(1, planCode);
            rs=pst.executeQuery();
            while(rs.next()){
	            BasePojo t=setResultSet(rsTools, rs, DispatchManager.class);
	        	result.add(t);
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    	return result;
    }

    
    /**
     * 根据方案代码和项目代码获取方案项目信息
     * @param planCode
     * @param itemCode
     * @return
     */
    public List<BasePojo> getDispatchManagerByPlanCodeAndItemCode(String planCode,String itemCode){
        // Same generic row mapping as getDispatchManagerByPlanCode, narrowed by plan code and item
        // code.
        Connection conn=null;
        ResultSet rs=null;
        PreparedStatement pst =null;
        String sql="";
        List<BasePojo> result=new ArrayList<BasePojo>();
        ResultSetTools rsTools = null;
        try {
        	rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn=loadNewConnection();
            sql=sqlbuilder.getDispatchManagerByPlanCodeAndItemCode();
            pst=conn.prepareStatement(sql);
            pst.setString(1, planCode);
            pst.setString(2, itemCode);
            rs=pst.executeQuery();
            while(rs.next()){
	            BasePojo t=setResultSet(rsTools, rs, DispatchManager.class);
	        	result.add(t);
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    	return result;
    }
    
    /**
     * 通过方案代码获取端口
     * @param planCode
     * @return
     */
    public ArrayList<String> getDataDimensionParamByPlanCode(String planCode){
    	 ArrayList<String> list=new ArrayList<>();
         Connection conn=null;
         ResultSet rs=null;
         PreparedStatement pst =null;
         String sql="";
         try {
             conn=loadNewConnection();
             // Distinct port codes of every type configured for the plan.
             sql="select distinct C_PORT_CODE from t_s_Wf_Rela_PARAM where c_plan_code=?";
             pst=conn.prepareStatement(sql);
             pst.setString(1, planCode);
             rs=pst.executeQuery();
             while(rs.next()){
            	 list.add(rs.getString("C_PORT_CODE"));
             }
         } catch (Exception ex) {
             throw new ServiceException(ex);
         } finally {
             closeResultSetFinal(rs);
             closeStatementFinal(pst);
             releaseConnection(conn);
         }
     	return list;
    }
    
    /**
     * 根据方案编码获取端口类型
     * @param planCode
     * @return
     */
    public ArrayList<String> getDataTypeByPlanCode(String planCode){
   	 ArrayList<String> list=new ArrayList<>();
        Connection conn=null;
        ResultSet rs=null;
        PreparedStatement pst =null;
        String sql="";
        try {
            conn=loadNewConnection();
            // Distinct dimension types configured for the plan, so each type appears once.
            sql="select distinct C_TYPE from t_s_Wf_Rela_PARAM where c_plan_code=?";
            pst=conn.prepareStatement(sql);
            pst.setString(1, planCode);
            rs=pst.executeQuery();
            while(rs.next()){
           	 list.add(rs.getString("C_TYPE"));
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    	return list;
   }
    
    /**
     * 根据方案编码和类型获取端口代码
     * @param planCode
     * @param type
     * @return
     */
    public ArrayList<String> getDataDimensionParamByPlanAndType(String planCode,String type){
   	 ArrayList<String> list=new ArrayList<>();
        Connection conn=null;
        ResultSet rs=null;
        PreparedStatement pst =null;
        String sql="";
        try {
            conn=loadNewConnection();
            // Distinct port codes of one dimension type, e.g. only the codes stored with type "0".
            sql="select distinct C_PORT_CODE from t_s_Wf_Rela_PARAM where c_plan_code=? and c_type = ?";
            pst=conn.prepareStatement(sql);
            pst.setString(1, planCode);
            pst.setString(2, type);
            rs=pst.executeQuery();
            while(rs.next()){
           	 list.add(rs.getString("C_PORT_CODE"));
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    	return list;
   }
    
    /**
     * 根据方案编码和项目代码获取任务参数
     * @param planCode
     * @param itemCode
     * @return
     */
    public HashMap<String, String> getItemPraraByPlanAndItemCode(String planCode,String itemCode){
    	HashMap<String, String> map=new HashMap<>();
    	Connection conn=null;
        ResultSet rs=null;
        PreparedStatement pst =null;
        String sql="";
        try {
            conn=loadNewConnection();
            // Maps parameter code to value for a plan and item; the category is not filtered, so
            // if two categories hold the same code the last row read wins.
            sql="select * from T_T_PARAMS where C_TASK_ID=? and c_item_ID=?";
            pst=conn.prepareStatement(sql);
            pst.setString(1, planCode);
            pst.setString(2, itemCode);
            rs=pst.executeQuery();
            while(rs.next()){
           	 map.put(rs.getString("C_CODE"),rs.getString("C_VALUE"));
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    	return map;
   }
    
    /**
     * 获取所有项目的对应系统代码
     * @return
     */
    public Map<String, String> getAllTaskSysId(){
    	Map<String, String> map=new HashMap<>();
    	Connection conn=null;
        ResultSet rs=null;
        PreparedStatement pst =null;
        String sql="";
        try {
            conn=loadNewConnection();
            // Reads the whole T_T_ITEM table into an item-id-to-system-id map.
            sql="select * from T_T_ITEM ";
            pst=conn.prepareStatement(sql);
            rs=pst.executeQuery();
            while(rs.next()){
           	 map.put(rs.getString("C_ITEM_ID"),rs.getString("C_SYS_ID"));
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    	return map;
    }
    
	/**
	 * Groups nodes under their plans: one DispatchManager per distinct code_name pair, each with a
	 * list of its node code and name.
	 */
	public List<BasePojo> getDispatchers(String planCode){
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		List<BasePojo> result = new ArrayList<BasePojo>();
		try{
			conn = loadNewConnection();
			sql = sqlbuilder.getDispatchersSql(planCode);
			pst = conn.prepareStatement(sql);
			// getDispatchersSql receives planCode too, and a parameter is bound only when it is
			// non-blank, so the builder must add the placeholder under the same condition.
			if(!StringUtil.IsNullOrEmptyT(planCode)){
				pst.setString(1, planCode);
			}
			rs = pst.executeQuery();
			Map<String,DispatchManager> map = new HashMap<>();
			while(rs.next()){
				String pCode = rs.getString("C_PLAN_CODE");
				String planName = rs.getString("C_PLAN_NAME");
				// The grouping key joins code and name, so a plan code appearing with two names
				// gives two separate entries.
				String key = pCode+"_"+planName;
				// Insertion into result happens only on the first row of a key, so plans appear in
				// order of first appearance and later rows only add nodes.
				if(!map.containsKey(key)){
					DispatchManager obj = new DispatchManager();
					obj.setC_PLAN_CODE(pCode);
					obj.setC_PLAN_NAME(planName);
					result.add(obj);
					map.put(key, obj);
					DispatchItem dispItem = new DispatchItem();
					dispItem.setC_BizItem_Code(rs.getString("c_item_code"));
					dispItem.setC_BizItem_Name(rs.getString("c_item_name"));
					if(obj.getDisItemList()==null){
						obj.setDisItemList(new ArrayList<DispatchItem>());
					}
					obj.getDisItemList().add(dispItem);
				}else{
					DispatchManager obj = map.get(key);
					DispatchItem dispItem = new DispatchItem();
					dispItem.setC_BizItem_Code(rs.getString("c_item_code"));
					dispItem.setC_BizItem_Name(rs.getString("c_item_name"));
					if(obj.getDisItemList()==null){
						obj.setDisItemList(new ArrayList<DispatchItem>());
					}
					obj.getDisItemList().add(dispItem);	
				}
			}
		}catch (Exception ex) {
			throw new ServiceException(ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 获取自动执行任务（任务类型）
	 *
	 * @param planCode 方案代码
	 * @param taskCategory 任务类型
	 * @return 系统函数_节点名称映射 （一个系统函数可能对应多个节点）
	 */
	public LinkedHashMap<String, List<String>> getAutoExecuteItemsWithCategory(
			String planCode, String taskCategory) {
		// Groups auto-execute nodes of one plan and category by FUN_CODE_N_SHARED, with sysInit
		// nodes split out as described below.
		Connection conn = null;
		LinkedHashMap<String, List<String>> listMap = new LinkedHashMap<>();
		List<String> list = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlbuilder.getAutoExecuteSqlWithCategory();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			pst.setString(2, taskCategory);
			rs = pst.executeQuery();
			while (rs.next()) {
				// The key is built from the function code and N_SHARED read as text, e.g.
				// "sysInit_0".
				if (listMap.containsKey(rs.getString("C_FUN_CODE") + "_" + rs.getString("N_SHARED"))) {
					list = listMap.get(rs.getString("C_FUN_CODE") + "_" + rs.getString("N_SHARED"));
				} else {
					list = new ArrayList<>();
					listMap.put(rs.getString("C_FUN_CODE") + "_" + rs.getString("N_SHARED"), list);
				}
				// sysInit 功能下，除 sysInit 及 initBond 开头的节点外，其余节点归入 assetclear_2 分组执行
				if("sysInit".equalsIgnoreCase(rs.getString("C_FUN_CODE"))&&
						!rs.getString("C_ITEM_CODE").startsWith("initBond")&&
						!"sysInit".equalsIgnoreCase(rs.getString("C_ITEM_CODE"))) {
					// The FUN_CODE_N_SHARED key was already put before this branch, so a function
					// whose rows are all rerouted keeps an empty list; rows sysInit/initBondA and
					// sysInit/calcX give {"sysInit_0":[initBondA], "assetclear_2":[calcX]}.
					if(listMap.containsKey("assetclear_2")) {
						list = listMap.get("assetclear_2");
					} else {
						list = new ArrayList<>();
						listMap.put("assetclear_2", list);
					}
				}
				// list now points either at the function group or at assetclear_2, so each node
				// lands in exactly one group.
				list.add(rs.getString("C_ITEM_CODE"));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return listMap;
	}	
	
	/**
	 * 根据方案代码获取维度组代码
	 */
	public List<String> getPortGroupCodeByPlan(String planCode) {
		// Returns the C_GROUP_CODE of each row of getPortGroupCodeByPlan for the plan, in query
		// order.
		List<String> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlbuilder.getPortGroupCodeByPlan();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				list.add(rs.getString("C_GROUP_CODE"));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}
	 /**
     * 删除方案及指定类型的方案关联信息
     * @param planCode
     * @param type
     * @param conn
     * @throws ServiceException
     */
    public void deleteByType(String planCode, String type,Connection conn)
            throws ServiceException {
            // On the caller's connection deletes the plan rows, then only the relation rows of the
            // given type; the type goes to the builder and is also bound as parameter 2.
            PreparedStatement pst = null;
            PreparedStatement pst1 = null;
            String sql = "";
            try {
            	sql = sqlbuilder.getDelPlanSql();
            	pst = conn.prepareStatement(sql);
            	pst.setString(1, planCode);
            	pst.executeUpdate();
            	sql = sqlbuilder.getDelPlanRelaByTypeSql(type);
            	pst1 = conn.prepareStatement(sql);
            	pst1.setString(1, planCode);
            	pst1.setString(2, type);
            	pst1.executeUpdate();

            } catch (Exception ex) {
                throw new ServiceException(ex);
            } finally {
                closeStatementFinal(pst,pst1);
            }
    }
    
    //保存关联任务事件
	public String savePlanTaskEvent(List<String> eventCodes,String planCode, String enable,
			String dependPlanCode) {
		// Replaces the events linked to a plan in one transaction: delete all old links, then
		// insert one row per event code with the same enable flag and depend plan.
		Connection conn = null; 
		ResultSet rs = null;
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			//删除方案关联事件
			sql = sqlbuilder.getDelPlanEventSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			pst.executeUpdate();
			
			//新增
			sql = sqlbuilder.getSavePlanTaskEventSql();
			pst1 = conn.prepareStatement(sql);
			for(String e : eventCodes){
				pst1.setString(1, planCode);
				pst1.setString(2, e);
				// enable must be a decimal integer; otherwise Integer.parseInt throws inside the
				// try, the commit is never reached and the error comes back wrapped in
				// ServiceException.
				pst1.setInt(3, Integer.parseInt(enable));
				pst1.setString(4, dependPlanCode);
				pst1.addBatch();
			}
			pst1.executeBatch();
			pst1.clearBatch();
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst, pst1);
			releaseConnection(conn);
		}
		return "";
	}
 
	//获取关联任务信息
	public List<String> getEventTaskInfoMap(TaskEvent e) {
		// Returns codes of plans linked to the event's code.
		List<String> plans = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlbuilder.getEventTaskInfoSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, e.getCode());
			rs = pst.executeQuery();
			while(rs.next()){
				plans.add(rs.getString("c_plan_code"));
			}
		}catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
		return plans;
	}

	public List<String> getEventTaskInfoMap(TaskEvent e, String dependPlanCode) {
		// Like the overload above but also filtered by the depend plan code bound as parameter 2.
		List<String> plans = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlbuilder.getEventTaskInfoSqlByDependPlan();
			pst = conn.prepareStatement(sql);
			pst.setString(1, e.getCode());
			pst.setString(2, dependPlanCode);
			rs = pst.executeQuery();
			while(rs.next()){
				plans.add(rs.getString("c_plan_code"));
			}
		}catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
		return plans;
	}

	//事件与方案关联信息
	public HashMap<String, String> getLinkedTaskEventInfo(String planCode) {
		// Maps each event code to "enable:dependPlan", e.g. "1:P2", or "1:" when the depend plan
		// is null or empty.
		HashMap<String, String> map = new HashMap<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlbuilder.getLinkedTaskEventInfoSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while(rs.next()){
				String tmp = "";
				if(!StringUtil.IsNullOrEmpty(rs.getString("c_depend_plan_code"))){
					tmp =  rs.getString("c_depend_plan_code");
				}
				map.put(rs.getString("c_event_code"),rs.getString("n_enable")+":"+ tmp);
			}
		}catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
		return map;
	}
	
	public List<String> getDependParentTaskList(String planCode) {
		// Collects the depend plan codes of a plan, skipping null, empty and single-space values
		// and trimming the rest.
		List<String> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlbuilder.getDependParentTaskList();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while(rs.next()){
				if(!StringUtil.IsNullOrEmpty(rs.getString("c_depend_plan_code")) 
						&& !rs.getString("c_depend_plan_code").equalsIgnoreCase(" ")){
					list.add(rs.getString("c_depend_plan_code").trim());
				}
			}
		}catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
		return list;
	}
	
	/**
	 * 获取方案对应的端口
	 * @param planCode
	 * @return
	 */
	public List<String> getPlanPortsByPlanCode(String planCode) {
		// Returns c_port_code of each row from getPlanPortsByPlanCode, in query order.
		List<String> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlbuilder.getPlanPortsByPlanCode();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while(rs.next()){
				list.add(rs.getString("c_port_code"));
			}
		}catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
		return list;
	}
	
	/**
	 * 根据方案代码获取改方案的经办人数据
	 * @param planCode
	 * @return 经办人编码
	 */
	public List<String> getExecutorsByPlancode(String planCode){
		List<String> list = new ArrayList<String>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try{
			conn = this.loadNewConnection();
			// Distinct execute users across all relation rows of the plan.
			sql = "select distinct t.c_exe_user from T_S_WF_rela_n t where t.c_plan_code =?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while(rs.next()){
				list.add(rs.getString("c_exe_user"));
			}
		}catch(Exception e){
			throw new ServiceException(e);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}
	
	public List<String> checkPlanIfExistDepend(String planCode) {
		// Runs the same SQL as getDependParentTaskList and reads its c_port_code column for every
		// row.
		List<String> list = new ArrayList<>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = sqlbuilder.getDependParentTaskList();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while(rs.next()){
				list.add(rs.getString("c_port_code"));
			}
		}catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
		return list;
	}

	/**
	 * 获取方案数据所有维度
	 * 
	 * @param planCode
	 * @param excludePort
	 *            是否排除端口策略
	 * @param excludePortGroup
	 *            是否排除维度组策略
	 * @return 所有的数据维度集合
	 */

	public HashMap<String, List<String>> getAllPlanDimensions(String planCode,
			boolean excludePort, boolean excludePortGroup) {
		// Groups a plan's dimension codes by type, optionally leaving out type '1' or type '0'
		// rows in SQL.
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		HashMap<String, List<String>> result = new HashMap<>();
		try {
			conn = this.loadNewConnection();
			StringBuilder sb = new StringBuilder();
			sb.append("select C_PORT_CODE, C_TYPE from T_S_WF_RELA_PARAM where c_PLAN_CODE = ?");
			// In SQL, C_TYPE <> '1' is not true for NULL, so with excludePort set the rows whose
			// type is NULL are dropped too and never reach the "1" fallback below.
			if (excludePort) {
				sb.append(" AND C_TYPE <> '1'");
			}
			if (excludePortGroup) {
				sb.append(" AND C_TYPE <> '0'");
			}
			pst = conn.prepareStatement(sb.toString());
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				String cType = rs.getString("C_TYPE");
				// A blank type is counted as "1", so rows with no type join the type "1" list.
				cType = StringUtil.IsNullOrEmptyT(cType) ? "1" : cType;
				if (!result.containsKey(cType)) {
					List<String> list = new ArrayList<String>();
					result.put(cType, list);
				}
				String portCode = rs.getString("C_PORT_CODE");
				result.get(cType).add(portCode);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return result;
	}
	
	/**
	 * 批量查询方案配置的参数
	 * 
	 * @param planCode
	 */

	public HashMap<String, String> queryAllConfigedDataDimension(
			String planCode) {
		// Returns the plan's dimension codes joined per type, e.g. rows (P1,"0"), (P2,"0"),
		// (G1,null) give {"0":"P1|P2", "1":"G1"}.
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		HashMap<String, StringBuilder> temp = new HashMap<String, StringBuilder>();
		HashMap<String, String> result = new HashMap<>();
		try {
			conn = this.loadNewConnection();
			StringBuilder sb = new StringBuilder();
			sb.append("select C_PORT_CODE, C_TYPE from T_S_WF_RELA_PARAM where c_PLAN_CODE = ?");
			pst = conn.prepareStatement(sb.toString());
			pst.setString(1, planCode);
			rs = pst.executeQuery();
			while (rs.next()) {
				String cType = rs.getString("C_TYPE");
				if (StringUtil.IsNullOrEmptyT(cType)) {
					cType = "1";
				}
				if (!temp.containsKey(cType)) {
					StringBuilder sb2 = new StringBuilder();
					temp.put(cType, sb2);
				}
				String portCode = rs.getString("C_PORT_CODE");
				temp.get(cType).append(portCode).append("|");
			}
			// 去掉末尾的分隔符
			for (Map.Entry<String, StringBuilder> tp : temp.entrySet()) {
				// Every builder holds at least one code followed by '|', so cutting the last
				// character always removes the trailing separator.
				result.put(tp.getKey(), tp.getValue().substring(0, tp.getValue().length() - 1));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return result;
	}

    /**
     * Execute user codes filtered by plan, function and category, bound in that order.
     */
    public List<String> getExeUserByPlanAndFunAndCategory(String planCode, String funCode,
            String taskCategory) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        String sql = "";
        List<String> exeUserList = new ArrayList<>();
        try {
            conn = this.loadNewConnection();
            sql = sqlbuilder.getExeUserByPlanAndFunAndCategory();
            pst = conn.prepareStatement(sql);
            pst.setString(1, planCode);
            pst.setString(2, funCode);
            pst.setString(3, taskCategory);
            rs = pst.executeQuery();
            while (rs.next()) {
                exeUserList.add(rs.getString("c_exe_user"));
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return exeUserList; 
    }
    
    /**
     * 通过功能代码，获得项目信息
     * @param funCode
     * @param needRoot
     * @return
     * @throws DataAccessException
     */
    public List<DispatchManager> queryItemCodesByFuncCode(String funCode,String needRoot)
            throws DataAccessException {
        // Loads every node of a function across plans; needRoot is handed to the builder and
        // decides what SQL is produced.
        List<DispatchManager> list = new ArrayList<>();
        Connection conn = null; 
        ResultSet rs = null;
        PreparedStatement pst = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = sqlbuilder.getQueryItemCodesByFuncCodeSql(needRoot);
            pst = conn.prepareStatement(sql);
            pst.setString(1, funCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                DispatchManager pojo = new DispatchManager();
                pojo.setId(rs.getString("C_IDEN"));
                pojo.setC_PLAN_CODE(rs.getString("C_PLAN_CODE"));
                pojo.setC_PLAN_NAME(rs.getString("C_PLAN_NAME"));
                pojo.setC_PLAN_CODE_P(rs.getString("C_PLAN_CODE_P"));
                pojo.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
                pojo.setC_ITEM_CODE(rs.getString("C_ITEM_CODE"));
                pojo.setC_ITEM_NAME(rs.getString("C_ITEM_NAME"));
                pojo.setC_ITEM_CODE_P(rs.getString("C_ITEM_CODE_P"));
                pojo.setN_ENABLE(rs.getInt("N_ENABLE"));
                pojo.setN_Order(rs.getInt("N_ORDER"));
                pojo.setN_Plan_Order(rs.getInt("N_PLAN_ORDER"));
                pojo.setC_AUTO_EXECUTE(rs.getString("C_AUTO_EXECUTE"));
                pojo.setC_DATA_IDF(rs.getString("C_DATA_IDF"));
                pojo.setC_DESC(rs.getString("C_DESC"));
                
                pojo.setAuditState(rs.getInt("N_CHECK_STATE"));
                pojo.setModifier(rs.getString("C_UPDATE_BY"));
                pojo.setModifyDate(rs.getString("C_UPDATE_TIME"));
                pojo.setOperator(rs.getString("C_CHECK_BY"));
                pojo.setAuditDate(rs.getString("C_CHECK_TIME"));
                
                pojo.setN_Shared(rs.getInt("N_SHARED"));
                pojo.setN_DAYS_OFFSET(rs.getInt("N_DAYS_OFFSET"));
                pojo.setC_APPLY_PORT(rs.getString("C_APPLY_PORT"));
                pojo.setC_Enable_Monitor(rs.getString("C_ENABLE_MONITOR"));
                pojo.setC_Task_Category(rs.getString("C_TASK_CATEGORY"));
                pojo.setC_Port_State(rs.getString("C_PORT_STATE"));

                list.add(pojo);
            }
        } catch (Exception e) {
            // The failure is logged with its stack trace here and then rethrown as
            // DataAccessException, unlike most methods, which only wrap.
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return list;
    }

    /**
     * 根据方案和用户
     * @param user
     * @return
     * @throws DataAccessException
     */
    public List<Map<String, String>> getPlanInfoByUserAndPlanList(String user)
            throws DataAccessException {
        // Returns one string map per plan row for the user; numeric columns such as N_PLAN_ORDER
        // and N_CHECK_STATE are read as text.
        List<Map<String, String>> result = new ArrayList<>();
        Connection conn = null; 
        ResultSet rs = null;
        PreparedStatement pst = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = sqlbuilder.getPlanInfoByUserAndPlanListSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, user);
            rs = pst.executeQuery();
            while (rs.next()) {
                Map<String, String> map = new HashMap<>();
                map.put("C_IDEN", rs.getString("C_IDEN"));
                map.put("C_PLAN_CODE", rs.getString("C_PLAN_CODE"));
                map.put("C_PLAN_NAME", rs.getString("C_PLAN_NAME"));
                map.put("N_PLAN_ORDER", rs.getString("N_PLAN_ORDER"));
                map.put("C_UPDATE_BY", rs.getString("C_UPDATE_BY"));
                map.put("C_PLAN_CODE_P", rs.getString("C_PLAN_CODE_P"));
                map.put("N_CHECK_STATE", rs.getString("N_CHECK_STATE"));
                map.put("C_HDAY_CODE", rs.getString("C_HDAY_CODE"));
                map.put("N_DAYS_OFFSET", rs.getString("N_DAYS_OFFSET"));
                map.put("C_VIEW_USER", rs.getString("C_VIEW_USER"));
                result.add(map);
            }
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst); 
            releaseConnection(conn);
        }
        return result;
    }
    /**
     * Deletes every task parameter of the plan, across all items and categories, on the caller's
     * connection; failures are logged and rethrown.
     */
    public void deleteTaskItemParam(String c_PLAN_CODE, Connection conn) {
    	PreparedStatement pst = null;
    	String sql = "";
    	try {
    		sql="DELETE FROM T_T_PARAMS WHERE C_TASK_ID = ?";
    		pst = conn.prepareStatement(sql);
    		pst.setString(1, c_PLAN_CODE);
    		pst.execute();
    	} catch (Exception e) {
    		logger.error("方案删除时删除任务设置的参数失败："+e.getMessage(), e);
    		throw new DataAccessException(e);
    	}finally{
    		closeStatementFinal(pst);
    	}
    }

    /**
     * Runs doBindDataDimension in its own transaction and commits it, adding dimensions without
     * touching the plan's other rows.
     */
    public void dynamicBindDataDimension(String planCode, Map<String, String> planDataDimension) {
		Connection conn = null; 
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			doBindDataDimension(planCode, planDataDimension, conn);
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			releaseConnection(conn);
		}
    }
    
	/**
	 * Adds dimension rows for a plan: for each distinct (code, type) it deletes any matching row
	 * and then inserts it, so repeated binding leaves one row per pair.
	 */
	private void doBindDataDimension(String planCode, Map<String, String> planDataDimension, Connection conn) {
		PreparedStatement pst_param=null,pst_param_del=null;
		List<ParamObj> objList=new ArrayList<>();
		Set<Map.Entry<String, String>> entrySet = planDataDimension.entrySet();
		Iterator<Map.Entry<String, String>> it = entrySet.iterator();
		while(it.hasNext()){
			Map.Entry<String, String> entry = it.next();
			String cType = entry.getKey();
			String dataStr = entry.getValue();
			// Blank values are skipped; an all-blank or empty map leaves the table unchanged,
			// unlike insertPlanDataDimension.
			if (StringUtil.IsNullOrEmptyT(dataStr))
				continue;
			String[] dataArr = dataStr.split("\\|");
			for(String data:dataArr){
				ParamObj obj = new ParamObj();
				obj.setC_PLAN_CODE(planCode);
				obj.setC_PORT_CODE(data);
				obj.setC_TYPE(cType);
				if (!objList.contains(obj))
					objList.add(obj);
			}
		}
		
		try {
			if (objList.size() > 0) {
				String delParamSql = "DELETE FROM T_S_WF_RELA_PARAM WHERE C_PLAN_CODE = ? AND C_PORT_CODE = ? AND C_TYPE = ?";
				pst_param_del = conn.prepareStatement(delParamSql);
				String paramSql = "insert into T_S_WF_RELA_PARAM (C_PORT_CODE,C_PLAN_CODE,C_TYPE) values(?,?,?)";
				pst_param = conn.prepareStatement(paramSql);
				for (ParamObj param : objList) {
					pst_param_del.setString(1, planCode);
					pst_param_del.setString(2, param.getC_PORT_CODE());
					pst_param_del.setString(3, param.getC_TYPE());
					pst_param_del.addBatch();
					
					pst_param.setString(1, param.getC_PORT_CODE());
					pst_param.setString(2, param.getC_PLAN_CODE());
					pst_param.setString(3, param.getC_TYPE());
					pst_param.addBatch();
				}
				// All deletes run before any insert, so a pair present before the call is removed
				// and then written back once.
				pst_param_del.executeBatch();
				pst_param_del.clearBatch();
				pst_param.executeBatch();
				pst_param.clearBatch();
			}
		} catch (Exception e) {
			throw new ServiceException(e);
		}finally{
			closeStatementFinal(pst_param_del);
			closeStatementFinal(pst_param);
		}
	
	}

    /**
     * Runs doUnBindDataDimension in its own transaction and commits it.
     */
    public void dynamicUnBindDataDimension(String planCode, Map<String, String> planDataDimension) {
		Connection conn = null; 
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			doUnBindDataDimension(planCode, planDataDimension, conn);
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			releaseConnection(conn);
		}
    }
    
	/**
	 * Removes only the listed (code, type) rows of the plan, using the same parsing and
	 * case-insensitive de-duplication as the bind path.
	 */
	private void doUnBindDataDimension(String planCode, Map<String, String> planDataDimension, Connection conn) {
		PreparedStatement pst_param_del = null;
		List<ParamObj> objList = new ArrayList<>();
		Set<Map.Entry<String, String>> entrySet = planDataDimension.entrySet();
		Iterator<Map.Entry<String, String>> it = entrySet.iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			String cType = entry.getKey();
			String dataStr = entry.getValue();
			if (StringUtil.IsNullOrEmptyT(dataStr))
				continue;
			String[] dataArr = dataStr.split("\\|");
			for (String data : dataArr) {
				ParamObj obj = new ParamObj();
				obj.setC_PLAN_CODE(planCode);
				obj.setC_PORT_CODE(data);
				obj.setC_TYPE(cType);
				if (!objList.contains(obj))
					objList.add(obj);
			}
		}
		
		try {
			// With nothing parsed no statement is prepared, so an empty map deletes nothing.
			if (objList.size() > 0) {
				String delParamSql = "DELETE FROM T_S_WF_RELA_PARAM WHERE C_PLAN_CODE = ? AND C_PORT_CODE = ? AND C_TYPE = ?";
				pst_param_del = conn.prepareStatement(delParamSql);
				for (ParamObj param : objList) {
					pst_param_del.setString(1, planCode);
					pst_param_del.setString(2, param.getC_PORT_CODE());
					pst_param_del.setString(3, param.getC_TYPE());
					pst_param_del.addBatch();
				}
				pst_param_del.executeBatch();
				pst_param_del.clearBatch();
			}
		} catch (Exception e) {
			throw new ServiceException(e);
		}finally{
			closeStatementFinal(pst_param_del);
		}
	
	}
	
}
