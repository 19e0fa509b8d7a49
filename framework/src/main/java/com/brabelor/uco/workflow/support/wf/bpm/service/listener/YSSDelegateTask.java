/*
 * Holds a task as a task listener receives it: plain fields that anyone may set, plus a variable
 * map. The engine's bridge fills a subclass from the engine's task, and a listener may build one
 * itself. Reading a variable goes only to this map and never back to the engine.
 */
package com.brabelor.uco.workflow.support.wf.bpm.service.listener;

import java.util.HashMap;
import java.util.Map;

/** The task a task listener is notified of: the engine fills it from its own task; a listener may make one for a process instance. */
public class YSSDelegateTask implements IDelegateTask {

	private String id;
	private String name;
	private String eventName;
	private String processInstanceId;
	private String processDefinitionId;
	private String taskDefinitionKey;
	private String assignee;
	/**
	 * Starts as an empty map, so getVariable and hasVariable work on a task whose variables were
	 * never set.
	 */
	private Map<String, Object> variables = new HashMap<String, Object>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public String getProcessDefinitionId() {
		return processDefinitionId;
	}

	public void setProcessDefinitionId(String processDefinitionId) {
		this.processDefinitionId = processDefinitionId;
	}

	public String getTaskDefinitionKey() {
		return taskDefinitionKey;
	}

	public void setTaskDefinitionKey(String taskDefinitionKey) {
		this.taskDefinitionKey = taskDefinitionKey;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	/**
	 * The given map is kept as it is rather than copied, so later changes to it show through this
	 * task.
	 */
	public void setVariables(Map<String, Object> variables) {
		this.variables = variables;
	}

	public Object getVariable(String name) {
		return variables.get(name);
	}

	/**
	 * Tells an absent name from one stored with a null value; getVariable answers null for both.
	 */
	public boolean hasVariable(String name) {
		return variables.containsKey(name);
	}
}
