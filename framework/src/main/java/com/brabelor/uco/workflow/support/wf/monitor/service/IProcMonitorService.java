package com.brabelor.uco.workflow.support.wf.monitor.service;

/** The workflow engine's view of running processes. */
public interface IProcMonitorService {

	/** "true" when the task node of that instance id has completed. */
	String taskNodeCompleted(String taskInstId);
}
