/*
 * One call that yields a MicroServiceConfig; RestfulConfigServiceImpl builds it from runtime
 * properties.
 */
package com.brabelor.framework.api.restful;

import com.brabelor.framework.api.restful.config.MicroServiceConfig;

/** The micro-service settings. */
public interface IRestfulConfigService {

	MicroServiceConfig getConfig();
}
