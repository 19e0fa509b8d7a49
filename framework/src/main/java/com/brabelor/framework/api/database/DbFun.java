package com.brabelor.framework.api.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import com.brabelor.framework.db.OraDbTool;

/** Null-safe closing and transaction ending that swallow errors. */
public final class DbFun {

	private DbFun() {
	}

	/** The day of a date as a JDBC date (null stays null). */
	public static java.sql.Date sqlDate(java.util.Date date) {
		return date == null ? null : new java.sql.Date(date.getTime());
	}

	public static void closeStatementFinal(Statement... statements) {
		for (Statement st : statements) {
			if (st != null) {
				try {
					st.close();
				} catch (Exception e) {
					// closing quietly
				}
			}
		}
	}

	public static void closeResultSetFinal(ResultSet... sets) {
		for (ResultSet rs : sets) {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
					// closing quietly
				}
			}
		}
	}

	public static void releaseConnection(Connection... conns) {
		for (Connection conn : conns) {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					// closing quietly
				}
			}
		}
	}

	/** Where the transaction is still open (bTrans true), rolls it back; restores auto-commit. */
	public static void endTransFinal(Connection conn, boolean bTrans) {
		if (conn == null) {
			return;
		}
		try {
			if (bTrans) {
				conn.rollback();
			}
			conn.setAutoCommit(true);
		} catch (Exception e) {
			// ending quietly
		}
	}

	public static java.sql.Array sqlOverLongCondition(String csv, Connection conn) throws java.sql.SQLException {
		return OraDbTool.newInstance().sqlOverLongCondition(csv, conn);
	}
}
