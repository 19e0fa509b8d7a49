/*
 * Declares the JSON REST face of the export plan service. RestfulClient binds it to a service
 * implementation and map id. The base service bus operations for ExportPlan are inherited, and
 * this interface adds one insert operation.
 */
package com.brabelor.fast.systemmanager.support.bizplan.controller;

import com.brabelor.fast.systemmanager.support.bizplan.pojo.ExportPlan;
import com.brabelor.fast.systemmanager.support.bizplan.service.IExportPlanService;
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
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.bizplan.service.impl.ExportPlanService", interfaceClass=IExportPlanService.class, productLine=ProductLine.FAST, serviceMapId="IExportPlanService", menuId="")
public interface IExportPlanController extends IBaseServiceBusController<ExportPlan, IExportPlanService> {

	/**
	 * A POST to /insert that takes an export plan in the request body and returns a string.
	 */
	@POST
	@Path("/insert")
	String insert(ExportPlan pojo);
}
