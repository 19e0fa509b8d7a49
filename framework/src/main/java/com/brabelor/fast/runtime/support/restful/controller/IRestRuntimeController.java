package com.brabelor.fast.runtime.support.restful.controller;

import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.restful.base.RestfulInstanceInfo;
import com.brabelor.framework.api.restful.config.MicroServiceConfig;

/** The runtime's REST routing: the pushed routing table and the micro-service settings. */
public interface IRestRuntimeController {

	void updateRestfulRouteInfo(Map<String, List<RestfulInstanceInfo>> restfulInstanceInfo);

	MicroServiceConfig getRestfulConfig();
}
