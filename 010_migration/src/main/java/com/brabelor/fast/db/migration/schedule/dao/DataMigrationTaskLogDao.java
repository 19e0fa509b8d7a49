/*
 * Reads rows of the T_S_DM_TASK_LOG table for one migration run, identified by an execute ID, and
 * turns them into result counts, display-ready log pojos or a per-task status map. Every method
 * opens its own connection through loadNewConnection and binds parameters by position against SQL
 * from DataMigrationTaskLogSqlBuilder. Each then closes the result set and statement and releases
 * the connection in a finally block. The two statistics methods log failures and return whatever
 * they had gathered, while the paged query and the status map wrap any failure in a
 * DataAccessException.
 */
package com.brabelor.fast.db.migration.schedule.dao;

import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationResultStat;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationTaskLog;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class DataMigrationTaskLogDao extends GeneralDao{
	
	/**
	 * The same builder object handed to the superclass, kept under its concrete type so the
	 * log-specific SQL methods can be reached.
	 */
	private DataMigrationTaskLogSqlBuilder taskLogSqlBuilder;
	
	public DataMigrationTaskLogDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// Passing any other SQLBuilder implementation fails here with a ClassCastException.
		taskLogSqlBuilder=(DataMigrationTaskLogSqlBuilder)sqlBuilder;
	}
	
	/**
	 * 根据执行ID，获取方案统计结果
	 */
	public DataMigrationResultStat queryPlanExecuteStat(String executeId,String taskCode) {
			
		Connection conn=null;
		PreparedStatement statement=null;
		ResultSet rs=null; 
		DataMigrationResultStat stat=new DataMigrationResultStat();
		try{
			conn=this.loadNewConnection();
			String sql=taskLogSqlBuilder.buildQueryPlanExecuteStat(taskCode);
			statement=conn.prepareStatement(sql);
			// Placeholder 1 is always the execute ID; placeholder 2 exists only when the builder
			// saw a non-empty task code, so this test must stay identical to the one in
			// buildQueryPlanExecuteStat.
			statement.setString(1, executeId);
			if(!StringUtil.IsNullOrEmptyT(taskCode)){
				statement.setString(2, taskCode);
			}
			
			rs=statement.executeQuery();
			// The aggregate query yields a single row, so the loop runs once and the last row wins
			// if that ever changes.
			while(rs.next()){
				stat.setSuccess(rs.getInt("SUCCESS"));
				stat.setFail(rs.getInt("FAIL"));
				stat.setWarn(rs.getInt("WARN"));
			}
		}
		catch(Exception e){
			logger.error("查询调度方案执行结果统计信息出错", e);
		}
		finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(statement);
			DbFun.releaseConnection(conn);
		}
	
		return stat;
	}

	/**
	 * 根据执行ID，获取任务执行结果详细统计结果
	 */
	public List<DataMigrationResultStat> queryTaskExecuteResultDetail(String taskCode,String executeId) {
			
		Connection conn=null;
		PreparedStatement statement=null;
		ResultSet rs=null; 
		List<DataMigrationResultStat> statList=new ArrayList<>();
		try{
			conn=this.loadNewConnection();
			String sql=taskLogSqlBuilder.buildQueryTaskExecuteResultDetail();
			statement=conn.prepareStatement(sql);
			// The order matches the builder's WHERE clause, which is c_execute_id first and
			// c_dm_task_code second.
			statement.setString(1, executeId);
			statement.setString(2, taskCode);
			
			rs=statement.executeQuery();
			while(rs.next()){
				// Each row is one group of script, port, message and business date, with its own
				// success, fail and warn counts; the task code comes from the argument because
				// every row is filtered to it.
				DataMigrationResultStat stat=new DataMigrationResultStat();
				stat.setTaskCode(taskCode);
				stat.setSuccess(rs.getInt("SUCCESS"));
				stat.setFail(rs.getInt("FAIL"));
				stat.setWarn(rs.getInt("WARN"));
				
				Object resValue = rs.getString("C_DM_SQL_SCRIPT");
				if(Clob.class.isInstance(resValue)){
					Clob cb = (Clob) resValue;
					BufferedReader reader = null;
					try {
						reader = new BufferedReader(cb.getCharacterStream());			
						StringBuilder sb = new StringBuilder();
						String line = reader.readLine();
						while (line != null) {
						    sb.append(line);
						    line = reader.readLine();
						}
						resValue = sb.toString();
					} catch (SQLException e) {
						logger.log("resultSetValueConvert异常：", e);
					} catch (IOException e) {
						logger.log("resultSetValueConvert异常：", e);
					} finally {
						IOUtils.closeQuietly(reader);
					}
				}
				// The script text, not a separate code column, is what ends up in the task item
				// code.
				stat.setTaskItemCode((String)resValue);
				stat.setPortCode(rs.getString("C_PORT_CODE"));
				stat.setResultMsg(rs.getString("C_RESULT_MSG"));
				stat.setBizDate(rs.getDate("D_BIZ_DATE"));
				statList.add(stat);
			}
		}
		catch(Exception e){
			logger.error("查询调度方案执行结果统计信息出错", e);
		}
		finally{
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(statement);
			DbFun.releaseConnection(conn);
		}
	
		return statList;
	}
	
	
	public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			// The names taken from the map drive both the WHERE clause and the binding order
			// below.
			List<String> paraNameList = getParaName(paraMap);

			conn = loadNewConnection();
			sql = sqlbuilder.getQueryConditionSql(paraNameList);
			// Wraps the base query for state display or for the plm tree join, depending on
			// showState.
			if (showState != null && showState.isShow() && !showState.getIsPlm()) {
				sql = buildStateSql(sql, sqlbuilder.getTableName(this.dbNameResolver));
			} else if (showState != null && showState.getIsPlm()) {// plm树表联查特殊处理

				sql = buildRelaSql(sql, sqlbuilder.getTableName(this.dbNameResolver), showState);

			}
			// Paging is applied last, so it wraps any state or join SQL already added.
			sql = this.buildPagingSql(sql, page);
			pstmt = conn.prepareStatement(sql);
			
			
			
			// Drops the final name from the list so it takes no placeholder.
			if(SqlUtil.isSearchTypeValueExists(paraNameList)){
				paraNameList.remove(paraNameList.size()-1);//其中包含一个插入的数据错误变量
			}
			
			if (sql.indexOf("?") > -1) {
				int index = 1;
				for (String valueFieldName : paraNameList) {
					// These names contribute no placeholder, so they are skipped without advancing
					// the index.
					if ("N_CHECK_STATE".equals(valueFieldName) || "QUERY_SOURCE".equals(valueFieldName) || "N_AUTHORG".equals(valueFieldName)) {
						continue;
					}

					// ARRAY_ values are bound as an array built from the value's string form,
					// which keeps long lists out of a literal IN clause.
					if (valueFieldName.startsWith("ARRAY_")) {
						pstmt.setArray(index,
								OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));// 防止或者大于1000
					} else {
						Object paraValue = paraMap.get(valueFieldName);
						// A java.util.Date is bound as java.sql.Date, which keeps only the date
						// part.
						if (paraValue instanceof Date) {
							// 情况java.util.Date
							java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
							pstmt.setDate(index, dateValue);
						} else {
							pstmt.setObject(index, paraValue);
						}
					}
					// The index advances only for names that actually bound a value, keeping it
					// aligned with the placeholders.
					index++;
				}
			}

			rs = pstmt.executeQuery();
			// 根据ResultSet初始化实际对象
			ResultSetTools rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
			// One throwaway instance supplies the property descriptors reused for every row.
			BasePojo pojo = (BasePojo) clazz.newInstance();
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
			while (rs.next()) {
				BasePojo t = setResultSet(rsTools, rs, clazz, props);
				
				//结果展示改为中文
				String statusName = "";
				// Assumes the caller passed DataMigrationTaskLog as clazz; the cast fails for
				// other pojo types.
				DataMigrationTaskLog taskLog = (DataMigrationTaskLog)t;
				String result = taskLog.getC_RESULT();
				
				// Matching ignores case; any other result value, including null, is shown as an
				// empty string.
				if("SUCCESS".equalsIgnoreCase(result)){
					statusName = "成功";
				}else if("FAIL".equalsIgnoreCase(result)){
					statusName = "失败";
				}else if("WARN".equalsIgnoreCase(result)){
					statusName = "警告";
				}
				
				taskLog.setC_RESULT(statusName);
				
				String sqlScript =taskLog.getC_DM_SQL_SCRIPT();
				// Scripts longer than 50 characters are cut to 45 plus "....", so a 60-character
				// script becomes 49 characters; one of exactly 50 stays whole.
				if(sqlScript.length()>50){
					sqlScript = sqlScript.substring(0, 45)+"....";
				}
				
				taskLog.setC_DM_SQL_SCRIPT_SIMPLE(sqlScript);
 				
				// 字段转换key
				getConvertKey(props, t);

				pojoList.add(t);
			}

		} catch (Exception ex) {
			// Unlike the statistics methods, failures here reach the caller.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}
	
	public HashMap<String,String> getTaskStatus(String planCode,String executeId) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		// Maps each task code to one status combined from all of that task's log rows in this run.
		HashMap<String,String> resultMap = new HashMap<String,String>();
		
		try{
			conn = loadNewConnection();
			sql = taskLogSqlBuilder.getTaskStatus();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, executeId);
			rs = pstmt.executeQuery();
			
			// 根据ResultSet初始化实际对象
			ResultSetTools rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
			DataMigrationTaskLog taskLogPojo = new DataMigrationTaskLog();
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(taskLogPojo);
			while (rs.next()) {
				// Rows are mapped into DataMigrationTaskLog pojos first and merged only after the
				// result set is read.
				BasePojo t = setResultSet(rsTools, rs, taskLogPojo.getClass(), props);
				pojoList.add(t);
			}
			
			if(pojoList!=null && !pojoList.isEmpty()){
				for(BasePojo basePojo:pojoList){
					DataMigrationTaskLog taskLog = (DataMigrationTaskLog)basePojo;
					
					String c_DM_TASK_CODE = taskLog.getC_DM_TASK_CODE();
					String status = taskLog.getC_RESULT();
					// The first row seen for a task sets its status.
					if(!resultMap.containsKey(c_DM_TASK_CODE)){
						resultMap.put(c_DM_TASK_CODE, status);
					}else{
						// 已有失败或警告状态时，只允许失败覆盖
						String preStatus = resultMap.get(c_DM_TASK_CODE);
						// A stored Fail or Warn is kept unless the new status is Fail, so Success
						// then Warn gives Warn, Warn then Success stays Warn, and Warn then Fail
						// gives Fail; the comparison is case-sensitive.
						if(("Fail".equals(preStatus) || "Warn".equals(preStatus)) && !"Fail".equals(status)){
							continue;
						}else{
							resultMap.put(c_DM_TASK_CODE, status);
						}
					}
					
				}
			}
			
		}catch(Exception ex){
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return resultMap;
	}
	
	
	
}
