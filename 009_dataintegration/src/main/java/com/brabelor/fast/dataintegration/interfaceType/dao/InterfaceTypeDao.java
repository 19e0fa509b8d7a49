/*
 * Reads the whole T_S_INF_VAR table into a code-to-name map, over a connection opened for this
 * call, with no filter and no caching.
 */
package com.brabelor.fast.dataintegration.interfaceType.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

/**
 * 接口类型dao (T_S_INF_VAR)
 */
public class InterfaceTypeDao extends GeneralDao {

	public InterfaceTypeDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}

	/** Interface type code → name. */
	public HashMap<String, String> getKeyConvertMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			pst = conn.prepareStatement("SELECT C_INF_CODE, C_INF_NAME FROM T_S_INF_VAR");
			rs = pst.executeQuery();
			// An empty table gives an empty map; when two rows share a code, the row read later
			// wins.
			while (rs.next()) {
				map.put(rs.getString("C_INF_CODE"), rs.getString("C_INF_NAME"));
			}
		} catch (Exception ex) {
			// Any failure, SQL or otherwise, surfaces as DataAccessException. The finally block
			// closes the result set, statement and connection in reverse order on every path.
			throw new DataAccessException(ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return map;
	}
}
