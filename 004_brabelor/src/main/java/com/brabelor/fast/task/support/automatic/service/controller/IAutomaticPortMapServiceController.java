/*
 * Serves PortMap data over POST with JSON bodies: a lookup of the mapped port codes for one port
 * code, a full read of all rows, and a bulk save. The base interface is typed on PortMap and
 * IAutomaticPortMapService.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.PortMap;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortMapService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticPortMapService, served by AutomaticPortMapServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.gloabparam.service.impl.AutomaticPortMapService", interfaceClass = IAutomaticPortMapService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticPortMapService")
public interface IAutomaticPortMapServiceController extends IBaseServiceBusController<PortMap, IAutomaticPortMapService> {

	/**
	 * The port code is the raw body bound to a String, and the reply is a JSON array of strings.
	 */
	@POST
	@Path("/queryMapPortListByPortCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryMapPortListByPortCode(String portCode);

	/**
	 * Declares no entity parameter and returns every PortMap row.
	 */
	@POST
	@Path("/queryAllData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<PortMap> queryAllData();

	/**
	 * All rows arrive as one JSON array body, and the outcome is a String.
	 */
	@POST
	@Path("/saveData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveData(List<PortMap> dataList);
}
