/*
 * Reads authority data over JDBC into tables the caller supplies: function-to-operation codes,
 * role-to-function codes for a set of posts, and the operations a user may perform on each
 * function through those posts. The three set methods fill their Hashtable arguments in place
 * rather than returning them. setUserFunOperTable only reads the tables the other two filled, so
 * those must run first. Each method takes its own connection and closes the result set, statement
 * and connection in finally.
 */
package com.brabelor.fast.right.right.authority.dao;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AuthorityDao extends
		GeneralDao {

	/**
	 * Supplies the fixed SQL for the three set methods. The SQLBuilder passed to the constructor
	 * goes only to the superclass.
	 */
	private AuthoritySqlBuilder authSqlBuilder = null;

	public AuthorityDao(DbPool pool, SQLBuilder sqlBuilder) {

		super(pool, sqlBuilder);
		authSqlBuilder = new AuthoritySqlBuilder();
	}

	/**
	 * Adds each function's operation codes to the caller's table, keyed by function code, and
	 * stores a repeated code only once per function. Any error is logged and rethrown as
	 * DataAccessException.
	 */
	public void setFunRightTable(Hashtable<String, List<String>> funRightTable) {

		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement ptmt = null;
		String sql = "";
		List<String> operList = null;

		try {
			conn = this.loadNewConnection();
			sql = authSqlBuilder.getFunRightTableSql();
			ptmt = this.openPreparedStatement(sql, conn);
			rs = ptmt.executeQuery();
			operList = new ArrayList<String>();
			while (rs.next()) {
				String funCode = rs.getString("c_fun_code");
				String operCode = rs.getString("c_dv_oper_type");
				// The list of an already seen function is reused, so rows (F1,ADD), (F1,ADD),
				// (F1,DEL) leave F1 -> [ADD, DEL].
				operList = funRightTable.get(funCode);
				if (operList == null) {
					operList = new ArrayList<String>();
				}
				if (!operList.contains(operCode)) {
					operList.add(operCode);
				}
				funRightTable.put(funCode, operList);
			}
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ptmt);
			this.releaseConnection(conn);
		}
	}

	/**
	 * Maps each role linked to any of the given posts to its function codes. The post codes are
	 * bound as one SQL array to the table(?) placeholder. Function codes are not deduplicated per
	 * role. Errors are logged and rethrown as DataAccessException.
	 */
	public void setRoleFunTable(Hashtable<String, List<String>> roleFunRightTable,
			String postCodes) {

		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement ptmt = null;
		String sql = "";
		List<String> funList = null;

		try {
			conn = this.loadNewConnection();
			sql = authSqlBuilder.getRoleFunTableSql();
			ptmt = this.openPreparedStatement(sql, conn);
			ptmt.setArray(1,this.sqlOverLongCondition(postCodes, conn));
			rs = ptmt.executeQuery();
			funList = new ArrayList<String>();

			while (rs.next()) {
				String roleCode = rs.getString("C_ROLE_CODE");
				String funCode = rs.getString("C_FUN_CODE");
				// The post filter sits in an EXISTS, so a role linked to several of the posts
				// still yields each of its T_S_ROLE_RELA rows once.
				if (roleFunRightTable.containsKey(roleCode)) {
					funList = roleFunRightTable.get(roleCode);
				} else {
					funList = new ArrayList<String>();
					roleFunRightTable.put(roleCode, funList);
				}
				funList.add(funCode);
			}
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ptmt);
			this.releaseConnection(conn);
		}
	}

	/**
	 * Merges into userOperRightTable the operation codes the user may perform on each function.
	 * Each query row gives a role and an operation, and the operation is granted on every function
	 * of that role in roleFunRightTable that funRightTable also lists with that operation. Rows
	 * whose role is missing from those tables add nothing, and a function gets an entry only once
	 * an operation is added to it.
	 */
	public void setUserFunOperTable(Hashtable<String, List<String>> userOperRightTable,
			Hashtable<String, List<String>> funRightTable, Hashtable<String, List<String>> roleFunRightTable,
			String postCodes, String userCode) {

		ResultSet rs = null;
		Connection conn = null;
		PreparedStatement ptmt = null;
		String sql = "";
		List<String> funCodeList = null;
		List<String> funOperList = null;
		List<String> operList = null;

		try {
			conn = this.loadNewConnection();
			sql = authSqlBuilder.getUserFunOperTableSql();
            ptmt = this.openPreparedStatement(sql, conn);
            // The same array is bound to both table(?) placeholders and the user code to the third
            // marker, matching the order in getUserFunOperTableSql.
            Array array=OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn);
            ptmt.setArray(1,array);
            ptmt.setArray(2,array);
			ptmt.setString(3, userCode);
			rs = ptmt.executeQuery();

			while (rs.next()) {
				String operCode = rs.getString("c_dv_oper_type");
				String roleCode = rs.getString("c_role_code");
				// For example, a row (R1, ADD) with R1 -> [F1, F2], F1 -> [ADD, DEL] and F2 ->
				// [QRY] adds ADD to F1 only and leaves F2 without an entry.
				if (roleFunRightTable.containsKey(roleCode)) {
					funCodeList = roleFunRightTable.get(roleCode);
					for (String funCode : funCodeList) {
						if (funRightTable.containsKey(funCode)) {
							funOperList = funRightTable.get(funCode);
							if (userOperRightTable.containsKey(funCode)) {
								operList = userOperRightTable.get(funCode);
							} else {
								operList = new ArrayList<String>();
							}
							// 只保留功能本身支持的操作
							if (funOperList.contains(operCode) && (!operList.contains(operCode))) {
								operList.add(operCode);
								userOperRightTable.put(funCode, operList);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(ptmt);
			this.releaseConnection(conn);
		}

	}

	/**
	 * Lists the user's posts from two branches joined by UNION ALL: posts linked to the user in
	 * t_s_user_rela, and posts bailed to the user whose period includes today. Both branches need
	 * a check state above zero, and a post found through both appears twice. Each Post gets code,
	 * name and check state as its audit state.
	 */
	public List<Post> getPostByUser(String userCode) {
		List<Post> postList = new ArrayList<Post>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			conn = this.loadNewConnection();
			String sql = new StringBuilder()
				.append("\tSELECT t1.c_post_code, t1.c_post_name, 'F' as bailFlag, n_check_state")
				.append("\tFROM T_S_POST t1 ")
				.append("\tWHERE ")
				.append("\tEXISTS (SELECT t2.c_post_code FROM t_s_user_rela t2 ")
				.append("\t\t\tWHERE t2.c_user_code=? ")
				.append("\tAND t2.n_check_state > 0 AND t2.c_post_code = t1.c_post_code)")
				.append( " AND t1.n_check_state > 0 ")
				.append("  UNION ALL ")
				.append( "\tSELECT t3.c_post_code, t3.c_post_name, 'T' as bailFlag, n_check_state ")
				.append( "\tFROM T_S_POST t3 ")
				.append(   "\tWHERE " )
				.append("\tEXISTS (SELECT t4.c_post_code FROM T_S_BAIL t4")
				.append("\t\t\t WHERE t4.c_user_code=?")
				.append(" and t3.c_post_code = t4.c_post_code ")
				.append( " and t4.n_check_state > 0 ")
				.append("\t\t\t AND ( trunc(sysDate) >= t4.d_start ")
				.append("\t\t \t\t\tAND trunc(sysDate)<= t4.d_end ) )")
				.append( " AND t3.n_check_state > 0 ")
				.toString();

			pstmt = conn.prepareStatement(sql);
			// Both markers take the user code, one for each branch of the union.
			pstmt.setString(1, userCode);
			pstmt.setString(2, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				Post post = new Post();
				post.setC_POST_CODE(rs.getString(1));
				post.setC_POST_NAME(rs.getString(2));
				post.setAuditState(rs.getInt("n_check_state"));
				postList.add(post);
			}
		}catch (Exception e) {
			// Errors are logged but not rethrown, so a failed query returns the posts read so far,
			// possibly none.
			logger.log(e.getMessage(), e);
		}finally{
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pstmt);
			this.releaseConnection(conn);
		}
		return postList;
	}
}
