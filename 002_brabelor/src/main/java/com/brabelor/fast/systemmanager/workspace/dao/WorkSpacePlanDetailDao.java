/*
 * Stores and reads the detail rows of a workspace plan, each a work code placed at a position with
 * a span and setting params, using SQL from a WorkSpacePlanDetailSqlBuilder. Insert and delete run
 * on the caller's connection and close only their statement, so they can share a transaction with
 * the plan writes. The query opens and releases its own pooled connection, and WorkSpacePlanDao
 * calls it once for each plan it loads.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlan;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanDetail;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class WorkSpacePlanDetailDao extends GeneralDao{
	public WorkSpacePlanDetailDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}
	
	/**
	 * 插入方案 明细布局
	 * @param info
	 * @throws DataAccessException
	 */
	public void insert(WorkSpacePlan info, Connection c) throws DataAccessException {
		// A plan with a null or empty detail list writes nothing. info itself must not be null,
		// because its details are read before any check.
		if((info.getWorkSpacePlanDetails() == null)||(info.getWorkSpacePlanDetails().size() == 0)){
			return;
		}
		
		PreparedStatement pst = null;
		String sql = "";
		
		try {
			sql = ((WorkSpacePlanDetailSqlBuilder)sqlbuilder).buildInsertSql(this.dbNameResolver);
			pst = c.prepareStatement(sql);
			
			boolean needUpdateFlag = false;
			
			for(WorkSpacePlanDetail detail : info.getWorkSpacePlanDetails()){
				if(!needUpdateFlag){
					needUpdateFlag = true;
				}
				
				// Each detail gets its own sequence number, fetched on the caller's connection as
				// its parameters are set. The plan code comes from each detail rather than from
				// info, so every detail must already carry it.
				pst.setString(1, getSequenceNextNumber(c, super.getSequanceName(sqlbuilder.getTableName(this.dbNameResolver))));
				pst.setString(2, detail.getC_WK_PLAN_CODE());
				pst.setString(3, detail.getC_WK_CODE());
				pst.setString(4, detail.getC_WK_POSITION());
				pst.setString(5, detail.getC_WK_SPAN());
				pst.setString(6, detail.getC_Setting_Params());
				pst.addBatch();
			}
			
			// All details go to the database in one executeBatch call. The flag turns true on the
			// first detail, so the batch runs whenever the loop ran at least once.
			if(needUpdateFlag){
				pst.executeBatch();
				pst.clearBatch();
			}
		}catch(Exception ex){
			throw new DataAccessException("插入大盘明细权限数据出错：", ex);
		}finally{
			closeStatementFinal(pst);
		}
	}
	
	/**
	 * 根据布局编号删除布局明细
	 * @param wsPlanCode
	 * @throws DataAccessException
	 */
	public void deleteByWsPlanCode(String wsPlanCode, Connection c) throws DataAccessException {
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((WorkSpacePlanDetailSqlBuilder)sqlbuilder).buildDeleteSql(this.dbNameResolver);
			pst = c.prepareStatement(sql);
			pst.setString(1, wsPlanCode);
			pst.executeUpdate();
		}catch(Exception ex){
			throw new DataAccessException("删除大盘明细数据出错！", ex);
		}finally{
			closeStatementFinal(pst);
		}
	}
	
	/**
	 * 根据布局代码获取布局明细
	 * @param wsPlanCode
	 * @return
	 */
	public List<WorkSpacePlanDetail> queryWsPlanDetailByWsPlanCode(String wsPlanCode){
		// An empty code returns null, while a valid code with no rows returns an empty list.
		if(StringUtil.IsNullOrEmpty(wsPlanCode)){
			return null;
		}
		
		List<WorkSpacePlanDetail> list = new ArrayList<WorkSpacePlanDetail>();
		
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		
		try{
			conn = loadNewConnection();
			
			String sql = ((WorkSpacePlanDetailSqlBuilder)sqlbuilder).buildSelectByWsPlanCodeSql(this.dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, wsPlanCode);
			rs = st.executeQuery();
			
			while(rs.next()){
				WorkSpacePlanDetail info = new WorkSpacePlanDetail();
				// The plan code is copied from the argument rather than read from the row.
				info.setC_WK_PLAN_CODE(wsPlanCode);
				info.setC_WK_CODE(rs.getString(WorkSpacePlanDetailColumnName.c_WK_CODE.toString()));
				info.setC_WK_POSITION(rs.getString(WorkSpacePlanDetailColumnName.c_WK_POSITION.toString()));
				info.setC_WK_SPAN(rs.getString(WorkSpacePlanDetailColumnName.c_WK_SPAN.toString()));
				info.setC_Setting_Params(rs.getString(WorkSpacePlanDetailColumnName.c_Setting_Params.toString()));
				list.add(info);
			}
		}catch(Exception e){
			throw new DataAccessException("queryWsPlanDetailByWsPlanCode出错", e);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		
		return list;
	}
	
}
