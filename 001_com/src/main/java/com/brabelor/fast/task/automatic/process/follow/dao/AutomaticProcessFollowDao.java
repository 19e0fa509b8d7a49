/*
 * Reads and deletes process-follow records (which processes, and which ports of them, a user
 * follows) and builds the rows for the process-follow tree. Each public method opens its own
 * connection with loadNewConnection and closes the result set, statement and connection in its
 * finally block, so no JDBC state is shared between calls. SQL comes either from followSqlBuilder,
 * which supplies the tree and port queries, or from strings written inline. The user is read from
 * YssContextFactory unless a caller passes one in. Query failures are rethrown as
 * DataAccessException, and the batch delete throws BusinessException.
 */
package com.brabelor.fast.task.automatic.process.follow.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessFollow;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.right.pojo.DataRight;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutomaticProcessFollowDao extends GeneralDao {
	/**
	 * Same object as the builder passed to the superclass, kept under its concrete type so the
	 * tree and port queries can call its extra build methods; the constructor's cast throws
	 * ClassCastException for any other SQLBuilder.
	 */
	private AutomaticProcessFollowSqlBuilder followSqlBuilder = null;
	
	public AutomaticProcessFollowDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.followSqlBuilder = (AutomaticProcessFollowSqlBuilder) sqlBuilder;
	}
	
	/**
	 * <p>方法说明：显示在流程关注左树形可分配的流程（查询当前用户所拥有的执行权限的流程）</p>
	 * <p>参数说明：无</p>
	 * @return List<DataRight> 查询结果
	 * @throws DataAccessException 查询异常
	 */
	public List<DataRight> queryLeftProcessTable() {
        List<DataRight> resultList = new ArrayList<DataRight>();
		Connection conn = null;
		PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            // Auto-commit is switched off for this read and switched back on after the commit, so
            // the connection reaches releaseConnection in the JDBC default mode.
            conn.setAutoCommit(false);
            
            String sql = followSqlBuilder.buildLeftProcessTableSql(); 
            pstmt = conn.prepareStatement(sql);
            
            // The builder's SQL has three placeholders, and each takes the user code: a direct
            // listing in the execute-right value, membership in a listed role, and a match in the
            // global ProcessExec parameter.
            pstmt.setString(1, YssContextFactory.getInstance().getUserCode());
            pstmt.setString(2, YssContextFactory.getInstance().getUserCode());
            pstmt.setString(3, YssContextFactory.getInstance().getUserCode());
            
            rs = pstmt.executeQuery();
            while (rs.next()) {
            	DataRight data = new DataRight();
            	data.setC_DATA_CODE(rs.getString("C_PROCESS_CODE"));
            	data.setC_DATA_NAME(rs.getString("C_PROCESS_NAME"));
            	data.setC_DATA_CODE_P(rs.getString("PARENT_CODE"));
            	data.setC_DATA_TYPE(rs.getString("DATA_TYPE"));
            	resultList.add(data);
            }
            conn.commit();
            conn.setAutoCommit(true);
            //增加一个挂在根节点下的未分组流程节点
            DataRight data = new DataRight();
        	// The SQL gives processes that have no group the parent code UNGROUP; this node, added
        	// after the rows and placed under [root], gives them a parent in the tree. It is added
        	// even when the query returns no rows.
        	data.setC_DATA_CODE("UNGROUP");
        	data.setC_DATA_NAME("未分组流程");
        	data.setC_DATA_CODE_P("[root]");
        	data.setC_DATA_TYPE("[root]");
        	resultList.add(data);
        	
        } catch (Exception ex) {
            // Any failure, including one from prepare or bind, becomes a DataAccessException whose
            // message carries the cause's text; the finally block still closes everything.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
	}
	
	
	/**
	 * <p>方法说明：查询当前用户关注过的组合</p>
	 * <p>参数说明：无</p>
	 * @return List<String> 查询结果
	 * @throws DataAccessException 查询异常
	 */
	public List<String> queryFollowPortByUserCode() {
		// Passing null makes the overload below fall back to the current user.
		return queryFollowPortByUserCode(null);
	}
	
	/**
	 * <p>方法说明：查询用户关注过的组合，用户代码为空时按当前用户查询</p>
	 * <p>参数说明：userCode 用户代码</p>
	 * @return List<String> 查询结果
	 * @throws DataAccessException 查询异常
	 */
	public List<String> queryFollowPortByUserCode(String userCode) {
		List<String> resultList = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            String sql = followSqlBuilder.buildQueryFollowPortByUserCodeSql(); 
            pstmt = conn.prepareStatement(sql);
            
            // A null or empty user code falls back to the logged-in user, so
            // queryFollowPortByUserCode("") returns the same ports as the no-argument version.
            if (StringUtil.IsNullOrEmpty(userCode))
            	pstmt.setString(1, YssContextFactory.getInstance().getUserCode());
            else
            	pstmt.setString(1, userCode);
            
            rs = pstmt.executeQuery();
            while (rs.next()) {
            	// The SQL selects distinct, non-null ports, so each port code appears once and
            	// none is null.
            	resultList.add(rs.getString("C_PORT_CODE"));
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
	}
	
	
	  /**
	   * <p>方法说明：查询当前所有流程编码和流程启动方式的对照map</p>
	   * <p>参数说明：无</p>
	   * @return Map<String,String>
	   * @throws DataAccessException 查询异常
	   */
	  public java.util.Map<String, String> queryProcessStartTypeAll(){
		  java.util.Map<String,String> resMap = new HashMap<String,String>();

		  Connection conn = null;
		  PreparedStatement pstmt = null;
		  ResultSet rs = null;
		  
		  try{
		      conn = loadNewConnection();
		      // Only top-level processes (c_subproc_flag '0') with n_laterst_flag '0' are read,
		      // the same filter the left-tree SQL applies to processes.
		      String sql  = 
		    	  " SELECT p.c_process_code_noversion,p.n_start_type " + 
		    	  "FROM T_T_AUTO_PROCESS p "  + 
		    	  "where p.c_subproc_flag='0' and p.n_laterst_flag = '0'";

		      pstmt = conn.prepareStatement(sql);
		      rs = pstmt.executeQuery();  
		      while(rs.next()){
		    	  String processCode = rs.getString("c_process_code_noversion");
		    	  // Rows without a version-less code are skipped so the map has no null or empty
		    	  // key; when two rows share a code, the later row's start type overwrites the
		    	  // earlier one.
		    	  if(StringUtil.IsNullOrEmpty(processCode)){
		    		  continue;
		    	  }
		    	  // The start type is kept as text, the form deleteByConditon compares against
		    	  // "0".
		    	  resMap.put(processCode, rs.getString("n_start_type"));
		      }
		 	} catch (Exception ex) {
		        throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		    } finally {
		        closeResultSetFinal(rs);
		        closeStatementFinal(pstmt);
		        releaseConnection(conn);
		    }
			return resMap;
	  }
	  
	  
	  /**
	   * <p>方法说明：批量删除当前用户的关注记录，启动方式为0时按流程代码删除，否则按流程代码和组合代码删除</p>
	   * <p>参数说明：BasePojo（实际为AutoProcessFollow对象） </p>
	   * @throws BusinessException 业务异常
	   */
	  public void deleteByConditon(List<BasePojo> pojoList) {
		    Connection conn = null;
		    PreparedStatement ps = null;
		    PreparedStatement pstmt = null;
	        // The user code is read once before the loop, so every delete in both batches is
	        // limited to rows last updated by the current user.
	        String userCode = YssContextFactory.getInstance().getUserCode();
		    try {
		      conn = loadNewConnection();  
		      String sql = 
		    	  "delete from T_T_AUTO_PROCESS_FOLLOW where c_process_code = ? and c_update_by = ? ";
		      String sqll = 
			      "delete from T_T_AUTO_PROCESS_FOLLOW where c_process_code = ? and c_port_code = ? and c_update_by = ? ";
		      // Both statements are prepared before the loop and each element goes to exactly one
		      // of them, so one call can mix deletes by process with deletes by process and port.
		      ps = conn.prepareStatement(sql);
		      pstmt = conn.prepareStatement(sqll);
		      for(BasePojo pojo : pojoList) {
		        // The element is cast to turn the BasePojo into an
		        // AutoProcessFollow.
		        AutoProcessFollow setPojo = (AutoProcessFollow) pojo;
		        // A null start type fails this test and takes the port branch. Example: start type
		        // "0" for process P1 deletes all of the user's P1 rows whatever their port; start
		        // type "1" with port A deletes only the P1/A row.
		        if ("0".equalsIgnoreCase(setPojo.getStartType())) {
		        	ps.setString(1, setPojo.getProcessCode());
		        	ps.setString(2, userCode);
		        	ps.addBatch();
		        } else {
		        	pstmt.setString(1, setPojo.getProcessCode());
		        	pstmt.setString(2, setPojo.getPortCode());
		        	pstmt.setString(3, userCode);
			        pstmt.addBatch();
		        }
		      }
		      // Both batches run in turn even when one is empty; an exception from either, or from
		      // a null list or an element that is not an AutoProcessFollow, is wrapped in
		      // BusinessException.
		      ps.executeBatch();
		      ps.clearBatch();
		      pstmt.executeBatch();
		      pstmt.clearBatch();
		    } catch (Exception ex) {
		      throw new BusinessException("删除出错!", ex);
		    } finally {
		        closeStatementFinal(ps, pstmt);
		        releaseConnection(conn);
		    }
	  }
	
	/**
	 * <p>方法说明：查询指定用户关注的所有流程</p>
	 * <p>参数说明：userCode 用户代码</p>
	 * @return List<AutoProcessFollow>  查询结果
	 * @throws DataAccessException 查询异常
	 */
	public List<AutoProcessFollow> queryFollowProcessByUser(String userCode) {
		// Binds the given user code as it is; unlike queryFollowPortByUserCode, there is no
		// fallback for null or empty.
		return getFollowProcessByUser(userCode);
	}
	
	/**
	 * <p>方法说明：查询当前用户关注的所有流程</p>
	 * <p>参数说明：无</p>
	 * @return List<AutoProcessFollow>  查询结果
	 * @throws DataAccessException 查询异常
	 */
	public List<AutoProcessFollow> queryFollowProcessByCurrentUser() {
		// Binds the logged-in user taken from the context, as the process-code variant further
		// down also does.
		return getFollowProcessByUser(YssContextFactory.getInstance().getUserCode());
	}
	
	/**
	 * <p>方法说明：查询用户关注的所有流程</p>
	 * <p>参数说明：userCode 用户代码</p>
	 * @return List<AutoProcessFollow>  查询结果
	 * @throws DataAccessException 查询异常
	 */
	private List<AutoProcessFollow> getFollowProcessByUser(String userCode) {
		Connection conn = null;
	    PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<AutoProcessFollow> resultList = new ArrayList<AutoProcessFollow>();
        try {
            conn = loadNewConnection();
            // Only rows with N_CHECK_STATE = 1 are returned.
            String sql = 			    
            " SELECT a.C_PROCESS_CODE, a.C_PORT_CODE, a.N_START_TYPE, a.c_process_name, a.c_instance_name " +
            "FROM T_T_AUTO_PROCESS_FOLLOW a " +
            "WHERE a.C_UPDATE_BY = ? AND a.N_CHECK_STATE = 1  ";
            pstmt = conn.prepareStatement(sql.toString());
            pstmt.setString(1, userCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
            	AutoProcessFollow pojo = new AutoProcessFollow();
            	pojo.setProcessCode(rs.getString("C_PROCESS_CODE"));
               	pojo.setPortCode(rs.getString("C_PORT_CODE"));
                pojo.setInstanceName(rs.getString("c_instance_name"));
                pojo.setProcessName(rs.getString("c_process_name"));
                String startType = rs.getString("N_START_TYPE");
                pojo.setStartType(startType); 
                // When the start type is null or empty, the port code is replaced by a single
                // space, overriding whatever the column held; the other two follow queries apply
                // the same rule.
                if (StringUtil.IsNullOrEmpty(startType))
                	pojo.setPortCode(" "); 
            	resultList.add(pojo);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
	}
	
	/**
	 * <p>方法说明：根据流程代码查询该流程关注用户所关注的组合，若没有关注，返回list是空的</p>
	 * <p>参数说明：processCode 流程代码，portCode 组合代码（为null时不按组合过滤）</p>
	 * @return List<AutoProcessFollow>  查询结果
	 * @throws DataAccessException 查询异常
	 */
	public List<AutoProcessFollow> queryFollowProcessByProcessNoVersionCode(String processCode, String portCode) {
		Connection conn = null;
	    PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<AutoProcessFollow> resultList = new ArrayList<AutoProcessFollow>();
        try {
            conn = loadNewConnection();
            String sql = 			    
            " SELECT C_PROCESS_CODE, C_PORT_CODE, N_START_TYPE, C_UPDATE_BY FROM T_T_AUTO_PROCESS_FOLLOW WHERE C_PROCESS_CODE = ? AND N_CHECK_STATE = 1 ";
            // A null portCode drops the port filter and leaves one placeholder; an empty string is
            // not null, so it still adds the filter and matches only rows whose port equals it.
            if (portCode != null) {
            	sql += " AND C_PORT_CODE = ? ";
            }
            pstmt = conn.prepareStatement(sql.toString());
            pstmt.setString(1, processCode);
            if (portCode != null) {
            	pstmt.setString(2, portCode);
            }
            
            rs = pstmt.executeQuery();
            while (rs.next()) {
            	AutoProcessFollow pojo = new AutoProcessFollow();
            	pojo.setProcessCode(rs.getString("C_PROCESS_CODE"));
               	pojo.setPortCode(rs.getString("C_PORT_CODE"));
                String startType = rs.getString("N_START_TYPE");
                pojo.setStartType(startType); 
                if (StringUtil.IsNullOrEmpty(startType))
                	pojo.setPortCode(" "); 
                // C_UPDATE_BY is copied into modifier, so callers learn which user each follow row
                // belongs to.
                pojo.setModifier(rs.getString("C_UPDATE_BY"));
            	resultList.add(pojo);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
	}
	
	/**
	 * <p>方法说明：当前用户是否关注过流程</p>
	 * <p>参数说明：userCode 用户Code（未使用，始终按当前用户查询）</p>
	 * @return String  "true":存在， "false":不存在
	 * @throws DataAccessException 查询异常
	 */
	public String queryHasFollowProcessByUser(String userCode) {
		// The answer is the string "true" or "false", not a boolean; it stays "false" when no row
		// matches.
		String result = "false";
		Connection conn = null;
	    PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            String sql = 			    
            " SELECT C_PROCESS_CODE FROM T_T_AUTO_PROCESS_FOLLOW WHERE C_UPDATE_BY = ? AND N_CHECK_STATE = 1 ";
            pstmt = conn.prepareStatement(sql.toString());
            pstmt.setString(1, YssContextFactory.getInstance().getUserCode());
            rs = pstmt.executeQuery();
            // One row is enough, so only the first is read.
            if (rs.next()) {
            	result = "true";
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        
        return result;
	}
	
	
	/**
	 * <p>方法说明：查询流程关注左树结构</p>
	 * <p>参数说明：无</p>
	 * @return List<DataRight> 查询结果
	 * @throws DataAccessException 查询异常
	 */
	public List<DataRight> queryLeftProcessFollowTable() {
        List<DataRight> resultList = new ArrayList<DataRight>();
		Connection conn = null;
		PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            
            // This SQL has one placeholder, the user code, and unions the user's followed
            // processes with every checked group; unlike queryLeftProcessTable, auto-commit is not
            // touched here.
            String sql = followSqlBuilder.buildLeftProcessFollowTableSql(); 
            pstmt = conn.prepareStatement(sql);
            
            pstmt.setString(1, YssContextFactory.getInstance().getUserCode());
            
            rs = pstmt.executeQuery();
            while (rs.next()) {
            	DataRight data = new DataRight();
            	data.setC_DATA_CODE(rs.getString("C_PROCESS_CODE"));
            	data.setC_DATA_NAME(rs.getString("C_PROCESS_NAME"));
            	data.setC_DATA_CODE_P(rs.getString("C_PROCESS_CODE_P"));
            	data.setC_DATA_TYPE(rs.getString("C_CODE_TYPE"));
            	resultList.add(data);
            }
            //增加一个挂在根节点下的未分组流程节点
            DataRight data = new DataRight();
        	// Followed processes with no group, or with no latest-version process record, get the
        	// parent UNGROUP from the SQL, and this root-level node supplies that parent.
        	data.setC_DATA_CODE("UNGROUP");
        	data.setC_DATA_NAME("未分组流程");
        	data.setC_DATA_CODE_P("[root]");
        	data.setC_DATA_TYPE("[root]");
        	resultList.add(data);
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
	}
	
	/**
	 * <p>方法说明：查询当前用户关注的所有指定流程实例</p>
	 * <p>参数说明：processCode 流程代码</p>
	 * @return List<AutoProcessFollow>  查询结果
	 * @throws DataAccessException 查询异常
	 */
	public List<AutoProcessFollow> queryFollowProcessByCurrentUserAndProcess(String processCode) {
		return getFollowProcessByUserAndProcess(YssContextFactory.getInstance().getUserCode(), processCode);
	}

	/**
	 * <p>方法说明：查询用户关注的所有指定流程实例</p>
	 * <p>参数说明：userCode 用户代码，processCode 流程代码</p>
	 * @return List<AutoProcessFollow>  查询结果
	 * @throws DataAccessException 查询异常
	 */
	private List<AutoProcessFollow> getFollowProcessByUserAndProcess(String userCode, String processCode) {
		Connection conn = null;
	    PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<AutoProcessFollow> resultList = new ArrayList<AutoProcessFollow>();
        try {
            conn = loadNewConnection();
            // Placeholder order is user code first, then process code, matching the binds below.
            String sql = " SELECT C_PROCESS_CODE, C_PORT_CODE, N_START_TYPE, C_INSTANCE_NAME FROM T_T_AUTO_PROCESS_FOLLOW WHERE C_UPDATE_BY = ? AND N_CHECK_STATE = 1  and C_PROCESS_CODE = ? ";
            pstmt = conn.prepareStatement(sql.toString());
            pstmt.setString(1, userCode);
            pstmt.setString(2, processCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
            	AutoProcessFollow pojo = new AutoProcessFollow();
            	pojo.setProcessCode(rs.getString("C_PROCESS_CODE"));
               	pojo.setPortCode(rs.getString("C_PORT_CODE"));
               	pojo.setInstanceName(rs.getString("C_INSTANCE_NAME"));
                String startType = rs.getString("N_START_TYPE");
                pojo.setStartType(startType); 
                if (StringUtil.IsNullOrEmpty(startType))
                	pojo.setPortCode(" "); 
            	resultList.add(pojo);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resultList;
	}
}
