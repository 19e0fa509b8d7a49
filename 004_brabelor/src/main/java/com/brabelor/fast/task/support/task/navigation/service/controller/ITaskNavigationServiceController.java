/*
 * Declares two JSON POST operations of the navigation service for the service bus. The
 * @RestfulClient attributes give the service id, implementation class, interface and map id under
 * which these calls are resolved. The @Path("") root leaves each method's own @Path as its full
 * route.
 */
package com.brabelor.fast.task.support.task.navigation.service.controller;

import com.brabelor.fast.task.support.task.navigation.pojo.TaskMonitorTreeInfo;
import com.brabelor.fast.task.support.task.navigation.pojo.TaskNavigation;
import com.brabelor.fast.task.support.task.navigation.service.ITaskNavigationService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of ITaskNavigationService, served by TaskNavigationServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.task.navigation.service.impl.TaskNavigationService", interfaceClass = ITaskNavigationService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "ITaskNavigationService")
public interface ITaskNavigationServiceController extends IBaseServiceBusController<TaskNavigation, ITaskNavigationService> {

	@POST
	@Path("/queryNavByPlanCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	TaskNavigation queryNavByPlanCode(String planCode);

	/**
	 * Takes no request body and returns a flat list of TaskMonitorTreeInfo nodes.
	 */
	@POST
	@Path("/queryPlanAndProcInstTree")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskMonitorTreeInfo> queryPlanAndProcInstTree();
}
