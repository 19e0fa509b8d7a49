/*
 * Reads FTP configuration rows over JDBC, either one row by code or all rows. ResultSetTools turns
 * each row into an FtpCfg, using the shared FtpCfgSqlBuilder for column mapping. The SQL text
 * comes from that builder. Each method takes a new connection and, in its finally block, closes
 * the result set, then the statement, then releases the connection.
 */
package com.brabelor.fast.systemmanager.resource.ftp.dao;

import com.brabelor.fast.systemmanager.support.resource.ftp.pojo.FtpCfg;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class FtpCfgDao extends GeneralDao {
	private FtpCfgSqlBuilder sqlbuilder = null;

	public FtpCfgDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// Callers must pass an FtpCfgSqlBuilder; any other SQLBuilder fails here with
		// ClassCastException.
		sqlbuilder = (FtpCfgSqlBuilder) sqlBuilder;
	}

	public FtpCfg getFTPCfg(String c_FTP_CODE) throws Exception {
		FtpCfg ftpCfg = null;
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			ArrayList<String> paraNameList = new ArrayList<String>();
			// Naming C_FTP_CODE makes the builder add the a.C_FTP_CODE=? condition, which the
			// setString at index 1 fills.
			paraNameList.add("C_FTP_CODE");
			sql = sqlbuilder.getQueryConditionSql(paraNameList);
			pst = conn.prepareStatement(sql);
			pst.setString(1, c_FTP_CODE);

			rs = pst.executeQuery();
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver,
					sqlbuilder);
			// Only the first matching row is mapped; if nothing matches, the method returns null.
			if (rs.next()) {
				ftpCfg = rsTools.ResultToBeanGeneric(rs,
						FtpCfg.class);
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return ftpCfg;
	}

	public List<FtpCfg> selectAll() throws DataAccessException {
		List<FtpCfg> list = new ArrayList<FtpCfg>();
		ResultSet rs = null;
		Statement pst = null;
		Connection conn = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			ArrayList<String> paraNameList = new ArrayList<String>();
			paraNameList.add("C_FTP_CODE");
			sql = sqlbuilder.buildSelectSql(dbNameResolver);
			pst = conn.createStatement();

			rs = pst.executeQuery(sql);
			ResultSetTools rsTools = new ResultSetTools(dbNameResolver,
					sqlbuilder);
			while (rs.next()) {
				FtpCfg ftpCfg = rsTools.ResultToBeanGeneric(rs,
						FtpCfg.class);
				list.add(ftpCfg);
			}
		} catch (Exception ex) {
			// Unlike getFTPCfg, this method wraps every failure in DataAccessException.
			throw new DataAccessException(ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return list;
	}

}
