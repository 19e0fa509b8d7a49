/*
 * Reads and writes rows for the VAT setting reminder panel through JDBC, and gets every SQL string
 * from a VatPlanSecVarPanelSqlBuilder. Each method opens its own connection with
 * loadNewConnection. In finally it closes the result set and statement and releases the
 * connection, so no connection is held between calls. Rows become VatPlanSecVar objects, string
 * lists, or maps with lower-case keys. Columns are read by the labels in VatPlanSecVarColumnName
 * or by literal names. Most failures are rethrown as exceptions, but getVatPlanSecVarStateById and
 * getPostByPanel only log and return a default or a partial result.
 */
package com.brabelor.fast.systemmanager.workspace.panel.dao;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.platform.support.comm.pojo.VatPlanSecVar;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 增值税设置提醒面板Dao层
 */
public class VatPlanSecVarPanelDao extends GeneralDao {

	/**
	 * The same object as the builder passed to the superclass, held under its concrete type so the
	 * panel-specific SQL methods below can be called.
	 */
	private VatPlanSecVarPanelSqlBuilder vatPlanSecVarPanelSqlBuilder;

	/**
	 * 增值税设置提醒信息Dao层构造方法
	 * @param dbPool
	 * @param sqlBuilder
	 */
	public VatPlanSecVarPanelDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
		// The cast throws ClassCastException during construction unless the builder passed in is a
		// VatPlanSecVarPanelSqlBuilder.
		this.vatPlanSecVarPanelSqlBuilder = (VatPlanSecVarPanelSqlBuilder) sqlBuilder;
	}

	/**
	 * 查询增值税设置提醒面板的信息
	 * @return                增值税设置提醒信息列表
	 * @throws Exception      异常信息
	 */
	public List<VatPlanSecVar> getAllDataList(String taskState) throws Exception {
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		VatPlanSecVar vatPlanSecVar = null;
		List<VatPlanSecVar> vatPlanSecVarList = new ArrayList<>();
		try {
			conn = loadNewConnection();
			// The task state goes into the builder to shape the SQL text, and no parameter is
			// bound on the statement, so the returned SQL must be complete as built.
			String sql = vatPlanSecVarPanelSqlBuilder.getVatPlanSecVarSql(taskState);
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			// Builds one VatPlanSecVar per row. c_TAX_TYPE is the one label that is not read here.
			// An empty result gives an empty list, not null.
			while (rs.next()) {
				vatPlanSecVar = new VatPlanSecVar();
				vatPlanSecVar.setId(rs.getString(VatPlanSecVarColumnName.id.toString()));
				vatPlanSecVar.setC_SEC_CODE(rs.getString(VatPlanSecVarColumnName.c_SEC_CODE.toString()));
				vatPlanSecVar.setC_SEC_NAME(rs.getString(VatPlanSecVarColumnName.c_SEC_NAME.toString()));
				vatPlanSecVar.setC_PLAN_CODE(rs.getString(VatPlanSecVarColumnName.c_PLAN_CODE.toString()));
				vatPlanSecVar.setC_PLAN_NAME(rs.getString(VatPlanSecVarColumnName.c_PLAN_NAME.toString()));
				vatPlanSecVar.setC_SEC_VAR_CODE(rs.getString(VatPlanSecVarColumnName.c_SEC_VAR_CODE.toString()));
				vatPlanSecVar.setC_SEC_VAR_NAME(rs.getString(VatPlanSecVarColumnName.c_SEC_VAR_NAME.toString()));
				vatPlanSecVar.setC_TASK_CONTENT(rs.getString(VatPlanSecVarColumnName.c_TASK_CONTENT.toString()));
				vatPlanSecVar.setC_TASK_DETAIL(rs.getString(VatPlanSecVarColumnName.c_TASK_DETAIL.toString()));
				vatPlanSecVar.setC_TASK_STATE(rs.getString(VatPlanSecVarColumnName.c_TASK_STATE.toString()));
				vatPlanSecVar.setC_CREATE_BY(rs.getString(VatPlanSecVarColumnName.operator.toString()));
				vatPlanSecVar.setC_CREATE_TIME(rs.getString(VatPlanSecVarColumnName.auditDate.toString()));
				vatPlanSecVar.setC_UPDATE_BY(rs.getString(VatPlanSecVarColumnName.modifier.toString()));
				vatPlanSecVar.setC_UPDATE_TIME(rs.getString(VatPlanSecVarColumnName.modifyDate.toString()));
                vatPlanSecVarList.add(vatPlanSecVar);
			}
		} catch (Exception e) {
			// Only the message of the caught exception is appended to the fixed text. Its type and
			// stack trace are not carried into the new Exception.
			throw new Exception("查询增值税设置提醒面板失败！"+e.getMessage());
		} finally {
			// Runs on success and on failure, so the connection is released even when the query
			// throws.
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return vatPlanSecVarList;
	}

    /**
     * 获取配置任务状态
     * @param id 配置任务状态主键id
     * @return String，配置任务状态，查询不到或出错时为0
     */
	public String getVatPlanSecVarStateById(String id) {
		// Returned as is when no row matches the id or when the query fails, because the catch
		// below only logs.
		String state = "0";
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try {
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.getVatPlanSecVarStateSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, id);
			rs = pstmt.executeQuery();
			// If several rows match the id, the state from the last row read is returned.
			while(rs.next()) {
				state = rs.getString(VatPlanSecVarColumnName.c_TASK_STATE.toString());
			}
		} catch(Exception ex) {
			logger.error(ex.getMessage());
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		
		return state;
	}

    /**
     * 根据主键更新配置任务状态
     * @param id 配置任务状态主键id
	 * @param currUserCode 当前操作人
	 * @param taskState 任务状态
     * @return String
     */
	public String updateVatPlanSecVarStateById(String id, String currUserCode, String taskState) {
		// Returned whenever the update finishes without an exception. It does not depend on the
		// count from executeUpdate, so an id that matches no row still gives "1".
		String state = "1";
		Connection conn = null;
		PreparedStatement pstmt = null;
		
		try {
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.updateVatPlanSecVarStateSql();
			pstmt = conn.prepareStatement(sql);
			// Binds in order: new state, current user code, current time, and the id last. This
			// order must match the placeholders in updateVatPlanSecVarStateSql.
			pstmt.setString(1, taskState);
			pstmt.setString(2, currUserCode);
			// The update time is the server's current time, bound as text in yyyy-MM-dd HH:mm:ss
			// form rather than as a SQL date.
			pstmt.setString(3, YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
			pstmt.setString(4, id);
			pstmt.executeUpdate();
		} catch(Exception ex) {
			logger.error(ex.getMessage());
			// Unlike the state lookup, a failed update is logged and then rethrown as
			// ServiceException, so callers see the error.
			throw new ServiceException(ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		
		return state;
	}

	/**
	 * 查询所有的方案信息
	 * @return		方案信息
	 */
	@SuppressWarnings("unused")
	public List<HashMap<String, String>> getAllActPlanList() throws Exception {
		List<HashMap<String, String>> vatPlanSecVarList = new ArrayList<HashMap<String, String>>();
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		String id = "";
		HashMap<String, String> actPlan = null;
		try {
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.getAllActPlanSql();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			// Each row becomes a map whose keys vatplaniden, vatplancode and vatplanname hold
			// C_IDEN, C_PLAN_CODE and C_PLAN_NAME.
			while (rs.next()) {
				actPlan = new HashMap<String, String>();
				actPlan.put("vatplaniden", rs.getString(VatPlanSecVarColumnName.id.toString()));
				actPlan.put("vatplancode", rs.getString(VatPlanSecVarColumnName.c_PLAN_CODE.toString()));
				actPlan.put("vatplanname", rs.getString(VatPlanSecVarColumnName.c_PLAN_NAME.toString()));

				vatPlanSecVarList.add(actPlan);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return vatPlanSecVarList;
	}

	/**
	 * 根据方案主键获取方案下品种
	 * @param vatPlanIden 	方案主键
	 * @param date			查询日期
	 * @return				品种以及品种下适用的税种
	 */
	@SuppressWarnings("unused")
	public HashMap<String, List<String>> getSecVarByVatPlan(String vatPlanIden, Date date) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<String> secAndTaxTypeDetailList = new ArrayList<String>();
		HashMap<String, List<String>> secAndTaxType = new HashMap<String, List<String>>();
		try {
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.getAllActPlanSecVarSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, vatPlanIden);
			// Binds the plan key first, then the query date after converting it with
			// YssFun.toSqlDate.
			pst.setDate(2, YssFun.toSqlDate(date));
			rs = pst.executeQuery();
			// Groups tax types by C_TAX_SEC_VAR: the first row for a variety creates its list and
			// later rows append to it. For example, rows (A,t1), (A,t2), (B,t1) give {A=[t1,t2],
			// B=[t1]}. A tax type repeated for the same variety appears twice.
			while (rs.next()) {
				if(secAndTaxType.containsKey(rs.getString("C_TAX_SEC_VAR"))){
					secAndTaxType.get(rs.getString("C_TAX_SEC_VAR")).add(rs.getString(VatPlanSecVarColumnName.c_TAX_TYPE.toString()));
				} else {
					secAndTaxTypeDetailList = new ArrayList<String>();
					secAndTaxTypeDetailList.add(rs.getString(VatPlanSecVarColumnName.c_TAX_TYPE.toString()));
					secAndTaxType.put(rs.getString("C_TAX_SEC_VAR"), secAndTaxTypeDetailList);
				}
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return secAndTaxType;
	}

	/**
	 * 根据品种code获取品种主户
	 * @param secVarCode		品种
	 * @return					品种主户
	 */
	public List<String> getSecVarP(String secVarCode) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<String> secVarPList = new ArrayList<String>();
		try {
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.getSecVarPSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, secVarCode);
			rs = pst.executeQuery();
			// Collects C_DA_CODE_P from every row in query order, without removing duplicates.
			while (rs.next()) {
				secVarPList.add(rs.getString("C_DA_CODE_P"));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return secVarPList;
	}

	/**
	 * 根据时间分组获取新增的证券品种
	 * @param timestamp		时间戳
	 * @return				新增的证券品种
	 */
	public List<HashMap<String, String>> getNewSecAndSecVarByTimestamp(String timestamp) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		StringBuffer buf = new StringBuffer();
		HashMap<String, String> secAndSecVarMap = null;
		List<HashMap<String, String>> secAndSecVarMapList = new ArrayList<HashMap<String, String>>();
		try {
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.getNewSecAndSecVarByTimestamp();
			pst = conn.prepareStatement(sql);
			pst.setString(1, timestamp);
			rs = pst.executeQuery();
			// Each row becomes a map with keys seccode, secname, secvarcode and secvarname. No
			// rows for the timestamp gives an empty list.
			while (rs.next()) {
				secAndSecVarMap = new HashMap<String, String>();
				secAndSecVarMap.put("seccode", rs.getString("C_SEC_CODE"));
				secAndSecVarMap.put("secname", rs.getString("C_SEC_NAME"));
				secAndSecVarMap.put("secvarcode", rs.getString("C_SEC_VAR_CODE"));
				secAndSecVarMap.put("secvarname", rs.getString("C_SEC_VAR_NAME"));
				secAndSecVarMapList.add(secAndSecVarMap);
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
			StringUtil.clearStringBuffer(buf);
		}
		return secAndSecVarMapList;
	}

	/**
	 * 保存增值税信息
	 * @param vatPlanSecVar		增值税单条配置信息
	 */
	@SuppressWarnings("unused")
	public void saveVatPlanSecVar(VatPlanSecVar vatPlanSecVar) {
		Connection conn = null;
		String id = "";
		PreparedStatement pst = null;
		try {
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.SaveVatPlanSecVarData();
			pst = conn.prepareStatement(sql);
			// Binds 13 fields from security code through update time, and this order must match
			// the column list in the builder's insert SQL. The id is not among the bound values.
			pst.setString(1, vatPlanSecVar.getC_SEC_CODE());
			pst.setString(2, vatPlanSecVar.getC_SEC_NAME());
			pst.setString(3, vatPlanSecVar.getC_PLAN_CODE());
			pst.setString(4, vatPlanSecVar.getC_PLAN_NAME());
			pst.setString(5, vatPlanSecVar.getC_SEC_VAR_CODE());
			pst.setString(6, vatPlanSecVar.getC_SEC_VAR_NAME());
			pst.setString(7, vatPlanSecVar.getC_TASK_CONTENT());
			pst.setString(8, vatPlanSecVar.getC_TASK_DETAIL());
			pst.setString(9, vatPlanSecVar.getC_TASK_STATE());
			pst.setString(10, vatPlanSecVar.getC_CREATE_BY());
			pst.setString(11, vatPlanSecVar.getC_CREATE_TIME());
			pst.setString(12, vatPlanSecVar.getC_UPDATE_BY());
			pst.setString(13, vatPlanSecVar.getC_UPDATE_TIME());

			pst.executeUpdate();
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	/**
	 * 获取项目中已经存在的证券方案品种信息
	 * @return 		证券方案品种信息
	 */
	public List<String> getVatPlanSecVarList() {
		List<String> list = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try{
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.getVatPlanSecVarStr();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()) {
				// Reads the first column of each row by position, not by label, so the wanted
				// value must come first in the builder's select.
				list.add(rs.getString(1));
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
	 * 查询当前操作是否存在
	 * @param vatPlanSecVar		当前操作的证券方案信息
	 * @return					是否存在该条数据
	 */
	public boolean isExistVatPlanSecVar(VatPlanSecVar vatPlanSecVar) {
		boolean isExist = false;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try{
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.existVatPlanSecVarSql();
			pst = conn.prepareStatement(sql);
			// Matches on security code, plan code, variety code and task detail.
			pst.setString(1, vatPlanSecVar.getC_SEC_CODE());
			pst.setString(2, vatPlanSecVar.getC_PLAN_CODE());
			pst.setString(3, vatPlanSecVar.getC_SEC_VAR_CODE());
			pst.setString(4, vatPlanSecVar.getC_TASK_DETAIL());
			rs = pst.executeQuery();
			// Any returned row sets the flag, so one match is enough for true and no rows leaves
			// false.
			while(rs.next()) {
				isExist = true;
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return isExist;
	}

	/**
	 * 获取方案编码及名称信息
	 * @return   方案编码及名称信息
	 */
	@SuppressWarnings("unused")
	private HashMap<String, String> getVatPlanMap() {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		HashMap<String, String> vatPlanMap = new HashMap<String, String>();
		try{
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.getVatPlanSql();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()) {
				// Keyed by plan code, so a repeated code keeps the name from the last row read.
				vatPlanMap.put(rs.getString("C_PLAN_CODE"), rs.getString("C_PLAN_NAME"));
			}
		} catch (Exception ex) {
			throw new ServiceException(ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return vatPlanMap;
	}

    /**
     * 获取待办岗位信息
     * @return 岗位信息列表，查询出错时返回已读取的部分
     */
	public List<Post> getPostByPanel() {
		List<Post> postList = new ArrayList<Post>();
		Connection conn = null;
		Post post = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		
		try {
			conn = this.loadNewConnection();
			String sql = vatPlanSecVarPanelSqlBuilder.getPostByPanelSql();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			
			while(rs.next()) {
				post = new Post();
				// Each Post gets only its code and name from the row.
				post.setC_POST_CODE(rs.getString("C_POST_CODE"));
				post.setC_POST_NAME(rs.getString("C_POST_NAME"));
				
				postList.add(post);
			}
		} catch (Exception e) {
			// Logs and falls through, so the caller gets the posts read before the failure,
			// possibly none, instead of an exception.
			logger.log("查询失败", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		
		return postList;
	}
}
