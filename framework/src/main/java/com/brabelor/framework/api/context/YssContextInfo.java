package com.brabelor.framework.api.context;

import java.util.HashMap;

/** A node's context as it reports it (JSON): its entries by name. */
public class YssContextInfo extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public void setNodes(java.util.List<com.brabelor.framework.api.distributed.Node> nodes) {
		put("nodes", nodes);
	}

	public void setApps(java.util.List<com.brabelor.framework.api.common.co.Application> apps) {
		put("apps", apps);
	}

	public void setServices(java.util.Map<String, java.util.List<com.brabelor.framework.api.service.ServiceMapContextInfo>> services) {
		put("services", services);
	}
}
