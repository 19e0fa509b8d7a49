/*
 * Consumer contract for third-party requests, with broadcast and queue variants; unlike IConsumer,
 * both return nothing, so callers get no consumer handle back.
 */
package com.brabelor.fast.mq.support.api;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyConsumerReqInfo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IThirdpartyConsumer {

	void consumeBroadCastMsg(ThirdpartyConsumerReqInfo thirdpartyConsumerReqInfo) throws MQClientException;

	void consumeQueueMsg(ThirdpartyConsumerReqInfo thirdpartyConsumerReqInfo) throws MQClientException;

}
