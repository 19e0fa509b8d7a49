package com.brabelor.uco.workflow.support.wf.bpm.service.listener;

/** A task of a running process instance, as a listener sees it. */
public interface IDelegateTask {

	String getId();

	Object getVariable(String name);

	boolean hasVariable(String name);
}
