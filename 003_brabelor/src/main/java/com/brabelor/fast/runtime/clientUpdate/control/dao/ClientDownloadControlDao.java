/*
 * Runs the statements that ClientDownloadControlSqlBuilder builds against the T_S_CLIENT_UPDATE
 * table, with one method per statement. Each method works on a Connection the caller passes in and
 * never closes or commits, so the lock, reads and writes form one transaction only if the caller
 * keeps them on the same connection. Each method binds parameters in the order of the builder's ?
 * placeholders. It closes its statement, and any result set, in finally, and wraps any failure in
 * a DataAccessException that keeps the cause.
 */
package com.brabelor.fast.runtime.clientUpdate.control.dao;

import com.brabelor.fast.runtime.support.clientUpdate.service.pojo.ClientDownloadControlInfo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ClientDownloadControlDao extends GeneralDao{
    private ClientDownloadControlSqlBuilder cuSqlBuilder;

	public ClientDownloadControlDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The cast throws ClassCastException unless the builder given is a
		// ClientDownloadControlSqlBuilder; the typed getters used below exist only on that class.
		cuSqlBuilder = (ClientDownloadControlSqlBuilder)sqlBuilder;
	}

    public void lockClientUpdateTable(Connection conn) {
        String sql = null;
        PreparedStatement pstmt = null;
        try {
            sql = cuSqlBuilder.getLockClientUpdateTableSql();
            pstmt = conn.prepareStatement(sql);
            // The table lock taken here is held by the caller's transaction on conn, so later
            // calls must use that same connection to act under it.
            pstmt.executeQuery();
        } catch (Exception ex) {
            throw new DataAccessException("对t_s_client_update表加锁失败：" + ex.getMessage(),ex);
        } finally {
            DbFun.closeStatementFinal(pstmt);
        }
    }

    public ClientDownloadControlInfo getByMac(String mac, Connection conn) {
        ClientDownloadControlInfo clientUpdateInfo = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";

        ResultSetTools rsTools = null;
        try {
            rsTools = new ResultSetTools(this.dbNameResolver,this.sqlbuilder);
            sql = this.cuSqlBuilder.getByMacSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, mac);
            rs = pstmt.executeQuery();

            // If several rows share the MAC, each one is mapped and only the last is kept; with no
            // matching row the method returns null.
            while (rs.next())
                clientUpdateInfo =  rsTools.ResultToBeanGeneric(rs, ClientDownloadControlInfo.class);
        }
        catch (Exception ex)
        {
            throw new DataAccessException("根据mac查询失败：" + ex.getMessage(), ex);
        }
        finally
        {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
        }
        return clientUpdateInfo;
    }

    public int getTotalCount(Connection conn)
    {
        int count = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        try
        {
            sql = this.cuSqlBuilder.getTotalCountSql();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            // count(*) yields a single row, so the loop reads it once; count stays 0 only if no
            // row comes back.
            while (rs.next())
                count = rs.getInt(1);
        }
        catch (Exception ex)
        {
            throw new DataAccessException("查询总记录数失败：" + ex.getMessage(), 
                    ex);
        }
        finally
        {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
        }
        return count;
    }

    /**
     * Deletes every row with the given MAC; a MAC with no rows is not an error.
     */
    public void deleteByMac(String mac, Connection conn) {
        String sql = null;
        PreparedStatement pstmt = null;
        try {
            sql = cuSqlBuilder.getDeleteByMacSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,mac);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("根据mac删除记录失败：" + ex.getMessage(), ex);
        } finally {
            DbFun.closeStatementFinal(pstmt);
        }
    }

    /**
     * Removes every row whose C_TIME is below overtime, bound with setLong; for example, overtime
     * 1000 deletes a row with C_TIME 999 and keeps one with 1000.
     */
    public void deleteByOvertime(long overtime, Connection conn) {
        String sql = null;
        PreparedStatement pstmt = null;
        try {
            sql = cuSqlBuilder.getDeleteByOvertimeSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setLong(1, overtime);
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("根据time删除记录失败：" + ex.getMessage(), ex);
        } finally {
            DbFun.closeStatementFinal(pstmt);
        }
    }

    /**
     * Binds C_MAC and then C_TIME to match getInsertSql; C_IDEN comes from the sequence, so any id
     * already set on clientUpdateInfo is not written.
     */
    public void insert(ClientDownloadControlInfo clientUpdateInfo, Connection conn) {
        String sql = null;
        PreparedStatement pstmt = null;
        try {
            sql = cuSqlBuilder.getInsertSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,clientUpdateInfo.getC_mac());
            pstmt.setString(2,clientUpdateInfo.getC_time());
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("保存客户端更新线程数据失败：" + ex.getMessage(), ex);
        } finally {
            DbFun.closeStatementFinal(pstmt);
        }
    }

    /**
     * Changes only C_TIME of the row whose C_IDEN equals getId(); if no row has that id, nothing
     * changes and no error is raised.
     */
    public void updateInfo(ClientDownloadControlInfo clientUpdateInfo, Connection conn) {
        String sql = null;
        PreparedStatement pstmt = null;
        try {
            sql= cuSqlBuilder.getUpdateInfoSql();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,clientUpdateInfo.getC_time());
            pstmt.setString(2,clientUpdateInfo.getId());
            pstmt.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("更新客户端更新线程数据失败：" + ex.getMessage(), ex);
        } finally {
            DbFun.closeStatementFinal(pstmt);
        }
    }
}
