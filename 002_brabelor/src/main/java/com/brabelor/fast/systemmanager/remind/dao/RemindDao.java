/*
 * Runs hand-written JDBC against the reminder table t_s_remind and the reminder policy table:
 * deleting or counting rows for one portfolio code and business date, and reading a day offset.
 * Each method binds the port as a string and the date as java.sql.Date, logs any failure and
 * rethrows it wrapped in DataAccessException, and closes its statement in finally. Methods that
 * obtain their own connection with loadNewConnection also release it; the overload that takes a
 * Connection leaves it open.
 */
package com.brabelor.fast.systemmanager.remind.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

/**
 * @功能：提醒信息表
 */
public class RemindDao extends GeneralDao {
    public RemindDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
    }
    
    public void deleteByPortAndDate(String port, Date assetStatsDate) throws DataAccessException{
    	PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = " delete from t_s_remind where c_port_code = ? and d_biz = ? ";
            pst = conn.prepareStatement(sql);
            pst.setString(1,port);
            // The java.sql.Date is built from the epoch millis of the given date; a null date
            // throws inside the try and surfaces as DataAccessException.
            java.sql.Date sqlDate = new java.sql.Date(assetStatsDate.getTime());
            pst.setDate(2, sqlDate);
            pst.executeUpdate();
        } catch (Exception e) {
            logger.error("删除失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.releaseConnection(conn);
            this.closeStatementFinal(pst);
        }
    }  
    
    /**
     * Uses the caller's connection and never releases it, so the caller keeps ownership of the
     * connection.
     */
    public void deleteByPortAndDate(Connection conn, String port, Date assetStatsDate, boolean isAststat_Double) throws DataAccessException{
    	PreparedStatement pst = null;
        String sql = "";
        try {
            sql = " delete from t_s_remind where c_port_code = ? and d_biz = ? ";
            // True keeps only rows with C_OTHER = 'DBL', false only the rest; under SQL's null
            // comparison rules a row whose C_OTHER is NULL matches neither branch.
            if(isAststat_Double){
				sql += " AND C_OTHER = 'DBL' ";
			}else{
				sql += " AND C_OTHER != 'DBL' ";
			}
            pst = conn.prepareStatement(sql);
            pst.setString(1,port);
            java.sql.Date sqlDate = new java.sql.Date(assetStatsDate.getTime());
            pst.setDate(2, sqlDate);
            pst.executeUpdate();
        } catch (Exception e) {
            logger.error("删除失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeStatementFinal(pst);
        }
    }  

    /**
     * Same filtered delete as the overload above, but on its own connection, which is released
     * after the statement is closed.
     */
    public void deleteByPortAndDate(String port, Date assetStatsDate, boolean isAststat_Double) throws DataAccessException{
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        try {
            conn = this.loadNewConnection();
            sql = " delete from t_s_remind where c_port_code = ? and d_biz = ? ";
			if(isAststat_Double){
				sql += " AND C_OTHER = 'DBL' ";
			}else{
				sql += " AND C_OTHER != 'DBL' ";
			}
            pst = conn.prepareStatement(sql);
            pst.setString(1,port);
            java.sql.Date sqlDate = new java.sql.Date(assetStatsDate.getTime());
            pst.setDate(2, sqlDate);
            pst.executeUpdate();
        } catch (Exception e) {
            logger.error("删除失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
    }
    
    public String queryCountByCondition(String port, Date assetStatsDate) throws DataAccessException{
    	
    	PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        int count = 0;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            sql = " select count(*) as cn from t_s_remind where c_port_code = ? and d_biz = ? ";
            
            pst = conn.prepareStatement(sql);
            pst.setString(1,port);
            java.sql.Date sqlDate = new java.sql.Date(assetStatsDate.getTime());
            pst.setDate(2, sqlDate);
            rs = pst.executeQuery();
            // count stays 0 if no row comes back, and is returned as its decimal String, e.g. 3
            // rows give "3".
            if(rs.next()){
            	count = rs.getInt("cn");
            }
            
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
        	this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
    	return String.valueOf(count);
    }  
    public int getRemindPolicy() throws DataAccessException {
        PreparedStatement pst = null;
        Connection conn = null;
        // -1 is returned when no row has type 'redmind40' with N_WK_SETUP = 1; otherwise the first
        // row's C_REMIND_DAY as an int.
        int dayOffSet = -1;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            String sql = "SELECT C_REMIND_DAY FROM T_S_M_REMIND_POLICY WHERE " +
                    " C_REMIND_TYPE = 'redmind40' AND N_WK_SETUP = 1";
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            if (rs.next()) {
                dayOffSet = rs.getInt(1);
            }
        } catch (Exception e) {
            logger.error("获取业务提醒面板投资信息分页的‘浮息债券付息日提醒’失败！", e);
            throw new DataAccessException(e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return dayOffSet;
    }
}
