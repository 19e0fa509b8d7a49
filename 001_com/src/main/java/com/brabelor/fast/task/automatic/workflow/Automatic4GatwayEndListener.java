/*
 * Listens on gateway executions. The execution handler only logs a start line and a completion
 * line with the scheduler id, process instance id, execution id and event name, and the task
 * handler does nothing.
 */
package com.brabelor.fast.task.automatic.workflow;

import com.brabelor.fast.task.automatic.mq.AutoExceptionProducer;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;

/**
 * 网关后置监听
 * 
 *
 */
public class Automatic4GatwayEndListener implements YssCustomListener {

	private final Logger logger = LogManager.getLogger(Automatic4GatwayEndListener.class);

	@Override
	public void notify(YSSDelegateExecution execution) throws Exception {
		try {
			logger.log("网关前置监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【" + execution.getProcessInstanceId() + "】任务id【"
					+ execution.getId() + "】事件【" + execution.getEventName() + "】开始执行");

			logger.log("网关前置监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【" + execution.getProcessInstanceId() + "】任务id【"
					+ execution.getId() + "】事件【" + execution.getEventName() + "】执行完成");
		} catch (Exception e) {
			// If building or writing those log lines throws, the process instance id and message
			// go to AutoExceptionProducer and the failure is logged. The caught exception is not
			// rethrown, although notify declares throws Exception.
			AutoExceptionProducer.getInstance().sendMsg(execution.getProcessInstanceId(),
					"任务前置监听处理出错，[" + execution.getId() + "]，原因：" + e.getMessage());
			logger.log("网关前置监听调度器【" + TaskHolder.SCHEDULED_ID + "】流程实例id【" + execution.getProcessInstanceId() + "】任务id【"
					+ execution.getId() + "】事件【" + execution.getEventName() + "】执行失败");
			logger.log("执行网关前置监听器失败。", e);
		}

	}

	@Override
	public void notify(YSSDelegateTask delegateTask) {

	}
}
