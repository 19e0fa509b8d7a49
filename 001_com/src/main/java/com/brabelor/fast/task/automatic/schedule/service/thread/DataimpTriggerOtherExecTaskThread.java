/*
 * Data-import trigger variant whose hooks do nothing: setParams adds no interfaces to params,
 * checkTaskCompleted reports the node complete at once, and no interface handling result is
 * recorded.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;

import java.util.List;
import java.util.Map;

public class DataimpTriggerOtherExecTaskThread extends DataimpTriggerExecTaskThread implements Runnable {

	public DataimpTriggerOtherExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params,
			String taskId,String taskInstId) {
		super(processInstance, params, taskId,taskInstId);
	}

	/**
	 * Returns true and leaves params exactly as it was, so no interface codes are added for this
	 * node.
	 */
	@Override
	protected boolean setParams(AutoProcessTask objAutoProcessTask, List<AutoMatchInterface> lstAutoMatchInterface,
			List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		return true;
	}

	@Override
	protected boolean checkTaskCompleted(List<AutoTaskConfigParam> lstAutoTaskConfigParam) {
		return true;
	}
	
	/**
	 * Records nothing for the given interfaces or result.
	 */
	@Override
	protected void updateInterfaceHandleResult(List<AutoMatchInterface> lstAutoMatchInterface,
			TaskExecuteResult taskResult) {
	}
	
}
