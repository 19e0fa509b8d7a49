/*
 * Page service with no entity type and no service bus of its own: both overrides return null.
 */
package com.brabelor.fast.monitor.business.service.impl;

import com.brabelor.fast.monitor.business.service.IBusinessMonitorService;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

/**
 * 业务监控(大盘)页面服务：页面数据由 BusinessMonitorServlet 组装，无实体与服务总线
 */
public class BusinessMonitorService extends BaseService implements IBusinessMonitorService {

	@Override
	public Class<?> getPojoClass() {
		// null means no pojo class is bound to this service.
		return null;
	}

	@Override
	public IServiceBus initService() {
		return null;
	}
}
