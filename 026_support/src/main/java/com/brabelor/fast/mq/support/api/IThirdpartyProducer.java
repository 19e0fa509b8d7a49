/*
 * Single-operation contract for sending messages described by a third-party request; no send
 * result comes back to the caller.
 */
package com.brabelor.fast.mq.support.api;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyProducerReqInfo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IThirdpartyProducer {

	 void produceMsg(ThirdpartyProducerReqInfo thirdpartyProducerReqInfo) throws MQClientException;
	
}
