/*
 * REST controller that forwards a publish request unchanged to the IThirdpartyProducer service
 * from getService(). Validation and sending happen in that service, and its MQClientException
 * propagates out.
 */
package com.brabelor.fast.mq.support.thirdparty.controller.impl;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IThirdpartyProducer;
import com.brabelor.fast.mq.support.api.controller.IThirdpartyProducerController;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyProducerReqInfo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class ThirdpartyProducerControllerImpl extends AbstractBaseController<IThirdpartyProducer> implements IThirdpartyProducerController {
    @Override
    public void produceMsg(ThirdpartyProducerReqInfo req) throws MQClientException {
        this.getService().produceMsg(req);
    }
}
