/*
 * Reads and deletes rows of the T_S_AUTHORIZATION table for one user, using SQL text from the
 * AuthorizationSqlBuilder it is constructed with. Optional post-code and function-code filters
 * become extra "in (select * from table(?))" clauses. The DAO binds each filter as an array
 * parameter, in the same order the builder appends them. Deletes run on a connection the caller
 * supplies and close only the statement, while queries borrow and release their own pooled
 * connection.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.fast.right.support.right.pojo.Authorization;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class AuthorizationDao extends GeneralDao {
    /**
     * Same object as the builder passed to the superclass, kept under its concrete type so the
     * custom SQL methods can be called.
     */
    private AuthorizationSqlBuilder authorizationSqlBuilder = null;

    public AuthorizationDao(DbPool pool, SQLBuilder buider) {
        super(pool, buider);
        // The cast throws ClassCastException unless the builder is an AuthorizationSqlBuilder.
        this.authorizationSqlBuilder = (AuthorizationSqlBuilder) buider;
    }

    /**
     * Runs on the caller's connection and leaves it open, so the delete joins whatever transaction
     * the caller controls; failures propagate unchanged.
     */
    public void deleteByUser(String c_USER_CODE, Connection conn, String postCodes, List<String> targetFunCodes) throws Exception {

        PreparedStatement ps = null;

        try {
            ps = conn.prepareStatement(authorizationSqlBuilder.getDeleteByUserSql(postCodes,targetFunCodes));
            // The counter keeps bindings in step with the clauses getDeleteByUserSql added: the
            // user code at 1, then the post codes if present, then the function codes. With no
            // post codes but two function codes, the function array binds at 2.
            int index = 0;
            ps.setString(++index, c_USER_CODE);
            if (postCodes != null && !"".equalsIgnoreCase(postCodes)) {
                ps.setArray(++index, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
            }
            if (targetFunCodes != null && targetFunCodes.size() > 0) {
                // A correctly sized array, so toArray fills it instead of allocating a new one.
                String[] funCodes = new String[targetFunCodes.size()];
                ps.setArray(++index,OraDbTool.newInstance().sqlOverLongCondition(targetFunCodes.toArray(funCodes), conn));
            }
            ps.executeUpdate();
        } catch (Exception e) {
            throw e;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * Returns every authorization row for the user, narrowed to the given post codes when
     * postCodes is non-empty; an empty list means no match. Any failure is logged and rethrown as
     * DataAccessException carrying only the message.
     */
    public List<Authorization> queryByUser(String c_USER_CODE, String postCodes) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, authorizationSqlBuilder);
        List<Authorization> authorizations = new ArrayList<Authorization>();
        try {
            conn = pool.getConnection();
            ps = conn.prepareStatement(authorizationSqlBuilder.getQueryByUserSql(postCodes));
            ps.setString(1, c_USER_CODE);
            if (postCodes != null && !"".equalsIgnoreCase(postCodes)) {
                // Index 2 is fixed because the post filter is the only optional placeholder in
                // this SQL.
                ps.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(postCodes, conn));
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                Authorization auth = setResultSet(rsTools, rs, Authorization.class);
                authorizations.add(auth);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
        return authorizations;
    }

    /**
     * Closes only the arguments that are non-null, so callers pass null for resources they still
     * own.
     */
    private void closeConn(ResultSet resultSet, Statement statement, Connection connection) {
        if (resultSet != null)
            closeResultSetFinal(resultSet);
        if (statement != null)
            closeStatementFinal(statement);
        if (connection != null)
            releaseConnection(connection);
    }

    /**
     * Collects the distinct post codes under which the user holds authorizations; errors are
     * wrapped as in queryByUser.
     */
    public List<String> queryUserPostAuthorize(String c_USER_CODE) {
        List<String> postCodes = new ArrayList<String>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            conn = pool.getConnection();
            ps = conn.prepareStatement(authorizationSqlBuilder.queryUserPostAuthorize(c_USER_CODE));
            ps.setString(1, c_USER_CODE);
            rs = ps.executeQuery();

            while (rs.next()) {
                postCodes.add(rs.getString("C_POST_CODE"));
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            throw new DataAccessException(ex.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }

        return postCodes;
    }
}
