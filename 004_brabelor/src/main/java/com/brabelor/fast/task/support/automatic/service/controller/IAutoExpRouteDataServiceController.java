/*
 * Declares REST client mappings that forward to IAutoExpRouteDataService through the annotation's
 * osgi-automatic service id, AUTOMATIC product line and IAutoExpRouteDataService map id. Both
 * operations are POSTs with JSON in and out.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.service.IAutoExpRouteDataService;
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

/** The REST face of IAutoExpRouteDataService, served by AutoExpRouteDataServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.service.impl.AutoExpProcGroupDataService", interfaceClass = IAutoExpRouteDataService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutoExpRouteDataService")
public interface IAutoExpRouteDataServiceController extends IBaseController<IAutoExpRouteDataService> {

	/**
	 * The code arrives as the whole JSON request body, not as a form field, and is bound as one
	 * string.
	 */
	@POST
	@Path("/queryRelValueByCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryRelValueByCode(String code);

	/**
	 * Has no parameters, so nothing in the request body is bound; the reply maps strings to
	 * strings.
	 */
	@POST
	@Path("/queryCodeDataSource")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryCodeDataSource();
}
