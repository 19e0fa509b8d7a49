/*
 * A singleton that listens on the local-data-service exit topic. Each message body is a JSON array
 * of client UUID strings, and the stored query parameters of each client are deleted through
 * IQueryParamService. The instance is built when the class is first initialized, and building it
 * registers the listener, so the subscription begins then. close stops the push consumer.
 */
package com.brabelor.fast.task.client.automatic.msgpush.consumer;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.msgpush.service.IQueryParamService;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.List;

/**
 * 数据服务退出消费者
 *
 */
public class LocalDataServiceExitConsumer {
	/**
	 * The constructor runs during static initialization, so a registration failure surfaces the
	 * first time the class is used.
	 */
	private static LocalDataServiceExitConsumer instance = new LocalDataServiceExitConsumer();
	
	protected static Logger logger = LogManager.getLogger(LocalDataServiceExitConsumer.class);

	private DefaultMQPushConsumer defaultMQPushConsumer;
	
	private LocalDataServiceExitConsumer() {
		IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
		ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.LOCALDATASERVICE_EXIT_TOPIC, new YssMsgListener() {
			@Override
			public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {
				try {
					// Only the first message in the delivered list is decoded.
					String strMessage = new String(msgs.get(0).getBody(), "UTF-8");
					// A body such as ["a","b"] yields two ids, and each is passed in turn to
					// deleteQueryParamByClientUuid.
					List<String> clientUuesList = JsonUtil.toList(strMessage, String.class);
					if (clientUuesList != null && !clientUuesList.isEmpty()) {
						IQueryParamService queryParamService = null;
						try {
							// Lookup failures are swallowed here. A missing service then leads to
							// the early success return below, without deleting anything.
							queryParamService = YssServiceFactory.getInstance().createService(IQueryParamService.class);
						} catch (Exception e) {

						}
						if (queryParamService == null) {
							return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
						}
						// If one deletion throws, the loop stops, the outer catch logs the error,
						// and the remaining ids are not processed.
						for (String clientUuid : clientUuesList) {
							queryParamService.deleteQueryParamByClientUuid(clientUuid);
						}
					}
				} catch (Exception e) {
					logger.log("LocalDataServiceExitConsumer消息出错，原因是：{}", e);
				}
				// The message is acknowledged whatever happened, so a failed deletion is not
				// retried through redelivery.
				return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			}
		});
		try {
			// The wrapped MQClientException propagates out of the static initializer.
			defaultMQPushConsumer = consumer.consumeQueueMsg(consumerReqInfo);
		} catch (MQClientException e) {
			throw new YssRuntimeException(e);
		}
	}
	
	
	/**
	 * 关闭消费者
	 */
	public void close(){
		try {
			defaultMQPushConsumer.shutdown();
		} catch (Exception ex) {
			logger.log("关闭消费者出错。", ex);
		}
	}
	
	public static LocalDataServiceExitConsumer getInstance() {
		return instance;
	}
}
