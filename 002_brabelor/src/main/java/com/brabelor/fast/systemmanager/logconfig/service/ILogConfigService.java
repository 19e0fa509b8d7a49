/*
 * Service interface for log configuration, exposed over REST through @RestfulSupported.
 */
package com.brabelor.fast.systemmanager.logconfig.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface ILogConfigService extends IServiceBus {

}
