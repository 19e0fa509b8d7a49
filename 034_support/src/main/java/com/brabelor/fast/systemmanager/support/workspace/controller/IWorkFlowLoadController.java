/*
 * Declares POST endpoints for workflow items of type BEN_WOKR_FLOW. One returns the workspace data
 * as a string; the other takes a list of items to update and returns a string.
 */
package com.brabelor.fast.systemmanager.support.workspace.controller;

import com.brabelor.fast.systemmanager.support.workspace.pojo.BEN_WOKR_FLOW;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkFlowLoadService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.workspace.service.impl.WorkFlowLoadService", interfaceClass=IWorkFlowLoadService.class, productLine=ProductLine.FAST, serviceMapId="IWorkFlowLoadService", menuId="")
public interface IWorkFlowLoadController extends IBaseServiceBusController<BEN_WOKR_FLOW, IWorkFlowLoadService> {

	/**
	 * Takes no argument, and the data comes back as one string rather than as typed objects.
	 */
	@POST
	@Path("/getWorkSpaceData")
	String getWorkSpaceData() throws Exception;

	/**
	 * Both methods may throw any checked exception.
	 */
	@POST
	@Path("/upDateList")
	String upDateList(List<BEN_WOKR_FLOW> alPojo) throws Exception;
}
