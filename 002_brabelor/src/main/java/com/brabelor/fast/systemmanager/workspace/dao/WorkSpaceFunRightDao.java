/*
 * Loads every row of T_S_WS_FUN_RIGHTS on a fresh pooled connection and groups the operation types
 * under their work code, giving callers one lookup table from code to its permitted operation
 * types. The result set, statement and connection are released in finally whether the query
 * succeeds or fails.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class WorkSpaceFunRightDao extends GeneralDao{

	public WorkSpaceFunRightDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	public Hashtable<String, List<String>> qureyFunRightTable() throws Exception{
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		Hashtable<String, List<String>> resultTable = null;
		
		try{
			conn = loadNewConnection();
			String sql = " SELECT C_WK_CODE, C_DV_OPER_TYPE FROM T_S_WS_FUN_RIGHTS ";			
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			
			while(rs.next()){
				if(resultTable == null){
					// The table is created only when the first row arrives, so an empty result
					// returns null rather than an empty table.
					resultTable = new Hashtable<String, List<String>>();
				}
				//如果功能代码不在哈希表中则存入哈希表
				if(!resultTable.containsKey(rs.getString("C_WK_CODE"))){
					//根据功能代码查询到的权限类型key放入list
					List<String> list = new ArrayList<String>();
					// Types for one code are appended in the order the query returns them; rows
					// (W1,add), (W1,edit), (W2,view) give {W1=[add,edit], W2=[view]}.
					list.add(rs.getString("C_DV_OPER_TYPE"));
					//key为功能代码，value为权限类型的List
					resultTable.put(rs.getString("C_WK_CODE"), list);
				}else{
					//如果功能代码在哈希表中则取出key为该功能代码的List
					List<String> list = resultTable.get(rs.getString("C_WK_CODE"));
					//将新的权限类型add进list中
					list.add(rs.getString("C_DV_OPER_TYPE"));
				}
				
			}
		}catch(Exception e){
			// Any failure, including a JDBC error, is rethrown as a plain Exception whose message
			// is this prefix followed by the original message.
			throw new Exception("查询失败" + e.getMessage());
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resultTable;
	}
	
}
