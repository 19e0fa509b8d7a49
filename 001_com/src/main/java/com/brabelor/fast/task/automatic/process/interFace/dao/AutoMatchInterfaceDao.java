/*
 * Reads and deletes AutoMatchInterface records using SQL strings produced by
 * AutoMatchInterfaceSqlBuilder. Each query gets its SQL from the builder and binds the parameters
 * by position. It then maps each row to an AutoMatchInterface through ResultSetTools and turns any
 * failure into a DataAccessException. Methods that take a Connection use the caller's connection
 * and close only their own statement and result set. The other methods load a new connection and
 * release it in finally. The two public delete methods run several deletes on one connection
 * inside a single transaction that either commits as a whole or is rolled back.
 */
package com.brabelor.fast.task.automatic.process.interFace.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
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
import java.util.List;

public class AutoMatchInterfaceDao extends GeneralDao{
	private AutoMatchInterfaceSqlBuilder autoMatchInterfaceSqlBuilder;
	
	public AutoMatchInterfaceDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException when a plain SQLBuilder is passed, so the DAO can
		// only be built with an AutoMatchInterfaceSqlBuilder, whose specific SQL methods every
		// query and delete below calls.
		AutoMatchInterfaceSqlBuilder autoMatchInterfaceSqlBuilder = (AutoMatchInterfaceSqlBuilder) sqlBuilder;
		this.autoMatchInterfaceSqlBuilder = autoMatchInterfaceSqlBuilder;
	}
	
	/*
	 * 根据流程编号、流程实例编号、任务节点以及外围日期查询属于定时执行的并且未到达的接口信息
	 */
	public List<AutoMatchInterface> queryNotHandleInterface(String processCode,String taskId,String procInstId,String taskInstId,String cDate,
			String cType,Connection conn) {
		// The list is created before the try, so a query with no matching rows returns an empty
		// list and never null.
		List<AutoMatchInterface> lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			// Binding is purely positional, so the order of the setXxx calls below must match the
			// placeholders in the builder's SQL: business date, process instance, task instance,
			// type, process code, task id at positions 1 to 6.
			sql = autoMatchInterfaceSqlBuilder.queryNotHandleInterface();
			pstmt = conn.prepareStatement(sql);
			// cDate is parsed with the pattern yyyy-MM-dd and bound as a java.sql.Date; a parse
			// failure is caught below and rethrown as DataAccessException like any SQL error.
			pstmt.setDate(1, new java.sql.Date(DateUtil.stringtoDate(cDate, "yyyy-MM-dd").getTime()));
			pstmt.setString(2, procInstId);
			pstmt.setString(3, taskInstId);
			pstmt.setString(4, cType);
			pstmt.setString(5, processCode);
			pstmt.setString(6, taskId);
			rs = pstmt.executeQuery();

			// One ResultSetTools instance is created per query and reused for every row, mapping
			// columns onto AutoMatchInterface fields.
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				AutoMatchInterface autoMatchInterface = (AutoMatchInterface) rsTools.ResultToBean(rs,
						AutoMatchInterface.class);
				lstAutoMatchInterface.add(autoMatchInterface);
			}
		} catch (Exception ex) {
			// The original exception is kept as the cause, so the SQL or parse error is still
			// visible in the stack trace.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			// Only the result set and statement are closed here; the connection belongs to the
			// caller, who stays responsible for its transaction and release.
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
		return lstAutoMatchInterface;
	}
	
	/*
	 * 清场使用，多查询一个任务节点编号，保证不能通过接口配置关系删除别的接口的记录
	 */
	public List<AutoMatchInterface> queryNotHandleInterfaceClear(String port,String processCode,String taskId,String procInstId,String taskInstId,String cDate,
			String cType,Connection conn) {
		List<AutoMatchInterface> lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			// This SQL adds a task node condition, so cleanup only matches records of this node
			// and cannot reach another interface's rows through the interface configuration
			// relation.
			sql = autoMatchInterfaceSqlBuilder.queryNotHandleInterfaceContaninTaskInstId();
			pstmt = conn.prepareStatement(sql);
			pstmt.setDate(1, new java.sql.Date(DateUtil.stringtoDate(cDate, "yyyy-MM-dd").getTime()));
			pstmt.setString(2, procInstId);
			pstmt.setString(3, taskInstId);
			pstmt.setString(4, cType);
			pstmt.setString(5, processCode);
			pstmt.setString(6, taskId);
			// taskId is bound at both 6 and 7 because the builder's SQL for this query refers to
			// the task node id in two placeholders.
			pstmt.setString(7, taskId);
			
			rs = pstmt.executeQuery();

			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				AutoMatchInterface autoMatchInterface = (AutoMatchInterface) rsTools.ResultToBean(rs,
						AutoMatchInterface.class);
				lstAutoMatchInterface.add(autoMatchInterface);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
		return lstAutoMatchInterface;
	}
	/**
	 * 根据业务日期，流程编号查询已经到达或者人到接口记录
	 * @param processCode
	 * @param cDate
	 * @return
	 */
	public List<AutoMatchInterface> queryHandleInterface(String processCode,String taskId,String cDate,String cType) {
		List<AutoMatchInterface> lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			// This method owns its connection, so it is loaded here and released in finally even
			// when the query fails.
			conn = this.loadNewConnection();
			sql = autoMatchInterfaceSqlBuilder.queryHandleInterfaceContainTaskInstId();
			pstmt = conn.prepareStatement(sql);
			// The order here differs from the not-handled queries: date, process code, task id,
			// type.
			pstmt.setDate(1, new java.sql.Date(DateUtil.stringtoDate(cDate, "yyyy-MM-dd").getTime()));
			pstmt.setString(2, processCode);
			pstmt.setString(3, taskId);
			pstmt.setString(4, cType);
			rs = pstmt.executeQuery();

			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				AutoMatchInterface autoMatchInterface = (AutoMatchInterface) rsTools.ResultToBean(rs,
						AutoMatchInterface.class);
				lstAutoMatchInterface.add(autoMatchInterface);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return lstAutoMatchInterface;
	}

	
	
	/**
	 * 根据业务日期，执行日期以及接口组别号查询需要通知接口直通的接口信息
	 * @param groupIntList 接口组别号
	 * @param bizDate 业务日期
	 * @param exeDate 执行日期
	 * @return 接口的list
	 * */
	public List<AutoMatchInterface> queryArrivedInterfaceListByListAndDate(List<String> groupIntList,String bizDate,String exeDate) {
		List<AutoMatchInterface> list = new ArrayList<AutoMatchInterface>();
		// Nothing is queried when there are no group numbers, or when both dates are empty; the
		// caller then gets an empty list. With only one date present the query still runs with
		// that single date condition.
		if(groupIntList == null || groupIntList.size() == 0 ||(StringUtil.IsNullOrEmpty(exeDate) && StringUtil.IsNullOrEmpty(bizDate) )){
			return list;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// The builder receives the group count and both dates, so the SQL has one IN
			// placeholder per group and a date placeholder only for each date that is non-empty.
			sql = autoMatchInterfaceSqlBuilder.queryArrivedInterfaceListByList(groupIntList.size(),bizDate,exeDate);
			pstmt = conn.prepareStatement(sql);
			// index advances as each value is bound. With two groups and both dates this gives
			// bizDate at 1, exeDate at 2 and groups at 3 and 4. With only exeDate it gives exeDate
			// at 1 and groups at 2 and 3.
			int index = 1;
			if(!StringUtil.IsNullOrEmpty(bizDate)){
				// bizDate is parsed into a java.sql.Date, while exeDate below is bound unchanged
				// as a string, so the two use different column types in the SQL.
				pstmt.setDate(index++, new java.sql.Date(DateUtil.stringtoDate(bizDate, "yyyy-MM-dd").getTime()));
			}
			if(!StringUtil.IsNullOrEmpty(exeDate)){
				pstmt.setString(index++, exeDate);
			}
			for(String groupIntStr :groupIntList){
				pstmt.setString(index++, groupIntStr);	
			}
			rs = pstmt.executeQuery();

			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				AutoMatchInterface autoMatchInterface = (AutoMatchInterface) rsTools.ResultToBean(rs,
						AutoMatchInterface.class);
				list.add(autoMatchInterface);
			}
		} catch (Exception ex) {
			throw new DataAccessException("queryArrivedInterfaceListByListAndDate失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}
	
	/**
	 * 根据实例编号，以及业务日期查询任务节点的数据信息
	 * @param procInstId
	 * @param taskInstId
	 * @param cDate
	 * @return
	 */
	public List<AutoMatchInterface> queryHandleInterfaceByProcInstIdAndTaskInstId(String procInstId,String taskInstId,String cDate,String cType) {
		List<AutoMatchInterface> lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// This four-argument overload also filters by type; the three-argument overload
			// further down uses a different builder statement without the type.
			sql = autoMatchInterfaceSqlBuilder.queryHandleInterfaceByProcInstIdAndTaskInstId();
			pstmt = conn.prepareStatement(sql);
			pstmt.setDate(1, new java.sql.Date(DateUtil.stringtoDate(cDate, "yyyy-MM-dd").getTime()));
			pstmt.setString(2, procInstId);
			pstmt.setString(3, taskInstId);
			pstmt.setString(4, cType);
			rs = pstmt.executeQuery();

			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				AutoMatchInterface autoMatchInterface = (AutoMatchInterface) rsTools.ResultToBean(rs,
						AutoMatchInterface.class);
				lstAutoMatchInterface.add(autoMatchInterface);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return lstAutoMatchInterface;
	}
	
	
	/**
	 * 根据业务日期以及流程编号查询接口信息
	 * @param processCode
	 * @param cDate
	 * @return
	 */
	public List<AutoMatchInterface> queryInterface(String processCode,String taskId,String cDate,String cType) {
		List<AutoMatchInterface> lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			sql = autoMatchInterfaceSqlBuilder.queryInterface();
			pstmt = conn.prepareStatement(sql);
			// Here the order is date, process code, type, task id. That is not the same as
			// queryHandleInterface, even though the arguments are the same.
			pstmt.setDate(1, new java.sql.Date(DateUtil.stringtoDate(cDate, "yyyy-MM-dd").getTime()));
			pstmt.setString(2, processCode);
			pstmt.setString(3, cType);
			pstmt.setString(4, taskId);
			rs = pstmt.executeQuery();

			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				AutoMatchInterface autoMatchInterface = (AutoMatchInterface) rsTools.ResultToBean(rs,
						AutoMatchInterface.class);
				lstAutoMatchInterface.add(autoMatchInterface);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return lstAutoMatchInterface;
	}
	
	
	/**
	 * 判断当前业务日期，当前流程编号下，是否有接口到达
	 * @param processCode：流程编号
	 * @param cDate:业务日期
	 * @return 数量
	 * */
	public int checkProcessHasArrivedInterface(String processCode,String cDate,String cType) {
		int count = 0;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// The builder's SQL is expected to return a count column named CNT, which is read
			// below.
			sql = autoMatchInterfaceSqlBuilder.queryArrivedInterface();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, processCode);
			pstmt.setString(2, cType);
			// In this query the business date is the last placeholder rather than the first.
			pstmt.setDate(3, new java.sql.Date(DateUtil.stringtoDate(cDate, "yyyy-MM-dd").getTime()));
			rs = pstmt.executeQuery();
			// Only the first row is read. If no row comes back the method returns 0, which the
			// caller can treat as "no interface arrived".
			if (rs.next()) {
				count = rs.getInt("CNT");
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return count;
	}

	
	/**
	 * 根据流程编号、流程实例编号、任务节点以及外围日期查询属于定时执行的并且已经到达接口信息
	 */
	public List<AutoMatchInterface> queryInterfaceContainInstId(String processCode,String taskId,String c_INSTANCE_ID,String c_TASK_INSTANCE_ID,String cDate,
			String cType) {
		List<AutoMatchInterface> lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;

		String sql = "";
		try {
			conn = loadNewConnection();
			sql = this.autoMatchInterfaceSqlBuilder.queryInterfaceContainInstId();
			pstmt = conn.prepareStatement(sql);
			// Six placeholders: date, process code, type, task id, then the process and task
			// instance ids last.
			pstmt.setDate(1, new java.sql.Date(DateUtil.stringtoDate(cDate, "yyyy-MM-dd").getTime()));
			pstmt.setString(2, processCode);
			pstmt.setString(3, cType);
			pstmt.setString(4, taskId);
			pstmt.setString(5, c_INSTANCE_ID);
			pstmt.setString(6, c_TASK_INSTANCE_ID);
			rs = pstmt.executeQuery();

			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				AutoMatchInterface autoMatchInterface = (AutoMatchInterface) rsTools.ResultToBean(rs,
						AutoMatchInterface.class);
				lstAutoMatchInterface.add(autoMatchInterface);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return lstAutoMatchInterface;
	}


	/**
	 * 根据任务节点流程实例编编号 任务节点实例编号
	 * @param processCode,taskId,procInstId,taskInstId,cDate,cType,conn
	 * @return List
	 */
	
	public List<AutoMatchInterface> queryNotHandleInterfaceContantInstantId(String processCode,String taskId,String procInstId,String taskInstId,String cDate,
			String cType,Connection conn) {
		List<AutoMatchInterface> lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			// Works on the caller's connection like queryNotHandleInterface, but the builder's SQL
			// repeats the instance conditions, so eight values are bound.
			sql = autoMatchInterfaceSqlBuilder.queryNotHandleInterfaceContantInstantId();
			pstmt = conn.prepareStatement(sql);
			pstmt.setDate(1, new java.sql.Date(DateUtil.stringtoDate(cDate, "yyyy-MM-dd").getTime()));
			pstmt.setString(2, procInstId);
			pstmt.setString(3, taskInstId);
			pstmt.setString(4, cType);
			pstmt.setString(5, processCode);
			pstmt.setString(6, taskId);
			// procInstId and taskInstId are bound a second time at 7 and 8 for the repeated
			// instance conditions in this SQL.
			pstmt.setString(7, procInstId);
			pstmt.setString(8, taskInstId);
			
			rs = pstmt.executeQuery();

			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				AutoMatchInterface autoMatchInterface = (AutoMatchInterface) rsTools.ResultToBean(rs,
						AutoMatchInterface.class);
				lstAutoMatchInterface.add(autoMatchInterface);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
		}
		return lstAutoMatchInterface;
	}

	/**
	 * 根据实例编号，以及业务日期查询任务节点的数据信息
	 * @param procInstId String
	 * @param taskInstId String
	 * @param cDate String
	 * @return List
	 */
	public List<AutoMatchInterface> queryHandleInterfaceByProcInstIdAndTaskInstId(String procInstId,String taskInstId,String cDate) {
		List<AutoMatchInterface> lstAutoMatchInterface = new ArrayList<AutoMatchInterface>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// Uses the builder's second variant of this query, which has only three placeholders:
			// date, process instance, task instance.
			sql = autoMatchInterfaceSqlBuilder.queryHandleInterfaceByProcInstIdAndTaskInstId2();
			pstmt = conn.prepareStatement(sql);
			pstmt.setDate(1, new java.sql.Date(DateUtil.stringtoDate(cDate, "yyyy-MM-dd").getTime()));
			pstmt.setString(2, procInstId);
			pstmt.setString(3, taskInstId);
			rs = pstmt.executeQuery();

			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				AutoMatchInterface autoMatchInterface = (AutoMatchInterface) rsTools.ResultToBean(rs,
						AutoMatchInterface.class);
				lstAutoMatchInterface.add(autoMatchInterface);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return lstAutoMatchInterface;
	}
	
	/**
	 * 清场以及流程重启的时候删除接口表，以及接口关系数据表，输出文件信息表，接口实例化接口编号信息表数据
	 * @param processInstantId
	 * @param taskInstantId
	 */
	public void deleteMatchInterfaceAndRelAndFile(String processInstantId,String taskInstantId) {
		PreparedStatement pstmt = null;
		String sql = "";
		Connection conn = null;
		try {
			// The deletes below share this one connection. With auto-commit off they form a single
			// transaction.
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			//删除文件实例化接口编号中间表数据
			deleteAutoFileReInterface(processInstantId,taskInstantId,conn);
			sql = autoMatchInterfaceSqlBuilder.deleteMatchInterface();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, processInstantId);
			pstmt.setString(2, taskInstantId);
			// Deletion order is file-to-interface link rows, match interface rows, instance
			// interface rows, then output file rows. All four filter by process instance id then
			// task instance id.
			pstmt.executeUpdate();
			//删除接口实例化接口编号信息表数据
			deleteAutoInstanceInterface(processInstantId,taskInstantId,conn);
			//删除输出文件信息表数据
			deleteAutoFile(processInstantId,taskInstantId,conn);
			// The pending deletes are committed before auto-commit is turned back on. This
			// also leaves the connection in auto-commit mode when it is released.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			try {
				if (conn != null) {
					// A failure during rollback is ignored, so the exception that is rethrown is
					// always the original delete error.
					conn.rollback();
				}
			} catch (SQLException e1) {
				
			}
			
			// The message text says query failed even though this is a delete path; callers only
			// see DataAccessException with the cause attached.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
	
	/**
	 * 删除输出文件信息表数据
	 * @param processInstantId
	 * @param taskInstantId
	 * @param conn
	 */
	private void deleteAutoFile(String processInstantId,String taskInstantId,Connection conn){
		// Private helper that takes part in the caller's transaction: it neither commits nor
		// releases the connection and only closes its own statement.
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			sql = autoMatchInterfaceSqlBuilder.deleteAutoFile();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, processInstantId);
			pstmt.setString(2, taskInstantId);
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
		}
	}
	
	/**
	 * 删除接口实例化接口编号信息表数据
	 * @param processInstantId
	 * @param taskInstantId
	 * @param conn
	 */
	private void deleteAutoInstanceInterface(String processInstantId,String taskInstantId,Connection conn){
		// Same pattern as deleteAutoFile: the caller's connection is used without commit,
		// parameters are process instance then task instance, and failures are wrapped for the
		// caller's rollback.
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			sql = autoMatchInterfaceSqlBuilder.deleteAutoInstanceInterface();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, processInstantId);
			pstmt.setString(2, taskInstantId);
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(),ex);
		} finally {
			closeStatementFinal(pstmt);
		}
	}
	
	/**
	 * 删除文件实例化接口编号中间表数据
	 * @param processInstantId
	 * @param taskInstantId
	 * @param conn
	 */
	private void deleteAutoFileReInterface(String processInstantId,String taskInstantId,Connection conn){
		// Runs first in both delete flows, removing the file-to-interface link rows before the
		// match interface rows are removed.
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			sql = autoMatchInterfaceSqlBuilder.deleteAutoFileReInterface();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, processInstantId);
			pstmt.setString(2, taskInstantId);
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
		}
	}
	
	
	/**
	 * 清场以及流程重启的时候删除接口表，以及接口关系数据表，接口实例化接口编号信息表数据
	 * @param processInstantId
	 * @param taskInstantId
	 */
	public void deleteMatchInterfaceAndRel(String processInstantId,String taskInstantId) {
		PreparedStatement pstmt = null;
		String sql = "";
		Connection conn = null;
		try {
			conn = this.loadNewConnection();
			// Same transaction pattern as deleteMatchInterfaceAndRelAndFile. It leaves out only
			// the output file delete, so three tables are cleared.
			conn.setAutoCommit(false);
			//删除文件实例化接口编号中间表数据
			deleteAutoFileReInterface(processInstantId,taskInstantId,conn);
			sql = autoMatchInterfaceSqlBuilder.deleteMatchInterface();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, processInstantId);
			pstmt.setString(2, taskInstantId);
			pstmt.executeUpdate();
			//删除接口实例化接口编号信息表数据
			deleteAutoInstanceInterface(processInstantId,taskInstantId,conn);
			// All three deletes become visible together at this commit. If any of them fails, the
			// catch rolls back all of them.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			try {
				// The null check covers a failure in loadNewConnection, where there is no
				// connection to roll back.
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e1) {
				
			}
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
}
