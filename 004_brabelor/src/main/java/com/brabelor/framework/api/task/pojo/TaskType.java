/*
 * Values run from 0 to 28 in declaration order, so each value currently equals its ordinal.
 * value() is the stored form, though, and must stay unchanged if constants are reordered or
 * inserted.
 */
package com.brabelor.framework.api.task.pojo;

/** Stored as its value (an int column); valueOf(int) reads it back. */
public enum TaskType {
	SYSTEM(0),
	ARITIFICIAL(1),
	AUTOMATIC(2),
	AUTOMATIC_HINT(3),
	AUTOMATIC_TODO(4),
	AUTOMATIC_USER_TASK(5),
	NORMAL(6),
	NOTICE(7),
	FLOW(8),
	BACKEND(9),
	CHECK_FLOW(10),
	PREVIOUS(11),
	PRENORMAL(12),
	PRENOTICE(13),
	PREFLOW(14),
	PREBACKEND(15),
	PRE_CHECK_FLOW(16),
	FUTURE(17),
	FUNORMAL(18),
	FUNOTICE(19),
	FUFLOW(20),
	FUBACKEND(21),
	FU_CHECK_FLOW(22),
	ROOTPREVIOUS(23),
	ROOTFUTURE(24),
	ROOTNORMAL(25),
	ROOTNOTICE(26),
	ROOTBACKEND(27),
	POPUPMSG(28);

	private final int value;

	private TaskType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/**
	 * Scans values() linearly; an unknown number such as 29 or -1 throws IllegalArgumentException
	 * instead of returning null. This overload sits beside the compiler-provided valueOf(String).
	 */
	public static TaskType valueOf(int value) {
		for (TaskType v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		throw new IllegalArgumentException("TaskType " + value);
	}
}
