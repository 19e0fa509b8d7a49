/*
 * Reads and writes per-task check settings for an automated process. Writes run on a connection
 * supplied by the caller and commit nothing here. Queries open and release their own connection.
 * Every query maps rows through setRs. getProcessTaskCheckMap builds on the process-code query to
 * group checks by task id.
 */
package com.brabelor.fast.task.automatic.process.task.check.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskCheck;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
* 自动化任务校验信息表 Dao
*/
public class AutoTaskCheckDao extends GeneralDao {

	/**
	 * 构造方法
	 * @param pool
	 * @param sqlBuilder
	 */
	public AutoTaskCheckDao (DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}
	
	/**
	 *  批量插入导入校验信息表数据
	 * @param p 流程配置
	 * @param c 数据库连接
	 * @throws DataAccessException
	 */
	public void insert(AutoProcess p, Connection c) throws DataAccessException{
		// A null process or a process with no tasks returns without preparing a statement.
		if (p == null || p.getProcessTaskList() == null || p.getProcessTaskList().isEmpty()) return;
		PreparedStatement pst = null;
		String sql = "";
		try{
			sql = ((AutoTaskCheckSqlBuilder) sqlbuilder).buildInsertSql(dbNameResolver);
			pst = c.prepareStatement(sql);			
			// The flag turns true on the first check added, so executeBatch runs only when the
			// batch has at least one row.
			boolean needUpdateFlag = false;
			for (AutoProcessTask pt : p.getProcessTaskList()) {
				if (pt.getCheckList() == null || pt.getCheckList().isEmpty()) continue;
				for (AutoTaskCheck r : pt.getCheckList()) {
					if (!needUpdateFlag) {
						needUpdateFlag = true;
					}
					// Every row fetches its own id from the sequence whose name is derived from
					// the table name, which costs one extra database call per row.
					pst.setString(1, getSequenceNextNumber(c, getSequanceName(sqlbuilder.getTableName(dbNameResolver))));
					// Parameters 2 to 7 are bound in the column order that the builder's insert
					// SQL is expected to use.
					pst.setString(2, r.getTaskId());
					pst.setString(3, r.getProcessCode());
					pst.setString(4, r.getInterfaceCode());
					pst.setString(5, r.getGroupCode());
					pst.setString(6, r.getCheckType());
					pst.setString(7, r.getCheckRule());
					pst.addBatch();
				}
			}
			if (needUpdateFlag) {
				pst.executeBatch();
			}
		}catch (Exception ex) {
			// Any failure, including a sequence lookup error, surfaces as a DataAccessException.
			// The statement is still closed in finally.
			throw new DataAccessException("插入参数数据出错：", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}
		
	/**
	 * 根据流程码删除任务校验配置
	 * @param processCode
	 * @param c
	 * @throws DataAccessException
	 */
	public void deleteByProcessCode(String processCode, Connection c) throws DataAccessException{
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((AutoTaskCheckSqlBuilder) sqlbuilder).buildDeleteByProcessCodeSql();
			pst = c.prepareStatement(sql);
			pst.setString(1, processCode);
			// The delete removes every check row for the process code and runs on the caller's
			// connection without committing, so it can share a transaction with a following
			// insert.
			pst.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除导入校验数据出错！", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}
	
	/**
	 * 根据taskId查询校验信息列表
	 * @param taskId 自动任务id
	 * @param processCode 流程编码
	 * @return 校验信息列表
	 */
	public List<AutoTaskCheck> queryTaskCheckListByTaskIdAndProcessCode(String taskId, String processCode){
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		List<AutoTaskCheck> list = new ArrayList<AutoTaskCheck>();
		try{
			conn = this.loadNewConnection();
			String sql = ((AutoTaskCheckSqlBuilder)this.sqlbuilder).buildSelectByTaskIdAndProcessCodeSql(this.dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, taskId);
			st.setString(2, processCode);
			rs = st.executeQuery();
			while(rs.next()){
				AutoTaskCheck item = setRs(rs);
				list.add(item);
			}
		} catch (Exception e) { 
            throw new DataAccessException("queryTaskCheckListByTaskIdAndProcessCode根据任务id查询校验配置出错", e);
        } finally {
          	this.closeResultSetFinal(rs);
          	this.closeStatementFinal(st);
          	this.releaseConnection(conn);
        }
		// No matching rows gives null rather than an empty list, so callers must check for null.
		if (list.size() == 0) {
			return null;
		}
		return list;
	}
	
	/**
	 * 根据processCode查询校验信息列表
	 * @param processCode 流程编码
	 * @return 校验信息列表
	 */
	public List<AutoTaskCheck> queryTaskCheckListByProcessCode(String processCode){
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		List<AutoTaskCheck> list = new ArrayList<AutoTaskCheck>();
		try{
			conn = this.loadNewConnection();
			String sql = ((AutoTaskCheckSqlBuilder)this.sqlbuilder).buildQueryByProcessCodeSql();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			rs = st.executeQuery();
			while(rs.next()){
				AutoTaskCheck item = setRs(rs);
				list.add(item);
			}
		} catch (Exception e) { 
            throw new DataAccessException("queryTaskCheckListByProcessCode根据流程码查询任务校验数据出错", e);
        } finally {
          	this.closeResultSetFinal(rs);
          	this.closeStatementFinal(st);
          	this.releaseConnection(conn);
        }
		if (list.size() == 0) {
			return null;
		}
		return list;
	}
	
	/**
	 * 根据流程码获取流程所有任务对应的校验配置信息
	 * @param processCode
	 */
	public HashMap<String, List<AutoTaskCheck>> getProcessTaskCheckMap(String processCode) {
		HashMap<String, List<AutoTaskCheck>> map = new HashMap<String, List<AutoTaskCheck>>();
		List<AutoTaskCheck> list = queryTaskCheckListByProcessCode(processCode);
		// A process with no checks returns null rather than an empty map.
		if (list == null || list.isEmpty()) return null;
		
		// Rows are grouped by task id and keep query order within each task. Example: rows (T1,a),
		// (T2,b), (T1,c) give {T1:[a,c], T2:[b]}.
		for (AutoTaskCheck info : list) {
			if (map.containsKey(info.getTaskId())) {
				map.get(info.getTaskId()).add(info);
			} else {
				List<AutoTaskCheck> tList = new ArrayList<AutoTaskCheck>();
				tList.add(info);
				map.put(info.getTaskId(), tList);
			}
		}
		return map;
	}
	
	/**
	 * 将结果集当前行转换为校验信息
	 * @param rs 
	 * @return 任务校验信息实体
	 * @throws SQLException 
	 */
	private AutoTaskCheck setRs(ResultSet rs) throws SQLException {
		AutoTaskCheck item = new AutoTaskCheck();
		// Each column name comes from the enum value passed through dbNameResolver rather than
		// from a literal.
		item.setId(rs.getString(dbNameResolver.getColumnName(AutoTaskCheckColumnName.id)));
		item.setTaskId(rs.getString(dbNameResolver.getColumnName(AutoTaskCheckColumnName.taskId)));
		item.setProcessCode(rs.getString(dbNameResolver.getColumnName(AutoTaskCheckColumnName.processCode)));
		item.setInterfaceCode(rs.getString(dbNameResolver.getColumnName(AutoTaskCheckColumnName.interfaceCode)));
		item.setGroupCode(rs.getString(dbNameResolver.getColumnName(AutoTaskCheckColumnName.groupCode)));
		item.setCheckType(rs.getString(dbNameResolver.getColumnName(AutoTaskCheckColumnName.checkType)));
		item.setCheckRule(rs.getString(dbNameResolver.getColumnName(AutoTaskCheckColumnName.checkRule)));
		return item;
	}

	/**
	 * 根据流程码、任务id和日期查询没有数据核对的接口
	 * @param processCode 流程编码
	 * @param taskId 自动任务id
	 * @param date 日期
	 * @return 校验信息列表
	 */
	public List<AutoTaskCheck> queryNotCheckInterface(String processCode, String taskId, Date date) {
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		List<AutoTaskCheck> list = new ArrayList<AutoTaskCheck>();
		try{
			conn = this.loadNewConnection();
			String sql = ((AutoTaskCheckSqlBuilder)this.sqlbuilder).queryNotCheckInterface();
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			st.setString(2, taskId);
			// The date is bound as an SQL DATE. A null date throws inside the try block and is
			// therefore reported as a DataAccessException.
			st.setDate(3, new java.sql.Date(date.getTime()));
			rs = st.executeQuery();
			while(rs.next()){
				AutoTaskCheck item = setRs(rs);
				list.add(item);
			}
		} catch (Exception e) { 
            throw new DataAccessException("queryNotCheckInterface出错", e);
        } finally {
          	this.closeResultSetFinal(rs);
          	this.closeStatementFinal(st);
          	this.releaseConnection(conn);
        }
		// Unlike the other two list queries, this one returns an empty list when nothing matches.
		return list;
	}
}
