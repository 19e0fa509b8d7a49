package com.brabelor.uco.workflow.support.task.workflow.service;

/** The automation instances as the workflow engine records them. */
public interface IAutoInstService {

	void updateAutomaticInstanceId(String uuid, String procInstId);

	boolean checkAutomaticInstanceDateOld(String uuid);

	void sendAutoExceptionMsg(String procInstId, String errMsg);

	void updateAutoSchedulerMachine(String procInstId);
}
