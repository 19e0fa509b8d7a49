package com.brabelor.framework.db;

import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;

/** Binds a long IN-list as one collection parameter, for {@code IN (SELECT * FROM TABLE(?))}. */
public class OraDbTool {

	private static final OraDbTool INSTANCE = new OraDbTool();

	public static OraDbTool newInstance() {
		return INSTANCE;
	}

	/** The comma-separated values as one array. */
	public Array sqlOverLongCondition(String csv, Connection conn) throws SQLException {
		return sqlOverLongCondition(csv == null || csv.length() == 0 ? new String[0] : csv.split(","), conn);
	}

	public Array sqlOverLongCondition(String[] values, Connection conn) throws SQLException {
		return conn.createArrayOf("VARCHAR", values);
	}
}
