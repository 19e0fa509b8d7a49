/*
 * Reads every port source key row in one query and turns each row into a PortSourceKey.
 * queryPortSourceKey takes its SQL from the injected builder, which must be a
 * PortSourceKeySqlBuilder, and hands each row to setRs. The result set, statement and connection
 * are closed in finally, and any failure is rethrown as DataAccessException.
 */
package com.brabelor.fast.task.automatic.process.dao;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKey;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class PortSourceKeyDao extends GeneralDao {

	public PortSourceKeyDao(DbPool dbNameResolver, SQLBuilder sqlbuilder) {
		super(dbNameResolver, sqlbuilder);
	}

	public List<PortSourceKey> queryPortSourceKey() {
		List<PortSourceKey> list = new ArrayList<PortSourceKey>();

		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;

		try {

			conn = loadNewConnection();
			// If another builder type was injected, this cast throws ClassCastException, which the
			// catch below wraps in DataAccessException.
			String sql = ((PortSourceKeySqlBuilder) sqlbuilder).queryPortSourceKey(dbNameResolver);
			
			st = conn.prepareStatement(sql);

			rs = st.executeQuery();

			while (rs.next()) {

				PortSourceKey t = setRs(rs);
				list.add(t);
			}

		} catch (Exception e) {
			throw new DataAccessException("queryPortSourceKeyByDate出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		// An empty table gives an empty list, never null.
		return list;
	}

	/**
	 * Copies three string columns, looking up each name through dbNameResolver rather than using
	 * the enum text directly.
	 */
	private PortSourceKey setRs(ResultSet rs) throws Exception {
		PortSourceKey item = new PortSourceKey();
		
		item.setF_datetime(rs.getString(dbNameResolver.getColumnName(PortSourceKeyColumnName.f_datetime)));
		item.setF_portcode(rs.getString(dbNameResolver.getColumnName(PortSourceKeyColumnName.f_portcode)));
		item.setF_sourcekey(rs.getString(dbNameResolver.getColumnName(PortSourceKeyColumnName.f_sourcekey)));

		return item;
	}
}
