package com.brabelor.fast.monitor.admin.service.impl;

import com.brabelor.fast.monitor.admin.service.IFastMonitorAdmin;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

/**
 * YFast Monitor Admin Service Implementation
 */
public class FastMonitorAdminImpl extends ServiceBus implements IFastMonitorAdmin {

}
