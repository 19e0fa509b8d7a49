package com.brabelor.fast.runtime.support.resource.source.tool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * The Oracle data types (USER_TAB_COLS.DATA_TYPE) of exported columns: how a value is read as text
 * for the data file and bound again on import. Dates travel as yyyy-MM-dd HH:mm:ss[.f].
 */
public enum ColumnType {
	VARCHAR2, NVARCHAR2, CHAR, NCHAR, CLOB, NCLOB,
	NUMBER {
		@Override
		public void setColValue(PreparedStatement pstmt, int index, String value) throws SQLException {
			if (value == null || value.length() == 0) {
				pstmt.setNull(index, Types.NUMERIC);
			} else {
				pstmt.setBigDecimal(index, new java.math.BigDecimal(value));
			}
		}
	},
	FLOAT {
		@Override
		public void setColValue(PreparedStatement pstmt, int index, String value) throws SQLException {
			NUMBER.setColValue(pstmt, index, value);
		}
	},
	DATE {
		@Override
		public String getColValue(ResultSet rs, String colName) throws SQLException {
			Timestamp value = rs.getTimestamp(colName);
			return value == null ? null : value.toString();
		}

		@Override
		public void setColValue(PreparedStatement pstmt, int index, String value) throws SQLException {
			if (value == null || value.length() == 0) {
				pstmt.setNull(index, Types.TIMESTAMP);
			} else {
				pstmt.setTimestamp(index, Timestamp.valueOf(value));
			}
		}
	};

	/** The column's value of the current row as text (null for NULL). */
	public String getColValue(ResultSet rs, String colName) throws SQLException {
		return rs.getString(colName);
	}

	/** Binds the text value to the parameter. */
	public void setColValue(PreparedStatement pstmt, int index, String value) throws SQLException {
		pstmt.setString(index, value);
	}
}
