package com.brabelor.uco.workflow.support.wf.bpm.service.listener;

import java.util.Map;
import java.util.Set;

/** The execution an execution listener is notified of. */
public interface YSSDelegateExecution {

	String getId();

	String getEventName();

	String getProcessInstanceId();

	Object getVariable(String name);

	Set<String> getVariableNames();

	Map<String, Object> getVariables();

	void removeVariable(String name);
}
