/*
 * Reads and deletes post records through JDBC. Each query method takes its own connection from
 * loadNewConnection, gets its SQL from the builder given to the constructor, binds parameters and
 * maps rows into Post objects, beans or string maps. Result set, statement and connection are
 * closed in finally, whichever way the method exits. On failure, some methods wrap the error in
 * DataAccessException or BusinessException, while others log it and return what they had
 * collected. deleteById differs: it runs three deletes on a connection supplied by the caller and
 * neither commits nor releases it, so the transaction stays with the caller.
 */
package com.brabelor.fast.right.post.former.dao;

import com.brabelor.fast.right.support.right.manager.service.IRightManageSqlService;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.log.runtime.WriteLog;
import com.brabelor.mvc.pojo.PojoLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostDao extends GeneralDao{
	/**
	 * The builder is cast to PostSqlBuilder by every method here except getCountByCode and
	 * deleteDatasByUserCode, so a builder of any other type fails at the first such call.
	 */
	public PostDao(DbPool dbPool,SQLBuilder sqlbuilder){
		super(dbPool,sqlbuilder);
	}
	
	/**
	 * 根据表结构获取
	 */
	public List<BasePojo>  getUserRelaPost(BundleContextWrapper bundleContext){
		List<BasePojo> pojoList = new ArrayList();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		try {
			// The mapper is built from the resolver and builder so that rows can be turned into
			// beans of a class looked up at runtime rather than set field by field.
			rsTools = new ResultSetTools(dbNameResolver,sqlbuilder);
			conn = loadNewConnection();
			// Auto-commit is turned off, the query runs and is committed, and auto-commit is
			// switched back on before any row is read, so the rows are read from the result set
			// after the commit.
			conn.setAutoCommit(false);
			sql = ((PostSqlBuilder)sqlbuilder).getUserRelaPostSql();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			conn.commit();
            conn.setAutoCommit(true);
            // The bean class is resolved from the bundle context by the id "PostRelaUser", and
            // each row is mapped to a new instance of it.
            Class<?> clazz = PojoLoader.getPojoClassById("PostRelaUser", bundleContext);
            while (rs.next()) { 
                BasePojo t = rsTools.ResultToBean(rs,clazz);
                pojoList.add(t);
            }
		} catch (Exception ex) {
			// Because the catch is on Exception, a failed class lookup or bean mapping also ends
			// up as DataAccessException, with the cause kept.
			throw new DataAccessException("查询失败："+ex.getMessage(),ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return pojoList;
	}

	/*
	 * 得到用户在指定日期的全部岗位
	 */
	public List<Post> getUserAllPost(String userCode,String sqlDate){
		List<Post> postList  = new ArrayList<Post>();
		 Connection conn = null;
		 PreparedStatement pstmt = null;
		 ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = ((PostSqlBuilder)sqlbuilder).getUserAllPostSql();
			pstmt = conn.prepareStatement(sql);
			// The user code fills both the first and the second placeholder, and the date goes in
			// third as a plain string, so this order must match getUserAllPostSql.
			pstmt.setString(1, userCode);
			pstmt.setString(2, userCode);
			pstmt.setString(3, sqlDate);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				Post post =  new Post();
				// Columns are read by position: the first is the post code and the second the post
				// name.
				post.setC_POST_CODE(rs.getString(1));
				post.setC_POST_NAME(rs.getString(2));	
				postList.add(post);
			}
		} catch (SQLException e) {
			// If the query fails, the failure is logged and rethrown as DataAccessException.
			logger.log("查询失败", e);
			throw new DataAccessException("查询失败："+e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return postList;
	}
	/*
	 * 查询岗位的审核状态
	 */
	public String checkPostCheckState(String postCode){
		// The empty string is the result both when no row matches and when the query fails, so
		// callers cannot tell these cases apart.
		String retInfo = "";
		Connection conn = null;;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = ((PostSqlBuilder)sqlbuilder).checkPostCheckState();
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1,postCode);
			rs = pstmt.executeQuery();
			// Only the first row is read, and its N_CHECK_STATE column is taken by name.
			if (rs.next()) {
				retInfo = rs.getString("N_CHECK_STATE");
			}
		} catch (SQLException e) {
			logger.log("查询失败", e);
			// The return value is fixed here, but the finally block still runs and closes
			// everything before the method returns.
			return retInfo;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return retInfo;
	}
	/**
	 * 获取到岗位是否有效的代码列表
	 * @param postCodeList List
	 * @return Map
	 */
	public Map<String,String> getValidPostCodes(List<String> postCodeList){
		Map<String,String> postCodeMap = new HashMap<String,String>();
		Connection conn = null;;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = ((PostSqlBuilder)sqlbuilder).getValidPostSQL();
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			// The code list is copied into an array and bound as one array parameter on the same
			// connection, so the SQL has a single placeholder whatever the list size. An empty
			// list binds a zero-length array, and a null list fails and becomes a
			// BusinessException.
			String[] postCodes=new String[postCodeList.size()];
			postCodeList.toArray(postCodes);
			pstmt.setArray(1,OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String postCode = rs.getString("c_post_code");
				// Key and value are the same code, so the map works as a set. Rows A, B, A give
				// {A=A, B=B}.
				postCodeMap.put(postCode,postCode);
			}
		} catch (Exception ex) {
			// Only the message is carried over, because the original exception is not passed as a
			// cause.
			throw new BusinessException("查询用户有效的岗位失败"+ex.getMessage());
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return postCodeMap;
	}
	
	/**
	 * 根据用户代码获取该岗位是否存在
	 * @param userCode String
	 * @return Map
	 */
	public Map<String,String> checkPostsForUser(String userCode, List<String>postCodeList){
		Map<String,String> postCodeMap = new HashMap<String,String>();
		Connection conn = null;;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = ((PostSqlBuilder)sqlbuilder).checkPostsForUser();
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			String[] postCodes=new String[postCodeList.size()];
			postCodeList.toArray(postCodes);
			// The user code is bound first and the post-code array second, so the result holds
			// only the codes from the list that the query returns for this user.
			pstmt.setString(1, userCode);
			pstmt.setArray(2,OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String postCode = rs.getString("c_post_code");
				postCodeMap.put(postCode,postCode);
			}
		} catch (Exception ex) {
			// Any failure, null list included, becomes a BusinessException that carries only the
			// message.
			throw new BusinessException("根据用户代码验证用户"+ex.getMessage());
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return postCodeMap;
	}

	/* 得到全部岗位
	 */
	public List<Post> getAllPost(){
		List<Post> postList  = new ArrayList<Post>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Post post = null;
		try {
			conn = loadNewConnection();
			String sql = ((PostSqlBuilder)sqlbuilder).getAllPostSql();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				post = new Post();
				post.setC_POST_CODE(rs.getString(1));
				post.setC_POST_NAME(rs.getString(2));	
				postList.add(post);
			}
		} catch (SQLException e) {
			logger.log("查询失败", e);
			// A failure while reading returns the posts read so far, and no exception reaches the
			// caller.
			return postList;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return postList;
	}
	
	/* 得到与登陆用户相关联的关联表中的相关的岗位集合
	 */
	public List<Post> getPostByUserSysDate(String userCode){
		List<Post> postList  = new ArrayList<Post>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Post post = null;
		try {
			conn = loadNewConnection();
			String sql = ((PostSqlBuilder)sqlbuilder).getPostByUserSysDateSql();
			pstmt = conn.prepareStatement(sql);
			// The user code fills both placeholders of getPostByUserSysDateSql.
			pstmt.setString(1, userCode);
			pstmt.setString(2, userCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				post = new Post();
				post.setC_POST_CODE(rs.getString(1));
				post.setC_POST_NAME(rs.getString(2));	
				postList.add(post);
			}
		} catch (SQLException e) {
			logger.log("查询失败", e);
			throw new DataAccessException("查询失败："+e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return postList;
	}
	
	/* 根据岗位代码得到岗位
	 */
	public Post getPostByCodeSysDate(String postCode){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Post post = null;
		try {
			conn = loadNewConnection();
			String sql = ((PostSqlBuilder)sqlbuilder).getPostByCodeSql();
			pstmt = conn.prepareStatement(sql);
			// The post code is bound twice, once for each placeholder of getPostByCodeSql.
			pstmt.setString(1, postCode);
			pstmt.setString(2, postCode);
			rs = pstmt.executeQuery();
			// Each row replaces the previous one, so the last row wins. The result is null when
			// there is no row.
			while (rs.next()) {
				post = new Post();
				post.setC_POST_CODE(rs.getString(1));
				post.setC_POST_NAME(rs.getString(2));	
			}
		} catch (SQLException e) {
			logger.log("查询失败", e);
			throw new DataAccessException("查询失败："+e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return post;
	}
	
	/**
	 * 得到工作组下的岗位
	 * @param wk_code String
	 * @return List
	 */
	public List<Post> queryPostByPanel(String wk_code){
		List<Post> postList = new ArrayList<Post>();
		Connection conn = null;
		Post post = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		ResultSetTools rstool = null;
		try {
			rstool = new ResultSetTools(dbNameResolver,sqlbuilder);
			conn =loadNewConnection();
			// The where clause is built from this list of column names, and the single name gives
			// one placeholder, bound below. Adding names requires binding each in the same order.
			List<String> paraNameList = new ArrayList<String>();
			paraNameList.add("C_WK_CODE");			
			String sql=((PostSqlBuilder)sqlbuilder).getQueryConditionSql(paraNameList);
			pst = conn.prepareStatement(sql);
			pst.setString(1, wk_code);
			rs=pst.executeQuery();
			while (rs.next()) {
				// Each row is mapped into a Post through ResultSetTools instead of by column
				// position.
				post = rstool.ResultToBeanGeneric(rs,Post.class);
				postList.add(post);
			}

		}
			catch(Exception e){
			// This catches every Exception, including mapping and cast errors. All of them are
			// logged and rethrown as DataAccessException.
			logger.log("查询失败", e);
			throw new DataAccessException("查询失败："+e.getMessage(),e);
		}
		finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return postList;
	}
	/**
	 * 删除岗位，并删除其关联的用户关系和业务关系数据
	 */
	@Override
	public <T extends BasePojo> void deleteById(T basePojo,
			Connection conn){
		// The buffer gathers the DAO class, a fixed method label and the class of the pojo. It is
		// written in finally, so a log line is produced on success and on failure alike.
		StringBuffer buf = new StringBuffer();
		try {
			buf.append("DaoName:").append(this.getClass().getName()).append("  ");
			buf.append("methodName:").append("delete executeUpdate").append("  ");
			buf.append("parameter:").append("baseBean=").append(basePojo.getClass().getName()).append("  ");
			WriteLog.newInstance().startLog();
			// The right-management service supplies the SQL that removes the user relations and
			// the SQL named DelBall, both keyed by post code, while the SQL that deletes the post
			// itself comes from this DAO's builder.
			IRightManageSqlService rightManageSqlService = YssServiceFactory.getInstance().getSingletonService(IRightManageSqlService.class);
			String delUserRelaSql = rightManageSqlService.getDeleRelaByPostCodeSQL(this.dbNameResolver);
			String delBallSql = rightManageSqlService.getDelBallByPostCodeSQL(this.dbNameResolver);
			String delPostSQL = ((PostSqlBuilder)sqlbuilder).getDeletePostByIdSQL(this.dbNameResolver);
			// A pojo that is not a Post fails this cast, and the error becomes a
			// DataAccessException.
			Post post = (Post)basePojo;
			// The post row is deleted by id first, then the related rows by post code. All three
			// run on the caller's connection, so whether a partial delete is kept or rolled back
			// is decided by the caller.
			deleteDatasByUserCode(post.getId(), conn, delPostSQL);
			deleteDatasByUserCode(post.getC_POST_CODE(), conn, delUserRelaSql);
			deleteDatasByUserCode(post.getC_POST_CODE(), conn, delBallSql);
		}  catch (Exception ex) {
			// Errors from deleteDatasByUserCode arrive here already wrapped and get wrapped a
			// second time.
			throw new DataAccessException("删除失败："+ex.getMessage(),ex);
		} finally {
			WriteLog.newInstance().write(buf);
		}
	}
	/*
	 * 以单个参数值执行删除语句
	 */
	public void deleteDatasByUserCode(String value ,Connection conn, String sql){
		// Only the statement is closed here, because the connection belongs to the caller.
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, value);
			// The count of affected rows is discarded, so deleting no rows is not treated as an
			// error.
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除失败："+ex.getMessage(),ex);
		} finally {
			closeStatementFinal(pstmt);
		}
	}
	
	/**
	 * 获取功能岗位
	 * @param funCode String
	 * @return List
	 */
	public List<Post> getPostsByFuncodeAndOgcode(String funCode, String ogCode) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<Post> postList = new ArrayList<Post>();
		Post post = null;
		try {
			conn = loadNewConnection();
			String sql = ((PostSqlBuilder)sqlbuilder).getPostByFuncodeAndOgcodeSql();
			pstmt = conn.prepareStatement(sql);
			// The function code fills the first placeholder and the org code the second.
			pstmt.setString(1, funCode);
			pstmt.setString(2, ogCode);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				post = new Post();
				// Only the post code is set on each Post, and the name stays unset.
				post.setC_POST_CODE(rs.getString(1));
				postList.add(post);
			}
		} catch (SQLException e) {
			logger.log("查询失败", e);
			return postList;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return postList;
	}
	
	/**
	 * 得到全部岗位
	 * @return List
	 */
	public List<Post> getAllPosts(){
		List<Post> postList  = new ArrayList<Post>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Post post = null;
		try {
			conn = loadNewConnection();
			String sql = ((PostSqlBuilder)sqlbuilder).getAllPostsSql();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				post = new Post();
				post.setC_POST_CODE(rs.getString(1));
				post.setC_POST_NAME(rs.getString(2));
				// The first two columns are read by position and this one by name, so
				// getAllPostsSql must return a column called C_AUTH_ORG_CODE.
				post.setC_AUTH_ORG_CODE(rs.getString("C_AUTH_ORG_CODE"));	
				postList.add(post);
			}
		} catch (SQLException e) {
			logger.log("查询失败", e);
			return postList;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return postList;
	}
	
	/**
	 * 获得所有未设置权限岗位
	 * @return List
	 */
	public List<Post> getAllPostNoRight(){
		List<Post> postList  = new ArrayList<Post>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Post post = null;
		try {
			conn = loadNewConnection();
			String sql = ((PostSqlBuilder)sqlbuilder).getAllPostNoRightSql();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				post = new Post();
				post.setC_POST_CODE(rs.getString(1));
				post.setC_POST_NAME(rs.getString(2));
				postList.add(post);
			}
		} catch (SQLException e) {
			logger.log("查询失败", e);
			// As in the other list queries, a failure gives back the partial list instead of
			// throwing.
			return postList;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return postList;
	}
	
	

	/**
	 * 获得岗位编号的记录数
	 * @param postCode String
	 */
	public Long getCountByCode(String postCode) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			// This is the one query written inline instead of coming from the builder.
			String sql = "select count(1) from T_S_POST where C_POST_CODE = ?";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, postCode);;
			rs = pstmt.executeQuery();
			// An aggregate count with no GROUP BY returns one row, so the first row is returned
			// directly. If two posts have code P01, the result is 2. The finally block still
			// closes everything.
			while (rs.next()) {
				return rs.getLong(1);
			}
		} catch (SQLException e) {
			logger.log("查询失败", e);
			throw new DataAccessException("查询失败："+e.getMessage(),e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		// The result is 0 when no row comes back.
		return 0l;
	}
	
	/**
     * 获得所有岗位权限
     * @return map
     */
    public HashMap<String,String> getAllCheckedPostMap(){
        HashMap<String,String> map  = new HashMap<String,String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            String sql = ((PostSqlBuilder)sqlbuilder).getAllCheckedPostMap();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                 // Column one is the key and column two the value, and a repeated key is
                 // overwritten by the later row.
                 map.put(rs.getString(1),rs.getString(2));
            }
        } catch (SQLException e) {
        	// The failure is logged at error level and the map built so far is returned.
        	logger.error("查询失败", e);
            return map;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return map;
    }
}
