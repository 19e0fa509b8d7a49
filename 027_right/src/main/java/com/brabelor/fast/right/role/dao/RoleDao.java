/*
 * Adds to GeneralDao a count of T_S_ROLE rows holding a given role code, run on a connection of
 * its own.
 */
package com.brabelor.fast.right.role.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 角色信息DAO：GeneralDao 的增删改查，加上按角色代码计数。
 */
public class RoleDao extends GeneralDao {

	public RoleDao(DbPool dbPool, SQLBuilder sqlbuilder) {
		super(dbPool, sqlbuilder);
	}

	/**
	 * 获得角色代码的记录数
	 * @param roleCode String
	 */
	public Long getCountByCode(String roleCode) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			pstmt = conn.prepareStatement("select count(1) from T_S_ROLE where C_ROLE_CODE = ?");
			pstmt.setString(1, roleCode);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				// count always yields one row, so a missing code gives 0 here; a null code also
				// counts 0, since = NULL matches nothing.
				return rs.getLong(1);
			}
		} catch (SQLException e) {
			logger.log("查询失败", e);
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			// Closed in reverse order of opening, and the connection is released even when the
			// query throws; SQL errors surface as DataAccessException after logging.
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return 0l;
	}
}
