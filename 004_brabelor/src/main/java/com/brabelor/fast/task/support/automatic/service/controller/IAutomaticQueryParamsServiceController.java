/*
 * Declares two POST endpoints bound to IAutomaticQueryParamsService through the RestfulClient
 * attributes and the IBaseController type argument. Both return JSON, and the empty class-level
 * Path places them directly under the mount root.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.service.IAutomaticQueryParamsService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import java.util.Set;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticQueryParamsService, served by AutomaticQueryParamsServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.queryParam.service.impl.AutomaticQueryParamsService", interfaceClass = IAutomaticQueryParamsService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticQueryParamsService")
public interface IAutomaticQueryParamsServiceController extends IBaseController<IAutomaticQueryParamsService> {

	/**
	 * There is no parameter, so any body sent is ignored. The primitive boolean comes back as a
	 * bare JSON true or false, never null.
	 */
	@POST
	@Path("/getSendLogFlag")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean getSendLogFlag();

	/**
	 * The body is bound whole to funcode, and the Set is serialized as a JSON array.
	 */
	@POST
	@Path("/getQueryPramByFuncode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Set<QueryParam> getQueryPramByFuncode(String funcode);
}
