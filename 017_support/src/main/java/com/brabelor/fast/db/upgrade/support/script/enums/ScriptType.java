package com.brabelor.fast.db.upgrade.support.script.enums;

public enum ScriptType {
	STRUCTURE(0), DATA(1);
	int value;

	ScriptType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Prints the code stored in N_TYPE, so STRUCTURE shows as 0 and DATA as 1.
	 */
	@Override
	public String toString() {
		return Integer.toString(value);
	}
}
