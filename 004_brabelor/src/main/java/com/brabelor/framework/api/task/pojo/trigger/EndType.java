package com.brabelor.framework.api.task.pojo.trigger;

/** Stored as its value (an int column); valueOf(int) reads it back. */
public enum EndType {
	COUNT(0),
	DATE(1);

	private final int value;

	private EndType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	public static EndType valueOf(int value) {
		for (EndType v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		throw new IllegalArgumentException("EndType " + value);
	}
}
