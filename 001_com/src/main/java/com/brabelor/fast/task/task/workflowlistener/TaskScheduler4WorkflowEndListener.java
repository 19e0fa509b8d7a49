/*
 * Runs when a workflow execution ends and closes out the scheduled job that started it. The
 * execution's ExeOperCode variable is used to look up a running TaskScheduler in
 * TaskHolder.executeSchedulers. When one is found, the job's after() hook runs, a
 * scheduler-complete message goes to the message queue, and then a plan-done event is published
 * through TaskPublisher. Executions without a matching scheduler only produce the start and end
 * log lines, and task-level notifications are rejected.
 */
package com.brabelor.fast.task.task.workflowlistener;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.schedule.TaskScheduler;
import com.brabelor.fast.task.schedule.TaskSchedulerJob;
import com.brabelor.fast.task.support.task.pojo.TaskEvent;
import com.brabelor.fast.task.support.task.pojo.TaskMessageInfo;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.SchedulerCompleteMessage;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.task.job.TaskListener;
import com.brabelor.framework.task.job.TaskPublisher;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateExecution;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YSSDelegateTask;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.YssCustomListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.util.DateUtil;

public class TaskScheduler4WorkflowEndListener implements YssCustomListener {

	protected static Logger logger = LogManager.getLogger(TaskScheduler4WorkflowEndListener.class);

	@Override
	public void notify(YSSDelegateExecution execution) throws Exception {
		logger.log("流程结束监听器开始执行。");

		String exeOperCode = (String) execution.getVariable("ExeOperCode");
		if (TaskHolder.executeSchedulers.containsKey(exeOperCode)) {
			TaskScheduler ojbTaskScheduler = TaskHolder.executeSchedulers
					.get(exeOperCode);
			TaskSchedulerJob taskSchedulerJob = ojbTaskScheduler.getJob();

			// These steps run in this order. If the queue send fails, its RuntimeException leaves
			// notify, so the plan-done event is not published.
			taskSchedulerJob.after();
			
			//发送完成消息
			this.publishDispatchCompleteMessage(taskSchedulerJob);
			
			this.fireDependPlan(taskSchedulerJob.getJobDesc().getTaskDesc().getCode());

		}

		logger.log("流程结束监听器完成。");
	}

	private void fireDependPlan(String planCode){
		// 取得触发器
		TaskListener.getInstance();
		logger.log("方案：{} 执行完成，准备发送完成消息。",planCode);
		LoggingInfo logInfo = YssContextFactory.getInstance().getLogInfo();
		// 创建通知消息
		TaskMessageInfo info = new TaskMessageInfo();
		// 设定事件类型
		info.setEvent(TaskEvent.PLAN_DONE_EVENT);
		// The event carries today's date as yyyyMMdd, the plan code, and the user code from the
		// current logging context.
		Map<String, Object> params = new HashMap<String, Object>();
		// 设定参数信息(交易日：yyyyMMdd，方案代码)
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		params.put("exeDate", format.format(new Date()));
		params.put("planCode", planCode);
		params.put("userId", logInfo.getLoggingUserCode());
		info.setParams(params);
		// 消息发送器创建
		TaskPublisher publisher = new TaskPublisher();
		// 消息发送
		try {
			// The publisher is closed in finally, so it is released even when send throws.
			publisher.send(info);
		} finally {
			publisher.close();
		}
		logger.log("方案：{} 执行完成，发送完成消息结束。",planCode);
	}
	
	private void publishDispatchCompleteMessage(TaskSchedulerJob taskSchedulerJob){
		IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
		ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.SCHEDULER_COMPLETE);
		SchedulerCompleteMessage schedulerCompleteMessage = new SchedulerCompleteMessage();
		String planCode = taskSchedulerJob.getJobDesc().getTaskDesc().getCode();
		schedulerCompleteMessage.getParams().put("planCode",planCode);
		schedulerCompleteMessage.getParams().put(
	            "executeDate", DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
		schedulerCompleteMessage.getParams().put("executeId", taskSchedulerJob.getJobDesc().getExeOperCode());
		String resultCode = "000000";
		// Plan code FSDZDZ, matched ignoring case, reports result 000001, and every other plan
		// reports 000000.
		if("FSDZDZ".equalsIgnoreCase(planCode)){
			
		    resultCode = "000001";
		}
		schedulerCompleteMessage.getParams().put("result", resultCode);
		schedulerCompleteMessage.getParams().put("portCode", taskSchedulerJob.getJobDesc().getPortCodes());

		// The whole message is serialized to JSON and sent as the only entry of a one-element
		// list.
		String message = JsonUtil.toString(schedulerCompleteMessage);

		List<String> msgList = new ArrayList<String>();
		msgList.add(message);

		producerReqInfo.setMsgs(msgList);
		try {
			producer.produceMsg(producerReqInfo);

			logger.log("调度器：{} 发送方案执行完成主题成功", TaskHolder.SCHEDULED_ID);

		} catch (MQClientException e) {

			// A send failure is logged and rethrown as an unchecked exception, which stops the
			// rest of the end listener.
			logger.log("调度器：{} 发送方案执行完成主题失败，原因是：", TaskHolder.SCHEDULED_ID,e);
			throw new RuntimeException(e);

		}
	}

	@Override
	public void notify(YSSDelegateTask delegateTask) {

		// Only execution-level notifications are handled, and task-level ones always throw.
		throw new UnsupportedOperationException();
	}

}
