/*
 * Reads the link rows between files and data sources and groups file IDs under the data-source ID
 * each row belongs to. Each query borrows a new connection and asks the SQL builder for a
 * statement with one placeholder per ID, plus one for sourceKey in the second method. It binds the
 * IDs in list order and folds the rows into a map keyed by C_INTERFACE_ID. The result set,
 * statement and connection are released in a finally block, and any failure is rethrown as
 * DataAccessException.
 */
package com.brabelor.fast.task.automatic.process.fileReInterface.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoFileReInterfaceDao extends GeneralDao {

    private AutoFileReInterfaceSqlBuilder autoFileReInterfaceSqlBuilder;

    public AutoFileReInterfaceDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast assumes the caller passed an AutoFileReInterfaceSqlBuilder; any other
        // SQLBuilder makes the constructor throw ClassCastException.
        this.autoFileReInterfaceSqlBuilder = (AutoFileReInterfaceSqlBuilder) sqlBuilder;
    }


    /**
     * 根据匹配到的数据源id列表查询出所有文件文件名称列表返回
     *
     * @param interfaceIdList
     * @return
     */
    public HashMap<String, List<String>> queryMatchFileListByInterfaceIdList(List<String> interfaceIdList
                                                                             ) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        // A null or empty list returns an empty map without opening a connection, so the builder
        // is never asked for a statement with zero ID placeholders.
        if (interfaceIdList == null || interfaceIdList.size() == 0) {
            return map;
        }

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String sql = "";
        try {
            conn = this.loadNewConnection();

            //构建执行语句
            sql = autoFileReInterfaceSqlBuilder.buildQueryFileNameByInterfaceIdlist(interfaceIdList.size());

            //实例化语句
            pstmt = conn.prepareStatement(sql);

            //设置参数
            int index = 1;
            // JDBC parameters start at 1, so for the IDs ["A","B"] the values are bound at
            // positions 1 and 2, matching the count given to the builder.
            for (String intfaceId : interfaceIdList) {
                pstmt.setString(index++, intfaceId);
            }

            //执行语句
            rs = pstmt.executeQuery();
            //处理结果
            while (rs.next()) {
                // The value collected into the lists is read from the C_FILE_ID column.
                String fileName = rs.getString(AutoFileReInterfaceColumnName.c_FILE_ID.toString());
                String intfaceId = rs.getString(AutoFileReInterfaceColumnName.c_INTERFACE_ID.toString());
                // The rows (I1,F1), (I1,F2), (I2,F3) yield {I1:[F1,F2], I2:[F3]}. Each list keeps
                // the order of the result set, and a repeated row appears twice.
                if (map.containsKey(intfaceId)) {
                    map.get(intfaceId).add(fileName);
                } else {
                    // The double-brace form creates an anonymous ArrayList subclass that already
                    // holds the first file ID for this data source.
                    map.put(intfaceId, new ArrayList<String>() {{
                        add(fileName);
                    }});
                }
            }
        } catch (Exception ex) {
            // Every exception, SQL errors included, is wrapped with the original kept as the
            // cause, so callers only need to catch DataAccessException.
            throw new DataAccessException("queryArrivedInterfaceListByListAndDate失败：" + ex.getMessage(), ex);
        } finally {
            // This runs on success and on failure, and closes in reverse order of opening: result
            // set, then statement, then connection.
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return map;
    }


    /**
     * 根据匹配到的数据源id集合和所属业务集合查询出所有文件文件名称列表返回
     *
     * @param interfaceIdList
     * @param sourceKey
     * @return
     */
    public HashMap<String, List<String>> queryFileByMatchInterfaceIdAndSouceKey(List<String> interfaceIdList, String sourceKey) {
        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
        if (interfaceIdList == null || interfaceIdList.size() == 0) {
            return map;
        }

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        String sql = "";
        try {
            conn = this.loadNewConnection();

            //构建执行语句
            sql = autoFileReInterfaceSqlBuilder.queryFileByMatchInterfaceIdAndSouceKey(interfaceIdList.size());

            //实例化语句
            pstmt = conn.prepareStatement(sql);

            //设置参数
            int index = 1;
            for (String intfaceId : interfaceIdList) {
                pstmt.setString(index++, intfaceId);
            }
            // The source key takes the position after the last ID; with three IDs it is bound at
            // position 4, which the builder's SQL must place last.
            pstmt.setString(index++, sourceKey);

            //执行语句
            rs = pstmt.executeQuery();
            //处理结果
            while (rs.next()) {
                String fileName = rs.getString(AutoFileReInterfaceColumnName.c_FILE_ID.toString());
                String intfaceId = rs.getString(AutoFileReInterfaceColumnName.c_INTERFACE_ID.toString());
                if (map.containsKey(intfaceId)) {
                    map.get(intfaceId).add(fileName);
                } else {
                    map.put(intfaceId, new ArrayList<String>() {{
                        add(fileName);
                    }});
                }
            }
        } catch (Exception ex) {
            throw new DataAccessException("queryFileByMatchInterfaceIdAndSouceKey失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return map;
    }
}
