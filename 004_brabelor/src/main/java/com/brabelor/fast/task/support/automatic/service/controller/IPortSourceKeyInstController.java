/*
 * Declares JAX-RS POST routes that add, query and delete PortSourceKeyInst records under an empty
 * root path. Every route binds its whole JSON body to its one parameter, either a list or a single
 * String. The interface extends IBaseServiceBusController with PortSourceKeyInst as its entity
 * type.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyInst;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyInstService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IPortSourceKeyInstService, served by PortSourceKeyInstControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.service.impl.PortSourceKeyInstService", interfaceClass = IPortSourceKeyInstService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IPortSourceKeyInstService")
public interface IPortSourceKeyInstController extends IBaseServiceBusController<PortSourceKeyInst, IPortSourceKeyInstService> {

	/**
	 * Takes a JSON array of PortSourceKeyInst records and returns the outcome as a String.
	 */
	@POST
	@Path("/addSourceKeyInstInfo")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String addSourceKeyInstInfo(List<PortSourceKeyInst> instInfoList);

	/**
	 * The array elements are read as PortSourceKeyStatus, not PortSourceKeyInst, so callers send
	 * status-shaped objects.
	 */
	@POST
	@Path("/deleteBySourceKey")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteBySourceKey(List<PortSourceKeyStatus> sourKeyList);

	/**
	 * The sourceKey is the whole JSON body, and the matching records come back as an array.
	 */
	@POST
	@Path("/queryBySourceKey")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<PortSourceKeyInst> queryBySourceKey(String sourceKey);

	/**
	 * The ids are sent as a JSON array of strings. The method is void, so success is an empty 204
	 * reply, unlike the String-returning /deleteByIds of the status controller.
	 */
	@POST
	@Path("/deleteByIds")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteByIds(List<String> ids);
}
