package com.brabelor.uco.workflow.support.wf.bpm.service.listener;

/** A listener that a process node names: called on the node's execution events and task events. */
public interface YssCustomListener {

	void notify(YSSDelegateExecution execution) throws Exception;

	void notify(YSSDelegateTask delegateTask);
}
