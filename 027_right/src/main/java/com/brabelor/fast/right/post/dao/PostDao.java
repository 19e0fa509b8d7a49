/*
 * Reads and writes post records through the inherited connection pool and SQL builder. Most
 * methods follow one pattern: take a fresh connection, get the SQL text from the builder cast to
 * PostSqlBuilder, bind positional parameters, map each row into a Post or a loaded pojo class, and
 * close the result set, statement and connection in a finally block. Three members work
 * differently. deleteById and deleteDatasByUserCode run on a connection the caller supplies and
 * leave it open. insertNewPostFromCopyAction hands back an open, uncommitted connection.
 * queryByCondition first strips control keys from the parameter map, then chooses between plain,
 * authorised-organisation, state and relation SQL before it binds the remaining values in order.
 */
package com.brabelor.fast.right.post.dao;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.common.pi.ISafeDataDataService;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.log.runtime.WriteLog;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.mvc.pojo.PojoLoader;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every method casts the inherited sqlbuilder to PostSqlBuilder, so the builder given to the
 * constructor must be one; if it is not, each call fails with a ClassCastException at the cast.
 */
public class PostDao extends GeneralDao {

    public PostDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }

    /**
     * 功能: 获取用户关系岗位 <br>
     *
     * @param bundleContext
     */
    @SuppressWarnings("unchecked")
    public List<BasePojo> getUserRelaPost(final BundleContextWrapper bundleContext) {
        // Stays empty when the query returns no rows, so callers get an empty list rather than
        // null.
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn = loadNewConnection();
            // Auto-commit is off for the query and turned back on after the commit, so the
            // connection is in auto-commit mode again before it is released.
            conn.setAutoCommit(false);
            sql = ((PostSqlBuilder)sqlbuilder).getUserRelaPostSql();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            conn.commit();
            conn.setAutoCommit(true);
            // The row type is resolved at run time from the pojo id PostRelaUser, and each row
            // becomes an instance of that class through ResultToBean.
            Class<BasePojo> clazz = (Class<BasePojo>) PojoLoader.getPojoClassById("PostRelaUser", bundleContext);
            BasePojo t;
            while (rs.next()) {
                t = rsTools.ResultToBean(rs, clazz);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            // Any failure is wrapped with the cause kept, including a failed pojo lookup or row
            // mapping, and not only SQL errors.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return pojoList;
    }

    /**
     * 查询用户关系树的岗位 <br>
     * @param userCode 用户代码
     * @param sqlDate 当前日期
     */
    public List<Post> getUserAllPost(final String userCode, final String sqlDate) {
        List<Post> postList = new ArrayList<Post>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            String sql = ((PostSqlBuilder)sqlbuilder).getUserAllPostSql();
            pstmt = conn.prepareStatement(sql);
            // The builder's SQL expects the user code in the first two placeholders and the date
            // string in the third, so the binding order must follow it.
            pstmt.setString(1, userCode);
            pstmt.setString(2, userCode);
            pstmt.setString(3, sqlDate);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                Post post = new Post();
                // Columns are read by position, so the first two select columns of the builder's
                // SQL must be the code and the name.
                post.setC_POST_CODE(rs.getString(1));
                post.setC_POST_NAME(rs.getString(2));
                postList.add(post);
            }
        } catch (SQLException e) {
            // Only SQLException is caught and wrapped, and without the cause. A runtime error such
            // as a failed builder cast passes through unwrapped.
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postList;
    }

    /**
     * 验证岗位是否已提交审批 <br>
     */
    public String checkPostCheckState(final String postCode) {
        // Returns an empty string when no row matches. When the column is SQL NULL, getString
        // gives null instead.
        String retInfo = "";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = ((PostSqlBuilder)sqlbuilder).checkPostCheckState();
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, postCode);
            rs = pstmt.executeQuery();
            // Only the first row is read; any further rows are ignored.
            if (rs.next()) {
                retInfo = rs.getString("N_CHECK_STATE");
            }
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return retInfo;
    }

    /**
     * 查询有效的岗位 <br>
     *
     * @param postCodeList 被查询的岗位代码
     */
    public Map<String, String> getValidPostCodes(final List<String> postCodeList) {
        // Each code is stored as both key and value, so the map works as a lookup set, and codes
        // returned more than once collapse into one entry.
        Map<String, String> postCodeMap = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = ((PostSqlBuilder)sqlbuilder).getValidPostSQL();
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            // A null list throws a NullPointerException here, which ends up as a
            // BusinessException. An empty list is bound as a zero-length array.
            String[] postCodes = new String[postCodeList.size()];
            postCodeList.toArray(postCodes);
            // All codes are bound as one array parameter through sqlOverLongCondition, so the SQL
            // holds a single placeholder however many codes there are.
            pstmt.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String postCode = rs.getString("c_post_code");
                postCodeMap.put(postCode, postCode);
            }
        } catch (Exception ex) {
            throw new BusinessException("查询用户有效的岗位失败" + ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postCodeMap;
    }

    /**
     * 查询已存在的岗位 <br>
     */
    public List<String> getExistPostCodes() {
        // Keeps codes in result order, duplicates included.
        List<String> list = new ArrayList<String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = ((PostSqlBuilder)sqlbuilder).getExistPostSQL();
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String postCode = rs.getString("c_post_code");
                list.add(postCode);
            }
        } catch (Exception ex) {
            throw new BusinessException("查询用户的岗位失败" + ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return list;
    }

    /**
     * 根据用户代码验证用户的岗位 <br>
     *
     * @param userCode
     * @param postCodeList
     */
    public Map<String, String> checkPostsForUser(final String userCode, final List<String> postCodeList) {
        Map<String, String> postCodeMap = new HashMap<String, String>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // The user code goes in the first placeholder and the codes array in the second. The
            // map holds only the requested codes that the query returns for this user.
            String sql = ((PostSqlBuilder)sqlbuilder).checkPostsForUser();
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            String[] postCodes = new String[postCodeList.size()];
            postCodeList.toArray(postCodes);
            pstmt.setString(1, userCode);
            pstmt.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String postCode = rs.getString("c_post_code");
                postCodeMap.put(postCode, postCode);
            }
        } catch (Exception ex) {
            throw new BusinessException("根据用户代码验证用户" + ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postCodeMap;
    }

    /**
     * 查询所有岗位 <br>
     */
    public List<Post> getAllPost() {
        // Only the code and the name are filled; all other Post fields stay at their defaults.
        List<Post> postList = new ArrayList<Post>();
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
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postList;
    }

    /**
     * 查询用户岗位提交检查时间 <br>
     *
     * @param userCode
     */
    public String getPostNewCheckTimeByUser(String userCode) {
        String newCheckTime = "";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            String sql = ((PostSqlBuilder)sqlbuilder).getPostCheckTimeByUserSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, userCode);
            rs = pstmt.executeQuery();
            // no row (no post yet): no check time
            if (rs.next()) {
                newCheckTime = rs.getString(1);
            }
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return newCheckTime;
    }

    /**
     * 查询用户岗位数据 <br>
     *
     * @param userCode 用户代码
     * @param postFilter 岗位过滤
     */
    public List<Post> getPostByUserSysDate(String userCode, AuthOrgFilter postFilter) {
        // The filter only shapes the SQL text in the builder; the three placeholders all take the
        // same user code.
        List<Post> postList = new ArrayList<Post>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Post post = null;
        try {
            conn = loadNewConnection();
            String sql = ((PostSqlBuilder)sqlbuilder).getPostByUserSysDateSql(postFilter);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, userCode);
            pstmt.setString(3, userCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                post = new Post();
                post.setC_POST_CODE(rs.getString(1));
                post.setC_POST_NAME(rs.getString(2));
                postList.add(post);
            }
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postList;
    }

    /**
     * 查询用户岗位数据 <br>
     *
     * @param userCode 用户代码
     */
    public List<Post> getPostByUserSysDate(String userCode) {
        // The same as the filtered overload, but the builder takes no filter. The user code is
        // still bound to three placeholders.
        List<Post> postList = new ArrayList<Post>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Post post = null;
        try {
            conn = loadNewConnection();
            String sql = ((PostSqlBuilder)sqlbuilder).getPostByUserSysDateSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, userCode);
            pstmt.setString(3, userCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                post = new Post();
                post.setC_POST_CODE(rs.getString(1));
                post.setC_POST_NAME(rs.getString(2));
                postList.add(post);
            }
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postList;
    }

    /**
     * 查询用户可见岗位树数据 <br>
     *
     * @param userCode 用户代码
     */
    public List<Post> getPostSourceByUser(String userCode) {
        List<Post> postList = new ArrayList<Post>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Post post = null;
        try {
            conn = loadNewConnection();
            String sql = ((PostSqlBuilder)sqlbuilder).getPostSourceByUserSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, userCode);
            pstmt.setString(3, userCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                post = new Post();
                post.setC_POST_CODE(rs.getString(1));
                // The second column goes into C_DESC here, not into C_POST_NAME as in the other
                // post queries.
                post.setC_DESC(rs.getString(2));
                postList.add(post);
            }
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postList;
    }

    /**
     * 根据岗位代码查询岗位数据 <br>
     *
     * @param postCode 岗位代码
     */
    public Post getPostByCodeSysDate(String postCode) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Stays null when no row matches, which is what callers see for an unknown code.
        Post post = null;
        try {
            conn = loadNewConnection();
            String sql = ((PostSqlBuilder)sqlbuilder).getPostByCodeSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, postCode);
            pstmt.setString(2, postCode);
            rs = pstmt.executeQuery();
            // Each row replaces post, so when several rows come back the last one wins. With rows
            // P1 and then P2, P2 is returned.
            while (rs.next()) {
                post = new Post();
                post.setC_POST_CODE(rs.getString(1));
                post.setC_POST_NAME(rs.getString(2));
            }
        } catch (SQLException e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return post;
    }

    /**
     * 根据岗位属性 查询岗位信息 <br>
     *
     * @param wk_code
     */
    public List<Post> queryPostByPanel(final String wk_code) {
        List<Post> postList = new ArrayList<Post>();
        Connection conn = null;
        Post post = null;
        ResultSet rs = null;
        PreparedStatement pst = null;
        ResultSetTools rstool = null;
        try {
            rstool = new ResultSetTools(dbNameResolver, sqlbuilder);
            conn = loadNewConnection();
            // A one-name list makes the generic condition SQL hold a single placeholder for
            // C_WK_CODE, which wk_code fills.
            List<String> paraNameList = new ArrayList<String>();
            paraNameList.add("C_WK_CODE");
            String sql = ((PostSqlBuilder)sqlbuilder).getQueryConditionSql(paraNameList);
            pst = conn.prepareStatement(sql);
            pst.setString(1, wk_code);
            rs = pst.executeQuery();
            while (rs.next()) {
                // Rows are mapped onto Post by ResultToBeanGeneric rather than by column position,
                // so every mapped column is filled.
                post = rstool.ResultToBeanGeneric(rs, Post.class);
                postList.add(post);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return postList;
    }

    @Override
    public <T extends BasePojo> void deleteById(final T basePojo, final Connection conn) {
        // The buffer records the DAO class, the operation and the pojo class. It is written in
        // finally, so the entry is logged whether the delete succeeds or fails.
        StringBuffer buf = new StringBuffer();
        try {
            buf.append("DaoName:").append(this.getClass().getName()).append("  ");
            buf.append("methodName:").append("delete executeUpdate").append("  ");
            buf.append("parameter:").append("baseBean=").append(basePojo.getClass().getName()).append("  ");
            WriteLog.newInstance().startLog();
            // The delete SQL is built with the name resolver, and the post's id is the one bound
            // value.
            String delPostSQL = ((PostSqlBuilder)sqlbuilder).getDeletePostByIdSQL(dbNameResolver);
            // A pojo that is not a Post fails here, and the ClassCastException is wrapped as a
            // DataAccessException.
            Post post = (Post)basePojo;
            // Runs on the caller's connection and does not commit or release it, so the delete
            // belongs to the caller's transaction.
            deleteDatasByUserCode(post.getId(), conn, delPostSQL);
        } catch (Exception ex) {
            throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
        } finally {
            WriteLog.newInstance().write(buf);
        }
    }

    //岗位代码删除数据
    public void deleteDatasByUserCode(final String value, final Connection conn, final String sql) {
        // The SQL must have exactly one placeholder, and that placeholder takes value. Only the
        // statement is closed; the connection stays with the caller.
        PreparedStatement pstmt = null;
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, value);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
        }
    }

    /**
     * 岗位复制时 根据功能代码及机构查询所有岗位信息 <br>
     * @param funCode 功能代码
     * @param ogCode 继承机构
     */
    public List<Post> getPostsByFuncodeAndOgcode(String funCode , String ogCode){
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Only C_POST_CODE is set on each result, which is enough to list the codes to copy.
        List<Post> postList = new ArrayList<Post>();
        Post post = null;
        try {
            conn = loadNewConnection();
            String sql = ((PostSqlBuilder)sqlbuilder).getPostByFuncodeAndOgcodeSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, funCode);
            pstmt.setString(2, ogCode);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                post = new Post();
                post.setC_POST_CODE(rs.getString(1));
                postList.add(post);
            }
        } catch (SQLException e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postList;
    }

    /**
     * 根据岗位代码查询岗位 <br>
     *
     * @param postCodeList 被查询的岗位代码
     * @param filter
     */
    public List<Post> queryPostByPostCodes(final List<String> postCodeList, AuthOrgFilter filter) {
        List<Post> postList = new ArrayList<Post>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // A null list returns an empty list before any connection is taken.
            if (null == postCodeList) {
                return postList;
            }
            // The builder is given the list so the SQL can hold one placeholder per code. That
            // count must match the loop below, which binds index i+1 for code i.
            String sql = ((PostSqlBuilder)sqlbuilder).queryPostByPostCodes(postCodeList, filter);
            conn = loadNewConnection();
            // The built SQL passes through sqlInjection1 before it is prepared, so the prepared
            // text is that method's output.
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pstmt = conn.prepareStatement(sql);
            // An empty list returns here after the statement is prepared. The finally block still
            // closes the statement and releases the connection.
            if (null == postCodeList || postCodeList.size() == 0) {
                return postList;
            }
            String[] postCodes = new String[postCodeList.size()];
            postCodeList.toArray(postCodes);
            // With the codes ["P1", "P2"], P1 goes to placeholder 1 and P2 to placeholder 2.
            for (int i = 0; i < postCodes.length; i++) {
                pstmt.setString(i+1, postCodes[i]);
            }
            rs = pstmt.executeQuery();
            Post post = null;
            while (rs.next()) {
                post = new Post();
                post.setC_POST_CODE(rs.getString(1));
                post.setC_POST_NAME(rs.getString(2));
                postList.add(post);
            }
        } catch (Exception ex) {
            throw new BusinessException("查询用户有效的岗位失败" + ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postList;
    }

    /**
     * 根据授权机构查询岗位 <br>
     *
     * @param authOrgCode
     */
    public List<Post> queryPostsByAuth(final String authOrgCode) {
        List<Post> postList = new ArrayList<Post>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            // A null or empty organisation code gives an empty list, with no connection opened.
            if (StringUtil.IsNullOrEmpty(authOrgCode)) {
                return postList;
            }
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            String sql = ((PostSqlBuilder)sqlbuilder).queryPostsByAuthSql();
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, authOrgCode);
            rs = pstmt.executeQuery();
            Post post = null;
            while (rs.next()) {
                // setResultSet maps the row onto a new Post through the ResultSetTools instance,
                // so column names rather than positions decide which fields are filled.
                post = (Post)setResultSet(rsTools, rs, Post.class);
                postList.add(post);
            }
        } catch (Exception ex) {
            throw new BusinessException("查询用户有效的岗位失败" + ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postList;
    }

    /**
     * 根据岗位代码取浏览信息 <br>
     * @param postCodeList
     */
    public List<Post> queryBrowsePostByPostCodes(final List<String> postCodeList) {
        List<Post> postList = new ArrayList<Post>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            if (null == postCodeList) {
                return postList;
            }
            String sql = ((PostSqlBuilder)sqlbuilder).queryBrowsePostByPostCodes(postCodeList);
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            // Same order as in queryPostByPostCodes: a null list returns before the SQL is built,
            // and an empty list returns after the statement is prepared, with cleanup still done
            // in finally.
            if (null == postCodeList || postCodeList.size() == 0) {
                return postList;
            }
            String[] postCodes = new String[postCodeList.size()];
            postCodeList.toArray(postCodes);
            for (int i = 0; i < postCodes.length; i++) {
                pstmt.setString(i+1, postCodes[i]);
            }
            rs = pstmt.executeQuery();
            Post post = null;
            while (rs.next()) {
                post = new Post();
                post.setC_POST_CODE(rs.getString(1));
                post.setC_POST_NAME(rs.getString(2));
                postList.add(post);
            }
        } catch (Exception ex) {
            throw new BusinessException("查询用户有效的岗位失败" + ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return postList;
    }

    /**
     * 根据岗位代码查询岗位信息 <br>
     *
     * @param postCode
     */
    public Post queryPostByCode(final String postCode) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            String sql = ((PostSqlBuilder)sqlbuilder).getQueryPostByCodeSql();
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, postCode);
            rs = pstmt.executeQuery();
            Post post = null;
            // Property descriptors come from a throwaway Post instance, and the row mapping below
            // uses them to fill the result.
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors((BaseBean)Post.class.newInstance());
            // No matching row returns null rather than an empty Post. Only the first row is
            // mapped.
            if (!rs.next()) {
                return null;
            }
            post = (Post)setResultSet(rsTools, rs, Post.class, props);
            return post;
        } catch (Exception ex) {
            throw new BusinessException("查询用户有效的岗位失败" + ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<BasePojo> queryByCondition(final HashMap<String, Object> paraMap, final Class<?> clazz) {
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            // Zero is the default, so without a map entry or a SafeData record the plain query is
            // used unless an organisation is selected.
            int N_AUTHORG = 0;
            String selectedOrgCode = null;
            // The control keys are removed from the map before getParaName reads it, so they never
            // become bound parameters. A null paraMap fails here and is wrapped as a
            // DataAccessException.
            if (null != paraMap.get("selectedOrgCode")) {
                selectedOrgCode = (String)paraMap.get("selectedOrgCode");
                paraMap.remove("selectedOrgCode");
            }
            if (null != paraMap.get("N_AUTHORG")) {
                // The value must be an Integer; any other type fails the cast and is wrapped as a
                // DataAccessException.
                N_AUTHORG = (Integer)paraMap.get("N_AUTHORG");
                paraMap.remove("N_AUTHORG");
            } else {
                ISafeDataDataService safeDataService = HttpServiceFactory.getInstance().createService(
                        ISafeDataDataService.class);
                // When the map has no N_AUTHORG, the flag comes from the SafeData record for
                // function code PostManager through the HTTP service. A null record keeps zero.
                SafeData safeData = safeDataService.getByFunCode("PostManager");
                if (null != safeData) {
                    N_AUTHORG = safeData.getN_AUTHORG();
                }
            }
            List<String> paraNameList = getParaName(paraMap);
            conn = loadNewConnection();
            // With N_AUTHORG 0 and no selected organisation, the plain condition SQL is used. With
            // N_AUTHORG 1, or any non-empty selectedOrgCode, the authorised-organisation variant
            // is used and receives the selected code.
            if (N_AUTHORG <= 0 && StringUtil.IsNullOrEmpty(selectedOrgCode)) {
                sql = ((PostSqlBuilder)sqlbuilder).getQueryConditionSql(paraNameList);
            } else {
                sql = ((PostSqlBuilder)sqlbuilder).getQueryConditionSqlByAuthOrg(paraNameList, selectedOrgCode);
            }
            // The showState field decides the wrapping. When it is shown and not PLM, state SQL is
            // wrapped around the query. When it is PLM, relation SQL is wrapped around it instead.
            // When showState is null, the SQL is left as built.
            if (showState != null && showState.isShow() && !showState.getIsPlm()) {
                sql = buildStateSql(sql, sqlbuilder.getTableName(dbNameResolver));
            } else if (showState != null && showState.getIsPlm()) {
                sql = buildRelaSql(sql, sqlbuilder.getTableName(dbNameResolver), showState);
            }
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pstmt = conn.prepareStatement(sql);
            // When the helper reports a search-type entry, the last parameter name is dropped so
            // that it is not bound to a placeholder.
            if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
                paraNameList.remove(paraNameList.size() - 1);
            }
            // Values are bound only when the final SQL contains a placeholder.
            if (sql.indexOf("?") > -1) {
                int index = 1;
                Object paraValue = null;
                for (String valueFieldName : paraNameList) {
                    // N_CHECK_STATE is skipped without advancing the index. For the names
                    // [C_POST_CODE, N_CHECK_STATE, C_DT], C_POST_CODE binds at 1 and C_DT at 2.
                    if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)) {
                        continue;
                    }
                    // Names with the ARRAY_ prefix are bound as one array, built from the string
                    // form of their map value by sqlOverLongCondition.
                    if (valueFieldName.startsWith("ARRAY_")) {
                        pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
                    } else {
                        paraValue = paraMap.get(valueFieldName);
                        // The class check is exact, so only a plain java.util.Date takes this
                        // branch and is bound as a java.sql.Date. A Timestamp falls to the next
                        // branch, and anything else, null included, goes through setObject.
                        if (paraValue != null && Date.class.equals(paraValue.getClass())) {
                            java.sql.Date dateValue = new java.sql.Date(((java.util.Date)paraValue).getTime());
                            pstmt.setDate(index, dateValue);
                        } else if (paraValue != null && Timestamp.class.equals(paraValue.getClass())) {
                            Timestamp dateValue = new Timestamp(((java.util.Date)paraValue).getTime());
                            pstmt.setTimestamp(index, dateValue);
                        } else {
                            pstmt.setObject(index, paraValue);
                        }
                    }
                    index++;
                }
            }
            rs = pstmt.executeQuery();
            BasePojo t;
            // clazz must have an accessible no-argument constructor. The instance is built only to
            // read property descriptors once, and those descriptors are reused for every row.
            t = (BasePojo)clazz.newInstance();
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(t);
            while (rs.next()) {
                t = setResultSet(rsTools, rs, clazz, props);
                // Called on each mapped row with the shared descriptors before the row is added to
                // the result.
                getConvertKey(props, t);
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
     * 功能: 设置岗位授权机构 <br>
     * 
     * @param postCode
     * @param authOrgCode
     * @throws Exception
     */
    public void setPostAuthOrg(final String postCode, final String authOrgCode) throws Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            // authOrgCode goes in the first placeholder and postCode in the second, which follows
            // the order of the builder's update SQL.
            String sql = ((PostSqlBuilder)sqlbuilder).setPostAuthOrgSql();
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, authOrgCode);
            pstmt.setString(2, postCode);
            pstmt.executeUpdate();
        } catch (SQLException e) {
            // SQL errors and all other exceptions are logged and rethrown unchanged, which is why
            // the method declares throws Exception.
            logger.error(e.getMessage());
            throw e;
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw ex;
        } finally {
            // The statement is closed only if it was created. The connection is released either
            // way, even when it is still null after a failed loadNewConnection.
            if (pstmt != null) {
                DbFun.closeStatementFinal(pstmt);
            }
            releaseConnection(conn);
        }
    }

    /**
     * 复制岗位保存代码，返回未提交的连接 <br>
     *
     * @param pojoList
     */
    public Connection insertNewPostFromCopyAction(final List<Post> pojoList) {
        // The connection is returned with auto-commit off and every row inserted but not
        // committed. The caller owns it and must commit or roll back, then release it. A failure
        // inside the loop goes up as DataAccessException, after this method rolls back and
        // releases the connection.
        Connection conn = null;
        try {
            // A null list is rejected before any connection is taken, so the catch block has
            // nothing to roll back.
            if (pojoList == null) {
                throw new InvalidParametersException("list数据不能为空");
            }
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            Iterator<Post> iterator = pojoList.iterator();
            while (iterator.hasNext()) {
                BasePojo pojo = iterator.next();
                // Each pojo that is a ParamPojo gets its modify date in the format yyyyMMdd
                // HH:mm:ss. Every row in one call gets its own timestamp, taken when that row is
                // inserted.
                if (pojo instanceof ParamPojo) {
                    ((ParamPojo)pojo).setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                }
                // Each insert runs on the shared connection with auto-commit off, so the rows stay
                // pending until the caller commits or rolls back.
                insert(pojo, conn);
            }
            return conn;
        } catch (Exception ex) {
            if (conn != null) {
                try {
                    conn.rollback();
                    // Auto-commit is turned back on after the rollback and before the connection
                    // is released. If either step fails, that is only logged, so the original
                    // exception still goes up.
                    conn.setAutoCommit(true);
                } catch (SQLException e) {
                    logger.error(e.getMessage());
                }
                releaseConnection(conn);
            }
            // YssRuntimeException instances are rethrown through the DataAccessException cast
            // rather than wrapped again. Any other exception is logged and wrapped with its cause.
            if (ex instanceof YssRuntimeException) {
                throw (DataAccessException)ex;
            }
            logger.log("保存失败：" + ex.getMessage());
            throw new DataAccessException("保存失败：" + ex.getMessage(), ex);
        }
    }
}
