package com.brabelor.framework.api.mvc.dao.sql;

/** Physical names: the name enums override toString() with the table, column or sequence name. */
public class DBNameResolver {

	public String getColumnName(Enum<?> e) {
		return e.toString();
	}

	public String getTableName(Enum<?> e) {
		return e.toString();
	}

	public String getSequenceName(Enum<?> e) {
		return e.toString();
	}

	public String getLogSequenceName(Enum<?> e) {
		return e.toString();
	}

	public String getLogTableName(Enum<?> e) {
		return e.toString();
	}
}
