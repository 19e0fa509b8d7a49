/*
 * On task completion, hands the task to DepandOtherProcessTaskHandle to trigger the tasks
 * depending on it. It then clears its early-warning flag, keyed by process instance id and task
 * definition key. Execution events are ignored.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.task.automatic.schedule.DepandOtherProcessTaskHandle;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;

/**
 * 普通的完成监听器
 * 
 *
 */
public class Automatic4NormalUserTaskCompleteListener implements YssCustomListener {

	@Override
	public void notify(YSSDelegateExecution execution) throws Exception {
	}

	@Override
	public void notify(YSSDelegateTask delegateTask) {
		//任务完成触发所有依赖该任务的任务
		DepandOtherProcessTaskHandle depandHandle = new DepandOtherProcessTaskHandle();
		// There is no try block, so if triggering throws, the warning flag is not cleared.
		depandHandle.taskCompleteTriggerAllDependTask(delegateTask);
		//删除到报警缓存队列中的内容
		AutomaticTaskEarlyWarningUtil.deleteWarningFlag(delegateTask.getProcessInstanceId(),
				delegateTask.getTaskDefinitionKey());

	}
}
