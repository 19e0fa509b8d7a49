/*
 * Publishes schedule-sync and process-complete messages to the AUTOMATICTASK topic over one
 * long-lived producer connection held by a singleton. The add, update and delete methods wrap a
 * job in a sync message with a type code and an action string, then hand it to sendMessage.
 * Completion builds its own message from a parameter map. Both send paths serialize to JSON, set a
 * tag, and on a client error rebuild the connection and retry once.
 */
package com.brabelor.fast.task.automatic.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.automatic.AutomaticSubTopic;
import com.brabelor.fast.task.support.automatic.IJobObject;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticCmpleteMessage;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticScheduleSyncMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AutomaticMessageProductor {

	private static final Logger LOGGER = LogManager
			.getLogger(AutomaticMessageProductor.class);
	/**
	 * Initialized before instance, because static fields initialize in textual order, so the
	 * constructor's call to resetDefaultMQProducer finds producer and LOGGER already set.
	 */
	private static IProducer producer = YssServiceFactory.getInstance().createService(
			IProducer.class);

	/**
	 * The one connection shared by every send; only resetDefaultMQProducer replaces it, under the
	 * instance lock.
	 */
	private DefaultMQProducer defaultMQProducer;

	private static AutomaticMessageProductor instance = new AutomaticMessageProductor();

	/**
	 * Opens the connection when the class loads, so the first send already has a producer; a
	 * failure here is only logged.
	 */
	private AutomaticMessageProductor() {
		resetDefaultMQProducer();

	}

	public static AutomaticMessageProductor getInstance() {
		return instance;
	}

	public void addScheduleByMessage(IJobObject jobObject) {
		AutomaticScheduleSyncMessage objScheduleSyncMessage = new AutomaticScheduleSyncMessage(
				jobObject);
		// Type 1 marks an AutoProcess and 2 any other job; the consumer reads type "1" as
		// AutoProcess and everything else as TaskObject.
		if (jobObject instanceof AutoProcess) {
			objScheduleSyncMessage.setType(1);
		} else {
			objScheduleSyncMessage.setType(2);
		}
		objScheduleSyncMessage.setAction("ADD");
		sendMessage(objScheduleSyncMessage);
	}

	/**
	 * Wraps a fresh AutoProcess that holds only the process code, for callers that have nothing
	 * but the code.
	 */
	public void deleteScheduleByMessage(String processCode) {
		AutoProcess autoProcess = new AutoProcess();
		autoProcess.setProcessCode(processCode);
		AutomaticScheduleSyncMessage objScheduleSyncMessage = new AutomaticScheduleSyncMessage(
				autoProcess);
		objScheduleSyncMessage.setAction("DEL");
		sendMessage(objScheduleSyncMessage);
	}

	public void deleteScheduleByMessage(IJobObject jobObject) {
		AutomaticScheduleSyncMessage objScheduleSyncMessage = new AutomaticScheduleSyncMessage(
				jobObject);
		if (jobObject instanceof AutoProcess) {
			objScheduleSyncMessage.setType(1);
		} else {
			objScheduleSyncMessage.setType(2);
		}
		objScheduleSyncMessage.setAction("DEL");
		sendMessage(objScheduleSyncMessage);
	}

	public void updateScheduleByMessage(IJobObject jobObject) {
		AutomaticScheduleSyncMessage objScheduleSyncMessage = new AutomaticScheduleSyncMessage(
				jobObject);
		if (jobObject instanceof AutoProcess) {
			objScheduleSyncMessage.setType(1);
		} else {
			objScheduleSyncMessage.setType(2);
		}
		// UPD makes the consumer remove the existing scheduler and then create it again from this
		// job.
		objScheduleSyncMessage.setAction("UPD");
		sendMessage(objScheduleSyncMessage);
	}

	public void stopScheduleByMessage() {

	}

	/**
	 * Each of the ProcessCode, Exec_Type and Date keys must map to a non-empty list, and only the
	 * first element of each is sent; a missing key or an empty list throws before anything is
	 * sent.
	 */
	public synchronized void completeScheduleByMessage(Map<String, List<String>> params) {
		ProducerReqInfo producerReqInfo = new ProducerReqInfo(
				TopicConstants.AUTOMATICTASK);
		// Tagged AutomaticProcessComplete rather than AutomaticScheduleSync, so the two kinds of
		// message on the same topic differ by tag.
		producerReqInfo
				.setTag(AutomaticSubTopic.AutomaticProcessComplete.toString());
		AutomaticCmpleteMessage objAutomaticCompleteMessage = new AutomaticCmpleteMessage();
		objAutomaticCompleteMessage.setProcessCode(params.get(
				ParamConstants.ProcessCode.toString()).get(0));
		objAutomaticCompleteMessage.setC_EXEC_TYPE(params.get(
				ParamConstants.Exec_Type.toString()).get(0));
		objAutomaticCompleteMessage.setDate(params.get(
				ParamConstants.Date.toString()).get(0));
		String message = JsonUtil.toString(objAutomaticCompleteMessage);
		List<String> msgList = new ArrayList<String>();
		msgList.add(message);
		producerReqInfo.setMsgs(msgList);
		producerReqInfo.setProducer(defaultMQProducer);
		try {
			producer.produceMultiMsg(producerReqInfo);
		} catch (MQClientException e) {
			LOGGER.log("自动化流程调度发送流程执行完成消息主题失败。参数：",
					new Object[] { objAutomaticCompleteMessage });
			// Rebuilds the connection and retries once; a second failure is logged and swallowed,
			// so the caller never sees a send error.
			resetDefaultMQProducer();
			producerReqInfo.setProducer(defaultMQProducer);
			try {
				producer.produceMultiMsg(producerReqInfo);
			} catch (MQClientException e1) {
				LOGGER.log("自动化流程调度发送流程执行完成消息主题失败。参数：",
						new Object[] { objAutomaticCompleteMessage });
				LOGGER.log("自动化流程调度发送流程执行完成消息主题失败。", e1);
			}
		}

	}

	/**
	 * 重新开启一个长连接
	 */
	private synchronized void resetDefaultMQProducer() {
		// Shuts down the old producer first, logging and ignoring any error from that, then starts
		// a new one on AUTOMATICTASK; if starting throws, it is only logged and the field keeps
		// its previous reference.
		try {
			if (defaultMQProducer != null) {
				try {
					defaultMQProducer.shutdown();
				} catch (Exception e) {
					LOGGER.log("关闭消息生产者长连接失败", e);
				}
			}
			defaultMQProducer = producer.start(new ProducerReqInfo(
					TopicConstants.AUTOMATICTASK));
		} catch (Exception e) {
			LOGGER.log("开启消息生产者长连接失败", e);
		}
	}

	/**
	 * Synchronized on the singleton like the other send and reset methods, so sends and reconnects
	 * never interleave; the nested reset call re-enters the same lock.
	 */
	private synchronized void sendMessage(
			AutomaticScheduleSyncMessage scheduleSyncMessage) {
		ProducerReqInfo producerReqInfo = new ProducerReqInfo(
				TopicConstants.AUTOMATICTASK);
		// The consumer in AutomaticScheduleSyncConsumer subscribes with this same tag.
		producerReqInfo
				.setTag(AutomaticSubTopic.AutomaticScheduleSync.toString());
		String message = JsonUtil.toString(scheduleSyncMessage);
		List<String> msgList = new ArrayList<String>();
		msgList.add(message);
		producerReqInfo.setMsgs(msgList);
		producerReqInfo.setProducer(defaultMQProducer);
		try {
			producer.produceMsg(producerReqInfo);
		} catch (MQClientException e) {
			LOGGER.log("自动化流程调度发送定时调度同步消息主题失败。参数：{}",
					new Object[] { scheduleSyncMessage });
			// Uses the same reconnect-and-retry-once pattern as the completion path; the retry
			// goes through produceMultiMsg with the one-message list.
			resetDefaultMQProducer();
			producerReqInfo.setProducer(defaultMQProducer);
			try {
				producer.produceMultiMsg(producerReqInfo);
			} catch (MQClientException e1) {
				LOGGER.log("自动化流程调度发送流程执行完成消息主题失败。参数：",
						new Object[] { scheduleSyncMessage });
				LOGGER.log("自动化流程调度发送流程执行完成消息主题失败。", e1);
			}
		}
	}

}
