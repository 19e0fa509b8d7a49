/*
 * Reads and replaces the stored process-instance stop configuration rows using SQL strings from
 * ProcessInstStopVoSqlBuilder. The builder given to the constructor must be that type, or each
 * method fails with ClassCastException when it casts it. Reading maps every row to a
 * ProcessInstStopVo. Saving deletes all existing rows and then inserts the given list on one
 * connection with auto-commit off.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstStopVo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ProcessInstStopVoDao extends GeneralDao
{
	 public ProcessInstStopVoDao(DbPool dbPool, SQLBuilder sQLBuilder)
	    {
	        super(dbPool, sQLBuilder);
	    }
	 
	 /**
	  * 从保存好的参数配置里查询出流程实例停止配置
	  */
	 public List<ProcessInstStopVo> listConfigedProcess()
	 {
		 List<ProcessInstStopVo> ckProcessList = new ArrayList<ProcessInstStopVo>();
		 Connection conn = null;
	     PreparedStatement pstmt = null;
		 ResultSet rs = null;
		 ResultSetTools rsTools = null;
		 // The SQL is built before the try block, so a cast failure here propagates directly
		 // instead of being logged and wrapped.
		 String sql = ((ProcessInstStopVoSqlBuilder)sqlbuilder).buildListConfigedProcess();
		 try{
			 conn = this.loadNewConnection();
			 pstmt = conn.prepareStatement(sql);
			 logger.debug("listConfigedProcess:"+sql);
			 rs = pstmt.executeQuery();
			 rsTools = new ResultSetTools(this.dbNameResolver, this.sqlbuilder);
			 // Each row becomes one bean; an empty table yields an empty list, never null.
			 while(rs.next()){
				 ProcessInstStopVo t = (ProcessInstStopVo)rsTools.ResultToBean(rs, ProcessInstStopVo.class);
				 ckProcessList.add(t);
			 }
		 }catch(Exception ex){
			 logger.error(ex.getMessage());
			 throw new RuntimeException(ex);
		 }finally{
	            this.closeResultSetFinal(rs);            
	            this.closeStatementFinal(pstmt);
	            this.releaseConnection(conn);
	        }
		 return ckProcessList;
	 }
	 
	 /**
	  * Returns "success" once the delete and all inserts are committed, or "falied" when any step
	  * throws; callers must check the string, since no exception escapes.
	  */
	 public String saveProcessInstStopVos(List<ProcessInstStopVo> stopConfigs){
		    Connection conn = null;
		    PreparedStatement pstmt = null;
		    PreparedStatement pstmtDel = null;
		    String sql = ((ProcessInstStopVoSqlBuilder)sqlbuilder).buildSaveProcessInstStopVos();
		    String delSql = ((ProcessInstStopVoSqlBuilder)sqlbuilder).buildDelProcessInstStopVos();
		    try{
		    	conn = this.loadNewConnection();
		    	// Auto-commit is off so that the delete and the inserts become durable together at
		    	// the single commit below.
		    	conn.setAutoCommit(false);
		    	pstmtDel = conn.prepareStatement(delSql);//全部删除旧配置
		    	pstmtDel.execute();
			    pstmt = conn.prepareStatement(sql);
			    logger.debug("saveProcessInstStopVos:"+sql);
			    for(ProcessInstStopVo stopVo:stopConfigs){
			    	// Indexes 1 to 4 follow the INSERT's placeholder order after C_IDEN, which
			    	// comes from the sequence. An empty list still deletes the old rows and
			    	// inserts none.
			    	pstmt.setString(1, stopVo.getProcessNoVersionCode());
			    	pstmt.setString(2, stopVo.getProcessGroupCode());
			    	pstmt.setString(3, stopVo.getWhetherAutoInstStop());
			    	pstmt.setString(4, stopVo.getStopTime());
			    	pstmt.addBatch();
			    }
			    pstmt.executeBatch();
			    conn.commit();
			    conn.setAutoCommit(true);
		    }catch(Exception ex){
		    	logger.error(ex.getMessage());
		    	return "falied";
		    }finally{
		    	this.closeStatementFinal(pstmtDel);
		    	this.closeStatementFinal(pstmt);
		    	this.releaseConnection(conn);
		    }
		   return "success";
	 }
}
