/*
 * Supplies the service object that the monitor servlets pass to templates, answering null to both
 * of BaseService's hooks.
 */
package com.brabelor.fast.monitor.system.service;

import com.brabelor.fast.monitor.system.service.impl.ISystemMonitorService;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

public class SystemMonitorService extends BaseService implements
		ISystemMonitorService {

	@Override
	public Class<?> getPojoClass() {
		// No entity class is bound to this service.
		return null;
	}

	@Override
	public IServiceBus initService() {
		return null;
	}
	
}
