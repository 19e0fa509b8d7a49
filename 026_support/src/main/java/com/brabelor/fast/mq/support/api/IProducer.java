/*
 * Producer service contract: start a producer for a request, send one or several messages
 * described by a request and get RocketMQ's SendResult back, and shut a started producer down.
 */
package com.brabelor.fast.mq.support.api;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendResult;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IProducer {

	 SendResult produceMsg(ProducerReqInfo pRequestInfo) throws MQClientException ;
	
	 DefaultMQProducer start(ProducerReqInfo pRequestInfo) throws MQClientException;

	 void shutdown (DefaultMQProducer producer);

	SendResult produceMultiMsg(ProducerReqInfo pRequest) throws MQClientException;

}
