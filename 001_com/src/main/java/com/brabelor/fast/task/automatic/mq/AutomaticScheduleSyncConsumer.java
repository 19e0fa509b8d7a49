/*
 * Receives schedule-sync messages on the AUTOMATICTASK topic and applies them to the local
 * AutomaticSchedulerHolder. The singleton constructor registers an inner listener that runs on
 * eight consumer threads. The listener decodes the first message of each batch as UTF-8 JSON and
 * rebuilds the job as an AutoProcess when type is "1", or as a TaskObject otherwise. It then
 * dispatches on the action ADD, DEL or UPD. For processes, setTrigger first attaches holidays from
 * IFastHolidayService and a trigger built by convertTrigger, and only then is the job created.
 */
package com.brabelor.fast.task.automatic.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.automatic.AutomaticSubTopic;
import com.brabelor.fast.task.automatic.schedule.AutomaticSchedulerHolder;
import com.brabelor.fast.task.automatic.schedule.NormalTaskJob;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.ConvertTgr;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticScheduleSyncMessage;
import com.brabelor.fast.task.task.consumer.TaskExecuteResultConsumer;
import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 自动化与定时任务同步。
 */
public class AutomaticScheduleSyncConsumer extends BaseConsumer {
	/**
	 * Created when the class loads, which opens the subscription; the constructor turns a
	 * MQClientException into YssRuntimeException, so a failure there fails class initialization.
	 */
	private static AutomaticScheduleSyncConsumer instance = new AutomaticScheduleSyncConsumer();

	private AutomaticScheduleSyncConsumer() {
		IConsumer consumer = YssServiceFactory.getInstance()
				.createService(IConsumer.class);
		ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(
				TopicConstants.AUTOMATICTASK, new ConsumerCallbackListener());

		try {
			// Setting the minimum and maximum to the same value asks for a fixed count of eight
			// consuming threads.
			consumerReqInfo.setMaxConsumerThread(8);
			consumerReqInfo.setMinConsumerThread(8);
			// Filters on the tag that sendMessage in AutomaticMessageProductor sets.
			consumerReqInfo
					.setTag(AutomaticSubTopic.AutomaticScheduleSync.toString());
			defaultMQPushConsumer = consumer
					.consumeBroadCastMsg(consumerReqInfo);
		} catch (MQClientException e) {
			throw new YssRuntimeException(e);
		}

	}

	public static AutomaticScheduleSyncConsumer getInstance() {
		return instance;
	}

	class ConsumerCallbackListener implements YssMsgListener {
		public ConsumerCallbackListener() {

		}

		@Override
		public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs,
				ConsumeConcurrentlyContext context) {
			// Every return value of this method is CONSUME_SUCCESS, so empty, unreadable or
			// unparsable messages are acknowledged rather than retried; only thrown exceptions
			// leave the method otherwise.
			if (msgs == null || msgs.isEmpty()) {
				return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			}
			String taskExecResult = null;
			try {
				// Only the first message of the batch is read; any others in msgs are ignored.
				taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");
				LOGGER.log("定时器同步消费者收到消息：" + taskExecResult);
			} catch (UnsupportedEncodingException e) {
				LOGGER.log("自动化定时器同步消费者:{}接收消息出错，原因是{}",
						new Object[] { TaskHolder.SCHEDULED_ID, e.getMessage() });
			}

			// Also covers a decoding failure above, which leaves taskExecResult null.
			if (StringUtil.IsNullOrEmpty(taskExecResult)) {
				return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			}
			Map<String, Object> result = null;
			AutomaticScheduleSyncMessage resultMsg = null;
			try {
				result = JsonUtil.toMap(taskExecResult,
						String.class, Object.class);
			} catch (Exception e) {
				LOGGER.log("解析json失败", e);
				LOGGER.log("解析json失败.参数：SCHEDULED_ID={}，taskExecResult={}",
						new Object[] { TaskHolder.SCHEDULED_ID, taskExecResult });
				return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			}
			// The raw map is read first because the concrete class of jobObject depends on type:
			// "1" rebuilds an AutoProcess and anything else a TaskObject. The whole message is
			// then parsed again, and the typed job is put back into it.
			if ("1".equalsIgnoreCase(result.get("type").toString())) {
				AutoProcess objAutoProcess = JsonUtil.toBean(
						JsonUtil.toString(result.get("jobObject")),
						AutoProcess.class);
				resultMsg = JsonUtil.toBean(
						taskExecResult, AutomaticScheduleSyncMessage.class);
				resultMsg.setJobObject(objAutoProcess);
				handleMessge(resultMsg);
			} else {
				try {
					TaskObject objTaskObject = JsonUtil.toBean(
							JsonUtil.toString(result.get("jobObject")),
							TaskObject.class);
					objTaskObject.setScheduleTrigerStr(objTaskObject
							.getScheduleTrigerStr());
					resultMsg = JsonUtil
							.toBean(taskExecResult,
									AutomaticScheduleSyncMessage.class);
					resultMsg.setJobObject(objTaskObject);
				} catch (Exception e) {
					LOGGER.log("解析json失败", e);
					LOGGER.log("解析json失败.参数：SCHEDULED_ID={}，taskExecResult={}",
							new Object[] { TaskHolder.SCHEDULED_ID,
									taskExecResult });
					return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
				}
				handleNomTaskMessge(resultMsg);
			}

			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}

		private void handleNomTaskMessge(
				AutomaticScheduleSyncMessage resultMsg) {

			// Normal tasks are scheduled with a NormalTaskJob that wraps the TaskObject. UPD
			// removes the old scheduler by its unique code before creating the new one, so the two
			// never coexist. Any other action does nothing.
			if ("ADD".equals(resultMsg.getAction())) {
				AutomaticSchedulerHolder.getInstance().createJob(
						resultMsg.getJobObject(),
						new NormalTaskJob((TaskObject) resultMsg.getJobObject()));
			} else if ("DEL".equals(resultMsg.getAction())) {
				AutomaticSchedulerHolder.getInstance().removerScheduler(
						resultMsg.getJobObject().getUniqueCode());
			} else if ("UPD".equals(resultMsg.getAction())) {
				AutomaticSchedulerHolder.getInstance().removerScheduler(
						resultMsg.getJobObject().getUniqueCode());
				AutomaticSchedulerHolder.getInstance().createJob(
						resultMsg.getJobObject(),
						new NormalTaskJob((TaskObject) resultMsg.getJobObject()));
			}

		}

		private void handleMessge(AutomaticScheduleSyncMessage resultMsg) {
			if ("ADD".equals(resultMsg.getAction())) {
				// Processes get holidays and trigger rules from setTrigger before createJob, and
				// on UPD only after the old scheduler has been removed.
				setTrigger((AutoProcess) resultMsg.getJobObject());
				AutomaticSchedulerHolder.getInstance().createJob(
						resultMsg.getJobObject());
			} else if ("DEL".equals(resultMsg.getAction())) {
				AutomaticSchedulerHolder.getInstance().removerScheduler(
						resultMsg.getJobObject().getUniqueCode());
			} else if ("UPD".equals(resultMsg.getAction())) {
				AutomaticSchedulerHolder.getInstance().removerScheduler(
						resultMsg.getJobObject().getUniqueCode());
				setTrigger((AutoProcess) resultMsg.getJobObject());
				AutomaticSchedulerHolder.getInstance().createJob(
						resultMsg.getJobObject());
			}
		}

		private void setTrigger(AutoProcess autoProcess) {
			IFastHolidayService hdayService = null;
			// If the holiday service lookup fails, waits five seconds and tries once more. An
			// interrupt during the wait restores the interrupt flag and retries at once. A second
			// failure is only logged and leaves holidays unset.
			try {
				hdayService = YssServiceFactory.getInstance()
						.getSingletonService(IFastHolidayService.class);
			} catch (Exception e) {
				// 兼容在startup情况
				try {
					Thread.sleep(5 * 1000);
				} catch (Exception e1) {
					Thread.currentThread().interrupt();
				}
				try {
					hdayService = YssServiceFactory.getInstance()
							.getSingletonService(IFastHolidayService.class);
				} catch (Exception e2) {
					LOGGER.error("未设置节假日，请先启动IFastHolidayService服务"
							+ e2.getMessage());
				}
			}

			// set 节假日
			if (hdayService != null && autoProcess.getHdaycode() != null) {
				List<Date> holiday = hdayService.getHoidayByCode(autoProcess
						.getHdaycode());
				autoProcess.setHoliday(holiday);
			}

			String scheduleRule = autoProcess.getC_SCHEDULE_RULE();
			// A trigger is built only when msgTriggerFlag is "1" and a schedule rule exists;
			// otherwise triggerDesc stays as received. A conversion error becomes
			// YssRuntimeException and leaves consumeMessage, which on UPD happens after the old
			// scheduler was already removed.
			if ("1".equals(autoProcess.getMsgTriggerFlag())
					&& !StringUtil.IsNullOrEmpty(scheduleRule)) {
				// set 定时器规则
				TaskGroupPojo taskPojo = new TaskGroupPojo();
				taskPojo.set(scheduleRule);
				try {
					autoProcess.setTriggerDesc(convertTrigger(taskPojo,
							autoProcess));
				} catch (Exception e) {
					throw new YssRuntimeException(e);
				}
			}
		}
	}

	/**
	 * 设置任务执行规则
	 */
	private List<TriggerDesc> convertTrigger(TaskGroupPojo taskPojo, AutoProcess autoProcess)
			throws Exception {
		// Returns a one-element list: the rule converted by ConvertTgr, with the process id as
		// task description and IsRefBizEnd set to "Y".
		List<TriggerDesc> list = new ArrayList<TriggerDesc>();
		ConvertTgr cvtTgr = new ConvertTgr();
		TriggerDesc triDesc = cvtTgr.Convert(taskPojo);
		triDesc.setTaskDesc(autoProcess.getId());
		triDesc.setIsRefBizEnd("Y");
		list.add(triDesc);
		return list;
	}
	/**
	 * Static fields initialize in textual order, so this is assigned only after instance has been
	 * built; the constructor does no logging.
	 */
	private static final Logger LOGGER = LogManager
			.getLogger(TaskExecuteResultConsumer.class);
}
