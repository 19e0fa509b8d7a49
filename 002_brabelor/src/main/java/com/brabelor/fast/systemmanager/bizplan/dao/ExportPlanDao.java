/*
 * Runs export-plan reads and deletes against T_S_BUSINESS_PLAN using the SQL from
 * ExportPlanSqlBuilder. Each method takes a new pooled connection, prepares and runs one
 * statement, and releases the statement and connection in finally, so no connection outlives a
 * call. Any failure, including missing or null input, is rethrown as DataAccessException with the
 * original cause attached.
 */
package com.brabelor.fast.systemmanager.bizplan.dao;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.mvc.pojo.PojoLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExportPlanDao extends GeneralDao{
	private ExportPlanSqlBuilder exportPlanSqlBuilder = null;
	
	public ExportPlanDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast requires the builder to be an ExportPlanSqlBuilder; any other SQLBuilder fails
		// here with ClassCastException.
		this.exportPlanSqlBuilder = (ExportPlanSqlBuilder)sqlBuilder;
	}
	/**
	 * 根据计划类型获取计划列表
	 * @param paraMap
	 * @param bundleContext
	 * @return
	 */
	public List<BasePojo> getPlanPojo(HashMap<String,Object> paraMap,BundleContextWrapper bundleContext){
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String classString = "";
		ResultSetTools rsTools = null;
		String sql = "";
		
		try{
			conn = loadNewConnection();
			// dataClass names the pojo class that each row is mapped into; String.valueOf turns a
			// missing key into the text "null".
			classString = String.valueOf(paraMap.get("dataClass"));
			Class<?> clazz =  PojoLoader.getPojoClassById(classString, bundleContext);			
			rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);	
			sql = exportPlanSqlBuilder.getPlanPojoSql();
			pst = conn.prepareStatement(sql);
			// BUSINESS_TYPE fills the single plan-type placeholder. A missing key throws
			// NullPointerException, which the catch wraps.
			pst.setString(1, paraMap.get("BUSINESS_TYPE").toString ());
			rs = pst.executeQuery();
			while (rs.next()) {
				// Each row is passed to setResultSet together with rsTools and clazz. The
				// resulting pojos keep the query's C_PLAN_CODE, C_DESC order in the list.
				BasePojo t = this.setResultSet(rsTools, rs, clazz);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			// Resources close in reverse order of opening: result set, then statement, then
			// connection.
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}

		return pojoList;
		
		
	}
	/**
	 * 根据方案编码删除方案（表 T_S_BUSINESS_PLAN）
	 * @param planCode
	 * @return
	 */
	public String deleteByPlanCode(String planCode){
		Connection conn=null;
		PreparedStatement pst=null;
		String sql="";
		String reInfo="";
		try {
			conn=loadNewConnection();
			sql=exportPlanSqlBuilder.deleteByPlanCode();
			pst=conn.prepareStatement(sql);
			// Deletes every row with this code whatever its plan type; trim strips surrounding
			// whitespace before binding.
			pst.setString(1, planCode.trim());
			int count=pst.executeUpdate();
			// Returns "success" when at least one row was removed and "false" when none matched,
			// rather than throwing.
			if (count>=1) {
				reInfo="success";
			}else {
				reInfo="false";
			}
		} catch (Exception e) {
			throw new DataAccessException("删除失败："+e.getMessage(),e);
		}finally{
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return reInfo;
	}
	
	public String deleteByPlanCode(String planType,String planCode){
		Connection conn=null;
		PreparedStatement pst=null;
		String sql="";
		String reInfo="";
		try {
			conn=loadNewConnection();
			sql=exportPlanSqlBuilder.deleteDataSql();
			pst=conn.prepareStatement(sql);
			// Parameter order follows deleteDataSql, code first and type second, although this
			// method takes the type as its first argument.
			pst.setString(1, planCode.trim());
			pst.setString(2, planType.trim());
			int count=pst.executeUpdate();
			if (count>=1) {
				reInfo="success";
			}else {
				reInfo="false";
			}
		} catch (Exception e) {
			throw new DataAccessException("删除失败："+e.getMessage(),e);
		}finally{
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return reInfo;
	}
	
	
}
