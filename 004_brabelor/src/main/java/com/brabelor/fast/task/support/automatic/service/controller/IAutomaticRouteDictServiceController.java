/*
 * Declares three POST endpoints bound to IAutomaticRouteDictService through the RestfulClient
 * attributes and the IBaseController type argument. They exchange AutoRouteDict data as JSON, and
 * the empty class-level Path puts each path right under the mount root.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoRouteDict;
import com.brabelor.fast.task.support.automatic.service.IAutomaticRouteDictService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticRouteDictService, served by AutomaticRouteDictServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.routedict.service.impl.AutomaticRouteDictService", interfaceClass = IAutomaticRouteDictService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticRouteDictService")
public interface IAutomaticRouteDictServiceController extends IBaseController<IAutomaticRouteDictService> {

	/**
	 * The request body is bound whole to type.
	 */
	@POST
	@Path("/queryRouteDictListByDataType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoRouteDict> queryRouteDictListByDataType(String type);

	/**
	 * There are no inputs, so any body is ignored. The map returns as a JSON object whose values
	 * are arrays of AutoRouteDict.
	 */
	@POST
	@Path("/queryAllRouteDictList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<AutoRouteDict>> queryAllRouteDictList();

	/**
	 * The body must be a JSON array of strings, which is decoded into the ArrayList. An empty
	 * array yields an empty list.
	 */
	@POST
	@Path("/deleteByType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteByType(ArrayList<String> arrayList);
}
