/*
 * REST controller that passes both consume requests unchanged to the IThirdpartyConsumer service
 * returned by AbstractBaseController.getService(). Validation, the choice of broker and the
 * message model all happen in that service. Any MQClientException it throws propagates to the
 * caller.
 */
package com.brabelor.fast.mq.support.thirdparty.controller.impl;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IThirdpartyConsumer;
import com.brabelor.fast.mq.support.api.controller.IThirdpartyConsumerController;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyConsumerReqInfo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class ThirdpartyConsumerControllerImpl extends AbstractBaseController<IThirdpartyConsumer> implements IThirdpartyConsumerController {

    @Override
    public void consumeBroadCastMsg(ThirdpartyConsumerReqInfo req) throws MQClientException {
        this.getService().consumeBroadCastMsg(req);
    }

    @Override
    public void consumeQueueMsg(ThirdpartyConsumerReqInfo req) throws MQClientException {
        this.getService().consumeQueueMsg(req);
    }

}
