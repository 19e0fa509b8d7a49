/*
 * Reads role-to-function relation rows and related role, post and function data over JDBC, and
 * deletes a role's relations. Apart from deleteByPrimarky, each method opens its own connection
 * with loadNewConnection and prepares SQL, mostly from the inherited sqlbuilder cast to
 * RoleRelaSqlBuilder. It binds parameters and turns rows into pojos through ResultSetTools, or
 * into plain strings and maps. Its finally block closes the result set and statement and releases
 * the connection. Methods keep no state of their own between calls, so they may run in any order.
 * Failures are rethrown as DataAccessException, or BusinessException in
 * getBindFunCodeAndRoleByPosts and getPostsByMenuIdAndUserCode.
 */
package com.brabelor.fast.right.rolerela.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidDataException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.OraDbTool;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleRelaDao extends GeneralDao {

    public RoleRelaDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }
  
    /**
     * Deletes every T_S_ROLE_RELA row for the given role code on the caller's connection without
     * committing or releasing it, so the caller owns the transaction. Any failure, including a
     * null conn, becomes DataAccessException; the statement is still closed.
     */
    public void deleteByPrimarky(String relaCode,Connection conn) throws DataAccessException {
       
        String delSql =" DELETE FROM T_S_ROLE_RELA  WHERE C_ROLE_CODE = ? " ;
        		
        PreparedStatement pstmt = null;

        try {
           
        	pstmt = conn.prepareStatement(delSql);
        	pstmt.setString(1, relaCode);        	
            pstmt.executeUpdate();
        	
        }  catch (Exception e) {
            throw new DataAccessException(e);
        }
        finally
        {
        	closeStatementFinal(pstmt);
        }

    }
    
	/**
	 * Maps each row of the builder's by-key query into a new instance of clazz. A paraMap without
	 * C_ROLE_CODE fails on toString and surfaces as DataAccessException.
	 */
	public List<BasePojo> queryRoleRelaByKeyDao(HashMap<String, Object> paraMap, Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PropertyDescriptor[] propertys = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			// The query runs with auto-commit off; it is committed and auto-commit restored right
			// after execution, before any row is read.
			conn.setAutoCommit(false);

			sql = ((RoleRelaSqlBuilder) sqlbuilder).getRoleRelaByKeySql();

			pstmt = conn.prepareStatement(sql);
			// The same role code fills all three placeholders; their count must match the SQL from
			// getRoleRelaByKeySql.
			pstmt.setString(1, paraMap.get("C_ROLE_CODE").toString());
			pstmt.setString(2, paraMap.get("C_ROLE_CODE").toString());
			pstmt.setString(3, paraMap.get("C_ROLE_CODE").toString());
			
			rs = pstmt.executeQuery();

			conn.commit();
			conn.setAutoCommit(true);
			Object resValue = null;
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				BasePojo t = rsTools.ResultToBean(rs, clazz);
				pojoList.add(t);

			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * Same mapping as queryRoleRelaByKeyDao, but with the builder's other query, six placeholders
	 * all bound to the role code, and no manual commit.
	 */
	public List<BasePojo> queryRoleRelaByIFDao(HashMap<String, Object> paraMap, Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PropertyDescriptor[] propertys = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			sql = ((RoleRelaSqlBuilder) sqlbuilder).getRoleRelaByIFSql();

			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, paraMap.get("C_ROLE_CODE").toString());
			pstmt.setString(2, paraMap.get("C_ROLE_CODE").toString());
			pstmt.setString(3, paraMap.get("C_ROLE_CODE").toString());
			pstmt.setString(4, paraMap.get("C_ROLE_CODE").toString());
			pstmt.setString(5, paraMap.get("C_ROLE_CODE").toString());
			pstmt.setString(6, paraMap.get("C_ROLE_CODE").toString());
			rs = pstmt.executeQuery();

			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				BasePojo t = rsTools.ResultToBean(rs, clazz);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * Collects the c_fun_code column of every row for one role code, in result order and keeping
	 * duplicates; an empty list means no rows matched.
	 */
	public List<String> getRolelaFunsByCINT(Map<String, Object> paraMap) {
		List<String> funList = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			conn = loadNewConnection();
			
			String sql = ((RoleRelaSqlBuilder)sqlbuilder).getRoleRelaFunsByRoleCodeSQL();
			
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, paraMap.get("C_ROLE_CODE").toString());
			rs = pstmt.executeQuery();
			while(rs.next()){
				String funCode = rs.getString("c_fun_code");
				funList.add(funCode);
			}
		}catch(Exception ex){
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return funList;
	}
	
	/**
	 * Lists function codes for the logged-in user's current post and the given system class, both
	 * read from the current context.
	 */
	public List<String> getRolelaFunsBySYSCLS(String sysCls) {
		List<String> funList = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			conn = loadNewConnection();
			
			String sql = ((RoleRelaSqlBuilder)sqlbuilder).getRoleRelaFunsByRoleSYSCLSSQL();
			
			pstmt = conn.prepareStatement(sql);
			//岗位
      String postCode = ContextFactory.getContext().getLogInfo().getLoggingPostCode();
      // A null or empty post code is only logged; the query still runs with that value.
      if(postCode==null||postCode.equalsIgnoreCase("")){
        Logger logger = LogManager.getLogger(this.getClass());
        logger.error("岗位代码为空。");
      }
      
      // The post code string is bound as a database array built by sqlOverLongCondition, not as a
      // plain string; sysCls fills the second placeholder.
      pstmt.setArray(1,
                     OraDbTool.newInstance().sqlOverLongCondition(postCode, conn));
      pstmt.setString(2, sysCls);
			rs = pstmt.executeQuery();
			while(rs.next()){
				String funCode = rs.getString("c_fun_code");
				funList.add(funCode);
			}
		}catch(Exception ex){
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return funList;
	}
	
	/**
	 * 获取角色数据状态
	 */
	public String getRoleStateByCode(HashMap<String, Object> paraMap) {
		// "0" is returned when no t_s_role row matches; otherwise the first row's n_check_state is
		// returned as text, or null if that column is NULL.
		String state = "0";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			String sql = "select n_check_state from t_s_role where c_role_code = ?";
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, paraMap.get("C_ROLE_CODE").toString());
			rs = pstmt.executeQuery();
			if(rs.next()){
				state = rs.getString("n_check_state");
			}
		}catch(Exception ex){
			throw new DataAccessException("查询失败" + ex.getMessage(), ex);
		}finally{
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return state;
	}

	/**
	 * Same flow as queryRoleRelaByKeyDao, but the builder's query takes the role code once.
	 */
	public List<BasePojo> queryRoleRelaByBBDao(HashMap<String, Object> paraMap, Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PropertyDescriptor[] propertys = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(false);

			sql = ((RoleRelaSqlBuilder) sqlbuilder).getRoleRelaByBBSql();

			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, paraMap.get("C_ROLE_CODE").toString());
			rs = pstmt.executeQuery();

			conn.commit();
			conn.setAutoCommit(true);
			Object resValue = null;
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				BasePojo t = rsTools.ResultToBean(rs, clazz);
				pojoList.add(t);

			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}
	
	public List<BasePojo> queryPostSetDao(HashMap<String, Object> paraMap, Class<?> clazz) {
		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PropertyDescriptor[] propertys = null;
		ResultSetTools rsTools = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			// The org code goes into getPostSetSql, which builds the SQL text itself, so the
			// statement binds nothing. A non-String value fails the cast and is wrapped in
			// DataAccessException.
			String C_AUTH_ORG_CODE=(String) paraMap.get("C_AUTH_ORG_CODE");
			sql = ((RoleRelaSqlBuilder) sqlbuilder).getPostSetSql(C_AUTH_ORG_CODE);
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();

			conn.commit();
			conn.setAutoCommit(true);
			Object resValue = null;
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				BasePojo t = rsTools.ResultToBean(rs, clazz);
				pojoList.add(t);

			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * Groups role codes by function code for the comma-joined post codes, which are bound as one
	 * array parameter through the inherited sqlOverLongCondition.
	 */
	public Map<String, List<String>> getBindFunCodeAndRoleByPosts(
			String postCodes) {
		Map<String,List<String>> map=new HashMap<String, List<String>>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			String sql=((RoleRelaSqlBuilder)sqlbuilder).getBindFunCodeAndRoleSQL();
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setArray(1, sqlOverLongCondition(postCodes, conn));
			rs=pstmt.executeQuery();
			while(rs.next()){
				String roleCode=rs.getString("c_role_code");
				String funCode=rs.getString("c_fun_code");
				List<String> list=null;
				// Example: rows (R1,F1), (R2,F1), (R1,F2) give {F1=[R1,R2], F2=[R1]}. A role
				// repeated for the same function is added again.
				if(map.containsKey(funCode)){
					list=map.get(funCode);
					list.add(roleCode);
				}else{
					list=new ArrayList<String>();
					list.add(roleCode);
					map.put(funCode, list);
				}
			}
		}catch(Exception ex){
			throw new BusinessException("绑定功能代码与角色代码失败!"+ex.getMessage());
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return map;
	}

	/**
	 * Finds the posts through which the user reaches the menu. Each post code is both key and
	 * value, so repeated rows collapse into one entry.
	 */
	public Map<String, String> getPostsByMenuIdAndUserCode(String userCode,
			String menuId) {
		Map<String,String> postMap=new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			String sql=((RoleRelaSqlBuilder)sqlbuilder).getPostsByMenuIdAndUserCodeSQL();
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCode);
			pstmt.setString(2, menuId);
			rs=pstmt.executeQuery();
			while(rs.next()){
				String postCode=rs.getString("c_post_code");
				postMap.put(postCode, postCode);
			}
		}catch(Exception ex){
			throw new BusinessException("依据用户代码和功能代码获取岗位失败!"+ex.getMessage());
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return postMap;
	}

	/**
	 * Loads relation rows whose C_IDEN is in the comma-joined ids and maps each one into clazz,
	 * which needs a public no-argument constructor for newInstance.
	 */
	public <K extends BasePojo> List<K> queryByIds(String ids,Class<?> clazz) {
		List<K> dataList = new ArrayList<K>();
		K pojo = null;
		PreparedStatement ptmt = null;
		Connection conn = null;
		String sql = "";
		ResultSet rs = null;
		ResultSetTools rsTools = null;
		StringBuffer sqlBuffer = new StringBuffer();

		try {
			pojo = (K) clazz.newInstance();

			StringBuffer fieldNames = new StringBuffer();
			PropertyDescriptor[] proDescriptors = this
					.getPropertyDescriptors(pojo);
			conn = this.loadNewConnection();
			rsTools = new ResultSetTools(this.dbNameResolver, sqlbuilder);
			// Collects the property names of clazz, skipping Class-typed properties and
			// c_USER_PWD; the list only decides whether the query runs.
			for (PropertyDescriptor prop : proDescriptors) {
				// 排除类属性和密码属性读取
				if (!((prop.getPropertyType())
						.isAssignableFrom(java.lang.Class.class))&&!"c_USER_PWD".equalsIgnoreCase(prop.getName())) {

					buildFieldByCommaQuery(fieldNames, prop, pojo);
				}
			}
			if (fieldNames.length() > 0) {

				// Removes the trailing comma left by buildFieldByCommaQuery.
				StringUtil.delLastSplitMark(fieldNames, ",");
			}

			if (fieldNames.length() > 0) {
				
				
				// The left joins keep relation rows whose function or role row is missing. nvl
				// turns missing text into a single space, and N_CHECK_STATE is always returned as
				// 1. The aliases must match clazz properties for ResultToBean to fill them.
				sqlBuffer.append(" SELECT nvl(c.C_CHECK_TIME,' ') as C_CHECK_TIME, ");
				sqlBuffer.append(" 1 as N_CHECK_STATE,a.C_DESC,a.C_FUN_CODE, ");
				sqlBuffer.append(" nvl(b.C_FUN_CODE_P,' ') as C_FUN_CODE_P,nvl(b.C_FUN_NAME, ' ') as C_FUN_NAME, ");
				sqlBuffer.append(" nvl(c.C_IS_SYS, ' ') as C_IS_SYS,a.C_ROLE_CODE,nvl(c.C_ROLE_NAME, ' ') as C_ROLE_NAME, ");
				sqlBuffer.append(" nvl(c.C_ROLE_SYSCLS, ' ') as C_ROLE_SYSCLS,a.C_IDEN, ");
				sqlBuffer.append(" nvl(c.C_UPDATE_BY, ' ') as C_UPDATE_BY,nvl(c.C_UPDATE_TIME, ' ') as C_UPDATE_TIME, ");
				sqlBuffer.append(" nvl(c.C_CHECK_BY, ' ') as C_CHECK_BY ");
				sqlBuffer.append(" FROM T_S_ROLE_RELA a left join v_s_fun b on a.c_fun_code =b.c_fun_code ");
				sqlBuffer.append(" left join t_s_role c on a.c_role_code = c.c_role_code ");
				// table(?) expands the bound array into rows, so any number of ids fits in one
				// placeholder.
				sqlBuffer.append(" WHERE a.C_IDEN IN (SELECT * FROM table(?)) ");
				sql = sqlBuffer.toString();
				ptmt = this.openPreparedStatement(sql, conn);
				// 传入的主键集合作为数组参数
				ptmt.setArray(1, OraDbTool.newInstance()
						.sqlOverLongCondition(String.valueOf(ids), conn));
				rs = ptmt.executeQuery();
				while (rs.next()) {
					pojo = (K) rsTools.ResultToBean(rs, clazz);
					dataList.add(pojo);

				}

			} else {
				// A clazz with no usable properties is rejected here, and the catch below rewraps
				// this as DataAccessException.
				throw new InvalidDataException(pojo.getClass().toString()
						+ "的实例没有属性值");
			}
		} catch (Exception ex) {
			// The message carries the built SQL text, which is empty if the failure came before
			// the query was assembled.
			throw new DataAccessException("SQL[" + sqlBuffer.toString()
					+ "]查询失败：" + ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ptmt);
			this.releaseConnection(conn);
		}
		return dataList;
	}
}
