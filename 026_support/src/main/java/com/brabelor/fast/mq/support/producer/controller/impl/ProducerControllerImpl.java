/*
 * Controller layer over IProducer: every method forwards to the service from getService() and
 * returns its result as is. The test code uses these in the order start, then produceMultiMsg,
 * then shutdown with the same DefaultMQProducer. Before produceMultiMsg it stores the started
 * producer in the ProducerReqInfo.
 */
package com.brabelor.fast.mq.support.producer.controller.impl;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.api.controller.IProducerController;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendResult;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class ProducerControllerImpl extends AbstractBaseController<IProducer> implements IProducerController {

	@Override
	public SendResult produceMsg(ProducerReqInfo req) throws MQClientException {
		return this.getService().produceMsg(req);
	}

	@Override
	public DefaultMQProducer start(ProducerReqInfo req) throws MQClientException {
		return this.getService().start(req);
	}

	@Override
	public void shutdown(DefaultMQProducer producer) {
		this.getService().shutdown(producer);
	}

	@Override
	public SendResult produceMultiMsg(ProducerReqInfo req) throws MQClientException {

 		return this.getService().produceMultiMsg(req);
	}


	
	
}
