package com.brabelor.fast.monitor.admin.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/**
 * YFast Monitor Admin Service
 */
public interface IFastMonitorAdmin extends IServiceBus {

}
