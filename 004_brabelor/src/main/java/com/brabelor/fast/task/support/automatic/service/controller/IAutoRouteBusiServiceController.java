/*
 * Declares REST client mappings for IAutoRouteBusiService on the osgi-automatic service. Each
 * operation is a POST with a JSON reply.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.service.IAutoRouteBusiService;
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

/** The REST face of IAutoRouteBusiService, served by AutoRouteBusiServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.service.impl.AutoExpProcGroupDataService", interfaceClass = IAutoRouteBusiService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutoRouteBusiService")
public interface IAutoRouteBusiServiceController extends IBaseController<IAutoRouteBusiService> {

	/**
	 * porgCode is the whole JSON body read as one string, and the reply is a list of strings.
	 */
	@POST
	@Path("/queryProductBusiCodeByProductCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryProductBusiCodeByProductCode(String porgCode);

	/**
	 * Takes portCode and busiCode as URL-encoded form fields and answers with a JSON boolean; an
	 * absent field binds as null.
	 */
	@POST
	@Path("/queryCheckStatusByPortCodeAndBusiCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	boolean queryCheckStatusByPortCodeAndBusiCode(@FormParam("portCode") String portCode, @FormParam("busiCode") String busiCode);

	/**
	 * varCode is the raw body, and the reply maps string keys to string values.
	 */
	@POST
	@Path("/getRouteInfoByVarCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> getRouteInfoByVarCode(String varCode);
}
