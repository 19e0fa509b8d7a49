/*
 * Reads and replaces the rows of the port mapping table T_T_AUTO_PORT_MAP. Both queries get a
 * connection from the inherited helpers, run SQL from the injected AutomaticPortMapSqlBuilder, and
 * close the result set, statement and connection in finally. saveData instead takes a connection
 * straight from the pool and rewrites the whole table inside one transaction, deleting every row
 * before inserting the given list.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

import com.brabelor.fast.task.support.automatic.pojo.PortMap;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class AutomaticPortMapDao extends GeneralDao {
	
	/**
	 * Same object as the inherited sqlbuilder, kept with its concrete type so the port-map
	 * specific SQL methods can be called.
	 */
	private AutomaticPortMapSqlBuilder autoPortMapSqlBuilder;
	
	public AutomaticPortMapDao(DbPool dbPool, SQLBuilder sqlbuilder){
		super(dbPool,sqlbuilder);
		// The cast throws ClassCastException for any other SQLBuilder, so callers must pass an
		// AutomaticPortMapSqlBuilder.
		autoPortMapSqlBuilder = (AutomaticPortMapSqlBuilder)sqlbuilder;
	}

	public List<PortMap> queryAllData() {
		List<PortMap> dataList = new ArrayList<PortMap>();
		 Connection conn = null;
	     PreparedStatement pstmt = null;
	     ResultSet rs = null;
	     ResultSetTools rsTools = null;
	     String sql="";
		 try {
			 conn = loadNewConnection();
			 // No condition is passed, so the list holds whatever rows this SQL selects, each
			 // mapped onto a PortMap by ResultSetTools.
			 sql = autoPortMapSqlBuilder.getQueryConditionSql(null);
			 pstmt = conn.prepareStatement(sql);
			 rs = pstmt.executeQuery();
			 rsTools = new ResultSetTools(dbNameResolver,sqlbuilder);
			 while (rs.next()){
				 PortMap info = (PortMap)rsTools.ResultToBean(rs,PortMap.class);
				dataList.add(info);
			 }
		 } catch (Exception ex) {
			// Any failure, including a row mapping error, is rethrown as DataAccessException with
			// the cause kept, and the finally block still releases the resources.
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally{			
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);	
			releaseConnection(conn);
		}
		return dataList;
	}

	/**
	 * Returns null for a null or empty code without touching the database, and an empty string
	 * when no row matches. Otherwise it returns the c_map_port_code of the last row read, because
	 * each row overwrites the one before.
	 */
	public String queryMapPortListByPortCode(String portCode) {
		if(StringUtil.IsNullOrEmpty(portCode)){
			return null;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql=""; 
		String result =""; 
		try {
			conn = loadNewConnection();
			sql = autoPortMapSqlBuilder.getMapPortSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1,portCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				result = rs.getString("c_map_port_code");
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
	 * Returns "0" on success; on an error it logs the message and returns it instead of throwing,
	 * and that message may be null.
	 */
	public String saveData(List<PortMap> dataList) {
		String retStr = "0";
        Connection c = null;
        boolean bTrans = false;
        PreparedStatement pst = null;
        try {
        	// 开启事务
            c = DbPoolFactory.getInstance().getPool().getConnection();
            // Auto-commit is switched off first, and bTrans becomes true only after that, so the
            // finally block hears of an open transaction only once one has begun.
            c.setAutoCommit(bTrans);
            bTrans = true;
            
            // 初始化删除sql
            String sql = "delete from T_T_AUTO_PORT_MAP";
            pst = c.prepareStatement(sql);
            // The delete runs even for a null or empty list, so such a call leaves the table empty
            // after commit.
            pst.executeUpdate();
            
            // 插入数据
            if(dataList != null && !dataList.isEmpty()){
            	// insert is given the same connection, so the inserts share the transaction with
            	// the delete.
            	insert(dataList,c);
            }
            
            // 提交事务
            c.commit();
            // bTrans is true here, so this turns auto-commit back on; clearing the flag afterwards
            // tells endTransFinal that the transaction is already finished.
            c.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
        	logger.error(e.getMessage());
            retStr = e.getMessage();
        } finally {
            // 关闭事务
            DbFun.endTransFinal(c, bTrans);
            // 关闭statement
            this.closeStatementFinal(pst);
            // 释放连接
            DbFun.releaseConnection(c);
        }
		return retStr;
	}
	
}
