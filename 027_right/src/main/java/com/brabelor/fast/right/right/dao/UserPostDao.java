/*
 * Reads and deletes rows that link user codes to post codes. The SQL text comes from
 * UserPostSqlbuilder, and each method binds its own parameters. Multi-value conditions are bound
 * as SQL arrays built by OraDbTool's sqlOverLongCondition or the inherited sqlOverLongCondition.
 * getDeleteBatch and getDeleteByUser reuse the delete SQL as a select, so a caller can see the
 * rows that the matching delete would remove. Methods given a Connection leave it open for the
 * caller. The others take a connection from the pool or loadNewConnection and release it in
 * finally, wrapping failures in DataAccessException.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class UserPostDao extends GeneralDao {
	/**
	 * Holds the same builder that is passed to the superclass, typed concretely so this DAO can
	 * call its user-post SQL getters.
	 */
	private UserPostSqlbuilder userPostSqlbuilder = null;

	public UserPostDao(DbPool pool, UserPostSqlbuilder sqlbuilder) {
		super(pool, sqlbuilder);
		this.userPostSqlbuilder = sqlbuilder;
	}

	public void deleteBatch(String user, String post) throws DataAccessException {
		Connection connection = null;
		PreparedStatement pstmt = null;
		try {
			connection = pool.getConnection();
			// The SQL from getDeleteBatchSql must take the user array at position 1 and the post
			// array at position 2, matching the two setArray calls below.
			pstmt = connection.prepareStatement(userPostSqlbuilder.getDeleteBatchSql());
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(user, connection));
			pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(post, connection));
			pstmt.executeUpdate();
		} catch (Exception e) {
			logger.error("删除失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			// The result set argument is null because executeUpdate opens none, and closeConn
			// skips null arguments.
			closeConn(null, pstmt, connection);
		}
	}
	
	public List<UserPost> getDeleteBatch(String user, String post) {
		PreparedStatement pstmt = null;
		Connection conn = null;
		ResultSet rs = null;
		ResultSetTools rst = new ResultSetTools(this.dbNameResolver,
				userPostSqlbuilder);
		List<UserPost> alUserPost = new ArrayList<UserPost>();
		try {
			conn = pool.getConnection();
			// substring(7) drops exactly the seven characters "delete ", so this SQL must begin
			// with them; for example "delete from T where X" becomes "select * from T where X".
			String sql = userPostSqlbuilder.getDeleteBatchSql();
			// turn the "delete " statement into a select over the same rows
			sql = "select * " + sql.substring(7);
			pstmt = conn.prepareStatement(sql);
			// Binds the same arrays in the same order as deleteBatch, so with unchanged data the
			// rows returned are those deleteBatch would delete.
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(user, conn));
			pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(post, conn));
			rs = pstmt.executeQuery();
			// A throwaway instance is created only to read the property descriptors once; they are
			// reused for every row mapped by ResultToBean.
			BasePojo basePojo = UserPost.class.newInstance();
			PropertyDescriptor[] propertyDescriptors = PojoUtils
					.getPropertyDescriptors(basePojo);
			while (rs.next()) {
				Object bpj = rst.ResultToBean(rs, UserPost.class,
						propertyDescriptors);
				alUserPost.add((UserPost) bpj);
			}
			// Returns an empty list, not null, when no row matches.
			return alUserPost;
		} catch (Exception e) {
			logger.error("删除失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeConn(rs, pstmt, conn);
		}
	}
	
	/**
	 * Runs on the caller's connection and never closes it, so the caller owns it; only the
	 * statement is closed in finally.
	 */
	public void deleteByUser(String user,Connection conn,String post) throws Exception {
		PreparedStatement pstmt = null;
		try {
			// The builder receives post so it can include or omit the post condition; the binding
			// test below must make the same choice, or the parameter count will not match the SQL.
			pstmt = conn.prepareStatement(userPostSqlbuilder.getDeleteByUserSql(post));
			pstmt.setString(1, user);
			// A null or empty post binds only the user at position 1; equalsIgnoreCase against ""
			// is true only for the empty string.
			if(post!=null&&!"".equalsIgnoreCase(post)){
				pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(post, conn));
			}
			pstmt.executeUpdate();
		} catch (Exception e) {
			// Rethrows the original exception without logging or wrapping, unlike the pooled
			// methods.
			throw e;
		} finally {
			closeConn(null, pstmt, null);
		}
	}
	
	public List<UserPost> getDeleteByUser(String user,Connection conn,String post) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rst = new ResultSetTools(this.dbNameResolver,
				userPostSqlbuilder);
		List<UserPost> alUserPost = new ArrayList<UserPost>();
		try {
			// Same delete-to-select rewrite as getDeleteBatch; passing post gives the same
			// optional second parameter as deleteByUser.
			String sql = userPostSqlbuilder.getDeleteByUserSql(post);
			// turn the "delete " statement into a select over the same rows
			sql = "select * " + sql.substring(7);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, user);
			if(post!=null&&!"".equalsIgnoreCase(post)){
				pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(post, conn));
			}
			rs = pstmt.executeQuery();
			BasePojo basePojo = UserPost.class.newInstance();
			PropertyDescriptor[] propertyDescriptors = PojoUtils
					.getPropertyDescriptors(basePojo);
			while (rs.next()) {
				Object bpj = rst.ResultToBean(rs, UserPost.class,
						propertyDescriptors);
				alUserPost.add((UserPost) bpj);
			}
			return alUserPost;
		} catch (Exception e) {
			throw e;
		} finally {
			// Only the statement is handed to closeConn; the caller's connection stays open.
			closeConn(null, pstmt, null);
		}
	}
	/**
	 * 根据用户查询岗位
	 */
	public List<BasePojo> queryByUserCode(String User_Code, String Post_Code) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rst = new ResultSetTools(this.dbNameResolver,
				userPostSqlbuilder);
		List<BasePojo> userPosts = new ArrayList<BasePojo>();
		try {
			conn = pool.getConnection();
			// As in deleteByUser, the SQL has the post parameter only when Post_Code is non-empty;
			// for example Post_Code "" binds only User_Code at position 1.
			String sql = userPostSqlbuilder.getQueryByUserSql(Post_Code);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, User_Code);
			if (Post_Code != null && !Post_Code.equalsIgnoreCase("")) {
				pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(Post_Code, conn));
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// setResultSet is inherited and maps the current row into a UserPost through rst.
				UserPost userPost = (UserPost) setResultSet(rst, rs, UserPost.class);
				userPosts.add(userPost);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}
		return userPosts;
	}
	
	/**
	 * 批量查询岗位
	 */
	public List<UserPost> queryAllByUserCode(String User_Code, String Post_Code) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rst = new ResultSetTools(this.dbNameResolver,
				userPostSqlbuilder);
		List<UserPost> userPosts = new ArrayList<UserPost>();
		try {
			conn = pool.getConnection();
			String sql = userPostSqlbuilder.getQueryAllByUsersSql(Post_Code);
			pstmt = conn.prepareStatement(sql);
			// Unlike queryByUserCode, User_Code goes through sqlOverLongCondition and is bound as
			// an array at position 1, not as a plain string.
			pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(User_Code, conn));
			if (Post_Code != null && !Post_Code.equalsIgnoreCase("")) {
				pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(Post_Code, conn));
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserPost userPost = (UserPost) setResultSet(rst, rs, UserPost.class);
				// The user name is read after the generic mapping, so getQueryAllByUsersSql must
				// return a C_USER_NAME column; otherwise getString throws, and the error surfaces
				// as DataAccessException.
				userPost.setC_USER_NAME(rs.getString("C_USER_NAME"));
				userPosts.add(userPost);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}
		return userPosts;
	}
	/**
	 * 根据用户和岗位查询中间表记录
	 */
	public List<UserPost> queryByUserAndPost(String User_Code, String Post_Code) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rst = new ResultSetTools(this.dbNameResolver,
				userPostSqlbuilder);
		List<UserPost> userPosts = new ArrayList<UserPost>();
		try {
			conn = pool.getConnection();
			// Both codes are bound as plain strings at positions 1 and 2, and no array conversion
			// is done.
			String sql = userPostSqlbuilder.getQueryByUserAndPostSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, User_Code);
			pstmt.setString(2, Post_Code);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserPost userPost = (UserPost) setResultSet(rst, rs, UserPost.class);
				userPosts.add(userPost);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}
		return userPosts;
	}
	/**
	 * 根据用户和岗位序列查询中间表记录
	 */
	public List<UserPost> queryByUserAndPosts(String User_Code, List<String> Post_Codes) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rst = new ResultSetTools(this.dbNameResolver,
				userPostSqlbuilder);
		List<UserPost> userPosts = new ArrayList<UserPost>();
		try { 
			// Copies the list into a String array for the inherited sqlOverLongCondition; an empty
			// list gives an empty array, and a null list throws inside the try, so it is rethrown
			// as DataAccessException.
			String[] postCodes = new String[Post_Codes.size()];
			for (int i = 0; i < Post_Codes.size(); i++) {
				postCodes[i] = Post_Codes.get(i);
			}
			conn = pool.getConnection();
			// The SQL takes the user code at position 1 and the post-code array at position 2.
			String sql = userPostSqlbuilder.getQueryByUserAndPostsSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, User_Code);
			pstmt.setArray(2, sqlOverLongCondition(postCodes, conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserPost userPost = (UserPost) setResultSet(rst, rs, UserPost.class);
				userPosts.add(userPost);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}
		return userPosts;
	}
		
	/**
	 * Overloads queryByUserCode with a list of users; the SQL shape comes from authOrgFilter and
	 * has only the user array parameter.
	 */
	public List<UserPost> queryByUserCode(List<String> userCodes,AuthOrgFilter authOrgFilter) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetTools rst = new ResultSetTools(this.dbNameResolver,
				userPostSqlbuilder);
		List<UserPost> userPosts = new ArrayList<UserPost>();
		try {
			conn = pool.getConnection();
			String sql = userPostSqlbuilder.getQueryByUserSql(authOrgFilter);
			pstmt = conn.prepareStatement(sql);
			// toArray with a presized array yields one element per user code, in list order.
			pstmt.setArray(1, sqlOverLongCondition(userCodes.toArray(new String[userCodes.size()]), conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserPost userPost = (UserPost) setResultSet(rst, rs, UserPost.class);
				userPosts.add(userPost);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}
		return userPosts;
	}
	
	/**
	 * Each resource is null-checked, so callers pass null for whatever they did not open or do not
	 * own; resources close in the order result set, statement, connection.
	 */
	private void closeConn(ResultSet rs, Statement ps, Connection conn){
		if (rs != null) {
			closeResultSetFinal(rs);
		}
		if (ps != null) {
			closeStatementFinal(ps);
		}
		if (conn != null) {
			releaseConnection(conn);
		}
	}
	/**
	 * 根据岗位编码查询岗位下用户
	 */
	public List<UserPost> queryUserPost(String postCode){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<UserPost> userPosts = new ArrayList<UserPost>();
		try {
			conn = pool.getConnection();
			String sql = userPostSqlbuilder.queryUserPost();
			pstmt = conn.prepareStatement(sql);
			// The post code is bound as a plain string, so this matches a single post.
			pstmt.setString(1, postCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserPost userPost = new UserPost();
				userPost.setC_USER_CODE(rs.getString("C_USER_CODE"));
				userPost.setC_USER_NAME(rs.getString("C_USER_NAME"));
				userPosts.add(userPost);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}
		return userPosts;
	}
	
	
	/**
	 * 查询数据库表中  所有的用户岗位
	 * @return 用户岗位对象
	 */
	public List<UserPost> queryAllCheckedUserPost(){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<UserPost> userPosts = new ArrayList<UserPost>();
		try {
			conn = pool.getConnection();
			String sql = userPostSqlbuilder.queryAllUserPost();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				UserPost userPost = new UserPost();
				userPost.setC_USER_CODE(rs.getString("C_USER_CODE"));
				userPost.setC_USER_NAME(rs.getString("C_USER_NAME"));
				userPost.setC_POST_CODE(rs.getString("C_POST_CODE"));
				userPost.setC_POST_NAME(rs.getString("C_POST_NAME"));
				userPosts.add(userPost);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new DataAccessException(e.getMessage());
		} finally {
			this.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}
		return userPosts;
	}
	
	
	/**
	 * 查询数据库表中  所有的用户岗位
	 * @param userFilter 授权参数  授权用户
	 * @param postFilter 授权参数  授权岗位
	 * @return 用户岗位对象
	 */
	public List<UserPost> queryAllCheckedUserPostBasisOfUserPostData(
			AuthOrgFilter userFilter,AuthOrgFilter postFilter){
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		Connection conn = null;
		List<UserPost> userPostList = new ArrayList<UserPost>();
		String sql = "";
		try {
			// Takes its connection from loadNewConnection instead of the pool; releaseConnection
			// in finally gives it back.
			conn = loadNewConnection();
			// Both filters are folded into the SQL text by the builder, so no parameters are bound
			// before executeQuery.
			sql = this.userPostSqlbuilder.queryAllCheckedUserPostBasisOfUserPostData(userFilter,postFilter);
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while(rs.next()){
				UserPost userPost = new UserPost();
				// Every returned row has its audit state set to 1, whatever the database holds.
				userPost.setAuditState(1);
				userPost.setC_USER_CODE(rs.getString("C_USER_CODE"));
				userPost.setC_USER_NAME(rs.getString("C_USER_NAME"));
				userPost.setC_POST_CODE(rs.getString("C_POST_CODE"));
				userPost.setC_POST_NAME(rs.getString("C_POST_NAME"));
				userPostList.add(userPost);
			}
		} catch (Exception e) {
			// Unlike the other query methods, the full exception is logged and passed as the cause
			// of the DataAccessException.
			logger.error("查询失败：" + e.getMessage(), e);
			throw new DataAccessException(e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return userPostList;
		
	}
}
