/*
 * Data access for the table linking product states to templates. insertTemprela replaces the whole
 * table in one transaction: it deletes every row, then inserts each entry that has a template
 * code, and commits only if all of it succeeds. getTempRelaByProdState reads the template code and
 * export mode for one product state. Table and column names come from the two name enums through
 * toString.
 */
package com.brabelor.fast.dataintegration.trep.temprela.dao;

import com.brabelor.fast.dataintegration.trep.temprela.pojo.TempRela;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class TempRelaDao extends GeneralDao {
	public TempRelaDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }
	
	/**
	 * 插入产品选择信息和模板信息
	 * @param listData	List<TempRela>
	 * @return			String
	 * @throws Exception
	 */
	public String insertTemprela(List<TempRela> listData) throws Exception{
		String result = ""; // 如果成功就为Success, 不成功就为Fault
        Connection conn = null;
        try {
        	conn = this.loadNewConnection();
        	// With auto-commit off, the delete and all the inserts commit or roll back together. A
        	// failure after the delete still leaves the old rows in place.
        	conn.setAutoCommit(false);
        	// 先删除
        	deleteAll(conn);
            // 后保存
        	for(TempRela tempRela : listData){
        		// An entry whose template code is an empty string is skipped. A null code makes
        		// equalsIgnoreCase return false, so that entry is still inserted. An empty list
        		// simply clears the table.
        		if(!"".equalsIgnoreCase(tempRela.getC_TEMP_CODE())){
        		this.insert(tempRela, conn);
        		}
        	}
            conn.commit();
            // Auto-commit is restored on both the success and failure paths, before the connection is released.
            conn.setAutoCommit(true);
            result = "Success";
        } catch (Exception e) {
            result = "Fault";
            if (conn != null) {
                // Errors from rollback are swallowed so that the original exception is the one
                // rethrown. Because it is rethrown, the Fault value is never returned.
                try { conn.rollback(); conn.setAutoCommit(true); } catch (Exception ignored) { }
            }
            throw e;
        } finally {
        	this.releaseConnection(conn);
        }
        return result;
	}
	
	/**
	 * 删除全部表中数据
	 * @throws Exception 
	 */
	private void deleteAll(Connection conn) throws Exception{
		Statement stm = null;
		try {
			// There is no WHERE clause, so every row goes. It runs on the caller's connection so
			// that it joins the open transaction.
			String sql = "DELETE FROM "+TempRelaTableName.tempRela+" ";
			stm = conn.createStatement();
			stm.executeUpdate(sql);
		}catch(Exception e) {
			throw e;
		} finally {
			closeStatementFinal(stm);
		}
	}
	
	/**
	 * 描述  通过产品状态获得 模板和导出方式
	 * 
	 * @param prodState
	 * @return List<TempRela>
	 * @throws Exception
	 */
	public List<TempRela> getTempRelaByProdState(String prodState) throws Exception{
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement stm = null;
		TempRela tem = null;
		List<TempRela> list = new ArrayList<TempRela>();
		try {
			conn = this.loadNewConnection();
			// Only enum names are joined into the SQL text; prodState is bound as a parameter.
			String sql = "SELECT "+TempRelaColumnName.c_TEMP_CODE+
					","+TempRelaColumnName.c_DV_EXP_MODE+
					" FROM "+TempRelaTableName.tempRela+
					" WHERE "+TempRelaColumnName.c_DV_PROD_STATE+" = ?";
			stm = conn.prepareStatement(sql);
			stm.setString(1, prodState);
			rs = stm.executeQuery();
			while(rs.next()){
				tem = new TempRela();
				tem.setC_DV_EXP_MODE(rs.getString(TempRelaColumnName.c_DV_EXP_MODE.toString()));
				// The product state is copied from the argument, not read back from the row.
				tem.setC_DV_PROD_STATE(prodState);
				tem.setC_TEMP_CODE(rs.getString(TempRelaColumnName.c_TEMP_CODE.toString()));
				list.add(tem);
			}
			// The list is empty when no row matches.
			return list;
		}catch (Exception e) {
			throw e;
		} finally{
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(stm);
			this.releaseConnection(conn);
		}
	}
}
