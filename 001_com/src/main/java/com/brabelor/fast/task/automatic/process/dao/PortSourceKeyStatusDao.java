/*
 * Queries and prunes source key status rows for a business date. Each query method takes its SQL
 * from the PortSourceKeyStatusSqlBuilder cast in the constructor and binds the date as parameter
 * 1. It maps rows to PortSourceKeyStatus beans with ResultSetTools, except
 * queryNotCompleteScanByDate, which keeps only distinct source key strings.
 * queryByKeysAndDateToMap builds a per-key map on top of querySourceKeyByDate. Every method opens
 * a fresh connection, closes its resources in finally and rethrows failures as
 * DataAccessException.
 */
package com.brabelor.fast.task.automatic.process.dao;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PortSourceKeyStatusDao extends GeneralDao {
	
	/**
	 * A typed view of the injected builder; the constructor cast makes any other SQLBuilder type
	 * fail at construction.
	 */
	private PortSourceKeyStatusSqlBuilder portSourceKeyStatusSqlBuilder = null;

	public PortSourceKeyStatusDao(DbPool dbNameResolver, SQLBuilder sqlbuilder) {
		super(dbNameResolver, sqlbuilder);
		portSourceKeyStatusSqlBuilder = (PortSourceKeyStatusSqlBuilder)sqlbuilder;

	}

	/**
	 * Indexes the rows for objBizDate by source key and keeps the first row met for each key, in
	 * query order. For example, rows A(id 1), A(id 2) and B give {A: id 1, B}. No rows for the
	 * date yields an empty map, never null.
	 */
	public Map<String, PortSourceKeyStatus> queryByKeysAndDateToMap(Date objBizDate) {
		List<PortSourceKeyStatus> list = querySourceKeyByDate(objBizDate);
		Map<String, PortSourceKeyStatus> results = new HashMap<String, PortSourceKeyStatus>();
		if (list == null || list.isEmpty()) {
			return results;
		}
		for (PortSourceKeyStatus portSourceKeyStatus : list) {
			if (!results.containsKey(portSourceKeyStatus.getC_SOURCE_KEY())) {
				results.put(portSourceKeyStatus.getC_SOURCE_KEY(), portSourceKeyStatus);
			}
		}
		return results;
	}

	/**
	 * 根据日期查询组合群代码
	 * @param objBizDate 业务日期
	 *
	 * */
	public List<PortSourceKeyStatus> querySourceKeyByDate(Date objBizDate) {
		List<PortSourceKeyStatus> resultList = new ArrayList<PortSourceKeyStatus>(); 
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		try {
			// Because each call loads a new connection, the methods here never share a
			// transaction.
			conn = loadNewConnection();
			// 编写SQL
			String sql = portSourceKeyStatusSqlBuilder.queryByKeysAndDate();
			pstmt = conn.prepareStatement(sql);
			// A null objBizDate throws NullPointerException here, and the catch turns it into
			// DataAccessException.
			pstmt.setDate(1, new java.sql.Date(objBizDate.getTime()));
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next())
			{
				PortSourceKeyStatus portSourceKeyStatus = (PortSourceKeyStatus) rsTools.ResultToBean(rs, PortSourceKeyStatus.class);
				resultList.add(portSourceKeyStatus);
			}
		} catch (Exception ex) {//发生异常，程序异常退出
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {//关闭资源
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return resultList;
	}

	/**
	 * 根据组合群代码和日期查询导入状态
	 * @param sourceKeysList 组合群代码
	 * @param relaExeDate 业务日期
	 *
	 * */
	public List<PortSourceKeyStatus> queryImpStatusByKeyAndDate(List<String> sourceKeysList, Date relaExeDate) {
		List<PortSourceKeyStatus> resultList = new ArrayList<PortSourceKeyStatus>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		try {
			conn = loadNewConnection();
			// 编写SQL
			String sql = portSourceKeyStatusSqlBuilder.queryImpStatusByKeysAndDate();
			pstmt = conn.prepareStatement(sql);
			pstmt.setDate(1, new java.sql.Date(relaExeDate.getTime()));
			// All keys go in as one SQL array value built on this same connection, so a single
			// placeholder covers a list of any length. An empty list passes a zero-length String
			// array to the conversion, and a null list throws inside the try.
			pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(sourceKeysList.toArray(new String[sourceKeysList.size()]),conn));
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()){
				PortSourceKeyStatus portSourceKeyStatus = (PortSourceKeyStatus) rsTools.ResultToBean(rs, PortSourceKeyStatus.class);
				resultList.add(portSourceKeyStatus);
			}
		} catch (Exception ex) {//发生异常，程序异常退出
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {//关闭资源
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return resultList;
	}

	public List<String> queryNotCompleteScanByDate(Date objBizDate) {
		// Source keys are collected in a HashSet, so a key found on several rows appears once, and
		// the returned order follows the set rather than the query.
		Set<String> results = new HashSet<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		try {
			conn = loadNewConnection();
			// 编写SQL
			String sql = portSourceKeyStatusSqlBuilder.queryNotCompleteScanByDblinkAndDate();
			pstmt = conn.prepareStatement(sql);
			pstmt.setDate(1, new java.sql.Date(objBizDate.getTime()));
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()){
				// The column is read by the enum's literal name C_SOURCE_KEY rather than resolved
				// through dbNameResolver, as PortSourceKeyDao does.
				results.add(rs.getString(PortSourceKeyStatusColumnName.c_SOURCE_KEY.toString()));
			}
		} catch (Exception ex) {//发生异常，程序异常退出
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {//关闭资源
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		// The set is copied into a new ArrayList, so the caller gets a list it can change; an
		// empty set gives an empty list.
		return new ArrayList<String>(results);
	}

	/**
	 * Same flow as querySourceKeyByDate but with a different statement from the builder; duplicate
	 * source keys are kept, one bean per row.
	 */
	public List<PortSourceKeyStatus> queryScanCompleteAndNotCompleteImpByDate(Date date) {
		List<PortSourceKeyStatus> resultList = new ArrayList<PortSourceKeyStatus>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		try {
			conn = loadNewConnection();
			// 编写SQL
			String sql = portSourceKeyStatusSqlBuilder.queryScanCompleteAndNotCompleteImpByDate();
			pstmt = conn.prepareStatement(sql);
			pstmt.setDate(1, new java.sql.Date(date.getTime()));
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next())
			{
				PortSourceKeyStatus portSourceKeyStatus = (PortSourceKeyStatus) rsTools.ResultToBean(rs, PortSourceKeyStatus.class);
				resultList.add(portSourceKeyStatus);
			}
		} catch (Exception ex) {//发生异常，程序异常退出
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {//关闭资源
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return resultList;
	}

	/**
	 * 根据业务日期查询未完成的数据
	 * @param objBizDate 指定日期
	 * */
	public List<PortSourceKeyStatus> queryNotCompleteImpByDate(Date objBizDate) {
		// No matching rows gives an empty list, not null.
		List<PortSourceKeyStatus> resultList = new ArrayList<PortSourceKeyStatus>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		try {
			conn = loadNewConnection();
			// 编写SQL
			String sql = portSourceKeyStatusSqlBuilder.queryNotCompleteImpByDate();
			pstmt = conn.prepareStatement(sql);
			pstmt.setDate(1, new java.sql.Date(objBizDate.getTime()));
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				PortSourceKeyStatus portSourceKeyStatus = (PortSourceKeyStatus) rsTools.ResultToBean(rs, PortSourceKeyStatus.class);
				resultList.add(portSourceKeyStatus);
			}
		} catch (Exception ex) {//发生异常，程序异常退出
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {//关闭资源
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return resultList;
	}

	/**
	 * Runs one delete bound to the business date and leaves auto-commit as it is, so whether the
	 * delete commits at executeUpdate depends on the connection's own setting.
	 */
	public void deleteNotStartScanSourceKeyByDate(Date bizDate) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSetTools rsTools = null;
		try {
			conn = loadNewConnection();
			// 编写SQL
			String sql = portSourceKeyStatusSqlBuilder.deleteNotStartScanSourceKeyByDate();
			pstmt = conn.prepareStatement(sql);
			pstmt.setDate(1,new java.sql.Date(bizDate.getTime()));
			pstmt.executeUpdate();
		} catch (Exception ex) {//发生异常，程序异常退出
			throw new DataAccessException("updateNotStartScanStarttimeByDate失败："+ex.getMessage(), ex);
		} finally {//关闭资源
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}
}
