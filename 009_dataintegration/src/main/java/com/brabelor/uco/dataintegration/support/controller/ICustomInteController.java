/*
 * Declares the REST client for CustomInte data. @RestfulClient binds it to ICustomInteService on
 * service osgi-fast in the FAST product line, and the base endpoints come from
 * IBaseServiceBusController.
 */
package com.brabelor.uco.dataintegration.support.controller;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.custom.pojo.CustomInte;
import com.brabelor.uco.dataintegration.support.custom.service.ICustomInteService;
import java.util.Map;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.dataintegration.custom.service.impl.CustomInteServiceImpl", interfaceClass = ICustomInteService.class, productLine = ProductLine.FAST, serviceMapId = "ICustomInteService")
public interface ICustomInteController extends IBaseServiceBusController<CustomInte, ICustomInteService> {

	/**
	 * inteType is the whole JSON body; the result is a Map of CustomInte keyed by String.
	 */
	@POST
	@Path("/getCustomIntesByType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Map<String, CustomInte> getCustomIntesByType(String inteType);

	/**
	 * Unlike /getCustomIntesByType, both values arrive as form fields named inteCode and inteType,
	 * so the request must be form-encoded.
	 */
	@POST
	@Path("/getCustomInteByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	CustomInte getCustomInteByCode(@FormParam("inteCode") String inteCode, @FormParam("inteType") String inteType);
}
