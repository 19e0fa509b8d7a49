/*
 * Reads replacement-post permission rows as ReplacePostDetail objects, and deletes detail rows by
 * plan identifier. The lookup by identifier and the delete use T_S_REPLACE_POST_DETAIL. The three
 * user-based queries run the three-branch UNION ALL statements from ReplacePostDetailSqlbuilder,
 * which join post rights with replacement-post records. Each query borrows a connection, binds
 * parameters in the order the statement's branches list their placeholders, and maps each row
 * through setResultSet and getConvertKey. It then frees resources in finally. The delete works on
 * a connection the caller supplies. Every method logs failures and rethrows them as
 * DataAccessException carrying only the message.
 */
package com.brabelor.fast.right.post.dao;

import com.brabelor.fast.right.support.post.pojo.ReplacePostDetail;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PojoUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 临时及长期代岗功能明细表-获取功能的权限
 */
public class ReplacePostDetailDao  extends GeneralDao {

    /**
     * Typed as ReplacePostDetailSqlbuilder so its custom query methods can be called. The
     * constructor sets it from the same builder it passes to the base class.
     */
    ReplacePostDetailSqlbuilder replacePostDetailSqlbuilder = null;
    public ReplacePostDetailDao (DbPool pool, ReplacePostDetailSqlbuilder builder) {
        super(pool, builder);
        replacePostDetailSqlbuilder = builder;
    }
    /**
     * 根据代岗计划的编号获取权限
     */
    public List<ReplacePostDetail> queryPostReplaceFuncByReplaceId(String replaceId) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet rs = null;
        List<ReplacePostDetail> pojoList = new ArrayList<ReplacePostDetail>();
        try {
            connection = loadNewConnection();
            // A single placeholder, matched against C_IDEN_REAL of the detail table.
            preparedStatement = connection.prepareStatement(replacePostDetailSqlbuilder.queryPostReplaceFuncByReplaceId());
            preparedStatement.setString(1, replaceId);
            rs = preparedStatement.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            while (rs.next()) {
                ReplacePostDetail t = (ReplacePostDetail) setResultSet(rsTools, rs, ReplacePostDetail.class);
                // Key conversion runs on each mapped object before it is collected. If nothing
                // matches, an empty list is returned.
                getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return pojoList;
    }

    /**
     * 删除代岗的权限明细
     */
    public void deleteReplacePostDetailsByReplacePostId(String replacePostId, Connection existConn) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            // The caller owns this connection. Only the statement is closed here, and any commit
            // is left to the caller.
            preparedStatement = existConn.prepareStatement(replacePostDetailSqlbuilder.deleteReplacePostDetailsByReplacePostId());
            preparedStatement.setString(1, replacePostId);
            preparedStatement.executeUpdate();
        } catch (Exception e) {
            logger.error(e.getMessage());
            throw new DataAccessException(e.getMessage());
        } finally {
            closeResultSetFinal(resultSet);
            closeStatementFinal(preparedStatement);
        }
    }

    /**
     * 根据user_code和岗位编码 获取岗位权限
     */
    public List<ReplacePostDetail> queryFuncByUserCodeAndPostCode(String userCode,String postCode) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet rs = null;
        List<ReplacePostDetail> pojoList = new ArrayList<ReplacePostDetail>();
        try {
            connection = loadNewConnection();
            preparedStatement = connection.prepareStatement(replacePostDetailSqlbuilder.queryFuncByUserCodeAndPostCode());
            // The SQL has three UNION ALL branches, each with two placeholders: user, then post
            // code. With userCode "u1" and postCode "p1", the bindings are u1, p1, u1, p1, u1, p1.
            // They fill the trustee in-range branch, the trustee open-ended branch and the trustor
            // branch, in that order.
            preparedStatement.setString(1, userCode);
            preparedStatement.setString(2, postCode);
            preparedStatement.setString(3, userCode);
            preparedStatement.setString(4, postCode);
            preparedStatement.setString(5, userCode);
            preparedStatement.setString(6, postCode);
            // UNION ALL keeps duplicates, so one right can appear more than once. Rows from the
            // trustor branch carry an operation value prefixed with '-'.
            rs = preparedStatement.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            while (rs.next()) {
                ReplacePostDetail t = (ReplacePostDetail) setResultSet(rsTools, rs, ReplacePostDetail.class);
                getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return pojoList;
    }

    /**
     * 根据user_code和岗位编码 以及功能编码 获取岗位权限
     */
    public List<ReplacePostDetail> queryFuncByUserCodeAndPostCodeForFuns(String userCode,String postCode, String[] funCodes) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet rs = null;
        List<ReplacePostDetail> pojoList = new ArrayList<ReplacePostDetail>();
        try {
            connection = loadNewConnection();
            preparedStatement = connection.prepareStatement(replacePostDetailSqlbuilder.queryFuncByUserCodeAndPostCodeForFuns());
            preparedStatement.setString(1, userCode);
            preparedStatement.setString(2, postCode);
            // Each branch takes three placeholders: user, post code, and a java.sql.Array that the
            // statement's table(?) subquery expands into function codes. The array is built from
            // funCodes by OraDbTool on this same connection. A separate array is created for each
            // of the three branches.
            preparedStatement.setArray(3, OraDbTool.newInstance().sqlOverLongCondition(funCodes, connection));
            preparedStatement.setString(4, userCode);
            preparedStatement.setString(5, postCode);
            preparedStatement.setArray(6, OraDbTool.newInstance().sqlOverLongCondition(funCodes, connection));
            preparedStatement.setString(7, userCode);
            preparedStatement.setString(8, postCode);
            preparedStatement.setArray(9, OraDbTool.newInstance().sqlOverLongCondition(funCodes, connection));
            rs = preparedStatement.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            while (rs.next()) {
                // This statement selects an empty literal for c_fun_name, so the mapped objects
                // carry no function name from the view.
                ReplacePostDetail t = (ReplacePostDetail) setResultSet(rsTools, rs, ReplacePostDetail.class);
                getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return pojoList;
    }

    /**
     * 用户和功能点获取功能信息
     */
    public List<ReplacePostDetail> queryFuncByUserCodeAndFunCode(String userCode, String funCode) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet rs = null;
        List<ReplacePostDetail> pojoList = new ArrayList<ReplacePostDetail>();
        try {
            connection = loadNewConnection();
            preparedStatement = connection.prepareStatement(replacePostDetailSqlbuilder.queryFuncByUserCodeAndFunCode());
            // Each branch's pair of placeholders is user, then function code, not post code. The
            // pattern repeats for the three branches.
            preparedStatement.setString(1, userCode);
            preparedStatement.setString(2, funCode);
            preparedStatement.setString(3, userCode);
            preparedStatement.setString(4, funCode);
            preparedStatement.setString(5, userCode);
            preparedStatement.setString(6, funCode);
            rs = preparedStatement.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            while (rs.next()) {
                ReplacePostDetail t = (ReplacePostDetail) setResultSet(rsTools, rs, ReplacePostDetail.class);
                // This statement also selects b.c_post_code. It is copied onto each object from
                // the row, because the caller supplies no post code and each row can come from a
                // different post.
                t.setC_POST_CODE(rs.getString("C_POST_CODE"));
                getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return pojoList;
    }
}
