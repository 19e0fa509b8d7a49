package com.brabelor.framework.service;

import java.util.List;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceExtMap;

/**
 * Offers a bundle's services for remote calls. On a single node there is no one to call them
 * remotely: the services stay local and the offer is logged.
 */
public class PlatformServiceProxy {

	private static final Logger LOG = LogManager.getLogger(PlatformServiceProxy.class);

	public void registerRemoteService(List<ServiceExtMap> services) throws YssException {
		for (ServiceExtMap sm : services) {
			LOG.info("remote service {} -> {} ({})", sm.getInterfaceName(), sm.getId(), sm.getAppCode());
		}
	}
}
