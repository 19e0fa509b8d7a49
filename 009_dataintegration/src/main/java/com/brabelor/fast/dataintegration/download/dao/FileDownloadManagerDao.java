/*
 * Reads file download manager records from T_V_FILE_DOWNLOAD_MGR: the full list, one record by
 * code, whether a code is taken, and the group entries. Each method takes a new connection and
 * runs SQL text from FileDownloadManagerSqlBuilder. It then releases the result set, statement and
 * connection in finally. Unlike CustomInteDao, failures are logged rather than thrown, and each
 * method returns a fallback value instead.
 */
package com.brabelor.fast.dataintegration.download.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.uco.dataintegration.support.api.download.pojo.FileDownloadManagerPojo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadManagerDao extends GeneralDao {

	public FileDownloadManagerDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The builder is kept in the inherited sqlbuilder and, typed, in this field so its custom
		// SQL methods need no cast. The field is declared below the constructor, but it is
		// assigned here before any method reads it.
		fileDownloadManagerSqlBuilder = (FileDownloadManagerSqlBuilder) sqlBuilder ;
	}
	
	private FileDownloadManagerSqlBuilder fileDownloadManagerSqlBuilder ;
	
	public List<FileDownloadManagerPojo> queryAll(){
		List<FileDownloadManagerPojo> results = new ArrayList<FileDownloadManagerPojo>();
		Connection conn  = null;
		PreparedStatement pstmt = null ;
		ResultSet rs = null ;
		String sql = fileDownloadManagerSqlBuilder.queryAll();
		try {
			conn = loadNewConnection();
			pstmt =conn.prepareStatement(sql);
			rs = pstmt.executeQuery() ;
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while(rs.next()){
				FileDownloadManagerPojo t = (FileDownloadManagerPojo) rsTools.ResultToBean(rs, FileDownloadManagerPojo.class);
				results.add(t);
			}
		} catch (Exception ex) {
			// On any failure, the error is logged and an empty list is returned, so callers cannot
			// tell an error from an empty table.
			logger.error(ex.getMessage(), ex);
			results.clear();
			return results;
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return results ;
	}
	
	/**
	 * 根据code查询
	 * @param objQuery
	 * @return
	 */
	public FileDownloadManagerPojo queryByCode(FileDownloadManagerPojo objQuery) {
		// A new empty pojo, not null, is returned when no row has the code or the query fails.
		// Callers must check a field such as the code to tell a miss from a hit.
		FileDownloadManagerPojo result = new FileDownloadManagerPojo();
		Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = fileDownloadManagerSqlBuilder.queryByCode();
        try {
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            // Only the code of objQuery is used. A null objQuery throws inside the try and, like
            // any other failure, ends in the empty pojo.
            pstmt.setString(1, objQuery.getC_CODE());
            rs = pstmt.executeQuery();
            ResultSetTools rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            if(rs.next()){
            	result = (FileDownloadManagerPojo) rsTools.ResultToBean(rs, FileDownloadManagerPojo.class);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return result;
	}
	
	/**
	 * code是否可用
	 * @param code
	 * @return
	 */
	public String queryUsedByCode(String code) {
    	// An empty string means the code is free. A message means at least one row already uses
    	// it. A failed query also yields a message, so the code is not treated as free.
    	String res = "";
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try{
			conn = loadNewConnection();
			String sql = fileDownloadManagerSqlBuilder.getQueryUsedByCodeSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, code);
			rs = pstmt.executeQuery();
			if(rs.next()){
				// A count query returns one row, so a count of 0 leaves res empty. For example,
				// two existing rows with the code give 2 and the "used" message.
				int num = rs.getInt("mgrnum");
				if(0 != num)
					res = "this code used already!";
			}
        } catch (Exception ex) {
            logger.error("查询code是否可用  失败！" + ex.getMessage(),ex);
            res = "query code used failed!";
            return res;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return res;
	}
	
	/**
	 * 查询分组
	 * @return
	 */
	public List<String> queryGroups(){
		List<String> resList = new ArrayList<String>();
		Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try{
        	
			conn = loadNewConnection();
			String sql = fileDownloadManagerSqlBuilder.getQueryGroupsSql();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while(rs.next()){
				// Each entry joins code and name with a comma, so code G1 and name Daily give
				// "G1,Daily". A null column appears as "null", and a comma inside the code makes
				// the pair ambiguous when split.
				resList.add(rs.getString("c_code") + "," + rs.getString("c_name"));
			}
        } catch (Exception ex) {
            logger.error("查询分组 失败！" + ex.getMessage(),ex);
            // Rows read before the failure stay in the returned list.
            return resList;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return resList;
	}
	
}
