/*
 * Reads and writes global variable values for automated processes and their tasks over JDBC,
 * taking SQL text from the AutoGloabParamValSqlBuilder that is handed to the constructor. The
 * grouped queries pass each row to setResult, which buckets AutoGloabParamVal objects by
 * N_PARAM_TYPE into the map held by an AutoGloabParamVals. Methods that open their own connection
 * with loadNewConnection release it in finally. Methods that take a Connection argument leave
 * commit, rollback and closing to the caller, so their writes join the caller's transaction. Every
 * caught failure is rethrown as DataAccessException, and the two batch writers that manage their
 * own transaction roll back before rethrowing.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVal;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述： 全局变量取值Dao
 */
public class AutoGloabParamValDao extends GeneralDao {
	
	/**
	 * Holds the same object as the sqlBuilder given to the constructor, typed as the concrete
	 * builder so that builder-specific SQL methods can be called directly; the constructor's cast
	 * throws ClassCastException for any other SQLBuilder.
	 */
	private AutoGloabParamValSqlBuilder autoGloabParamValSqlBuilder;
	
	public AutoGloabParamValDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		autoGloabParamValSqlBuilder=(AutoGloabParamValSqlBuilder)sqlBuilder;
	}
	
	/**
	 * 描述：查询全局变量值
	 * @return
	 */
	public AutoGloabParamVal queryGloabValidTime() {

		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		String sql = "";
		// Returned even when no row matches, so callers get an empty object rather than null; if
		// several rows match, the loop leaves the last row's values.
		AutoGloabParamVal ojbAutoGloabParamVal = new AutoGloabParamVal();
		try {
			conn = loadNewConnection();
			sql=this.autoGloabParamValSqlBuilder.queryGloabParam();
			pstmt=conn.prepareStatement(sql);
			// Binds the code EffectiveTime to the single placeholder of queryGloabParam's SQL;
			// queryGloabalExeUser and queryApproveSkipValue reuse that statement with other codes.
			pstmt.setString(1,"EffectiveTime");
			rs=pstmt.executeQuery();
			
			while(rs.next()){
				ojbAutoGloabParamVal.setC_VALUE(rs.getString("C_VALUE"));//resultset中这个字段为c_value
				ojbAutoGloabParamVal.setN_ENABLE(rs.getInt("N_ENABLE"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return ojbAutoGloabParamVal;
	}
	
	/**
	 * 描述：查询全局变量取值
	 * 
	 * @return
	 */
	public AutoGloabParamVals queryParams(int type) {
		AutoGloabParamVals autoGloabParamVals=new AutoGloabParamVals();
		// The type is both recorded on the result and passed to the builder; no placeholder is
		// bound afterwards, so the builder must place it in the SQL text itself.
		autoGloabParamVals.setN_TYPE(type);
		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql=this.autoGloabParamValSqlBuilder.queryParams(type);
			pstmt=conn.prepareStatement(sql);
			rs=pstmt.executeQuery();
			
			/*存放全局变量与值对应关系*/
			Map<String, List<AutoGloabParamVal>> autoGloabParamMap = autoGloabParamVals.getAutoGloabParamMap();
			while(rs.next()){
				// A null context means blank process or task codes in a row stay blank instead of
				// being filled from request criteria.
				setResult(rs,autoGloabParamMap,null);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return autoGloabParamVals;
	}
	
	
	
	/**
	 * 描述：更新全局变量取值
	 * 
	 * @param autoGloabParamVals
	 */
	public String updateAutoGloabParamVals(AutoGloabParamVals autoGloabParamVals) {
		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		String sql = "",result=null;
		try {
			conn = loadNewConnection();
			// Manual commit makes the delete and every following insert succeed or fail as one
			// unit.
			conn.setAutoCommit(false);
			/*先删除全局变量值*/
			if(autoGloabParamVals.getN_TYPE()==0){//全局变量时清空全局变量
				// The delete runs before any insert, so the map's contents replace the stored
				// global values instead of being added to them.
				sql=this.autoGloabParamValSqlBuilder.deleteGloabParam();
			}
			pstmt=conn.prepareStatement(sql);
			pstmt.executeUpdate();
			
			/*重新插入全局变量值，如全局变量多选值，需要插入多条记录*/
			Map<String, List<AutoGloabParamVal>> map = autoGloabParamVals.getAutoGloabParamMap();
			for (Map.Entry<String, List<AutoGloabParamVal>> entry : map.entrySet()) {  
				List<AutoGloabParamVal>  list= entry.getValue(); /*每个类型下的全局变量值*/
				String type=entry.getKey();/*全局类型*/
				// Created fresh for each type key, so duplicates are only detected within one
				// key's list: two values "A" under key "8" are rejected, but "A" under "8" and "A"
				// under another key are not.
				Map<String,AutoGloabParamVal> compareMap = new HashMap<String,AutoGloabParamVal>();/*用于比较重复的*/	
				for(AutoGloabParamVal autoGloabParamVal : list){
					// Type keys are the decimal strings produced in setResult, so a parameter type
					// of 8 arrives here as "8".
					if("8".equals(type)){
						/*先判断名称是否重复,时间类型的不需要判断名称*/
						if(compareMap.get(autoGloabParamVal.getC_VALUE())!=null){
							/*回滚*/
							try {
								conn.rollback();
							} catch (SQLException e) {
								logger.error("回滚异常",e);
							}
							// A duplicate is reported as a non-null message instead of an
							// exception; a null return means the save succeeded. The rollback
							// before it undoes the delete and any inserts already made.
							result = "原因：全局变量名称【"+autoGloabParamVal.getC_VALUE()+"】不能重复";
							return result;
						}
						compareMap.put(autoGloabParamVal.getC_VALUE(),autoGloabParamVal);
					}
					// Uses the inherited insert on conn so that each row belongs to the open
					// transaction.
					insert(autoGloabParamVal,conn);
				}
			}  
			conn.commit();
			conn.setAutoCommit(true);
			
		} catch (Exception ex) {
			try {
				if(conn!=null){
					conn.rollback();
				}
			} catch (SQLException e) {
				logger.error("回滚异常",e);
			}
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			// Runs on every exit, including the early duplicate return and the failure path, so
			// the connection is released with auto-commit back on.
			try {
				if(conn!=null){
					conn.setAutoCommit(true);
				}
			} catch (SQLException ignored) {
			}
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}	
		return result;
	}
	
	
	/**
	 * 描述：查询流程任务未配置的全局参数
	 * 
	 * @param autoGloabParamVals 含流程标识、步骤标识的查询条件
	 * @return
	 */
	public AutoGloabParamVals queryProcessTaskParams(AutoGloabParamVals autoGloabParamVals) {
		AutoGloabParamVals results=new AutoGloabParamVals();
		results.setN_TYPE(autoGloabParamVals.getN_TYPE());
		results.setC_PROCESS_CODE(autoGloabParamVals.getC_PROCESS_CODE());
		results.setC_TASK_ID(autoGloabParamVals.getC_TASK_ID());
		
		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// Any non-empty sub-process flag selects the sub-process SQL; both statements take the
			// process code first and the task id second.
			if(!StringUtil.IsNullOrEmpty(autoGloabParamVals.getSubProcessTaskFlag())){
				sql=this.autoGloabParamValSqlBuilder.querySubProcessTaskParams();
			}else{
				sql=this.autoGloabParamValSqlBuilder.queryProcessTaskParams();
			}
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,autoGloabParamVals.getC_PROCESS_CODE());
			pstmt.setString(2,autoGloabParamVals.getC_TASK_ID());
			rs=pstmt.executeQuery();
			
			/*存放全局变量与值对应关系*/
			Map<String, List<AutoGloabParamVal>> autoGloabParamMap = autoGloabParamVals.getAutoGloabParamMap();
			while(rs.next()){
				// Passing the criteria lets setResult fill blank process and task codes from them.
				setResult(rs,autoGloabParamMap,autoGloabParamVals);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return autoGloabParamVals;
	}
	
	/**
	 * 描述：组装全局变量值和参数对应关系
	 * @param rs
	 * @param autoGloabParamMap
	 * @throws SQLException 
	 */
	private void setResult(ResultSet rs,Map<String, List<AutoGloabParamVal>> autoGloabParamMap,AutoGloabParamVals autoGloabParamVals) throws SQLException{
		// Keys are the parameter type as a decimal string, e.g. 8 becomes "8", matching the string
		// comparison in updateAutoGloabParamVals.
		String n_PARAM_TYPE=String.valueOf(rs.getInt("N_PARAM_TYPE"));
		// The first row of a type creates its list; later rows append to it, so each list keeps
		// result-set order.
		if(!autoGloabParamMap.containsKey(n_PARAM_TYPE)){
			autoGloabParamMap.put(n_PARAM_TYPE, new ArrayList<AutoGloabParamVal>());
		}
		AutoGloabParamVal objAutoGloabParamVal = new AutoGloabParamVal();
		objAutoGloabParamVal.setId(rs.getString("C_IDEN"));
		// gloab_param_id fills both the value's parameter id and the nested AutoGloabParam's id,
		// linking the two objects.
		objAutoGloabParamVal.setC_PARAM_ID(rs.getString("gloab_param_id"));
		String c_PROCESS_CODE = rs.getString("C_PROCESS_CODE");
		/*流程任务中，T_AUTO_GLOABPARAM_VAL取不到流程编码*/
		if(autoGloabParamVals!=null && StringUtil.IsNullOrEmpty(c_PROCESS_CODE)){
			c_PROCESS_CODE = autoGloabParamVals.getC_PROCESS_CODE();
		}
		objAutoGloabParamVal.setC_PROCESS_CODE(c_PROCESS_CODE);
		
		String c_TASK_ID = rs.getString("C_TASK_ID");
		/*流程任务中，T_AUTO_GLOABPARAM_VAL取不到任务编码*/
		if(autoGloabParamVals!=null && StringUtil.IsNullOrEmpty(c_TASK_ID)){
			c_TASK_ID = autoGloabParamVals.getC_TASK_ID();
		}
		objAutoGloabParamVal.setC_TASK_ID(c_TASK_ID);
		objAutoGloabParamVal.setC_VALUE(rs.getString("C_VALUE"));
		objAutoGloabParamVal.setC_VALUE1(rs.getString("C_VALUE1"));
		objAutoGloabParamVal.setC_VALUE2(rs.getString("C_VALUE2"));
		objAutoGloabParamVal.setC_VALUE3(rs.getString("C_VALUE3"));
		objAutoGloabParamVal.setC_VALUE4(rs.getString("C_VALUE4"));
		// getInt yields 0 for SQL NULL, so a missing N_ENABLE, N_TYPE or N_APP_SCORPE is read as
		// 0.
		objAutoGloabParamVal.setN_ENABLE(rs.getInt("N_ENABLE"));
		objAutoGloabParamVal.setN_TYPE(rs.getInt("N_TYPE"));
		
		// A new AutoGloabParam is built for every row, even when several rows share
		// gloab_param_id, so values never share a parameter object.
		AutoGloabParam ojbAutoGloabParam = new AutoGloabParam();
		ojbAutoGloabParam.setId(rs.getString("gloab_param_id"));
		ojbAutoGloabParam.setN_PARAM_TYPE(rs.getInt("N_PARAM_TYPE"));
		ojbAutoGloabParam.setC_PARAM_CODE(rs.getString("C_PARAM_CODE"));
		ojbAutoGloabParam.setC_PARAM_NAME(rs.getString("C_PARAM_NAME"));
		ojbAutoGloabParam.setN_APP_SCORPE(rs.getInt("N_APP_SCORPE"));
		objAutoGloabParamVal.setAutoGloabParam(ojbAutoGloabParam);
		autoGloabParamMap.get(n_PARAM_TYPE).add(objAutoGloabParamVal);
	}
	
	
	/**
	 * 描述：插入流程任务全局变量配置
	 */
	public void insertProcessTaskParam(AutoProcess p,Connection c) {
		// A null process is a no-op rather than an error.
		if(p==null){
			return;
		}
		try{
			// Process-level values are written only when the flag equals "1", ignoring case, and a
			// value holder exists. Each value is first stamped with the holder's process code and
			// type, which changes the caller's objects.
			if("1".equalsIgnoreCase(p.getC_IS_SET_GLOAB_PARAM())
					&& p.getAutoGloabParamVals() !=null){
				Collection<List<AutoGloabParamVal>>lstListVal =p.getAutoGloabParamVals().getAutoGloabParamMap().values();
				if(lstListVal!=null && !lstListVal.isEmpty()){
					for(List<AutoGloabParamVal> list:lstListVal){
						for(int i = 0; i < list.size(); i++){
							list.get(i).setC_PROCESS_CODE(p.getAutoGloabParamVals().getC_PROCESS_CODE());
							list.get(i).setN_TYPE(p.getAutoGloabParamVals().getN_TYPE());
							insert(list.get(i),c);
						}
					}
				}
			}
			// Task-level values are inserted only for tasks whose flag is exactly "0", and they
			// are written as they are, without the process code and type stamping applied above.
			if(p.getProcessTaskList()!=null && !p.getProcessTaskList().isEmpty()){
				for(AutoProcessTask pt:p.getProcessTaskList()){
					if("0".equals(pt.getC_IS_SET_GLOAB_PARAM())
							&&pt.getAutoGloabParamVals() !=null){
						Collection<List<AutoGloabParamVal>>lstListVal =pt.getAutoGloabParamVals().getAutoGloabParamMap().values();
						for(List<AutoGloabParamVal> list:lstListVal){
							for(int i = 0; i < list.size(); i++){
								insert(list.get(i),c);
							}
						}
					}
				}
			}
		}catch(Exception ex){
			// Nothing is committed or rolled back here; the caller owns the transaction on c and
			// must decide its outcome.
			throw new DataAccessException("插入参数数据出错：",ex);
		}
	}
	
	
	/**
	 * 描述：复制保存全局变量取值
	 * 
	 * @param pojoList
	 */
	public void insertList(List<AutoGloabParamVals> pojoList) {
		Connection conn =null; 
		PreparedStatement pstmt =null;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			
			// All lists of all holders are written in one transaction, so a single failing insert
			// rolls back the whole batch; an empty list commits nothing.
			Iterator<AutoGloabParamVals> iterator = pojoList.iterator();
			while(iterator.hasNext()){
				AutoGloabParamVals basePojo = iterator.next();
				Collection<List<AutoGloabParamVal>> lstListVal=basePojo.getAutoGloabParamMap().values();
				
				for(List<AutoGloabParamVal> list:lstListVal){
					
					for(int i = 0; i < list.size(); i++){
						// Overwrites process code and type on the caller's value objects before
						// inserting, so every value follows its holder.
						list.get(i).setC_PROCESS_CODE(basePojo.getC_PROCESS_CODE());
						list.get(i).setN_TYPE(basePojo.getN_TYPE());
						insert(list.get(i),conn);
					}
				}
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception ex) {
			try {
				if(conn!=null){
					conn.rollback();
				}
			} catch (SQLException ignored) {
			}
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			try {
				if(conn!=null){
					conn.setAutoCommit(true);
				}
			} catch (SQLException ignored) {
			}
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}	
	}
	
	
	/**
	 * 描述：查询投产模板未配置的全局参数
	 * @return
	 */
	public AutoGloabParamVals queryProductStateParams() {

		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		String sql = "";
		// Same grouping as queryParams, with no criteria bound and no context, so blank codes stay
		// blank.
		AutoGloabParamVals autoGloabParamVals=new AutoGloabParamVals();
		try {
			conn = loadNewConnection();
			sql=this.autoGloabParamValSqlBuilder.queryProductStateParams();
			pstmt=conn.prepareStatement(sql);
			rs=pstmt.executeQuery();
			
			/*存放全局变量与值对应关系*/
			Map<String, List<AutoGloabParamVal>> autoGloabParamMap = autoGloabParamVals.getAutoGloabParamMap();
			while(rs.next()){
				setResult(rs,autoGloabParamMap,null);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return autoGloabParamVals;
	}
	
	/**
	 * 描述：根据参数编码修改参数
	 * 
	 * @param paramCode
	 * @param value
	 * @return
	 */
	public int updateByParamCode(String paramCode,String value) {
		Connection conn =null; 
		PreparedStatement pstmt =null;
		int rs=0;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql=this.autoGloabParamValSqlBuilder.updateByParamCode();
			pstmt=conn.prepareStatement(sql);
			// The new value fills the first placeholder and the parameter code the second,
			// matching the builder's update statement.
			pstmt.setString(1,value);
			pstmt.setString(2,paramCode);
			// The affected-row count is returned, so 0 means no parameter matched the code.
			rs=pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("更新参数数据出错：",ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return rs;
	}
	/**
	 * 描述：删除 AutoGloabParam  对象(流程变成非版本化)
	 * @param processCode 流程编码
	 */
	public void deleteByProcessCodeNoVersion(final String processCode,final Connection c) throws DataAccessException {
		PreparedStatement pst = null;
		String sql = "";
		try {
			// Casts the inherited sqlbuilder field, which holds the same object as
			// autoGloabParamValSqlBuilder.
			sql = ((AutoGloabParamValSqlBuilder)this.sqlbuilder).buildDeleteByProcessCodeNoVersionSql();
			pst=c.prepareStatement(sql);
			pst.setString(1, processCode);
			// Runs on the caller's connection and closes only the statement, so the delete commits
			// or rolls back with the caller's transaction.
			pst.executeUpdate();
		}catch (Exception ex) {
			throw new DataAccessException("删除流程数据出错！",ex);
		}finally {
			this.closeStatementFinal(pst);
		}
	}
	
	/**
	 * 描述：查询执行用户
	 * @return
	 */
	public String queryGloabalExeUser() {

		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		// Returns "" when no row matches; with several rows the last row's value wins.
		String sql = "",result="";
		try {
			conn = loadNewConnection();
			sql=this.autoGloabParamValSqlBuilder.queryGloabParam();
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,"ProcessExec");
			rs=pstmt.executeQuery();
			
			while(rs.next()){
				result =rs.getString("c_value");
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return result;
	}
	/**
	 * 描述：删除 AutoGloabParam  对象(流程批量删除)
	 * @param processCode 流程编码
	 */
	public void deleteByProcessCode(final String processCode,final Connection c) {
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((AutoGloabParamValSqlBuilder)this.sqlbuilder).buildDeleteByProcessCode();
			pst=c.prepareStatement(sql);
			pst.setString(1, processCode);
			pst.executeUpdate();
		}catch (Exception ex) {
			throw new DataAccessException("删除流程数据出错！",ex);
		}finally {
			this.closeStatementFinal(pst);
		}
	}
	/**
	 * 描述：删除 AutoGloabParam  对象(流程已版本化的修改后)
	 * @param processCode 流程编码
	 */
	public void deleteByProcessCodeForProcModify(final String processCode,final Connection c) {
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((AutoGloabParamValSqlBuilder)this.sqlbuilder).buildDeleteByProcessCodeForProcModify();
			pst=c.prepareStatement(sql);
			pst.setString(1, processCode);
			pst.executeUpdate();
		}catch (Exception ex) {
			throw new DataAccessException("删除流程数据出错！",ex);
		}finally {
			this.closeStatementFinal(pst);
		}
	}
	
	/**
	 * 描述：查询是否跳过审核
	 * @return
	 */
	public String queryApproveSkipValue() {

		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		// Defaults to "0" when no row matches, but a matching row whose c_value is NULL yields
		// null because getString returns null.
		String sql = "",result="0";
		try {
			conn = loadNewConnection();
			sql=this.autoGloabParamValSqlBuilder.queryGloabParam();
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,"approveSkip");
			rs=pstmt.executeQuery();
			
			while(rs.next()){
				result =rs.getString("c_value");
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return result;
	}
	/**
	 * 描述：根据参数编码查询对应参数值
	 * @return
	 */
	public AutoGloabParamVal queryGloabParamSettingParams(String code) {

		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		String sql = "";
		// Stays null when no row matches; when several match, the last row wins. Only the five
		// value columns are filled.
		AutoGloabParamVal objAutoGloabParamVal = null;
		try {
			conn = loadNewConnection();
			sql=this.autoGloabParamValSqlBuilder.queryGloabParamSettingParams();
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,code);
			rs=pstmt.executeQuery();
			
			while(rs.next()){
				objAutoGloabParamVal = new AutoGloabParamVal();
				objAutoGloabParamVal.setC_VALUE(rs.getString("C_VALUE"));
				objAutoGloabParamVal.setC_VALUE1(rs.getString("C_VALUE1"));
				objAutoGloabParamVal.setC_VALUE2(rs.getString("C_VALUE2"));
				objAutoGloabParamVal.setC_VALUE3(rs.getString("C_VALUE3"));
				objAutoGloabParamVal.setC_VALUE4(rs.getString("C_VALUE4"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return objAutoGloabParamVal;
	}
	
	/**
	 * 描述：查询流程任务未配置的全局参数
	 * 
	 * @param autoGloabParamVals 含流程标识的查询条件
	 * @return
	 */
	public AutoGloabParamVals queryProcessGlobalParams(AutoGloabParamVals autoGloabParamVals) {
		AutoGloabParamVals results=new AutoGloabParamVals();
		results.setC_PROCESS_CODE(autoGloabParamVals.getC_PROCESS_CODE());
		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql=this.autoGloabParamValSqlBuilder.queryProcessGlobalParams();
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,autoGloabParamVals.getC_PROCESS_CODE());
			rs=pstmt.executeQuery();
			
			/*存放全局变量与值对应关系*/
			Map<String, List<AutoGloabParamVal>> autoGloabParamMap = autoGloabParamVals.getAutoGloabParamMap();
			while(rs.next()){
				setResult(rs,autoGloabParamMap,autoGloabParamVals);
			}
			// The type is set to 1 only after every row has been read; a failure leaves the
			// caller's type unchanged.
			autoGloabParamVals.setN_TYPE(1);
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return autoGloabParamVals;
	}
	
	/**
	 * 描述：定时任务中查询消息通知流程的触发规则
	 * @return
	 */
	public HashMap<String,String> queryProcessMsgTimerTrigger() {

		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		String sql = "";
		HashMap<String,String> resultMap = new HashMap<String,String>();
		try {
			conn = loadNewConnection();
			sql=autoGloabParamValSqlBuilder.queryProcessMsgTimerTriggerSql();
			pstmt=conn.prepareStatement(sql);
			rs=pstmt.executeQuery();
			
			while(rs.next()){
				// Keyed by process code, so if a code appears twice, the later row's trigger rule
				// replaces the earlier one.
				resultMap.put(rs.getString("processCode"),rs.getString("triggerRule"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return resultMap;
	}
	
	/**
	 * 描述：查询指定标记的全局变量(专用于全局变量配置标记的全局变量)
	 * @return
	 */
	public List<AutoGloabParamVal> querySpecGloabParamValuesByParamCode(String paramCode,String processCode,String taskCode) {

		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		String sql = "";
		List <AutoGloabParamVal> paramValList = new ArrayList<AutoGloabParamVal>();
		try {
			conn = loadNewConnection();
			sql=autoGloabParamValSqlBuilder.buildQuerySpecGloabParamValuesByParamCodeSql();
			pstmt=conn.prepareStatement(sql);
			rs=pstmt.executeQuery();
			// Each row becomes its own entry in query order; an empty result gives an empty list,
			// never null.
			while(rs.next()){
				AutoGloabParamVal objAutoGloabParamVal = new AutoGloabParamVal();
				objAutoGloabParamVal.setN_ENABLE(rs.getInt("N_ENABLE"));
			   objAutoGloabParamVal.setN_TYPE(rs.getInt("N_TYPE"));
	         objAutoGloabParamVal.setC_VALUE(rs.getString("C_VALUE"));
	         objAutoGloabParamVal.setC_VALUE1(rs.getString("C_VALUE1"));
	         objAutoGloabParamVal.setC_VALUE2(rs.getString("C_VALUE2"));
	         objAutoGloabParamVal.setC_VALUE3(rs.getString("C_VALUE3"));
	         objAutoGloabParamVal.setC_VALUE4(rs.getString("C_VALUE4"));
	         paramValList.add(objAutoGloabParamVal);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return paramValList;
	}
	
	/**
	 * 描述：根据全局变量编码查询其全局变量值
	 * @param paramCode
	 * @return
	 */
	public String queryGloalParamValueByParamCode(String paramCode) {
		
		Connection conn =null; 
		PreparedStatement pstmt =null;
		ResultSet rs=null;
		String sql = "";
		String result = "";
		try {
			conn = loadNewConnection();
			sql=this.autoGloabParamValSqlBuilder.queryGloalParamValueByParamCodeSql();
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1, paramCode);
			rs=pstmt.executeQuery();
			// Reads only the first row, and both NULL and empty C_VALUE are returned as "".
			if(rs.next()){
				result = StringUtil.IsNullOrEmpty(rs.getString("C_VALUE"))?"":rs.getString("C_VALUE");
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return result;
	}
	
	/**
	 * 描述：复制全局值
	 * @return
	 */
	public String copyAutoGloabParamVals(String targetProcessCode,String processCode) {

		Connection conn =null; 
		PreparedStatement pstmt =null;
		String sql = "",result="";
		try {
			conn = loadNewConnection();
			sql=this.autoGloabParamValSqlBuilder.getCopyAutoGloabParamValsSql();
			pstmt=conn.prepareStatement(sql);
			// The source process code fills the first placeholder and the target the second, the
			// reverse of this method's argument order.
			pstmt.setString(1,processCode);
			pstmt.setString(2,targetProcessCode);
			// Executes in auto-commit mode on its own connection, so the copy is committed as soon
			// as it runs.
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("复制失败："+ex.getMessage(),ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}	
		return result;
	}
	
	/**
	 * 描述：插量流程任务全局变量配置(流程修改，流程已经版本化的)
	 */
	public void insetProcessTaskParamForProcTabModify(AutoProcess p,Connection c) {
		if(p==null){
			return;
		}
		try{
			// Repeats the process-level branch of insertProcessTaskParam; task-level values are
			// not written by this method.
			if("1".equalsIgnoreCase(p.getC_IS_SET_GLOAB_PARAM())
					&& p.getAutoGloabParamVals() !=null){
				Collection<List<AutoGloabParamVal>>lstListVal =p.getAutoGloabParamVals().getAutoGloabParamMap().values();
				if(lstListVal!=null && !lstListVal.isEmpty()){
					for(List<AutoGloabParamVal> list:lstListVal){
						for(int i = 0; i < list.size(); i++){
							list.get(i).setC_PROCESS_CODE(p.getAutoGloabParamVals().getC_PROCESS_CODE());
							list.get(i).setN_TYPE(p.getAutoGloabParamVals().getN_TYPE());
							insert(list.get(i),c);
						}
					}
				}
			}
			
		}catch(Exception ex){
			// The caller's connection c carries the transaction, so commit or rollback is left to
			// it.
			throw new DataAccessException("插入参数数据出错：",ex);
		}
	}
	/**
	 * 描述：查询全局变量的引用数量
	 */
	public Map<String, Integer> queryGolabPramValUsageCount() {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		Map<String, Integer> resultMap=new HashMap<String,Integer>();
		try {
			conn = loadNewConnection();
			sql = autoGloabParamValSqlBuilder.queryGolabPramValUsageCountSql();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Keyed by C_PARAM_VALUE; if the query returns the same value twice, the later
				// count replaces the earlier one.
				resultMap.put(rs.getString("C_PARAM_VALUE"), rs.getInt("USAGE_COUNT"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return resultMap;
	}
}
