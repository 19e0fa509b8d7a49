/*
 * Adds nothing beyond what IServiceBus already declares.
 */
package com.brabelor.fast.systemmanager.support.sysfun.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

public interface IRelevancyFunService extends IServiceBus {

}
