package com.brabelor.framework.api.mvc.dao.sql;

/** Physical names: the name enums override toString() with the table, column or sequence name. */
public class DBNameResolver {

	public String getColumnName(Enum<?> e) {
		return e.toString();
	}

	public String getTableName(Enum<?> e) {
		return e.toString();
	}

	/** A table's id sequence: SEQU_ and the table less T_ (T_T_TASK: SEQU_T_TASK), as GeneralDao names it. */
	public String getSequenceName(Enum<?> e) {
		String t = e.toString().toUpperCase();
		return "SEQU_" + (t.startsWith("T_") ? t.substring(2) : t);
	}

	public String getLogSequenceName(Enum<?> e) {
		return e.toString();
	}

	public String getLogTableName(Enum<?> e) {
		return e.toString();
	}
}
