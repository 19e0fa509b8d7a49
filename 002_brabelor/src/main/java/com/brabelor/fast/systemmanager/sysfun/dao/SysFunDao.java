/*
 * Reads and writes function records and their links to rights, menus, posts and routes. Most
 * public methods follow one pattern: they take a new connection, get SQL from the SysFunSqlBuilder
 * held in sqlbuilder (or a fresh one, or an inline string), map each row into SysFun, SysMenu or
 * the given bean class, and close the result set, statement and connection in finally. Failures
 * are rethrown as DataAccessException, mostly with the cause message appended. Lists of codes are
 * bound as one Oracle table(?) array parameter, and some menu queries first stage codes in a
 * temporary table inside an open transaction. Writes keep T_S_FUN rows, their T_S_FUN_RIGHTS rows
 * and their T_S_FUN_FUNCTION route rows in step.
 */
package com.brabelor.fast.systemmanager.sysfun.dao;

import com.brabelor.fast.right.support.right.pojo.FunOperValue;
import com.brabelor.fast.systemmanager.support.tools.TempTableTool;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.SAXReaderUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.BeanUtil;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.platform.support.resource.sysfun.pojo.SysMenu;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * @description 功能表   <p>
 * 
 */
  

public class SysFunDao extends GeneralDao{
    
    /**
     * Hands the pool and builder to GeneralDao. Almost every method here casts sqlbuilder to
     * SysFunSqlBuilder, so the builder passed in must be of that type, or those calls fail with
     * ClassCastException wrapped as DataAccessException.
     */
    public SysFunDao(DbPool pool,SQLBuilder sqlBuilder){
	super(pool,sqlBuilder);
    }
    
    public List<BasePojo> getFunByClsAndAuthOrg(HashMap<String,Object> paraMap,Class<?> clazz){
	List<BasePojo> pojoList = new ArrayList<BasePojo>();
	Connection conn = null;
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	ResultSetTools rsTools = null;
	String sql = "";
        try {
            conn = this.loadNewConnection();
            // paraMap must contain both C_DV_FUN_CLS and C_AUTH_ORG_CODE. A missing key makes
            // toString throw, and the catch below turns that into a DataAccessException.
            String C_DV_FUN_CLS = paraMap.get("C_DV_FUN_CLS").toString();
            if(!StringUtil.IsNullOrEmpty(C_DV_FUN_CLS))
                C_DV_FUN_CLS = C_DV_FUN_CLS.replace("|","','");
            String C_AUTH_ORG_CODE = paraMap.get("C_AUTH_ORG_CODE").toString();
            // The class list and org code go into the SQL text itself rather than being bound, so
            // the statement below takes no parameters.
            sql = ((SysFunSqlBuilder)this.sqlbuilder).getFunByClsAndAuthOrgSql(C_DV_FUN_CLS,C_AUTH_ORG_CODE);
            pstmt = conn.prepareStatement(sql);
            logger.log(sql);
            rs = pstmt.executeQuery();
            // The mapper is built once per call and turns each row into an instance of clazz, so
            // the caller picks the bean type.
            rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
            while (rs.next()) {
        		BasePojo t = rsTools.ResultToBean(rs,clazz);                
        		pojoList.add(t);
            }
        } 
        catch (Exception ex) {
            // Any failure, including a bad cast or a missing map key, leaves as
            // DataAccessException with the original message appended.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } 
        finally {
            // Result set, then statement, then connection are closed in reverse order of opening.
            // This runs on both success and failure.
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    	return pojoList;
    }
    
    public List<BasePojo> getFunByClsDao(HashMap<String,Object> paraMap,Class<?> clazz){
    	List<BasePojo> pojoList = new ArrayList<BasePojo>();
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	ResultSetTools rsTools = null;
    	String sql = "";
        try {
            conn = this.loadNewConnection();
            // Unlike getFunByClsAndAuthOrg, this SQL has one placeholder, and the whole
            // C_DV_FUN_CLS value is bound to it as a single string without splitting on pipes.
            sql = ((SysFunSqlBuilder)this.sqlbuilder).getFunByClsSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,paraMap.get("C_DV_FUN_CLS").toString());
            logger.log(sql);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
            while (rs.next()) {
        		BasePojo t = rsTools.ResultToBean(rs,clazz);                
                pojoList.add(t);
            }
        } 
        catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } 
        finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    	return pojoList;
    }
    
    /**
     * 查询当前报表的菜单
     * @param codes
     * @return
     */
    public List<BasePojo> getReportListByCodes(String[] codes) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
		    conn = this.loadNewConnection();
		    sql = ((SysFunSqlBuilder)this.sqlbuilder).getReportListByCodesSql();
		    pstmt = conn.prepareStatement(sql);
		    // All codes are bound as one array parameter for a table(?) lookup, so the statement
		    // text stays the same whatever the number of codes.
		    Array array = OraDbTool.newInstance().sqlOverLongCondition(codes, conn);
		    pstmt.setArray(1, array);
		    rs = pstmt.executeQuery();
		    rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
		    while (rs.next()) {
				// Rows are always mapped to SysFun here, whatever the caller expects, because this
				// method takes no class argument.
				BasePojo t = rsTools.ResultToBean(rs,SysFun.class);
				pojoList.add(t);
		    }
		} 
		catch (Exception ex) {
		    throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} 
		finally {
		    this.closeResultSetFinal(rs);
		    this.closeStatementFinal(pstmt);
		    this.releaseConnection(conn);
		}
		return pojoList;
	}
    
    public List<BasePojo> getReportFunDao(HashMap<String, Object> paraMap, Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// The report query is fixed and takes no bound parameters. paraMap is not read, and
			// rows are mapped to the caller's clazz.
			sql = ((SysFunSqlBuilder) this.sqlbuilder).getReportFunSql();
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(this.dbNameResolver, this.sqlbuilder);
			while (rs.next()) {
				BasePojo t = rsTools.ResultToBean(rs, clazz);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}
    
    /**
     * 获取异步传输的功能
     * @param paraMap
     * @param clazz
     * @return
     */
    public List<BasePojo> getInterfaceDao(HashMap<String, Object> paraMap, Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = this.loadNewConnection();
			// Fixed query with no bound parameters, mapped row by row to clazz like
			// getReportFunDao.
			sql = ((SysFunSqlBuilder) this.sqlbuilder).getInterfaceFunSql();
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(this.dbNameResolver, this.sqlbuilder);
			while (rs.next()) {
				BasePojo t = rsTools.ResultToBean(rs, clazz);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}
    
    public List<SysFun> getFunByUserCodeAndPostCodeDao(String userCode,String postCodes, List<String> funCodes) {
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	ResultSetTools rsTools = null;
    	String sql = "";
    	List<SysFun> listFun = new ArrayList<SysFun>();
    	try {
    	    conn = this.loadNewConnection();
    	    // Autocommit is turned off so the codes written to the temporary table stay in this
    	    // open transaction and are visible to the query that follows on the same connection.
    	    conn.setAutoCommit(false);
    	    // Stages funCodes in the temporary table that getFunByUserCodeAndPostCodeSql reads
    	    // from. The query takes no other bound parameters.
    	    TempTableTool.insertTempFunId(conn, funCodes);
    	    sql = ((SysFunSqlBuilder)this.sqlbuilder).getFunByUserCodeAndPostCodeSql();
    	    pstmt = conn.prepareStatement(sql);
    	    rs = pstmt.executeQuery();
    	    // The temporary rows are deleted and the transaction committed after the query has
    	    // executed but before its rows are read. Autocommit is then restored before the
    	    // connection is released.
    	    TempTableTool.deleteFunIdTable(conn);
    		conn.commit();
    		conn.setAutoCommit(true);
    		rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
    		// Property descriptors for SysFun are computed once and reused for every row, instead
    		// of once per row.
    		PropertyDescriptor[] props = PojoUtils.
                getPropertyDescriptors(SysFun.class.newInstance());
    		while (rs.next()) {
    			SysFun t = (SysFun)rsTools.ResultToBean(rs, SysFun.class,props );    			
    			// N_LEVEL is read from its own column and set explicitly after bean mapping.
    			t.setN_LEVEL(rs.getInt("N_LEVEL"));
    			listFun.add(t);
    		}
    	} 
    	catch (Exception ex) {
    	    throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
    	} 
    	finally {
    	    this.closeResultSetFinal(rs);
    	    this.closeStatementFinal(pstmt);
    	    this.releaseConnection(conn);
    	}
    	return listFun;
    }
    
    
    public List<BasePojo> getFunByTypeDao(HashMap<String,Object> paraMap,Class<?> clazz){
    	List<BasePojo> pojoList = new ArrayList<BasePojo>();
    	Connection conn = null;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	ResultSetTools rsTools = null;
    	String sql = "";
        try 
        {
            conn = this.loadNewConnection();
            sql = ((SysFunSqlBuilder)this.sqlbuilder).getFunByTypeSql();
            pstmt = conn.prepareStatement(sql);
            // FUN_TYPE goes through String.valueOf, so a missing key becomes the text "null". The
            // inherited sqlOverLongCondition turns that string into the array bound to the single
            // placeholder.
            pstmt.setArray(1,sqlOverLongCondition(String.valueOf(paraMap.get("FUN_TYPE")),conn) );
            logger.log(sql);
            rs = pstmt.executeQuery();
            rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
            while (rs.next()) 
            {
        		BasePojo t = rsTools.ResultToBean(rs,clazz);
        		// Only SysFun beans get N_LEVEL. Other bean classes passed as clazz are added as
        		// mapped, without the level.
        		if(t instanceof SysFun)
        		{
        		    SysFun fun = (SysFun)t;
        		    fun.setN_LEVEL(rs.getInt("N_LEVEL"));
        		}
        		pojoList.add(t);
            }
        } 
        catch (Exception ex) 
        {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } 
        finally 
        {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    	return pojoList;
    }
    
    /**
     * 删除默认功能
     */
    public void deleteDefFun() throws DataAccessException {
    	Connection conn = null;
    	// bTrans records whether a transaction is open. It becomes true only after autocommit is
    	// switched off, and false again only after commit and restoring autocommit, so finally can
    	// tell whether work was left uncommitted.
    	boolean bTrans = false;
    	try {
    	    conn = this.loadNewConnection();
    	    conn.setAutoCommit(bTrans);
    	    // Set after setAutoCommit(false) succeeds. If loading the connection or switching
    	    // autocommit fails, the flag is still false when finally runs.
    	    bTrans = true;
    	    this.deleteDef(conn);
    		conn.commit();
    		conn.setAutoCommit(bTrans);
    		// Reaching here means the delete was committed, so endTransFinal receives false.
    		bTrans = false;
    	} catch (Exception ex) {
		throw new DataAccessException(ex);
		} finally {
		    // endTransFinal gets the flag so it knows whether the connection still has an open
		    // transaction. Then the connection is released.
		    endTransFinal(conn, bTrans);
		    this.releaseConnection(conn);
		}
    }
    
    public void updateAppFun(List<SysFun> list) throws DataAccessException {
    	List<SysFun> newFun = new ArrayList<>();
    	Connection conn = null;
    	try {
    	    Map<String, SysFun> map = new HashMap<>();
    	    // Indexes the incoming functions by code. If two entries share a code, the later one
    	    // replaces the earlier.
    	    for(SysFun i : list){
    	    	map.put(i.getC_FUN_CODE(), i);
    	    }
    	    // The app code of the first element is used for the whole list, so every element is
    	    // expected to belong to that app. An empty list fails at get(0), and the failure is
    	    // wrapped below.
    	    List<SysFun> funFromDB = this.selectByAppCode(list.get(0).getAppCode());
    	    Iterator<SysFun> it = funFromDB.iterator();
    	    while(it.hasNext()){
				SysFun fun = it.next();
				String key = fun.getC_FUN_CODE();
				// Any code already stored for this app is dropped from the map, so existing rows
				// are never updated or duplicated by this method.
				if(map.containsKey(key)){
				    map.remove(key);
				}
    	    }
    	    
    	    // Only codes missing from the database remain. For example, an input of A, B, C with A
    	    // already stored leaves B and C to insert.
    	    newFun.addAll(map.values());
    	    conn = this.loadNewConnection();
    	    // selectByAppCode used, and already released, its own connection. The inserts and
    	    // their right rows run in one transaction on this new connection.
    	    conn.setAutoCommit(false);
    	    this.insert(conn,newFun);
    	    conn.commit();
    	    conn.setAutoCommit(true);
    	} catch (Exception ex) {
		// On failure, endTransFinal is told a transaction is open. The finally block then calls it
		// again with false before releasing.
		endTransFinal(conn, true);
		throw new DataAccessException(ex);
	} finally {
		endTransFinal(conn, false);
		this.releaseConnection(conn);
	}
    }
    
    /**
     * 更新功能-权限的关系
     * @param conn
     * @param funCode
     * @param rights
     */
    private void updateFunRight(Connection conn,String funCode,List<String> rights){
	// Both statements come from the builder. The delete binds the function code. The insert binds
	// function code and right, in that order.
	String delSql=((SysFunSqlBuilder)this.sqlbuilder).getBatchDeleteFunRightsSql();
	String insSql=((SysFunSqlBuilder)this.sqlbuilder).getBatchInsertFunRightsSql();
	PreparedStatement pstmt1=null;
	PreparedStatement pstmt2=null;
	try{
	    // All existing right rows for funCode are removed first, so the inserts that follow
	    // replace the set rather than add to it.
	    pstmt1= conn.prepareStatement(delSql);
	    pstmt1.setString(1,funCode);
	    pstmt1.executeUpdate();
	    
	    pstmt2 = conn.prepareStatement(insSql);
	    // A null or empty rights list leaves the function with no right rows after the delete. The
	    // early return still runs finally, so both statements are closed.
	    if(rights==null||rights.size()<=0){
		return;
	    }
	    for (String right: rights) {
	    	pstmt2.setString(1, funCode);
	    	pstmt2.setString(2,right);
	    	pstmt2.addBatch();
	    }
	    
	    // All rights for this function are inserted in one batch on the caller's connection.
	    // Commit is left to the caller.
	    pstmt2.executeBatch();
	    
	}catch(SQLException e){
	    this.logger.log(e.getMessage(), e);
	    throw new DataAccessException(e);
	}
	finally{
	    DbFun.closeStatementFinal(pstmt1,pstmt2);
	}
    }
    
    
    
    /**
     * 批量新增功能
     * @param newFun 
     */
    private void insert(Connection conn, List<SysFun> newFun){
        // The insert SQL takes 19 placeholders. Their order must match the setString and setInt
        // positions below.
        String sql = ((SysFunSqlBuilder)this.sqlbuilder).getBatchInsertSysFunSql(dbNameResolver);
        PreparedStatement pstmt =  null;
        try
        {
			pstmt = conn.prepareStatement(sql);        
	        for (SysFun sysFun : newFun) 
	        {
				// Positions 1 to 19 follow the column order of getBatchInsertSysFunSql. Position
				// 16 is the app code, which the edit statement in update does not have.
				pstmt.setString(1, sysFun.getC_FUN_CODE());
	        	pstmt.setString(2, sysFun.getC_FUN_NAME());
	        	pstmt.setString(3, sysFun.getC_FUN_CODE_P());
	        	pstmt.setString(4, sysFun.getC_DV_FUN_LEVEL());
	        	pstmt.setString(5, sysFun.getC_DV_FUN_TYPE());
	        	pstmt.setString(6, sysFun.getC_DV_FUN_CLS());
	        	pstmt.setString(7, sysFun.getC_COMP_FILE());
	        	
	        	pstmt.setString(8, sysFun.getC_SRC_MARK());
	        	pstmt.setString(9, sysFun.getC_FUN_PARAMS());
	        	pstmt.setString(10, sysFun.getC_ICO_FILE());
	        	pstmt.setString(11, sysFun.getC_DESC());
	        	pstmt.setInt(12, sysFun.getN_ORDER());
	        	pstmt.setInt(13, sysFun.getN_CHECK());
	        	pstmt.setInt(14, sysFun.getN_RECYCLE());
	        	pstmt.setInt(15, sysFun.getN_USER());
	        	pstmt.setString(16, sysFun.getAppCode());
	        	pstmt.setString(17, sysFun.getC_DV_STATE());
	        	pstmt.setString(18, sysFun.getC_DV_MENU_CLS());
	        	pstmt.setString(19, sysFun.getC_DV_SHOW_TYPE());
	        	// Each function row is inserted at once instead of batched, because its rights are
	        	// rewritten right after it through updateFunRight on the same connection.
	        	pstmt.executeUpdate();  
	        	//功能-权限关系
	        	updateFunRight(conn,sysFun.getC_FUN_CODE(),sysFun.getRights());
			}
        }
        catch(SQLException e)
        {
            this.logger.log(e.getMessage(), e);
            throw new DataAccessException(e);
        }
        finally
        {
            DbFun.closeStatementFinal(pstmt);
        }
        
        
    }
    
    /**
     * 删除功能表的对象
     * @param conn
     * @param delFun
     */
    private void delete(Connection conn, List<SysFun> delFun) {
    	// Deletes by function code only, one batch entry per function, executed together on the
    	// caller's connection.
    	String sql = ((SysFunSqlBuilder) this.sqlbuilder).getBatchDeleteSysFunSql(dbNameResolver);
        PreparedStatement pstmt = null;
        try 
        {
		    pstmt = conn.prepareStatement(sql);
			for(SysFun sysFun : delFun)
			{
	        	pstmt.setString(1,sysFun.getC_FUN_CODE());
	        	pstmt.addBatch();
			}
			// A failure in the batch surfaces as DataAccessException. The statement is still
			// closed, and transaction handling is left to the caller.
			pstmt.executeBatch();   
    	} 
    	catch (SQLException ex) 
    	{
    		throw new DataAccessException(ex);
    	}
    	finally 
    	{
    	    this.closeStatementFinal(pstmt);
    	}
   }

    /**
     * 删除默认功能
     * */
   private void deleteDef(Connection conn) {
	   // The builder's default-function delete takes no parameters. It runs on the caller's
	   // connection inside deleteDefFun's transaction.
	   String sql = ((SysFunSqlBuilder) this.sqlbuilder).getDefDeleteSysFunSql(dbNameResolver);
	   PreparedStatement pstmt = null;
	   try
	   {
		    pstmt = conn.prepareStatement(sql);
		    pstmt.executeUpdate();
	   }
	   catch (SQLException ex) {
		   throw new DataAccessException(ex);
	   } finally {
		   this.closeStatementFinal(pstmt);
	   }
	}
   
    /**
     * 修改功能表的功能
     * @param conn
     * @param editFun
     */
    private void update(Connection conn, List<SysFun> editFun) {
    	// The edit statement has 19 placeholders. The function code is bound at position 1 as a
    	// column value and again at 19 as the row key.
    	String sql = ((SysFunSqlBuilder) this.sqlbuilder).getBatchEditSysFunSql(dbNameResolver);
    	PreparedStatement pstmt = null;
    	try 
    	{
    		pstmt = conn.prepareStatement(sql);
			for(SysFun sysFun : editFun)
			{
				if("etfgpbakt".equalsIgnoreCase(sysFun.getC_FUN_CODE()))
				{
				    logger.log("sss");
				}
        	// Positions 1 to 18 match the insert layout except that app code is absent. State,
        	// menu class and show type move up to 16 to 18.
        	pstmt.setString(1, sysFun.getC_FUN_CODE());
        	pstmt.setString(2, sysFun.getC_FUN_NAME());
        	pstmt.setString(3, sysFun.getC_FUN_CODE_P());
        	pstmt.setString(4, sysFun.getC_DV_FUN_LEVEL());
        	pstmt.setString(5, sysFun.getC_DV_FUN_TYPE());
        	pstmt.setString(6, sysFun.getC_DV_FUN_CLS());
        	pstmt.setString(7, sysFun.getC_COMP_FILE());
        	pstmt.setString(8, sysFun.getC_SRC_MARK());
        	pstmt.setString(9, sysFun.getC_FUN_PARAMS());
        	pstmt.setString(10, sysFun.getC_ICO_FILE());
        	pstmt.setString(11, sysFun.getC_DESC());
        	pstmt.setInt(12, sysFun.getN_ORDER());
        	pstmt.setInt(13, sysFun.getN_CHECK());
        	pstmt.setInt(14, sysFun.getN_RECYCLE());
        	pstmt.setInt(15, sysFun.getN_USER());
        	pstmt.setString(16, sysFun.getC_DV_STATE());
        	pstmt.setString(17, sysFun.getC_DV_MENU_CLS());
        	pstmt.setString(18, sysFun.getC_DV_SHOW_TYPE());
        	// The code bound here selects which row is updated. It is the same code written at
        	// position 1, so this statement cannot change a function's code.
        	pstmt.setString(19, sysFun.getC_FUN_CODE());
        	
        	pstmt.executeUpdate();   
        	
        	// After each row update, the function's rights are replaced in full through
        	// updateFunRight.
        	this.updateFunRight(conn,sysFun.getC_FUN_CODE(), sysFun.getRights());
			}
    	} 
    	catch (SQLException ex) 
    	{
    		throw new DataAccessException(ex);
    	}
    	finally 
    	{
    	    this.closeStatementFinal(pstmt);
    	}
	}
    
    private void deleteByAppCode(Connection conn,String appCode){
		PreparedStatement pst1 = null;
		PreparedStatement pst2 = null;
		String sql = "";
		try{
		    //删除功能-权限关系
			sql = "DELETE FROM T_S_FUN_RIGHTS a WHERE "
				+ "EXISTS (SELECT * FROM T_S_FUN WHERE C_APP_CODE=? AND C_FUN_CODE=a.C_FUN_CODE)";
			// Rights are deleted first because their EXISTS subquery finds the app's functions in
			// T_S_FUN. If the functions were deleted first, the subquery would match nothing and
			// the right rows would remain.
			pst1 = conn.prepareStatement(sql);
			pst1.setString(1, appCode);
			pst1.executeUpdate();
			
			//删除功能
			sql = "DELETE FROM T_S_FUN WHERE C_APP_CODE=?";
		    // Then every function row of the app is removed. Both deletes use the caller's
		    // connection and are committed by it.
		    pst2 = conn.prepareStatement(sql);
		    pst2.setString(1, appCode);
		    pst2.executeUpdate();
		}
		catch(Exception ex)
		{
		    throw new DataAccessException(ex);
		}
		finally{
		    this.closeStatementFinal(pst1,pst2);
		}
	}
    
    /**
     * 根据appCode选择功能列表
     * @param appCode
     * @return
     */
    private List<SysFun> selectByAppCode(String appCode){
		List<SysFun> funs = new ArrayList<SysFun>();
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement st = null;
		
		try{
		    // Uses its own connection, separate from any transaction the caller holds, and maps
		    // rows by hand through rsToSysFun.
		    String sql = ((SysFunSqlBuilder) this.sqlbuilder).buildSelectByAppCodeSql(dbNameResolver);
		    conn = this.loadNewConnection();
		    st = conn.prepareStatement(sql);
		    st.setString(1, appCode);
		    rs = st.executeQuery();
		    while(rs.next()){
		    	SysFun fun = this.rsToSysFun(rs);
		    	funs.add(fun);
		    }
		    
		}catch(Exception ex){
		    throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}finally{
			this.closeResultSetFinal(rs);
		    this.closeStatementFinal(st);
		    this.releaseConnection(conn);
		}
		
		return funs;
	}
    
    private SysFun rsToSysFun(ResultSet rs) throws SQLException{
		SysFun sf = new SysFun();
	 	// Every column name is resolved through dbNameResolver from SysFunColumnName keys, so
	 	// physical column names can differ from the field names.
	 	sf.setId(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.id)));
		sf.setC_FUN_CODE(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_CODE)));
		sf.setC_FUN_NAME(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_NAME)));
		sf.setC_FUN_CODE_P(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_CODE_P)));
		sf.setC_DV_FUN_LEVEL(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_LEVEL)));
		sf.setC_DV_FUN_TYPE(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_TYPE)));
		sf.setC_DV_FUN_CLS(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_DV_FUN_CLS)));
		sf.setC_COMP_FILE(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_COMP_FILE)));
		
		sf.setC_SRC_MARK(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_SRC_MARK)));
		sf.setC_FUN_PARAMS(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_FUN_PARAMS)));
		sf.setC_ICO_FILE(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_ICO_FILE)));
		sf.setC_DESC(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_DESC)));
		sf.setN_ORDER(rs.getInt(dbNameResolver.getColumnName(SysFunColumnName.n_ORDER)));
		sf.setN_LOCK(rs.getInt(dbNameResolver.getColumnName(SysFunColumnName.n_LOCK)));
		sf.setN_CHECK(rs.getInt(dbNameResolver.getColumnName(SysFunColumnName.n_CHECK)));
		sf.setN_RECYCLE(rs.getInt(dbNameResolver.getColumnName(SysFunColumnName.n_RECYCLE)));
		sf.setN_USER(rs.getInt(dbNameResolver.getColumnName(SysFunColumnName.n_USER)));
		sf.setC_DV_MENU_CLS(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_DV_MENU_CLS)));
		sf.setC_DV_SHOW_TYPE(rs.getString(dbNameResolver.getColumnName(SysFunColumnName.c_DV_SHOW_TYPE)));
		// Fields not read here, such as state and app code, keep whatever defaults a new SysFun
		// has.
		return sf;
    }
    
    @Override
    public BasePojo setResultSet(ResultSetTools rsTools, ResultSet rs, Class clazz)throws Exception {
    	// Generic row mapping for GeneralDao: the row becomes an instance of the requested class
    	// through ResultSetTools.
    	return rsTools.ResultToBean(rs, clazz);
	}
    
    /**
	 * 根据用户代码与职位代码，获取被分配功能集合。
	 * @param userCode
	 * @param postCodes
	 * @return
     * @throws DataAccessException 
	 */
	public List<String> getFunCodeByUserCodeAndPostCode(String userCode,String postCodes) throws DataAccessException {
		List<String> funList = new ArrayList<String>();
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			// Collects function codes granted to the user in two ways. The first branch takes
			// roles of the given posts. The second takes roles of posts listed in t_s_bail for
			// this user whose d_start to d_end range contains SYSDATE. The two are combined with
			// UNION ALL and made unique by DISTINCT.
			StringBuffer buf = new StringBuffer();
			conn = loadNewConnection();
			buf.append(" SELECT DISTINCT t.c_fun_code ");
			buf.append(" FROM ");
			buf.append(" (SELECT a.c_fun_code ");
			buf.append("  FROM T_S_ROLE_RELA a ");
			buf.append("  LEFT JOIN t_s_post_rela b ");
			buf.append("    ON a.c_role_code = b.c_role_code ");
			// The first placeholder receives the post-code array.
			buf.append("  WHERE b.c_post_code in (select * from table(?))");
			buf.append("  UNION ALL ");
			buf.append("  SELECT c_fun_code ");
			buf.append("  FROM T_S_ROLE_RELA e ");
			buf.append("  WHERE e.c_role_code IN  ");
			buf.append("  (SELECT d.c_role_code ");
			// In the second branch, the post must match the same array, the user must match
			// userCode, and the current date must fall within the row's date range.
			buf.append("    FROM t_s_bail c ");
			buf.append("    LEFT JOIN t_s_post_rela d ");
			buf.append("    ON c.c_post_code = d.c_post_code ");
			buf.append("   WHERE c.c_post_code in (select * from table(?))");
			buf.append("     AND c.c_user_code = ? ");
			buf.append("\t AND SYSDATE BETWEEN c.d_start AND c.d_end)");
			buf.append("  ) t ");
			buf.append("  LEFT JOIN v_s_fun t2\t");
			buf.append("  ON t.c_fun_code = t2.c_fun_code\t");
			// Requiring t2.c_dv_state = 'ENAB' also drops codes with no matching v_s_fun row,
			// because such rows have a null state after the left join.
			buf.append("  WHERE t2.c_dv_state = 'ENAB'\t");

			pstmt = conn.prepareStatement(buf.toString());
			// One array built from postCodes is bound to both table(?) placeholders, so both
			// branches filter on the same posts. userCode fills the third placeholder.
			Array array = OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn);
			pstmt.setArray(1, array);
			pstmt.setArray(2, array);
			pstmt.setString(3, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Only the first column, the code, is collected. The order is whatever the
				// database returns.
				funList.add(rs.getString(1));
			}
		} catch (Exception e) {
			throw new DataAccessException(e);
		} 
		finally{
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return funList;
	}
	
	/**
	 * 重新载入功能
	 */
	public Map<String,SysFun> reLoad() {
		Map<String, SysFun> funMap = new HashMap<String, SysFun>();
		SysFun fun = null;
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt= null;
		try {
			// Walks the function tree with CONNECT BY, starting from functions whose parent is
			// '[root]' and following parent-to-child links. It skips DISB rows and orders by
			// depth, then N_Order. LEVEL is returned as N_LEVEL. Audit-like columns are filled
			// with constants.
			String sql = "select level as N_LEVEL,"+
						"a.C_FUN_CODE,C_FUN_NAME,C_ICO_FILE,C_FUN_CODE_P,C_SRC_MARK,C_DV_FUN_TYPE, "+
						"C_DV_FUN_CLS,C_DV_FUN_LEVEL,N_ORDER,C_COMP_FILE,C_FUN_PARAMS,C_DV_STATE,"+
						"C_DESC,1 as N_CHECK_STATE, ' ' as C_UPDATE_BY,' ' as C_UPDATE_TIME,' ' as C_CHECK_BY,"+
						"' ' as C_CHECK_TIME, N_CHECK,N_LOCK,N_RECYCLE,N_USER,C_DV_MENU_CLS,C_DV_SHOW_TYPE"+
						" From v_s_fun a  where a.C_DV_STATE !='DISB' Connect by prior a.C_FUN_CODE = a.C_FUN_CODE_P start with a.C_Fun_Code_P = '[root]' "+
						" order by Level,a.N_Order ";
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				fun = new SysFun();
				fun.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				fun.setC_FUN_NAME(rs.getString("C_FUN_NAME"));
				fun.setC_FUN_CODE_P(rs.getString("C_FUN_CODE_P"));
				fun.setN_ORDER(rs.getInt("N_ORDER"));

				fun.setC_DV_FUN_TYPE(rs.getString("C_DV_FUN_TYPE"));
				fun.setC_DV_FUN_CLS(rs.getString("C_DV_FUN_CLS"));
				fun.setC_DV_FUN_LEVEL(rs.getString("C_DV_FUN_LEVEL"));
				fun.setC_ICO_FILE(rs.getString("C_ICO_FILE"));
				fun.setC_COMP_FILE(rs.getString("C_COMP_FILE"));

				fun.setC_FUN_PARAMS(rs.getString("C_FUN_PARAMS"));
				fun.setC_SRC_MARK(rs.getString("C_SRC_MARK"));
				fun.setC_DV_STATE(rs.getString("C_DV_STATE"));
				fun.setN_CHECK(rs.getInt("N_CHECK"));
				fun.setN_LOCK(rs.getInt("N_LOCK"));
				fun.setN_RECYCLE(rs.getInt("N_RECYCLE"));
				fun.setN_USER(rs.getInt("N_USER"));
				fun.setC_DESC(rs.getString("C_DESC"));
				fun.setN_LEVEL(rs.getInt("N_LEVEL"));
				fun.setC_DV_MENU_CLS(rs.getString("C_DV_MENU_CLS"));
				fun.setC_DV_SHOW_TYPE(rs.getString("C_DV_SHOW_TYPE"));
				// The result is keyed by function code in a HashMap, so the SQL ordering is lost,
				// and a code reached twice keeps its last row.
				funMap.put(fun.getC_FUN_CODE(), fun);
			}
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return funMap;
	}
	
	public List<SysFun> getAllDataList() throws DataAccessException {
		List<SysFun> pojoList = new ArrayList<SysFun>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;

		try {
			// A fresh SysFunSqlBuilder is used here instead of this.sqlbuilder. The mapper is
			// built on it too.
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);

			conn = this.loadNewConnection();
			sql = dsServiceBuilder.getAllDataSql();
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);
			rs = pstmt.executeQuery();
			PropertyDescriptor[] props = PojoUtils
			 .getPropertyDescriptors(SysFun.class.newInstance());
			// The map holds the same SysFun objects as pojoList, so route paths set through it
			// later show up in the returned list.
			Map<String, SysFun> funMap = new HashMap<>();
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class, props);
				// Expiry days and licence type are read by column name and set after the generic
				// mapping.
				t.setN_EXPIRE_DAYS(rs.getInt("N_EXPIRE_DAYS"));
				t.setC_LIC_TYPE(rs.getString("C_LIC_TYPE"));
				pojoList.add(t);
				// If two rows share a code, the map points at the later object, and only that one
				// receives a route path.
				funMap.put(t.getC_FUN_CODE(),t);
			}
			// Fills C_URLPATH from the T_S_FUN_FUNCTION route table, using a separate connection
			// opened by getPathListFromDB.
			readXmlFileList(funMap);
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 查询功能列表，过滤D_BB、D_XBRL类功能
	 * @return
	 * @throws DataAccessException
	 */
	public List<SysFun> getFunListRightManageList() throws DataAccessException {
		List<SysFun> pojoList = new ArrayList<SysFun>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;

		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);

			conn = this.loadNewConnection();
			sql = dsServiceBuilder.getAllDataSql();
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				// Same query as getAllDataList, but without cached descriptors and without the
				// extra expiry and licence columns.
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class);
				/*只过虑dvbb，dxbrl*/
				if(!("D_BB".equalsIgnoreCase(t.getC_DV_FUN_CLS()) || "D_XBRL".equalsIgnoreCase(t.getC_DV_FUN_CLS()))){
					pojoList.add(t);
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}


	/**
	 * 根据功能代码查询功能对象
	 */
	public SysFun getDataByCode(String code) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;

		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);

			conn = this.loadNewConnection();
			sql = dsServiceBuilder.getDataByCode();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, code);
			logger.log(sql);
			rs = pstmt.executeQuery();
			// Every row is mapped, but only the last stays in t. With no rows t stays null,
			// readXmlFile passes null through, and the method returns null.
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class);
			}
			// Only report functions shown as external menus get a URL from function.xml. Other
			// functions return as loaded.
			t=readXmlFile(t);
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return t;
	}
	//从function.xml中读取报表外部菜单的地址
	private SysFun readXmlFile(SysFun fun) {
		// Null-safe: a missing function is returned as null unchanged.
		if(fun!=null){
			// Both conditions must hold, ignoring case: class D_BB and menu class MENU_OUT.
			if("D_BB".equalsIgnoreCase(fun.getC_DV_FUN_CLS())
					&&"MENU_OUT".equalsIgnoreCase(fun.getC_DV_MENU_CLS())){
				File xmlFile=null;
				Document doc=null;
				FileStorePathUtil fileUtil=new FileStorePathUtil("platform");
				SAXReaderUtil saxUtil=new SAXReaderUtil();
				try {
					// function.xml is looked up directly under the file store path configured for
					// "platform". If the file is absent, the function is returned without a URL.
					String fileName=fileUtil.getFilePath()+"function.xml";
					xmlFile = saxUtil.getFile(fileName);
					if(xmlFile.exists()){
						doc=saxUtil.readDocument(xmlFile);
						// Selects the first function element under functions whose code attribute
						// equals this function's code, and copies its url attribute into
						// C_URLPATH.
						String xpathStr="//functions/function[@code='"+fun.getC_FUN_CODE()+"']";
						Element funElement = (Element)doc.selectSingleNode(xpathStr);
						if(funElement!=null){
							fun.setC_URLPATH(funElement.attributeValue("url"));
						}
					}
				} catch (DocumentException e) {
					// A parse failure is only logged. The function is returned without a URL
					// instead of failing the lookup.
					logger.log(e.getMessage(),e);
				}
			}
		}
		return fun;
	}

	public List<SysFun> getDataListByTypes(String[] types)throws Exception{
		List<SysFun> pojoList = new ArrayList<SysFun>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;

		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);

			conn = this.loadNewConnection();
			// The types array is bound as one table(?) parameter through the inherited
			// sqlOverLongCondition.
			sql = dsServiceBuilder.getFunByTypeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setArray(1,sqlOverLongCondition(types,conn) );
			logger.log(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	};

	/**
	 * 获取功能代码、名称 MAP
	 */
	public HashMap<String, String> getKeyConvertMap() throws Exception {
		HashMap<String, String> keyValueMap = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;
		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);
			conn = this.loadNewConnection();
			sql = dsServiceBuilder.getAllDataSql();
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);
			rs = pstmt.executeQuery();
			PropertyDescriptor[] props = PojoUtils
			 .getPropertyDescriptors(SysFun.class.newInstance());
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class, props);
				// Builds a code-to-name lookup over all functions. A repeated code keeps the name
				// from its last row.
				keyValueMap.put(t.getC_FUN_CODE(), t.getC_FUN_NAME());
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return keyValueMap;
	}
	
	/**
	 * 根据KEY的List,动态获取功能代码、名称 MAP
	 * @param listKey
	 * @return
	 * @throws Exception
	 */
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws Exception {
		HashMap<String, String> keyValueMap = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;
		// The list is copied into an array so it can be bound as one table(?) parameter. An empty
		// list gives an empty array.
		String[] keys = new String[listKey.size()];
		keys = listKey.toArray(keys);
		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);
			conn = this.loadNewConnection();
			sql = dsServiceBuilder.getAllDataByCodesSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setArray(1, sqlOverLongCondition(keys, conn));
			logger.log(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class);
				keyValueMap.put(t.getC_FUN_CODE(), t.getC_FUN_NAME());
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return keyValueMap;
	}
	
	/**
	 * 根据功能代码KEY的数组，动态获取功能数据集合
	 * @param keys
	 * @return
	 * @throws Exception
	 */
	public List<SysFun> getDataListByKeys(String[] keys) throws  Exception{
		List<SysFun> pojoList = new ArrayList<SysFun>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;

		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);
			conn = this.loadNewConnection();
			// Uses the same statement as getDataListByTypes, getFunByTypeSql, with the keys array
			// bound to its single placeholder.
			sql = dsServiceBuilder.getFunByTypeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setArray(1,sqlOverLongCondition(keys,conn) );
			logger.log(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class);
				pojoList.add(t);
			}
		} 
		catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} 
		finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	public List<SysFun> getReportListByUserAndPost() throws Exception {
		List<SysFun> pojoList = new ArrayList<SysFun>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;

		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);

			conn = this.loadNewConnection();
			sql = dsServiceBuilder.getReportListByUserAndPost();
			pstmt = conn.prepareStatement(sql);
			// The post code comes from the logged-in user in the current context, not from a
			// parameter. A missing context or login fails and is wrapped below.
			pstmt.setString(1, ContextFactory.getContext().getLogInfo().getLogUser().getUserPostCode());
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 根据功能代码查询所属应用代码
	 * @param funCode
	 * @return
	 */
	public String getMenuAppCode(String funCode){
		String appCode = "";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
	
		try 
		{
			String sql = ((SysFunSqlBuilder) this.sqlbuilder).getMenuAppCodeSQL();
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, funCode);
			rs = pstmt.executeQuery();
			
			// Only the first row is read. With no row, or a null column, the method returns an
			// empty string instead of null.
			if(rs.next()){
				appCode = rs.getString("c_app_code");
			}
		} 
		catch (Exception ex) 
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} 
		finally 
		{
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return appCode == null ? "" : appCode;
	}
	
	/**
	 * 查询启动审核的功能
	 * @return
	 */
	public List<BasePojo> getStartAuditFuns(){
		List<BasePojo> list = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver,
					this.sqlbuilder);
			String sql = ((SysFunSqlBuilder) this.sqlbuilder).getStartAuditFunsSQL();
			
			conn = this.loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			SysFun sysFun = null;
			while(rs.next())
			{
				// Each row is mapped generically to SysFun. The selection of audit-enabled
				// functions is decided entirely by getStartAuditFunsSQL.
				sysFun = rsTools.ResultToBeanGeneric(rs, SysFun.class);
				list.add(sysFun);
			}
		} 
		catch (Exception ex)
		{
			throw new DataAccessException("查询数据失败",ex);
		}
		finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}

	public List<SysMenu> getSysMenuByUserCodeAndPostCode(String userCode,String postCodes, List<String> funCodes)
	{
		List<SysMenu> pojoList = new ArrayList<SysMenu>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysMenu t = null;
		
		try 
		{
			// Rows become SysMenu beans, so the mapper uses a SysMenuSqlBuilder while the SQL
			// still comes from the SysFunSqlBuilder.
			rsTools = new ResultSetTools(this.dbNameResolver,new SysMenuSqlBuilder());    		
		    conn = this.loadNewConnection();
		    // As in getFunByUserCodeAndPostCodeDao, funCodes are staged in the temporary table
		    // inside an open transaction. The query reads them from there, and cleanup plus commit
		    // happen after execution.
		    conn.setAutoCommit(false);
		    TempTableTool.insertTempFunId(conn, funCodes);
		    sql = ((SysFunSqlBuilder) this.sqlbuilder).getSysMenuByUserCodeAndPostCodeSQL();
		    pstmt = conn.prepareStatement(sql);
		    logger.log(sql);
		    rs = pstmt.executeQuery();
		    TempTableTool.deleteFunIdTable(conn);
		    conn.commit();
		    conn.setAutoCommit(true);
		    PropertyDescriptor[] props = 
		     PojoUtils.
		            getPropertyDescriptors(SysMenu.class.newInstance());
		    while(rs.next())
		    {
		    	t = rsTools.ResultToBeanGeneric(rs, SysMenu.class, props);
		    	// N_LEVEL is set from its own column after generic mapping.
		    	t.setN_LEVEL(rs.getInt("N_LEVEL"));
		    	pojoList.add(t);
		    }
		}
		catch(Exception ex) {
	    	throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally {	
	    	this.closeResultSetFinal(rs);
		    this.closeStatementFinal(pstmt);
		    this.releaseConnection(conn);
		}
		return pojoList;
	}

	public List<SysMenu> getSysMenuByFunCodes(List<String> funCodes, String funPlanApp, String funPlanBiz) {
		List<SysMenu> pojoList = new ArrayList<SysMenu>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysMenu t = null;
		
		try 
		{
			rsTools = new ResultSetTools(this.dbNameResolver,new SysMenuSqlBuilder());    		
		    conn = this.loadNewConnection();
		    conn.setAutoCommit(false);
		    TempTableTool.insertTempFunId(conn, funCodes);
		    sql = ((SysFunSqlBuilder) this.sqlbuilder).getSysMenuByFunCodesAndPlanCodeSQL();
		    // Each plan code gets a flag: 1 when it equals SystemApp or SystemBiz ignoring case,
		    // otherwise 2. For example, "systemapp" gives 1 and "CustomApp" gives 2.
		    int nDefaultApp = "SystemApp".equalsIgnoreCase(funPlanApp) ? 1 : 2;
		    int nDefaultBiz = "SystemBiz".equalsIgnoreCase(funPlanBiz) ? 1 : 2;
		    pstmt = conn.prepareStatement(sql);
		    // Eight placeholders in fixed order: app plan and flag twice, then business plan and
		    // flag twice. Changing the SQL requires keeping this pairing and order.
		    int index = 1;
			pstmt.setString(index++, funPlanApp);
			pstmt.setInt(index++, nDefaultApp);
			pstmt.setString(index++, funPlanApp);
			pstmt.setInt(index++, nDefaultApp);
			pstmt.setString(index++, funPlanBiz);
			pstmt.setInt(index++, nDefaultBiz);
			pstmt.setString(index++, funPlanBiz);
			pstmt.setInt(index++, nDefaultBiz);
		    logger.log(sql);
		    rs = pstmt.executeQuery();
		    TempTableTool.deleteFunIdTable(conn);
		    conn.commit();
		    conn.setAutoCommit(true);
		    PropertyDescriptor[] props = 
		     PojoUtils.
		            getPropertyDescriptors(SysMenu.class.newInstance());
		    while(rs.next())
		    {
		    	t = rsTools.ResultToBeanGeneric(rs, SysMenu.class, props);
		    	t.setN_LEVEL(rs.getInt("N_LEVEL"));
		    	pojoList.add(t);
		    }
		}
		catch(Exception ex) {
	    	throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}
		finally {	
	    	this.closeResultSetFinal(rs);
		    this.closeStatementFinal(pstmt);
		    this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 加载常用报表
	 * @param userCode
	 * @param postCode
	 * @param funCodes
	 * @return
	 */
	public List<SysMenu> getCommonReport(String userCode, String postCode, List<String> funCodes) {
		List<SysMenu> pojoList = new ArrayList<>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysMenu t = null;
		try {
			rsTools = new ResultSetTools(this.dbNameResolver,new SysMenuSqlBuilder());
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			TempTableTool.insertTempFunId(conn, funCodes);
			// postCode goes into the SQL text through the builder rather than being bound. The
			// only other input is the staged funCodes.
			sql = ((SysFunSqlBuilder) this.sqlbuilder).getCommonReportSQL(postCode);
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);
			rs = pstmt.executeQuery();
			TempTableTool.deleteFunIdTable(conn);
			conn.commit();
			conn.setAutoCommit(true);
			while(rs.next())
			{
				t = rsTools.ResultToBeanGeneric(rs, SysMenu.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}
	
	public List<BasePojo> getRecycleFuns(){
		List<BasePojo> dataList = new ArrayList<>();
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFun t = null;
		try {
			rsTools = new ResultSetTools(this.dbNameResolver,new SysFunSqlBuilder());
			conn = this.loadNewConnection();
			sql = ((SysFunSqlBuilder)this.sqlbuilder).getRecycleSql();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			
			while(rs.next()){
				t = rsTools.ResultToBeanGeneric(rs,SysFun.class);
				dataList.add(t);
			}
		} 
		catch (Exception ex) 
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} 
		finally 
		{
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return dataList;
	}
	
	
	public List<BasePojo> getNotInPostSysFun(String c_POST_CODE,AuthOrgFilter filter){
		List<BasePojo> dataList = new ArrayList<>();
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFun t = null;
		try {
			rsTools = new ResultSetTools(this.dbNameResolver,new SysFunSqlBuilder());
			conn = this.loadNewConnection();
			sql = ((SysFunSqlBuilder)this.sqlbuilder).getNotInPostSysFunSql(filter);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, c_POST_CODE);
			rs = pstmt.executeQuery();
			while(rs.next()){
				t = rsTools.ResultToBeanGeneric(rs,SysFun.class);
				dataList.add(t);
			}
		} 
		catch (Exception ex) 
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} 
		finally 
		{
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return dataList;
	}

	public List<FunOperValue> queryAllOperRights() {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		List<FunOperValue> funOperValues = new ArrayList<>();
		try{
			// Takes the connection straight from the pool instead of loadNewConnection. It is
			// still returned through releaseConnection in finally.
			connection = this.pool.getConnection();
			String sql = ((SysFunSqlBuilder) this.sqlbuilder).queryAllOperRightSql();
			statement = connection.prepareStatement(sql);
			resultSet = statement.executeQuery();
			while(resultSet.next()){
				FunOperValue funOperValue = new FunOperValue();
				funOperValue.setC_FUN_CODE(resultSet.getString("c_fun_code"));
				funOperValue.setC_OPER_VALUE(resultSet.getString("c_oper_value"));
				funOperValues.add(funOperValue);
			}
		}catch (Exception e){
			logger.error(e.getMessage());
			// Only the message is kept. The original exception is logged at error level and not
			// attached as the cause.
			throw new DataAccessException(e.getMessage());
		}finally {
			this.closeResultSetFinal(resultSet);
			this.closeStatementFinal(statement);
			this.releaseConnection(connection);
		}
		return funOperValues;
	}

	public List<String> getAllFunCodesWithRight(String rightName) {
		List<String> funList = new ArrayList<>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			pst = conn.prepareStatement("select distinct c_fun_code from V_s_fun_rights " +
					"where c_dv_oper_type in (SELECT * FROM table(?)) ");
			// The single rightName string is converted by OraDbTool into the array bound to
			// table(?). The result is the set of distinct function codes having any of those
			// operation types.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(rightName, conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				funList.add(rs.getString(1));
			}
		} catch (Exception e) {
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return funList;
	}

	public List<SysFun> getAllDataList(HashMap<String, Object> paraMap, AuthOrgFilter filter) throws DataAccessException {
		List<SysFun> pojoList = new ArrayList<SysFun>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;

		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);

			conn = this.loadNewConnection();
			// getParaName decides which optional filters the builder adds, and the same list
			// decides which parameters are bound below.
			List<String> paramList = getParaName(paraMap);
			sql = dsServiceBuilder.getAllDataSql(paramList,filter);
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);
			// Binding happens only when the SQL contains a placeholder. The index counts up, so
			// the array filter, if present, always takes position 1 and the name filter the next
			// slot.
			if(sql.indexOf("?")>-1){
				int i=0;
				// ARRAY_C_DV_FUN_CLS is stringified and passed to OraDbTool, which produces the
				// array bound to its table(?) placeholder.
				if(paramList.contains("ARRAY_C_DV_FUN_CLS")){
					pstmt.setArray(++i, OraDbTool.newInstance().sqlOverLongCondition(
							String.valueOf(paraMap.get("ARRAY_C_DV_FUN_CLS")), conn));
				}
				// The name value is bound as given. Any wildcard handling must already be in the
				// value or in the builder's SQL.
				if(paramList.contains("C_FUN_NAME")){
					pstmt.setString(++i,(String) paraMap.get("C_FUN_NAME"));
				}
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}
	
	/**
	 * 根据功能代码的数组  获取功能对象数组
	 * @Title getDataListByCodes
	 * @param codes
	 * @return
	 * @throws Exception 
	 * @returnType List<SysFun>
	 *
	 */
	public List<SysFun> getDataListByCodes(String[] codes) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		// A LinkedHashMap keeps the first-seen order of codes and drops repeats. A later row with
		// the same code replaces the value but keeps its original position.
		Map<String, SysFun> funMap = new LinkedHashMap<>();
		SysFun t = null;
		
		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);			

			conn = this.loadNewConnection();
			sql = dsServiceBuilder.getDataListByCodes();
			pstmt = conn.prepareStatement(sql);
			pstmt.setArray(1,OraDbTool.newInstance().sqlOverLongCondition(codes, conn));
			logger.log(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class);
				// Rows are keyed by code so readXmlFileList can attach route paths before the list
				// is built.
				funMap.put(t.getC_FUN_CODE(),t);
			}
			readXmlFileList(funMap);
		}
		catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		}
		finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		// The returned list is a new list of the map's values, in insertion order.
		return new ArrayList<>(funMap.values());
	}

	/**
	 * @Description 读取功能配置路径
	 * @Param funMap
	 **/
	private void readXmlFileList(Map<String, SysFun> funMap) {
				// Despite the name, paths come from the T_S_FUN_FUNCTION table through
				// getPathListFromDB on a separate connection, not from an XML file.
				List<SysFun> pathListFromDB = getPathListFromDB();
				for (SysFun sysFun : pathListFromDB) {
					String code = sysFun.getC_FUN_CODE();
					if(funMap.containsKey(code)){
						// Only functions present in both the map and the route table are touched.
						// If the table holds several rows for one code, the last one read sets the
						// path.
						funMap.get(code).setC_URLPATH(sysFun.getC_URLPATH());
					}
				}
	}

	/**
	 * 查询配置了操作权限的功能代码
	 * @return
	 */
	public List<SysFun> getFunWithOpera() {
		List<SysFun> list = new ArrayList<>();
		Map<String, SysFun> funDbMap = new HashMap<>();
		Map<String, List<String>> operaDbMap = new HashMap<>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		String sql = null;
		try {
			conn = this.loadNewConnection();
			dsServiceBuilder = new SysFunSqlBuilder();
			sql = dsServiceBuilder.getQueryDbRightDataSql();
			logger.log(sql);
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while (rs.next()) {
				// The query returns one row per function and operation type. The function object
				// is built from the first row seen for each code.
				if (!funDbMap.containsKey(rs.getString("C_FUN_CODE"))) {
					SysFun f = new SysFun();
					f.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
					f.setC_FUN_NAME(rs.getString("C_FUN_NAME"));
					f.setC_FUN_CODE_P(rs.getString("C_FUN_CODE_P"));
					f.setC_DV_FUN_CLS(rs.getString("C_DV_FUN_CLS"));
					f.setN_ORDER(rs.getInt("N_ORDER"));
					f.setC_ICO_FILE(rs.getString("C_ICO_FILE"));
					funDbMap.put(f.getC_FUN_CODE(), f);
				}
				// Operation types are gathered per code, skipping null or empty values. For
				// example, rows (F1, ADD), (F1, DEL), (F2, null) give F1 the list [ADD, DEL] and
				// F2 no list.
				if (operaDbMap.containsKey(rs.getString("C_FUN_CODE"))) {
					String str = rs.getString("C_DV_OPER_TYPE");
					if (!StringUtils.isEmpty(str)) {
						operaDbMap.get(rs.getString("C_FUN_CODE")).add(str);
					}
				} else {
					String str = rs.getString("C_DV_OPER_TYPE");
					// A code's list is created only when its first non-empty operation type
					// appears, so functions without any get no entry.
					if (!StringUtils.isEmpty(str)) {
						List<String> set = new ArrayList<>();
						set.add(str);
						operaDbMap.put(rs.getString("C_FUN_CODE"), set);
					}
				}
			}
			// Results come out in HashMap iteration order, not query order.
			if (!funDbMap.isEmpty()) {
				for (Map.Entry<String, SysFun> entry : funDbMap.entrySet()) {
					SysFun sysFun = entry.getValue();
					// When no function has operation types, setRights is never called. Otherwise a
					// function missing from operaDbMap gets null rights.
					if (!operaDbMap.isEmpty()){
						List<String> rights = operaDbMap.get(sysFun.getC_FUN_CODE());
						sysFun.setRights(rights);
					}
					list.add(sysFun);
				}
			}
		} catch(Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 删除前段修改的操作权限
	 * @param list
	 */
	public void deleteOpera(List<SysFun> list) {
		// A null or empty list returns without opening a connection.
		if (list == null || list.isEmpty()) {
			return;
		}
		Connection conn = null;
		PreparedStatement pst = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		String sql = null;
		try {
			conn = this.loadNewConnection();
			dsServiceBuilder = new SysFunSqlBuilder();
			sql = dsServiceBuilder.buildOperaDelectSql();
			logger.log(sql);

			// One delete runs per (function code, right) pair. No transaction is started, so each
			// statement follows the connection's current commit mode.
			for (SysFun fun: list) {
				String code = fun.getC_FUN_CODE();
				List<String> rights = fun.getRights();
				if (rights != null && !rights.isEmpty()) {
					for (String s : rights) {
						// The previous statement is closed before a new one is prepared for every
						// pair. The finally block closes the last one.
						this.closeStatementFinal(pst);
						pst = conn.prepareStatement(sql);
						pst.setString(1, code);
						pst.setString(2, s);
						pst.executeUpdate();
					}
				}
			}
		} catch(Exception ex) {
			throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 插入前段修改后的操作权限
	 * @param list
	 */
	public void insertOpera(List<SysFun> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		Connection conn = null;
		PreparedStatement pst = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		String sql = null;
		try {
			conn = this.loadNewConnection();
			dsServiceBuilder = new SysFunSqlBuilder();
			sql = dsServiceBuilder.getBatchInsertFunRightsSql();
			logger.log(sql);

			for (SysFun fun: list) {
				String code = fun.getC_FUN_CODE();
				List<String> rights = fun.getRights();
				if (rights != null && !rights.isEmpty()) {
					for (String s : rights) {
						// Mirrors deleteOpera: one insert per (code, right), with the statement
						// re-prepared for each pair and no explicit transaction.
						this.closeStatementFinal(pst);
						pst = conn.prepareStatement(sql);
						pst.setString(1, code);
						pst.setString(2, s);
						pst.executeUpdate();
					}
				}
			}
		} catch(Exception ex) {
			throw new DataAccessException("新增失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 修改功能基本信息
	 * @param list
	 */
	public void customUpdate(List<SysFun> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		Connection conn = null;
		PreparedStatement pst = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		String sql = null;
		try {
			conn = this.loadNewConnection();
			dsServiceBuilder = new SysFunSqlBuilder();

			for (SysFun fun: list) {
				// A LinkedHashMap keeps column order fixed, so the placeholders in the built SQL
				// line up with the binding loop below.
				Map<String, String> map = new LinkedHashMap<>();
				if (!StringUtils.isEmpty(fun.getC_FUN_NAME())) {
					map.put("C_FUN_NAME", fun.getC_FUN_NAME());
				}
				if (!StringUtils.isEmpty(fun.getC_FUN_CODE_P())) {
					map.put("C_FUN_CODE_P", fun.getC_FUN_CODE_P());
				}
				if (!StringUtils.isEmpty(fun.getC_DV_FUN_CLS())) {
					map.put("C_DV_FUN_CLS", fun.getC_DV_FUN_CLS());
				}
				// Name, parent and class are updated only when non-empty. Order, icon, check and
				// user flags are always written, and the icon may be null.
				map.put("N_ORDER", fun.getN_ORDER() + "");
				map.put("C_ICO_FILE", fun.getC_ICO_FILE());
				map.put("N_CHECK", fun.getN_CHECK() + "");
				map.put("N_USER", fun.getN_USER() + "");

				sql = dsServiceBuilder.buildFunUpdateSql(map);
				logger.log(sql);
				if (!StringUtils.isEmpty(sql)) {
					this.closeStatementFinal(pst);
					pst = conn.prepareStatement(sql);
					int size = 1;
					for (Map.Entry<String, String> e: map.entrySet()) {
						// Only N_ORDER is bound as an integer. N_CHECK and N_USER are bound as
						// their string forms.
						if ("N_ORDER".equalsIgnoreCase(e.getKey())) {
							pst.setInt(size++, Integer.parseInt(e.getValue()));
						} else {
							pst.setString(size++, e.getValue());
						}
					}
					// The function code goes into the slot after the last SET value. For example,
					// a name plus the four fixed columns use positions 1 to 5, and the code takes
					// position 6.
					pst.setString(size, fun.getC_FUN_CODE());
					pst.executeUpdate();
				}
				// The route row linked to this function's id is also updated, with code, name and
				// URL path, on the same connection. This happens even when no function update SQL
				// was built.
				updateFunctionXmlById(conn,fun);
			}
		} catch(Exception ex) {
			throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 删除应用基础功能数据
	 * @param list
	 */
	public void customDelete(List<SysFun> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		Connection conn = null;
		PreparedStatement pst = null;
		PreparedStatement pstmt = null;
		SysFunSqlBuilder sysFunSqlBuilder = null;
		String batchSql = null;
		String sql = null;
		try {
			sysFunSqlBuilder = new SysFunSqlBuilder();
			conn = this.loadNewConnection();
			// The function and right deletes for every element run in one transaction and are
			// committed together after the loop.
			conn.setAutoCommit(false);

			sql = sysFunSqlBuilder.getBatchDeleteFunSql();
			pstmt = conn.prepareStatement(sql);

			batchSql = sysFunSqlBuilder.getBatchDeleteFunRightsSql();
			pst = conn.prepareStatement(batchSql);

			// For each code the function row is deleted first, then its right rows. Both
			// statements are prepared once and rebound for each element.
			for (SysFun fun: list) {
				pstmt.setString(1, fun.getC_FUN_CODE());
				pst.setString(1, fun.getC_FUN_CODE());
				pstmt.executeUpdate();
				pst.executeUpdate();
			}
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			throw new DataAccessException("删除失败：" + e.getMessage(), e);
		} finally {
			this.closeStatementFinal(pst);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
	}

	public List<SysFun> getReportListByUserAndPosts(String userCode, String postCodes) throws Exception {
		List<SysFun> pojoList = new ArrayList<SysFun>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;

		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);

			conn = this.loadNewConnection();
			// Post codes arrive comma-separated. "P1,P2" becomes ["P1", "P2"] and is bound as the
			// array in position 2, after the user code.
			String[] postArr = postCodes.split(",");
			sql = dsServiceBuilder.getReportListByUserAndPosts();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postArr, conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 导入时校验权限跟当前用户活跃岗位的校验
	 * @param userCode 当前用户信息
	 * @param funCode 当前功能菜单
	 * @return 存在对应功能代码且启用的岗位集合
	 */
	public List<String> getPostCodesByCond(String userCode, String funCode) {
		List<String> dataList = new ArrayList<>();
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			// A null or empty user or function code returns an empty list without opening a
			// connection.
			if (StringUtil.IsNullOrEmpty(userCode) || StringUtil.IsNullOrEmpty(funCode)) {
				return dataList;
			}
			conn = this.loadNewConnection();
			sql = ((SysFunSqlBuilder)this.sqlbuilder).getPostCodesByCond();
			pstmt = conn.prepareStatement(sql);
			// Function code first, then the user code twice. This order must match the
			// placeholders in getPostCodesByCond.
			pstmt.setString(1, funCode);
			pstmt.setString(2, userCode);
			pstmt.setString(3, userCode);
			rs = pstmt.executeQuery();
			while(rs.next()){
				String postCode = rs.getString("c_post_code");
				dataList.add(postCode);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return dataList;
	}

	public List<String> getPostCodesByCondNew(String userCode, String funCode) {
		List<String> dataList = new ArrayList<>();
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = "";
		try {
			// Same checks and binding order as getPostCodesByCond, against the statement from
			// getPostCodesByCondNew.
			if (StringUtil.IsNullOrEmpty(userCode) || StringUtil.IsNullOrEmpty(funCode)) {
				return dataList;
			}
			conn = this.loadNewConnection();
			sql = ((SysFunSqlBuilder)this.sqlbuilder).getPostCodesByCondNew();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, funCode);
			pstmt.setString(2, userCode);
			pstmt.setString(3, userCode);
			rs = pstmt.executeQuery();
			while(rs.next()){
				String postCode = rs.getString("c_post_code");
				dataList.add(postCode);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return dataList;
	}

	public String isOldVersion() {
		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		String result = "false", tmp;
		try {
			conn = this.loadNewConnection();
			// Counts custom-plan rows with plan code DefaultOldApp.
			pstmt = conn.prepareStatement("  select count(*) as count from t_s_fun_custom where c_plan_code = 'DefaultOldApp' ");
			rs = pstmt.executeQuery();
			while(rs.next()){
				tmp = rs.getString("count");
				// Any count above zero gives the string "true". Otherwise the string "false" is
				// returned.
				if (Integer.parseInt(tmp) > 0) {
					result = "true";
				}

			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return result;
	}

	/**
	 * 插入变更代码至临时表
	 * @param conn
	 * @param pojoList
	 * @param name
	 * @throws Exception
	 */
	public void insertTempTable(Connection conn, List<SysFun> pojoList, String name) throws Exception {
		PreparedStatement pst = null;
		try {
			// Runs on the caller's connection and does not commit, so the staged codes are visible
			// only inside the caller's transaction.
			pst = conn.prepareStatement("insert into R_S_FAST_CODE (c_code) values (?)");
			Iterator iterator = pojoList.iterator();

			while (iterator.hasNext()) {
				BasePojo pojo = (SysFun) iterator.next();
				// The value of the property named by name is read from each element and batched as
				// one row. Every element must be a SysFun, or the cast fails.
				String property = BeanUtil.getProperty(pojo, name);
				pst.setString(1, property);
				pst.addBatch();
			}
			pst.executeBatch();
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}

	/**
	 * 获取功能
	 * @return
	 */
	public List<SysFun> getWebSysMenu() {
		List<SysFun> pojoList = new ArrayList<SysFun>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try
		{
			conn = this.loadNewConnection();
			// Each row becomes a SysFun with level, route URL and expiry days read from extra
			// columns.
			sql = ((SysFunSqlBuilder)sqlbuilder).getFunByFunClsSql();
			pstmt = conn.prepareStatement(sql);
			logger.log(sql);
			rs = pstmt.executeQuery();
			rsTools = new ResultSetTools(this.dbNameResolver,sqlbuilder);
			while (rs.next()) {
				BasePojo t = rsTools.ResultToBean(rs, SysFun.class);
				if (t instanceof SysFun) {
					SysFun fun = (SysFun) t;
					fun.setN_LEVEL(rs.getInt("N_LEVEL"));
					// The C_URL column fills C_URLPATH, so callers get the route path straight
					// from this query.
					fun.setC_URLPATH(rs.getString("C_URL"));
					fun.setN_EXPIRE_DAYS(rs.getInt("N_EXPIRE_DAYS"));
				}
				pojoList.add((SysFun)t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}
	/**
	 * 更新中台功能路由
	 * @param pojo
	 */
	public void updateFunUrl (List<SysFun> pojo) {
		Connection conn = null;
		PreparedStatement qpst = null, dpst = null, pst = null;
		ResultSet rs = null;
		String sql = null;
		try {
			conn = this.loadNewConnection();
			// The whole route refresh runs in one transaction: stage codes, read ids, delete old
			// route rows, insert new ones, then commit.
			conn.setAutoCommit(false);
			//把功能代码写入临时表
			this.insertTempTable(conn, pojo, "c_FUN_CODE");
			// 查询功能对应的C_IDEN
			sql = "select c_fun_code, c_iden from T_S_FUN a where a.c_fun_code in (select c_code from R_S_FAST_CODE) ";
			// Maps each staged function code to its c_iden in T_S_FUN. Codes not present in
			// T_S_FUN get no entry.
			qpst = conn.prepareStatement(sql);
			rs = qpst.executeQuery();
			Map<String, String> sfMap = new HashMap<>();
			while (rs.next()) {
				sfMap.put(rs.getString("c_fun_code"), rs.getString("c_iden"));
			}

			// Existing route rows for all staged codes are removed first, so functions that fail
			// the filter below end up with no route row.
			sql = "delete from T_S_FUN_FUNCTION a where a.c_code in (select c_code from R_S_FAST_CODE) ";
			dpst = conn.prepareStatement(sql);
			dpst.executeUpdate();

			sql = "insert into T_S_FUN_FUNCTION b (b.c_iden,b.c_code,b.c_name,b.c_url,b.c_id_rela) values(?,?,?,?,?)";
			pst = conn.prepareStatement(sql);
			Iterator iterator = pojo.iterator();
			while(iterator.hasNext()){
				BasePojo basePojo = (SysFun) iterator.next();
				SysFun fun = (SysFun) basePojo;
				// Only menu functions of type MEU_FUN (ignoring case) with a non-empty URL and
				// N_RECYCLE of 0 get a new row. For example, a recycled function with URL "/a"
				// loses its route.
				if ("MEU_FUN".equalsIgnoreCase(fun.getC_DV_FUN_TYPE()) && AssertUtil.isNotEmpty(fun.getC_URLPATH()) && fun.getN_RECYCLE() == 0) {
					String ciden = this.getSequenceNextNumber(conn,"SEQU_S_FUN_FUNCTION");
					pst.setString(1, ciden);
					pst.setString(2, fun.getC_FUN_CODE());
					pst.setString(3, fun.getC_FUN_NAME());
					pst.setString(4, fun.getC_URLPATH());
					// The route is linked to the T_S_FUN id when one was found. Otherwise it falls
					// back to the id carried by the SysFun passed in.
					String idRela = sfMap.get(fun.getC_FUN_CODE());
					if (AssertUtil.isEmpty(idRela))
						idRela = fun.getId();
					pst.setString(5, idRela);
					pst.addBatch();
				}
			}
			pst.executeBatch();
			pst.clearBatch();
			// Commits only after the batch succeeds. Any failure is wrapped, and the connection is
			// released without reaching this commit.
			conn.commit();
			conn.setAutoCommit(true);
		} 
		catch(Exception ex) 
		{
			throw new DataAccessException("更新菜单地址：" + ex.getMessage(), ex);
		}
		finally 
		{
			this.closeResultSetFinal(rs);;
			this.closeStatementFinal(qpst);
			this.closeStatementFinal(dpst);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 把新增的系统功能和id写入到中台功能
	 * @param pojo
	 */
	public void addFunctionXmlToDataBase(BasePojo pojo,Connection conn){
		PreparedStatement pst = null;
		String sql = null;
		try {
			SysFun fun = (SysFun)pojo;
			// The new route row's key is the next value of SEQU_S_FUN_FUNCTION, fetched on the
			// caller's connection.
			String ciden = this.getSequenceNextNumber(conn,"SEQU_S_FUN_FUNCTION");
			sql = "insert into t_s_fun_function b (b.c_iden,b.c_code,b.c_name,b.c_url,b.c_id_rela) values(?,?,?,?,?)";
			pst = conn.prepareStatement(sql);
			pst.setString(1,ciden);
			pst.setString(2,fun.getC_FUN_CODE());
			pst.setString(3,fun.getC_FUN_NAME());
			pst.setString(4,fun.getC_URLPATH());
			// The route is linked through the function's id, which updateFunctionXmlById later
			// uses to find this row.
			pst.setString(5,fun.getId());
			pst.executeUpdate();
		} catch(Exception ex) 
		{
			throw new DataAccessException("新增失败：" + ex.getMessage(), ex);
		}
		finally 
		{
			this.closeStatementFinal(pst);
		}
	}

	/**
	 * 获取所有功能的路由地址
	 * @return
	 */
	public List<SysFun> getPathListFromDB(){
		Connection conn = null;
		PreparedStatement pst = null;
		String sql = null;
		ResultSet rs = null;
		List<SysFun> list = new ArrayList<>();
		try{
			conn = this.loadNewConnection();
			// Only code and URL are copied into each SysFun. Other fields stay at their defaults.
			sql = "select a.c_iden,a.c_code,a.c_url from t_s_fun_function a";
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()){
				SysFun f = new SysFun();
				f.setC_FUN_CODE(rs.getString("C_CODE"));
				f.setC_URLPATH(rs.getString("C_URL"));
				list.add(f);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 修改功能地址时同步修改中台配置
	 * @param pojo
	 */
	public void updateFunctionXmlById(BasePojo pojo){
		Connection conn = null;
		try {
			conn = this.loadNewConnection();
			// Existence is checked by function code on a separate connection. A missing route is
			// inserted before the update runs.
			if(!this.isDataExistInDb(pojo)){
				this.addFunctionXmlToDataBase(pojo,conn);
			}
			// The update then matches by the function id. It rewrites the row just inserted, or an
			// existing row whose c_id_rela equals the id.
			this.updateFunctionXmlById(conn,pojo);
		} catch (Exception ex) {
			throw new DataAccessException("更新失败："+ex.getMessage(), ex);
		} finally {
			this.releaseConnection(conn);
		}
	}

	/**
	 * 修改菜单路由，传递的id是功能的id
	 * @param conn
	 * @param pojo
	 */
	public  void updateFunctionXmlById(Connection conn,BasePojo pojo) {
		PreparedStatement pst = null;
		String sql = null;
		try {
			SysFun fun = (SysFun) pojo;
			// Rewrites code, name and URL of the route row linked to this function id. No matching
			// row means nothing changes, and no error is raised.
			sql = "update t_s_fun_function a set a.c_code = ?,a.c_name = ?, a.c_url = ? where a.c_id_rela = ?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, fun.getC_FUN_CODE());
			pst.setString(2, fun.getC_FUN_NAME());
			pst.setString(3, fun.getC_URLPATH());
			pst.setString(4, fun.getId());
			pst.executeUpdate();
		} catch(Exception ex) 
		{
			throw new DataAccessException("更新失败："+ex.getMessage(), ex);
		}
		finally 
		{
			this.closeStatementFinal(pst);
		}
	}

	private boolean isDataExistInDb(BasePojo pojo){
		Connection conn = null;
		PreparedStatement pst = null;
		String sql = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			SysFun fun = (SysFun) pojo;
			sql = "select a.c_iden from t_s_fun_function a where a.c_code = ?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, fun.getC_FUN_CODE());
			rs = pst.executeQuery();
			// True when at least one route row has this function code.
			return rs.next()?true:false;
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
	}

	/**
	 * 根据id去数据库查询功能对象
	 * @param cidenList
	 */
	public List<BasePojo> queryByIdList(List<String> cidenList,Connection conn){
		PreparedStatement pst = null;
		String sql = null;
		List<BasePojo> list = new ArrayList<>();
		ResultSet rs = null;
		try{
			// The id list is copied into an array to be bound as one table(?) parameter. The
			// caller's connection is left open.
			String[] array = new String[cidenList.size()];
			for(int i=0;i< cidenList.size();i++){
				array[i] = cidenList.get(i);
			}
			sql = "select b.c_iden,b.c_fun_code,b.c_fun_name from t_s_fun b where b.c_iden in (select * from table(?))";
			pst = conn.prepareStatement(sql);
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(array,conn));
			rs = pst.executeQuery();
			while(rs.next()){
				SysFun fun = new SysFun();
				fun.setId(rs.getString("C_IDEN"));
				fun.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				fun.setC_FUN_NAME(rs.getString("C_FUN_NAME"));
				list.add(fun);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
		}
		return list;
	}

	public String getRelaIdByCode(String code,Connection conn){
		PreparedStatement pst = null;
		String sql = null;
		String res = null;
		ResultSet rs = null;
		try {
			sql = "select a.c_iden from t_s_fun a where a.c_fun_code = ?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, code);
			rs = pst.executeQuery();
			// If several rows match, the last c_iden read is returned. With none, the result is
			// null.
			while(rs.next()){
				res = rs.getString("C_IDEN");
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
		}
		return res;

	}

	/**
	 * 过滤出菜单type是功能的，并且新增进来的功能
	 * @param functionList
	 * @return
	 */
	public List<SysFun> filterFunctionData(List<SysFun> functionList){
		Connection conn = null;
		PreparedStatement pst = null;
		String sql = null;
		String res = null;
		List<String> codeInDB = new ArrayList<>();
		List<SysFun> resFunList = new ArrayList<>();
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			// Loads every route code into a list, then keeps only input functions whose code is
			// absent. The input order is preserved.
			sql = "select a.c_code from t_s_fun_function a";
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()){
				res = rs.getString("C_CODE");
				codeInDB.add(res);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		for(SysFun fun:functionList){
			// contains on a list scans it for every function, so cost grows with both sizes.
			if(!codeInDB.contains(fun.getC_FUN_CODE())){
				resFunList.add(fun);
			};
		}
		return resFunList;
	}

	public List<SysFun> getAllFunMenu(){
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<SysFun> list = new ArrayList<>();
		try {
			conn = this.loadNewConnection();
			// Returns enabled functions other than CLS_MOD type, with only id, code and name
			// filled.
			String sql = "SELECT a.C_IDEN, a.C_FUN_CODE, a.C_FUN_NAME FROM T_S_FUN a " +
					"WHERE a.C_DV_STATE = 'ENAB' AND a.c_dv_fun_type <> 'CLS_MOD' ";
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()){
				SysFun fun = new SysFun();
				fun.setId(rs.getString("C_IDEN"));
				fun.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				fun.setC_FUN_NAME(rs.getString("C_FUN_NAME"));
				list.add(fun);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return list;
	}

	/**
	 * 获取所有启用的禁用功能配置
	 * @return
	 */
	public List<SysFun> queryAllDisableFun() {
		Connection conn = null;
		PreparedStatement pst = null;
		List<SysFun> list = new ArrayList<>();
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			// Lists enabled entries from T_S_DISABLE_FUN with id, code and name.
			String sql = "SELECT a.C_IDEN, a.C_FUN_CODE, a.C_FUN_NAME FROM T_S_DISABLE_FUN a " +
					"WHERE a.C_DV_STATE = 'ENAB' ";
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()){
				SysFun fun = new SysFun();
				fun.setId(rs.getString("C_IDEN"));
				fun.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
				fun.setC_FUN_NAME(rs.getString("C_FUN_NAME"));
				list.add(fun);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
			this.closeResultSetFinal(rs);
		}
		return list;
	}

	/**
	 *  用户是否有校验权限
	 * @param funcode  当前功能代码
	 * @param funcode2 功能导入文件功能代码
	 * @return 0 无权限 1 有权限
	 * @throws DataAccessException
	 */
	public String getNVerify(String funcode, String funcode2) throws DataAccessException {
		int result = 0;
		PreparedStatement pst = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();
		Connection conn = null;
		try {
			conn = this.loadNewConnection();
			// Yields 0 only when funcode has N_CHECK 1 and funcode2 has N_VERIFY 0. Otherwise it
			// yields 1, including when either lookup finds no row. For example, (1, 0) gives "0"
			// and (1, 1) or (null, 0) give "1".
			sql.append(" SELECT (CASE WHEN F1 = 1 AND F2 = 0 THEN 0 ");
			sql.append(" ELSE 1 END) FLAG ");
			sql.append(" FROM (SELECT (SELECT N_CHECK FROM T_S_FUN ");
			sql.append(" WHERE C_FUN_CODE = ? ) F1, ");
			sql.append(" (SELECT N_VERIFY FROM T_S_FUN WHERE C_FUN_CODE = ?) F2 FROM DUAL) ");
			pst = conn.prepareStatement(sql.toString());
			pst.setString(1, funcode);
			pst.setString(2, funcode2);
			rs = pst.executeQuery();
			// The DUAL wrapper returns one row, and the 0 or 1 flag is returned as a string.
			if (rs.next()) {
				result = rs.getInt(1);
			}
		} catch (SQLException e) {
			logger.error("查询失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return String.valueOf(result);
	}

	public String getRecycle(String menuId) throws DataAccessException {
		boolean isRecycle = false;
		String sql = "SELECT A.N_RECYCLE FROM T_S_FUN A WHERE A.C_FUN_CODE=?" ;
		PreparedStatement pst = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, menuId);
			rs = pst.executeQuery();
			if (rs.next()) {
				// "true" only when N_RECYCLE equals 1. Any other value, or no row for the code,
				// gives "false".
				isRecycle = rs.getInt(1) == 1;
			}
		} catch (Exception e) {
			logger.error("获取menuId出错!" + e.getMessage(), e);
			throw new DataAccessException(e);
		}  finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return Boolean.toString(isRecycle);
	}

	/**
	 * 根据功能代码的PS  获取功能对象数组
	 * @Title getDataByCodePs
	 * @param codes
	 * @return
	 * @throws Exception 
	 * @returnType List<SysFun>
	 *
	 */
	public List<SysFun> getDataByCodePs(List<String> codes) throws Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		List<SysFun> pojoList = new ArrayList<SysFun>();
		SysFunSqlBuilder dsServiceBuilder = null;
		SysFun t = null;
		
		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			rsTools = new ResultSetTools(this.dbNameResolver, dsServiceBuilder);
			
			conn = this.loadNewConnection();
			sql = dsServiceBuilder.getDataByCodePs();
			pstmt = conn.prepareStatement(sql);
			// The code list is converted to an array and bound as one table(?) parameter. The SQL
			// is logged at debug level.
			pstmt.setArray(1,OraDbTool.newInstance().sqlOverLongCondition(codes.toArray(new String[codes.size()]), conn));
			logger.debug(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, SysFun.class);
				pojoList.add(t);
			}
		}
		catch (Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		}
		finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 查询某个功能下所有按钮权限
	 * @param funCode
	 * @return
	 */
	public List<String> getAllOpersByFunCode(String funCode) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		List<String> list = new ArrayList<>();
		SysFunSqlBuilder dsServiceBuilder = null;
		try {
			dsServiceBuilder = new SysFunSqlBuilder();
			conn = this.loadNewConnection();
			sql = dsServiceBuilder.getAllOpersByFunCode();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1,funCode);
			logger.debug(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Returns every operation type value for the function, in query order, with
				// repeats kept if the query returns them.
				list.add(rs.getString("C_DV_OPER_TYPE"));
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return list;
	}
}
