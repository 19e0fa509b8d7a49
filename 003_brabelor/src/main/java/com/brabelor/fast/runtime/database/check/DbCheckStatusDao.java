/*
 * Checks whether one database pool can still answer a query. The constructor picks a trivial probe
 * SQL for the pool's database type. getConnectionWithDB then opens a fresh connection, runs the
 * probe, and reports true only when at least one row comes back.
 */
package com.brabelor.fast.runtime.database.check;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 数据库重连测试Dao
 */
public class DbCheckStatusDao extends GeneralDao {

    /**
     * Probe used for every database type the constructor doesn't match; DB2 and MSSQL replace it
     * there.
     */
    private String testSql="select 1 from dual";

    public DbCheckStatusDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        //加载数据库差异SQL
        switch (this.pool.getDbType()) {
            case DB2:
                testSql = " select 1 from sysibm.sysdummy1 ";
                break;
            case MSSQL:
                testSql = " select 1 ";
                break;
            default:
                break;
        }
    }

    /**
     * 测试连接数据库
     */
    public boolean getConnectionWithDB() {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean flag = false;
        try {
            conn = createNewConnection();
            pstmt = conn.prepareStatement(testSql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                flag = true;
            }
        } catch (Exception e) {
            // Any exception, from connecting through reading rows, becomes false. The finally
            // block still closes the result set, statement and connection before this return takes
            // effect.
            flag = false;
            return flag;
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
        return flag;
    }
}
