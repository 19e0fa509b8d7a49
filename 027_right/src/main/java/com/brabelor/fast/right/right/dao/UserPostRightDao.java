package com.brabelor.fast.right.right.dao;

import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.pojo.UserPost;
import com.brabelor.fast.right.support.right.pojo.UserPostRight;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PojoUtils;

import java.beans.PropertyDescriptor;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 岗位用户关系权限dao
 */

public class UserPostRightDao extends GeneralDao {
    /**
     * The same builder instance handed to the superclass, kept with its concrete type so the
     * UserPostRightSqlbuilder-specific SQL methods can be called; every method here reads it, and
     * the constructor is where it is set.
     */
    UserPostRightSqlbuilder userPostRightSqlbuilder = null;

    /**
     * The builder passed here serves both as the superclass's builder and as the source of every
     * statement this class prepares.
     */
    public UserPostRightDao(DbPool pool, UserPostRightSqlbuilder builder) {
        super(pool, builder);
        userPostRightSqlbuilder = builder;
    }


    /**
     * <p/>
     * 功能:查询当前用户已配置的功能
     *
     * @param filter AuthFilter
     * @return List<SysFun>
     */
    public List<SysFun> queryCheckedFuns(AuthOrgFilter filter) {
        // Nothing is bound before executing, so whatever the filter contributes must already be in
        // the builder's SQL text; each row becomes a SysFun holding code, parent code, name, order
        // and class, and a SQL NULL in N_ORDER reads as 0 through getInt.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<SysFun> funs = new ArrayList<SysFun>();

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getQueryCheckedFunsSql(filter);

            ps = conn.prepareStatement(sql);

            rs = ps.executeQuery();
            while (rs.next()) {
                SysFun sysFun = new SysFun();
                sysFun.setC_FUN_CODE(rs.getString("C_FUN_CODE"));
                sysFun.setC_FUN_CODE_P(rs.getString("C_FUN_CODE_P"));
                sysFun.setC_FUN_NAME(rs.getString("C_FUN_NAME"));
                sysFun.setN_ORDER(rs.getInt("N_ORDER"));
                sysFun.setC_DV_FUN_CLS(rs.getString("C_DV_FUN_CLS"));
                funs.add(sysFun);
            }
        } catch (Exception ex) {
            // Only the message is logged and carried into DataAccessException; since the method
            // declares no throws clause, that exception is unchecked. The finally block still
            // closes result set, statement and connection, in that order.
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return funs;
    }

    /**
     * <p/>
     * 功能:查询当前用户下,已配置的操作集
     *
     * @param funName String
     * @return List<String>
     */
    public List<String> queryCheckedFunCodesByConf(String funName, String[] funClss) {
        // Returns only the C_FUN_CODE column of each row, in result-set order, with duplicates
        // kept as they come.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<String> funs = new ArrayList<String>();

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.
                    getQueryCheckedFunCodesSql(funName, funClss);

            ps = conn.prepareStatement(sql);
            // paraIndex grows only for parameters actually present, so positions shift with the
            // inputs. With funName empty and funClss {"A","B"}, the array goes to position 1; with
            // both given, funName takes 1 and the array 2. The builder receives the same inputs
            // and must emit matching placeholders.
            int paraIndex = 0;
            if (!StringUtil.IsNullOrEmpty(funName)) {
                ps.setString(++paraIndex, funName);
            }
            if (null != funClss && funClss.length > 0) {
                // This calls the unqualified sqlOverLongCondition, which is not declared in this
                // class, rather than the OraDbTool one used elsewhere; a null or zero-length
                // funClss skips this binding entirely.
                ps.setArray(++paraIndex, sqlOverLongCondition(funClss, conn));
            }

            rs = ps.executeQuery();
            while (rs.next()) {
                funs.add(rs.getString("C_FUN_CODE"));
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return funs;
    }


    /**
     * <p/>
     * 功能:查询用户对应的所有权限
     *
     * @param c_USER_CODE String
     * @param postCodes   String
     * @return List<UserPostRight>
     */
    public List<UserPostRight> queryUserPostEdit(String c_USER_CODE, String postCodes) {
        // Rows are mapped through setResultSet with a ResultSetTools built from the name resolver
        // and builder; C_FUN_NAME is then copied in separately, so the query must return that
        // column besides those mapped onto UserPostRight.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostRightSqlbuilder);
        List<UserPostRight> userPostRights = new ArrayList<UserPostRight>();

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getQueryUserPostRightEditSql(postCodes);

            ps = conn.prepareStatement(sql);
            // The user code always fills placeholder 1. The post-code array fills 2 only when
            // postCodes is non-empty, matching the builder, which is given postCodes to decide
            // whether it adds that condition. A string of spaces counts as non-empty here.
            ps.setString(1, c_USER_CODE);
            if (postCodes != null && !postCodes.equalsIgnoreCase("")) {
                ps.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
            }

            rs = ps.executeQuery();
            while (rs.next()) {
                UserPostRight userPostRight = (UserPostRight) this.setResultSet(rsTools, rs, UserPostRight.class);
                userPostRight.setC_FUN_NAME(rs.getString("C_FUN_NAME"));
                userPostRights.add(userPostRight);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return userPostRights;
    }

    /**
     * <p/>
     * 功能:查询指定用户的所有编辑权限
     *
     * @param c_USER_CODE String
     * @param c_POST_CODE String
     * @return List<UserPostRight>
     */
    public List<UserPostRight> queryUserPostEditByUserCodeAndPostCode(String c_USER_CODE, String c_POST_CODE) {
        // Maps each row by hand instead of through setResultSet: C_IDEN becomes the id, and the
        // check and update columns become audit date, audit state, modifier and modify date. JDBC
        // matches column labels case-insensitively, so the mixed-case names still resolve; a NULL
        // n_check_state reads as 0.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<UserPostRight> userPostRights = new ArrayList<UserPostRight>();

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getQueryUserPostRightEditSqlByUserCodeAndPostCode();
            ps = conn.prepareStatement(sql);

            // A fixed two-parameter statement: user code at 1, post code at 2; a null argument is
            // bound as SQL NULL.
            ps.setString(1, c_USER_CODE);
            ps.setString(2, c_POST_CODE);
            rs = ps.executeQuery();

            while (rs.next()) {
                UserPostRight userPostRight = new UserPostRight();
                userPostRight.setId(rs.getString("C_IDEN"));
                userPostRight.setC_USER_CODE(rs.getString("C_USER_CODE"));
                userPostRight.setC_POST_CODE(rs.getString("c_POST_CODE"));
                userPostRight.setC_FUN_CODE(rs.getString("c_FUN_CODE"));
                userPostRight.setC_OPER_VALUE(rs.getString("c_OPER_VALUE"));

                userPostRight.setAuditDate(rs.getString("C_CHECK_TIME"));
                userPostRight.setAuditState(rs.getInt("n_check_state"));
                userPostRight.setModifier(rs.getString("C_UPDATE_BY"));
                userPostRight.setModifyDate(rs.getString("C_UPDATE_TIME"));

                userPostRights.add(userPostRight);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return userPostRights;
    }

    /**
     * <p/>
     * 功能:指定用户指定岗位下指定功能的权限
     *
     * @param c_USER_CODE String
     * @param c_POST_CODE String
     * @param funCodes    String[]
     * @return List<UserPostRight>
     */
    public List<UserPostRight> queryUserPostEditByUserCodeAndPostCodeForFuns(String c_USER_CODE, String c_POST_CODE, String[] funCodes) {
        // Like the method above but limited to a set of functions and mapped through setResultSet.
        // The function array is always bound at position 3 with no null or length check, so what a
        // null or empty array does is up to OraDbTool.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostRightSqlbuilder);
        List<UserPostRight> userPostRights = new ArrayList<UserPostRight>();

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getQueryUserPostRightEditSqlByUserCodeAndPostCodeForFuns();
            ps = conn.prepareStatement(sql);

            ps.setString(1, c_USER_CODE);
            ps.setString(2, c_POST_CODE);
            ps.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(funCodes, conn));
            rs = ps.executeQuery();

            while (rs.next()) {
                UserPostRight userPostRight = (UserPostRight) this.setResultSet(rsTools, rs, UserPostRight.class);
                userPostRights.add(userPostRight);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return userPostRights;
    }


    /**
     * <p/>
     * 功能:用户功能关系表查询
     *
     * @param c_USER_CODE String
     * @param c_fun_code  String
     * @return List<UserPostRight>
     */
    public List<UserPostRight> queryUserPostEditByUserCodeAndFunCode(String c_USER_CODE, String c_fun_code) {
        // Looks up rows for one user and one function code, binding user at 1 and function at 2,
        // and maps every column through setResultSet.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostRightSqlbuilder);
        List<UserPostRight> userPostRights = new ArrayList<UserPostRight>();

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getQueryUserPostRightEditSqlByUserCodeAndFunCode();
            ps = conn.prepareStatement(sql);

            ps.setString(1, c_USER_CODE);
            ps.setString(2, c_fun_code);
            rs = ps.executeQuery();

            while (rs.next()) {
                UserPostRight userPostRight = (UserPostRight) this.setResultSet(rsTools, rs, UserPostRight.class);
                userPostRights.add(userPostRight);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return userPostRights;
    }

    /**
     * <p/>
     * 功能:查询用户对应的所有权限
     *
     * @param c_USER_CODE String
     * @param postCodes   String
     * @return List<UserPostRight>
     */
    public List<UserPostRight> queryUserPostRightByUser(String c_USER_CODE, String postCodes) {
        // Same binding pattern as queryUserPostEdit, but uses getQueryUserPostRightSql and skips
        // the extra C_FUN_NAME copy, so function names stay whatever setResultSet filled.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostRightSqlbuilder);
        List<UserPostRight> userPostRights = new ArrayList<UserPostRight>();

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getQueryUserPostRightSql(postCodes);

            ps = conn.prepareStatement(sql);
            ps.setString(1, c_USER_CODE);
            if (postCodes != null && !postCodes.equalsIgnoreCase("")) {
                ps.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
            }

            rs = ps.executeQuery();
            while (rs.next()) {
                UserPostRight userPostRight = (UserPostRight) this.setResultSet(rsTools, rs, UserPostRight.class);
                userPostRights.add(userPostRight);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return userPostRights;
    }


    /**
     * <p/>
     * 功能:指定用户指定功能的权限
     *
     * @param c_USER_CODE String
     * @param postCodes   String
     * @return List<UserPostRight>
     */
    public List<UserPostRight> queryUserPostRightForFunByUser(String c_USER_CODE, String postCodes, String[] funCodes, Map<String, SysFun> funMap) {
        // Placeholder order is user code at 1, function-code array at 2, then the post-code array
        // at 3 only when postCodes is non-empty; the builder must put the post condition last for
        // that to line up.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostRightSqlbuilder);
        List<UserPostRight> userPostRights = new ArrayList<UserPostRight>();

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getQueryUserPostRightForFunSql(postCodes);

            ps = conn.prepareStatement(sql);
            ps.setString(1, c_USER_CODE);
            ps.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(funCodes, conn));
            if (postCodes != null && !postCodes.equalsIgnoreCase("")) {
                ps.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
            }

            rs = ps.executeQuery();
            while (rs.next()) {
                UserPostRight userPostRight = (UserPostRight) this.setResultSet(rsTools, rs, UserPostRight.class);
                // The function name comes from the caller's map rather than the query. A row whose
                // C_FUN_CODE is absent from funMap keeps whatever name setResultSet gave it; with
                // funMap holding only F1, a row for F2 is added without a name from the map.
                SysFun sysFun = funMap.get(userPostRight.getC_FUN_CODE());
                if (null != sysFun) {
                    userPostRight.setC_FUN_NAME(sysFun.getC_FUN_NAME());
                }
                userPostRights.add(userPostRight);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return userPostRights;
    }

    /**
     * <p/>
     * 功能:查询所有操作值
     *
     * @return List<OperValue>
     */
    public List<OperValue> queryOperValues() {
        // Reads every operation row with no parameters, taking column labels from the
        // OperValueColumnName constants' toString. Only the string form of the value is set,
        // unlike queryOperValueByCode, which also parses it into a BigInteger.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<OperValue> operValues = new ArrayList<OperValue>();

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getQueryOperValuesSql();
            ps = conn.prepareStatement(sql);

            rs = ps.executeQuery();
            while (rs.next()) {
                OperValue operValue = new OperValue();
                operValue.setC_DV_OPER_TYPE(rs.getString(OperValueColumnName.c_DV_OPER_TYPE.toString()));
                operValue.setC_OPER_CODE(rs.getString(OperValueColumnName.c_OPER_CODE.toString()));
                String c_OPER_VALUE = rs.getString(OperValueColumnName.c_OPER_VALUE.toString());
                operValue.setC_OPER_VALUE(c_OPER_VALUE);

                operValues.add(operValue);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return operValues;
    }


    /**
     * <p/>
     * 功能:根据操作代码查询操作值
     *
     * @param codes String[]
     * @return List<BigInteger>
     */
    public List<BigInteger> queryOperValuesByCode(String[] codes) {
        // Returns just the parsed values, one per matching row in result-set order, with no link
        // back to which code produced each.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<BigInteger> longs = new ArrayList<BigInteger>();
        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getQueryOperValuesByCodeSql();
            ps = conn.prepareStatement(sql);
            ps.setArray(1, sqlOverLongCondition(codes, conn));

            rs = ps.executeQuery();
            while (rs.next()) {
                String c_OPER_VALUE = rs.getString("C_OPER_VALUE");
                // BigInteger keeps values of any width exact. A NULL or non-numeric C_OPER_VALUE
                // makes the constructor throw, which the catch turns into DataAccessException, so
                // one bad row fails the whole call.
                longs.add(new BigInteger(c_OPER_VALUE));
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return longs;
    }


    /**
     * <p/>
     * 功能:按用户和岗位批量删除岗位权限
     *
     * @param userCodes String
     * @param conn      Connection
     * @param postCodes String
     * @throws Exception 异常
     */
    public void deleteBatch(String userCodes, Connection conn, String postCodes) throws Exception {
        // Runs on the caller's connection and closes only its own statement, leaving commit and
        // the connection to the caller. Both strings are always converted through OraDbTool's
        // String overload and bound, users at 1 and posts at 2.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(userPostRightSqlbuilder.getDeleteBatch());
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(userCodes, conn));
            ps.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));

            ps.executeUpdate();
        } catch (Exception ex) {
            // Rethrown unchanged and without logging, so the caller sees the original exception
            // type.
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:按用户删除岗位权限
     *
     * @param c_USER_CODE String
     * @param conn        Connection
     * @param postCodes   String
     * @throws Exception 异常
     */
    public void deleteByUser(String c_USER_CODE, Connection conn, String postCodes, List<String> targetFunCodes) throws Exception {
        // Placeholders follow the inputs: user code always at 1, then the post array only if
        // postCodes is non-empty, then the function array only if targetFunCodes is non-empty.
        // With postCodes empty and two target functions, the function array lands at 2. The
        // builder gets the same postCodes and targetFunCodes so that its statement has matching
        // conditions.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(userPostRightSqlbuilder.getDeleteByUserSql(postCodes,  targetFunCodes));
            int paraIndex = 0;
            ps.setString(++paraIndex, c_USER_CODE);
            if (postCodes != null && !postCodes.equalsIgnoreCase("")) {
                ps.setArray(++paraIndex, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
            }
            if (targetFunCodes != null && targetFunCodes.size() > 0) {
                // toArray fills and returns the array passed to it when that array is already
                // sized to the list.
                String[] codes = new String[targetFunCodes.size()];
                ps.setArray(++paraIndex, OraDbTool.newInstance().sqlOverLongCondition(targetFunCodes.toArray(codes), conn));
            }
            ps.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:按功能删除岗位权限
     *
     * @param conn        Connection
     * @throws Exception 异常
     */
    public void deleteByUsers(Connection conn, List<String> targetFunCodes) throws Exception {
        // Unlike deleteByUser, no user or post code is bound; only the function-code list shapes
        // the statement, both through the builder and through the single array parameter.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(userPostRightSqlbuilder.getDeleteByUsersSql(targetFunCodes));
            int paraIndex = 0;
            // With a null list nothing is bound, so the builder's statement must then contain no
            // placeholder at all. An empty list binds an empty array and deletes nothing.
            if (targetFunCodes != null) {
                String[] codes = new String[targetFunCodes.size()];
                ps.setArray(++paraIndex, OraDbTool.newInstance().sqlOverLongCondition(targetFunCodes.toArray(codes), conn));
            }
            ps.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:关闭连接
     * statement:Statement（包含PreparedStatement）
     *
     * @param rs         ResultSet
     * @param statement  Statement
     * @param connection Connection
     */
    private void closeConn(ResultSet rs, Statement statement, Connection connection) {
        // Each argument may be null and is then skipped. The write methods pass only their
        // statement because the connection belongs to the caller; getCopyPostRights also uses this
        // to drop a result set and statement midway while keeping the connection.
        if (rs != null) {
            closeResultSetFinal(rs);
        }
        if (statement != null) {
            closeStatementFinal(statement);
        }
        if (connection != null) {
            releaseConnection(connection);
        }
    }

    /**
     * <p/>
     * 功能:岗位角色角色批量拷贝（拷贝范围：所有功能）
     *
     * @param userCode        String
     * @param targetUserCodes List<String>
     * @param conn            Connection
     * @throws Exception 异常
     */
    public void copyRights(String userCode, String auditStatus, List<String> targetUserCodes, Connection conn) throws Exception {
        // All four steps run on the caller's connection in a fixed order, deletes before copies,
        // and nothing is committed here. A failure in any step propagates at once, leaving the
        // later steps unrun and the outcome to the caller's commit or rollback.
        try {
            //先删除用户岗位关系关联的岗位信息
            deleteUserPosts(targetUserCodes, conn);

            //先删除用户岗位功能关联的岗位信息
            deleteUserPostEdits(targetUserCodes, conn);

            //拷贝用户岗位
            copyPostRights(userCode, auditStatus, targetUserCodes, conn);

            //拷贝用户岗位功能
            copyPostEdits(userCode, auditStatus, targetUserCodes, conn);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * <p/>
     * 功能:岗位角色批量拷贝（拷贝范围：指定的岗位功能）
     *
     * @param userCode        String
     * @param auditStatus     String
     * @param targetUserCodes List<String>
     * @param conn            Connection
     * @param postCodes       String[]
     * @throws Exception 异常
     */
    public void copyRights(String userCode,
                           String auditStatus,
                           List<String> targetUserCodes,
                           String[] postCodes,
                           Connection conn) throws Exception {
        // Every step here is limited to the given post codes. User codes go in as one array built
        // from the list, whereas the all-posts variant binds each user code to its own
        // placeholder.
        try {
            //先删除用户岗位关系关联的岗位信息
            deleteUserPosts(targetUserCodes, postCodes, conn);

            //先删除用户岗位功能关联的岗位信息
            deleteUserPostEdits(targetUserCodes, postCodes, conn);

            //拷贝用户岗位
            copyPostRights(userCode, auditStatus, targetUserCodes, postCodes, conn);

            //拷贝用户岗位功能
            copyPostEdits(userCode, auditStatus, targetUserCodes, postCodes, conn);
        } catch (Exception ex) {
            throw ex;
        }
    }


    /**
     * <p/>
     * 功能:岗位角色批量拷贝，获取拷贝前的新旧数据（拷贝范围：指定的岗位功能）
     *
     * @param userCode        String
     * @param auditStatus     String
     * @param targetUserCodes List<String>
     * @param oldUserPosts    List<UserPost>
     * @param newUserPosts    List<UserPost>
     * @param postCodes       String[]
     */
    public void getCopyPostRights(String userCode,
                                  String auditStatus,
                                  List<String> targetUserCodes,
                                  String[] postCodes,
                                  List<UserPost> oldUserPosts,
                                  List<UserPost> newUserPosts) {
        // Fills the two caller lists as a preview of a post-limited copy and runs only queries.
        // oldUserPosts receives the target users' rows matched by the post-limited delete
        // statement; newUserPosts receives the rows produced by the query part of the post-limited
        // copy statement. Both lists are appended to, not cleared, and the method uses its own
        // pooled connection.
        PreparedStatement ps = null;
        Connection conn = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostRightSqlbuilder);

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getDeleteUserPostByUserAndPostSql();
            //将sql语句中的delete用select替换
            sql = "select * "  + sql.substring(7);
            ps = conn.prepareStatement(sql);

            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(targetUserCodes.toArray(new String[targetUserCodes.size()]), conn));
            ps.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));

            rs = ps.executeQuery();
            // A throwaway UserPost is created only to read its property descriptors once, so
            // ResultToBean can reuse them for every row instead of looking them up per row.
            BasePojo pojo = (BasePojo) UserPost.class.newInstance();
            PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
            while (rs.next()) {
                UserPost userPost = (UserPost) rsTools.ResultToBean(rs, UserPost.class, props);
                oldUserPosts.add(userPost);
            }

            // The first statement and result set are closed but the connection is kept for the
            // second query; the finally call later closes the second pair and releases the
            // connection.
            closeConn(rs, ps, null);
            sql = userPostRightSqlbuilder.getCopyPostRightsByPostSql(userCode, auditStatus, targetUserCodes);
             // Everything before the first occurrence of " select" is cut, keeping only the query
             // part of the copy statement. If the text has no such substring, indexOf returns -1,
             // substring(-1) throws, and the call fails with DataAccessException.
             int index = sql.indexOf(" select");
             sql = sql.substring(index);
             ps = conn.prepareStatement(sql);
             // Only the post-code array is bound, at position 1, as in copyPostRights; the source
             // user, audit status and target users go to the builder and are not bound separately.
             ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));

             rs = ps.executeQuery();
             while (rs.next()) {
                 UserPost userPost = new UserPost();
                 // Columns are read by position, the third as user code and the fourth as post
                 // code, so reordering the builder's select list changes what is reported here.
                 userPost.setC_USER_CODE(rs.getNString(3));
                 userPost.setC_POST_CODE( rs.getNString(4));

                 newUserPosts.add( userPost );
             }
        } catch (Exception ex) {
            // Unlike the query methods, this logs the full exception and passes it into
            // DataAccessException as its cause.
            logger.error("用户加减法拷贝，新老数据获取失败：" + ex.getMessage(), ex);
            throw new DataAccessException(ex);
        } finally {
            closeConn(rs, ps, conn);
        }
    }

    /**
     * <p/>
     * 功能:岗位角色角色批量拷贝（拷贝范围：所有功能）
     *
     * @param userCode        String
     * @param targetUserCodes List<String>
     * @param conn            Connection
     * @throws Exception 异常
     */
    public void copyRights(String userCode, List<String> targetUserCodes, Connection conn) throws Exception {
        // The same delete-then-copy sequence as the audited variant, but the copy statements come
        // from builder overloads that take no auditStatus.
        try {
            //先删除用户岗位关系关联的岗位信息
            deleteUserPosts(targetUserCodes, conn);

            //先删除用户岗位功能关联的岗位信息
            deleteUserPostEdits(targetUserCodes, conn);

            //拷贝用户岗位
            copyPostRights(userCode, targetUserCodes, conn);

            //拷贝用户岗位功能
            copyPostEdits(userCode, targetUserCodes, conn);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * <p/>
     * 功能:岗位角色角色批量拷贝（拷贝范围：所有功能）
     *
     * @param userCode        String
     * @param targetUserCodes List<String>
     * @throws Exception 异常
     */
    public void copyRights(String userCode, List<String> targetUserCodes) throws Exception {
        // Owns the transaction: auto-commit is turned off so the four steps commit together, and
        // commit is reached only if every step succeeds. On failure the exception is rethrown and
        // the connection released without a commit call.
        Connection conn = null;
        try {
            conn = pool.getConnection();
            conn.setAutoCommit(false);

            copyRights(userCode, targetUserCodes, conn);

            conn.commit();
        } catch (Exception ex) {
            throw ex;
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * <p/>
     * 功能:岗位角色批量拷贝（拷贝范围：指定的岗位功能）
     *
     * @param userCode        String
     * @param auditStatus     String
     * @param targetUserCodes List<String>
     * @param postCodes       String[]
     * @throws Exception 异常
     */
    public void copyRights(String userCode,
                           String auditStatus,
                           List<String> targetUserCodes,
                           String[] postCodes) throws Exception {
        // Transactional wrapper for the post-limited copy, committing once after all four steps
        // have run on one connection.
        Connection conn = null;
        try {
            conn = pool.getConnection();
            conn.setAutoCommit(false);

            copyRights(userCode, auditStatus, targetUserCodes, postCodes, conn);

            conn.commit();
        } catch (Exception ex) {
            throw ex;
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * <p/>
     * 功能:岗位角色角色批量拷贝（拷贝范围：所有功能）
     *
     * @param userCode        String
     * @param auditStatus     String
     * @param targetUserCodes List<String>
     * @throws Exception 异常
     */
    public void copyRights(String userCode,
                           String auditStatus,
                           List<String> targetUserCodes) throws Exception {
        // Transactional wrapper for the all-posts copy with an audit status; it delegates to the
        // connection-taking overload that carries auditStatus, not the one without it.
        Connection conn = null;
        try {
            conn = pool.getConnection();
            conn.setAutoCommit(false);

            copyRights(userCode, auditStatus, targetUserCodes, conn);

            conn.commit();
        } catch (Exception ex) {
            throw ex;
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * <p/>
     * 功能:岗位角色角色批量拷贝，先删除用户岗位关系关联的岗位信息
     *
     * @param c_USER_CODEs List<String>
     * @param conn         Connection
     * @throws Exception 异常
     */
    private void deleteUserPosts(List<String> c_USER_CODEs, Connection conn) throws Exception {
        // Binds each user code to its own 1-based placeholder: for {"U1","U2"}, position 1 gets U1
        // and position 2 gets U2. The builder is handed the same list so it can emit one
        // placeholder per code; an empty list binds nothing.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(userPostRightSqlbuilder.getDeleteUserPostByUserSql(c_USER_CODEs));
            for (int i = 1; i < c_USER_CODEs.size() + 1; i++) {
                ps.setString(i, c_USER_CODEs.get(i - 1));
            }

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:用户岗位的删除（拷贝范围：指定功能、指定的岗位）
     *
     * @param c_USER_CODEs List<String>
     * @param postCodes    String[]
     * @param conn         Connection
     * @throws Exception 异常
     */
    private void deleteUserPosts(List<String> c_USER_CODEs, String[] postCodes, Connection conn) throws Exception {
        // Array-bound delete with users at 1 and posts at 2; the user list is first copied into a
        // String array of equal size.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(userPostRightSqlbuilder.getDeleteUserPostByUserAndPostSql());
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(c_USER_CODEs.toArray(new String[c_USER_CODEs.size()]), conn));
            ps.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:用户岗位的删除（指定的用户、指定的岗位）
     *
     * @param c_USER_CODEs List<String>
     * @param postCodes    String[]
     * @param conn         Connection
     * @throws Exception 异常
     */
    private void getDeleteUserPosts(List<String> c_USER_CODEs, String[] postCodes, Connection conn) throws Exception {
        // Prepares and binds exactly as the three-argument deleteUserPosts does, users at 1 and
        // posts at 2, and runs the delete on the caller's connection.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(userPostRightSqlbuilder.getDeleteUserPostByUserAndPostSql());
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(c_USER_CODEs.toArray(new String[c_USER_CODEs.size()]), conn));
            ps.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:岗位角色角色批量拷贝，先删除用户岗位功能关联的岗位信息
     *
     * @param c_USER_CODEs List<String>
     * @param conn         Connection
     * @throws Exception 异常
     */
    private void deleteUserPostEdits(List<String> c_USER_CODEs, Connection conn) throws Exception {
        // Same one-placeholder-per-user binding as deleteUserPosts, applied to the post-function
        // delete statement; the builder must emit its placeholders in list order.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(userPostRightSqlbuilder.getDeleteUserPostEditSql(c_USER_CODEs));
            for (int i = 1; i < c_USER_CODEs.size() + 1; i++) {
                ps.setString(i, c_USER_CODEs.get(i - 1));
            }

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:用户岗位功能的删除（拷贝范围：指定功能、指定的岗位）
     *
     * @param c_USER_CODEs List<String>
     * @param postCodes    String[]
     * @param conn         Connection
     * @throws Exception 异常
     */
    private void deleteUserPostEdits(List<String> c_USER_CODEs, String[] postCodes, Connection conn) throws Exception {
        // Post-limited delete of post-function rows: user array at 1, post array at 2, mirroring
        // the three-argument deleteUserPosts.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(userPostRightSqlbuilder.getDeleteUserPostEditByUserAndPostSql());
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(c_USER_CODEs.toArray(new String[c_USER_CODEs.size()]), conn));
            ps.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:岗位角色角色批量拷贝，拷贝用户岗位关系（拷贝范围：所有功能、所有的岗位）
     *
     * @param c_USER_CODE     String
     * @param targetUserCodes List<String>
     * @param conn            Connection
     * @throws Exception 异常
     */
    private void copyPostRights(String c_USER_CODE, String auditStatus, List<String> targetUserCodes, Connection conn) throws Exception {
        // Nothing is bound: the source user, audit status and targets go to the builder, so any
        // placeholder left in its statement would make executeUpdate fail.
        PreparedStatement ps = null;
        try {
            //拷贝用户岗位
            ps = conn.prepareStatement(userPostRightSqlbuilder.getCopyPostRightsSql(c_USER_CODE, auditStatus, targetUserCodes));

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:用户岗位的拷贝（拷贝范围：指定功能、指定的岗位）
     *
     * @param c_USER_CODE     String
     * @param targetUserCodes List<String>
     * @param postCodes       String[]
     * @param conn            Connection
     * @throws Exception 异常
     */
    private void copyPostRights(String c_USER_CODE, String auditStatus, List<String> targetUserCodes, String[] postCodes, Connection conn) throws Exception {
        // Only the post-code array is bound, at 1. getCopyPostRights strips this same builder
        // statement down to its query part to preview what it inserts, so the two must stay
        // aligned.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(userPostRightSqlbuilder.getCopyPostRightsByPostSql(c_USER_CODE, auditStatus, targetUserCodes));
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:岗位角色角色批量拷贝，拷贝用户岗位关系（拷贝范围：所有功能、所有的岗位）
     *
     * @param c_USER_CODE     String
     * @param targetUserCodes List<String>
     * @param conn            Connection
     * @throws Exception 异常
     */
    private void copyPostRights(String c_USER_CODE, List<String> targetUserCodes, Connection conn) throws Exception {
        // Variant without auditStatus; like the audited one, it binds nothing and relies on the
        // builder for all values.
        PreparedStatement ps = null;
        try {
            //拷贝用户岗位
            ps = conn.prepareStatement(userPostRightSqlbuilder.getCopyPostRightsSql(c_USER_CODE, targetUserCodes));

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:岗位角色角色批量拷贝，拷贝用户岗位功能（拷贝范围：所有功能、所有的岗位）
     *
     * @param c_USER_CODE     String
     * @param targetUserCodes List<String>
     * @param conn            Connection
     * @throws Exception 异常
     */
    private void copyPostEdits(String c_USER_CODE, String auditStatus, List<String> targetUserCodes, Connection conn) throws Exception {
        // Copies the source user's post-function rows to the targets with auditStatus; no
        // parameters are bound.
        PreparedStatement ps = null;
        try {
            //拷贝用户岗位功能
            ps = conn.prepareStatement(userPostRightSqlbuilder.getCopyPostEditsSql(c_USER_CODE, auditStatus, targetUserCodes));

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:用户岗位功能的拷贝（拷贝范围：指定功能、指定的岗位）
     *
     * @param c_USER_CODE     String
     * @param targetUserCodes List<String>
     * @param postCodes       String[]
     * @param conn            Connection
     * @throws Exception 异常
     */
    private void copyPostEdits(String c_USER_CODE, String auditStatus, List<String> targetUserCodes, String[] postCodes, Connection conn) throws Exception {
        // Post-limited copy of post-function rows; the post-code array is the single bound
        // parameter, at position 1.
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(userPostRightSqlbuilder.getCopyPostEditsByPostSql(c_USER_CODE, auditStatus, targetUserCodes));
            ps.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * <p/>
     * 功能:岗位角色角色批量拷贝，拷贝用户岗位功能（拷贝范围：所有功能、所有的岗位）
     *
     * @param c_USER_CODE     String
     * @param targetUserCodes List<String>
     * @param conn            Connection
     * @throws Exception 异常
     */
    private void copyPostEdits(String c_USER_CODE, List<String> targetUserCodes, Connection conn) throws Exception {
        // Variant without auditStatus, binding nothing.
        PreparedStatement ps = null;
        try {
            //拷贝用户岗位功能
            ps = conn.prepareStatement(userPostRightSqlbuilder.getCopyPostEditsSql(c_USER_CODE, targetUserCodes));

            ps.executeUpdate();
        } catch (SQLException ex) {
            throw ex;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * 功能：获取用户的岗位code，以逗号分隔
     * @param c_USER_CODE
     * @param postCodes
     * @return
     */
    public String queryPostCodes(String c_USER_CODE, String postCodes) {
        // The user code is bound to both placeholders 1 and 2. The post array goes to 3 only when
        // StringUtil.IsNullOrEmpty reports postCodes as non-empty, and the builder receives
        // postCodes to decide whether that placeholder exists.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        StringBuffer postCodesSb = new StringBuffer();
        try {
            conn = pool.getConnection();
            ps = conn.prepareStatement(userPostRightSqlbuilder.getUsersPostCodesSql(postCodes));
            ps.setString(1, c_USER_CODE);
            ps.setString(2, c_USER_CODE);
            if (!StringUtil.IsNullOrEmpty(postCodes)) {
                ps.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                // Every code is followed by a comma, so the trailing comma has to be cut once the
                // loop ends.
                postCodesSb.append(rs.getString("C_POST_CODE")).append(",");
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);

        }
        // Trims the last comma: rows P1 and P2 build "P1,P2," of length 6, and substring(0, 5)
        // gives "P1,P2". With no rows the buffer is empty and an empty string is returned.
        return postCodesSb == null || postCodesSb.length() == 0 ? postCodesSb.toString() : postCodesSb.toString().substring(0, postCodesSb.length() - 1);
    }

    /**
     * 根据用户code，获取用户的所有岗位所有部门岗位的code的list
     * @param c_USER_CODE
     * @return
     */
    public List<String> queryPostCodeList(String c_USER_CODE){
        // Passes null to the builder so the statement gets no post-code condition, leaving only
        // the two user-code placeholders; codes come back as a list in result-set order rather
        // than as a joined string.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<String> list = new ArrayList<String>();
        try {
            conn = pool.getConnection();
            ps = conn.prepareStatement(userPostRightSqlbuilder.getUsersPostCodesSql(null));
            ps.setString(1, c_USER_CODE);
            ps.setString(2, c_USER_CODE);
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(rs.getString("C_POST_CODE"));
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);

        }
        return list;
    }

    /**
     * 功能：根据功能查询岗位功能表的所有数据
     * @param funCode
     * @return
     */
    public List<UserPostRight> getPostRigthByFunCode(String funCode) {
        // Binds one function code at 1 and maps each row through setResultSet. Resources are
        // closed with the unqualified closeStatementFinal and releaseConnection rather than the
        // DbFun ones used elsewhere.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostRightSqlbuilder);
        List<UserPostRight> postRights = new ArrayList<UserPostRight>();
        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getUserPostRigthByFunCodeSql();
            ps = conn.prepareStatement(sql);
            ps.setString(1, funCode);
            rs = ps.executeQuery();
            while (rs.next()) {
                UserPostRight postRight = (UserPostRight) this.setResultSet(rsTools, rs, UserPostRight.class);
                postRights.add(postRight);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(ps);
            releaseConnection(conn);
        }
        return postRights;
    }

    /**
     * 功能:查询指定菜单功能的所有编辑权限
     *
     * @param funCode String
     * @return List<UserPostRight>
     */
    public List<UserPostRight> queryUserPostEditByFunCode(String funCode) {
        // Same shape as getPostRigthByFunCode, but prepares getQueryUserPostEditByFunCodeSql and
        // closes through DbFun.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, userPostRightSqlbuilder);
        List<UserPostRight> userPostRights = new ArrayList<UserPostRight>();

        try {
            conn = pool.getConnection();
            String sql = userPostRightSqlbuilder.getQueryUserPostEditByFunCodeSql();
            ps = conn.prepareStatement(sql);

            ps.setString(1, funCode);
            rs = ps.executeQuery();

            while (rs.next()) {
                UserPostRight userPostRight = (UserPostRight) this.setResultSet(rsTools, rs, UserPostRight.class);

                userPostRights.add(userPostRight);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return userPostRights;
    }

    /**
     * 功能：获取code对应的value值
     *
     * @param btnCode
     * @return
     */
    public OperValue queryOperValueByCode(String btnCode) {
        // Always returns a non-null OperValue. With no matching row its fields stay unset; with
        // several rows each overwrites the previous one, so the final row wins.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        OperValue operValue = new OperValue();
        try {
            conn = pool.getConnection();
            ps = conn.prepareStatement(userPostRightSqlbuilder.queryOperValueByCodeSql());
            ps.setString(1, btnCode);
            rs = ps.executeQuery();
            while (rs.next()) {
                operValue.setC_DV_OPER_TYPE(rs.getString(OperValueColumnName.c_DV_OPER_TYPE.toString()));
                operValue.setC_OPER_CODE(rs.getString(OperValueColumnName.c_OPER_CODE.toString()));
                String c_OPER_VALUE = rs.getString(OperValueColumnName.c_OPER_VALUE.toString());
                operValue.setC_OPER_VALUE(c_OPER_VALUE);
                // Also fills the numeric form. A NULL or non-numeric C_OPER_VALUE makes BigInteger
                // throw, and the whole call then fails with DataAccessException.
                operValue.setN_OPER_VALUE(new BigInteger(c_OPER_VALUE));
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
        return operValue;
    }

}
