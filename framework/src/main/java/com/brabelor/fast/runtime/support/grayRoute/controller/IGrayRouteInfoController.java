/*
 * Publishes IGrayRouteInfoService.saveGrayInfo as one POST endpoint of osgi-fast. It takes the
 * GrayRouteParam as the JSON body.
 */
package com.brabelor.fast.runtime.support.grayRoute.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.fast.runtime.support.grayRoute.IGrayRouteInfoService;
import com.brabelor.framework.api.distributed.GrayRouteParam;
import com.brabelor.framework.api.restful.annotations.RestfulClient;

/** REST face of IGrayRouteInfoService (GrayRouteInfoServiceImpl). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.runtime.grayRoute.service.GrayRouteInfoServiceImpl", interfaceClass = IGrayRouteInfoService.class, serviceMapId = "IGrayRouteInfoService")
public interface IGrayRouteInfoController {
	/**
	 * It returns void, so the caller gets no body back to confirm the save.
	 */
	@POST
	@Path("/saveGrayInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void saveGrayInfo(GrayRouteParam routeParam);
}
