/*
 * Loads the dimension rows of one process instance. The constructor casts the builder to
 * ProcessInstanceDimensionSqlBuilder, and the query method binds the instance id into that
 * builder's SQL and maps every row with ResultSetTools.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceDimension;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ProcessInstanceDimensionDao extends GeneralDao
{	
	private ProcessInstanceDimensionSqlBuilder processInstanceDimensionSqlBuilder;
	
    public ProcessInstanceDimensionDao(DbPool dbPool, SQLBuilder sQLBuilder)
    {
        super(dbPool, sQLBuilder);
        // Casting at construction makes a wrong builder type fail immediately with
        // ClassCastException.
        processInstanceDimensionSqlBuilder=(ProcessInstanceDimensionSqlBuilder)sQLBuilder;
    }
    
    
    public List<ProcessInstanceDimension> queryInstanceDimensionByInstanceId(String c_INSTANCE_ID)
    {
    	List<ProcessInstanceDimension> results = new ArrayList<ProcessInstanceDimension>();
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        String sql="";
    	try{
        	conn = this.loadNewConnection();
        	// This SQL reads the process instance table itself, yielding C_DATA_TYPE fixed at '1'
        	// and the bound data as C_SELECT_VALUE.
        	sql =processInstanceDimensionSqlBuilder.queryInstanceDimensionByInstanceId();
        	pstmt = conn.prepareStatement(sql);
        	pstmt.setString(1, c_INSTANCE_ID);
    		rs = pstmt.executeQuery();
    		rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
    		// All matching rows are mapped; when nothing matches, the method returns an empty
    		// list, not null.
    		while (rs.next()){
    			ProcessInstanceDimension ojbProcessInstanceDimension = (ProcessInstanceDimension)rsTools.ResultToBean(rs,ProcessInstanceDimension.class);	
    			results.add(ojbProcessInstanceDimension);
    		}
    	}catch(Exception ex){
    		// Failures become an unchecked DataAccessException carrying the cause; the finally
    		// block releases resources on both paths.
    		throw new DataAccessException("查询失败："+ex.getMessage(),ex);
    	} finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return results;
    }
}
