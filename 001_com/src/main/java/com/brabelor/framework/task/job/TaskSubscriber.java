/*
 * Subscribes the caller's TopicListener to the GZ_TASK_STATE topic in the constructor and shuts
 * the subscription down in close. If the message queue fails while subscribing, the failure
 * surfaces as a YssException that carries the queue's message.
 */
package com.brabelor.framework.task.job;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.msg.TopicSubscriber;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicListener;
import com.brabelor.framework.msg.mq.TopicNames;

/**
 * 任务主题订阅者: hands the messages of the task topic (GZ_TASK_STATE, fed by TaskPublisher) to
 * its listener.
 */
public class TaskSubscriber {

	private TopicSubscriber subscriber = null;

	/**
	 * The subscription is live once the constructor returns. Callers must call close to release
	 * it.
	 */
	public TaskSubscriber(TopicListener listener) throws YssException {
		try {
			subscriber = new TopicSubscriber(TopicNames.GZ_TASK_STATE);
			subscriber.setListener(listener);
		} catch (MessageQueueException e) {
			throw new YssException("订阅任务主题失败：" + e.getMessage(), e);
		}
	}

	public void close() {
		if (subscriber != null) {
			subscriber.shutdown();
		}
	}
}
