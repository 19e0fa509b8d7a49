package com.brabelor.fast.task.support.task.pojo;

/** How a task event chooses its ports: the plan's own ports, or the ports the event names. */
public enum TaskEventTriggerType {
	USE_PLAN_PORTS("USE_PLAN_PORTS"),
	USE_SPEC_PORTS("USE_SPEC_PORTS");

	private final String code;

	private TaskEventTriggerType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
