package com.brabelor.deploy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.deploy.pojo.FastDeployConfig;

/** Base of the deployment plug-ins: keeps the type's configuration; bundle codes map to themselves unless a plug-in says otherwise. */
public abstract class AbstractFastDeploy implements IFastDeploy {

	protected com.brabelor.framework.api.logger.Logger logger = com.brabelor.framework.api.logger.LogManager.getLogger(getClass());

	private FastDeployConfig config;

	public FastDeployConfig getConfig() {
		return config;
	}

	public void setConfig(FastDeployConfig config) {
		this.config = config;
	}

	public Map<String, String> getBizCodesByBundleCodes(List<String> bundleCodes) {
		Map<String, String> map = new HashMap<String, String>();
		for (String code : bundleCodes) {
			map.put(code, code);
		}
		return map;
	}
}
