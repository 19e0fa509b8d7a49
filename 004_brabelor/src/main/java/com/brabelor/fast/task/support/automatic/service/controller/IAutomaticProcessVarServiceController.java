/*
 * Declares two POST endpoints for process variables that speak JSON both ways. The RestfulClient
 * attributes and the IBaseController type argument both point at IAutomaticProcessVarService. The
 * class-level Path is empty, so each method path sits directly under whatever root the container
 * mounts.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessVar;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessVarService;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticProcessVarServiceControllerVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticProcessVarService, served by AutomaticProcessVarServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.var.service.impl.AutomaticProcessVarService", interfaceClass = IAutomaticProcessVarService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticProcessVarService")
public interface IAutomaticProcessVarServiceController extends IBaseController<IAutomaticProcessVarService> {

	/**
	 * The whole JSON body is decoded into the VO, which carries every argument. The void return
	 * gives a reply with no entity, so success shows only in the HTTP status.
	 */
	@POST
	@Path("/deleteAndInsert")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void deleteAndInsert(IAutomaticProcessVarServiceControllerVo iAutomaticProcessVarServiceControllerVo);

	/**
	 * The request body is bound whole to processCode, and the list comes back as a JSON array.
	 */
	@POST
	@Path("/queryVarByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoProcessVar> queryVarByProcessCode(String processCode);
}
