/*
 * Reads and writes rows of the custom parameter table using hand-written SQL from
 * CustomParamConfigSqlBuilder, so the sqlbuilder passed in must be of that type or every method
 * fails with a wrapped ClassCastException. Every method takes a fresh connection and closes the
 * result set, statement and connection in finally. Saving first deletes any row with the same
 * function code and parameter name, then inserts, inside one transaction, so repeated saves
 * replace rows instead of duplicating them. Failures become YssRuntimeException, except the
 * single-value lookup, which returns null.
 */
package com.brabelor.fast.systemmanager.customconfig.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.customconfig.pojo.CustomParamConfigPojo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class CustomParamConfigDao extends GeneralDao {

	public CustomParamConfigDao(DbPool pool, SQLBuilder builder) {
		super(pool, builder);
	}

	public List<BasePojo> loadConfigedParamsByFunCode(String funCode) {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<BasePojo> pojoList=new ArrayList<>();
		try {
			conn = loadNewConnection();
			String sql = ((CustomParamConfigSqlBuilder) sqlbuilder).buildLoadConfigedParamsByFunCode();			
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, funCode);
			rs = stmt.executeQuery();
			while (rs.next()) {
				CustomParamConfigPojo pojo=new CustomParamConfigPojo();
				pojo.setId(rs.getString("C_IDEN"));
				// The function code is taken from the argument, since the query filters on it and
				// every row matches it.
				pojo.setC_Fun_Code(funCode);
				pojo.setC_Param_Desc(rs.getString("C_PARAM_DESC"));
				pojo.setC_Param_Name(rs.getString("C_PARAM_NAME"));
				pojo.setC_Param_Value(rs.getString("C_PARAM_VALUE"));
				pojo.setC_Update_By(rs.getString("C_UPDATE_BY"));
				pojo.setC_Update_Time(rs.getString("C_UPDATE_TIME"));				
				pojoList.add(pojo);
			}
		} catch (Exception e) {
			throw new YssRuntimeException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(stmt);
			releaseConnection(conn);
		}
		return pojoList;
	}
	
	public void doInsert(List<BasePojo> pojoList) {	
		Connection conn = null;
		PreparedStatement stmtDel = null;
		try {
			conn = loadNewConnection();
			// Auto-commit is turned off so the deletes and the inserts below become visible
			// together at the commit.
			conn.setAutoCommit(false);
			
			//Step 1 先执行删除操作
			String deleSql = ((CustomParamConfigSqlBuilder) sqlbuilder).buildDeleteByFunCodeAndName();
			stmtDel = conn.prepareStatement(deleSql);
			// One batched delete per (function code, parameter name) pair clears the rows the
			// insert is about to replace; every item must be a CustomParamConfigPojo.
			for (BasePojo pojo : pojoList) {
				CustomParamConfigPojo paramPojo = (CustomParamConfigPojo) pojo;				
				stmtDel.setString(1, paramPojo.getC_Fun_Code());
				stmtDel.setString(2, paramPojo.getC_Param_Name());				
				stmtDel.addBatch();
			}
			stmtDel.executeBatch();//执行删除
			
			//Step 2 执行批量插入操作
			insert(pojoList, conn);
			
			// Auto-commit is restored after committing so the connection goes back to the pool in
			// its default mode.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			throw new YssRuntimeException(e);
		} finally {
			closeStatementFinal(stmtDel);
			releaseConnection(conn);
		}
	}

	public String doDeleteWithIds(String ids) {
		Connection conn = null;
		PreparedStatement stmtDel = null;
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(false);

			//Step 1 先执行删除操作
			String deleSql = ((CustomParamConfigSqlBuilder) sqlbuilder).buildDeleteById();
			stmtDel = conn.prepareStatement(deleSql);
			// ids is a comma-separated list, e.g. "7,9" gives two batched deletes; an empty string
			// still yields one delete with an empty id, and a null ids fails before any SQL runs.
			for (String id : ids.split(",")) {
				stmtDel.setString(1, id);
				stmtDel.addBatch();
			}
			stmtDel.executeBatch();//执行删除

			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			throw new YssRuntimeException(e);
		} finally {
			closeStatementFinal(stmtDel);
			releaseConnection(conn);
		}
		// The string "success" is returned whenever no exception occurred, even if no row matched.
		return "success";		
	}

	public List<CustomParamConfigPojo> queryAllConfigedParams() {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<CustomParamConfigPojo> pojoList=new ArrayList<>();
		try {
			conn = loadNewConnection();
			String deleSql = ((CustomParamConfigSqlBuilder) sqlbuilder).buildQueryAllConfigedParams();
			stmt = conn.prepareStatement(deleSql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				CustomParamConfigPojo pojo=new CustomParamConfigPojo();
				pojo.setId(rs.getString("C_IDEN"));
				pojo.setC_Fun_Code(rs.getString("C_FUN_CODE"));
				pojo.setC_Param_Desc(rs.getString("C_PARAM_DESC"));
				pojo.setC_Param_Name(rs.getString("C_PARAM_NAME"));
				pojo.setC_Param_Value(rs.getString("C_PARAM_VALUE"));
				pojo.setC_Update_By(rs.getString("C_UPDATE_BY"));
				pojo.setC_Update_Time(rs.getString("C_UPDATE_TIME"));				
				pojoList.add(pojo);
			}
		} catch (Exception e) {
			throw new YssRuntimeException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(stmt);
			releaseConnection(conn);
		}
		return pojoList;
	}
	
	public String querySpecParamValueByName(String paramName) {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String deleSql = ((CustomParamConfigSqlBuilder) sqlbuilder).buildQuerySpecParamValueByName();
			stmt = conn.prepareStatement(deleSql);
			stmt.setString(1, paramName);
			rs = stmt.executeQuery();
			// Only the first row is read, so if several functions share the parameter name, which
			// value is returned depends on the database row order.
			if(!rs.next()) {
				return null;
			} else {
				return rs.getString("C_PARAM_VALUE");
			}		
			
		} catch (Exception e) {
			// A failure is printed and reported as null, the same result as a missing parameter;
			// the finally block still closes everything after either return.
			e.printStackTrace();
			return null;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(stmt);
			releaseConnection(conn);
		}
		
	}
}
