package com.brabelor.framework.api.restful;

import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.restful.base.RestfulInstanceInfo;

/** Takes the REST routing table (the instances of each service) that the service centre pushes. */
public interface IRestfulRouteListenerService {

	void updateResfulRouteInfo(Map<String, List<RestfulInstanceInfo>> restfulInstanceInfo);
}
