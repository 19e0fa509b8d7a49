/*
 * Runtime controller that hands incoming route tables to a route listener service and reads the
 * microservice configuration from a config service. Each instance builds its own listener and
 * config service when it is constructed, and each method passes straight through to one of them.
 */
package com.brabelor.fast.runtime.restful.controller;

import com.brabelor.fast.runtime.support.restful.controller.IRestRuntimeController;
import com.brabelor.framework.api.restful.IRestfulConfigService;
import com.brabelor.framework.api.restful.IRestfulRouteListenerService;
import com.brabelor.framework.api.restful.RestfulConfigServiceImpl;
import com.brabelor.framework.api.restful.base.RestfulInstanceInfo;
import com.brabelor.framework.api.restful.config.MicroServiceConfig;
import com.brabelor.framework.api.restful.impl.RestfulRouteListenerServiceImpl;

import java.util.List;
import java.util.Map;

public class RestfulRuntimeController implements IRestRuntimeController {

	private final IRestfulRouteListenerService restfulRouteListenerServiceImpl = new RestfulRouteListenerServiceImpl();

	private final IRestfulConfigService restfulConfigServiceImpl = new RestfulConfigServiceImpl();

	/**
	 * The map is forwarded unchanged, so the listener sees exactly what the caller built.
	 */
	public void updateRestfulRouteInfo(final Map<String, List<RestfulInstanceInfo>> restfulInstanceInfo) {
		restfulRouteListenerServiceImpl.updateResfulRouteInfo(restfulInstanceInfo);
	}


	public MicroServiceConfig getRestfulConfig() {
		return restfulConfigServiceImpl.getConfig();
	}

}
