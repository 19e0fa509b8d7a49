/*
 * Serves FinPortMap data over POST with JSON bodies: a lookup from fin codes to string lists, a
 * full read and a bulk save of rows, and a tree read that returns TaskDynamicData. The base
 * interface is typed on FinPortMap and IAutomaticFinPortService.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.FinPortMap;
import com.brabelor.fast.task.support.automatic.service.IAutomaticFinPortService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticFinPortService, served by AutomaticFinPortServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.gloabparam.service.impl.AutomaticFinPortService", interfaceClass = IAutomaticFinPortService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticFinPortService")
public interface IAutomaticFinPortServiceController extends IBaseServiceBusController<FinPortMap, IAutomaticFinPortService> {

	/**
	 * The JSON array body becomes finCodeList. The reply is a JSON object whose keys each map to
	 * an array of strings.
	 */
	@POST
	@Path("/queryFinPortMapByFinCodeList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<String>> queryFinPortMapByFinCodeList(List<String> finCodeList);

	/**
	 * There is no entity parameter, so a request body is not bound. The JSON Consumes only limits
	 * which content type is accepted.
	 */
	@POST
	@Path("/queryAllData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<FinPortMap> queryAllData();

	/**
	 * All rows arrive as one JSON array body, and the outcome comes back as a String.
	 */
	@POST
	@Path("/saveData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveData(List<FinPortMap> dataList);

	/**
	 * Takes no input and returns the tree nodes as a list of TaskDynamicData.
	 */
	@POST
	@Path("/queryFinTempTreeData")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskDynamicData> queryFinTempTreeData();
}
