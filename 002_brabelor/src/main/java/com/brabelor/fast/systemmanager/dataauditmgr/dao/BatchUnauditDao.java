/*
 * Reads unaudited-data statistics from the v_unaudit_num_view database view over plain JDBC. One
 * method returns a per-module breakdown and the other returns the overall total. Each call takes a
 * fresh connection and releases the result set, statement and connection in a finally block. Any
 * failure is rethrown as DataAccessException.
 */
package com.brabelor.fast.systemmanager.dataauditmgr.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Unaudit Data Query
 */
public class BatchUnauditDao extends GeneralDao {

    public BatchUnauditDao(DbPool dbPool, SQLBuilder sqlBuilder) {
        super(dbPool, sqlBuilder);
    }

    /**
     * 查询各个一级业务模块未审核数据统计
     * @return
     */
    public List<String> queryUnauditDataCount() {
        List<String> countList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select c_data_num, c_module_name from v_unaudit_num_view";
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            // Each row becomes "module|count". For example, module Fund with 12 entries gives
            // "Fund|12". A NULL column is appended as the text null.
            while (rs.next()) {
                StringBuffer sqlBuff = new StringBuffer();
                sqlBuff.append(rs.getString("c_module_name"));
                sqlBuff.append("|");
                sqlBuff.append(rs.getString("c_data_num"));
                countList.add(sqlBuff.toString());
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询未审核数据数量失败", ex);
        } finally {
            // Resources are closed in the reverse order of opening, and each may still be null if
            // an earlier step threw.
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return countList;
    }

    /**
     * 查询未审核总数据量
     * @return
     */
    public String getSumAuditDataNum() {
        String num = "0";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // The builder passed to the constructor must be a BatchUnauditSqlBuilder, since only
            // that type supplies this SQL. Otherwise the cast fails and surfaces as
            // DataAccessException.
            String sql = ((BatchUnauditSqlBuilder) sqlbuilder).getSumUnauditDataNumSQL();
            conn = this.loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Only the first row is read. SUM over an empty view yields SQL NULL, which getInt
                // reports as 0, so the result is "0" whether the view is empty or returns no row.
                num = String.valueOf(rs.getInt("datanum"));
                break;
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询未审核数据总数量失败", ex);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return num;
    }

}
