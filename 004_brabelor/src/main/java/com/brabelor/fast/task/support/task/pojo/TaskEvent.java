package com.brabelor.fast.task.support.task.pojo;

/** Events that start the tasks linked to them (code as stored with a plan's task events, display name). */
public enum TaskEvent {
	PLAN_DONE_EVENT("PLAN_DONE_EVENT", "方案执行完成"),
	NET_VALUE_OF_CONFIRMATION("NET_VALUE_OF_CONFIRMATION", "净值确认"),
	ANALYSIS_DONE_EVENT("ANALYSIS_DONE_EVENT", "分析完成");

	private final String code;
	private final String name;

	private TaskEvent(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
