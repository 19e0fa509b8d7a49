/*
 * Data access for T_S_WORKSPACEAUTHORITY, adding to GeneralDao a delete of every row for one post
 * code, run on a connection the caller supplies.
 */
package com.brabelor.fast.right.right.workspaceauthority.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class WorkSpaceAuthorityDao extends GeneralDao {

	public WorkSpaceAuthorityDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

    /**
     * 删除面板
     * @param strPostCode 岗位CODE
     */ 
	public void deleteByPost(Connection conn,String strPostCode) {
        // Only the statement is closed here; the caller owns the connection, its commit and its
        // release.
        PreparedStatement pstmt = null; 
		try {
            String lcDeleteSql = " delete T_S_WORKSPACEAUTHORITY where C_Post_Code=?";
			pstmt = conn.prepareStatement(lcDeleteSql);
			pstmt.setString(1, strPostCode);
			pstmt.executeUpdate();
		} catch (Exception ex) {
			// Any failure, SQL or otherwise, becomes a DataAccessException that keeps the original
			// cause.
			throw new DataAccessException("删除失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
		}
	}
	
}
