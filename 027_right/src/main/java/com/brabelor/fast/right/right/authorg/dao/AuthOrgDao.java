/*
 * Runs queries on authorization organizations, taking a fresh connection per call and getting SQL
 * text from AuthOrgSqlBuilder. Row-returning methods map each row into an AuthOrg or AuthCorpOrg
 * bean through ResultSetTools, and every method closes result set, statement and connection in its
 * finally block. The list and key-map methods wrap any exception in DataAccessException, and the
 * two count methods wrap only SQLException. getCheckedAuthOrgByCode instead logs the failure and
 * returns null.
 */
package com.brabelor.fast.right.right.authorg.dao;

import com.brabelor.framework.api.common.co.AuthCorpOrg;
import com.brabelor.framework.api.common.co.AuthOrg;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限组织对应的DAO层
 */
public class AuthOrgDao extends GeneralDao {

	/**
	 * The same builder handed to the superclass, kept under its AuthOrgSqlBuilder type so the
	 * methods below can call its query-specific SQL getters.
	 */
	private AuthOrgSqlBuilder sqlBuilder;
	
	public AuthOrgDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// A builder of any other class makes this cast throw ClassCastException, so the DAO can
		// only be built with an AuthOrgSqlBuilder.
		this.sqlBuilder = (AuthOrgSqlBuilder) sqlBuilder;
	}
	
	/**
	 * 执行查询，获取所有已审核的权限组织数据
	 * @return List<AuthOrg> 待获取数据列表
	 * @throws Exception
	 */
	public <T extends BasePojo> List<AuthOrg> getAllDataList() throws Exception {
		// Starts empty and is returned as is when the query yields no rows, so callers get an
		// empty list rather than null.
		List<AuthOrg> pojoList = new ArrayList<AuthOrg>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		AuthOrg t = null;
		try {
			rsTools = new ResultSetTools(dbNameResolver,sqlBuilder);
			conn = loadNewConnection();
			// Auto-commit is turned off only around running the query, committed straight after it
			// and switched back on before the rows are read; the next three list methods repeat
			// this order.
			conn.setAutoCommit(false);
			sql = sqlBuilder.getAllDataSql();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			conn.commit();
			conn.setAutoCommit(true);
			while (rs.next()) {
                t = rsTools.ResultToBeanGeneric(rs, AuthOrg.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			// Any failure, including bean mapping errors, is wrapped with the original message and
			// cause kept.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			// The finally block runs on success and on failure, closing in reverse order of
			// opening.
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 查询完整的权限组织树
	 */
	public <T extends BasePojo> List<AuthOrg> getAllAuthOrgTree() throws Exception {
		List<AuthOrg> pojoList = new ArrayList<AuthOrg>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		AuthOrg t = null;
		try {
			rsTools = new ResultSetTools(dbNameResolver,sqlBuilder);
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			sql = sqlBuilder.getAllAuthOrgTreeSql();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			conn.commit();
			conn.setAutoCommit(true);
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, AuthOrg.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 查询已审核的权限组织树
	 */
	public <T extends BasePojo> List<AuthOrg> getAuthOrgTree(AuthOrgFilter filter) throws Exception {
		List<AuthOrg> pojoList = new ArrayList<AuthOrg>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		AuthOrg t = null;
		try {
			rsTools = new ResultSetTools(dbNameResolver,sqlBuilder);
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			sql = sqlBuilder.getAuthOrgTreeSql(filter);
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			conn.commit();
			conn.setAutoCommit(true);
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, AuthOrg.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 查询用户授权机构树下的组织机构
	 * @param funCode
	 * @param authOrgCode
	 * @return
	 */
	public <T extends BasePojo> List<AuthOrg> getAuthOrgTree(String funCode,String authOrgCode) throws Exception {
		List<AuthOrg> pojoList = new ArrayList<AuthOrg>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		AuthOrg t = null;
		try {
			rsTools = new ResultSetTools(dbNameResolver,sqlBuilder);
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			// A filter is built here, so this overload reuses the same SQL path as
			// getAuthOrgTree(AuthOrgFilter).
			AuthOrgFilter filter = new AuthOrgFilter();
			filter.setAuthOrgCode(authOrgCode);
			// N_AUTHORG is fixed at 1 for this overload; only the code comes from the caller.
			filter.setN_AUTHORG(1);
			sql = sqlBuilder.getAuthOrgTreeSql(filter);
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			conn.commit();
			conn.setAutoCommit(true);
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, AuthOrg.class);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 查询权限组织及机构树
	 * @param filter
	 * @return
	 * @throws Exception
	 */
	public <T extends BasePojo> List<AuthCorpOrg> getAuthOrgAndCorpOrgTree(AuthOrgFilter filter) throws Exception {
		List<AuthCorpOrg> pojoList = new ArrayList<AuthCorpOrg>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		AuthCorpOrg t = null;
		try {
			rsTools = new ResultSetTools(dbNameResolver,sqlBuilder);
			conn = loadNewConnection();
			conn.setAutoCommit(false);
			sql = sqlBuilder.getAuthOrgAndCorpOrgTree(filter);
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			conn.commit();
			conn.setAutoCommit(true);
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, AuthCorpOrg.class);
				// Both columns are read by name after the generic mapping, so these values replace
				// whatever the mapping set for the two fields.
				t.setC_ORG_TYPE(rs.getString("c_org_type"));
				t.setC_AUTH_VALUE(rs.getString("c_auth_value"));
				pojoList.add(t);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/**
	 * 获取权限组织代码与名称的对应关系
	 */
	public HashMap<String,String> getKeyConvertMap(List<String> listKey) throws Exception {
		HashMap<String,String> keyValueMap = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		AuthOrg t = null;
		// listKey is read before the try block, so a null list throws NullPointerException
		// directly instead of a DataAccessException.
		String[] keys = new String[listKey.size()];
		keys = listKey.toArray(keys);
		try {
			rsTools = new ResultSetTools(dbNameResolver,sqlBuilder);
			conn = loadNewConnection();
			// Unlike the list methods above, this query runs with the connection's current
			// auto-commit setting.
			sql = sqlBuilder.getAllDataByCodesSql();
			pstmt = conn.prepareStatement(sql);
			logger.debug(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				t = rsTools.ResultToBeanGeneric(rs, AuthOrg.class);
				// Keyed by code, so if two rows share a code the later row's name overwrites the
				// earlier one; for example rows (A01, East) then (A01, West) leave A01 mapped to
				// West.
				keyValueMap.put(t.getC_AUTH_ORG_CODE(),t.getC_AUTH_ORG_NAME());
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return keyValueMap;
	}

	/**
	 * 统计该代码在权限组织、机构和用户中出现的次数
	 * @param code
	 * @return
	 */
	public Long getCountByCode(String code){

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = loadNewConnection();
			// The SQL is expected to hold exactly three placeholders, and all three get the same
			// code; for code "A01" positions 1, 2 and 3 are each bound to "A01".
			String sql = this.sqlBuilder.getCodeNumForOrgSql();
					pstmt = conn.prepareStatement(sql);

					pstmt.setString(1, code);
					pstmt.setString(2, code);
					pstmt.setString(3, code);

					rs = pstmt.executeQuery();

					if(rs.next()){
						// Only the first column of the first row is returned, as the count.
						return rs.getLong(1);
					}
		} catch (SQLException e) {
			// SQL errors are logged and rethrown, so the caller never mistakes them for an unused
			// code.
			logger.log("查询失败", e);
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		// Reached only when the query returns no row; exceptions other than SQLException propagate
		// unwrapped.
		return 0L;
	}
	/**
	 * 根据Code获取当前节点下组织机构和机构的节点数量
	 * @param code
	 * @return
	 */
	public Long getCodeNumForParentOrg(String code){

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = this.sqlBuilder.getCodeNumForParentOrgSql();
			pstmt = conn.prepareStatement(sql);
			// Two placeholders, both bound to the same code, the same way as in getCountByCode.
			pstmt.setString(1, code);
			pstmt.setString(2, code);
			rs = pstmt.executeQuery();
			if(rs.next()){
				return rs.getLong(1);
			}
		} catch (SQLException e) {
			// Errors are logged and rethrown, so they cannot be taken for a node with no
			// children.
			logger.log("查询失败",e);
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		// Zero means the query returned no row, not an error, since SQL errors are rethrown above.
		return 0L;
	}
	
	/**
	 * 根据代码查询已审核的权限组织
	 * @param authCode
	 * @return
	 */
	public AuthOrg getCheckedAuthOrgByCode(String authCode){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver,sqlBuilder);
			conn = loadNewConnection();
			String sql = this.sqlBuilder.getCheckedAuthOrgByCodeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, authCode);
			rs = pstmt.executeQuery();
			if(rs.next()){
				// Only the first matching row is mapped; any further rows are ignored.
				return setResultSet(rsTools,rs,AuthOrg.class);
			}
		} catch (SQLException e) {
			// Errors are logged and swallowed, so a null return means either no matching checked
			// organization or a failed query.
			logger.log("查询失败",e);
		} catch (Exception e) {
			logger.log("查询失败",e);
		} finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return null;
	}
}
