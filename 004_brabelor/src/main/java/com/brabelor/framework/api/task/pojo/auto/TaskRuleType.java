/*
 * Lists the ten schedule rule kinds; each one's text is written in brackets before the rule JSON
 * by TaskGroupPojo.
 */
package com.brabelor.framework.api.task.pojo.auto;

public enum TaskRuleType {
	DayHour("DayHour"), Day("Day"), Week("Week"), Month("Month"), Quarter(
			"Quarter"), Year("Year"), Minute("Minute"), Second("Second"), Cycle(
			"Cycle"), Disposable("Disposable");

	private String v;

	private TaskRuleType(String v) {
		this.v = v;
	}

	/**
	 * This returns v, which equals the constant's name for every constant, so the bracketed
	 * prefixes match in both directions.
	 */
	public String toString() {
		return v.toString();
	}
}
