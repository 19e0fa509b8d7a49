/*
 * Publishes task messages as JSON to the GZ_TASK_STATE topic through one TopicPublisher per
 * instance. If the constructor fails to create that publisher, the failure is only logged and
 * publisher stays null; send then creates it on demand.
 */
package com.brabelor.framework.task.job;

import com.brabelor.fast.task.support.task.pojo.TaskMessageInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.TopicPublisher;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicNames;

public class TaskPublisher {
	private TopicPublisher publisher = null;
	
	private static final Logger LOGGER = LogManager.getLogger(TaskPublisher.class);
	
	public TaskPublisher(){
		try {
			publisher = new TopicPublisher(TopicNames.GZ_TASK_STATE);
		} catch (MessageQueueException e) {
			LOGGER.error("创建方案事件触发主题生产者失败",e);
		}
	}
	
	public void send(TaskMessageInfo info){
		send(JsonUtil.toString(info));
	}
	
	public void send(String message) {
		// 发送失败时重建主题生产者并重试一次
		try {
			if (publisher == null) {
				publisher = new TopicPublisher(TopicNames.GZ_TASK_STATE);
			}
			publisher.send(message);
		} catch (MessageQueueException ex) {
			// If the retry also fails, both error messages are logged and nothing is thrown, so
			// callers never see a send failure.
			try {
				if (publisher != null) {
					publisher.close();
				}
				publisher = new TopicPublisher(TopicNames.GZ_TASK_STATE);
				publisher.send(message);
			} catch (Exception e) {
				Logger logger = LogManager.getLogger(this.getClass());
				logger.log("任务主题发送创建失败：" + ex.getMessage() + e.getMessage(),
						e);
			}

		}
	}
	
	/**
	 * publisher can still be null here after a failed creation, hence the check.
	 */
	public void close(){
		if (this.publisher != null) {
			this.publisher.close();
		}
	}
}
