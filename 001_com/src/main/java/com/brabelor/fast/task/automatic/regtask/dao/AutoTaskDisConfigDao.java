/*
 * Reads and writes the task distribution config table using SQL from AutoTaskDisConfigSqlBuilder,
 * which this DAO must be given because it casts sqlbuilder to that type. The insert and delete
 * methods run on a connection the caller supplies and neither commit nor close it, so the caller
 * owns the transaction. The two query methods borrow their own connection and release it in
 * finally. Every failure is wrapped in DataAccessException.
 */
package com.brabelor.fast.task.automatic.regtask.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class AutoTaskDisConfigDao extends GeneralDao {
    public AutoTaskDisConfigDao(final DbPool pool, final SQLBuilder sqlBuilder)
	{
		super(pool, sqlBuilder);
	}
    
    /**
     * A null or empty list returns before any SQL is prepared. Otherwise one batched row per task
     * code is written, all sharing the given userCode.
     */
    public void insert(List<String> list, String userCode, Connection c) throws DataAccessException {
		if(list == null || list.isEmpty()){
			return ;
		}
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((AutoTaskDisConfigSqlBuilder) sqlbuilder).buildInsertSql(dbNameResolver);
			pst = c.prepareStatement(sql);
			boolean needUpdateFlag = false;
			for (String taskCode : list) {
				// The flag becomes true on the first loop pass, so the batch runs only if at least
				// one row was added.
				if(needUpdateFlag==false){
					needUpdateFlag=true;
				}
				// Each row gets its own id from the table's sequence. The name comes from
				// getSequanceName applied to T_T_AUTO_TASK_DIS_CONFIG. The parameters follow the
				// insert's positional order: id, task code, user code.
				pst.setString(1, getSequenceNextNumber(c, getSequanceName(((AutoTaskDisConfigSqlBuilder) sqlbuilder).getTableName(dbNameResolver))));
				pst.setString(2, taskCode);
				pst.setString(3, userCode);
				pst.addBatch();
			}
			if(needUpdateFlag){
				pst.executeBatch();
			}
		} catch (Exception ex) {
			throw new DataAccessException("插入参数数据出错：", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}
    
	/**
     * 删除所有任务分布配置数据
     * @throws DataAccessException
     */
    public void deleteTaskDisData(Connection c)throws DataAccessException {
		PreparedStatement pst = null;
		String sql = "";
		try {
			// The delete SQL has no where clause, so every user's rows are removed.
			sql = ((AutoTaskDisConfigSqlBuilder) sqlbuilder).buildDeleteSql(dbNameResolver);
			pst = c.prepareStatement(sql);
			pst.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("deleteTaskDisData出错", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}
    
    /**
     * 删除用户的所有任务分布配置数据
     * @param userCode
     * @throws DataAccessException
     */
    public void deleteTaskDisDataByUserCode(String userCode, Connection c)throws DataAccessException {
		PreparedStatement pst = null;
		String sql = "";
		try {
			// This SQL has one placeholder, the user code, which limits the delete to that user's
			// rows.
			sql = ((AutoTaskDisConfigSqlBuilder) sqlbuilder).buildDeleteByUserCodeSql();
			pst = c.prepareStatement(sql);
			pst.setString(1, userCode);
			pst.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("deleteTaskDisDataByUserCode出错！", ex);
		} finally {
			closeStatementFinal(pst);
		}
	}
    
    /**
     * 查询所有任务可选任务集合
     * @return
     */
    public List<String> queryDisTask(){
    	List<String> resultList =  new ArrayList<String>();
    	ResultSet rs = null;
    	PreparedStatement st = null;
    	Connection conn = null;
    	try{
    		// A new pooled connection is used because, unlike the write methods, this query takes
    		// none from the caller.
    		conn = loadNewConnection();
			String sql = ((AutoTaskDisConfigSqlBuilder) sqlbuilder).queryDisTask();

			st =  conn.prepareStatement(sql);
			rs = st.executeQuery();
			while(rs.next()){
				// Both union branches return their id as c_item_id, so one column name reads every
				// row.
				resultList.add(rs.getString("c_item_id"));
			}
    	}catch (Exception e) {
    		throw new DataAccessException("queryDisTaskByUserCode出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
    	return resultList;
    }

    /**
     * 查询可选人员配置的任务集合
     * @param userCode
     * @return
     */
    public List<String> queryDisTaskByUserCode(String userCode){
    	List<String> resultList =  new ArrayList<String>();
    	ResultSet rs = null;
    	PreparedStatement st = null;
    	Connection conn = null;
    	try{
    		conn = loadNewConnection();
			String sql = ((AutoTaskDisConfigSqlBuilder) sqlbuilder).queryDisTaskByUserCode();

			st =  conn.prepareStatement(sql);
			// The SQL has two placeholders, one in each union branch, so the same user code is
			// bound twice.
			st.setString(1, userCode);
			st.setString(2, userCode);
			rs = st.executeQuery();
			while(rs.next()){
				resultList.add(rs.getString("c_item_id"));
			}
    	}catch (Exception e) {
    		throw new DataAccessException("queryDisTaskByUserCode出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
    	return resultList;
    }

}
