/*
 * Builds a MicroServiceConfig whose shell flag comes from a runtime property; every other setting
 * keeps the config's own fixed answers.
 */
package com.brabelor.framework.api.restful;

import com.brabelor.framework.api.restful.config.MicroServiceConfig;
import com.brabelor.framework.api.util.file.PropertiesUtil;

/** The micro-service settings of runtime.properties (microservice.shell, default false). */
public class RestfulConfigServiceImpl implements IRestfulConfigService {

	public MicroServiceConfig getConfig() {
		MicroServiceConfig config = new MicroServiceConfig();
		// Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or "1" read
		// as false.
		config.setShell(Boolean.parseBoolean(PropertiesUtil.getRuntimeProperty("microservice.shell", "false")));
		return config;
	}
}
