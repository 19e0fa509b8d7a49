/*
 * Declares the REST client view of IAutomaticLogService. The @RestfulClient annotation names the
 * osgi-automatic service, its implementation class and the AUTOMATIC product line, and two POST
 * operations exchange JSON-encoded AutoProcessLog lists.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.service.IAutomaticLogService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId="osgi-automatic",impl="com.brabelor.fast.task.automatic.process.log.service.impl.AutomaticLogService", interfaceClass=IAutomaticLogService.class, productLine=ProductLine.AUTOMATIC, serviceMapId="IAutomaticLogService",menuId="IAutomaticLogService")
public interface IAutomaticLogServiceController extends IBaseServiceBusController<AutoProcessLog, IAutomaticLogService> {
	
	/**
	 * The JSON body becomes a HashMap of String keys to arbitrary values, so the accepted
	 * condition keys are set by the implementation and are not checked by this signature.
	 */
	@POST
	@Path("/queryDetailByCondition")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	public List<AutoProcessLog> queryDetailByCondition(HashMap<String, Object> mapParam);
	
	/**
	 * Has the same media types, parameter and result as queryDetailByCondition, but on a separate
	 * path, so clients pick the variant by URL.
	 */
	@POST
	@Path("/queryDetailByConditionNew")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	public List<AutoProcessLog> queryDetailByConditionNew(HashMap<String, Object> mapParam);

}
