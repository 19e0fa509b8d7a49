/*
 * Lists the kinds of trigger schedule, each with a fixed int code from 0 to 10.
 */
package com.brabelor.framework.api.task.pojo.trigger;

/** Stored as its value (an int column); valueOf(int) reads it back. */
public enum TriggerType {
	DAILY(0),
	WEEKLY(1),
	MONTHLY(2),
	QUARTERLY(3),
	YEAR(4),
	CYCLE(5),
	WEEKDAY(6),
	DayHour(7),
	Minute(8),
	Second(9),
	USE_PLAN_PORTS(10);

	private final int value;

	private TriggerType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/**
	 * Matches on the int code, not the ordinal: 7 returns DayHour, while 11 or -1 throws
	 * IllegalArgumentException.
	 */
	public static TriggerType valueOf(int value) {
		for (TriggerType v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		throw new IllegalArgumentException("TriggerType " + value);
	}
}
