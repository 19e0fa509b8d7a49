/*
 * Reads and deletes rows of T_S_REPLACE_POST_DATA that match a replacement-plan identifier. The
 * SQL text comes from the ReplacePostDataSqlbuilder kept in a field. The query method borrows its
 * own connection and releases it in finally. The delete method runs on a connection the caller
 * passes in and leaves that connection open. Both methods log failures and rethrow them as
 * DataAccessException.
 */
package com.brabelor.fast.right.post.dao;

import com.brabelor.fast.right.support.post.pojo.ReplacePostData;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.util.PojoUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 临时及长期代岗功能的数据-获取功能的数据
 */
public class ReplacePostDataDao extends GeneralDao {

    /**
     * Kept with its concrete type so the custom statement methods, which the generic builder
     * handed to the base class cannot reach, can be called.
     */
    ReplacePostDataSqlbuilder replacePostDataSqlbuilder = null;
    public ReplacePostDataDao(DbPool pool, ReplacePostDataSqlbuilder builder) {
        super(pool, builder);
        replacePostDataSqlbuilder = builder;
    }
    /**
     * 根据代岗计划的编号获取代岗功能的数据
     */
    public List<ReplacePostData> queryPostReplaceDataByReplaceId(String replaceId) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet rs = null;
        List<ReplacePostData> pojoList = new ArrayList<ReplacePostData>();
        try {
            connection = loadNewConnection();
            // The statement has one placeholder, compared against C_IDEN_REAL.
            preparedStatement = connection.prepareStatement(replacePostDataSqlbuilder.queryPostReplaceFuncByReplaceId());
            preparedStatement.setString(1, replaceId);
            rs = preparedStatement.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            // Each row becomes a new ReplacePostData. If no row matches, the method returns an
            // empty list, never null.
            while (rs.next()) {
                ReplacePostData t = (ReplacePostData) setResultSet(rsTools, rs, ReplacePostData.class);
                // Runs the base class key conversion over the mapped object's properties before it
                // is added to the list.
                getConvertKey(PojoUtils.getPropertyDescriptors(t), t);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            // Only the message text is carried into the new exception.
            throw new DataAccessException(ex.getMessage());
        } finally {
            // Closes in order result set, statement, then connection. The finally block runs on
            // success and on failure.
            closeResultSetFinal(rs);
            closeStatementFinal(preparedStatement);
            releaseConnection(connection);
        }
        return pojoList;
    }

    /**
     * 删除代岗的权限明细
     */
    public void deleteReplacePostDatasByReplacePostId(String replacePostId, Connection conn) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            // Uses the caller's connection, so the delete runs in whatever transaction the caller
            // holds open. This method does not release it.
            preparedStatement = conn.prepareStatement(replacePostDataSqlbuilder.deleteReplacePostDetailsByReplacePostId());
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
}
