/*
 * Reads custom-interface rows from T_R_CUSTOM_INTE and turns each row into a CustomInte bean. Both
 * queries take a new connection and bind parameters into SQL text from CustomInteSqlBuilder. They
 * map rows through ResultSetTools and close the result set, statement and connection in finally.
 * Any failure is rethrown as DataAccessException, so callers get either data or an exception,
 * never a silent fallback.
 */
package com.brabelor.fast.dataintegration.custom.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.uco.dataintegration.support.custom.pojo.CustomInte;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义接口表 （T_R_CUSTOM_INTE） DAO
 */
public class CustomInteDao extends GeneralDao {

	public CustomInteDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// The builder goes into the inherited sqlbuilder field, and the query methods cast it back
		// to reach the custom SQL methods. The cast makes the constructor fail with
		// ClassCastException for any other non-null SQLBuilder type.
		sqlbuilder = (CustomInteSqlBuilder) sqlBuilder;
	}
	
	/**
	 * 根据类型查询所有接口
	 * @param type
	 * @return
	 */
	public List<CustomInte> getCustomIntesByType(String type) {

		List<CustomInte> customIntes = new ArrayList<CustomInte>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = ((CustomInteSqlBuilder) sqlbuilder).getCustomIntesByTypeSQL();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, type);
			rs = pstmt.executeQuery();
			// An empty list, not null, comes back when no row has the type.
			ResultSetTools resultSetTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			while (rs.next()) {
				CustomInte customInte = (CustomInte) resultSetTools.ResultToBean(rs, CustomInte.class);
				customIntes.add(customInte);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询数据失败", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return customIntes;

	}
	
	/**
	 * 根据接口代码和类型
	 * @param inteCode
	 * @param inteType
	 * @return
	 */
	public CustomInte getCustomInteByCode(String inteCode, String inteType) {

		CustomInte customInte = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			String sql = ((CustomInteSqlBuilder) sqlbuilder).getCustomInteByCodeSQL();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, inteCode);
			pstmt.setString(2, inteType);
			rs = pstmt.executeQuery();
			ResultSetTools resultSetTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			// Only the first row is read, and null is returned when none match. Any further rows
			// for the same code and type are ignored.
			if(rs.next()){
				customInte = (CustomInte) resultSetTools.ResultToBean(rs, CustomInte.class);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询数据失败", ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return customInte;

	}
}
