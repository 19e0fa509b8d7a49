/*
 * Publishes the links between virtual directories and portfolio codes as POST endpoints with JSON
 * bodies. @RestfulClient binds them to the named service implementation, and the base interface
 * adds its endpoints for PathPortRela.
 */
package com.brabelor.fast.document.support.config.controller;

import com.brabelor.fast.document.support.config.pojo.PathPortRela;
import com.brabelor.fast.document.support.config.service.IPathPortRelaService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * REST face of IPathPortRelaService.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.document.config.service.impl.PathPortRelaService", interfaceClass = IPathPortRelaService.class, productLine = ProductLine.FAST, serviceMapId = "IPathPortRelaService")
public interface IPathPortRelaController extends IBaseServiceBusController<PathPortRela, IPathPortRelaService> {

	/**
	 * Replaces the whole code list of the directory named by C_VIRTUAL_CODE; the portfolio test
	 * gets 'success', and an empty list clears the directory.
	 */
	@POST
	@Path("/setPathPortRela")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String setPathPortRela(PathPortRela pathPortRela);

	/**
	 * Takes the folder path, such as '/contracts', not the virtual code; the portfolio test
	 * resolves the one to the other through T_S_RESOURCE.
	 */
	@POST
	@Path("/getPortListByVirCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getPortListByVirCode(String code);

	/**
	 * Codes linked to any directory, not just one.
	 */
	@POST
	@Path("/getPortListInRelaTable")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> getPortListInRelaTable();
}
