/*
 * Reads and writes user-to-post-to-portfolio right records and related permission lookups over
 * JDBC, with most SQL text supplied by the builder passed to the constructor, cast to
 * RightManageSqlBuilder. Methods that open their own connection close the result set and statement
 * and release the connection in finally. The five methods that take a Connection (insert,
 * updateById(T, Connection), deleteByUser, deleteByUserPostPorts and insertUserPostData) neither
 * commit nor release it, so the caller owns the transaction. updateById(List) deletes and then
 * re-inserts through insert on one connection. copyUserPostData reads rows with
 * getCopyUserPostData and writes each through insertUserPostData. List-valued parameters are
 * turned into a SQL Array by sqlOverLongCondition and consumed in SQL such as "IN (select * from
 * table(?))", as queryByIds shows.
 */
package com.brabelor.fast.right.right.manager.dao;

import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.rightmanage.pojo.RightBrows;
import com.brabelor.fast.right.support.right.rightmanage.pojo.UserRightSave;
import com.brabelor.fast.systemmanager.support.productState.service.ISwitchProductStateService;
import com.brabelor.framework.api.common.YssOperConstant;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.IEffectivable;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.logger.HandleSaveDataThread;
import com.brabelor.framework.api.mvc.AutoDateProc;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.log.runtime.WriteLog;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.beans.PropertyDescriptor;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类说明：<br>
 * 权限关联表dao
 * 
 */
public class RightManageDao extends GeneralDao {
	/**
	 * The builder must be a RightManageSqlBuilder, because nearly every method casts sqlbuilder to
	 * that type. Any other builder makes those calls fail with a ClassCastException, which is then
	 * wrapped as a data access error.
	 */
	public RightManageDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/**
	 * Replaces all right rows of one user/post or portfolio/post pair in a single transaction.
	 * Only the first element's old codes choose what gets deleted, so all elements are expected to
	 * share them. Each element is then inserted through insert on the same connection. An empty
	 * list fails at get(0) and is reported as a DataAccessException.
	 */
	public <T extends BasePojo> void updateById(List<T> pojos)
			throws DataAccessException {
		PreparedStatement pstmt = null;
		Connection conn = null;
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			// bTrans is still false here, so auto-commit is switched off. Setting the flag to true
			// afterwards tells endTransFinal in finally that a transaction is open if anything
			// below throws.
			conn.setAutoCommit(bTrans);
			bTrans = true;
			// 先删后改
			List<String> paraNameList = new ArrayList<String>();
			UserRightSave urs = (UserRightSave) pojos.get(0);
			String old_C_USER_CODE = urs.getOldC_USER_CODE();
			String old_C_POST_CODE = urs.getOldC_POST_CODE();
			String old_C_PORT_CODE = urs.getOldC_PORT_CODE();
			// The old user code takes precedence. When both the old user code and the old port
			// code are non-empty, the delete is keyed on user and post. When neither is set, the
			// name list stays empty and no parameter is bound.
			if (old_C_USER_CODE != null
					&& !old_C_USER_CODE.equalsIgnoreCase(""))
			{
				paraNameList.add("C_USER_CODE");
				paraNameList.add("C_POST_CODE");
			} else if (old_C_PORT_CODE != null
					&& !old_C_PORT_CODE.equalsIgnoreCase(""))
			{
				paraNameList.add("C_PORT_CODE");
				paraNameList.add("C_POST_CODE");
			}
			String sql = ((RightManageSqlBuilder) sqlbuilder)
					.getDeleteSql(paraNameList);
			pstmt = conn.prepareStatement(sql);
			// This branch must test the same condition as the one above, so that parameters 1 and
			// 2 receive the values whose names were given to getDeleteSql.
			if (old_C_USER_CODE != null
					&& !old_C_USER_CODE.equalsIgnoreCase(""))
			{
				pstmt.setString(1, old_C_USER_CODE);
				pstmt.setString(2, old_C_POST_CODE);
			} else if (old_C_PORT_CODE != null
					&& !old_C_PORT_CODE.equalsIgnoreCase(""))
			{
				pstmt.setString(1, old_C_PORT_CODE);
				pstmt.setString(2, old_C_POST_CODE);
			}
			pstmt.executeUpdate();
			// 再添加
			for (int i = 0; i < pojos.size(); i++) {
				// The shared connection is passed so each insert joins the delete's transaction.
				// insert only closes its own statement and leaves commit to this method.
				insert((BaseBean) pojos.get(i), conn);
			}
			conn.commit(); // 事务提交
			// bTrans is still true at this point, so auto-commit is restored to on. Clearing the
			// flag afterwards stops endTransFinal in finally from treating the already committed
			// work as open.
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmt);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
	}

	/**
	 * @param paraMap
	 *            查询条件的参数
	 * @param clazz
	 *            查询结果记录组成的POJO
	 * @return 查询出所有符合条件的 记录
	 *  用于权限查询
	 */
	public List<BasePojo> queryByConditionForAuthorize(
			HashMap<String, Object> paraMap, Class<?> clazz) {

		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		try {
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			// The overridden getParaName below moves CURR_CORP_ORG_CODE to the front. The SQL is
			// built from the same list that drives the binding loop, so the placeholder order and
			// the bind order come from one sequence.
			List<String> paraNameList = this.getParaName(paraMap);
			conn = loadNewConnection();
			sql = ((RightManageSqlBuilder) sqlbuilder)
					.getQueryConditionSqlForAuthorize(paraNameList);
			pstmt = conn.prepareStatement(sql);
			// When SqlUtil reports a search-type value, the last name is removed after the SQL has
			// been built, so that name is not bound as a parameter.
			if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
				paraNameList.remove(paraNameList.size() - 1);
			}
			int index = 1;
			for (String valueFieldName : paraNameList) {
				// N_CHECK_STATE is skipped without advancing index, so the next bound name takes
				// the position it would have used.
				if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
					continue;
				}
				//处理数组 类型
				if (valueFieldName.startsWith("ARRAY_")) {
					pstmt.setArray(index, OraDbTool.newInstance()
							.sqlOverLongCondition(
									String.valueOf(paraMap
											.get(valueFieldName)), conn));
				}else {
					pstmt.setObject(index, paraMap.get(valueFieldName));
				}
				index++;
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Each row becomes an instance of clazz through ResultSetTools, so clazz must be a
				// BasePojo type whose properties match the selected columns.
				BasePojo t = rsTools.ResultToBean(rs, clazz);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * @param paraMap
	 *            查询条件的参数
	 * @return 查询出所有符合条件的 记录数
	 * 用于权限查询
	 */
	public int queryByConditionCountForAuthorize(HashMap<String, Object> paraMap) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		// The count stays 0 when the query returns no row. Otherwise it is the CNT column of the
		// first row.
		int recCount = 0;
		try {
			// Parameter names are ordered and filtered exactly as in queryByConditionForAuthorize,
			// so both methods bind the same values for one paraMap.
			List<String> paraNameList = this.getParaName(paraMap);
			conn = loadNewConnection();
			sql = ((RightManageSqlBuilder) sqlbuilder)
					.getQueryConditionCountSqlAuthorize(paraNameList);
			pstmt = conn.prepareStatement(sql);
			if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
				paraNameList.remove(paraNameList.size() - 1);
			}
			int index = 1;
			for (String valueFieldName : paraNameList) {
				if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
					continue;
				}
				//处理数组 类型
				if (valueFieldName.startsWith("ARRAY_")) {
					pstmt.setArray(index, OraDbTool.newInstance()
							.sqlOverLongCondition(
									String.valueOf(paraMap
											.get(valueFieldName)), conn));
				} else {
					pstmt.setObject(index, paraMap.get(valueFieldName));
				}
				index++;
			}
			rs = pstmt.executeQuery();
			if (rs.next()) {
				recCount = rs.getInt("CNT");
			}
		} catch (Exception ex) {
			throw new DataAccessException("条件查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return recCount;
	}

	/**
	 * @param paraMap
	 *            查询条件的参数
	 * @param page
	 *            分页对象
	 * @param clazz
	 *            查询结果记录组成的POJO
	 * @return 查询出当前页符合条件的 记录
	 *  用于权限查询分页
	 */
	public List<BasePojo> queryByConditionPageForAuthorize(
			HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {

		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		try {
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			List<String> paraNameList = this.getParaName(paraMap);
			conn = loadNewConnection();
			sql = ((RightManageSqlBuilder) sqlbuilder)
					.getQueryConditionSqlForAuthorize(paraNameList);
			// The paged SQL wraps the same condition SQL, so the condition parameters are still
			// bound from position 1 in list order.
			sql = buildPagingSql(sql, page);
			pstmt = conn.prepareStatement(sql);
			if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
				paraNameList.remove(paraNameList.size() - 1);
			}
			int index = 1;
			for (String valueFieldName : paraNameList) {
				if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
					continue;
				}
				//处理数组 类型
				if (valueFieldName.startsWith("ARRAY_")) {
					pstmt.setArray(index, OraDbTool.newInstance()
							.sqlOverLongCondition(
									String.valueOf(paraMap
											.get(valueFieldName)), conn));
				}else {
					Object paraValue = paraMap.get(valueFieldName);
					// Only this paged variant converts java.util.Date values to java.sql.Date
					// through their millisecond time before binding. The two unpaged methods pass
					// them to setObject unchanged.
					if (paraValue instanceof Date) {
						java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
						pstmt.setDate(index, dateValue);
					}else {
						pstmt.setObject(index, paraMap.get(valueFieldName));
					}
				}
				index++;
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				BasePojo t = rsTools.ResultToBean(rs, clazz);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}
	
	//重写，把CURR_CORP_ORG_CODE移到最前面
	public List<String> getParaName(HashMap<String, Object> paraMap) {
		// Starts from the GeneralDao list and, if CURR_CORP_ORG_CODE is present, rebuilds it with
		// that name first. For example, [A, CURR_CORP_ORG_CODE, B] becomes [CURR_CORP_ORG_CODE, A,
		// B]. The containment test is case-sensitive, but the filter ignores case, so a
		// differently cased copy is also dropped from the rebuilt list.
		List<String> list =  super.getParaName(paraMap);
		if (list.contains("CURR_CORP_ORG_CODE")) {
			List<String> list2= new ArrayList<String>();
			list2.add("CURR_CORP_ORG_CODE");
			for(String s : list) {
				if (!s.equalsIgnoreCase("CURR_CORP_ORG_CODE")) {
					list2.add(s);
				}
			}
			list = list2;
		}
		return list;
	}

	/**
	 * Counts rows matching the given user and/or port code together with the post code. The map
	 * values are cast to String when bound, so a value of another type ends in a wrapped
	 * ClassCastException.
	 */
	public int getCheckedCount(HashMap map) {
		PreparedStatement pstmt = null;
		Connection conn = null;
		ResultSet rs = null;
		String sql = "";
		int recCount = 0;

		try {
			List<String> paraNameList = new ArrayList<String>();
			// A key whose value is null is left out of both the SQL and the binding. C_POST_CODE
			// is added in every case, so a missing post code is bound as null.
			if (map.get("C_USER_CODE") != null)
				paraNameList.add("C_USER_CODE");
			if (map.get("C_PORT_CODE") != null)
				paraNameList.add("C_PORT_CODE");
			paraNameList.add("C_POST_CODE");
			sql = ((RightManageSqlBuilder) sqlbuilder)
					.getQueryConditionCountSqlChecked(paraNameList);

			conn = loadNewConnection();

			pstmt = conn.prepareStatement(sql);
			logger.debug("Executing Sql : ");
			logger.debug(sql);
			// Every name in the list is bound in order. With only C_USER_CODE present, that is the
			// user code and then the post code. C_POST_CODE is always added last.
			for (int i = 0; i < paraNameList.size(); i++) {
				pstmt.setString(i + 1, ((String) map.get(paraNameList.get(i))));
			}

			rs = pstmt.executeQuery();
			if (rs.next()) {
				recCount = rs.getInt("CNT");
			}
		} catch (Exception ex) {
			throw new DataAccessException("插入失败：" + ex.getMessage(), ex);
		} finally {

			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}

		return recCount;
	}

	/**
	 * Takes the next SEQU_S_USER_RELA value as the new row id and returns it. The ten parameters
	 * hold post, port and user codes at positions 2–4 and again at 8–10, in the order user, post,
	 * port, so the insert SQL uses each of these codes twice.
	 */
	public <T extends BaseBean> String insert(T baseBean, Connection conn)
			throws DataAccessException {

		PreparedStatement pstmt = null;
		String sql = "";
		UserRight right = null;
		String ciden = "";
		try {
			ciden = getSequenceNextNumber(conn, "SEQU_S_USER_RELA");
			// 应用设置生效日期以及失效日期
			if (baseBean instanceof IEffectivable) {
				// autDateProc is an instance field that is replaced on each call, so calls sharing
				// one DAO instance share it. The effective dates are set on the bean before it is
				// cast to UserRight.
				autDateProc = new AutoDateProc(dbNameResolver, sqlbuilder, conn);
				// 设置生效日期以及失效日期
				autDateProc.effectiveData((ParamPojo) baseBean,
						CheckFuncGroup.Add.toString());
			}
			// The bean must be a UserRight. Any other BaseBean fails here and is reported as an
			// insert failure.
			right = (UserRight) baseBean;
			sql = ((RightManageSqlBuilder) sqlbuilder).getInsertSql();
			pstmt = conn.prepareStatement(sql);
			logger.debug("Executing Sql : ");
			logger.debug(sql);
			pstmt.setString(1, ciden);
			pstmt.setString(2, right.getC_POST_CODE());
			pstmt.setString(3, right.getC_PORT_CODE());
			pstmt.setString(4, right.getC_USER_CODE());
			// The audit state is bound as an int, so it comes from the bean's getAuditState rather
			// than from the database.
			pstmt.setInt(5, right.getAuditState());
			pstmt.setString(6, right.getModifier());
			pstmt.setString(7, right.getModifyDate());
			pstmt.setString(8, right.getC_USER_CODE());
			pstmt.setString(9, right.getC_POST_CODE());
			pstmt.setString(10, right.getC_PORT_CODE());

			pstmt.executeUpdate();

		} catch (Exception ex) {

			throw new DataAccessException("插入失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmt);
		}
		return ciden;
	}

	/**
	 * 保存删除记录，将保存这个动作放到线程中去执行
	 * 
	 * @param pojoList
	 * @throws DataAccessException
	 */
	public void saveDelRecord(List<BasePojo> pojoList) {
		// A null list raises InvalidParametersException, which the catch below re-wraps as a
		// DataAccessException, so callers see only the outer type.
		Connection conn = null;
		boolean bTrans = false;
		try {
			if (pojoList == null) {
				throw new InvalidParametersException("list数据不能为空");
			}
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;

			StringBuffer buf = new StringBuffer();
			buf.append("DaoName:").append(this.getClass().getName())
					.append("  ");
			buf.append("methodName:").append("saveDelRecord").append("  ");
			// The log entry is started here, and the current context's logging info is captured on
			// the calling thread and handed to the worker thread with this DAO and the list.
			WriteLog.newInstance().startLog();
			LoggingInfo logginInfo = ContextFactory.getContext().getLogInfo();
			HandleSaveDataThread handleThread = new HandleSaveDataThread(this,
					pojoList, logginInfo);
			Thread thread = new Thread(handleThread);
			// The thread is not given conn, so whatever it writes is outside the commit below.
			// This method does not wait for the thread to finish before returning.
			thread.start();

			WriteLog.newInstance().write(buf);
			StringUtil.clearStringBuffer(buf);
			buf = null;
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException("保存失败：" + ex.getMessage(), ex);
		} finally {
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 保存删除记录
	 */
	public <T extends BaseBean> void saveDelRecords(List<T> beanList,
			String userCode) throws DataAccessException {
		String sql = "";
		String seqName = "";
		// This local builder shadows the field. The log sequence name still comes from the field
		// builder (this.sqlbuilder), while the insert SQL comes from the new local instance.
		RightManageSqlBuilder sqlbuilder = new RightManageSqlBuilder();
		boolean bTrans = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			bTrans = true;
			seqName = this.sqlbuilder.getLogSequenceName(dbNameResolver);
			sql = sqlbuilder.getInsertDelRecordSql(seqName);
			pstmt = conn.prepareStatement(sql);
			logger.debug("Executing Sql : ");
			logger.debug(sql);
			logger.debug("==============================");
			logger.debug("Property Value Set : ");

			// Adds one batch row per bean. Each bean must be a UserRight. Position 9 receives the
			// current time formatted as yyyyMMdd HH:mm:ss and position 10 the deleting user, and
			// the bean's id goes last. An empty list executes an empty batch and commits nothing.
			for (T baseBean : beanList) {
				pstmt.setString(1, ((UserRight) baseBean).getC_POST_CODE());
				pstmt.setString(2, ((UserRight) baseBean).getC_PORT_CODE());
				pstmt.setString(3, ((UserRight) baseBean).getC_USER_CODE());
				pstmt.setInt(4, ((UserRight) baseBean).getAuditState());
				pstmt.setString(5, ((UserRight) baseBean).getModifier());
				pstmt.setString(6, ((UserRight) baseBean).getModifyDate());
				pstmt.setString(7, ((UserRight) baseBean).getOperator());
				pstmt.setString(8, ((UserRight) baseBean).getAuditDate());
				pstmt.setString(9, DateUtil.getCurrDate("yyyyMMdd HH:mm:ss"));
				pstmt.setString(10, userCode);
				pstmt.setString(11, ((UserRight) baseBean).getId());

				pstmt.addBatch();
			}
			pstmt.executeBatch();
			logger.debug("==============================");
			conn.commit();
			// Auto-commit is restored to true directly, and the flag is then cleared so finally
			// does not end the committed transaction again.
			conn.setAutoCommit(true);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException("插入失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmt);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
	}

	/**
	 * Updates one relation row on the caller's connection. New post, port and user codes are bound
	 * at positions 1–3, and the old codes select the row at positions 7–9.
	 */
	public <T extends BasePojo> void updateById(T basePojo, Connection conn)
			throws DataAccessException {
		PreparedStatement pstmt = null;
		String sql = "";
		UserRightSave right = null;
		try {
			// Dates are reprocessed only for IEffectivable pojos while the inherited n_check field
			// is 0: the current period is first ended with inEffectiveDate, then a new one is
			// started as for an add.
			if ((basePojo instanceof IEffectivable && n_check == 0)) {
				autDateProc = new AutoDateProc(dbNameResolver, sqlbuilder, conn);
				autDateProc.inEffectiveDate((ParamPojo) basePojo);
				autDateProc.effectiveData((ParamPojo) basePojo,
						CheckFuncGroup.Add.toString());
			}
			sql = ((RightManageSqlBuilder) sqlbuilder).getUdateSql();
			pstmt = conn.prepareStatement(sql);
			// The cast to UserRightSave happens after the date processing, so a pojo of another
			// type can have its dates changed before the update fails.
			right = (UserRightSave) basePojo;
			pstmt.setString(1, right.getC_POST_CODE());
			pstmt.setString(2, right.getC_PORT_CODE());
			pstmt.setString(3, right.getC_USER_CODE());
			pstmt.setInt(4, right.getAuditState());
			pstmt.setString(5, right.getModifier());
			pstmt.setString(6, right.getModifyDate());
			pstmt.setString(7, right.getOldC_POST_CODE());
			pstmt.setString(8, right.getOldC_PORT_CODE());
			pstmt.setString(9, right.getOldC_USER_CODE());

			pstmt.executeUpdate();

		} catch (Exception ex) {

			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmt);

		}

	}

	/**
	 * 获取权限浏览对象栏查询
	 * 
	 * @param paraMap
	 *            接收查询标准值,可能是Null
	 * @param rightList
	 *            返回的权限浏览List对象数组
	 */
	public void getRightRrowsRightInfoList(HashMap<String, Object> paraMap,
			List<UserRight> rightList) {
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		String sql = "";
		Connection conn = null;
		List<String> paraNameList = null;
		ResultSetTools rsTools = null;
		String portCode = "";
		try {
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			// The same ordered name list builds the browse SQL and drives
			// setStatementRightBrowsList, which binds the whole list five times.
			paraNameList = this.getParaName(paraMap);
			sql = ((RightManageSqlBuilder) sqlbuilder)
					.getRightBrowsSql(paraNameList);
			conn = loadNewConnection();
			pstmt = openPreparedStatement(sql, conn);
			this.setStatementRightBrowsList(pstmt, paraMap, paraNameList);
			rs = pstmt.executeQuery();
			// The property descriptors are computed once and reused for every row instead of being
			// looked up per row.
			PropertyDescriptor[] props = PojoUtils
					.getPropertyDescriptors(new UserRight());
			while (rs.next()) {
				UserRight right = (UserRight) rsTools.ResultToBean(rs,
						UserRight.class, props);
				// Rows are appended to the caller's list, so repeated calls accumulate results. A
				// null or blank port code, after trimming, keeps a row out.
				portCode = right.getC_PORT_CODE();
				// 将没有套组合的用户给过滤掉
				if (portCode != null
						&& !"".equalsIgnoreCase(portCode.trim()))
				{
					rightList.add(right);
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 设置 获取权限浏览对象查询条件
	 * 
	 * @param preps
	 * @param paraMap
	 * @param paraNameList
	 * @throws SQLException
	 */
	private void setStatementRightBrowsList(PreparedStatement preps,
			HashMap<String, Object> paraMap, List<String> paraNameList)
			throws SQLException {
		// Binds the list five times in a row. For example, names [A, B] fill positions 1 to 10 as
		// A, B, A, B, …, so the SQL must contain 5 × list-size placeholders in that order.
		int index = 1;
		for (int i = 0; i < 5; i++) {
			for (String paraname : paraNameList) {
				preps.setObject(index++, paraMap.get(paraname));
			}
		}
	}

	/**
	 * Loads function code to operation type pairs into the shared static YSS_FUN_RINGT_MAP. put
	 * overwrites, so for a function code with several rows the last row read wins. Entries already
	 * in the map that the query does not return are kept.
	 */
	public void initFunHashRightBrows() {
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		String sql = "";
		Connection conn = null;
		try {
			sql = ((RightManageSqlBuilder) sqlbuilder).getInitFunHashSql();
			conn = loadNewConnection();
			pstmt = openPreparedStatement(sql, conn);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				YssOperConstant.YSS_FUN_RINGT_MAP.put(
						rs.getString("c_fun_code"),
						rs.getString("c_dv_oper_type")
						);
			}
		} catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 获取菜单功能操作权限对象
	 * 
	 * @param postCode
	 */
	public HashMap<String, String> getFunMenuOperRightBrows(String postCode) {
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		String sql = "";
		Connection conn = null;
		// The result maps "role-function" keys to the operation types of that pair, joined with
		// "-" in row order. If no row matches the post, an empty map is returned.
		HashMap<String, String> hashmap = new HashMap<String, String>();

		String strRoleCode = "";
		String strMenuCode = "";
		String strOperType = "";

		String strValue = "";
		try {
			conn = loadNewConnection();
			sql = ((RightManageSqlBuilder) sqlbuilder).getFunMenuOperRight();
			pstmt = openPreparedStatement(sql, conn);
			pstmt.setString(1, postCode);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				if (hashmap == null) {
					hashmap = new HashMap<String, String>();
				}
				strRoleCode = rs.getString("c_role_code");
				strMenuCode = rs.getString("c_fun_code");
				strOperType = rs.getString("c_dv_oper_type");
				// Unlike getRolePostGroupOperBrows, repeated types are appended again. For
				// example, rows (R1, F1, ADD), (R1, F1, DEL) and (R1, F1, ADD) give "R1-F1" →
				// "ADD-DEL-ADD".
				if (hashmap.containsKey(strRoleCode + "-" + strMenuCode)) {
					strValue = hashmap.get(strRoleCode + "-"
							+ strMenuCode)
							+ "-" + strOperType;
					hashmap.put(strRoleCode + "-" + strMenuCode, strValue);
				} else {
					hashmap.put(strRoleCode + "-" + strMenuCode, strOperType);
				}
			}
		} catch (Exception ex) {

			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return hashmap;
	}

	/**
	 * 获取角色包权限浏览对象
	 * 
	 * @param postCode
	 *            岗位代码
	 * @param mapOper
	 *            按角色代码存放操作类型的结果集
	 */
	public void getRolePostGroupOperBrows(
			String postCode, HashMap<String, String> mapOper) {
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection conn = null;
		String sql = "";
		String strRoleCode = "";
		String strOperType = "";
		String strValue = "";
		try {
			sql = ((RightManageSqlBuilder) sqlbuilder
					).getRolePostGroupOperBrowsSql();
			conn = loadNewConnection();
			pstmt = openPreparedStatement(sql, conn);
			pstmt.setString(1, postCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				strRoleCode = rs.getString("c_role_code");
				strOperType = rs.getString("c_dv_oper_type");
				// Merges into the caller's map. An operation type already in the "-"-joined list is
				// not appended again. A null type leaves an existing entry unchanged, but is stored
				// as is for a new role.
				if (mapOper.containsKey(strRoleCode)) {
					strValue = mapOper.get(strRoleCode);
					if (strValue == null) {
						strValue = "";
					}
					if (strOperType != null) {
						// Both sides are wrapped in "-" so a type that is only part of another one
						// does not count as present. With "ADD-DEL" stored and type "DE",
						// "-ADD-DEL-" does not contain "-DE-", so the result becomes "ADD-DEL-DE".
						if (!("-" + strValue + "-").contains("-" + strOperType + "-")) {
							if ("".equalsIgnoreCase(strValue)) {
								strValue = strValue + strOperType;
							} else {
								strValue = strValue + "-" + strOperType;
							}
						}
						mapOper.put(strRoleCode, strValue);
					}
				} else {
					mapOper.put(strRoleCode, strOperType);
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 获取所有的菜单列表
	 * 
	 * @param list
	 *            返回结果集
	 * @param funCode
	 */
	public void getAllMenuBrowsObj(List<RightBrows> list, String funCode) {
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection conn = null;
		RightBrows benRightBrows = null;
		HashMap<String, RightBrows> map = null;
		// Holds the list index, as a string, at which each MEU_FUN function code was first added,
		// so merged entries can be written back to the same position.
		HashMap<String, String> menuPlace = new HashMap<String, String>(); // 存放菜单在列表中的位置
		String sql = "";
		String strFirstValue = "";
		try {
			sql = ((RightManageSqlBuilder) sqlbuilder).getAllMenuObjSql();
			conn = loadNewConnection();
			pstmt = openPreparedStatement(sql, conn);
			// The function code is bound to both placeholders of the menu query.
			pstmt.setString(1, funCode);
			pstmt.setString(2, funCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				benRightBrows = new RightBrows();
				setBrowsObj(benRightBrows, rs);
				// The type check ignores case. Rows of other types are appended as they come, with
				// duplicates allowed. MEU_FUN rows are added once per function code.
				if ("MEU_FUN".equalsIgnoreCase(benRightBrows.getC_DV_FUN_TYPE()
						)) {
					if (!menuPlace.containsKey(benRightBrows.getC_FUN_CODE())
							) {
						list.add(benRightBrows);
						menuPlace.put(benRightBrows.getC_FUN_CODE(), list.size()
								- 1 + "");
					}
					if (map == null) {
						map = new HashMap<String, RightBrows>();
					}
					// The first row object seen for a code is the one stored in the map and added
					// to the list. Each further row for that code passes its oper value to
					// setAttribute on that first object.
					if (map.containsKey(benRightBrows.getC_FUN_CODE())
							) {
						map.get(benRightBrows.getC_FUN_CODE())
								.setAttribute(benRightBrows
										.getoPER());
					} else {
						// A null oper on the first row is not passed to setAttribute, while later
						// rows pass theirs unchecked.
						strFirstValue = benRightBrows.getoPER();
						if (strFirstValue != null) {
							benRightBrows.setAttribute(strFirstValue);
						}
						map.put(benRightBrows.getC_FUN_CODE(), benRightBrows);
					}
				} else {
					list.add(benRightBrows);
				}
			}
			// Each merged entry is stored again at its recorded index and given the function type
			// already held at that position.
			if (null != map) {
				int intplace = 0;
				Iterator<Map.Entry<String, RightBrows>> it1 = map.entrySet()
						.iterator();
				while (it1.hasNext()) {
					Map.Entry<String, RightBrows> entry = it1.next();
					RightBrows value = entry.getValue();
					intplace = Integer.parseInt(menuPlace.get(value
							.getC_FUN_CODE()));
					value.setC_DV_FUN_TYPE(list.get(intplace)
							.getC_DV_FUN_TYPE());
					list.set(intplace, value);
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 浏览对象赋值
	 * 
	 * @param brows
	 * @param rs
	 * @throws SQLException
	 */
	private void setBrowsObj(RightBrows brows, ResultSet rs) throws SQLException {
		// Columns are read by label, so the menu SQL must return c_fun_code, c_fun_name,
		// c_fun_code_p, C_DV_FUN_TYPE and oper.
		brows.setC_FUN_CODE(rs.getString("c_fun_code"));
		brows.setC_FUN_NAME(rs.getString("c_fun_name"));
		brows.setC_FUN_CODE_P(rs.getString("c_fun_code_p"));
		brows.setC_DV_FUN_TYPE(rs.getString("C_DV_FUN_TYPE"));
		brows.setoPER(rs.getString("oper"));
	}

	/**
	 * 由用户权限查找数据权限
	 * 
	 * @param userCode
	 * @param postCode
	 * @return HashMap<String,String> 数据权限列表<br>
	 *         Key:组合代码 Value:组合简称
	 * @throws Exception
	 */
	public HashMap<String, String> getPortDataByUserAndPort(
			String userCode, String postCode)
			throws Exception {
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection conn = null;
		String sql = "";
		// Keys are portfolio codes and values their short names. If a code appears in several
		// rows, the last row read sets the value.
		HashMap<String, String> userDataRightMap = new HashMap<String, String>();
		try {
			conn = loadNewConnection();
			List<String> list = new ArrayList<String>();
			// The post condition is included only for a non-null, non-empty post code. The binding
			// branch below tests the same condition so the parameter count matches the SQL.
			if (postCode != null && !postCode.isEmpty()) {
				list.add("C_POST_CODE");
			}
			list.add("C_USER_CODE");
			sql = ((RightManageSqlBuilder) sqlbuilder)
					.getPortDataByUserAndPort(list);
			pstmt = openPreparedStatement(sql, conn);
			// Product states are fetched for the same user and post before binding and are bound
			// as the last parameter.
			List<String> productState = YssServiceFactory
					.getInstance().createService(ISwitchProductStateService.class).getProdState(userCode, postCode);
			int i = 0;
			// With a post code the layout is array(post), user, array(post), user, states, which
			// is five parameters. Without one it is user, user, states, which is three. The post
			// code string is passed whole to sqlOverLongCondition here, not split.
			if (postCode != null && !postCode.isEmpty()) {
				i++;
				pstmt.setArray(i, OraDbTool.newInstance()
						.sqlOverLongCondition(postCode, conn));
				i++;
				pstmt.setObject(i, userCode);
				i++;
				pstmt.setArray(i, OraDbTool.newInstance()
						.sqlOverLongCondition(postCode, conn));
				i++;
				pstmt.setObject(i, userCode);
			}else {
				i++;
				pstmt.setObject(i, userCode);
				i++;
				pstmt.setObject(i, userCode);
			}
			i++;
			// The list of product states is copied into a String array so it can be converted into
			// a single SQL Array parameter.
			pstmt.setArray(i, OraDbTool.newInstance()
					.sqlOverLongCondition(productState.toArray(new String[productState.size()]), conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				userDataRightMap.put(rs.getString("C_PORT_CODE"),
						rs.getString("c_port_name_st")
						);
			}
		} catch (Exception ex) {
			throw new DataAccessException("获取用户数据权限失败：" + ex.getMessage(),
					ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return userDataRightMap;
	}

	/**
	 * 
	 * @param userCode
	 * @param postCodes
	 *            多个岗位以逗号分隔
	 * @return
	 * @throws Exception
	 */
	public List<String> getUserPostDataRight(String userCode, String postCodes)
			throws Exception {
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		Connection conn = null;
		String sql = "";
		String portCode = "";
		List<String> userDataRightList = new ArrayList<String>();
		try {
			conn = loadNewConnection();

			List<String> list = new ArrayList<String>();
			// The empty-string test comes first, but "".equalsIgnoreCase(null) returns false, so a
			// null postCodes also leaves the post condition out.
			if (!"".equalsIgnoreCase(postCodes) && postCodes != null) {
				list.add("C_POST_CODE");
			}
			list.add("C_USER_CODE");
			sql = ((RightManageSqlBuilder) sqlbuilder).getUserDataRightSql(list);
			pstmt = openPreparedStatement(sql, conn);
			List<String> productState = YssServiceFactory
					.getInstance().createService(ISwitchProductStateService.class).getProdState(userCode, postCodes);
			int i = 0;
			if (postCodes != null && !"".equalsIgnoreCase(postCodes)) {
				i++;
				// The comma-separated post codes are split before conversion. For example, "P1,P2"
				// becomes ["P1", "P2"], and the same array is bound at positions 1 and 3.
				pstmt.setArray(i, OraDbTool.newInstance()
						.sqlOverLongCondition(postCodes.split(","), conn));
				i++;
				pstmt.setObject(i, userCode);
				i++;
				pstmt.setArray(i, OraDbTool.newInstance()
						.sqlOverLongCondition(postCodes.split(","), conn));
				i++;
				pstmt.setObject(i, userCode);
			} else {
				i++;
				pstmt.setObject(i, userCode);
				i++;
				pstmt.setObject(i, userCode);
			}
			i++;
			pstmt.setArray(i, OraDbTool.newInstance()
					.sqlOverLongCondition(productState.toArray(new String[productState.size()]), conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				portCode = rs.getString("C_PORT_CODE");
				// Port codes are appended exactly as returned, so the list keeps any duplicates or
				// nulls the query yields.
				userDataRightList.add(portCode);
			}
		} catch (Exception ex) {
			throw new DataAccessException("获取用户数据权限失败：" + ex.getMessage(),
					ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return userDataRightList;
	}

	/**
	 * Maps each portfolio code to the comma-joined post codes it is bound to. For example, rows
	 * (P1, A) and (P1, B) give P1 → "A,B".
	 */
	public Map<String, String> getBindPortAndPost(String userCode, String postCodes) {
		Map<String, String> map = new HashMap<String, String>();

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			List<String> paraList = new ArrayList<String>();
			if (!"".equalsIgnoreCase(postCodes) && postCodes != null) {
				paraList.add("C_POST_CODE");
			}
			paraList.add("C_USER_CODE");
			String sql = ((RightManageSqlBuilder) sqlbuilder).getUserDataRightSql(paraList);
			conn = this.loadNewConnection();
			pstmt = this.openPreparedStatement(sql, conn);
			List<String> productState = YssServiceFactory
					.getInstance().createService(ISwitchProductStateService.class).getProdState(userCode, postCodes);
			// One Array built from the whole postCodes string is reused at positions 1 and 3. The
			// bindings follow the five-parameter layout of the post-filtered SQL, with product
			// states last.
			Array array = OraDbTool.newInstance().sqlOverLongCondition(postCodes,
					conn);
			
			pstmt.setArray(1, array);
			pstmt.setObject(2, userCode);
			pstmt.setArray(3, array);
			pstmt.setObject(4, userCode);
			pstmt.setArray(5, OraDbTool.newInstance()
					.sqlOverLongCondition(productState.toArray(new String[productState.size()]), conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String portCode = rs.getString("C_PORT_CODE");
				String postCode = rs.getString("c_post_code");
				if (map.containsKey(portCode)) {
					postCode = map.get(portCode) + "," + postCode;
				}
				map.put(portCode, postCode);
			}
		} catch (Exception ex) {
			// Only the message of the cause is put into the BusinessException; the original
			// exception is not attached.
			throw new BusinessException("绑定组合与岗位失败!" + ex.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return map;
	}
	
	/**
	 * Groups the same query by post. Each post code maps to a map whose keys and values are both
	 * portfolio codes, so a repeated portfolio under one post collapses to a single entry.
	 */
	public Map<String, Map<String, String>> getBindPostsAndPorts(String userCode, String postCodes) {
		Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			List<String> paraList = new ArrayList<String>();
			if (!"".equalsIgnoreCase(postCodes) && postCodes != null) {
				paraList.add("C_POST_CODE");
			}
			paraList.add("C_USER_CODE");
			String sql = ((RightManageSqlBuilder) sqlbuilder).getUserDataRightSql(paraList);
			conn = this.loadNewConnection();
			pstmt = this.openPreparedStatement(sql, conn);
			List<String> productState = YssServiceFactory
					.getInstance().createService(ISwitchProductStateService.class).getProdState(userCode, postCodes);
			Array array = OraDbTool.newInstance().sqlOverLongCondition(postCodes,
					conn);
			
			pstmt.setArray(1, array);
			pstmt.setObject(2, userCode);
			pstmt.setArray(3, array);
			pstmt.setObject(4, userCode);
			pstmt.setArray(5, OraDbTool.newInstance()
					.sqlOverLongCondition(productState.toArray(new String[productState.size()]), conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String portCode = rs.getString("C_PORT_CODE");
				String postCode = rs.getString("C_POST_CODE");
				Map<String, String> portCodeMap = null;
				if (map.containsKey(postCode)) {
					portCodeMap = map.get(postCode);
					portCodeMap.put(portCode, portCode);
				} else {
					portCodeMap = new HashMap<String, String>();
					portCodeMap.put(portCode,portCode);
					map.put(postCode, portCodeMap);
				}
			}
		} catch (Exception ex) {
			throw new BusinessException("绑定组合与岗位失败!" + ex.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return map;
	}

	/**
	 * 根据ID批量查询数据
	 * */
	public <K extends BasePojo> List<K> queryByIds(String ids, Class<?> clazz) {
		List<K> dataList = new ArrayList<K>();
		K pojo = null;
		PreparedStatement ptmt = null;
		Connection conn = null;
		String sql = "";
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		StringBuffer sqlBuffer = new StringBuffer();
		try {
			conn = this.loadNewConnection();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			// The left join keeps relation rows whose post is missing from t_s_post, leaving
			// c_post_name null in those rows.
			sql = "SELECT a.C_CHECK_TIME,a.N_CHECK_STATE, a.C_PORT_CODE, a.C_POST_CODE, a.C_USER_CODE, a.C_IDEN, a.C_UPDATE_BY, a.C_UPDATE_TIME, a.C_CHECK_BY, b.c_post_name"
					+ " FROM T_S_USER_RELA a left join t_s_post b on a.c_post_code = b.c_post_code WHERE a.C_IDEN IN (select * from table(?))";
			ptmt = this.openPreparedStatement(sql, conn);
			// ids is passed as one string to sqlOverLongCondition. String.valueOf turns a null
			// into the text "null".
			ptmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(
					String.valueOf(ids), conn));
			rs = ptmt.executeQuery();
			while (rs.next()) {
				// The unchecked cast trusts the caller to choose K to match clazz.
				pojo = (K) rsTools.ResultToBean(rs, clazz);
				dataList.add(pojo);
			}
		} catch (Exception ex) {
			throw new DataAccessException("SQL[" + sqlBuffer.toString()
					+ "]查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ptmt);
			this.releaseConnection(conn);
		}
		return dataList;
	}

	/**
	 * 复制用户的组合岗位数据权限
	 * @param portCode 选择的要复制数据权限的用户组合岗位数据
	 * @param portCodeList 要写入数据权限的组合
	 * @param dataCode 
	 * @param execProcCode 
	 * @param userCode
	 */
	public void copyUserPostData(String portCode,String[] portCodeList,String dataCode,String execProcCode,String userCode){
		// Keeps the second "_"-separated part. For example, "X_Y_Z" becomes "Y". A value without
		// "_" throws ArrayIndexOutOfBoundsException before any connection is opened, and that
		// exception is not wrapped.
		dataCode = dataCode.split("_")[1];
		//根据复制，提取要复制的信息
		List<UserPostData> userPostDatas =  getCopyUserPostData(userCode, dataCode, portCode);
		// 待入库数据处理
		PreparedStatement pstmt = null;
		Connection conn = null;
		boolean bTrans = false;
		UserPostData userPostData = null;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			// Each target code reuses the same source objects, which are changed in place and
			// inserted again. Three targets with two source rows give six inserts, all in one
			// transaction.
			for (int i = 0; i < portCodeList.length; i++) {
				for (int j = 0;j<userPostDatas.size();j++) {
					userPostData = userPostDatas.get(j);
					// The timestamps are taken again for each row, so rows inserted in the same
					// copy may get different audit and modify times.
					userPostData.setAuditDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
					userPostData.setC_DATA_CODE(portCodeList[i]);
					userPostData.setC_USER_CODE(userCode);
					userPostData.setOperator(userCode);
					userPostData.setModifier(userCode);
					userPostData.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
					insertUserPostData(userPostData,conn);
				}
			}
			conn.commit(); 
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			throw new DataAccessException("数据权限复制失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmt);
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
	}

	/**
	 * Deletes by user code on the caller's connection. Commit, rollback and release are left to
	 * the caller.
	 */
	public void deleteByUser(String userCode,Connection conn) {
		PreparedStatement statement = null;
		RightManageSqlBuilder rightManageSqlBuilder = (RightManageSqlBuilder) this.sqlbuilder;
		try {
			statement = conn.prepareStatement(rightManageSqlBuilder.getDeleRelaByUserCodeSQL(dbNameResolver));
			statement.setString(1, userCode);
			statement.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("删除失败：" + e.getMessage(), e);
		} finally {
			this.closeStatementFinal(statement);
		}
	}
	public void deleteByUserPostPorts(String userCode,String postCode,String[] dataCodes,Connection conn) {
		PreparedStatement statement = null;
		RightManageSqlBuilder rightManageSqlBuilder = (RightManageSqlBuilder) this.sqlbuilder;
		try {
			statement = conn.prepareStatement(rightManageSqlBuilder.getDeleRelaByUserPostPortCodeSQL(dbNameResolver));
			statement.setString(1, userCode);
			statement.setString(2, postCode);
			// The data codes are bound as a single SQL Array, so one statement removes every
			// listed code for that user and post.
			statement.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(dataCodes,conn));
			statement.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("删除失败：" + e.getMessage(), e);
		} finally {
			this.closeStatementFinal(statement);
		}
	}
	
	
	/**
	 * 获取用户岗位数据权限
	 * @param portCode 选择的要复制数据权限的用户组合岗位数据
	 */
	public List<UserPostData> getUserPostData(String portCode,String userCode ) {
		List<UserPostData> userPostDatas = new ArrayList<UserPostData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		UserPostData userPostData = null;
		try {
			String sql = ((RightManageSqlBuilder) sqlbuilder).getUserPostDataSql();
			conn = loadNewConnection();
			pstmt = openPreparedStatement(sql, conn);
			// portCode is converted as one string into an Array parameter, followed by the user
			// code.
			Array array = OraDbTool.newInstance().sqlOverLongCondition(portCode, conn);
			pstmt.setArray(1, array);
			pstmt.setString(2, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				userPostData = new UserPostData();
				userPostData.setC_DATA_TYPE(rs.getString("C_DATA_TYPE"));
				userPostData.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
				userPostData.setAuditState(rs.getInt("N_CHECK_STATE"));
				userPostData.setN_SOURCE(rs.getInt("N_SOURCE"));
				userPostData.setC_DATA_NAME(rs.getString("C_DATA_NAME"));
				userPostData.setC_POST_CODE(rs.getString("C_POST_CODE"));
				userPostDatas.add(userPostData);
			}
		} catch (Exception ex) {

			// Failures are reported as a copy failure with only the cause's message, as
			// BusinessException.
			throw new BusinessException("数据权限复制失败!" + ex.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return userPostDatas;
	}
	
	/**
	 *  根据选择的用户岗位组合数据类型和组合编号查询复制 到 数据
	 * @param userCode
	 * @param postCode
	 * @param dataCode
	 * @return
	 * @throws DataAccessException
	 */
	public List<UserPostData> getCopyUserPostData(String userCode,
			String postCode, String dataCode) throws DataAccessException {
		// Returns the checked data-right rows of one user, post and data code. Rows are kept only
		// when the relation state is 1, the post state is above 0 and the user state is ENAB.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<UserPostData> result = new ArrayList<UserPostData>();
		try {
			conn = this.loadNewConnection();
			StringBuffer sql = new StringBuffer();
			sql.append(" SELECT C_IDEN,                                                   ");
			sql.append("        C_USER_CODE,                                              ");
			sql.append("        C_DATA_TYPE,                                              ");
			sql.append("        C_DATA_CODE,                                              ");
			sql.append("        N_CHECK_STATE,                                            ");
			sql.append("        N_SOURCE,                                                 ");
			sql.append("        C_DATA_NAME,                                              ");
			sql.append("        C_POST_CODE,                                              ");
			sql.append("        N_SIGN_VAL                                                ");
			sql.append("   FROM (SELECT DISTINCT T2.*                                     ");
			sql.append("           FROM T_S_POST T1, T_S_USER_POST_DATA T2, T_S_USER T3   ");
			sql.append("          WHERE T2.C_POST_CODE = T1.C_POST_CODE                   ");
			sql.append("            AND T2.N_CHECK_STATE = 1                              ");
			sql.append("            AND T1.N_CHECK_STATE > 0                              ");
			sql.append("            AND T2.C_USER_CODE = T3.C_USER_CODE                   ");
			sql.append("            AND T3.C_DV_STATE = 'ENAB'                            ");
			sql.append("            AND T2.C_USER_CODE = ?                                ");
			sql.append("            AND T2.C_POST_CODE = ?                                ");
			sql.append("            AND T2.C_DATA_CODE = ?                                ");
			sql.append("          ORDER BY T2.C_POST_CODE)                                ");
			pstmt = conn.prepareStatement(sql.toString());
			pstmt.setString(1, userCode);
			pstmt.setString(2, postCode);
			pstmt.setString(3, dataCode);
			rs = pstmt.executeQuery();
			UserPostData userPostData = null;
			// Only six columns are copied into each object. C_IDEN, C_USER_CODE and N_SIGN_VAL are
			// selected but not mapped.
			while (rs.next()) {
				userPostData = new UserPostData();
				userPostData.setC_DATA_TYPE(rs.getString("C_DATA_TYPE"));
				userPostData.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
				userPostData.setAuditState(rs.getInt("N_CHECK_STATE"));
				userPostData.setN_SOURCE(rs.getInt("N_SOURCE"));
				userPostData.setC_DATA_NAME(rs.getString("C_DATA_NAME"));
				userPostData.setC_POST_CODE(rs.getString("C_POST_CODE"));
				result.add(userPostData);
			}
		} catch (Exception e) {
			logger.error("查询失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return result;
	}
	

	/**
	 * 复制用户岗位组合数据到 
	 */
	public void insertUserPostData(UserPostData userPostData,Connection conn)
			throws Exception {

		// Inserts one row on the caller's connection. The modify date is bound at position 4 and
		// the post code last, and the caller commits.
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			sql = ((RightManageSqlBuilder) sqlbuilder).getInsertUserPostDataSql();
			pstmt = conn.prepareStatement(sql);
			logger.debug("Executing Sql : ");
			logger.debug(sql);
			pstmt.setString(1, userPostData.getC_USER_CODE());
			pstmt.setString(2, userPostData.getC_DATA_TYPE());
			pstmt.setString(3, userPostData.getC_DATA_CODE());
			pstmt.setString(4, userPostData.getModifyDate());
			pstmt.setInt(5, userPostData.getAuditState());
			pstmt.setInt(6, userPostData.getN_SOURCE());
			pstmt.setString(7, userPostData.getC_POST_CODE());
			pstmt.executeUpdate();

		} catch (Exception ex) {

			throw new DataAccessException("插入失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pstmt);
		}
	}
	
	/**
	 * 
	 * @param cUserName 用户代码
	 * @param cPostCode 岗位代码
	 * @return 根据传入的用户和岗位获取对应的名称
	 */
	public String getDateName(String cUserName, String cPostCode){
		Connection conn = null;
		String sql = "";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String cDateName = null;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			// The left join on 1 = 1, together with the WHERE filter on B, pairs the user with the
			// given post. The result has the form "userName_postName", or null when either code
			// matches nothing.
			sql = " SELECT A.C_USER_NAME || '_' || A.C_POST_NAME AS C_NAME FROM (SELECT C_USER_NAME AS C_USER_NAME, B.C_POST_NAME AS C_POST_NAME FROM T_S_USER A LEFT JOIN T_S_POST B ON 1 = 1 WHERE A.C_USER_CODE = ? AND B.C_POST_CODE = ? ) A ";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, cUserName);
			pstmt.setString(2, cPostCode);
			rs = pstmt.executeQuery();
			// If several rows match, the last row read gives the name.
			while (rs.next()) {
				cDateName = rs.getString("C_NAME");
			}
			conn.commit();
			conn.setAutoCommit(true);
			
			// Returning from inside try still runs finally, so the result set, statement and
			// connection are closed before the value reaches the caller.
			return cDateName;
		} catch (Exception ex) {
			throw new DataAccessException(ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
	/**
	 * 根据用户编号和岗位编号查询相应的权限信息
	 * @param userCode
	 * @param postCode
	 * @return
	 */
	public List<UserRight> queryByUserAndPost(String userCode,String postCode) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, (RightManageSqlBuilder) sqlbuilder);
		List<UserRight> userRights = new ArrayList<UserRight>();
		try {
			// The connection comes straight from pool.getConnection instead of loadNewConnection,
			// but it is still released in finally.
			connection = pool.getConnection();			
			String sql = ((RightManageSqlBuilder) sqlbuilder).getQueryByUserAndPostSql();
			statement = connection.prepareStatement(sql);
			statement.setString(1, userCode);
			statement.setString(2, postCode);
			resultSet = statement.executeQuery();
			while(resultSet.next()) {
				UserRight userRight = (UserRight) setResultSet(rsTools, resultSet, UserRight.class);
				userRights.add(userRight);
			}
		}catch(Exception e) {
			logger.error(e.getMessage());
			// Only the message is carried into the DataAccessException; the stack of the original
			// exception is only partly kept, through the logged message.
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		return userRights;
	}
	/**
	 * 根据用户代码查询相应的权限信息
	 * @param userCodes
	 * @return
	 */
	public List<UserRight> queryByUserCode(List<String> userCodes) {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ResultSetTools rsTools = new ResultSetTools(dbNameResolver, (RightManageSqlBuilder) sqlbuilder);
		List<UserRight> userRights = new ArrayList<UserRight>();
		try {
			connection = pool.getConnection();			
			String sql = ((RightManageSqlBuilder) sqlbuilder).getQueryByUserSql();
			statement = connection.prepareStatement(sql);
			// The user codes are copied into a String array and bound through the inherited
			// sqlOverLongCondition as one Array parameter. A null list throws before any statement
			// runs and is reported as a DataAccessException.
			statement.setArray(1, sqlOverLongCondition(userCodes.toArray(new String[userCodes.size()]), connection));
			resultSet = statement.executeQuery();
			while(resultSet.next()) {
				UserRight userRight = (UserRight) setResultSet(rsTools, resultSet, UserRight.class);
				userRights.add(userRight);
			}
		}catch(Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		}finally{
			closeResultSetFinal(resultSet);
			closeStatementFinal(statement);
			releaseConnection(connection);
		}
		return userRights;
	}
}
