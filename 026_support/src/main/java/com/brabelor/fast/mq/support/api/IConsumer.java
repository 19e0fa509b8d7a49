/*
 * Consumer service contract: start a push consumer from a request, for either broadcast or
 * queue-style delivery, and later pass that returned consumer back to shutdown to stop it.
 */
package com.brabelor.fast.mq.support.api;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IConsumer {

	DefaultMQPushConsumer consumeBroadCastMsg(ConsumerReqInfo consumerInfo) throws MQClientException;
	
	DefaultMQPushConsumer consumeQueueMsg(ConsumerReqInfo consumerInfo) throws MQClientException;

	void shutdown(DefaultMQPushConsumer consumer);
}
