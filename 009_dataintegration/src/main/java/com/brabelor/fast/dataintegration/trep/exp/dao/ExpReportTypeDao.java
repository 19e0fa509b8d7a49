/*
 * Reads top-level report types, meaning T_R_TREP_DEF_GROUP rows whose c_is_detail is '0'. Each
 * query opens a fresh connection and maps rows into ClsExportReport objects. Result set, statement
 * and connection are closed in finally, and any failure is rethrown as a DataAccessException that
 * carries the cause's message. getReportType returns every such row; getPojoByCode narrows the
 * query to one catalog code.
 */
package com.brabelor.fast.dataintegration.trep.exp.dao;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.ClsExportReport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ExpReportTypeDao extends GeneralDao{

    public ExpReportTypeDao(DbPool pool, SQLBuilder sqlBuilder) {

        super(pool, sqlBuilder);

    }
    
    /**
     * 获取报表类型（一级）
     */
    public List<BasePojo> getReportType() throws ServiceException{

        // Created before the query, so no matching rows gives an empty list rather than null.
        List<BasePojo> pojoList = new ArrayList<BasePojo>();

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";

        try {		
            //加载连接
            conn = loadNewConnection();

            sql = "select a.* from T_R_TREP_DEF_GROUP a where a.c_is_detail = '0'";
            
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            
            ClsExportReport clsExportReport = null;

            // Maps the page name here along with the code, name and parent code.
            while (rs.next()) {
                clsExportReport = new ClsExportReport();
                clsExportReport.setCatalogCode(rs.getString("c_catalog_code"));
                clsExportReport.setCatalogName(rs.getString("c_catalog_name"));
                clsExportReport.setCatalogCode_P(rs.getString("c_catalog_code_p"));
                clsExportReport.setPageName(rs.getString("c_page_name"));
                
                pojoList.add(clsExportReport);
            }
            
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return pojoList;
    
    }
    
   /**
    * 根据编码，获取报表类型（一级）
    */
    public BasePojo getPojoByCode(String pojoCode){

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ClsExportReport clsExportReport = null;
        String sql = "";

        try {
           
            //加载连接
            conn = loadNewConnection();
            
            // The code is bound as a parameter rather than spliced into the SQL text.
            sql = "select a.* from T_R_TREP_DEF_GROUP a where a.c_is_detail = '0' and a.c_catalog_code = ?";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, pojoCode);
            rs = pstmt.executeQuery();

            // Each row replaces the previous object, so if codes repeat the last row returned
            // wins, and with no match the method returns null; unlike getReportType, the page name
            // is not read here.
            while (rs.next()) {
                clsExportReport = new ClsExportReport();
                clsExportReport.setCatalogCode(rs.getString("c_catalog_code"));
                clsExportReport.setCatalogName(rs.getString("c_catalog_name"));
                clsExportReport.setCatalogCode_P(rs.getString("c_catalog_code_p"));
            }
           
        } catch (Exception ex) {
            // This is thrown from a method with no throws clause, so DataAccessException is
            // unchecked.
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }

        return clsExportReport;
    }
}
