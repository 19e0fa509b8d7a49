/*
 * Reads and writes workspace layout plans with SQL supplied by the WorkSpacePlanSqlBuilder given
 * at construction, and maps rows to WorkSpacePlan using the names in WorkSpacePlanColumnName.
 * Query and update methods borrow their own pooled connection and release it in finally. insert
 * and deleteByWsPlanCode instead run on a connection the caller passes in and close only their
 * statement, leaving commit and release to the caller. Several queries complete each plan by
 * calling WorkSpacePlanDetailDao and WorkSpacePlanRightDao per row, and each of those opens its
 * own connection from the DbPoolFactory pool.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlan;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *功能：布局方案Dao
 */
public class WorkSpacePlanDao extends GeneralDao {
	
	/**
	 * The sqlBuilder must be a WorkSpacePlanSqlBuilder, because every method casts it to that type
	 * inside its try block; any other builder makes those methods fail with a DataAccessException
	 * caused by ClassCastException.
	 */
	public WorkSpacePlanDao(DbPool pool, SQLBuilder sqlBuilder){
		super(pool, sqlBuilder);
	}
	
	/**
	 * Returns the plans for a login user. paraMap must carry C_USER_CODE and C_POST_CODE, the
	 * latter a comma-separated list of post codes. A null map yields null rather than an empty
	 * list.
	 */
	@Override
	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz){
		if(paraMap == null){
			return null;
		}
		
		List<BasePojo> list = new ArrayList<BasePojo>();
		String userCode = (String)paraMap.get("C_USER_CODE");
		String postCodeStr = (String)paraMap.get("C_POST_CODE");
		
		// 把postCode变成一个数组
		String[] postArray = postCodeStr.split(",");
		
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		
		try{
			conn = loadNewConnection();
			
			// The builder emits one placeholder per post code, so the parameter count follows the
			// split result. The user code fills parameter 1 and the post codes follow from 2; for
			// "P1,P2", P1 binds to 2 and P2 to 3.
			String sql = ((WorkSpacePlanSqlBuilder)sqlbuilder).getLoginUserWsPlanSql(postArray.length);
			st = conn.prepareStatement(sql);
			st.setString(1, userCode);
			
			int size = 2;
			for(String postCode : postArray){
				st.setString(size++, postCode);
			}
			
			rs = st.executeQuery();
			
			// Both child DAOs are created once per call and reused for every row. Each of their
			// lookups runs on a separate connection, so n plans issue 2n further queries while
			// this result set stays open.
			WorkSpacePlanDetailDao detailDao = new WorkSpacePlanDetailDao(DbPoolFactory.getInstance().getPool(), new WorkSpacePlanDetailSqlBuilder());
			WorkSpacePlanRightDao rightDao = new WorkSpacePlanRightDao(DbPoolFactory.getInstance().getPool(), new WorkSpacePlanRightSqlBuilder());
			
			while(rs.next()){
				WorkSpacePlan info = new WorkSpacePlan();
				info.setC_WK_PLAN_CODE(rs.getString(WorkSpacePlanColumnName.c_WK_PLAN_CODE.toString()));
				info.setC_WK_PLAN_NAME(rs.getString(WorkSpacePlanColumnName.c_WK_PLAN_NAME.toString()));
				info.setC_ENABLED(rs.getString(WorkSpacePlanColumnName.c_ENABLED.toString()));
				// 先设置布局代码，用作后面查询详情时用
				info.setWorkSpacePlanDetails(detailDao.queryWsPlanDetailByWsPlanCode(info.getC_WK_PLAN_CODE()));
				info.setWorkSpacePlanRight(rightDao.queryWsPlanRightByWsPlanCode(info.getC_WK_PLAN_CODE()));
				info.setSortIndex(rs.getInt(WorkSpacePlanColumnName.sortIndex.toString()));
				((List)list).add(info);
			}
		}catch(Exception e){
			// Any failure, including one raised inside a child DAO lookup, is wrapped in
			// DataAccessException with the original exception kept as its cause.
			throw new DataAccessException("queryByCondition出错", e);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		
		return list;
	}
	
	/**
	 * 根据设置的权限获取布局<br/>
	 * 另在，这种方式获取不到布局权限
	 * @param funCodes
	 * @return
	 */
	public List<BasePojo> getPlanByRight(List<String> funCodes){
		List<BasePojo> list = new ArrayList<BasePojo>();
		
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		
		try{
			conn = loadNewConnection();
			
			// The codes are bound as a single JDBC Array that OraDbTool builds on this same
			// connection. The SQL therefore takes one array parameter however many codes are
			// given, rather than one placeholder per code.
			String sql = ((WorkSpacePlanSqlBuilder)sqlbuilder).getWsPlanByCodesSql();
			st = conn.prepareStatement(sql);
			Array wsPlanCodes = OraDbTool.newInstance().sqlOverLongCondition(
					funCodes.toArray(new String[funCodes.size()]), conn);
			st.setArray(1,wsPlanCodes);
			
			rs = st.executeQuery();
			
			// Only the detail DAO is created here, so each plan returned carries its detail list
			// along with its plain columns.
			WorkSpacePlanDetailDao detailDao = new WorkSpacePlanDetailDao(DbPoolFactory.getInstance().getPool(), new WorkSpacePlanDetailSqlBuilder());
			
			while(rs.next()){
				WorkSpacePlan info = new WorkSpacePlan();
				info.setC_WK_PLAN_CODE(rs.getString(WorkSpacePlanColumnName.c_WK_PLAN_CODE.toString()));
				info.setC_WK_PLAN_NAME(rs.getString(WorkSpacePlanColumnName.c_WK_PLAN_NAME.toString()));
				info.setC_ENABLED(rs.getString(WorkSpacePlanColumnName.c_ENABLED.toString()));
				// 先设置布局代码，用作后面查询详情时用
				info.setWorkSpacePlanDetails(detailDao.queryWsPlanDetailByWsPlanCode(info.getC_WK_PLAN_CODE()));
				info.setSortIndex(rs.getInt(WorkSpacePlanColumnName.sortIndex.toString()));
				((List)list).add(info);
			}
		}catch(Exception e){
			throw new DataAccessException("queryByCondition出错", e);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		
		return list;
	}
	
	/**
	 * 插入布局
	 * @param info
	 * @throws DataAccessException
	 */
	public void insert(WorkSpacePlan info, Connection c) throws DataAccessException {
		
		// A null plan, or one whose code is null or empty, is skipped without writing anything or
		// raising an error.
		if((info == null)||(StringUtil.IsNullOrEmpty(info.getC_WK_PLAN_CODE()))){
			return;
		}
		
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((WorkSpacePlanSqlBuilder)sqlbuilder).buildInsertSql(this.dbNameResolver);
			pst = c.prepareStatement(sql);
			// The C_IDEN value is the next number of the sequence whose name GeneralDao derives
			// from this builder's table name, drawn on the caller's connection. The remaining
			// placeholders follow the builder's column order: code, name, enabled flag, sort
			// index.
			pst.setString(1, getSequenceNextNumber(c, super.getSequanceName(sqlbuilder.getTableName(this.dbNameResolver))));
			pst.setString(2, info.getC_WK_PLAN_CODE());
			pst.setString(3, info.getC_WK_PLAN_NAME());
			pst.setString(4, info.getC_ENABLED());
			pst.setInt(5, info.getSortIndex());
			pst.executeUpdate();
		}catch(Exception ex){
			throw new DataAccessException("插入大盘数据出错：", ex);
		}finally{
			// Only the statement is closed here; the caller still owns the connection and its
			// transaction.
			closeStatementFinal(pst);
		}
	}
	
	/**
	 * 根据布局编号删除布局
	 * @param wsPlanCode
	 * @throws DataAccessException
	 */
	public void deleteByWsPlanCode(String wsPlanCode, Connection c) throws DataAccessException {
		PreparedStatement pst = null;
		String sql = "";
		try {
			sql = ((WorkSpacePlanSqlBuilder)sqlbuilder).buildDeleteSql(this.dbNameResolver);
			pst = c.prepareStatement(sql);
			pst.setString(1, wsPlanCode);
			pst.executeUpdate();
		}catch(Exception ex){
			throw new DataAccessException("删除大盘数据出错！", ex);
		}finally{
			closeStatementFinal(pst);
		}
	}
	
	/**
	 * 启用/停用布局
	 * @param planState
	 * @param planCode
	 * @throws DataAccessException
	 */
	public void updatePlanStateByPlanCode(String planState, String planCode) throws DataAccessException {
		// An empty code returns before any connection is taken, and planState is written exactly
		// as given.
		if(StringUtil.IsNullOrEmpty(planCode)){
			return;
		}
		
		PreparedStatement pst = null;
		String sql = "";
		Connection conn = null;
		
		try {
			// Unlike insert and deleteByWsPlanCode, this update takes its own connection and so
			// does not run inside a caller's transaction.
			conn = loadNewConnection();
			
			sql = ((WorkSpacePlanSqlBuilder)sqlbuilder).buildUpdatePlanStateSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, planState);
			pst.setString(2, planCode);
			pst.executeUpdate();
		}catch(Exception ex){
			throw new DataAccessException("启用/停用大盘数据出错！", ex);
		}finally{
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}
	
	/**
	 * 根据布局代码获取布局<br/>
	 * ⒈、不会设置布局权限及布局详情
	 * @param wsPlanCode
	 * @return
	 */
	public WorkSpacePlan queryWsPlanByWsPlanCode(String wsPlanCode){
		// An empty code gives null. A code with no matching row still gives a bean holding only
		// that code, with name, enabled flag and sort index left at their defaults.
		if(StringUtil.IsNullOrEmpty(wsPlanCode)){
			return null;
		}
		
		WorkSpacePlan info = new WorkSpacePlan();
		info.setC_WK_PLAN_CODE(wsPlanCode);
		
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		
		try{
			conn = loadNewConnection();
			
			String sql = ((WorkSpacePlanSqlBuilder)sqlbuilder).buildSelectByWsPlanCodeSql(this.dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, wsPlanCode);
			rs = st.executeQuery();
			
			// If several rows match, each overwrites the values set before it, so the last row
			// read wins.
			while(rs.next()){
				info.setC_WK_PLAN_NAME(rs.getString(WorkSpacePlanColumnName.c_WK_PLAN_NAME.toString()));
				info.setC_ENABLED(rs.getString(WorkSpacePlanColumnName.c_ENABLED.toString()));
				info.setSortIndex(rs.getInt(WorkSpacePlanColumnName.sortIndex.toString()));
			}
		}catch(Exception e){
			throw new DataAccessException("queryWsPlanByWsPlanCode出错", e);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		
		return info;
	}
	
	/**
	 * 查询所有布局<br/>
	 * 布局权限
	 * @return List<WorkSpacePlan>
	 */
	public List<WorkSpacePlan> queryAllWorkSpacePlan(){
		List<WorkSpacePlan> list = new ArrayList<>();
		
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		
		try{
			conn = loadNewConnection();
			
			// Uses the builder's general select SQL and, unlike queryEnableWorkSpacePlanInfo,
			// loads both details and rights for every row.
			String sql = ((WorkSpacePlanSqlBuilder)sqlbuilder).buildSelectSql(this.dbNameResolver);
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			
			WorkSpacePlanDetailDao detailDao = new WorkSpacePlanDetailDao(DbPoolFactory.getInstance().getPool(), new WorkSpacePlanDetailSqlBuilder());
			WorkSpacePlanRightDao rightDao = new WorkSpacePlanRightDao(DbPoolFactory.getInstance().getPool(), new WorkSpacePlanRightSqlBuilder());
			
			while(rs.next()){
				WorkSpacePlan info = new WorkSpacePlan();
				info.setC_WK_PLAN_CODE(rs.getString(WorkSpacePlanColumnName.c_WK_PLAN_CODE.toString()));
				info.setC_WK_PLAN_NAME(rs.getString(WorkSpacePlanColumnName.c_WK_PLAN_NAME.toString()));
				info.setC_ENABLED(rs.getString(WorkSpacePlanColumnName.c_ENABLED.toString()));
				// 先设置布局代码，用作后面查询详情时用
				info.setWorkSpacePlanDetails(detailDao.queryWsPlanDetailByWsPlanCode(info.getC_WK_PLAN_CODE()));
				info.setWorkSpacePlanRight(rightDao.queryWsPlanRightByWsPlanCode(info.getC_WK_PLAN_CODE()));
				
				info.setSortIndex(rs.getInt(WorkSpacePlanColumnName.sortIndex.toString()));
				list.add(info);
			}
		}catch(Exception e){
			throw new DataAccessException("queryAllWorkSpacePlan出错", e);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		
		return list;
	}
	
	/**
	 * 查询启用布局<br/>
	 * 不会获取布局权限
	 * @return
	 */
	public List<WorkSpacePlan> queryEnableWorkSpacePlanInfo(){
		List<WorkSpacePlan> list = new ArrayList<>();
		
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		
		try{
			conn = loadNewConnection();
			
			// Only the plan columns are mapped and no child lookups run, so this costs a single
			// query on one connection.
			String sql = ((WorkSpacePlanSqlBuilder)sqlbuilder).buildQueryEnableInfoSql();
			st = conn.prepareStatement(sql);
			rs = st.executeQuery();
			
			while(rs.next()){
				WorkSpacePlan info = new WorkSpacePlan();
				info.setC_WK_PLAN_CODE(rs.getString(WorkSpacePlanColumnName.c_WK_PLAN_CODE.toString()));
				info.setC_WK_PLAN_NAME(rs.getString(WorkSpacePlanColumnName.c_WK_PLAN_NAME.toString()));
				info.setC_ENABLED(rs.getString(WorkSpacePlanColumnName.c_ENABLED.toString()));
				info.setSortIndex(rs.getInt(WorkSpacePlanColumnName.sortIndex.toString()));
				list.add(info);
			}
		}catch(Exception e){
			throw new DataAccessException("queryEnableWorkSpacePlanInfo出错", e);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		
		return list;
	}
	
	/**
	 * update排序
	 * @param sortIndex
	 * @param planCode
	 * @throws DataAccessException
	 */
	public void updateSortIndexByPlanCode(int sortIndex, String planCode){
		// An empty code is ignored. sortIndex fills parameter 1 and the code fills parameter 2,
		// matching the builder's update SQL.
		if(StringUtil.IsNullOrEmpty(planCode)){
			return;
		}
		
		PreparedStatement pst = null;
		String sql = "";
		Connection conn = null;
		
		try {
			conn = loadNewConnection();
			
			sql = ((WorkSpacePlanSqlBuilder)sqlbuilder).updateSortIndexByPlanCodeSql();
			pst = conn.prepareStatement(sql);
			pst.setInt(1, sortIndex);
			pst.setString(2, planCode);
			pst.executeUpdate();
		}catch(Exception ex){
			throw new DataAccessException("启用/停用大盘数据出错！", ex);
		}finally{
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}
}
