/*
 * Looks up one process-instance batch row by date. It takes its SQL from the
 * PocessInstanceBatchSqlBuilder cast in the constructor and maps the row with ResultSetTools.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceBatch;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ProcessInstanceBatchDao extends GeneralDao
{	
	private PocessInstanceBatchSqlBuilder pocessInstanceBatchSqlBuilder;
	
    public ProcessInstanceBatchDao(DbPool dbPool, SQLBuilder sQLBuilder)
    {
        super(dbPool, sQLBuilder);
        // The cast runs at construction, so a builder of another type fails here with
        // ClassCastException rather than at query time.
        pocessInstanceBatchSqlBuilder=(PocessInstanceBatchSqlBuilder)sQLBuilder;
    }
    
    
    public ProcessInstanceBatch getBatchByDate(String date)
    {
    	ProcessInstanceBatch processInstanceBatch = null;
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql="";
    	try{
        	conn = this.loadNewConnection();
        	sql =pocessInstanceBatchSqlBuilder.getBatchByDate();
        	pstmt = conn.prepareStatement(sql);
        	// The date string is the statement's only bound parameter.
        	pstmt.setString(1, date);
    		rs = pstmt.executeQuery();
    		rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
    		// Only the first row is mapped and any further rows are ignored; if there is no row,
    		// the method returns null.
    		if(rs.next())
    		{
    			processInstanceBatch = (ProcessInstanceBatch)rsTools.ResultToBean(rs,ProcessInstanceBatch.class);	
    		}
    	}catch(Exception ex){
    		// Any failure, including mapping, becomes an unchecked DataAccessException that
    		// carries the cause; finally still releases everything.
    		throw new DataAccessException("查询失败："+ex.getMessage(),ex);
    	} finally {
            this.closeResultSetFinal(rs);            
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        
        }
        return processInstanceBatch;
    }
    
}
