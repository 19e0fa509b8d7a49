package com.brabelor.fast.db.upgrade.support.script.enums;

/**
 * Execution state of a statement or an upgrade run, stored as N_STATE.
 */
public enum SqlExeStatus {
	UNEXE(0), EXE_FAIL(1), EXE_SUCCESS(2), EXE_ING(3), EXE_WARN(4);
	int value;

	SqlExeStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
