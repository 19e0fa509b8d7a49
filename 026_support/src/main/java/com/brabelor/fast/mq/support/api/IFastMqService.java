/*
 * Service-bus interface that reports the configured name-server address and the use-fast-mq
 * setting, both as strings.
 */
package com.brabelor.fast.mq.support.api;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IFastMqService extends IServiceBus {

	String getFastMqNamesrvAddress();

	String getUseFastMq();

}
