/*
 * Keeps a registry of SSO client URLs, each mapped to the time in milliseconds of its latest
 * registration. Registering the same URL again only refreshes its timestamp, and queries return
 * the live concurrent map itself.
 */
package com.brabelor.fast.sso.server.core.service.impl;

import com.brabelor.fast.sso.server.core.service.ClientManager;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClientManagerImpl implements ClientManager {

	private static final Logger LOG = LogManager.getLogger(ClientManagerImpl.class);

	private Map<String, Long> clientUrl = new ConcurrentHashMap<String, Long>();

	@Override
	public void addClientUrl(String clientUrl) {
		LOG.log("sso客户端：[" + clientUrl + "] 接入");

		// put replaces any earlier entry, so the value is always the most recent registration
		// time.
		this.clientUrl.put(clientUrl, System.currentTimeMillis());
	}

	@Override
	public Map<String, Long> queryOnLineClient() {
		return clientUrl;
	}

}
