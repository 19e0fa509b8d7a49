package com.brabelor.fast.db.migration.support.api;

/** The operators a column condition of a clean-up rule may use, with their SQL text. */
public enum OraConditionOpertaor {

	EQUALS("="), NOT_EQUALS("<>"), GE(">="), GT(">"), LT("<"), LE("<="), BETWEEN("BETWEEN"), IN("IN");

	private final String value;

	OraConditionOpertaor(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
