/*
 * Declares the JSON REST face of the business plan service. RestfulClient binds it to a service
 * implementation and map id. The base service bus operations for BizPlan are inherited, and this
 * interface adds one insert operation.
 */
package com.brabelor.fast.systemmanager.support.bizplan.controller;

import com.brabelor.fast.systemmanager.support.bizplan.pojo.BizPlan;
import com.brabelor.fast.systemmanager.support.bizplan.service.IBizPlanService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.bizplan.service.impl.BizPlanService", interfaceClass=IBizPlanService.class, productLine=ProductLine.FAST, serviceMapId="IBizPlanService", menuId="")
public interface IBizPlanController extends IBaseServiceBusController<BizPlan, IBizPlanService> {

	/**
	 * A POST to /insert that takes a plan in the request body and returns a string.
	 */
	@POST
	@Path("/insert")
	String insert(BizPlan pojo);
}
