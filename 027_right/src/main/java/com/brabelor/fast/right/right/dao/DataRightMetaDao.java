/*
 * Deletes and lists rows of T_S_DATA_META as DataRightMeta objects, taking fixed SQL from a
 * DataRightMetaSqlbuilder. Deletes by application code, optionally narrowed by type, run on a
 * connection owned by the caller and close only their statement. The three query methods borrow a
 * pooled connection and map each row through ResultSetTools. They differ only in filtering: by
 * status '1' and type, by status '1' alone, or none. The queries log failures and return the list
 * built so far instead of throwing.
 */
package com.brabelor.fast.right.right.dao;

import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.right.pojo.DataRightMeta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DataRightMetaDao extends GeneralDao {

    /**
     * Typed reference to the same builder given to the superclass; the constructor's parameter
     * type makes a cast unnecessary.
     */
    private DataRightMetaSqlbuilder dataRightMetaSqlbuilder = null;

    public DataRightMetaDao(DbPool pool, DataRightMetaSqlbuilder sqlBuilder) {
        super(pool, sqlBuilder);
        this.dataRightMetaSqlbuilder = sqlBuilder;
    }


    /**
     * Removes every meta row of the application; the caller owns the connection and its commit,
     * and exceptions reach the caller unchanged.
     */
    public void deleteByAppCode(String appCode, Connection conn) throws Exception {

        PreparedStatement ps = null;

        try {
            ps = conn.prepareStatement(dataRightMetaSqlbuilder.getDeleteByAppCodeSql());
            ps.setString(1, appCode);
            ps.executeUpdate();
        } catch (Exception e) {
            throw e;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * Binds appCode then type, matching the placeholder order of getDeleteByAppCodeAndTypeSql.
     */
    public void deleteByAppCodeAndType(String appCode,String type, Connection conn) throws Exception {

        PreparedStatement ps = null;

        try {
            ps = conn.prepareStatement(dataRightMetaSqlbuilder.getDeleteByAppCodeAndTypeSql());
            ps.setString(1, appCode);
            ps.setString(2, type);
            ps.executeUpdate();
        } catch (Exception e) {
            throw e;
        } finally {
            closeConn(null, ps, null);
        }
    }

    /**
     * Returns rows with status '1' and the given type. Exceptions are only logged, so a database
     * error yields an empty or partly filled list that looks like a normal result.
     */
    public List<DataRightMeta> query(String type) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, dataRightMetaSqlbuilder);
        List<DataRightMeta> dataRightMetas = new ArrayList<DataRightMeta>();
        try {
            conn = pool.getConnection();
            String sql = dataRightMetaSqlbuilder.getQueryByTypeSql();
            ps = conn.prepareStatement(sql);
            ps.setString(1, type);
            rs = ps.executeQuery();
            while (rs.next()) {
                DataRightMeta dataRightMeta = setResultSet(rsTools, rs, DataRightMeta.class);
                dataRightMetas.add(dataRightMeta);
            }

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
        return dataRightMetas;
    }

    /**
     * Same mapping and error handling as query(type), without the type filter.
     */
    public List<DataRightMeta> query() {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, dataRightMetaSqlbuilder);
        List<DataRightMeta> dataRightMetas = new ArrayList<DataRightMeta>();
        try {
            conn = pool.getConnection();
            String sql = dataRightMetaSqlbuilder.getQuerySql();
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            while (rs.next()) {
                DataRightMeta dataRightMeta = setResultSet(rsTools, rs, DataRightMeta.class);
                dataRightMetas.add(dataRightMeta);
            }

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
        return dataRightMetas;
    }

    /**
     * Includes rows of every status, with the same logging-only error handling.
     */
    public List<DataRightMeta> queryAll() {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSetTools rsTools = new ResultSetTools(dbNameResolver, dataRightMetaSqlbuilder);
        List<DataRightMeta> dataRightMetas = new ArrayList<DataRightMeta>();
        try {
            conn = pool.getConnection();
            String sql = dataRightMetaSqlbuilder.getQueryAllSql();
            ps = conn.prepareStatement(sql);
            rs = ps.executeQuery();
            while (rs.next()) {
                DataRightMeta dataRightMeta = setResultSet(rsTools, rs, DataRightMeta.class);
                dataRightMetas.add(dataRightMeta);
            }

        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeResultSetFinal(rs);
            DbFun.closeStatementFinal(ps);
            DbFun.releaseConnection(conn);
        }
        return dataRightMetas;
    }

    /**
     * Passing null skips that resource, which lets the delete methods close their statement while
     * keeping the caller's connection open.
     */
    private void closeConn(ResultSet resultSet, Statement statement, Connection connection) {
        if (resultSet != null)
            closeResultSetFinal(resultSet);
        if (statement != null)
            closeStatementFinal(statement);
        if (connection != null)
            releaseConnection(connection);
    }
}
