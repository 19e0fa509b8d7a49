package com.brabelor.uco.workflow.support.wf.bpm.service.listener;

import java.util.Map;

/** The task a task listener is notified of. */
public interface YSSDelegateTask extends IDelegateTask {

	String getName();

	String getEventName();

	String getProcessInstanceId();

	String getProcessDefinitionId();

	String getTaskDefinitionKey();

	void setTaskDefinitionKey(String taskDefinitionKey);

	void setAssignee(String assignee);

	Map<String, Object> getVariables();
}
