/*
 * Answers the two fast-MQ settings, the name-server address and the use flag, by passing each call
 * straight to the service that the base controller supplies.
 */
package com.brabelor.fast.mq.support.impl.controller.impl;

import com.brabelor.fast.mq.support.api.IFastMqService;
import com.brabelor.fast.mq.support.api.controller.IFastMqController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class FastMqControllerImpl extends AbstractBaseController<IFastMqService> implements IFastMqController {

    @Override
    public String getFastMqNamesrvAddress() {
        return getService().getFastMqNamesrvAddress();
    }

    @Override
    public String getUseFastMq() {
        return getService().getUseFastMq();
    }
}
