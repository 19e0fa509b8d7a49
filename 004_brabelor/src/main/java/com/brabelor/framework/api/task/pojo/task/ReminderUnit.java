package com.brabelor.framework.api.task.pojo.task;

/** Unit of a reminder's lead time, stored as its letter: minutes, hours or days. */
public enum ReminderUnit {
	MINUTE("M"), HOUR("H"), DAY("D");

	private final String value;

	private ReminderUnit(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}

	public static ReminderUnit ValueOf(String value) {
		for (ReminderUnit unit : values()) {
			if (unit.value.equalsIgnoreCase(value)) {
				return unit;
			}
		}
		return DAY;
	}
}
