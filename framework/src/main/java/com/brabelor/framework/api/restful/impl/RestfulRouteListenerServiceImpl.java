/*
 * Each update replaces the whole table: the shared map is cleared and then refilled from the
 * pushed map, so services missing from a push drop out.
 */
package com.brabelor.framework.api.restful.impl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.brabelor.framework.api.restful.IRestfulRouteListenerService;
import com.brabelor.framework.api.restful.base.RestfulInstanceInfo;

/** Keeps the latest REST routing table of this node: the instances of each service. */
public class RestfulRouteListenerServiceImpl implements IRestfulRouteListenerService {

	/**
	 * Static, so every instance of this class shares one table.
	 */
	private static final Map<String, List<RestfulInstanceInfo>> ROUTES = new ConcurrentHashMap<String, List<RestfulInstanceInfo>>();

	public void updateResfulRouteInfo(Map<String, List<RestfulInstanceInfo>> restfulInstanceInfo) {
		ROUTES.clear();
		// A null push leaves the table empty rather than failing.
		if (restfulInstanceInfo != null) {
			ROUTES.putAll(restfulInstanceInfo);
		}
	}
}
