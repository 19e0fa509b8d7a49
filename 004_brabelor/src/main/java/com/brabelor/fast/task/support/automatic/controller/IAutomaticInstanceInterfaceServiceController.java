/*
 * Publishes the instance interface service as four POST operations, all with JSON bodies. Like the
 * KJDP log controller, it extends the base controller typed on the service alone, with no entity
 * type argument.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.fast.task.support.automatic.service.IAutomaticInstanceInterfaceService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticInstanceInterfaceService, served by AutomaticInstanceInterfaceServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.interFace.service.impl.AutomaticInstanceInterfaceService", interfaceClass = IAutomaticInstanceInterfaceService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticInstanceInterfaceService")
public interface IAutomaticInstanceInterfaceServiceController extends IBaseController<IAutomaticInstanceInterfaceService> {

	/**
	 * Takes a list of AutoInstanceInterface records in the body and returns nothing.
	 */
	@POST
	@Path("/updateAutoInstanceInterfaceList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateAutoInstanceInterfaceList(List<AutoInstanceInterface> lstAutoInstanceInterface);

	/**
	 * Same list payload as updateAutoInstanceInterfaceList; the separate path routes the call to a
	 * different service method.
	 */
	@POST
	@Path("/updateAutoInstanceInterfaceListContainTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateAutoInstanceInterfaceListContainTaskInstId(List<AutoInstanceInterface> lstAutoInstanceInterface);

	/**
	 * The task instance id is the raw request body rather than a form field. The result maps
	 * integer keys to integer counts, and because JSON object keys are strings, clients receive
	 * those keys as text.
	 */
	@POST
	@Path("/queryIntStateCount")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<Integer,Integer> queryIntStateCount(String taskInstId);

	/**
	 * Takes a single record rather than a list, unlike the other two update paths.
	 */
	@POST
	@Path("/updateAutoInstanceInterfaceListByTimer")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateAutoInstanceInterfaceListByTimer(AutoInstanceInterface autoInstanceInterface);
}
